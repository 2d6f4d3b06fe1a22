// Stand-in for com.licrafter.tagview.DIRECTION (TagView library): where a tag sits around its group's centre point.
package com.licrafter.tagview;

public enum DIRECTION {
    RIGHT_CENTER(0), RIGHT_TOP(1), RIGHT_BOTTOM(2), LEFT_CENTER(3), LEFT_TOP(4), LEFT_BOTTOM(5),
    RIGHT_TOP_TILT(6), RIGHT_BOTTOM_TILT(7), LEFT_TOP_TILT(8), LEFT_BOTTOM_TILT(9);

    private final int value;

    DIRECTION(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The direction with this value; RIGHT_CENTER for an unknown one. */
    public static DIRECTION valueOf(int value) {
        for (DIRECTION direction : values()) {
            if (direction.value == value) {
                return direction;
            }
        }
        return RIGHT_CENTER;
    }
}
