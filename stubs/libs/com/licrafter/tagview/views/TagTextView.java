// Stand-in for com.licrafter.tagview.views.TagTextView (TagView library): a text tag of a TagViewGroup.
package com.licrafter.tagview.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.licrafter.tagview.DIRECTION;

public class TagTextView extends TextView implements ITagView {
    private DIRECTION direction = DIRECTION.RIGHT_CENTER;

    public TagTextView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setShadowLayer(2, 1, 1, Color.BLACK);
        setTextSize(12);
    }

    @Override
    public void setDirection(DIRECTION direction) {
        this.direction = direction;
    }

    @Override
    public DIRECTION getDirection() {
        return direction;
    }
}
