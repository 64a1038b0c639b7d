/*
 * Binds each CouponResult to an item_coupon row in one of two modes fixed at construction. In
 * choose mode a tap on the row toggles the single selected coupon id and reports it through
 * ICouponListAdapter. Otherwise the row shows its status label, and the use label opens a screen
 * picked by pay type. The selected id is kept in my_coupon_id and read on every bind, so each
 * change calls notifyDataSetChanged to redraw the tick on all rows, and the zk image toggles the
 * item's own flag that shows or hides msg.
 */
package com.elrimex.liangyuan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.StartIntentActivity;
import com.elrimex.liangyuan.result.CouponResult;
import com.elrimex.liangyuan.ui.me.market.MarketActivity;
import com.elrimex.liangyuan.ui.message.pullwires.PullWiresActivity;

public class CouponListAdapter extends BaseQuickAdapter<CouponResult, BaseViewHolder> {
    private Activity mActivity;
    private boolean isChoose;//是否是选择优惠券

    /**
     * Id of the coupon ticked in choose mode, where an empty string means none. It must not be
     * null when isChoose is true, because convert then calls equals on it.
     */
    private String my_coupon_id;

    /**
     * These view fields are reassigned on every convert call, so they hold the last bound row. The
     * listeners below use the captured item, not these fields.
     */
    LinearLayout itemCouponRoot;
    TextView itemCouponMoneyMsg;
    TextView itemCouponDaysFw;
    TextView itemCouponUse;
    TextView itemCouponUsed;
    TextView itemCouponPast;
    TextView itemCouponTitle;
    ImageView itemCouponZk;
    ImageView itemCouponChoose;
    TextView itemCouponMsg;

    public CouponListAdapter(Activity activity, boolean isChoose, String my_coupon_id) {
        super(R.layout.item_coupon);
        this.mActivity = activity;
        this.isChoose = isChoose;
        this.my_coupon_id = my_coupon_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CouponResult item) {
        itemCouponRoot = helper.getView(R.id.item_coupon_root);
        itemCouponMoneyMsg = helper.getView(R.id.item_coupon_money_msg);
        itemCouponDaysFw = helper.getView(R.id.item_coupon_days_fw);
        itemCouponUse = helper.getView(R.id.item_coupon_use);
        itemCouponUsed = helper.getView(R.id.item_coupon_used);
        itemCouponPast = helper.getView(R.id.item_coupon_past);
        itemCouponTitle = helper.getView(R.id.item_coupon_title);
        itemCouponZk = helper.getView(R.id.item_coupon_zk);
        itemCouponChoose = helper.getView(R.id.item_coupon_choose);
        itemCouponMsg = helper.getView(R.id.item_coupon_msg);

        itemCouponRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChoose) {
                    // Tapping the ticked coupon again clears the choice. For example, with
                    // my_coupon_id "7", tapping id "7" stores "" and tapping id "9" stores "9";
                    // the refresh then moves the tick on every row.
                    my_coupon_id = item.getId().equals(my_coupon_id) ? "" : item.getId();
                    notifyDataSetChanged();
                    if (iCouponListAdapter != null) {
                        // The listener gets the new id, which is empty when the choice was just
                        // cleared.
                        iCouponListAdapter.OnClickListener(my_coupon_id);
                    }
                }
            }
        });

        itemCouponMoneyMsg.setText(item.getTitle_two());
        itemCouponDaysFw.setText(item.getDays_fw());

        // Status "0", "1" and "2" each show one label, and only outside choose mode; any other
        // status shows none.
        itemCouponUse.setVisibility(!isChoose && "0".equals(item.getStatus()) ? View.VISIBLE : View.GONE);
        itemCouponUsed.setVisibility(!isChoose && "1".equals(item.getStatus()) ? View.VISIBLE : View.GONE);
        itemCouponPast.setVisibility(!isChoose && "2".equals(item.getStatus()) ? View.VISIBLE : View.GONE);
        itemCouponChoose.setVisibility(isChoose && my_coupon_id.equals(item.getId()) ? View.VISIBLE : View.GONE);

        itemCouponUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay type "2" opens MarketActivity with isClose false, "3" calls
                // StartUserJisuPayActivity and "4" opens PullWiresActivity; any other value does
                // nothing.
                if ("2".equals(item.getPay_type())) {
                    mActivity.startActivity(new Intent(mActivity, MarketActivity.class)
                            .putExtra("isClose", false));
                } else if ("3".equals(item.getPay_type())) {
                    StartIntentActivity.StartUserJisuPayActivity();
                } else if ("4".equals(item.getPay_type())) {
                    mActivity.startActivity(new Intent(mActivity, PullWiresActivity.class));
                }
            }
        });

        itemCouponTitle.setText(item.getTitle());
        itemCouponZk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored on the item so it survives rebinding, and the full refresh
                // makes the msg visibility below follow it.
                item.setZk(!item.isZk());
                notifyDataSetChanged();
            }
        });
        itemCouponMsg.setText(item.getMsg());
        itemCouponMsg.setVisibility(item.isZk() ? View.VISIBLE : View.GONE);
    }

    /**
     * Optional; when null, selection changes are not reported.
     */
    private ICouponListAdapter iCouponListAdapter;

    public interface ICouponListAdapter {
        void OnClickListener(String my_coupon_id);
    }

    public void setiCouponListAdapter(ICouponListAdapter iCouponListAdapter) {
        this.iCouponListAdapter = iCouponListAdapter;
    }
}
