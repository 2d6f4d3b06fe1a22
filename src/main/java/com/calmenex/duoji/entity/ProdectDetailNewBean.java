/*
 * Product detail record that Android can pass between components by flattening it into a Parcel
 * and rebuilding it. writeToParcel writes every field in one fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so the two lists
 * must stay in step. Strings and primitives use the typed Parcel calls, while object fields and
 * lists use writeValue/readValue, which store a type tag so that null and nested objects survive
 * the round trip. The three nested types follow the same pattern for property groups, the selected
 * stock entry and the display pictures, and they ride inside the parent's parcel. Apart from
 * parceling, the class is a mutable holder with no validation.
 */
package com.calmenex.duoji.entity;

import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Getters return stored references, not copies, so a caller that edits a returned list edits this
 * object's state.
 */
public class ProdectDetailNewBean implements Parcelable {
    private String productName;
    /**
     * Primitive double, so an unset value reads as 0.0; this differs from tagDiscount, which is
     * boxed and can be null.
     */
    private double carryPrice;
    private String productNumber;
    private Rebate rebate;
    private int status;
    private String articlesGlobal;
    private Spike spike;
    private String tagImg;
    private String productSubName;
    private int commentCount;
    /**
     * Written to the parcel as a single byte rather than as a boolean.
     */
    private boolean collect;
    private double price;
    private RepertorySelectBean repertorySelect;
    private String commentGood;
    private int priceType;
    private int tagType;
    private String videoUrl;
    private String couponCodeResponses;
    /**
     * Held as a List of the Parcelable ShowPicsBean, so writeValue can flatten each element
     * through its own writeToParcel.
     */
    private List<ShowPicsBean> showPics;
    private int buyedCount;
    private String articles;
    private String tax;
    private String videoTime;
    private String detail;
    /**
     * Each element is a named property group that holds its own child values, and each child
     * carries a name, an id and integer select/disabled fields.
     */
    private List<PropertyProductEntitiesBean> propertyProductEntities;
    /**
     * Boxed Double so that an absent value stays null; writeValue/readValue carry the null across
     * a parcel, which writeDouble could not.
     */
    private Double tagDiscount;

    /**
     * No-arg constructor for building an instance by hand; every object field starts as null and
     * every numeric field starts at 0.
     */
    public ProdectDetailNewBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; Parcel has no field names, so
     * adding, removing or reordering a field on only one side shifts every later read onto the
     * wrong bytes.
     */
    protected ProdectDetailNewBean(Parcel in) {
        productName = in.readString();
        carryPrice = in.readDouble();
        productNumber = in.readString();
        // Passing this class's loader lets readValue find the class recorded in the type tag when
        // it rebuilds the object.
        rebate = (Rebate) in.readValue(getClass().getClassLoader());
        status = in.readInt();
        articlesGlobal = in.readString();
        spike = (Spike) in.readValue(getClass().getClassLoader());
        tagImg = in.readString();
        productSubName = in.readString();
        commentCount = in.readInt();
        // Reverses the 1/0 byte written for collect: byte 1 becomes true and 0 becomes false, and
        // any other non-zero byte would also read as true.
        collect = in.readByte() != 0;
        price = in.readDouble();
        repertorySelect = (RepertorySelectBean) in.readValue(getClass().getClassLoader());
        commentGood = in.readString();
        priceType = in.readInt();
        tagType = in.readInt();
        videoUrl = in.readString();
        couponCodeResponses = in.readString();
        // readValue rebuilds the list from its stored tag and returns Object, so this cast is
        // unchecked; the element types come from what was written, not from the declared generic
        // type.
        showPics = (List<ShowPicsBean>) in.readValue(getClass().getClassLoader());
        buyedCount = in.readInt();
        articles = in.readString();
        tax = in.readString();
        videoTime = in.readString();
        detail = in.readString();
        propertyProductEntities = (List<PropertyProductEntitiesBean>) in.readValue(getClass().getClassLoader());
        // A null tagDiscount written by writeValue comes back as null here, and a value such as
        // 0.85 comes back as a Double 0.85.
        tagDiscount = (Double) in.readValue(getClass().getClassLoader());
    }

