/*
 * Rebuilds the whole spanned text whenever the amount or either colour changes, keeping the last
 * amount so a colour setter can redraw. Both colours start as the text colour in effect after
 * construction, such as one set in XML.
 */
package com.calmenex.duoji.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

/**
 * 价格文字: "¥" 前缀小一号, 前缀和金额可以分别设置颜色
 */
public class MoneyView extends AppCompatTextView {

    private static final String PREFIX = "¥";

    private int mPrefixColor;
    private int mMoneyColor;
    private String money = "";

    public MoneyView(Context context) {
        this(context, null);
    }

    public MoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPrefixColor = getCurrentTextColor();
        mMoneyColor = getCurrentTextColor();
    }

    public void setMoneyText(String money) {
        // Kept for the colour setters; before any call it is empty, so a colour change then shows
        // only the prefix.
        this.money = money;
        SpannableString text = new SpannableString(PREFIX + money);
        // Spans are set by index. For "12.50" the text is "¥12.50": 0 to 1 is the symbol at 70%
        // size in the prefix colour, and 1 to 6 is the amount colour.
        text.setSpan(new RelativeSizeSpan(0.7f), 0, PREFIX.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(mPrefixColor), 0, PREFIX.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(mMoneyColor), PREFIX.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }

    public void setmPrefixColor(int color) {
        mPrefixColor = color;
        setMoneyText(money);
    }

    public void setmMoneyColor(int color) {
        mMoneyColor = color;
        setMoneyText(money);
    }
}
