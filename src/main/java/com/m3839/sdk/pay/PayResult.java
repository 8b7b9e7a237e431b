/*
 * Parcelable result of one pay, holding the code, message, PayInfo paid for and two extra strings.
 * writeToParcel and the Parcel constructor must keep the same field order, because a Parcel is
 * read back in the order it was written.
 */
package com.m3839.sdk.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class PayResult implements Parcelable {
    public int code;
    public String message;
    public PayInfo payInfo;
    public String extra;
    public String extra2;

    public PayResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeParcelable(payInfo, flags);
        dest.writeString(extra);
        dest.writeString(extra2);
    }

    public PayResult(Parcel in) {
        code = in.readInt();
        message = in.readString();
        // PayInfo's class loader lets the nested Parcelable be rebuilt; a null payInfo written
        // above reads back as null.
        payInfo = in.readParcelable(PayInfo.class.getClassLoader());
        extra = in.readString();
        extra2 = in.readString();
    }

    /**
     * Android uses this creator to rebuild PayResult objects and arrays from a Parcel.
     */
    public static final Creator<PayResult> CREATOR = new Creator<PayResult>() {
        @Override
        public PayResult createFromParcel(Parcel in) {
            return new PayResult(in);
        }

        @Override
        public PayResult[] newArray(int size) {
            return new PayResult[size];
        }
    };

}
