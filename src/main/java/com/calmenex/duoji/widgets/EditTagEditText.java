package com.calmenex.duoji.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Input of the image-tag editor: text set from code puts the cursor at its end, ready to edit.
 */
public class EditTagEditText extends AppCompatEditText {

    public EditTagEditText(Context context) {
        super(context);
    }

    public EditTagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (text != null && getText() != null) {
            setSelection(getText().length());
        }
    }
}