    /**
     * The write order here is the contract the Parcel constructor depends on; any new field must
     * be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productName);
        dest.writeDouble(carryPrice);
        dest.writeString(productNumber);
        dest.writeValue(rebate);
        dest.writeInt(status);
        dest.writeString(articlesGlobal);
        dest.writeValue(spike);
        dest.writeString(tagImg);
        dest.writeString(productSubName);
        dest.writeInt(commentCount);
        // Parcel is given a byte, so true is stored as 1 and false as 0; the constructor turns it
        // back with != 0.
        dest.writeByte(collect ? (byte) 1 : (byte) 0);
        dest.writeDouble(price);
        dest.writeValue(repertorySelect);
        dest.writeString(commentGood);
        dest.writeInt(priceType);
        dest.writeInt(tagType);
        dest.writeString(videoUrl);
        dest.writeString(couponCodeResponses);
        dest.writeValue(showPics);
        dest.writeInt(buyedCount);
        dest.writeString(articles);
        dest.writeString(tax);
        dest.writeString(videoTime);
        dest.writeString(detail);
        dest.writeValue(propertyProductEntities);
        // Written last, so it is also read last in the constructor.
        dest.writeValue(tagDiscount);
    }

    /**
     * Returning 0 declares that no file descriptors are embedded in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks for a public static final field named CREATOR to rebuild a Parcelable, so this
     * field must keep that exact name and modifiers.
     */
    public static final Creator<ProdectDetailNewBean> CREATOR = new Creator<ProdectDetailNewBean>() {
        @Override
        public ProdectDetailNewBean createFromParcel(Parcel in) {
            return new ProdectDetailNewBean(in);
        }

        @Override
        public ProdectDetailNewBean[] newArray(int size) {
            return new ProdectDetailNewBean[size];
        }
    };

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getCarryPrice() {
        return carryPrice;
    }

