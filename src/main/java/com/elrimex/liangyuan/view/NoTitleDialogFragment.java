/*
 * Serves as the base dialog fragment that hides the dialog's title bar, with lifecycle binding
 * from RxAppCompatDialogFragment.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.view.Window;

import com.trello.rxlifecycle.components.support.RxAppCompatDialogFragment;

public class NoTitleDialogFragment extends RxAppCompatDialogFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A window feature must be requested before content is added. The super call sets the
        // fragment's view as the dialog content, so this request has to come first.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
    }
}
