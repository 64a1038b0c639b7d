/*
 * Validates a string against one rule: 6 to 16 characters from the listed set, and not all digits.
 */
package com.elrimex.liangyuan.util;

import android.widget.EditText;

import java.util.regex.Pattern;

public class TextUtil {

    public static boolean isMatch(String str) {

        // 长度6-16位
        Pattern mPattern = Pattern.compile("^(?![0-9]+$)[0-9A-Za-z~!@#$%^&*(),.;_+|]{6,16}");

        // matches() needs the whole string to fit: "abc123" passes, "123456" fails the lookahead.
        return mPattern.matcher(str).matches();

    }

    public static boolean isMatch(EditText editText) {

        // 长度6-16位
        Pattern mPattern = Pattern.compile("^(?![0-9]+$)[0-9A-Za-z~!@#$%^&*(),.;_+|]{6,16}");

        return mPattern.matcher(editText.getText().toString()).matches();

    }
}
