/*
 * Serializable search filter: a name, an stype and a list of InnerValue options. Each option pairs
 * a display name, vname, with a value, vvalue. InnerValue implements IPickerViewData by returning
 * vname, so a picker shows vname, and vvalue is never returned by that method.
 */
package com.elrimex.liangyuan.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class SearchItem implements Serializable{

    private String name;
    private String stype;
    private List<InnerValue> value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    /**
     * Returns the stored list reference itself, or null if it was never set.
     */
    public List<InnerValue> getValue() {
        return value;
    }

    public void setValue(List<InnerValue> value) {
        this.value = value;
    }

    /**
     * It must be Serializable too, because it sits in the value list of a Serializable SearchItem;
     * otherwise serializing an item with a non-empty list would fail.
     */
    public static class InnerValue implements Serializable,IPickerViewData {

        private String vname;
        private String vvalue;

        public String getVname() {
            return vname;
        }

        public void setVname(String vname) {
            this.vname = vname;
        }

        public String getVvalue() {
            return vvalue;
        }

        public void setVvalue(String vvalue) {
            this.vvalue = vvalue;
        }

        @Override
        public String getPickerViewText() {
            return vname;
        }
    }
}
