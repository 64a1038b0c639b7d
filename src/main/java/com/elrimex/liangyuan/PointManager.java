/*
 * Keeps, for the whole process, which analytics point is current for purchases, registrations and
 * two application events. A single instance holds four Point fields that start at fixed defaults.
 * Setters replace them, and every later getter call, from anywhere, returns the new value until it
 * is set again. A Point pairs a numeric id with the event name it belongs to, so a caller reads
 * both from the stored value.
 */
package com.elrimex.liangyuan;

import java.io.Serializable;

/**
 * PointManager用于维护购买、注册等统计事件
 */

public class PointManager {
    //购买服务事件
    private static final String EVENT_BUY = "EVENT_BUY";
    //注册事件
    private static final String EVENT_REGISTER = "EVENT_REGISTER";
    //---Application---
    //手机注册
    private static final String EVENT_MOBILE_PHONE_REGISTERED = "__register";
    //注册并完善资料
    private static final String EVENT_REGISTRATION_AND_INPROVMENT = "cust_event_1";
    //----end----
    private static final PointManager INSTANCE = new PointManager();
    private Point mBuyPoint;
    private Point mRegisterPoint;
    //---Application---
    private Point mMobilePhoneRegistered;
    private Point mRegistrationAndImprovement;
    //----end----

    private PointManager() {
        // Each field starts at a default, so getters return null only if a setter was passed null.
        this.mBuyPoint = Point.BUY_DIRECTLY;
        this.mRegisterPoint = Point.REGISTER_DIRECTLY;
        //---Application---
        this.mMobilePhoneRegistered = Point.MOBILE_PHONE_REGISTERED;
        this.mRegistrationAndImprovement = Point.REGISTRATION_AND_INPROVMENT;
        //----end----

    }

    /**
     * The instance is built eagerly when the class loads, and the private constructor stops any
     * other from being made.
     */
    public static PointManager getInstance() {
        return INSTANCE;
    }

    public Point getBuyPoint() {
        return mBuyPoint;
    }

    /**
     * The argument is not checked: a Point from another group, such as a REGISTER_ value, is
     * accepted here.
     */
    public void setBuyPoint(Point mBuyPoint) {
        this.mBuyPoint = mBuyPoint;
    }

    public Point getRegisterPoint() {
        return mRegisterPoint;
    }

    public void setRegisterPoint(Point mRegisterPoint) {
        this.mRegisterPoint = mRegisterPoint;
    }

    //---Application---
    public Point getmMobilePhoneRegistered() {
        return mMobilePhoneRegistered;
    }

    public void setmMobilePhoneRegistered(Point mMobilePhoneRegistered) {
        this.mMobilePhoneRegistered = mMobilePhoneRegistered;
    }

    public Point getmRegistrationAndImprovement() {
        return mRegistrationAndImprovement;
    }

    public void setmRegistrationAndImprovement(Point mRegistrationAndImprovement) {
        this.mRegistrationAndImprovement = mRegistrationAndImprovement;
    }


    /**
     * 各种事件id
     * id:事件对应的ID
     * eventId:统计事件ID
     */
    //----end----
    public enum Point implements Serializable {
        //购买服务
        BUY_DIRECTLY(0x00000001, EVENT_BUY),
        /**
         * Ids are unique only within one event name: id 1 is BUY_DIRECTLY, REGISTER_DIRECTLY and
         * MOBILE_PHONE_REGISTERED, so match on getEventId and getId together.
         */
        BUY_LOOK_FILTER(0x00000002, EVENT_BUY),
        BUY_CHAT(0x00000003, EVENT_BUY),
        BUY_INDEX_FILTER(0x00000004, EVENT_BUY),
        BUY_ALL_LIKE(0x00000005, EVENT_BUY),
        BUY_ALL_GUEST(0x00000006, EVENT_BUY),
        BUY_SERVICE(0x00000007, EVENT_BUY),
        BUY_TOP(0x00000008, EVENT_BUY),
        BUY_ONLINE_REMIND(0x00000009, EVENT_BUY),
        /**
         * Hex and decimal literals mix here; 0x00000009 is 9 and 10 follows it.
         */
        BUY_BLACK(10, EVENT_BUY),
        BUY_WATCHING(11, EVENT_BUY),

        //注册
        REGISTER_DIRECTLY(0x00000001, EVENT_REGISTER),
        REGISTER_LOGIN(0x00000002, EVENT_REGISTER),
        REGISTER_LOOK(0x00000003, EVENT_REGISTER),
        /**
         * Register ids skip 4, 5 and 7.
         */
        REGISTER_BACK_TO_ENTRY(0x00000006, EVENT_REGISTER),
        REGISTER_LOOK_HELP(0x00000008, EVENT_REGISTER),
        REGISTER_LOOK_DISLIKE(0x00000009, EVENT_REGISTER),
        REGISTER_LOOK_LIKE(10, EVENT_REGISTER),
        REGISTER_LOOK_FILTER(11, EVENT_REGISTER),
        REGISTER_LOOK_FIVE_COUNT(12, EVENT_REGISTER),
        REGISTER_LOOK_USER_LIKE(13, EVENT_REGISTER),
        REGISTER_LOOK_USER_DISLIKE(14, EVENT_REGISTER),
        REGISTER_LOOK_USER_DYNAMIC(15, EVENT_REGISTER),
        REGISTER_LOOK_USER_ACTION(16, EVENT_REGISTER),
        REGISTER_LOOK_USER_ONLINE_REMIND(17, EVENT_REGISTER),

        /**
         * Declared before id 18 but numbered 31, so ordinal order differs from id order; compare
         * by getId, not ordinal().
         */
        REGISTER_SPECIAL_ADVERTISEMENT(31, EVENT_REGISTER),
        REGISTER_SPECIAL_MORE(18, EVENT_REGISTER),
        REGISTER_SPECIAL_REFRESH(19, EVENT_REGISTER),
        REGISTER_SPECIAL_LIKE(20, EVENT_REGISTER),
        REGISTER_SPECIAL_CHAT(21, EVENT_REGISTER),
        REGISTER_SPECIAL_FILTER(22, EVENT_REGISTER),
        REGISTER_SPECIAL_LOGIN(23, EVENT_REGISTER),
        REGISTER_SPECIAL_USER_LIKE(24, EVENT_REGISTER),
        REGISTER_SPECIAL_USER_DISLIKE(25, EVENT_REGISTER),
        REGISTER_SPECIAL_USER_DYNAMIC(26, EVENT_REGISTER),
        REGISTER_SPECIAL_USER_ACTION(27, EVENT_REGISTER),
        REGISTER_SPECIAL_USER_ONLINE_REMIND(28, EVENT_REGISTER),

        //---Application---
        MOBILE_PHONE_REGISTERED(0x00000001, EVENT_MOBILE_PHONE_REGISTERED),
        /**
         * The last constant ends with a semicolon before the fields, so new constants go above it.
         */
        REGISTRATION_AND_INPROVMENT(0x00000002, EVENT_REGISTRATION_AND_INPROVMENT);
        //----end----

        private int id;
        /**
         * Event name the id belongs to: EVENT_BUY, EVENT_REGISTER or one of the two application
         * event strings.
         */
        private String eventId;

        /**
         * The second argument is the event name, stored as eventId.
         */
        Point(int id, String value) {
            this.id = id;
            this.eventId = value;
        }

        public int getId() {
            return id;
        }

        public String getEventId() {
            return eventId;
        }

    }
}
