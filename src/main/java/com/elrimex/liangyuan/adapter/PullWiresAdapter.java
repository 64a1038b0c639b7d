/*
 * Binds IndexJisupay price packages of item_pull_wires and passes a commit tap, with its item, to
 * an optional IAdapterOnItemClick listener.
 */
package com.elrimex.liangyuan.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.IndexJisupay;

import java.util.List;

public class PullWiresAdapter extends BaseQuickAdapter<IndexJisupay, BaseViewHolder> {

    public PullWiresAdapter(@Nullable List<IndexJisupay> data) {
        super(R.layout.item_pull_wires, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final IndexJisupay item) {
        helper.setText(R.id.pull_wires_name, item.getJ_name());
        helper.setText(R.id.pull_wires_price, item.getJ_price());
        helper.setText(R.id.pull_wires_oprice, item.getJ_oprice());
        // The oprice view shows unless j_oprice is "" or "0"; a null value also shows it.
        helper.setVisible(R.id.pull_wires_oprice_view, !"".equals(item.getJ_oprice()) && !"0".equals(item.getJ_oprice()));
        // The recommend badge shows only when j_recommend is exactly "1".
        helper.setVisible(R.id.pull_wires_recommend, "1".equals(item.getJ_recommend()));
        helper.setText(R.id.pull_wires_desc, item.getJ_desc());
        helper.setOnClickListener(R.id.pull_wires_commit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterOnItemClick != null)
                    adapterOnItemClick.onClick(item);
            }
        });
    }

    /**
     * While this is null, commit taps are ignored.
     */
    private IAdapterOnItemClick<IndexJisupay> adapterOnItemClick;

    public void setAdapterOnItemClick(IAdapterOnItemClick<IndexJisupay> adapterOnItemClick) {
        this.adapterOnItemClick = adapterOnItemClick;
    }
}
