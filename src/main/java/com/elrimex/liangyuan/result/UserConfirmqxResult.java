/*
 * Exposes q_updatetime both as a public field and through a getter, with no setter.
 */
package com.elrimex.liangyuan.result;

public class UserConfirmqxResult {

    /**
     * q_updatetime : 1536478856
     */

    public String q_updatetime;

    public String getQ_updatetime() {
        return q_updatetime;
    }
}
