/*
 * Holds one community post (cover, title, content, author, status, like and collect state and
 * counts, and cover dimensions). It implements Parcelable so a post can be handed between Android
 * components. The Parcel constructor and writeToParcel must walk the same sixteen fields in the
 * same order, because a Parcel stores values by position, not by name.
 */
package com.calmenex.duoji.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityBean implements Parcelable {
    private String coverPic;
    private String title;
    private String content;
    private String avastar;
    /**
     * status is a String here, not an int as in several other beans, and this class gives its
     * values no meaning.
     */
    private String status;
    private int id;
    private int collectNum;
    /**
     * width and height are ints kept beside the String coverSize, and this class does not derive
     * one from the other.
     */
    private int width;
    private int subtype;
    private int height;
    private String nickName;
    private boolean collect;
    private String coverSize;
    private boolean likeCommunity;
    private int likeCount;
    private String checkReason;

    public CommunityBean() {
    }

    /**
     * Reads in the order writeToParcel writes: five strings, five ints, nickName, the collect
     * byte, coverSize, the likeCommunity byte, likeCount and checkReason. A new field needs its
     * read and its write inserted at the same position, or every later value shifts.
     */
    protected CommunityBean(Parcel in) {
        coverPic = in.readString();
        title = in.readString();
        content = in.readString();
        avastar = in.readString();
        status = in.readString();
        id = in.readInt();
        collectNum = in.readInt();
        width = in.readInt();
        subtype = in.readInt();
        height = in.readInt();
        nickName = in.readString();
        // A boolean travels as one byte, and any nonzero byte reads back as true, so a written 1
        // restores true and a 0 restores false.
        collect = in.readByte() != 0;
        coverSize = in.readString();
        likeCommunity = in.readByte() != 0;
        likeCount = in.readInt();
        checkReason = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coverPic);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(avastar);
        dest.writeString(status);
        dest.writeInt(id);
        dest.writeInt(collectNum);
        dest.writeInt(width);
        dest.writeInt(subtype);
        dest.writeInt(height);
        dest.writeString(nickName);
        // Writes 1 for true and 0 for false, which the constructor's != 0 test turns back into the
        // flag.
        dest.writeByte(collect ? (byte) 1 : (byte) 0);
        dest.writeString(coverSize);
        dest.writeByte(likeCommunity ? (byte) 1 : (byte) 0);
        dest.writeInt(likeCount);
        dest.writeString(checkReason);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name to rebuild posts and arrays of posts, so
     * removing or renaming it makes unparceling fail at runtime.
     */
    public static final Creator<CommunityBean> CREATOR = new Creator<CommunityBean>() {
        @Override
        public CommunityBean createFromParcel(Parcel in) {
            return new CommunityBean(in);
        }

        @Override
        public CommunityBean[] newArray(int size) {
            return new CommunityBean[size];
        }
    };

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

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

    public String getAvastar() {
        return avastar;
    }

    public void setAvastar(String avastar) {
        this.avastar = avastar;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getCoverSize() {
        return coverSize;
    }

    public void setCoverSize(String coverSize) {
        this.coverSize = coverSize;
    }

    public boolean isLikeCommunity() {
        return likeCommunity;
    }

    public void setLikeCommunity(boolean likeCommunity) {
        this.likeCommunity = likeCommunity;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getCheckReason() {
        return checkReason;
    }

    public void setCheckReason(String checkReason) {
        this.checkReason = checkReason;
    }
}
