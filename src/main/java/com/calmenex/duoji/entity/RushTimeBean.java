/*
 * Describes a rush time slot with a list of IndexRushDataBean items; both classes are Parcelable,
 * so a slot and its items can be passed between Android components together.
 * RushTimeBean.writeToParcel writes its scalar fields and then the list, and writeList writes each
 * item, which for a Parcelable calls IndexRushDataBean.writeToParcel. Unparceling runs the reverse
 * path through each class's protected Parcel constructor via its CREATOR. In each class the write
 * and read sequences must match field for field.
 */
package com.calmenex.duoji.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RushTimeBean implements Parcelable {
    private int id;
    private String sname;
    private String stitle;
    /**
     * A primitive long, so it is 0 when unset; it is parceled with writeLong right after stitle.
     */
    private long time;
    private String zname;
    private String ztitle;
    /**
     * May be null until setList is called. After a round trip through a Parcel it is never null,
     * because the reading constructor always supplies a new ArrayList.
     */
    private List<IndexRushDataBean> list;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getZname() {
        return zname;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public String getZtitle() {
        return ztitle;
    }

    public void setZtitle(String ztitle) {
        this.ztitle = ztitle;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this bean's
     * list.
     */
    public List<IndexRushDataBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list by reference rather than copying it.
     */
    public void setList(List<IndexRushDataBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.sname);
        dest.writeString(this.stitle);
        dest.writeLong(this.time);
        dest.writeString(this.zname);
        dest.writeString(this.ztitle);
        // writeList handles the whole list, including a null one, and writes each element with its
        // type so it can be rebuilt later.
        dest.writeList(this.list);
    }

    public RushTimeBean() {
    }

    protected RushTimeBean(Parcel in) {
        this.id = in.readInt();
        this.sname = in.readString();
        this.stitle = in.readString();
        this.time = in.readLong();
        this.zname = in.readString();
        this.ztitle = in.readString();
        // A fresh list is created first because readList appends into the list it is given rather
        // than returning one. The class loader argument lets the platform find IndexRushDataBean
        // when it rebuilds the elements.
        this.list = new ArrayList<IndexRushDataBean>();
        in.readList(this.list, IndexRushDataBean.class.getClassLoader());
    }

    public static final Creator<RushTimeBean> CREATOR = new Creator<RushTimeBean>() {
        @Override
        public RushTimeBean createFromParcel(Parcel source) {
            return new RushTimeBean(source);
        }

        @Override
        public RushTimeBean[] newArray(int size) {
            return new RushTimeBean[size];
        }
    };

    @Override
    public String toString() {
        // Renders every field for logging. The list part relies on each IndexRushDataBean's own
        // toString, and a null list prints as null.
        return "RushTimeBean{" +
                "id=" + id +
                ", sname='" + sname + '\'' +
                ", stitle='" + stitle + '\'' +
                ", time='" + time + '\'' +
                ", zname='" + zname + '\'' +
                ", ztitle='" + ztitle + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * Static nested and Parcelable on its own, so items can also be parceled without a slot.
     */
    public static class IndexRushDataBean implements Parcelable {
        private String cover;
        private String name;
        private String number;
        /**
         * pid and price are Strings, unlike the numeric ids and prices in the other beans here, so
         * any numeric use needs parsing by the caller.
         */
        private String pid;
        private String price;
        private int status;
        private String tagDiscount;
        private String tagType;
        /**
         * progress is a String here, while RobResponsesBean keeps its progress as an int.
         */
        private String progress;

        @Override
        public String toString() {
            return "IndexRushDataBean{" +
                    "cover='" + cover + '\'' +
                    ", name='" + name + '\'' +
                    ", number='" + number + '\'' +
                    ", pid='" + pid + '\'' +
                    ", price='" + price + '\'' +
                    ", status='" + status + '\'' +
                    ", tagDiscount='" + tagDiscount + '\'' +
                    ", tagType='" + tagType + '\'' +
                    ", progress='" + progress + '\'' +
                    '}';
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTagDiscount() {
            return tagDiscount;
        }

        public void setTagDiscount(String tagDiscount) {
            this.tagDiscount = tagDiscount;
        }

        public String getTagType() {
            return tagType;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }

        /**
         * Public empty constructor for hand-built items; unparceling goes through the protected
         * constructor below instead.
         */
        public IndexRushDataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order written here must be mirrored exactly by the reading constructor.
            // status is the only int among the Strings, so moving it shifts every later read.
            dest.writeString(this.cover);
            dest.writeString(this.name);
            dest.writeString(this.number);
            dest.writeString(this.pid);
            dest.writeString(this.price);
            dest.writeInt(this.status);
            dest.writeString(this.tagDiscount);
            dest.writeString(this.tagType);
            dest.writeString(this.progress);
        }

        protected IndexRushDataBean(Parcel in) {
            this.cover = in.readString();
            this.name = in.readString();
            this.number = in.readString();
            this.pid = in.readString();
            this.price = in.readString();
            this.status = in.readInt();
            this.tagDiscount = in.readString();
            this.tagType = in.readString();
            this.progress = in.readString();
        }

        /**
         * readList uses this to rebuild each item, so it must stay public static final and be
         * named CREATOR.
         */
        public static final Creator<IndexRushDataBean> CREATOR = new Creator<IndexRushDataBean>() {
            @Override
            public IndexRushDataBean createFromParcel(Parcel source) {
                return new IndexRushDataBean(source);
            }

            @Override
            public IndexRushDataBean[] newArray(int size) {
                return new IndexRushDataBean[size];
            }
        };
    }
}
