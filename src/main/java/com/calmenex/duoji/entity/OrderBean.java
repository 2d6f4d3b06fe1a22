/*
 * Parcelable order summary holding flags, buyer strings, a list of nested product lines and
 * several price figures; the nested ProductsBean is Parcelable too. writeToParcel and the Parcel
 * constructor must walk the fields in the same order with matching types, because the Parcel
 * carries no field names. The product list travels through writeValue and readValue, which store a
 * type tag with each value. No method computes totals from the product lines, so every price is
 * stored exactly as set.
 */
package com.calmenex.duoji.entity;

import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;

public class OrderBean implements Parcelable {
    private boolean global;
    private String trueName;
    private boolean invoice;
    /**
     * Null until setProducts runs. The getter returns this reference itself, not a copy.
     */
    private List<OrderBean.ProductsBean> products;
    private double productPrice;
    private int coupons;
    private double couponPrice;
    private boolean qualification;
    private double totalTaxPrice;
    private double totalPrice;
    private double cutPrice;
    private String couponCodeResponses;
    private String idCard;
    private String su;
    /**
     * A String, while every other price figure here is a double, so it crosses the Parcel as text
     * and is never parsed.
     */
    private String carrierPrice;

    public OrderBean() {
    }

    protected OrderBean(Parcel in) {
        // Booleans are sent as one byte, 1 for true and 0 for false. Any non-zero byte reads back
        // as true.
        global = in.readByte() != 0;
        trueName = in.readString();
        invoice = in.readByte() != 0;
        // readValue returns Object, so the result is cast unchecked. This object's class loader is
        // passed so that the ProductsBean elements can be rebuilt, and a null list written by
        // writeValue comes back as null.
        products = (List<OrderBean.ProductsBean>) in.readValue(getClass().getClassLoader());
        productPrice = in.readDouble();
        coupons = in.readInt();
        couponPrice = in.readDouble();
        qualification = in.readByte() != 0;
        totalTaxPrice = in.readDouble();
        totalPrice = in.readDouble();
        cutPrice = in.readDouble();
        couponCodeResponses = in.readString();
        idCard = in.readString();
        su = in.readString();
        carrierPrice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write pairs with the read at the same position in the constructor. For example,
        // swapping productPrice and couponPrice on one side only would silently exchange the two
        // values, since both are doubles and no error is raised.
        dest.writeByte(global ? (byte) 1 : (byte) 0);
        dest.writeString(trueName);
        dest.writeByte(invoice ? (byte) 1 : (byte) 0);
        // Each list element is written as a tagged value, so ProductsBean entries go through their
        // own writeToParcel.
        dest.writeValue(products);
        dest.writeDouble(productPrice);
        dest.writeInt(coupons);
        dest.writeDouble(couponPrice);
        dest.writeByte(qualification ? (byte) 1 : (byte) 0);
        dest.writeDouble(totalTaxPrice);
        dest.writeDouble(totalPrice);
        dest.writeDouble(cutPrice);
        dest.writeString(couponCodeResponses);
        dest.writeString(idCard);
        dest.writeString(su);
        dest.writeString(carrierPrice);
    }

    @Override
    public int describeContents() {
        // Zero means no special contents are flagged for this object.
        return 0;
    }

    /**
     * Entry point the Parcel machinery uses to rebuild an OrderBean; it simply delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };

    public boolean isGlobal() {
        return global;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public boolean isInvoice() {
        return invoice;
    }

    public void setInvoice(boolean invoice) {
        this.invoice = invoice;
    }

    public List<OrderBean.ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<OrderBean.ProductsBean> products) {
        this.products = products;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public int getCoupons() {
        return coupons;
    }

    public void setCoupons(int coupons) {
        this.coupons = coupons;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public boolean isQualification() {
        return qualification;
    }

    public void setQualification(boolean qualification) {
        this.qualification = qualification;
    }

    public double getTotalTaxPrice() {
        return totalTaxPrice;
    }

    public void setTotalTaxPrice(double totalTaxPrice) {
        this.totalTaxPrice = totalTaxPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(double cutPrice) {
        this.cutPrice = cutPrice;
    }

    public String getCouponCodeResponses() {
        return couponCodeResponses;
    }

    public void setCouponCodeResponses(String couponCodeResponses) {
        this.couponCodeResponses = couponCodeResponses;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getSu() {
        return su;
    }

    public void setSu(String su) {
        this.su = su;
    }

    public String getCarrierPrice() {
        return carrierPrice;
    }

    public void setCarrierPrice(String carrierPrice) {
        this.carrierPrice = carrierPrice;
    }

    /**
     * One product line of the order, parcelled the same way as the outer class. The constructor
     * reads count, productName, cover, rebate, productId, properties, propertiesId, price and
     * singleProductPrice in the order that writeToParcel writes them.
     */
    public static class ProductsBean implements Parcelable {
        private int count;
        private String productName;
        private String cover;
        private Rebate rebate;
        private int productId;
        private String properties;
        private String propertiesId;
        private double price;
        /**
         * Stored independently of price; nothing here checks that price equals singleProductPrice
         * times count.
         */
        private double singleProductPrice;

        public ProductsBean() {
        }

        protected ProductsBean(Parcel in) {
            count = in.readInt();
            productName = in.readString();
            cover = in.readString();
            // readValue picks its read path from the type tag that writeValue stored, so rebate
            // comes back as whatever was written, or null if it was null.
            rebate = (Rebate) in.readValue(getClass().getClassLoader());
            productId = in.readInt();
            properties = in.readString();
            propertiesId = in.readString();
            price = in.readDouble();
            singleProductPrice = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(count);
            dest.writeString(productName);
            dest.writeString(cover);
            dest.writeValue(rebate);
            dest.writeInt(productId);
            dest.writeString(properties);
            dest.writeString(propertiesId);
            dest.writeDouble(price);
            dest.writeDouble(singleProductPrice);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets the outer list's readValue rebuild each element through the protected Parcel
         * constructor.
         */
        public static final Creator<ProductsBean> CREATOR = new Creator<ProductsBean>() {
            @Override
            public ProductsBean createFromParcel(Parcel in) {
                return new ProductsBean(in);
            }

            @Override
            public ProductsBean[] newArray(int size) {
                return new ProductsBean[size];
            }
        };

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public Rebate getRebate() {
            return rebate;
        }

        public void setRebate(Rebate rebate) {
            this.rebate = rebate;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProperties() {
            return properties;
        }

        public void setProperties(String properties) {
            this.properties = properties;
        }

        public String getPropertiesId() {
            return propertiesId;
        }

        public void setPropertiesId(String propertiesId) {
            this.propertiesId = propertiesId;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getSingleProductPrice() {
            return singleProductPrice;
        }

        public void setSingleProductPrice(double singleProductPrice) {
            this.singleProductPrice = singleProductPrice;
        }
    }
}
