/*
 * Carries an int vipValue alongside a separate string form, a current level, a point count and a
 * list of level ranges, each with plain accessors. Nothing derives vipLevel from vipValue and the
 * ranges, and nothing keeps vipValueStr in step with vipValue, so callers must set each field
 * themselves.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class MyVipBean {
    private String vipValueStr;
    private List<VipLevelsBean> vipLevels;
    private int vipValue;
    private int vipLevel;
    private int pointCount;

    public String getVipValueStr() {
        return vipValueStr;
    }

    public void setVipValueStr(String vipValueStr) {
        this.vipValueStr = vipValueStr;
    }

    public List<VipLevelsBean> getVipLevels() {
        return vipLevels;
    }

    public void setVipLevels(List<VipLevelsBean> vipLevels) {
        this.vipLevels = vipLevels;
    }

    public int getVipValue() {
        return vipValue;
    }

    public void setVipValue(int vipValue) {
        this.vipValue = vipValue;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    /**
     * One level range given by int start and end values. The class does not check that start is at
     * most end, and it does not fix whether the end is inclusive.
     */
    public static class VipLevelsBean {
        private int startValue;
        private int endValue;

        public int getStartValue() {
            return startValue;
        }

        public void setStartValue(int startValue) {
            this.startValue = startValue;
        }

        public int getEndValue() {
            return endValue;
        }

        public void setEndValue(int endValue) {
            this.endValue = endValue;
        }
    }
}
