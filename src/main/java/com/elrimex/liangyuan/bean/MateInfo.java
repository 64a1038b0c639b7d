/*
 * Profile record with public String fields and read-only getters. Most getters return one field
 * directly, but two build a place string from three parts. getPlace joins c_name, c_cityname and
 * c_quyuname, and getNativePlace joins the three household fields by the same rule.
 */
package com.elrimex.liangyuan.bean;

public class MateInfo {
    public String um_expect_time;
    public String um_nation;
    public String um_wine;
    public String um_occupation;
    public String um_height;
    public String um_weight;
    public String um_income;
    public String um_faith;
    public String um_age;
    public String um_marriage;
    public String um_smoke;
    public String um_children;
    public String um_speak;
    /**
     * um_occupation and um_home_rand have no getter and are read only as public fields.
     */
    public String um_home_rand;

    /**
     * Reads um_speak, despite the different getter name.
     */
    public String getSay() {
        return um_speak;
    }

    public String getAge() {
        return um_age;
    }

    public String getIncome() {
        return um_income;
    }

    public String c_cityname;
    public String c_name;
    public String c_quyuname;
    /**
     * Adds each of the first two parts with a "·" after it only when it is non-null and non-empty.
     * It adds the last part whenever it is non-null. Examples: "A","B","C" gives "A·B·C"; an empty
     * city gives "A·C"; a null last part gives "A·B·"; all null gives "".
     */
    public String getPlace() {
        String result = "";

        if (c_name != null && !c_name.equals("")) {
            result = result + c_name + "·";
        }

        if (c_cityname != null && !c_cityname.equals("")) {
            result += c_cityname + "·";
        }

        // Only null is checked here, so an empty last part adds nothing and leaves the result
        // ending in "·".
        if (c_quyuname != null) {
            result += c_quyuname;
        }

        return result;
    }

    public String getHeight() {
        return um_height;
    }

    public String getWeight() {
        return um_weight;
    }

    public String getExpect() {
        return um_expect_time;
    }

    public String householdprovincename;
    public String householdcityname;
    public String householdquyu;
    /**
     * Uses the same rule as getPlace: province "P", city empty and quyu "Q" gives "P·Q".
     */
    public String getNativePlace() {
        String result = "";

        if (householdprovincename != null && !householdprovincename.equals("")) {
            result = result + householdprovincename + "·";
        }

        if (householdcityname != null && !householdcityname.equals("")) {
            result += householdcityname + "·";
        }

        if (householdquyu != null) {
            result += householdquyu;
        }

        return result;
    }

    public String getNation() {
        return um_nation;
    }

    public String getFaith() {
        return um_faith;
    }

    public String getWine() {
        return um_wine;
    }

    public String getSmoke() {
        return um_smoke;
    }

    public String getMarriage() {
        return um_marriage;
    }

    public String getChild() {
        return um_children;
    }
}
