/*
 * Shows a centred dialog with a contact price in 金豆 and the user's balance, and offers cancel,
 * recharge and pay buttons. The factory puts the result in a static field that onCreateView reads
 * later, so the factory must run before the dialog is shown, and its last call decides what every
 * instance shows. The pay button's background and the flag sent to the pay callback both come from
 * comparing the parsed balance with the parsed price, and a parse failure counts as not enough.
 * All three buttons dismiss, whether or not a listener is set.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.result.GiftLookContactResult;

public class DialogLookContactWay extends NoTitleDialogFragment {

    private static DialogLookContactWay dialogLookContactWay = null;
    @BindView(R.id.dialog_lookcontactway_u_bean)
    TextView dialogLookcontactwayUBean;
    Unbinder unbinder;
    @BindView(R.id.dialog_lookcontactway_cencel)
    TextView dialogLookcontactwayCencel;
    @BindView(R.id.dialog_lookcontactway_topay)
    TextView dialogLookcontactwayTopay;
    private IDialogLookContactWay iDialogLookContactWay;
    /**
     * Static, so it is shared by every instance and replaced on each factory call.
     */
    private static GiftLookContactResult mGiftLookContactResult;

    public static DialogLookContactWay showDialogLookContactWay(GiftLookContactResult giftLookContactResult) {
        mGiftLookContactResult = giftLookContactResult;
        dialogLookContactWay = new DialogLookContactWay();
        return dialogLookContactWay;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_lookcontactway, container, false);

        unbinder = ButterKnife.bind(this, inflate);

        // The price view is bound from the field declared further down; for example, a price of 30
        // reads 30金豆.
        dialogLookcontactwayPrice.setText(mGiftLookContactResult.getContact_price()+"金豆");
        dialogLookcontactwayUBean.setText(mGiftLookContactResult.getU_bean());
        try {
            // For example, balance "50" and price "30" give 50 >= 30, so the enabled background; a
            // null or non-numeric string makes parseDouble throw, and the catch picks the disabled
            // one.
            dialogLookcontactwayTopay.setBackgroundResource(Double.parseDouble(mGiftLookContactResult.getU_bean())>=Double.parseDouble(mGiftLookContactResult.getContact_price())?R.drawable.button_black_enable:R.drawable.button_black_disable);
        } catch (Exception e) {
            dialogLookcontactwayTopay.setBackgroundResource(R.drawable.button_black_disable);
            e.printStackTrace();
        }

        return inflate;
    }


    @Override
    public void onStart() {
        super.onStart();

        // The dialog window exists only after super.onStart. It is set to full width, content
        // height and a transparent background.
        Window window = getDialog().getWindow();
        assert window != null;
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so nothing may touch them after the view is
        // destroyed.
        unbinder.unbind();
    }

    @BindView(R.id.dialog_lookcontactway_recharge)
    LinearLayout dialogLookcontactwayRecharge;
    //金豆
    @BindView(R.id.dialog_lookcontactway_price)
    TextView dialogLookcontactwayPrice;
    @OnClick({R.id.dialog_lookcontactway_cencel, R.id.dialog_lookcontactway_recharge, R.id.dialog_lookcontactway_topay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_lookcontactway_cencel:
                dismiss();
                break;
            case R.id.dialog_lookcontactway_recharge:
                // The callback runs before dismiss. Without a listener, the click only closes the
                // dialog.
                if (null != iDialogLookContactWay) iDialogLookContactWay.onViewClickedRecharge();
                dismiss();
                break;
            case R.id.dialog_lookcontactway_topay:
                if (null != iDialogLookContactWay) {
                    try {
                        // The same comparison is made again at click time from the static result.
                        // The button is tappable even when its background shows the disabled
                        // state.
                        iDialogLookContactWay.onViewClickedTopay(Double.parseDouble(mGiftLookContactResult.getU_bean())>=Double.parseDouble(mGiftLookContactResult.getContact_price()));
                    } catch (Exception e) {
                        // A parse failure is reported to the listener as not enough balance.
                        iDialogLookContactWay.onViewClickedTopay(false);
                    }
                }
                dismiss();
                break;
        }
    }

    /**
     * Sets the listener on this instance and returns this instance.
     */
    public DialogLookContactWay setiDialogLookContactWay(IDialogLookContactWay iDialogLookContactWay) {
        this.iDialogLookContactWay = iDialogLookContactWay;
        return this;
    }

    /**
     * isEnough is true only when the balance parses to a value at least as large as the price.
     */
    public interface IDialogLookContactWay {
        void onViewClickedRecharge();

        void onViewClickedTopay(boolean isEnough);
    }

}
