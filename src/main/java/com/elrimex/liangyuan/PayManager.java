/*
 * Stand-in for the payment apps (Alipay and WeChat Pay SDKs, which can't be had here): every order
 * ends unpaid.
 */
package com.elrimex.liangyuan;

import android.app.Activity;

/**
 * Hands an order from the server to a payment app (Alipay or WeChat Pay) and reports the outcome
 * through a PayListener. No payment app can be reached here, so every order ends unpaid: the
 * listener gets onPayFailure and nothing is granted.
 */
public class PayManager {

    private static final String UNPAID = "未支付：无法连接支付服务";

    private static final PayManager INSTANCE = new PayManager();

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    /**
     * orderInfo is the signed order string that index/paytype returns for Alipay.
     */
    public void startAliPay(Activity activity, String orderInfo, PayListener listener) {
        unpaid(listener);
    }

    /**
     * The arguments are the fields of the prepay order that index/paytype returns for WeChat Pay.
     */
    public void startWeChatPay(Activity activity, String appId, String partnerId, String prepayId,
                               String packageValue, String nonceStr, String timeStamp, String sign,
                               PayListener listener) {
        unpaid(listener);
    }

    private void unpaid(PayListener listener) {
        if (listener != null) {
            listener.onPayFailure(UNPAID);
        }
    }

    public interface PayListener {
        void onPayStart();

        void onPaySuccess();

        void onPayFailure(String errorInfo);
    }
}
