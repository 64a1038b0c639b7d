/*
 * Serializable state block: eight boolean flags, an optional nested Qianxian and qxhour held as
 * text.
 */
package com.elrimex.liangyuan.bean;

import java.io.Serializable;

public class Message implements Serializable {
    /**
     * The nested type is Serializable too, so a Message with a non-null qianxian can be
     * serialized; without that, serializing it would throw NotSerializableException.
     */
    public Qianxian qianxian;
    public boolean likestatus;
    public boolean b_likestatus;
    public boolean matchingstatus;
    public boolean visitorstatus;
    public boolean messagestatus;
    public boolean isqianxian;
    public boolean topicpartstatus;
    public boolean pushstatus;
    public String qxhour;

    /**
     * This nested type declares Serializable itself.
     */
    public static class Qianxian implements Serializable {
        public boolean qianxianstatus;
        public String title;
        public String desc;
        /**
         * The hour is stored as a String, just like qxhour in the outer class.
         */
        public String hour;
    }
}