    public void setCarryPrice(double carryPrice) {
        this.carryPrice = carryPrice;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public Rebate getRebate() {
        return rebate;
    }

    public void setRebate(Rebate rebate) {
        this.rebate = rebate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getArticlesGlobal() {
        return articlesGlobal;
    }

    public void setArticlesGlobal(String articlesGlobal) {
        this.articlesGlobal = articlesGlobal;
    }

    public Spike getSpike() {
        return spike;
    }

    public void setSpike(Spike spike) {
        this.spike = spike;
    }

    public String getTagImg() {
        return tagImg;
    }

    public void setTagImg(String tagImg) {
        this.tagImg = tagImg;
    }

    public String getProductSubName() {
        return productSubName;
    }

    public void setProductSubName(String productSubName) {
        this.productSubName = productSubName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public RepertorySelectBean getRepertorySelect() {
        return repertorySelect;
    }

    public void setRepertorySelect(RepertorySelectBean repertorySelect) {
        this.repertorySelect = repertorySelect;
    }

    public String getCommentGood() {
        return commentGood;
    }

    public void setCommentGood(String commentGood) {
        this.commentGood = commentGood;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCouponCodeResponses() {
        return couponCodeResponses;
    }

    public void setCouponCodeResponses(String couponCodeResponses) {
        this.couponCodeResponses = couponCodeResponses;
    }

    public List<ShowPicsBean> getShowPics() {
        return showPics;
    }

    public void setShowPics(List<ShowPicsBean> showPics) {
        this.showPics = showPics;
    }

    public int getBuyedCount() {
        return buyedCount;
    }

    public void setBuyedCount(int buyedCount) {
        this.buyedCount = buyedCount;
    }

    public String getArticles() {
        return articles;
    }

    public void setArticles(String articles) {
        this.articles = articles;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public List<PropertyProductEntitiesBean> getPropertyProductEntities() {
        return propertyProductEntities;
    }

    public void setPropertyProductEntities(List<PropertyProductEntitiesBean> propertyProductEntities) {
        this.propertyProductEntities = propertyProductEntities;
    }

    public Double getTagDiscount() {
        return tagDiscount;
    }

    public void setTagDiscount(Double tagDiscount) {
        this.tagDiscount = tagDiscount;
    }

    /**
     * A named property group with its child values; it is parceled on its own terms when the
     * parent writes propertyProductEntities with writeValue.
     */
    public static class PropertyProductEntitiesBean implements Parcelable {
        private List<ProdectDetailNewBean.PropertyProductEntitiesBean.ChildValuesBean> childValues;
        private String name;

        public PropertyProductEntitiesBean() {
        }

        /**
         * Read order, childValues first and then name, matches writeToParcel below.
         */
        protected PropertyProductEntitiesBean(Parcel in) {
            childValues = (List<ProdectDetailNewBean.PropertyProductEntitiesBean.ChildValuesBean>) in.readValue(getClass().getClassLoader());
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The child list goes through writeValue, so each ChildValuesBean inside is flattened
            // by its own writeToParcel.
            dest.writeValue(childValues);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PropertyProductEntitiesBean> CREATOR = new Creator<PropertyProductEntitiesBean>() {
            @Override
            public PropertyProductEntitiesBean createFromParcel(Parcel in) {
                return new PropertyProductEntitiesBean(in);
            }

            @Override
            public PropertyProductEntitiesBean[] newArray(int size) {
                return new PropertyProductEntitiesBean[size];
            }
        };

        public List<ProdectDetailNewBean.PropertyProductEntitiesBean.ChildValuesBean> getChildValues() {
            return childValues;
        }

        public void setChildValues(List<ProdectDetailNewBean.PropertyProductEntitiesBean.ChildValuesBean> childValues) {
            this.childValues = childValues;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Same four fields as ProductPropertyBean.ChildValuesBean, but this version is Parcelable
         * and the other is not, so the two are not interchangeable.
         */
        public static class ChildValuesBean implements Parcelable {
            private int select;
            private String name;
            private int disabled;
            private int id;

            public ChildValuesBean() {
            }

            /**
             * Reads select, name, disabled, id in that order, matching writeToParcel; the three
             * int fields sit around the string, so a reorder would silently swap values.
             */
            protected ChildValuesBean(Parcel in) {
                select = in.readInt();
                name = in.readString();
                disabled = in.readInt();
                id = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(select);
                dest.writeString(name);
                dest.writeInt(disabled);
                dest.writeInt(id);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ChildValuesBean> CREATOR = new Creator<ChildValuesBean>() {
                @Override
                public ChildValuesBean createFromParcel(Parcel in) {
                    return new ChildValuesBean(in);
                }

                @Override
                public ChildValuesBean[] newArray(int size) {
                    return new ChildValuesBean[size];
                }
            };

            public int getSelect() {
                return select;
            }

            public void setSelect(int select) {
                this.select = select;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getDisabled() {
                return disabled;
            }

            public void setDisabled(int disabled) {
                this.disabled = disabled;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }

    /**
     * Stock entry with a picture, an integer count and a property collection string; parceled as a
     * unit through the parent's writeValue(repertorySelect).
     */
    public static class RepertorySelectBean implements Parcelable {
        private String picture;
        private int count;
        private String propertyCollection;

        public RepertorySelectBean() {
        }

        /**
         * Must read picture, count, propertyCollection in the same order as writeToParcel writes
         * them.
         */
        protected RepertorySelectBean(Parcel in) {
            picture = in.readString();
            count = in.readInt();
            propertyCollection = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(picture);
            dest.writeInt(count);
            dest.writeString(propertyCollection);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RepertorySelectBean> CREATOR = new Creator<RepertorySelectBean>() {
            @Override
            public RepertorySelectBean createFromParcel(Parcel in) {
                return new RepertorySelectBean(in);
            }

            @Override
            public RepertorySelectBean[] newArray(int size) {
                return new RepertorySelectBean[size];
            }
        };

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPropertyCollection() {
            return propertyCollection;
        }

        public void setPropertyCollection(String propertyCollection) {
            this.propertyCollection = propertyCollection;
        }
    }

    /**
     * Single-picture wrapper; each element of the parent's showPics list is flattened through
     * writeToParcel.
     */
    public static class ShowPicsBean implements Parcelable {
        private String picture;

        public ShowPicsBean() {
        }

        /**
         * The only parceled field, so the read and write sides each have just one string call.
         */
        protected ShowPicsBean(Parcel in) {
            picture = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(picture);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ShowPicsBean> CREATOR = new Creator<ShowPicsBean>() {
            @Override
            public ShowPicsBean createFromParcel(Parcel in) {
                return new ShowPicsBean(in);
            }

            @Override
            public ShowPicsBean[] newArray(int size) {
                return new ShowPicsBean[size];
            }
        };

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
