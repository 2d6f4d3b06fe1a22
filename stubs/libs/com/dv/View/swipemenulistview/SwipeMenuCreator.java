// Stand-in for com.dv.View.swipemenulistview.SwipeMenuCreator (dv SwipeMenuListView): fills the menu of each new row.
package com.dv.View.swipemenulistview;

public interface SwipeMenuCreator {

    /** Called once for each row view that SwipeMenuListView creates, with the row's position. */
    void create(SwipeMenu menu, int position);

    /** Called each time a row view is bound to a position, new or reused. */
    void updateMenu(SwipeMenuLayout menuLayout, int position);
}
