/*
 * Builds and shows AlertDialogs with a title, a message, a confirm button and a fixed cancel
 * button. The overloads resolve string resources and a default confirm label, and all of them
 * reach the five-argument builder.
 */
package com.elrimex.liangyuan.view;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

/**
 * Two-button confirm dialogs: the positive button calls onConfirm, the negative one (取消) and a
 * cancel by Back or outside touch call onCancel.
 */
public class DialogHelper {

    public static AlertDialog showIOSDialog(Context context, String title, String message, DialogHelperCallback callback) {
        return showIOSDialog(context, title, message, "确定", callback);
    }

    public static AlertDialog showIOSDialog(Context context, @StringRes int title, @StringRes int message, DialogHelperCallback callback) {
        // Both ids are resolved with the given context before delegating.
        return showIOSDialog(context, context.getString(title), context.getString(message), callback);
    }

    public static AlertDialog showIOSDialog(Context context, String title, @StringRes int message, DialogHelperCallback callback) {
        return showIOSDialog(context, title, context.getString(message), callback);
    }

    public static AlertDialog showIOSDialog(Context context, String title, String message, String confirm, DialogHelperCallback callback) {
        // show() returns a dialog that is already on screen, so callers get a handle to dismiss
        // it. callback must be non-null, or any button press or cancel throws.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirm, (dialog, which) -> callback.onConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onCancel())
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }

    /**
     * The same dialog, but a touch outside it does not close it.
     */
    public static AlertDialog showIOSDialogNoCancel(Context context, String title, String message, DialogHelperCallback callback) {
        AlertDialog dialog = showIOSDialog(context, title, message, callback);
        // Applied after show(). Back still cancels the dialog and calls onCancel.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
