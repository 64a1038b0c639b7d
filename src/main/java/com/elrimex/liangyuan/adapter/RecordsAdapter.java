/*
 * Binds each GiftPayDetailResult to an item_records row with its name fields, time and price. The
 * divider is hidden only on the row that is the last item in mData.
 */
package com.elrimex.liangyuan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.result.GiftPayDetailResult;

public class RecordsAdapter extends BaseQuickAdapter<GiftPayDetailResult, BaseViewHolder> {
    private Context context;
    private String type;

    public RecordsAdapter(Context context, String type) {
        super(R.layout.item_records);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftPayDetailResult item) {
        helper.setText(R.id.item_records_bd_name, item.getBd_name());
        helper.setText(R.id.item_records_bd_name_t, item.getBd_name_t());
        helper.setText(R.id.item_records_bd_addtime, item.getBd_addtime());
        helper.setText(R.id.item_records_bd_price, item.getBd_price());
        // The type fixed at construction colours every price the same way: "1" selects c_1CC964,
        // and any other value, null included, selects c_fd6566.
        helper.setTextColor(R.id.item_records_bd_price, mContext.getResources().getColor("1".equals(type) ? R.color.c_1CC964 : R.color.c_fd6566));
        helper.setVisible(R.id.item_records_line, mData.indexOf(item) != mData.size() - 1);
    }
}
