/*
 * Describes one bd record with two name texts, a price and an add time, all kept as Strings as in
 * the sample above.
 */
package com.elrimex.liangyuan.result;

public class GiftPayDetailResult {

    /**
     * bd_name : 查看微信联系方式
     * bd_name_t : 查看微信联系方式
     * bd_price : -3
     * bd_addtime : 1540785598
     */

    private String bd_name;
    private String bd_name_t;
    /**
     * bd_price can be negative, like "-3" in the sample, so parse it as a signed number.
     */
    private String bd_price;
    /**
     * bd_addtime holds a numeric string; convert it before formatting or comparing.
     */
    private String bd_addtime;

    public String getBd_name() {
        return bd_name;
    }

    public void setBd_name(String bd_name) {
        this.bd_name = bd_name;
    }

    public String getBd_name_t() {
        return bd_name_t;
    }

    public void setBd_name_t(String bd_name_t) {
        this.bd_name_t = bd_name_t;
    }

    public String getBd_price() {
        return bd_price;
    }

    public void setBd_price(String bd_price) {
        this.bd_price = bd_price;
    }

    public String getBd_addtime() {
        return bd_addtime;
    }

    public void setBd_addtime(String bd_addtime) {
        this.bd_addtime = bd_addtime;
    }
}
