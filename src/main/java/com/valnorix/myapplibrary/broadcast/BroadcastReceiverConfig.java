/*
 * Shared intent action that HTTPCallback broadcasts to close the loading dialog.
 */
package com.valnorix.myapplibrary.broadcast;

public class BroadcastReceiverConfig {

    public static String BROADCASTRECEIVE_DIALOGLOADING_DISMISS = "com.wuciyan.life.ui.main.broadcastreceiver.dialogloading.dismiss";

}
