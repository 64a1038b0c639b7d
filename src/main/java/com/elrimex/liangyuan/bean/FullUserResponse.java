/*
 * Pairs a result code and a message with the returned FullUser in info.
 */
package com.elrimex.liangyuan.bean;

import java.io.Serializable;

public class FullUserResponse implements Serializable {

    public int code;
    public String msg;
    public FullUser info;
}
