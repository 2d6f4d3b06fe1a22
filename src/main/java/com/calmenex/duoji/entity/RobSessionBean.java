/*
 * Carries one rob session's schedule data and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the fields into a Parcel, and the protected Parcel
 * constructor reads them back in the same sequence. CREATOR is the hook the platform uses to call
 * that constructor and to allocate arrays. The two sequences must stay in step: adding, removing
 * or reordering a field in one without the other shifts every later read and corrupts the rebuilt
 * object.
 */
package com.calmenex.duoji.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RobSessionBean implements Parcelable {

    private int nextRobSession;
    private int robSession;
    private String robDate;
    private String robSessionDisplay;
    private boolean opt;
    private boolean isInRob;
    private String robSessionName;
    /**
     * Boxed Long, so it can be null, which is why it is parceled with writeValue and readValue
     * rather than writeLong.
     */
    private Long countDown;
    private boolean isCurrentDay;

    public int getNextRobSession() {
        return nextRobSession;
    }

    public void setNextRobSession(int nextRobSession) {
        this.nextRobSession = nextRobSession;
    }

    public String getRobSessionName() {
        return robSessionName;
    }

    public void setRobSessionName(String robSessionName) {
        this.robSessionName = robSessionName;
    }

    public boolean isInRob() {
        return isInRob;
    }

    public void setInRob(boolean inRob) {
        isInRob = inRob;
    }

    public Long getCountDown() {
        return countDown;
    }

    public void setCountDown(Long countDown) {
        this.countDown = countDown;
    }

    public boolean isCurrentDay() {
        return isCurrentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        isCurrentDay = currentDay;
    }

    public int getRobSession() {
        return robSession;
    }

    public void setRobSession(int robSession) {
        this.robSession = robSession;
    }

    public String getRobDate() {
        return robDate;
    }

    public void setRobDate(String robDate) {
        this.robDate = robDate;
    }

    public boolean isOpt() {
        return opt;
    }

    public void setOpt(boolean opt) {
        this.opt = opt;
    }

    /**
     * This pair reads and writes the same field as isInRob and setInRob, so either pair may be
     * used and both see one value.
     */
    public boolean isIsInRob() {
        return isInRob;
    }

    public void setIsInRob(boolean isInRob) {
        this.isInRob = isInRob;
    }

    public String getRobSessionDisplay() {
        return robSessionDisplay;
    }

    public void setRobSessionDisplay(String robSessionDisplay) {
        this.robSessionDisplay = robSessionDisplay;
    }

    /**
     * Empty constructor for building an instance by hand and filling it with setters; the Parcel
     * constructor below is the other way in.
     */
    public RobSessionBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the flattened content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here, not the declaration order, defines the format: robSession comes
        // before nextRobSession, and the Parcel constructor must read them the same way.
        dest.writeInt(this.robSession);
        dest.writeInt(this.nextRobSession);
        dest.writeString(this.robDate);
        dest.writeString(this.robSessionDisplay);
        dest.writeString(this.robSessionName);
        // Each boolean goes out as one byte, 1 for true and 0 for false, in the order opt,
        // isCurrentDay, isInRob.
        dest.writeByte(this.opt ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCurrentDay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInRob ? (byte) 1 : (byte) 0);
        // writeValue tags the value with its type, so a null countDown round-trips as null and a
        // set value comes back as an equal Long.
        dest.writeValue(this.countDown);
    }

    protected RobSessionBean(Parcel in) {
        this.robSession = in.readInt();
        this.nextRobSession = in.readInt();
        this.robDate = in.readString();
        this.robSessionDisplay = in.readString();
        this.robSessionName = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 or 0 written above.
        this.opt = in.readByte() != 0;
        this.isCurrentDay = in.readByte() != 0;
        this.isInRob = in.readByte() != 0;
        // The cast holds because writeToParcel only ever writes null or a Long in this slot.
        this.countDown = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Must be a public static final field named CREATOR for the platform to find it when
     * unparceling.
     */
    public static final Creator<RobSessionBean> CREATOR = new Creator<RobSessionBean>() {
        @Override
        public RobSessionBean createFromParcel(Parcel source) {
            return new RobSessionBean(source);
        }

        @Override
        public RobSessionBean[] newArray(int size) {
            return new RobSessionBean[size];
        }
    };
}
