/*
 * Pairs an ident flag, "1" in the sample, with a list of NewOmatching entries. ident is a String,
 * so compare it as text.
 */
package com.elrimex.liangyuan.result;

import com.elrimex.liangyuan.bean.NewOmatching;

import java.util.List;

public class NewOmatchingResult {


    /**
     * ident : 1
     */

    private String ident;
    private List<NewOmatching> lists;


    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public List<NewOmatching> getLists() {
        return lists;
    }

    public void setLists(List<NewOmatching> lists) {
        this.lists = lists;
    }

}
