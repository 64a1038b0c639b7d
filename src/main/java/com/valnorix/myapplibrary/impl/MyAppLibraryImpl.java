package com.valnorix.myapplibrary.impl;

import com.valnorix.myapplibrary.http.IMyAppLibrary;

/**
 * Holds the app's IMyAppLibrary, which App registers at start and HTTPCallback calls.
 */
public class MyAppLibraryImpl {
    private static IMyAppLibrary ihttpCallback;

    public static void setIhttpCallback(IMyAppLibrary callback) {
        ihttpCallback = callback;
    }

    public static IMyAppLibrary getIhttpCallback() {
        return ihttpCallback;
    }
}
