/*
 * Binds each QxListUser to an item_qxlist row: avatar, name, a status label picked from q_status,
 * a joined profile label and the time. Rows whose q_status is "3" or "4" get a red status, a
 * visible right-side marker and a clickable root. Clicking that root passes the item to
 * adapterOnItemClick and opens PullWiresResultActivity with request code 1; rows with other
 * statuses are grey and do nothing on tap. Tapping the avatar opens DetailActivity with request
 * code 0, so the context must be an Activity.
 */
package com.elrimex.liangyuan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.QxListUser;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.message.pullwiresnresult.PullWiresResultActivity;
import com.elrimex.liangyuan.util.L;

import java.util.List;

public class QxListAdapter extends BaseQuickAdapter<QxListUser, BaseViewHolder> {
    /**
     * Passed unchanged as the "type" extra to PullWiresResultActivity.
     */
    private int type;

    public QxListAdapter(@Nullable List<QxListUser> data, int type) {
        super(R.layout.item_qxlist, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QxListUser item) {
        L.getInstance().load(item.getU_photo(), (ImageView) helper.getView(R.id.qxlist_avatar));
        helper.setText(R.id.qxlist_nick, item.getU_name());
        // A q_status outside "0" to "5" leaves the label empty. For "2", q_type picks the reason,
        // and any other q_type falls back to a generic failure text.
        String status = "";
        if ("0".equals(item.getQ_status())) {
            status = "待月老确认";
        } else if ("1".equals(item.getQ_status())) {
            status = "牵线中";
        } else if ("2".equals(item.getQ_status())) {
            if ("1".equals(item.getQ_type())) {
                status = "对方拒绝牵线";
            } else if ("2".equals(item.getQ_type())) {
                status = "对方无应答";
            } else if ("3".equals(item.getQ_type())) {
                status = "已放弃牵线";
            } else {
                status = "牵线失败";
            }
        } else if ("3".equals(item.getQ_status())) {
            status = "牵线成功";
        } else if ("4".equals(item.getQ_status())) {
            status = "牵线成功待确认";
        } else if ("5".equals(item.getQ_status())) {
            status = "求牵线";
        }
        helper.setText(R.id.qxlist_status, status);
        helper.setTextColor(R.id.qxlist_status, mContext.getResources().getColor("3".equals(item.getQ_status()) || "4".equals(item.getQ_status()) ? R.color.red_fd6566 : R.color.grey_888d8d));

        // Each optional part is appended after a "·" and skipped when absent: height when "0",
        // income when empty, marriage when null or the text "null". For example, age 28, height
        // 170, empty income and marriage M gives "28岁·170cm·M".
        String label = item.getU_age() + "岁";
        if (!"0".equals(item.getU_height())) {
            label += "·" + item.getU_height() + "cm";
        }
        if (!"".equals(item.getU_income())) {
            label += "·" + item.getU_income();
        }
        if (null != item.getU_marriage() && !"null".equals(item.getU_marriage())) {
            label += "·" + item.getU_marriage();
        }
        helper.setText(R.id.qxlist_age, label);
        helper.setText(R.id.qxlist_time, item.getQ_time());
        helper.setOnClickListener(R.id.qxlist_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, even status "3" or "4" taps are ignored, including the
                // activity launch.
                if (("4".equals(item.getQ_status()) || "3".equals(item.getQ_status())) && adapterOnItemClick != null) {
                    adapterOnItemClick.onClick(item);
                    ((Activity) mContext).startActivityForResult(new Intent(mContext, PullWiresResultActivity.class).putExtra("qxListUser", item).putExtra("type", type), 1);
                }
            }
        });
        helper.setOnClickListener(R.id.qxlist_avatar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtra("data", item.getU_id());
                intent.putExtra("mode", 1);
                intent.putExtra("user_type", 2);
                // Sends the index of the first element in mData equal to item.
                intent.putExtra("position", mData.indexOf(item));
                ((Activity) mContext).startActivityForResult(intent, 0);
            }
        });
        helper.setVisible(R.id.qxlist_right, "4".equals(item.getQ_status()) || "3".equals(item.getQ_status()) ? true : false);
    }

    /**
     * Set through setAdapterOnItemClick and required for root taps to act.
     */
    public IAdapterOnItemClick<QxListUser> adapterOnItemClick;

    public void setAdapterOnItemClick(IAdapterOnItemClick<QxListUser> adapterOnItemClick) {
        this.adapterOnItemClick = adapterOnItemClick;
    }
}
