/*
 * Binds Matching rows of item_matching with swiping turned off, filling in profile text and the
 * unread marker. Taps on the content, the dzh button and the chat button go to an IResult
 * listener. The local user's record is read once from Realm when the adapter is built. Together
 * with the row's layout position, that record decides whether non-VIP masks cover a row.
 */
package com.elrimex.liangyuan.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.Matching;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.util.L;

import java.util.List;

public class MatchingListAdapter extends BaseQuickAdapter<Matching, BaseViewHolder> {
    /**
     * The first User found in Realm, read at construction. convert calls getVip and
     * getMatchingcount on it, so a User must already be stored before the adapter is created.
     */
    private User mine = App.realm.where(User.class).findFirst();//用户自身数据

    public MatchingListAdapter(@Nullable List<Matching> data) {
        super(R.layout.item_matching, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Matching item) {
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.match_layout);
        swipeMenuLayout.setSwipeEnable(false);
        ImageView avatar = (ImageView) helper.getView(R.id.match_avatar);
        L.getInstance().load(item.getU_photo(),avatar );
        // For a user with vip 0, every row after position 0 gets the mask, and only position 1
        // also gets the top mask. Any other vip value shows no masks.
        helper.setVisible(R.id.fl_mask,helper.getLayoutPosition() > 0 && mine.getVip() == 0);
        helper.setVisible(R.id.fl_mask_top,helper.getLayoutPosition() == 1 && mine.getVip() == 0);

        helper.setText(R.id.match_nick, item.getU_name());//昵称
        helper.setText(R.id.tv_info, item.getU_info());//个性签名
        // Every row shows the same count, taken from the local user rather than from the row's
        // item.
        helper.setText(R.id.matchingcount,mine.getMatchingcount());
        helper.setText(R.id.match_age, mContext.getString(R.string.text_desc5, item.getU_age(), item.getU_height(), item.getU_income(), item.getU_constellation(), item.getU_zodiac_sign()));//年龄 身高 收入 星座 属相
        helper.setText(R.id.match_time, item.getM_time());//时间
        // The new-message icon shows for any m_isread other than "1", including null.
        helper.setVisible(R.id.match_notice, !"1".equals(item.getM_isread()));//是否显示新消息的图标
        helper.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iResult != null)
                    iResult.launchUserDetail(item);
            }
        });
        helper.setOnClickListener(R.id.match_dzh, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iResult != null)
                    iResult.launchDzh(item);
            }
        });
        helper.setOnClickListener(R.id.match_chat, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iResult != null)
                    iResult.launchChat(item);
            }
        });
    }

    /**
     * Optional; when null, all three tap handlers do nothing.
     */
    private IResult iResult;

    public void setiResult(IResult iResult) {
        this.iResult = iResult;
    }

    public interface IResult {
        void launchUserDetail(Matching item);

        void launchDzh(Matching item);
        void launchChat(Matching item);
    }
}
