/*
 * Shows a read-only list of name and value rows passed in by the caller, under a toolbar with a
 * back action. The title comes from the "title" int extra and the rows from the "data"
 * serializable extra, which must be a List of FullUser.BasicItem. The screen uses no presenter.
 * Each row shows its name and value plus a divider, which is hidden on the final row.
 */
package com.elrimex.liangyuan.ui.entry.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.FullUser;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.util.List;

public class BasicActivity extends BaseActivity {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;

    @Override
    protected int bindLayout() {
        return R.layout.activity_dynamic_detail_basic;
    }

    @Override
    protected BasePresenter bindPresenter() {
        // No presenter is used: the screen only displays intent data and makes no requests.
        return null;
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        // The title extra is a string resource id; if it is absent, R.string.hint_basic is used.
        mActionBar.reset()
                .setTitle(getIntent().getIntExtra("title", R.string.hint_basic))
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());
        ItemAdapter adapter = new ItemAdapter(R.layout.activity_dynamic_detail_basic_item);
        // The cast is unchecked, so the element type of the extra is not verified here.
        adapter.setNewData((List<FullUser.BasicItem>) getIntent().getSerializableExtra("data"));
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(adapter);
    }

    private class ItemAdapter extends BaseQuickAdapter<FullUser.BasicItem, BaseViewHolder> {

        private ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, FullUser.BasicItem item) {
            setBackground(helper);
            helper.setText(R.id.name, item.getName());
            helper.setText(R.id.value, item.getValue());
        }

        // Hides the divider below the last item (or the only item)
        private void setBackground(BaseViewHolder helper) {
            // With 3 rows, positions 0 and 1 show the divider and position 2 hides it; the
            // first-row branch and the middle branch give the same result.
            int size = getItemCount();
            int adapterPosition = helper.getAdapterPosition();
            if (size == 1) {
                helper.setVisible(R.id.tv_divider, false);
            } else {
                if (adapterPosition == 0) {
                    helper.setVisible(R.id.tv_divider, true);
                } else if (adapterPosition == size - 1) {
                    helper.setVisible(R.id.tv_divider, false);
                } else {
                    helper.setVisible(R.id.tv_divider, true);
                }
            }
        }
    }
}
