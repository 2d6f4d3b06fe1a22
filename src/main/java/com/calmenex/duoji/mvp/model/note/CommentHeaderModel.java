package com.calmenex.duoji.mvp.model.note;

/**
 * Row above the comments; like_count is the number of comments it shows.
 */
public class CommentHeaderModel implements HomeModel {
    public int like_count;
}
