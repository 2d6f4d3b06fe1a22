// Stand-in for com.jaychang.st.Range (SimpleText library): the start and end of a matched piece of text.
package com.jaychang.st;

public class Range {
    public final int from;
    public final int to;
    Object tag;

    public Range(int from, int to) {
        this.from = from;
        this.to = to;
    }
}
