/*
 * Holds the coupon details tied to a finished payment as a Serializable bean. Every field is a
 * String, including real_pay, so callers parse any amounts themselves.
 */
package com.elrimex.liangyuan.result;

import java.io.Serializable;

/**
 * 支付完成 领取优惠券
 *
 */
public class CouponPayDialogResult implements Serializable {

    private String my_coupon_id;
    private String c_id;
    private String title;
    private String title_two;
    private String money_msg;
    /**
     * real_pay stays a String, so any arithmetic on the paid amount needs an explicit parse, which
     * can fail on empty or non-numeric text.
     */
    private String real_pay;

    public String getMy_coupon_id() {
        return my_coupon_id;
    }

    public void setMy_coupon_id(String my_coupon_id) {
        this.my_coupon_id = my_coupon_id;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_two() {
        return title_two;
    }

    public void setTitle_two(String title_two) {
        this.title_two = title_two;
    }

    public String getMoney_msg() {
        return money_msg;
    }

    public void setMoney_msg(String money_msg) {
        this.money_msg = money_msg;
    }

    public String getReal_pay() {
        return real_pay;
    }

    public void setReal_pay(String real_pay) {
        this.real_pay = real_pay;
    }
}
