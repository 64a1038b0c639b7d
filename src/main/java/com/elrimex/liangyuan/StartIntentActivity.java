/*
 * Static shortcuts that build intents and start screens. Most start from the activity returned by
 * S.getInstance().getIndexActivity(), and StartCouponListActivity starts from the caller's
 * activity.
 */
package com.elrimex.liangyuan;

import android.app.Activity;
import android.content.Intent;

import com.elrimex.liangyuan.ui.base.BaseFragmentActivity;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.index.userjisupay.UserJisuPayActivity;
import com.elrimex.liangyuan.ui.me.coupon.CouponListActivity;
import com.elrimex.liangyuan.ui.me.mywallet.records.RecordsActivity;
import com.elrimex.liangyuan.util.S;

public class StartIntentActivity {
    public static void StartBaseFragmentActivity(String fragmentName) {
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(), BaseFragmentActivity.class).putExtra("fragmentName", fragmentName));
    }

    public static void StartRecordsActivity(boolean isGigt) {
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(), RecordsActivity.class).putExtra("isGigt", isGigt));
    }

    /**
     * Sends the same extras as the chat listener's StartDetailActivity; the result returns to that
     * index activity under requestCode.
     */
    public static void StartUserDetail(int u_id, int requestCode) {
        Intent intent = new Intent(S.getInstance().getIndexActivity(), DetailActivity.class);
        intent.putExtra("data", u_id);
        intent.putExtra("mode", 1);
        intent.putExtra("user_type", 2);
        S.getInstance().getIndexActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * The request code is fixed at 1, so mActivity receives the result with code 1; the amount,
     * flags and chosen coupon id travel as string and boolean extras.
     */
    public static void StartCouponListActivity(Activity mActivity, String money, String flag, String pay_type, boolean isChoose, String my_coupon_id) {
        mActivity.startActivityForResult(new Intent(mActivity, CouponListActivity.class).putExtra("money", money).putExtra("flag", flag).putExtra("pay_type", pay_type).putExtra("isChoose", isChoose).putExtra("my_coupon_id", my_coupon_id), 1);
    }

    public static void StartUserJisuPayActivity() {
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(), UserJisuPayActivity.class));
    }
}
