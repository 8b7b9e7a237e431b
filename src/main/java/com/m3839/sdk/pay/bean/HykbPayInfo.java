package com.m3839.sdk.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Order data handed across a Parcel; money and server are plain ints, so no null state exists for
 * them.
 */
public class HykbPayInfo implements Parcelable {
    // 商品名称
    public String goodsName;
    // 商品价格
    public int money;
    // 区服ID
    public int server;
    // CP商户订单ID
    public String cpOrderId;
    public String ext;

    public HykbPayInfo() {
    }

    @Override
    public String toString() {
        return "HykbPayInfo{"
                + "goodsName='"
                + goodsName
                + '\''
                + ", money="
                + money
                + ", server="
                + server
                + ", cpOrderId='"
                + cpOrderId
                + '\''
                + ", ext='"
                + ext
                + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here; Parcel writes a null marker and readString returns null
        // on the other side.
        dest.writeString(goodsName);
        dest.writeInt(money);
        dest.writeInt(server);
        dest.writeString(cpOrderId);
        dest.writeString(ext);
    }

    public static final Creator<HykbPayInfo> CREATOR =
            new Creator<HykbPayInfo>() {
                @Override
                public HykbPayInfo createFromParcel(Parcel in) {
                    return new HykbPayInfo(in);
                }

                @Override
                public HykbPayInfo[] newArray(int size) {
                    return new HykbPayInfo[size];
                }
            };

    /**
     * Fields are read in exactly the order writeToParcel writes them: name, money, server, order
     * ID, ext. Reordering either side without the other corrupts every field after the change.
     */
    public HykbPayInfo(Parcel in) {
        goodsName = in.readString();
        money = in.readInt();
        server = in.readInt();
        cpOrderId = in.readString();
        ext = in.readString();
    }
}
