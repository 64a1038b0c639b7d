package com.elrimex.liangyuan.result;

import com.elrimex.liangyuan.bean.UserJisu;

import java.io.Serializable;

/**
 * The answer of the speed-recommend page request: code "1" with the page in info, else msg.
 */
public class UserJisuResult implements Serializable {

    public String code;
    public String msg;
    public UserJisu info;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserJisu getInfo() {
        return info;
    }
}
