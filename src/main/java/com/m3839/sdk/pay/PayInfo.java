/*
 * Holds one payment order (goods name, whole-number price, server ID, merchant order ID and a free
 * ext string) and carries it across Android Parcel boundaries. writeToParcel flattens the fields
 * and CREATOR rebuilds them through the Parcel constructor, and the pay dialogs read these fields
 * for display and pass the object along with results.
 */
package com.m3839.sdk.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class PayInfo implements Parcelable {
    // 商品名称
    public String goodsName;
    // 商品价格
    public int money;
    // 区服ID
    public int server;
    // CP商户订单ID
    public String cpOrderId;
    public String ext;

    public PayInfo() {
    }

    @Override
    public String toString() {
        return "PayInfo{"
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
        dest.writeString(goodsName);
        dest.writeInt(money);
        dest.writeInt(server);
        dest.writeString(cpOrderId);
        dest.writeString(ext);
    }

    public static final Creator<PayInfo> CREATOR =
            new Creator<PayInfo>() {
                @Override
                public PayInfo createFromParcel(Parcel in) {
                    return new PayInfo(in);
                }

                @Override
                public PayInfo[] newArray(int size) {
                    return new PayInfo[size];
                }
            };

    public PayInfo(Parcel in) {
        goodsName = in.readString();
        money = in.readInt();
        server = in.readInt();
        cpOrderId = in.readString();
        ext = in.readString();
    }
}
