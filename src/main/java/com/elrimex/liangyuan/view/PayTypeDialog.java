/*
 * Shows a payment-method chooser that fills the screen and sits at the bottom. Tapping the Alipay
 * row reports 1 and tapping the WeChat row reports 2 to the IPayTypeDialog callback, and either
 * tap then dismisses the dialog.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.elrimex.liangyuan.R;

public class PayTypeDialog extends NoTitleDialogFragment {

    private IPayTypeDialog iPayTypeDialog;

    /**
     * Takes no arguments. The callback is attached afterwards with setiPayTypeDialog.
     */
    public static PayTypeDialog getNewInstance() {
        PayTypeDialog dialog = new PayTypeDialog();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sizing runs in onStart, when the dialog window exists.
        Window window = getDialog().getWindow();
        assert window != null;
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The window's background drawable is removed, leaving only the inflated layout to be
        // drawn.
        window.setBackgroundDrawable(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_paytype, container, false);
        view.findViewById(R.id.dialog_paytype_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, the choice is dropped, but the dialog still closes.
                if (iPayTypeDialog != null)
                    iPayTypeDialog.OnClick(1);
                dismiss();
            }
        });
        view.findViewById(R.id.dialog_paytype_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iPayTypeDialog != null)
                    iPayTypeDialog.OnClick(2);
                dismiss();
            }
        });
        return view;
    }

    public interface IPayTypeDialog {
        /**
         * Receives 1 for Alipay or 2 for WeChat. PayDialog stores the value directly as its pay
         * type.
         */
        void OnClick(int Type);
    }

    /**
     * Returns this, so creation, callback and show can be chained in one expression.
     */
    public PayTypeDialog setiPayTypeDialog(IPayTypeDialog iPayTypeDialog) {
        this.iPayTypeDialog = iPayTypeDialog;
        return this;
    }


}
