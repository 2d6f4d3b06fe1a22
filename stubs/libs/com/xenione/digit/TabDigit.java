// Stand-in for com.xenione.digit.TabDigit (TabDigit library): shows one character of a given set, chosen by index, without the flip animation.
package com.xenione.digit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class TabDigit extends TextView {
    private char[] chars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    private int index;

    public TabDigit(Context context) {
        this(context, null);
    }

    public TabDigit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        sync();
    }

    public void setChars(char[] chars) {
        this.chars = chars;
        index = 0;
    }

    /** Shows the character at this index of the set. */
    public void setChar(int index) {
        if (index >= 0 && index < chars.length) {
            this.index = index;
            sync();
        }
    }

    /** Shows the current character at once. */
    public void sync() {
        setText(String.valueOf(chars[index]));
    }
}
