/*
 * Mutable address record that can travel through an Android Parcel. The protected constructor
 * reads the fields back in exactly the order writeToParcel writes them, and CREATOR is what the
 * platform calls to rebuild one. The two booleans are stored in the parcel as single bytes.
 * Outside parceling, every field is a plain get/set property with no validation, so strings stay
 * null and flags false until set.
 */
package com.calmenex.duoji.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class EditAddressRequestEntity implements Parcelable {
    private String city;
    private String phone;
    private String province;
    private String def;
    private String name;
    private String area;
    private String id;
    private boolean select;
    private String town;
    private boolean first;
    private String addr;

    public EditAddressRequestEntity() {
    }

    /**
     * Reads in the same sequence as writeToParcel; adding, removing or reordering a field on one
     * side only shifts every later value, for example a string read where a byte was written.
     */
    protected EditAddressRequestEntity(Parcel in) {
        city = in.readString();
        phone = in.readString();
        province = in.readString();
        def = in.readString();
        name = in.readString();
        area = in.readString();
        id = in.readString();
        // Any nonzero byte becomes true, matching the 1 or 0 written for select.
        select = in.readByte() != 0;
        town = in.readString();
        first = in.readByte() != 0;
        addr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(def);
        dest.writeString(name);
        dest.writeString(area);
        dest.writeString(id);
        // Written as byte 1 for true and 0 for false; the parcel constructor turns it back into a
        // boolean with != 0.
        dest.writeByte(select ? (byte) 1 : (byte) 0);
        dest.writeString(town);
        dest.writeByte(first ? (byte) 1 : (byte) 0);
        dest.writeString(addr);
    }

    @Override
    public int describeContents() {
        // Zero states that the parceled data holds no file descriptors.
        return 0;
    }

    /**
     * Must stay public, static, final and named CREATOR, since Android looks it up by that name to
     * unparcel this class.
     */
    public static final Creator<EditAddressRequestEntity> CREATOR = new Creator<EditAddressRequestEntity>() {
        @Override
        public EditAddressRequestEntity createFromParcel(Parcel in) {
            return new EditAddressRequestEntity(in);
        }

        @Override
        public EditAddressRequestEntity[] newArray(int size) {
            return new EditAddressRequestEntity[size];
        }
    };

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDef() {
        return def;
    }

    public void setDef(String def) {
        this.def = def;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
