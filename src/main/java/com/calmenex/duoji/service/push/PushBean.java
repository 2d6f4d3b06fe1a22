/*
 * Read-only after parsing: there are no setters, and a key missing from the message leaves its
 * field at the default, which is null for the strings and payload and 0 for type.
 */
package com.calmenex.duoji.service.push;

/**
 * 个推透传消息: {"title":..,"text":..,"payload":{"type":PushCode,"info":..}}
 */
public class PushBean {

    private String title;
    private String text;
    private PayloadBean payload;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public PayloadBean getPayload() {
        return payload;
    }

    public static class PayloadBean {
        private int type;
        private String info;

        public int getType() {
            return type;
        }

        public String getInfo() {
            return info;
        }
    }
}
