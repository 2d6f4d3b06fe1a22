/*
 * Describes one entry with a width, a height, a seq number, a url and a list of TagsBean. Each tag
 * holds float x and y values and a list of InfoBean records. The three levels nest as static
 * classes, so each can be built on its own, and every list is held by reference.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class SendCommunityBean {
    private int width;
    private int height;
    /**
     * Int, 0 when unset. Nothing here enforces ordering or uniqueness of seq across entries.
     */
    private int seq;
    private String url;
    /**
     * Null until set. The getter returns this same list, so tags appended through it belong to
     * this entry.
     */
    private List<TagsBean> tags;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public static class TagsBean {
        private List<InfoBean> info;
        /**
         * Coordinates are floats. Nothing here relates them to the outer width and height, so
         * their scale is set wherever they are written.
         */
        private float x;
        private float y;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        /**
         * Innermost record. type and position are ints that default to 0, while key, value and
         * number are strings that are null until set.
         */
        public static class InfoBean {
            private int type;
            private String key;
            private int position;
            private String value;
            /**
             * Kept as a String, so text such as "007" stays "007" instead of becoming the number
             * 7.
             */
            private String number;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}
