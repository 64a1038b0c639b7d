/*
 * Parcelable holder for a single number string, so it can be passed through Android Parcels.
 */
package com.elrimex.liangyuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeFriend implements Parcelable {

    public String number;

    public static final Creator<DeFriend> CREATOR = new Creator<DeFriend>() {
        @Override
        public DeFriend createFromParcel(Parcel source) {
            return new DeFriend(source);
        }

        @Override
        public DeFriend[] newArray(int size) {
            return new DeFriend[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.number);
    }

    public DeFriend() {
    }

    protected DeFriend(Parcel in) {
        this.number = in.readString();
    }
}
