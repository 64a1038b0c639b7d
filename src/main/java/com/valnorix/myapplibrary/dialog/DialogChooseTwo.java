/*
 * A two-button dialog. getNewInstance stores the title, message and both button texts in the
 * fragment arguments, and onCreateView reads them back when it builds the view. Taps go to the
 * listener set with setiDialogChooseTwo, which decides whether to dismiss.
 */
package com.valnorix.myapplibrary.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnorix.myapplibrary.R;

/**
 * A title, a message and two buttons. A tap only reports to the listener; the caller dismisses.
 * A button with empty text is hidden.
 */
public class DialogChooseTwo extends HasTitleDialogFragment {

    private IDialogChooseTwo iDialogChooseTwo;

    public static DialogChooseTwo getNewInstance(String title, String content, String left, String right) {
        DialogChooseTwo dialog = new DialogChooseTwo();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("left", left);
        bundle.putString("right", right);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Returns this so the call can be chained right after getNewInstance.
     */
    public DialogChooseTwo setiDialogChooseTwo(IDialogChooseTwo iDialogChooseTwo) {
        this.iDialogChooseTwo = iDialogChooseTwo;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choosetwo, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.dialog_choosetwo_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.dialog_choosetwo_content)).setText(args.getString("content"));
        // The last argument chooses which listener method the button calls: true calls
        // leftOnClickListener, false calls rightOnClickListener.
        button(view, R.id.dialog_choosetwo_left, args.getString("left"), true);
        button(view, R.id.dialog_choosetwo_right, args.getString("right"), false);
        return view;
    }

    private void button(View root, int id, String text, boolean left) {
        TextView button = (TextView) root.findViewById(id);
        button.setText(text);
        // For example, getNewInstance(title, msg, "", "OK") shows only the right button. A null
        // text is hidden as well, because TextUtils.isEmpty treats null as empty.
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> {
            // With no listener set, a tap does nothing and the dialog stays open, because closing
            // it is left to the caller.
            if (iDialogChooseTwo == null) {
                return;
            }
            if (left) {
                iDialogChooseTwo.leftOnClickListener();
            } else {
                iDialogChooseTwo.rightOnClickListener();
            }
        });
    }

    public interface IDialogChooseTwo {

        void leftOnClickListener();

        void rightOnClickListener();
    }
}
