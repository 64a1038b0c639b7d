/*
 * Binds GiftBean top-up options of item_mywallet, showing the amount in 金豆 and the price with a ￥
 * sign. A tap on the pay button is passed, with its item, to an optional IAttentionOneAdapter
 * listener.
 */
package com.elrimex.liangyuan.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.GiftBean;

public class MyWalletAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {

    private Context context;

    public MyWalletAdapter(Context context) {
        super(R.layout.item_mywallet);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GiftBean item) {
        helper.setText(R.id.item_mywallet_b_num, item.getB_num() + "金豆");
        helper.setText(R.id.item_mywallet_b_price, "￥" + item.getB_price());
        helper.getView(R.id.item_mywallet_topay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the listener is null, pay taps do nothing.
                if (iAttentionOneAdapter != null) {
                    iAttentionOneAdapter.OnClickListener(item);
                }
            }
        });
        // Hides the divider on the last row only. In a list of 4 distinct items, only index 3
        // hides it; because indexOf finds the first equal item, an equal copy at the end keeps its
        // divider.
        helper.setVisible(R.id.item_mywallet_line, mData.indexOf(item) != mData.size() - 1);
    }

    private IAttentionOneAdapter iAttentionOneAdapter;

    public interface IAttentionOneAdapter {

        void OnClickListener(GiftBean giftBean);
    }

    public void setiAttentionOneAdapter(IAttentionOneAdapter iAttentionOneAdapter) {
        this.iAttentionOneAdapter = iAttentionOneAdapter;
    }
}
