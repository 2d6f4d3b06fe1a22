/*
 * Holds the state of one image in an edit flow: three image address strings, a real and a shown
 * resolution, sort, effect count, id and a list of tag groups. It implements Parcelable so it can
 * be written into a parcel alone or inside the list wrappers EditImageData and
 * EditImageResultParam, which rebuild each element through CREATOR. Setters store values without
 * checks.
 */
package com.calmenex.duoji.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EditImageBean implements Parcelable {
    /**
     * 图片地址
     */
    private String imageUrl;
    private String newImageUrl;

    private String netImageUrl;//网络图片Url

    public String getNetImageUrl() {
        return netImageUrl;
    }

    public void setNetImageUrl(String netImageUrl) {
        this.netImageUrl = netImageUrl;
    }

    /**
     * 图片真实分辨率
     */
    private int imageRealWidht=720;
    private int imageRealHight=1280;
    /**
     * 图片展示分辨率
     */
    private int imageShowWidht=0;
    private int imageShowHight=0;
    private int sort=1000;


    public int getEffectNum() {
        return effectNum;
    }

    public void setEffectNum(int effectNum) {
        this.effectNum = effectNum;
    }

    private int id;
    private int effectNum=0;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 添加标签数据组
     */
    private List<TagGroupModel> tagGroup;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<TagGroupModel> getTagGroup() {
        return tagGroup;
    }

    public void setTagGroup(List<TagGroupModel> tagGroup) {
        this.tagGroup = tagGroup;
    }

    public String getNewImageUrl() {
        return newImageUrl;
    }

    public void setNewImageUrl(String newImageUrl) {
        this.newImageUrl = newImageUrl;
    }

    public int getImageShowWidht() {
        return imageShowWidht;
    }

    public void setImageShowWidht(int imageShowWidht) {
        this.imageShowWidht = imageShowWidht;
    }

    public int getImageShowHight() {
        return imageShowHight;
    }

    public void setImageShowHight(int imageShowHight) {
        this.imageShowHight = imageShowHight;
    }

    public int getImageRealWidht() {
        return imageRealWidht;
    }

    public void setImageRealWidht(int imageRealWidht) {
        this.imageRealWidht = imageRealWidht;
        // Besides storing the value, prints it to standard output on every call, as
        // setImageRealHight also does.
        System.out.println("---imageRealWidht-----"+imageRealWidht);
    }

    public int getImageRealHight() {
        return imageRealHight;
    }

    public void setImageRealHight(int imageRealHight) {
        this.imageRealHight = imageRealHight;
        System.out.println("---setImageRealHight-----"+imageRealHight);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public EditImageBean() {
    }

    /**
     * Writes three strings, four sizes, the tag list, then sort, effectNum and id. The Parcel
     * constructor reads them back in the same order, so a field added or moved in one method must
     * be matched in the other, or every later field is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.newImageUrl);
        dest.writeString(this.netImageUrl);
        dest.writeInt(this.imageRealWidht);
        dest.writeInt(this.imageRealHight);
        dest.writeInt(this.imageShowWidht);
        dest.writeInt(this.imageShowHight);
        dest.writeList(this.tagGroup);
        dest.writeInt(this.sort);
        dest.writeInt(this.effectNum);
        dest.writeInt(this.id);
    }

    protected EditImageBean(Parcel in) {
        this.imageUrl = in.readString();
        this.newImageUrl = in.readString();
        this.netImageUrl = in.readString();
        this.imageRealWidht = in.readInt();
        this.imageRealHight = in.readInt();
        this.imageShowWidht = in.readInt();
        this.imageShowHight = in.readInt();
        // The list is created here before readList fills it, so an unparcelled bean always has a
        // non-null tagGroup; TagGroupModel's class loader is passed so the elements can be
        // resolved.
        this.tagGroup = new ArrayList<TagGroupModel>();
        in.readList(this.tagGroup, TagGroupModel.class.getClassLoader());
        this.sort = in.readInt();
        this.effectNum = in.readInt();
        this.id = in.readInt();
    }

    public static final Parcelable.Creator<EditImageBean> CREATOR = new Parcelable.Creator<EditImageBean>() {
        @Override
        public EditImageBean createFromParcel(Parcel source) {
            return new EditImageBean(source);
        }

        @Override
        public EditImageBean[] newArray(int size) {
            return new EditImageBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
