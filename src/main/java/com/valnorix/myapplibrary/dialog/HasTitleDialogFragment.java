package com.valnorix.myapplibrary.dialog;

import com.trello.rxlifecycle.components.support.RxDialogFragment;

/**
 * Base of the library's dialogs: a lifecycle-aware dialog fragment (HTTPCallback binds to
 * RxDialogFragment) that keeps the window's title feature, unlike the app's NoTitleDialogFragment.
 */
public class HasTitleDialogFragment extends RxDialogFragment {
}
