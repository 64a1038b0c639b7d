/*
 * Supplies list rows for SimpleUser profiles. Each getView call inflates a new row, binds its
 * child views through ViewHolder and fills them from the user at that position. The list comes
 * from setData and is held by reference. Until a list is set, getCount is zero and no rows are
 * asked for.
 */
package com.elrimex.liangyuan.ui.entry.look.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.SimpleUser;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.view.IntroDialog;
import com.elrimex.liangyuan.view.TagLeft;
import com.elrimex.liangyuan.view.TagRight;

import java.util.List;

/**
 * 心仪适配器
 */
class IndexAdapter extends BaseAdapter {

    /**
     * Used by getView to inflate each row layout.
     */
    private LayoutInflater mInflater;
    /**
     * Used to read string resources and, in showInfoDialog, cast to the hosting activity.
     */
    private Context mContext;
    /**
     * Null until setData is called; getItem and getItemId index into it directly.
     */
    private List<SimpleUser> mList;

    IndexAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view never calls getItem before data exists.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if the position is outside the list; callers must stay below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the user's hash code rather than its position, so it depends on how SimpleUser
        // computes hashCode.
        return mList.get(position).hashCode();
    }

    /**
     * convertView is never reused: every call inflates a new row and binds a new holder, and the
     * lint annotation silences the warning about that. bindData then shows the vip icon unless
     * getVip is 0 and the online icon only when getOnline is 1. An empty city shows the
     * placeholder string; otherwise every "市" is removed, so "杭州市" becomes "杭州".
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 实例化布局
        convertView = mInflater.inflate(R.layout.activity_look_index_item, parent, false);

        // 创建一个ViewHolder
        ViewHolder holder = new ViewHolder(convertView);

        // 绑定数据
        bindData(holder, (SimpleUser) getItem(position));

        // 返回View
        return convertView;
    }

    /**
     * Returns the stored list itself, so changes to it affect the rows shown.
     */
    public List<SimpleUser> getData() {
        return mList;
    }

    /**
     * Stores the reference without copying and does not call notifyDataSetChanged; the caller must
     * refresh the list view.
     */
    public void setData(List<SimpleUser> data) {
        this.mList = data;
    }

    /**
     * 绑定数据
     *
     * @param holder ViewHolder
     * @param user   User
     */
    private void bindData(ViewHolder holder, SimpleUser user) {

        // 头像
        L.getInstance().load(user.getImage(), holder.iv_image, R.drawable.holder_avatar_square);

        // 姓名
        holder.tv_name.setText(user.getNickName());

        // 会员
        holder.iv_vip.setVisibility(user.getVip() == 0 ? View.GONE : View.VISIBLE);

        // 在线
        holder.iv_online.setVisibility(user.getOnline() == 1 ? View.VISIBLE : View.GONE);

        // 地点
        holder.tv_location.setText(user.getCity().equals("") ? mContext.getString(R.string.hint_location_placeholder) : user.getCity().replace("市", ""));

        // 基本资料
        holder.tv_desc.setText(mContext.getString(R.string.text_desc,
                user.getAge(),
                user.getIncome(),
                user.getZodiac(),
                user.getU_marriage()));

        // 资料说明
        holder.tv_info.setText(user.getInfo());

        // 动态标签
        holder.tg_car.setContent(user.getCarTag());
        // Car and house tags use TagLeft, ID and academic tags use TagRight; each gets its content
        // straight from the user.
        holder.tg_house.setContent(user.getHouseTag());
        holder.tg_id.setContent(user.getIdTag());
        holder.tg_academic.setContent(user.getAcademicTag());

    }

    /**
     * 显示资料说明弹框
     *
     * @param info 资料说明
     */
    private void showInfoDialog(String info) {
        // Casts mContext to IndexActivity, so this works only when the adapter was built with that
        // activity as its context; any other context throws ClassCastException.
        IntroDialog.getNewInstance(info).show(((IndexActivity) mContext).getSupportFragmentManager(), null);
    }

    static class ViewHolder {

        @BindView(R.id.iv_image)
        RoundedImageView iv_image;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_info)
        TextView tv_info;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_vip)
        ImageView iv_vip;
        @BindView(R.id.iv_online)
        ImageView iv_online;
        @BindView(R.id.tv_location)
        TextView tv_location;
        @BindView(R.id.ll_desc)
        LinearLayout ll_desc;

        @BindView(R.id.tg_car)
        TagLeft tg_car;
        @BindView(R.id.tg_house)
        TagLeft tg_house;
        @BindView(R.id.tg_id)
        TagRight tg_id;
        @BindView(R.id.tg_academic)
        TagRight tg_academic;

        ViewHolder(View view) {
            // Fills every annotated field from the row view; each id must exist in the row layout.
            // The returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }

    }

}
