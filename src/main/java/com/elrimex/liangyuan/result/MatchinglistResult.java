/*
 * Wraps the Matchinglist response: a code, a msg and a list of Matching. There are only getters,
 * so no shown code assigns these fields.
 */
package com.elrimex.liangyuan.result;

import com.elrimex.liangyuan.bean.Matching;

import java.util.List;

/**
 * 请求匹配列表 Matchinglist
 *
 */
public class MatchinglistResult {
    private String code;
    private String msg;
    private List<Matching> info;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Matching> getInfo() {
        return info;
    }
}
