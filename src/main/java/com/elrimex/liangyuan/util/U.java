package com.elrimex.liangyuan.util;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.bean.User;

import java.util.Observable;

public class U extends Observable {

    private static U instance = new U();

    /**
     * Read once, when the class loads. Later logins are not picked up, and it is null if no User
     * was stored then.
     */
    private static User LoginUser = App.realm.where(User.class).findFirst();

    private U() {}

    public static User getLoginUser() {
        return LoginUser;
    }

}
