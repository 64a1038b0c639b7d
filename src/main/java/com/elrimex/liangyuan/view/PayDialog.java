/*
 * Shows a payment sheet for a fixed price, with a coupon row, a payment-method row and a pay
 * button. getNewInstance stores the price, cvid, cate and coupon result in the arguments Bundle,
 * and onCreateView reads them back into fields before building the view. Tapping the coupon title
 * opens the coupon list and closes this sheet. The method row opens PayTypeDialog, whose choice is
 * written into mPayType. The pay button calls doFetchPayParams, which requests index/paytype and
 * hands the response to PayManager together with the listener from setPayListener. That listener
 * must be set before the button is pressed, because the listener is called without a null check.
 */
package com.elrimex.liangyuan.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.PayManager;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.StartIntentActivity;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.CouponPayDialogResult;
import com.valnorix.myapplibrary.http.HTTPCallback;

/**
 * 支付对话框
 */
public class PayDialog extends NoTitleDialogFragment {

    /**
     * Amount as text, shown with "元" appended and sent as the base price to the coupon list.
     */
    private String price;

    /**
     * Receives onPayStart, request failures and the PayManager outcome. This class never assigns
     * it, so setPayListener must supply it.
     */
    private PayManager.PayListener mListener;
    /**
     * 1 selects the "支付宝" label and a String response. Any other value selects "微信" and a
     * JSONObject response. The value is also sent as "paytype".
     */
    private int mPayType = 1;
    private String mCvid = "";
    private String cate = "1";

    private Activity mActivity;

    /**
     * Read from the arguments in onCreateView and dereferenced without a null check, so callers
     * must pass a non-null result.
     */
    private CouponPayDialogResult couponPayDialogResult;

