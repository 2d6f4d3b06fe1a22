package com.calmenex.duoji.mvp.model.note;

/**
 * Row below the comments; its button opens all comments of the post communityId.
 */
public class CommentFooterModel implements HomeModel {
    private int communityId;

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }
}
