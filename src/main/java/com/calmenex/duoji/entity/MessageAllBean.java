/*
 * Summarizes one message type: its int type, typeIcon and typeName strings, a count of new
 * messages, and a nested NewMessageFirstBean carrying createTime and content strings. The nested
 * object is held by reference and is null until set, so getNewMessageFirst must be checked before
 * reading its fields.
 */
package com.calmenex.duoji.entity;

public class MessageAllBean {
    /**
     * Not tied to newMessageFirst; a count above 0 together with a null newMessageFirst is allowed
     * by this class.
     */
    private int newMessageCount;
    private String typeIcon;
    private String typeName;
    private NewMessageFirstBean newMessageFirst;
    private int type;

    public int getNewMessageCount() {
        return newMessageCount;
    }

    public void setNewMessageCount(int newMessageCount) {
        this.newMessageCount = newMessageCount;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public NewMessageFirstBean getNewMessageFirst() {
        return newMessageFirst;
    }

    public void setNewMessageFirst(NewMessageFirstBean newMessageFirst) {
        this.newMessageFirst = newMessageFirst;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class NewMessageFirstBean {
        /**
         * Kept as text; no date parsing happens here.
         */
        private String createTime;
        private String content;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
