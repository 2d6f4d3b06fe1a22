// Stand-in for in.srain.cube.views.ptr.PtrFrameLayout (ultra-pull-to-refresh, load-more fork): pull-down refresh and pull-up load-more around one content view, calling the code's PtrHandler.
package in.srain.cube.views.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class PtrFrameLayout extends ViewGroup {
    /** States passed to onPtrStateChanged. */
    protected static final int STATE_RESET = 0, STATE_PULL = 1, STATE_RELEASE_TO_WORK = 2, STATE_WORKING = 3, STATE_COMPLETE = 4;
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private PtrHandler handler;
    private View contentView, headerView, footerView;
    private float resistance = 1.7f;
    private float ratioOfHeaderHeightToRefresh = 1.2f;
    private int durationToClose = 200;
    private int durationToCloseHeader = 1000;
    private boolean pullToRefresh;
    private boolean keepHeaderWhenRefresh = true;
    private boolean disableWhenHorizontalMove;
    private int offset;
    private int work = IDLE;
    private boolean dragging, pastLimit, horizontal;
    private float downX, downY, lastY;
    private final int touchSlop;
    private ValueAnimator animator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library, no ptr_ XML attributes are read from attrs: not resistance,
        // durations, pull-to-refresh, or header and content ids. Only the setters change those
        // values.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                contentView = child;
                break;
            }
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header);
    }

    public void setFooterView(View footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        addView(footer);
    }

    public void setResistance(float resistance) {
        this.resistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        this.ratioOfHeaderHeightToRefresh = ratio;
    }

    /** Time to slide back to the header's height after a release. */
    public void setDurationToClose(int duration) {
        this.durationToClose = duration;
    }

    /** Time to close the header once the refresh is complete. */
    public void setDurationToCloseHeader(int duration) {
        this.durationToCloseHeader = duration;
    }

    /** true: the refresh starts as soon as the pull passes the limit; false: on release. */
    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    public void setKeepHeaderWhenRefresh(boolean keep) {
        this.keepHeaderWhenRefresh = keep;
    }

    /** This stand-in always shows only the header or only the footer: while one works, no pull starts. */
    public void setmOnlyShowHeaderOrFooter(boolean only) {
    }

    public void disableWhenHorizontalMove(boolean disable) {
        this.disableWhenHorizontalMove = disable;
    }

    /** Starts a refresh after the given delay in milliseconds, as if the header had been pulled. */
    public void autoRefresh(int delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (work == IDLE && handler != null && headerView != null) {
                    startWork(REFRESHING);
                }
            }
        }, delay);
    }

    /** Ends a running refresh or load-more and closes the header or footer. */
    public void refreshComplete() {
        if (work == IDLE) {
            return;
        }
        // The header or footer starts closing at once here. The library first waits out a minimum
        // loading time when the refresh finished sooner.
        onPtrStateChanged(work == REFRESHING, STATE_COMPLETE);
        final boolean top = work == REFRESHING;
        work = IDLE;
        animateTo(0, durationToCloseHeader, new Runnable() {
            @Override
            public void run() {
                onPtrStateChanged(top, STATE_RESET);
            }
        });
    }

    /** Hook for subclasses that show the state of the header (top) or footer. */
    protected void onPtrStateChanged(boolean top, int state) {
    }

    private int limit(boolean top) {
        View view = top ? headerView : footerView;
        int height = view != null ? view.getMeasuredHeight() : 0;
        if (height <= 0) {
            height = (int) (60 * getResources().getDisplayMetrics().density);
        }
        return (int) (height * ratioOfHeaderHeightToRefresh);
    }

    private int keptHeight(boolean top) {
        View view = top ? headerView : footerView;
        return keepHeaderWhenRefresh && view != null ? view.getMeasuredHeight() : 0;
    }

    private void startWork(int what) {
        boolean top = what == REFRESHING;
        work = what;
        dragging = false;
        pastLimit = false;
        onPtrStateChanged(top, STATE_WORKING);
        animateTo(top ? keptHeight(true) : -keptHeight(false), durationToClose, null);
        if (top) {
            handler.onRefreshBegin(this);
        } else {
            ((PtrHandler2) handler).onLoadMoreBegin(this);
        }
    }

    private void animateTo(int target, int duration, final Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
                if (end != null && animation.getAnimatedFraction() >= 1f) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    private void setOffset(int value) {
        offset = value;
        requestLayout();
        invalidate();
    }

    // ---- touch ----

    private boolean canPull(float dy) {
        if (!isEnabled() || handler == null || contentView == null || work != IDLE) {
            return false;
        }
        if (dy > 0) {
            return headerView != null && handler.checkCanDoRefresh(this, contentView, headerView);
        }
        return dy < 0 && footerView != null && handler instanceof PtrHandler2
                && ((PtrHandler2) handler).checkCanDoLoadMore(this, contentView, footerView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (!dragging && !horizontal) {
                    if (disableWhenHorizontalMove && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        horizontal = true;
                    } else if (Math.abs(dy) > touchSlop && canPull(dy)) {
                        dragging = true;
                        lastY = ev.getY();
                        onPtrStateChanged(dy > 0, STATE_PULL);
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return onInterceptTouchEvent(ev);
                }
                float dy = (ev.getY() - lastY) / resistance;
                lastY = ev.getY();
                boolean top = offset > 0 || (offset == 0 && dy > 0);
                if (top ? headerView == null : footerView == null) {
                    return true;
                }
                int next = (int) (offset + dy);
                setOffset(top ? Math.max(0, next) : Math.min(0, next));
                boolean past = Math.abs(offset) >= limit(top);
                if (past != pastLimit) {
                    pastLimit = past;
                    onPtrStateChanged(top, past ? STATE_RELEASE_TO_WORK : STATE_PULL);
                    if (past && pullToRefresh) {
                        startWork(top ? REFRESHING : LOADING);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pastLimit) {
                        startWork(offset > 0 ? REFRESHING : LOADING);
                    } else {
                        final boolean wasTop = offset > 0;
                        animateTo(0, durationToClose, new Runnable() {
                            @Override
                            public void run() {
                                onPtrStateChanged(wasTop, STATE_RESET);
                            }
                        });
                    }
                    pastLimit = false;
                }
                return true;
            default:
                return true;
        }
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            if (child == headerView) {
                child.layout(0, offset - h, width, offset);
            } else if (child == footerView) {
                child.layout(0, height + offset, width, height + offset + h);
            } else {
                child.layout(0, offset, width, offset + h);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
