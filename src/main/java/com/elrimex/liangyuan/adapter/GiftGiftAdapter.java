/*
 * Binds a grid of GiftGift choices in which at most one gift is highlighted. The choice is kept in
 * the static Config.chooseGiftGift, and building an adapter clears it. convert repaints the
 * highlight from Config on each bind. A tap updates every item's choose flag and Config, then
 * moves the background from the previous root view, held in the static chooseView, to the tapped
 * one.
 */
package com.elrimex.liangyuan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.GiftGift;
import com.elrimex.liangyuan.util.L;

public class GiftGiftAdapter extends BaseQuickAdapter<GiftGift, BaseViewHolder> {

    private Context context;

    public GiftGiftAdapter(Context context) {
        super(R.layout.item_dialoggift);
        this.context = context;
        Config.chooseGiftGift = null;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GiftGift item) {
        L.getInstance().load(item.getG_img(), (ImageView) helper.getView(R.id.item_dialoggift_img));
        helper.setText(R.id.item_dialoggift_name, item.getG_name());
        helper.setText(R.id.item_dialoggift_price, item.getG_price() + "金豆");
        // The background is reset first because a recycled row may still carry the highlight from
        // another gift.
        helper.getView(R.id.item_dialoggift_root).setBackgroundResource(0);
        if (Config.chooseGiftGift != null && Config.chooseGiftGift.getG_id().equals(item.getG_id())) {
            helper.getView(R.id.item_dialoggift_root).setBackgroundResource(R.drawable.rectangle_ff657b);
            chooseView = helper.getView(R.id.item_dialoggift_root);
        }
        helper.getView(R.id.item_dialoggift_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks the whole data list so that only the tapped g_id keeps choose true.
                for (GiftGift gift : mData) {
                    if (gift.getG_id().equals(item.getG_id())) {
                        gift.setChoose(true);
                        Config.chooseGiftGift = item;
                    } else {
                        gift.setChoose(false);
                    }
                }
                v.setBackgroundResource(R.drawable.rectangle_ff657b);
                // The old highlight is cleared directly instead of refreshing the list. This is
                // skipped when the same view is tapped twice.
                if (chooseView != null && chooseView != v)
                    chooseView.setBackgroundResource(0);
                chooseView = v;
            }
        });
    }

    public static View chooseView;

}
