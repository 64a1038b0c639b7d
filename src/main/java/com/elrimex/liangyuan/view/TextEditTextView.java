package com.elrimex.liangyuan.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * An edit text that tells its listener when Back closes the soft keyboard (the keyboard going
 * down does not take the focus away by itself).
 */
public class TextEditTextView extends AppCompatEditText {

    private OnImeDownListener mImeDownListener;

    public TextEditTextView(Context context) {
        super(context);
    }

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (mImeDownListener != null) {
                mImeDownListener.onImeDown();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setImeDownListener(OnImeDownListener listener) {
        mImeDownListener = listener;
    }

    public interface OnImeDownListener {
        void onImeDown();
    }
}
