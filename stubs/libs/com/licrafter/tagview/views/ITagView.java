// Stand-in for com.licrafter.tagview.views.ITagView (TagView library): a tag of a TagViewGroup, placed by its direction.
package com.licrafter.tagview.views;

import com.licrafter.tagview.DIRECTION;

public interface ITagView {
    void setDirection(DIRECTION direction);

    DIRECTION getDirection();
}
