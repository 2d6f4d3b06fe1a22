/*
 * A Parcelable holder for a title, content, an int shareId, a targetUrl and an imageUrl, so it can
 * be placed in an Android Intent or Bundle. writeToParcel and the Parcel constructor must handle
 * the five fields in the same order and with the same types. CREATOR is the static hook the
 * framework calls to rebuild instances.
 */
package com.calmenex.duoji.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareBean implements Parcelable {
    private String title;
    private String content;
    private int shareId;
    private String targetUrl;
    private String imageUrl;

    public ShareBean() {
    }

    /**
     * Reads in the order writeToParcel writes: string, string, int, string, string. Adding or
     * reordering a field on one side without the other shifts every later read.
     */
    protected ShareBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        shareId = in.readInt();
        targetUrl = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(shareId);
        dest.writeString(targetUrl);
        dest.writeString(imageUrl);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name when unparcelling, so it must keep the name
     * CREATOR.
     */
    public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
        @Override
        public ShareBean createFromParcel(Parcel in) {
            return new ShareBean(in);
        }

        @Override
        public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
