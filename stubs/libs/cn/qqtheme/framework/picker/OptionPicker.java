// Stand-in for AndroidPicker's OptionPicker: one wheel of text options; reports the chosen index and text.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker extends WheelPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final List<String> items;
    private int selectedIndex;
    private int itemWidth;
    private OnOptionPickListener listener;
    private WheelView wheelView;

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = new ArrayList<>(items);
    }

    /** Starts on index; an index outside the options is ignored. */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    public void setSelectedItem(String item) {
        setSelectedIndex(items.indexOf(item));
    }

    /** Width of the wheel, in dp (0: the full width). */
    public void setItemWidth(int widthDp) {
        itemWidth = widthDp;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(android.view.Gravity.CENTER);
        wheelView = createWheelView();
        wheelView.setItems(items, selectedIndex);
        int width = itemWidth > 0 ? ConvertUtils.toPx(activity, itemWidth) : -1;
        layout.addView(wheelView, new LinearLayout.LayoutParams(width, -2));
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (listener != null && !items.isEmpty()) {
            listener.onOptionPicked(wheelView.getSelectedIndex(), wheelView.getSelectedItem());
        }
    }
}
