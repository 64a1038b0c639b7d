package com.elrimex.liangyuan.util;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.bean.User;

import java.util.Observable;

public class U extends Observable {

    private static U instance = new U();

    /**
     * Read again from the store on each call to getLoginUser; null if no User is stored.
     */
    private static User LoginUser = App.realm.where(User.class).findFirst();

    private U() {}

    public static User getLoginUser() {
        LoginUser = App.realm.where(User.class).findFirst();
        return LoginUser;
    }

}
