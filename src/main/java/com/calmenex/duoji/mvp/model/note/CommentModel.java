package com.calmenex.duoji.mvp.model.note;

/**
 * A comment handed to the post-detail screen by RedBookData.
 */
public class CommentModel implements HomeModel {
}
