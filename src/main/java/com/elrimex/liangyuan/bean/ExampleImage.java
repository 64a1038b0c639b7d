/*
 * Pairs an example image address with its name, both read through getters.
 */
package com.elrimex.liangyuan.bean;

public class ExampleImage {

    public String ap_img;
    public String ap_name;

    public String getImage() {
        return ap_img;
    }

    public String getName() {
        return ap_name;
    }

}
