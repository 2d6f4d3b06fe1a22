package com.calmenex.duoji.mvp.model.note;

/**
 * An item of the post-detail list (CommunityDeatilAdapter): the post, its comments, and the
 * header, empty, footer and related-posts rows; each delegate claims the kind it binds.
 */
public interface HomeModel {
}
