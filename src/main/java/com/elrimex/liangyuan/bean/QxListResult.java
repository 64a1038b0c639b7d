/*
 * Response wrapper with a String code, a String msg and a QxListUser list. It has no setters or
 * constructor, so its fields stay null unless something sets them reflectively.
 */
package com.elrimex.liangyuan.bean;

import java.util.List;

public class QxListResult {
    private String code;
    private String msg;
    private List<QxListUser> info;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<QxListUser> getInfo() {
        return info;
    }
}
