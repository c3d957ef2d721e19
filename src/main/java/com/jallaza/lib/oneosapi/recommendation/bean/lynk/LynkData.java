/*
 * Holds one recommendation record made of strings, two nullable Long values and a nested
 * LynkContentBean, and moves it between Android components as a Parcel. writeToParcel flattens the
 * fields and the protected constructor rebuilds them by reading in exactly the same order. CREATOR
 * is the hook the framework calls to reach that constructor. The getters and setters are plain
 * field accessors with no checks, so any field may be null.
 */
package com.jallaza.lib.oneosapi.recommendation.bean.lynk;

import android.os.Parcel;
import android.os.Parcelable;

public class LynkData implements Parcelable {

    private String type;
    private String messageId;
    /**
     * Nullable, so the parcel stores a presence byte before the value instead of a bare long.
     */
    private Long push;
    private Long expiration;
    private String resourcesType;
    private String buttonName;
    private LynkContentBean cpspContent;
    private String deliveryPosition;
    private String cardType;

    public LynkData() {
    }

    /**
     * Reads strictly in write order: two strings, flag and long for push, flag and long for
     * expiration, two strings, the nested parcelable, then two strings; moving or dropping one
     * read shifts every later field.
     */
    protected LynkData(Parcel in) {
        type = in.readString();
        messageId = in.readString();
        // A flag of 0 means the writer stored no long after it, so calling readLong here would
        // consume the next field's bytes.
        if (in.readByte() == 0) {
            push = null;
        } else {
            push = in.readLong();
        }
        if (in.readByte() == 0) {
            expiration = null;
        } else {
            expiration = in.readLong();
        }
        resourcesType = in.readString();
        buttonName = in.readString();
        // The content class's loader is passed so the nested object's creator can be found when
        // unmarshalling.
        cpspContent = in.readParcelable(LynkContentBean.class.getClassLoader());
        deliveryPosition = in.readString();
        cardType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(messageId);
        // Example: a null push writes only byte 0, while push 5 writes byte 1 and then long 5.
        if (push == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(push);
        }
        if (expiration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(expiration);
        }
        dest.writeString(resourcesType);
        dest.writeString(buttonName);
        // The incoming flags are passed on to the nested object unchanged.
        dest.writeParcelable(cpspContent, flags);
        dest.writeString(deliveryPosition);
        dest.writeString(cardType);
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the contents.
        return 0;
    }

    /**
     * The Parcelable contract requires this static field; createFromParcel delegates to the
     * reading constructor, and newArray allocates typed arrays.
     */
    public static final Creator<LynkData> CREATOR = new Creator<LynkData>() {
        @Override
        public LynkData createFromParcel(Parcel in) {
            return new LynkData(in);
        }

        @Override
        public LynkData[] newArray(int size) {
            return new LynkData[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Long getPush() {
        return push;
    }

    public void setPush(Long push) {
        this.push = push;
    }

    public Long getExpiration() {
        return expiration;
    }

    public void setExpiration(Long expiration) {
        this.expiration = expiration;
    }

    public String getResourcesType() {
        return resourcesType;
    }

    public void setResourcesType(String resourcesType) {
        this.resourcesType = resourcesType;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public LynkContentBean getCpspContent() {
        return cpspContent;
    }

    public void setCpspContent(LynkContentBean cpspContent) {
        this.cpspContent = cpspContent;
    }

    public String getDeliveryPosition() {
        return deliveryPosition;
    }

    public void setDeliveryPosition(String deliveryPosition) {
        this.deliveryPosition = deliveryPosition;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    @Override
    public String toString() {
        return "SohuData{" +
                "type='" + type + '\'' +
                ", messageId='" + messageId + '\'' +
                ", push=" + push +
                ", expiration=" + expiration +
                ", resourcesType='" + resourcesType + '\'' +
                ", buttonName='" + buttonName + '\'' +
                ", cpspContent=" + cpspContent +
                ", deliveryPosition='" + deliveryPosition + '\'' +
                ", cardType='" + cardType + '\'' +
                '}';
    }
}
