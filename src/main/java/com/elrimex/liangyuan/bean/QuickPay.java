/*
 * Serializable pay option with BigDecimal prices, boolean flags and a String j_day. Only
 * isSelected has accessors; every other field is read as a public field.
 */
package com.elrimex.liangyuan.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class QuickPay implements Serializable {
    public int j_id;
    public String j_name;
    /**
     * Unlike IndexJisupay, prices here are BigDecimal and the flags are booleans, so no parsing is
     * needed.
     */
    public BigDecimal j_price;
    public BigDecimal j_oprice;
    public boolean j_istime;
    public boolean j_recommend;
    public String j_desc;
    public String j_day;
    public boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean b) {
        isSelected = b;
    }
}
