/*
 * Holds contact values (u_vx, u_qq, u_mobile) and three u_is flags, all as Strings.
 */
package com.elrimex.liangyuan.result;

public class GiftYXContactResult {

    /**
     * u_qq :
     * u_istel :
     * u_isvx : 1
     * u_isqq :
     */

    private String u_vx;
    /**
     * u_vx and u_mobile do not appear in the sample and stay null unless they are set.
     */
    private String u_qq;
    private String u_mobile;
    /**
     * The u_is flags are text, not booleans. The sample has "1" for u_isvx and empty strings for
     * the others, so compare against the string "1"; empty and null values both fall outside it.
     */
    private String u_istel;
    private String u_isvx;
    private String u_isqq;


    public String getU_vx() {
        return u_vx;
    }

    public void setU_vx(String u_vx) {
        this.u_vx = u_vx;
    }

    public String getU_qq() {
        return u_qq;
    }

    public void setU_qq(String u_qq) {
        this.u_qq = u_qq;
    }

    public String getU_mobile() {
        return u_mobile;
    }

    public void setU_mobile(String u_mobile) {
        this.u_mobile = u_mobile;
    }

    public String getU_istel() {
        return u_istel;
    }

    public void setU_istel(String u_istel) {
        this.u_istel = u_istel;
    }

    public String getU_isvx() {
        return u_isvx;
    }

    public void setU_isvx(String u_isvx) {
        this.u_isvx = u_isvx;
    }

    public String getU_isqq() {
        return u_isqq;
    }

    public void setU_isqq(String u_isqq) {
        this.u_isqq = u_isqq;
    }
}
