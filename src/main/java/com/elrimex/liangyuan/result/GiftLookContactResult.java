/*
 * Holds contact_price and u_bean, both as Strings, such as "20" and "150" in the sample. A caller
 * comparing the two must parse both first.
 */
package com.elrimex.liangyuan.result;

public class GiftLookContactResult {

    /**
     * contact_price : 20
     * u_bean : 150
     */

    private String contact_price;
    private String u_bean;

    public String getU_bean() {
        return u_bean;
    }

    public void setU_bean(String u_bean) {
        this.u_bean = u_bean;
    }

    public String getContact_price() {
        return contact_price;
    }

    public void setContact_price(String contact_price) {
        this.contact_price = contact_price;
    }
}
