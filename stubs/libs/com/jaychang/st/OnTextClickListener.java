// Stand-in for com.jaychang.st.OnTextClickListener (SimpleText library): told which matched text was tapped.
package com.jaychang.st;

public interface OnTextClickListener {
    void onClicked(CharSequence text, Range range, Object tag);
}
