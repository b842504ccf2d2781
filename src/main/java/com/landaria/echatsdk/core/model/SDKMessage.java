/*
 * An immutable pair of a message type and its content that can be passed between components as a
 * Parcelable. writeToParcel writes the int and then the string, and the Parcel constructor,
 * reached through CREATOR, reads them back.
 */
package com.landaria.echatsdk.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message the SDK hands to the host's subscribers: its type (a bit of the subscription mask)
 * and its content.
 */
public class SDKMessage implements Parcelable {
    private final int msgType;
    private final String content;

    public SDKMessage(int msgType, String content) {
        this.msgType = msgType;
        this.content = content;
    }

    /**
     * Must read the fields in the same order writeToParcel writes them; swapping them would
     * misread the parcel.
     */
    protected SDKMessage(Parcel in) {
        msgType = in.readInt();
        content = in.readString();
    }

    public int getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msgType);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SDKMessage> CREATOR = new Creator<SDKMessage>() {
        @Override
        public SDKMessage createFromParcel(Parcel in) {
            return new SDKMessage(in);
        }

        @Override
        public SDKMessage[] newArray(int size) {
            return new SDKMessage[size];
        }
    };
}
