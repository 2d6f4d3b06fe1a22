/*
 * Describes one activity entry for the adapter library's MultiItemEntity: an invite list, a
 * dayTake value, an event, int counters and rule strings, plus a settable itemType that picks the
 * row layout. Three nested beans hold the event, the counters and each invitee. Only the invitee
 * bean is Parcelable, so it is the only one that can travel in an Intent or Bundle.
 */
package com.calmenex.duoji.entity;

import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.os.Parcel;
import android.os.Parcelable;

public class ActivityNewBean implements MultiItemEntity {
    private List<InviteListBean> inviteList;
    private int dayTake;
    private EventBean event;
    private InfoBean info;
    private List<String> rules;
    /**
     * itemType has no initializer, so an entry whose setter is never called reports type 0 to the
     * adapter.
     */
    private int itemType;

    public List<InviteListBean> getInviteList() {
        return inviteList;
    }

    public void setInviteList(List<InviteListBean> inviteList) {
        this.inviteList = inviteList;
    }

    public int getDayTake() {
        return dayTake;
    }

    public void setDayTake(int dayTake) {
        this.dayTake = dayTake;
    }

    public EventBean getEvent() {
        return event;
    }

    public void setEvent(EventBean event) {
        this.event = event;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<String> getRules() {
        return rules;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Holds stratTime and endTime as unparsed strings beside the int sub and fullDays values,
     * which read 0 when unset.
     */
    public static class EventBean {
        private String stratTime;
        private int sub;
        private int fullDays;
        private String endTime;

        public String getStratTime() {
            return stratTime;
        }

        public void setStratTime(String stratTime) {
            this.stratTime = stratTime;
        }

        public int getSub() {
            return sub;
        }

        public void setSub(int sub) {
            this.sub = sub;
        }

        public int getFullDays() {
            return fullDays;
        }

        public void setFullDays(int fullDays) {
            this.fullDays = fullDays;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * Four int counters that read 0 when absent, so a missing value cannot be told apart from a
     * real zero.
     */
    public static class InfoBean {
        private int avails;
        private int availsCount;
        private int count;
        private int invite;

        public int getAvails() {
            return avails;
        }

        public void setAvails(int avails) {
            this.avails = avails;
        }

        public int getAvailsCount() {
            return availsCount;
        }

        public void setAvailsCount(int availsCount) {
            this.availsCount = availsCount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getInvite() {
            return invite;
        }

        public void setInvite(int invite) {
            this.invite = invite;
        }
    }

    /**
     * Parcelable so invitee rows can pass between Android components. The Parcel constructor must
     * read fields in exactly the order writeToParcel writes them.
     */
    public static class InviteListBean implements Parcelable {
        private String created;
        private String phone;

        public InviteListBean() {
        }

        /**
         * Reads created and then phone. Reordering only this constructor or only writeToParcel
         * would swap the two values on the receiving side.
         */
        protected InviteListBean(Parcel in) {
            created = in.readString();
            phone = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(created);
            dest.writeString(phone);
        }

        @Override
        public int describeContents() {
            // 0 declares that the parcel carries no file descriptors.
            return 0;
        }

        /**
         * Android looks up this static CREATOR by name to rebuild single instances and typed
         * arrays from a Parcel.
         */
        public static final Creator<InviteListBean> CREATOR = new Creator<InviteListBean>() {
            @Override
            public InviteListBean createFromParcel(Parcel in) {
                return new InviteListBean(in);
            }

            @Override
            public InviteListBean[] newArray(int size) {
                return new InviteListBean[size];
            }
        };

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
