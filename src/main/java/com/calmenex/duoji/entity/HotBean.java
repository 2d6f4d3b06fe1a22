/*
 * Wraps a single word string, null until setWord is called.
 */
package com.calmenex.duoji.entity;

public class HotBean {
    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
