/*
 * Holds one group of tags as plain data: an int position, two float coordinates and a list of Tag
 * entries. Each Tag is another plain record of strings and ints. Nothing is computed here. Values
 * only pass through the setters and getters, so the caller decides what each field means and keeps
 * any constraint on it.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class TagGroupModel {
    private int modelPostion;
    /**
     * Stored exactly as set, and percentY below works the same way. No range such as 0 to 1 is
     * checked here.
     */
    private float percentX;
    private List<Tag> tags;
    private float percentY;

    public int getModelPostion() {
        return modelPostion;
    }

    public void setModelPostion(int modelPostion) {
        this.modelPostion = modelPostion;
    }

    public float getPercentX() {
        return percentX;
    }

    public void setPercentX(float percentX) {
        this.percentX = percentX;
    }

    /**
     * Returns the very list set last, or null if setTags never ran, so callers must check before
     * iterating.
     */
    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public float getPercentY() {
        return percentY;
    }

    public void setPercentY(float percentY) {
        this.percentY = percentY;
    }

    /**
     * Static nested, so a Tag can be built without any TagGroupModel instance.
     */
    public static class Tag {
        private String name;
        private String value;
        private int direction;
        private String key;
        private int type;
        private String number;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
