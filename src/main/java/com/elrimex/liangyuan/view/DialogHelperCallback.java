/*
 * Declares a confirm-or-cancel callback pair for dialogs.
 */
package com.elrimex.liangyuan.view;

public interface DialogHelperCallback {
    void onConfirm();
    void onCancel();
}
