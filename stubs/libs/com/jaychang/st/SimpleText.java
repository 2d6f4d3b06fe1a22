// Stand-in for com.jaychang.st.SimpleText (SimpleText library): styled text built by picking pieces (first, last, every word with a prefix) and then colouring them or making them tappable.
package com.jaychang.st;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimpleText extends SpannableString {
    private final Context context;
    private final List<Range> ranges = new ArrayList<>();

    private SimpleText(Context context, CharSequence text) {
        super(text);
        this.context = context;
    }

    public static SimpleText create(Context context, CharSequence text) {
        return new SimpleText(context, text);
    }

    /** Picks the first occurrence of the target. */
    public SimpleText first(String target) {
        ranges.clear();
        int start = target == null || target.isEmpty() ? -1 : toString().indexOf(target);
        if (start >= 0) {
            ranges.add(new Range(start, start + target.length()));
        }
        return this;
    }

    /** Picks the last occurrence of the target. */
    public SimpleText last(String target) {
        ranges.clear();
        int start = target == null || target.isEmpty() ? -1 : toString().lastIndexOf(target);
        if (start >= 0) {
            ranges.add(new Range(start, start + target.length()));
        }
        return this;
    }

    /** Picks every word (up to the next white space) that starts with one of the prefixes. */
    public SimpleText allStartWith(String... prefixes) {
        ranges.clear();
        for (String prefix : prefixes) {
            Matcher matcher = Pattern.compile(Pattern.quote(prefix) + "\\S+").matcher(toString());
            while (matcher.find()) {
                ranges.add(new Range(matcher.start(), matcher.end()));
            }
        }
        return this;
    }

    /** Tags the picked pieces in order; the last tag also goes to any further pieces. */
    public SimpleText tags(Object... tags) {
        for (int i = 0; i < ranges.size() && tags.length > 0; i++) {
            ranges.get(i).tag = tags[Math.min(i, tags.length - 1)];
        }
        return this;
    }

    /** Colours the picked pieces with a colour resource. */
    public SimpleText textColor(int colorRes) {
        int color = ContextCompat.getColor(context, colorRes);
        for (Range range : ranges) {
            setSpan(new ForegroundColorSpan(color), range.from, range.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /** Makes the picked pieces tappable; call linkify on the TextView that shows this text. */
    public SimpleText onClick(final OnTextClickListener listener) {
        for (final Range range : ranges) {
            setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClicked(subSequence(range.from, range.to), range, range.tag);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, range.from, range.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /** Lets the TextView pass taps to the tappable pieces. */
    public void linkify(TextView textView) {
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
