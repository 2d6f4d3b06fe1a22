/*
 * Holds a total amount together with a list of dated text records. The outer class owns the list,
 * and RecordsBean holds the date and content of one entry as Strings.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class DkpRecordsEntity {
    /**
     * Stored separately from records rather than computed from them, so an empty or null list can
     * sit beside any total.
     */
    private int totalAmount;
    private List<RecordsBean> records;

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {
        private String recordDate;
        private String content;

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
