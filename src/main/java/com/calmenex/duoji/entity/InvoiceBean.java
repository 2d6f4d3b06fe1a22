/*
 * Mutable invoice details, four strings and an int type, that can be moved through an Android
 * Parcel. The protected constructor must read title, phone, email, code and type in the same order
 * writeToParcel writes them, and CREATOR is what the platform uses to rebuild single instances and
 * arrays.
 */
package com.calmenex.duoji.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceBean implements Parcelable {
    private String title;
    private String phone;
    private String email;
    private String code;
    private int type;

    public InvoiceBean() {
    }

    /**
     * Reordering these reads without changing writeToParcel to match would put, for example, the
     * email into phone.
     */
    protected InvoiceBean(Parcel in) {
        title = in.readString();
        phone = in.readString();
        email = in.readString();
        code = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(code);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR, so it must keep that name and stay public
     * static final.
     */
    public static final Creator<InvoiceBean> CREATOR = new Creator<InvoiceBean>() {
        @Override
        public InvoiceBean createFromParcel(Parcel in) {
            return new InvoiceBean(in);
        }

        @Override
        public InvoiceBean[] newArray(int size) {
            return new InvoiceBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
