/*
 * Holds one community post as shown in a listing: author, text, status, counts, flags, the avatars
 * of users who liked it, and a list of picture sizes and addresses. All members are plain fields
 * behind pass-through accessors; nothing is validated or derived, so unset counts read 0, flags
 * false and lists null. Implementing HomeModel lets a post be handled wherever that type is
 * expected.
 */
package com.calmenex.duoji.entity;

import java.util.List;
import com.calmenex.duoji.mvp.model.note.HomeModel;

public class CommunityNewBean implements HomeModel {
    private String displayDate;
    private String title;
    private String content;
    /**
     * A bare int with no named values defined here, so callers compare numbers directly.
     */
    private int status;
    private String userNickName;
    private int id;
    /**
     * isLike and isCollect use the accessors isIsLike/setIsLike and isIsCollect/setIsCollect, so
     * the property names derived under the JavaBeans pattern keep the is prefix.
     */
    private boolean isLike;
    /**
     * Only stored here; nothing in this class sets it, so it stays false until a caller does.
     */
    private boolean select;
    private boolean isCollect;
    private String userAvastar;
    private int commentCount;
    private int collectCount;
    /**
     * Kept apart from likeCount, so a list of 3 avatars beside a likeCount of 40 is allowed; the
     * list size is not a like total.
     */
    private List<String> likeUserAvastar;
    private List<PicsBean> pics;
    private int likeCount;
    private int userId;

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public String getUserAvastar() {
        return userAvastar;
    }

    public void setUserAvastar(String userAvastar) {
        this.userAvastar = userAvastar;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public List<String> getLikeUserAvastar() {
        return likeUserAvastar;
    }

    public void setLikeUserAvastar(List<String> likeUserAvastar) {
        this.likeUserAvastar = likeUserAvastar;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Unlike CommunityDetailNewBean.PicsBean, this type has no tags, and the two are separate
     * types that cannot be assigned to each other.
     */
    public static class PicsBean {
        private int width;
        private int height;
        private String url;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
