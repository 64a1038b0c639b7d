/*
 * Realm model keeping, for each u_id, a login date stored as a String and an int counter named
 * num.
 */
package com.elrimex.liangyuan.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 登陆日期保存
 */

public class UserLoginDate extends RealmObject {

    @PrimaryKey
    private int u_id;
    private String logindate;
    /**
     * Starts at 0 until set; nothing in this class changes it, so callers read and write it
     * through the accessors.
     */
    private int num;

    public int getU_id() {
        return u_id;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    public String getLogindate() {
        return logindate;
    }

    public void setLogindate(String logindate) {
        this.logindate = logindate;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
