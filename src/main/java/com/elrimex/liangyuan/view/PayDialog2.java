/*
 * Shows a payment dialog that lists purchasable items for one category and pays for the selected
 * item with Alipay or WeChat. cate "2" loads plans from index/vipmoney into ItemAdapter. cate "3"
 * and "4" load entries from Index/jisupay (type 1 or 2) into JisuAdapter. mCvid holds the chosen
 * item id. It is set either by a tap through setSelected or by the first recommended row to be
 * bound. The dialog acts as its own PayListener: a progress dialog is shown on start and dismissed
 * on success or failure. Success posts RefreshEvent and may notify iPayResult.
 */
package com.elrimex.liangyuan.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.PayManager;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.Market;
import com.elrimex.liangyuan.bean.QuickPay;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.event.RefreshEvent;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.util.T2;
import com.umeng.analytics.MobclickAgent;
import com.valnorix.myapplibrary.http.HTTPCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 支付对话框
 */
public class PayDialog2 extends NoTitleDialogFragment implements PayManager.PayListener {

    /**
     * 1 means Alipay and 2 means WeChat. The two buttons set it immediately before calling
     * doFetchPayParams.
     */
    private int mPayType = 1;
    /**
     * Either an ItemAdapter or a JisuAdapter, depending on cate. The casts in setSelected rely on
     * this match.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Null or empty until a row is chosen. doFetchPayParams refuses to proceed while it is empty.
     */
    private String mCvid;

    private String cate = "2";

    private ProgressDialog mProgress;

    /**
     * Used only for cate "3". It holds the last tapped entry, or the recommended entry bound
     * first.
     */
    private QuickPay mQuickPay;

    private IPayResult iPayResult;


    public static PayDialog2 getNewInstance(String cate) {
        PayDialog2 dialog = new PayDialog2();
        Bundle bundle = new Bundle();
        bundle.putString("extra1", cate);
        dialog.setArguments(bundle);
        return dialog;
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
        // A missing or empty "extra1" keeps the default "2".
        cate = TextUtils.isEmpty(getArguments().getString("extra1")) ? cate : getArguments().getString("extra1");

        // Starts the item request before the adapter and mProgress exist. The success and failure
        // callbacks use both, so they rely on the response arriving after this method returns.
        doFetchPayItems();

        View view = inflater.inflate(R.layout.dialog_pay_2, container, false);

        LinearLayout alipay = view.findViewById(R.id.ll_alipay);
        RecyclerView list = view.findViewById(R.id.rv_list);
        view.findViewById(R.id.ll_show_wechat).setVisibility(View.VISIBLE);
        alipay.setOnClickListener(v -> {
            mPayType = 1;
            doFetchPayParams();
        });
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_wechat).setOnClickListener(v -> {
            mPayType = 2;
            doFetchPayParams();
        });

        // A cate other than "2", "3" or "4" leaves mAdapter null. The list then gets no adapter,
        // and doFetchPayItems sends no request.
        switch (cate) {
            case "2":
                mAdapter = new ItemAdapter(R.layout.dialog_pay_2_item);
                break;
            case "3":
            case "4":
                mAdapter = new JisuAdapter(R.layout.dialog_pay_2_item);
                break;

        }
        // Two columns of item cards.
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list.setAdapter(mAdapter);

        mProgress = new ProgressDialog(getContext());
        // Not cancelable, so the user cannot dismiss it while a payment is in progress. Only
        // onPaySuccess and onPayFailure close it.
        mProgress.setCancelable(false);
        mProgress.setMessage(getString(R.string.pay_start));

