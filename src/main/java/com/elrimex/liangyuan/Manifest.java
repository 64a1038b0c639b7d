/*
 * Custom permission names under the app package, kept as constants in a nested permission class.
 */
package com.elrimex.liangyuan;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.elrimex.liangyuan.permission.JPUSH_MESSAGE";
        public static final String RECEIVE_MSG = "com.elrimex.liangyuan.permission.RECEIVE_MSG";
    }
}
