/*
 * Describes one user entry as a flat bean of String fields: a g_id, the user's own u_id, and
 * profile data such as name, photo, age, height, income, constellation, zodiac sign and city.
 */
package com.elrimex.liangyuan.result;

public class MyConcernResult {

    /**
     * g_id and u_id are separate fields. Neither is checked here, so either can be null if the
     * source leaves it out.
     */
    private String g_id;
    private String u_id;
    private String u_name;
    private String u_photo;
    /**
     * Age, height and income are Strings, so numeric sorting or comparison needs a parse that
     * copes with empty values.
     */
    private String u_age;
    private String u_height;
    private String u_income;
    private String u_constellation;
    private String u_zodiac_sign;
    private String u_city;

    /**
     * The accessors are in a different order from the fields. Each getter and setter only reads or
     * writes its own field, with no checks.
     */
    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getU_photo() {
        return u_photo;
    }

    public void setU_photo(String u_photo) {
        this.u_photo = u_photo;
    }

    public String getU_age() {
        return u_age;
    }

    public void setU_age(String u_age) {
        this.u_age = u_age;
    }

    public String getU_height() {
        return u_height;
    }

    public void setU_height(String u_height) {
        this.u_height = u_height;
    }

    public String getU_income() {
        return u_income;
    }

    public void setU_income(String u_income) {
        this.u_income = u_income;
    }

    public String getU_constellation() {
        return u_constellation;
    }

    public void setU_constellation(String u_constellation) {
        this.u_constellation = u_constellation;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getU_zodiac_sign() {
        return u_zodiac_sign;
    }

    public void setU_zodiac_sign(String u_zodiac_sign) {
        this.u_zodiac_sign = u_zodiac_sign;
    }

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public String getU_city() {
        return u_city;
    }

    public void setU_city(String u_city) {
        this.u_city = u_city;
    }
}
