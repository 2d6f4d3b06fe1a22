package com.calmenex.duoji.mvp.model.note;

/**
 * A note row handed to the post-detail list by RedBookData.
 */
public class NoteModel implements HomeModel {
}
