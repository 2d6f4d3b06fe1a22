/*
 * Holds one spike time entry as a Parcelable so it can be passed between Android components.
 * writeToParcel writes price first and then the String and long fields. When CREATOR rebuilds an
 * instance, the protected Parcel constructor reads them back in the same order.
 */
package com.calmenex.duoji.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 秒杀时间类
 */
public class Spike implements Parcelable {
    //            "flag":"2" 0:马上抢X x元抢  1:下次预告  2:抢购中  3:已结束
    private Double price;
    /**
     * status and flag are separate String fields; neither is checked or converted here, so any
     * code values stay as text.
     */
    private String status;
    private long time;
    private String title;
    private String flag;
    /**
     * rlimit, scount and ucount hold counts as Strings, so arithmetic on them needs parsing by the
     * caller.
     */
    private String rlimit;
    private String scount;
    private String ucount;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getRlimit() {
        return rlimit;
    }

    public void setRlimit(String rlimit) {
        this.rlimit = rlimit;
    }

    public String getScount() {
        return scount;
    }

    public void setScount(String scount) {
        this.scount = scount;
    }

    public String getUcount() {
        return ucount;
    }

    public void setUcount(String ucount) {
        this.ucount = ucount;
    }

    /**
     * Static accessor that returns the same CREATOR object as the field below.
     */
    public static Creator<Spike> getCREATOR() {
        return CREATOR;
    }

    /**
     * A boxed Double that may be null; unboxing it into a double while it is null throws
     * NullPointerException.
     */
    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Renders each field for logging; a null price prints as null.
        return "Spike{" +
                "price=" + price +
                ", status='" + status + '\'' +
                ", time=" + time +
                ", title='" + title + '\'' +
                ", flag='" + flag + '\'' +
                ", rlimit='" + rlimit + '\'' +
                ", scount='" + scount + '\'' +
                ", ucount='" + ucount + '\'' +
                '}';
    }

    public Spike() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // price uses writeValue so that a null Double survives the trip. The other fields use
        // typed writes, and writeString also accepts null.
        dest.writeValue(this.price);
        dest.writeString(this.status);
        dest.writeLong(this.time);
        dest.writeString(this.title);
        dest.writeString(this.flag);
        dest.writeString(this.rlimit);
        dest.writeString(this.scount);
        dest.writeString(this.ucount);
    }

    protected Spike(Parcel in) {
        // The cast holds because only null or a Double is written in this slot.
        this.price = (Double) in.readValue(Double.class.getClassLoader());
        this.status = in.readString();
        this.time = in.readLong();
        this.title = in.readString();
        this.flag = in.readString();
        this.rlimit = in.readString();
        this.scount = in.readString();
        this.ucount = in.readString();
    }

    public static final Creator<Spike> CREATOR = new Creator<Spike>() {
        @Override
        public Spike createFromParcel(Parcel source) {
            return new Spike(source);
        }

        @Override
        public Spike[] newArray(int size) {
            return new Spike[size];
        }
    };
}
