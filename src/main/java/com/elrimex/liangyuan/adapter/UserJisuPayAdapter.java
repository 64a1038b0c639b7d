/*
 * Binds IndexJisupay plans to item_user_jisu_pay rows with a tag line, name, yuan-prefixed price
 * and, when present, an original price. Tapping a row's root passes its item to
 * indexJisupayIAdapterOnItemClick if one is set.
 */
package com.elrimex.liangyuan.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.IndexJisupay;

import java.util.List;

public class UserJisuPayAdapter extends BaseQuickAdapter<IndexJisupay, BaseViewHolder> {
    public UserJisuPayAdapter(@Nullable List<IndexJisupay> data) {
        super(R.layout.item_user_jisu_pay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final IndexJisupay item) {
        // Tags join without a separator, so both flags "1" run the two texts together, while
        // neither flag leaves it empty.
        String type = "";
        if ("1".equals(item.getJ_istime())) {
            type += "限时优惠";
        }
        if ("1".equals(item.getJ_recommend())) {
            type += "推荐";
        }
        helper.setText(R.id.user_jisu_pay_type, type);
        helper.setText(R.id.user_jisu_pay_num, item.getJ_name());
        helper.setText(R.id.user_jisu_pay_price, "￥" + item.getJ_price());
        // A null or empty original price hides the whole layout. The else branch must show it
        // again, because a recycled row may still be hidden.
        if (null == item.getJ_oprice() || "".equals(item.getJ_oprice())) {
            helper.setVisible(R.id.user_jisu_pay_oprice_layout, false);
        } else {
            helper.setVisible(R.id.user_jisu_pay_oprice_layout, true);
            helper.setText(R.id.user_jisu_pay_oprice, "原价￥" + item.getJ_oprice());
        }
        helper.setOnClickListener(R.id.user_jisu_pay_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != indexJisupayIAdapterOnItemClick) {
                    indexJisupayIAdapterOnItemClick.onClick(item);
                }
            }
        });
    }

    /**
     * Null until setIndexJisupayIAdapterOnItemClick is called, and root taps are dropped until
     * then.
     */
    public IAdapterOnItemClick<IndexJisupay> indexJisupayIAdapterOnItemClick;

    public void setIndexJisupayIAdapterOnItemClick(IAdapterOnItemClick<IndexJisupay> indexJisupayIAdapterOnItemClick) {
        this.indexJisupayIAdapterOnItemClick = indexJisupayIAdapterOnItemClick;
    }
}
