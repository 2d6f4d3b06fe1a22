// Stand-in for razerdp BasePopup 1.x (razerdp.basepopup.BasePopupWindow), over android.widget.PopupWindow.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    /** Told when the popup has gone. */
    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    private final Activity mContext;
    private final View mPopupView;
    private final View mAnimaView;
    private final PopupWindow mPopupWindow;
    private Animation mShowAnimation;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Activity context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopupWindow(Activity context, int width, int height) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, width, height, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(this);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        mShowAnimation = initShowAnimation();
    }

    /** The popup's whole view, usually from {@link #createPopupById(int)}. */
    public abstract View onCreatePopupView();

    /** The view that plays the show animation, or null for none. */
    public abstract View initAnimaView();

    /** The animation played on show, or null for none. */
    protected abstract Animation initShowAnimation();

    /** A click on this view dismisses the popup; null for none. */
    public abstract View getClickToDismissView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public View findViewById(int id) {
        return mPopupView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    /** A vertical slide from fromY to toY pixels lasting durationMillis. */
    protected Animation getTranslateAnimation(int fromY, int toY, int durationMillis) {
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(durationMillis);
        return animation;
    }

    public void setPopupAnimaStyle(int animationStyle) {
        mPopupWindow.setAnimationStyle(animationStyle);
    }

    /** Called once the popup has gone; subclasses that override it call super. */
    @Override
    public void onDismiss() {
        if (mOnDismissListener != null) mOnDismissListener.onDismiss();
    }

    /**
     * The library's listener also has onBeforeDismiss, which can stop a dismiss; this stub never
     * calls it.
     */
    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public void setViewClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) view.setOnClickListener(listener);
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void showPopupWindow() {
        showPopupWindow(mContext.getWindow().getDecorView());
    }

    public void showPopupWindow(View anchor) {
        if (mContext.isFinishing() || mPopupWindow.isShowing()) return;
        mPopupWindow.showAtLocation(anchor.getRootView(), Gravity.CENTER, 0, 0);
        if (mShowAnimation != null && mAnimaView != null) {
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(mShowAnimation);
        }
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) mPopupWindow.dismiss();
    }

    public void dismissWithOutAnima() {
        // This is the same as dismiss here, because this stub plays no exit animation. In the
        // library, dismiss plays the exit animation when one is set, and this method skips it.
        dismiss();
    }
}
