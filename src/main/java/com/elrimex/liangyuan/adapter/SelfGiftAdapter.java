/*
 * Binds FullUserGift items to item_selfgift cells in one of two forms. An item whose g_isadd is
 * true becomes a fixed "give gift" cell with a local icon, red caption and empty count, and its
 * icon forwards taps to IOnClickListener.GiveGift. Every other item shows its remote image, its
 * name in dark text and its count with a unit suffix.
 */
package com.elrimex.liangyuan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.FullUserGift;
import com.elrimex.liangyuan.util.L;

public class SelfGiftAdapter extends BaseQuickAdapter<FullUserGift, BaseViewHolder> {
    /**
     * Holds the constructor's context, from which both caption colours are resolved.
     */
    private Context mContext;

    public SelfGiftAdapter(Context context) {
        super(R.layout.item_selfgift);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FullUserGift item) {
        if (item.getG_isadd()) {
            helper.setImageResource(R.id.item_selfgift_g_img, R.mipmap.icon_gifts_52);
            helper.getView(R.id.item_selfgift_g_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until setiOnClickListener is called, taps on the add cell do nothing.
                    if (iOnClickListener != null) {
                        iOnClickListener.GiveGift();
                    }
                }
            });
            helper.setText(R.id.item_selfgift_g_name, "送Ta礼物");
            helper.setTextColor(R.id.item_selfgift_g_name, mContext.getResources().getColor(R.color.c_fd6566));
            helper.setText(R.id.item_selfgift_g_number, "");
        } else {
            L.getInstance().load(item.getG_img(), (ImageView) helper.getView(R.id.item_selfgift_g_img));
            // Cells are recycled, so a reused add cell would keep firing GiveGift unless its
            // listener is cleared here.
            helper.getView(R.id.item_selfgift_g_img).setOnClickListener(null);
            helper.setText(R.id.item_selfgift_g_name, item.getG_name());
            helper.setTextColor(R.id.item_selfgift_g_name, mContext.getResources().getColor(R.color.c_3f4f67));
            helper.setText(R.id.item_selfgift_g_number, item.getG_number() + "个");
        }
    }

    public interface IOnClickListener {
        void GiveGift();
    }

    private IOnClickListener iOnClickListener;

    public void setiOnClickListener(IOnClickListener iOnClickListener) {
        this.iOnClickListener = iOnClickListener;
    }
}
