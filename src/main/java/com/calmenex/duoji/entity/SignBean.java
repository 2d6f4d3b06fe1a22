/*
 * Groups a user's sign-in summary with a list of per-day sign entries as plain data, with no
 * parceling or computed values. The outer bean only holds references to a UserSignResponseBean and
 * a list of SevenDaySignDetailsBean. Each nested class is static and filled through setters, and
 * any field left unset keeps its Java default.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class SignBean {

    private UserSignResponseBean userSignResponse;
    /**
     * Held by reference and null until set; nothing here limits the list's length.
     */
    private List<SevenDaySignDetailsBean> sevenDaySignDetails;

    public List<SevenDaySignDetailsBean> getSevenDaySignDetails() {
        return sevenDaySignDetails;
    }

    public void setSevenDaySignDetails(List<SevenDaySignDetailsBean> sevenDaySignDetails) {
        this.sevenDaySignDetails = sevenDaySignDetails;
    }

    public UserSignResponseBean getUserSignResponse() {
        return userSignResponse;
    }

    public void setUserSignResponse(UserSignResponseBean userSignResponse) {
        this.userSignResponse = userSignResponse;
    }

    public static class UserSignResponseBean {

        private String signRemark;
        /**
         * signDays and pointCount are stored as given; this class does not derive them from the
         * per-day list.
         */
        private int signDays;
        private int pointCount;
        private String date;
        /**
         * The getter for this boolean is named isTodayIsSign, following the is-prefix convention
         * for booleans.
         */
        private boolean todayIsSign;

        public int getSignDays() {
            return signDays;
        }

        public void setSignDays(int signDays) {
            this.signDays = signDays;
        }

        public int getPointCount() {
            return pointCount;
        }

        public void setPointCount(int pointCount) {
            this.pointCount = pointCount;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public boolean isTodayIsSign() {
            return todayIsSign;
        }

        public void setTodayIsSign(boolean todayIsSign) {
            this.todayIsSign = todayIsSign;
        }

        public String getSignRemark() {
            return signRemark;
        }

        public void setSignRemark(String signRemark) {
            this.signRemark = signRemark;
        }
    }

    public static class SevenDaySignDetailsBean {
        /*{"sevenDaySignDetails":[{"day":5,"pointCount":5,"isSign":false}]}*/
        private int day;
        private int pointCount;
        /**
         * The field isSign gets accessors named isSign and setSign, so accessor-based code sees a
         * property called sign while the field keeps the is prefix.
         */
        private boolean isSign;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getPointCount() {
            return pointCount;
        }

        public void setPointCount(int pointCount) {
            this.pointCount = pointCount;
        }

        public boolean isSign() {
            return isSign;
        }

        public void setSign(boolean sign) {
            isSign = sign;
        }
    }
}
