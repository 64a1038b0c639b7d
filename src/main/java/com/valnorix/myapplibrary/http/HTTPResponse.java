package com.valnorix.myapplibrary.http;

/**
 * The server's answer envelope: code 1 is success with data, -1 asks for a new login, any other
 * code carries the message to show.
 */
public class HTTPResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
