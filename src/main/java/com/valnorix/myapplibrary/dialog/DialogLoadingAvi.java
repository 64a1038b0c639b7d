package com.valnorix.myapplibrary.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnorix.myapplibrary.R;

/**
 * The loading indicator screens show while a request runs; the app dismisses it on
 * BroadcastReceiverConfig.BROADCASTRECEIVE_DIALOGLOADING_DISMISS, which HTTPCallback sends.
 */
public class DialogLoadingAvi extends HasTitleDialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading_avi, container, false);
    }
}
