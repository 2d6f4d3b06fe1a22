/*
 * Describes one message-type row: type name and icon strings, an int type code, the latest content
 * and time strings, and a count of new messages. Values are only stored and returned; no time
 * formatting or bound on the count happens here.
 */
package com.calmenex.duoji.entity;

public class FriendMessageBean {
    private String typeName;
    private String content;
    private String time;
    /**
     * Plain int, so a negative value is accepted if set.
     */
    private int newMessageCount;
    private String typeIcon;
    private int type;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