        return view;
    }

    @Override
    public void onPayStart() {
        mProgress.show();
    }

    @Override
    public void onPaySuccess() {
        // Logs the analytics event tied to the current buy point before the progress dialog is
        // closed.
        MobclickAgent.onEvent(getContext(), PointManager.getInstance().getBuyPoint().getEventId());
        mProgress.dismiss();

        showPayResultDialog(true, null);
    }

    @Override
    public void onPayFailure(String message) {
        mProgress.dismiss();

        showPayResultDialog(false, message);
    }

    /**
     * Failure shows the message. Success posts RefreshEvent and, for cate "3", hands iPayResult the
     * last tapped QuickPay, or the recommended default if no row was tapped.
     */
    private void showPayResultDialog(boolean success, String message) {
        if (success) {
            EventBus.getDefault().post(new RefreshEvent());
            if ("3".equals(cate)) {
                if (iPayResult != null)
                    iPayResult.onPayResult(mQuickPay);
            }
            return;
        }
        // A null or empty message closes the progress dialog with no toast.
        if (!TextUtils.isEmpty(message)) T2.getInstance().show(message, T2.ERR);
    }

    private class ItemAdapter extends BaseQuickAdapter<Market.MarketItem, BaseViewHolder> {
        ItemAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Market.MarketItem item) {
            helper.setText(R.id.name, item.getName());
            helper.setText(R.id.price, getString(R.string.money, item.getPrice().intValue()));
            // setText(null) clears the badge for items without a time-limited offer.
            helper.setText(R.id.desc0, item.isLimit() ? "限时优惠" : null);
            // Example: with desc1 empty and an original price of 30, the text is "原价" followed by
            // the money string for 30, struck through. A non-empty desc1 is shown as is, without
            // the strike.
            helper.setText(R.id.desc1, TextUtils.isEmpty(item.getDesc1()) ? "原价" + getString(R.string.money, item.getOriginalPrice().intValue()) : item.getDesc1());
            ((TextView) helper.getView(R.id.desc1)).getPaint().setStrikeThruText(TextUtils.isEmpty(item.getDesc1()));
            helper.setVisible(R.id.recommend, item.isSelected());
            helper.getView(R.id.root).setSelected(item.isSelected());
            helper.setOnClickListener(R.id.root, v -> setSelected(item));

            // Only applies while nothing is chosen. The first recommended row to be bound becomes
            // the default choice and sets mCvid. Later binds leave mCvid alone.
            if ((mCvid == null || mCvid.equals("")) && item.isRecommend()) {
                helper.getView(R.id.root).setSelected(true);
                helper.setVisible(R.id.recommend, true);
                mCvid = String.valueOf(item.getId());
            }

        }
    }


    private class JisuAdapter extends BaseQuickAdapter<QuickPay, BaseViewHolder> {
        JisuAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final QuickPay item) {
            helper.setText(R.id.name, item.j_name);
            helper.setText(R.id.price, getString(R.string.money, item.j_price.intValue()));
            helper.setText(R.id.desc0, item.j_istime ? "限时优惠" : null);
            helper.setText(R.id.desc1, TextUtils.isEmpty(item.j_desc) ? "原价" + getString(R.string.money, item.j_oprice.intValue()) : item.j_desc);
            ((TextView) helper.getView(R.id.desc1)).getPaint().setStrikeThruText(TextUtils.isEmpty(item.j_desc));
            helper.setVisible(R.id.recommend, item.isSelected());
            helper.getView(R.id.root).setSelected(item.isSelected());
            helper.setOnClickListener(R.id.root, v -> setSelected(item));

            // Same default rule as ItemAdapter. It also sets mQuickPay, so a cate "3" result has
            // an item even when nothing was tapped.
            if ((mCvid == null || mCvid.equals("")) && item.j_recommend) {
                helper.getView(R.id.root).setSelected(true);
                helper.setVisible(R.id.recommend, true);
                mCvid = String.valueOf(item.j_id);
                mQuickPay = item;
            }

        }
    }


    private void updateList(List<Market.MarketItem> list) {
        mAdapter.setNewData(list);
    }

    private void doFetchPayItems() {
        // Reads the first stored User. callVip reads its gender, so cate "2" needs a stored user.
        User user = App.realm.where(User.class).findFirst();
        HttpParams params = API.getUserParams();
        switch (cate) {
            case "2":
                callVip(user, params);
                break;
            case "3":
                callJisuPay(params, 1);
                break;
            case "4":
                callJisuPay(params, 2);
                break;
        }
    }

    private void callVip(User user, HttpParams params) {
        // The plan list request carries the user's gender as "sex".
        params.put("sex", user.getGender());
        API.buildRequest(params, "index/vipmoney").execute(new HTTPCallback<JSONObject>(this) {
            @Override
            public void onSuccess(JSONObject data) {
                Market market = JSON.parseObject(data.toJSONString(), Market.class);
                updateList(market.getMarketItems());

            }

            @Override
            public void onFailure(Throwable e) {
                // Load failures reuse onPayFailure, which closes the progress dialog and shows the
                // message.
                onPayFailure(e.getMessage());
            }

        });
    }

    private void callJisuPay(HttpParams params, int type) {
        // type is 1 for cate "3" and 2 for cate "4".
        params.put("type", type);
        API.buildRequest(params, "Index/jisupay").execute(new HTTPCallback<JSONArray>(this) {
            @Override
            public void onSuccess(JSONArray data) {
                // The array is re-serialised and parsed into QuickPay objects before being handed
                // to the adapter.
                List<QuickPay> jisupays = JSON.parseArray(data.toJSONString(), QuickPay.class);
                updateJisuList(jisupays);
            }

            @Override
            public void onFailure(Throwable e) {
                onPayFailure(e.getMessage());
            }

        });
    }

    private void updateJisuList(List<QuickPay> quickPays) {
        mAdapter.setNewData(quickPays);
    }

    private void doFetchPayParams() {
        // Shown before the selection check, so the failure path's dismiss always has a shown
        // dialog to close.
        onPayStart();
        if (mCvid == null || mCvid.equals("")) {
            // Without a chosen item, no request is sent, and the user is asked to pick a purchase
            // duration.
            onPayFailure("请选择您的购买时长");
            return;
        }
        HttpParams params = API.getUserParams();
        params.put("apptype", 1);
        params.put("teltype", Build.BRAND);
        params.put("mobile", 1);
        params.put("paytype", mPayType);
        // As in PayDialog, the selected id goes out under cvid, jisuid and beanid. No coupon id is
        // sent.
        params.put("cvid", mCvid);
        params.put("jisuid", mCvid);
        params.put("beanid", mCvid);
        params.put("cate", cate);
        params.put("point", PointManager.getInstance().getBuyPoint().getId());
        params.put("rpoint", PointManager.getInstance().getRegisterPoint().getId());
        // The Alipay branch expects a String response. The other branch expects a JSONObject of
        // WeChat fields. Both use the same endpoint.
        if (mPayType == 1) {
            API.buildRequest(params, "index/paytype").execute(new HTTPCallback<String>(this) {
                @Override
                public void onSuccess(String data) {
                    startAliPay(data);
                }

                @Override
                public void onFailure(Throwable e) {
                    onPayFailure(e.getMessage());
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
                    onPayFailure(e.getMessage());
                }

            });
        }
    }

    private void startAliPay(String params) {
        // Passes this dialog as the listener, so PayManager reports back to onPaySuccess and
        // onPayFailure here.
        PayManager.getInstance().startAliPay(getActivity(), params, this);
    }

    private void startWeChatPay(JSONObject params) {
        PayManager.getInstance().startWeChatPay(getActivity(), params.getString("appid"), params.getString("partnerid"), params.getString("prepayid"), params.getString("package"), params.getString("noncestr"), params.getString("timestamp"), params.getString("sign"), this);
    }

    private void setSelected(Market.MarketItem item) {
        // Clears the selected flag on every row, then flags the tapped one. The full redraw moves
        // the highlight and the recommend badge.
        Observable.from(((ItemAdapter) mAdapter).getData()).subscribe(it -> it.setSelected(false));
        item.setSelected(true);
        mAdapter.notifyDataSetChanged();
        mCvid = String.valueOf(item.getId());
    }

    private void setSelected(QuickPay item) {
        // Stored first, so a later cate "3" success reports this exact entry.
        mQuickPay = item;
        Observable.from(((JisuAdapter) mAdapter).getData()).subscribe(it -> it.setSelected(false));
        item.setSelected(true);
        mAdapter.notifyDataSetChanged();
        mCvid = String.valueOf(item.j_id);
    }

    /**
     * Lets the caller receive the purchased QuickPay after a successful cate "3" payment.
     */
    public interface IPayResult {
        void onPayResult(QuickPay quickPay);
    }

    public IPayResult getiPayResult() {
        return iPayResult;
    }

    public void setiPayResult(IPayResult iPayResult) {
        this.iPayResult = iPayResult;
    }
}
