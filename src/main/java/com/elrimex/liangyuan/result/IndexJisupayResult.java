package com.elrimex.liangyuan.result;

import com.elrimex.liangyuan.bean.IndexJisupay;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of Index/jisupay: code "1" with the speed-recommend packages in info, else msg.
 */
public class IndexJisupayResult implements Serializable {

    public String code;
    public String msg;
    public List<IndexJisupay> info;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<IndexJisupay> getInfo() {
        return info;
    }
}
