/*
 * Shows a centred dialog with a title and a value, both stored on its own instance by the factory.
 * The confirm label reads 拨打 when the title is 手机号 and 复制 otherwise. Confirm hands the title and
 * value to an optional listener, and report error calls the listener's other method. All three
 * buttons dismiss. The window is laid out in onStart, and the bindings are released in
 * onDestroyView.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrimex.liangyuan.R;

public class DialogShowContactWay extends NoTitleDialogFragment {

    /**
     * Holds the most recently created instance; each factory call replaces it.
     */
    private static DialogShowContactWay dialogLookContactWay = null;
    @BindView(R.id.dialog_showcontactway_title)
    TextView dialogShowcontactwayTitle;
    @BindView(R.id.dialog_showcontactway_content)
    TextView dialogShowcontactwayContent;
    @BindView(R.id.dialog_showcontactway_confirm)
    TextView dialogShowcontactwayConfirm;
    @BindView(R.id.dialog_showcontactway_report_error)
    TextView dialogShowcontactwayReportError;
    Unbinder unbinder;
    @BindView(R.id.dialog_showcontactway_cencel)
    TextView dialogShowcontactwayCencel;
    private IDialogShowContactWay iDialogShowContactWay;
    /**
     * Set only by the factory; an instance made any other way has null here, and its views show
     * empty text.
     */
    private String mValue;
    private String mTitle;

    /**
     * Title and value are stored on the new instance, so each dialog shows its own.
     */
    public static DialogShowContactWay showDialogLookContactWay(String title, String value) {
        dialogLookContactWay = new DialogShowContactWay();
        dialogLookContactWay.mTitle = title;
        dialogLookContactWay.mValue = value;
        return dialogLookContactWay;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_showcontactway, container, false);
        unbinder = ButterKnife.bind(this, inflate);

        dialogShowcontactwayTitle.setText(mTitle);
        dialogShowcontactwayContent.setText(mValue);
        // The constant is compared first, so a null title is safe and gets 复制.
        if ("手机号".equals(mTitle)) {
            dialogShowcontactwayConfirm.setText("拨打");
        } else {
            dialogShowcontactwayConfirm.setText("复制");
        }
        return inflate;
    }


    @Override
    public void onStart() {
        super.onStart();

        // The window exists only after super.onStart. It is set to full width, content height and
        // a transparent background.
        Window window = getDialog().getWindow();
        assert window != null;
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null.
        unbinder.unbind();
    }

    @OnClick({R.id.dialog_showcontactway_cencel, R.id.dialog_showcontactway_confirm, R.id.dialog_showcontactway_report_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_showcontactway_cencel:
                dismiss();
                break;
            case R.id.dialog_showcontactway_confirm:
                // The listener gets the same title that chose the button label, plus the value.
                // Without a listener the click only dismisses.
                if (null != iDialogShowContactWay) iDialogShowContactWay.onViewClickedConfirm(mTitle, mValue);
                dismiss();
                break;
            case R.id.dialog_showcontactway_report_error:
                if (null != iDialogShowContactWay) iDialogShowContactWay.onViewClickedError();
                dismiss();
                break;
        }
    }

    /**
     * Sets the listener on this instance and returns this instance.
     */
    public DialogShowContactWay setiDialogShowContactWay(IDialogShowContactWay iDialogShowContactWay) {
        this.iDialogShowContactWay = iDialogShowContactWay;
        return this;
    }

    /**
     * onViewClickedConfirm gets the title and value exactly as passed to the factory.
     */
    public interface IDialogShowContactWay {
        void onViewClickedConfirm(String title, String value);

        void onViewClickedError();
    }

}
