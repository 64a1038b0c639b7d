package com.elrimex.liangyuan.result;

import java.io.Serializable;

/**
 * The answer of a pull-wire request: its code and msg.
 */
public class UserQianXianResult implements Serializable {

    public String code;
    public String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
