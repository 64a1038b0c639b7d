/*
 * Unchecked exception that also logs its message at info level, tagged with its own class name.
 */
package com.elrimex.liangyuan.exception;

import android.util.Log;

public class NullViewException extends RuntimeException {
    public NullViewException(String msg) {
        super(msg);
        Log.i("NullViewException", msg);
    }
}
