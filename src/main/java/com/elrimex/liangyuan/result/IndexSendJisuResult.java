package com.elrimex.liangyuan.result;

import java.io.Serializable;

/**
 * The answer of Index/sendjisu: code "1" when the speed contact went out, else msg.
 */
public class IndexSendJisuResult implements Serializable {

    public String code;
    public String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
