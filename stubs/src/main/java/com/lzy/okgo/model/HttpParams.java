/*
 * Stand-in for OkGo 2.x's com.lzy.okgo.model.HttpParams: the form fields and files of a request.
 * A put replaces the values the key had; a null value is left out.
 */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    /**
     * Files are kept here as plain File objects, while OkGo keeps a FileWrapper for each one that
     * holds the file with its name and content type.
     */
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public HttpParams() {
    }

    public HttpParams(String key, String value) {
        put(key, value);
    }

    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
            fileParamsMap.putAll(params.fileParamsMap);
        }
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            List<String> values = new ArrayList<>();
            values.add(value);
            urlParamsMap.put(key, values);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        if (key != null && file != null) {
            List<File> files = new ArrayList<>();
            files.add(file);
            fileParamsMap.put(key, files);
        }
    }
}
