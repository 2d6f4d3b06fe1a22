/*
 * A Button that builds its own rounded background and text colors in code rather than from XML
 * selectors. The constructor reads colors, a corner radius and the controlAble flag from styled
 * attributes. initView then applies them through setControlAble, which sets clickability, a text
 * ColorStateList and one of two StateListDrawable backgrounds. setClick switches the flag and the
 * enabled state together and rebuilds the background. onDraw shifts the canvas so that a left
 * compound drawable and the text are centered together.
 */
package com.dv.Widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import com.dv.R;

public class ShareButton extends Button {

    // view相关
    private int mNormalBackground = Color.parseColor("#57d18f");
    private int mClickBackground = Color.parseColor("#34be62");
    private int mUnableClickBackground = Color.parseColor("#cccccc");
    private int mNormalTextColor = Color.WHITE;
    private int mClickTextColor = Color.WHITE;
    private int mUnableClickTextColor = Color.WHITE;
    /**
     * Corner radius in pixels, since it is read with getDimensionPixelSize; 0 gives square
     * corners.
     */
    private int mRadioBackgroundDimenDP = 0;
    private int mLoadImgDP = 40;
    private boolean mControlAble = true;

    private final Context mContext;

    public ShareButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        // 获取自定义属性
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ShareButton, 0, 0);
        try {
            mNormalBackground = ta.getColor(R.styleable.ShareButton_normalBackground, mNormalBackground);
            mClickBackground = ta.getColor(R.styleable.ShareButton_clickBackground, mClickBackground);
            mUnableClickBackground = ta.getColor(R.styleable.ShareButton_unableClickBackground, mUnableClickBackground);
            mControlAble = ta.getBoolean(R.styleable.ShareButton_controlAble, mControlAble);
            mRadioBackgroundDimenDP = ta.getDimensionPixelSize(R.styleable.ShareButton_radioBackgroundDimenDP, mRadioBackgroundDimenDP);
            mLoadImgDP = ta.getDimensionPixelSize(R.styleable.ShareButton_loadImgDP, mLoadImgDP);
            mNormalTextColor = ta.getColor(R.styleable.ShareButton_normalTextColor, mNormalTextColor);
            mClickTextColor = ta.getColor(R.styleable.ShareButton_clickTextColor, mClickTextColor);
            mUnableClickTextColor = ta.getColor(R.styleable.ShareButton_unableClickTextColor, mUnableClickTextColor);
        } finally {
            // Recycled in finally so the TypedArray is released even if a getter throws.
            ta.recycle();
        }

        // Must run after the attributes are read, because the drawables and colors are built from
        // those fields.
        initView();
    }

    public ShareButton(Context context) {
        this(context, null);
    }

    public ShareButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(21)
    public ShareButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // defStyleRes is not used; only the three-argument constructor runs.
        this(context, attrs, defStyleAttr);
    }

    private void initView(){
        setControlAble();
    }

    /**
     * The new color is always stored, but the background is rebuilt only while controlAble is
     * true; otherwise it appears the next time the button becomes clickable.
     */
    public void setmNormalBackground(int mNormalBackground) {
        this.mNormalBackground = mNormalBackground;
        if (mControlAble) {
            setNormalBackground();
        }
    }

    public void setmClickBackground(int mClickBackground) {
        this.mClickBackground = mClickBackground;
        if (mControlAble) {
            setNormalBackground();
        }
    }

    /**
     * The text color is rebuilt on every call, so text colors track the latest fields in both
     * modes.
     */
    private void setControlAble(){
        setClickable(mControlAble);
        setLongClickable(mControlAble);
        setFocusable(mControlAble);

        setTextColor();
        if (mControlAble) {
            setNormalBackground();
        } else {
            setUnClickBackground();
        }
    }

    private void setNormalBackground(){
        final StateListDrawable bgSelector = new StateListDrawable();
        // default
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(mNormalBackground);
        normalDrawable.setCornerRadius(mRadioBackgroundDimenDP);
        // click
        GradientDrawable clickDrawable = new GradientDrawable();
        clickDrawable.setColor(mClickBackground);
        clickDrawable.setCornerRadius(mRadioBackgroundDimenDP);
        // set a specific drawable for every state
        bgSelector.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, clickDrawable);
        bgSelector.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        bgSelector.addState(new int[]{}, normalDrawable);
        // 判断sdk版本
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(bgSelector);
        } else {
            setBackgroundDrawable(bgSelector);
        }
    }

    private void setUnClickBackground(){
        final StateListDrawable bgSelector = new StateListDrawable();
        // default
        GradientDrawable unableDrawable = new GradientDrawable();
        unableDrawable.setColor(mUnableClickBackground);
        unableDrawable.setCornerRadius(mRadioBackgroundDimenDP);
        // 设置所有状态对应得背景都是这个不可点击的背景
        bgSelector.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, unableDrawable);
        bgSelector.addState(new int[]{android.R.attr.state_enabled}, unableDrawable);
        bgSelector.addState(new int[]{}, unableDrawable);
        // 判断sdk版本
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(bgSelector);
        } else {
            setBackgroundDrawable(bgSelector);
        }
    }

    // 设置字体颜色的选择器
    private void setTextColor(){
        // ColorStateList also takes the first match, so a pressed view gets mClickTextColor before
        // the enabled check is reached.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},  // pressed
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled} // disabled
        };
        int[] colors = new int[]{mClickTextColor, mNormalTextColor, mUnableClickTextColor};
        setTextColor(new ColorStateList(states, colors));
    }

    /**
     * 设置控制属性
     * true 每次加载上Normal图片
     * false 加载上不可点击图片
     * @param controlAble
     */
    private void setControlAble(boolean controlAble){
        // The flag is stored before rebuilding, because setControlAble() reads it.
        mControlAble = controlAble;
        setControlAble();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {//有上下左右的drawable
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) { // 有左边的drawable
                // For example, text 100px wide, a 24px drawable and 8px padding give a body of
                // 132px. In a 300px view the canvas moves (300 − 132) / 2 = 84px to the right.
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Only the horizontal position changes; vertical placement is left to
                // super.onDraw.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);//画布移动
            }
        }
        super.onDraw(canvas);
    }

    public void setClick(boolean doClick){
        setControlAble(doClick);
        // Runs after setControlAble, so the enabled state matches the background and text colors
        // that were just built.
        setEnabled(doClick);
    }

}
