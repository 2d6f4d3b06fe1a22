// Stand-in for in.srain.cube.views.ptr.PtrClassicFrameLayout (ultra-pull-to-refresh, load-more fork): a PtrFrameLayout with a text header and footer that show the pull state and the last update time.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    private static final String PREFS = "ptr_classic_last_update";
    private final TextView header;
    private final TextView footer;
    private String lastUpdateKey;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        // Header and footer are plain TextViews here, while the library's classic header also
        // shows a rotating arrow and a progress spinner.
        super(context, attrs);
        header = newLabel(context);
        footer = newLabel(context);
        setHeaderView(header);
        setFooterView(footer);
        onPtrStateChanged(true, STATE_RESET);
        onPtrStateChanged(false, STATE_RESET);
    }

    private static TextView newLabel(Context context) {
        TextView view = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** The last update time is kept per class of the given object. */
    public void setLastUpdateTimeRelateObject(Object object) {
        lastUpdateKey = object.getClass().getName();
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onPtrStateChanged(boolean top, int state) {
        if (!top) {
            footer.setText(state == STATE_RELEASE_TO_WORK ? "释放加载" : state == STATE_WORKING ? "加载中..." : state == STATE_COMPLETE ? "加载完成" : "上拉加载更多");
            return;
        }
        String text = state == STATE_RELEASE_TO_WORK ? "释放刷新" : state == STATE_WORKING ? "刷新中..." : state == STATE_COMPLETE ? "刷新完成" : "下拉刷新";
        if (state == STATE_COMPLETE && lastUpdateKey != null) {
            prefs().edit().putLong(lastUpdateKey, System.currentTimeMillis()).apply();
        }
        long last = lastUpdateKey == null ? 0 : prefs().getLong(lastUpdateKey, 0);
        if (last > 0 && state != STATE_COMPLETE) {
            text += "\n上次更新: " + DateFormat.format("MM-dd HH:mm", last);
        }
        header.setText(text);
    }
}
