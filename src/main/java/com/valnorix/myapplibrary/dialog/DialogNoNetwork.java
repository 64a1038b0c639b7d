/*
 * Shows a dialog that cannot be cancelled and lets the user retry a request after connectivity is
 * lost. Tapping its refresh view checks the network state through NetBroadcastReceiver. When the
 * device is connected, it calls the IDialogNoNetwork listener so the caller can resend its
 * request. Otherwise it opens a DialogChooseTwo prompt whose right button jumps to the system
 * wireless settings. The listener is read only at tap time, so the chaining setter may run before
 * or after the dialog is shown.
 */
package com.valnorix.myapplibrary.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnorix.myapplibrary.R;
import com.valnorix.myapplibrary.broadcast.NetBroadcastReceiver;

public class DialogNoNetwork extends HasTitleDialogFragment{

    private View mContentView;
    private DialogChooseTwo dialogChooseTwo;
    private TextView dialogNoNetwotk;
    private IDialogNoNetwork iDialogNoNetwork;


    public static DialogNoNetwork getNewInstance() {

        DialogNoNetwork dialogTowChoose = new DialogNoNetwork();
        return dialogTowChoose;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container , @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.dialog_nonetwork ,container, false) ;

        // The prompt is built again on each view creation. Its right button opens wireless
        // settings and then dismisses the prompt, while the left button's handler is empty.
        dialogChooseTwo = DialogChooseTwo.getNewInstance("温馨提示","网络连接未开启，是否去开启","","去开启").setiDialogChooseTwo(new DialogChooseTwo.IDialogChooseTwo() {
            @Override
            public void leftOnClickListener() {
            }

            @Override
            public void rightOnClickListener() {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                dialogChooseTwo.dismiss();
            }
        });
        dialogNoNetwotk = (TextView) mContentView.findViewById(R.id.dialog_nonetwork_refresh);
        dialogNoNetwotk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetBroadcastReceiver.getNetWorkState(getContext())) {
                    // If the network is up but no listener is set, the tap has no effect.
                    if(iDialogNoNetwork != null) {iDialogNoNetwork.dialogNoNetworkSendRequest();}
                }else {
                    //无网络
                    dialogChooseTwo.show(getFragmentManager(), null);
                }
            }
        });
        setCancelable(false);
        return mContentView;
    }

    /**
     * @param tiDialogNonetWork 从新发起网络请求
     */
    public DialogNoNetwork setiDialogNoNetwork(IDialogNoNetwork tiDialogNonetWork) {
        this.iDialogNoNetwork = tiDialogNonetWork;
        return this;
    }

    public interface IDialogNoNetwork {

        void dialogNoNetworkSendRequest();

    }

}