    /**
     * Values travel in the arguments Bundle under "data", "extra0", "extra1" and
     * "couponPayDialogResult" for onCreateView to read back. The activity is kept by the returned
     * instance only.
     */
    public static PayDialog getNewInstance(Activity actvity, String price, String cvid, String cate, CouponPayDialogResult couponPayDialogResult) {
        PayDialog dialog = new PayDialog();
        // Kept only on this instance and not in the Bundle. Code that uses it falls back to
        // getActivity() when it is null.
        dialog.mActivity = actvity;
        Bundle bundle = new Bundle();
        bundle.putString("data", price);
        bundle.putString("extra0", cvid);
        bundle.putString("extra1", cate);
        bundle.putSerializable("couponPayDialogResult", couponPayDialogResult);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setPayListener(PayManager.PayListener listener) {
        mListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        price = getArguments().getString("data");
        mCvid = getArguments().getString("extra0");
        cate = getArguments().getString("extra1");
        couponPayDialogResult = (CouponPayDialogResult) getArguments().getSerializable("couponPayDialogResult");
        final View view = inflater.inflate(R.layout.dialog_pay_new, container, false);
        TextView dialog_pay_new_price = view.findViewById(R.id.dialog_pay_new_price);
        dialog_pay_new_price.setText(price + "元");

        TextView dialog_pay_new_title = view.findViewById(R.id.dialog_pay_new_title);
        ImageView dialog_pay_new_next = view.findViewById(R.id.dialog_pay_new_next);
        dialog_pay_new_title.setText(couponPayDialogResult.getTitle());

        // A real coupon title (non-empty and not "未选择") is drawn in c_fd6566. An empty title or
        // "未选择" is drawn in c_9fa3a3.
        dialog_pay_new_title.setTextColor(getResources().getColor(!("".equals(couponPayDialogResult.getTitle()) || "未选择".equals(couponPayDialogResult.getTitle())) ? R.color.c_fd6566 : R.color.c_9fa3a3));

        dialog_pay_new_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends "" instead of the coupon id while the title is "未选择", so the list opens
                // with no coupon chosen. This sheet closes once the list is started.
                StartIntentActivity.StartCouponListActivity(mActivity != null ? mActivity : getActivity(), price, "1", cate, true, "未选择".equals(couponPayDialogResult.getTitle()) ? "" : couponPayDialogResult.getMy_coupon_id());
                dismiss();
            }
        });
        // The arrow next to the coupon title appears only when the title has text.
        dialog_pay_new_next.setVisibility(TextUtils.isEmpty(couponPayDialogResult.getTitle()) ? View.GONE : View.VISIBLE);


        final TextView dialog_pay_new_cate_label = view.findViewById(R.id.dialog_pay_new_cate_label);
        ImageView dialog_pay_new_cate_label_image = view.findViewById(R.id.dialog_pay_new_cate_label_image);
        dialog_pay_new_cate_label_image.setVisibility(View.VISIBLE);
        // The label starts from the default mPayType of 1, so the sheet first shows "支付宝".
        dialog_pay_new_cate_label.setText(mPayType == 1 ? "支付宝" : "微信");
        final LinearLayout dialog_pay_new_cate = view.findViewById(R.id.dialog_pay_new_cate);
        dialog_pay_new_cate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so repeated taps cannot stack chooser dialogs. It is re-enabled only
                // inside the OnClick callback, when a type is picked.
                dialog_pay_new_cate.setEnabled(false);
                PayTypeDialog.getNewInstance().setiPayTypeDialog(new PayTypeDialog.IPayTypeDialog() {
                    @Override
                    public void OnClick(int Type) {
                        mPayType = Type;
                        dialog_pay_new_cate_label.setText(mPayType == 1 ? "支付宝" : "微信");
                        dialog_pay_new_cate.setEnabled(true);
                    }
                }).show(getFragmentManager(), null);
            }
        });

        TextView dialog_pay_new_real_pay = view.findViewById(R.id.dialog_pay_new_real_pay);
        // Example: with real_pay "8" and title "满10减2", the text is "实付款    8元". With title "未选择"
        // or an empty real_pay, it falls back to price, e.g. "实付款    10元".
        dialog_pay_new_real_pay.setText("实付款    " + (!TextUtils.isEmpty(couponPayDialogResult.getReal_pay()) && !"未选择".equals(couponPayDialogResult.getTitle()) ? couponPayDialogResult.getReal_pay() : price) + "元");

        dialog_pay_new_real_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFetchPayParams();
            }
        });
        return view;
    }

    private void doFetchPayParams() {
        // Called before the request is built, so the listener can show progress while the request
        // is pending.
        mListener.onPayStart();
        HttpParams params = API.getUserParams();
        params.put("apptype", 1);
        params.put("teltype", Build.BRAND);
        params.put("mobile", 1);
        params.put("paytype", mPayType);
        // The same mCvid value goes out under three keys: cvid, jisuid and beanid.
        params.put("cvid", mCvid);
        params.put("jisuid", mCvid);
        params.put("beanid", mCvid);
        // Mirrors the coupon-list call: no coupon id is sent while the title reads "未选择".
        params.put("my_coupon_id", "未选择".equals(couponPayDialogResult.getTitle()) ? "" : couponPayDialogResult.getMy_coupon_id());
        params.put("cate", cate);
        params.put("point", PointManager.getInstance().getBuyPoint().getId());
        params.put("rpoint", PointManager.getInstance().getRegisterPoint().getId());
        // Both branches post to the same endpoint. Only the expected response type differs: a
        // String for type 1, and a JSONObject of WeChat fields otherwise.
        if (mPayType == 1) {
            API.buildRequest(params, "index/paytype").execute(new HTTPCallback<String>(this) {
                @Override
                public void onSuccess(String data) {
                    startAliPay(data);
                }

                @Override
                public void onFailure(Throwable e) {
                    // Request failures reach the listener as a message. PayManager is not involved
                    // in this case.
                    mListener.onPayFailure(e.getMessage());
                }

            });
        } else {
            API.buildRequest(params, "index/paytype").execute(new HTTPCallback<JSONObject>(this) {
                @Override
                public void onSuccess(JSONObject data) {
                    startWeChatPay(data);
                }

                @Override
                public void onFailure(Throwable e) {
                    mListener.onPayFailure(e.getMessage());
                }

            });
        }
    }

    private void startAliPay(String params) {
        PayManager.getInstance().startAliPay(getActivity(), params, mListener);
    }

    private void startWeChatPay(JSONObject params) {
        // Each field is read from the response object by name and passed in this fixed order. A
        // missing key yields null under fastjson's getString.
        PayManager.getInstance().startWeChatPay(getActivity(), params.getString("appid"), params.getString("partnerid"), params.getString("prepayid"), params.getString("package"), params.getString("noncestr"), params.getString("timestamp"), params.getString("sign"), mListener);
    }


}
