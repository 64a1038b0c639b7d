/*
 * Describes one coupon as a Serializable bean made of String fields plus one boolean flag.
 * discount_type picks the coupon kind. Validity is carried both as a day count from claiming and
 * as start and end dates.
 */
package com.elrimex.liangyuan.result;

import java.io.Serializable;

public class CouponResult implements Serializable {

    private String id;
    private String c_id;
    private String title;
    private String title_two;
    private String msg;
    /**
     * discount_type is a String, so checks must compare it with "0" or "1" as text, not as
     * numbers.
     */
    private String discount_type;//0 无门槛 1 限额
    private String valid_day;//领券后， X天内使用有效
    /**
     * money is also text; parse it before any calculation, since an empty or non-numeric value
     * will not convert.
     */
    private String money;
    private String start_date;
    private String end_date;
    private String money_msg;
    /**
     * days is a separate field from valid_day, which counts from claiming. days_fw travels with
     * days, and this class fixes no format for it.
     */
    private String days;//有效使用天数
    private String days_fw;
    private String status;
    private String pay_type;
    /**
     * The only field that is not a String; it starts as false and is not linked to any other field
     * here.
     */
    private boolean isZk;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getValid_day() {
        return valid_day;
    }

    public void setValid_day(String valid_day) {
        this.valid_day = valid_day;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getMoney_msg() {
        return money_msg;
    }

    public void setMoney_msg(String money_msg) {
        this.money_msg = money_msg;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDays_fw() {
        return days_fw;
    }

    public void setDays_fw(String days_fw) {
        this.days_fw = days_fw;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * By JavaBean naming, isZk() and setZk() make a property called zk, not isZk, which matters to
     * any tool that maps properties by name.
     */
    public boolean isZk() {
        return isZk;
    }

    public void setZk(boolean zk) {
        isZk = zk;
    }
}
