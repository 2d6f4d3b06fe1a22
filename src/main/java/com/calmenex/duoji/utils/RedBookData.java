/*
 * Holds the callback for note details, which returns note and comment lists together or the failed
 * OkHttp call with its IOException.
 */
package com.calmenex.duoji.utils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 说明: 笔记详情的数据: 笔记列表和评论列表的回调
 */
public class RedBookData {

    public interface RedBookCallback<N, C> {
        void onResponse(List<N> notes, List<C> comments);

        void onFailure(Call call, IOException e);
    }
}
