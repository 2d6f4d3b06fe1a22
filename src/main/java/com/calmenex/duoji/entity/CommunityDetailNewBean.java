/*
 * Describes one community post as a tree of plain holders: the post with author, flags and counts,
 * then a list of pictures, each picture with tags, and each tag with info entries. Data moves
 * through getters and setters only, with no logic, validation or copying at any level. Unset
 * references read null, numbers 0 and flags false. Implementing HomeModel lets a post be passed
 * wherever that type is expected.
 */
package com.calmenex.duoji.entity;

import java.util.List;
import com.calmenex.duoji.mvp.model.note.HomeModel;

public class CommunityDetailNewBean implements HomeModel {
    private String displayDate;
    private String title;
    private String content;
    private String userNickName;
    private boolean follow;
    private int id;
    private int userId;
    /**
     * The field is named isCollect with accessors isIsCollect and setIsCollect, so under the
     * JavaBeans naming pattern the derived property name is isCollect, not collect. Renaming
     * either the field or its accessors changes what bean-based tooling sees.
     */
    private boolean isCollect;
    /**
     * like and likeCount are independent fields, as are isCollect and collectCount; toggling a
     * flag leaves its count unchanged.
     */
    private boolean like;
    private int commentCount;
    private String userAvastar;
    private int collectCount;
    /**
     * The getter returns this same list, so edits made through it change the bean; it is null when
     * never set.
     */
    private List<PicsBean> pics;
    private int likeCount;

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

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getUserAvastar() {
        return userAvastar;
    }

    public void setUserAvastar(String userAvastar) {
        this.userAvastar = userAvastar;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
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

    /**
     * Distinct from CommunityNewBean.PicsBean despite the same simple name. This one carries tags,
     * and the two types are not assignable to each other, so data moving between the two post
     * beans must be copied field by field.
     */
    public static class PicsBean {
        private List<CommunityDetailNewBean.PicsBean.TagsBean> tags;
        /**
         * Plain ints with no check, so a width or height of 0 is accepted. Anything dividing by
         * them, such as a ratio height / (double) width, must guard against zero.
         */
        private int height;
        private int width;
        private String url;

        public List<CommunityDetailNewBean.PicsBean.TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<CommunityDetailNewBean.PicsBean.TagsBean> tags) {
            this.tags = tags;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public static class TagsBean {
            /**
             * Coordinates kept as doubles with no range check; any value is stored unchanged.
             */
            private double x;
            private double y;
            private List<CommunityDetailNewBean.PicsBean.TagsBean.InfoBean> info;

            public double getX() {
                return x;
            }

            public void setX(double x) {
                this.x = x;
            }

            public double getY() {
                return y;
            }

            public void setY(double y) {
                this.y = y;
            }

            public List<CommunityDetailNewBean.PicsBean.TagsBean.InfoBean> getInfo() {
                return info;
            }

            public void setInfo(List<CommunityDetailNewBean.PicsBean.TagsBean.InfoBean> info) {
                this.info = info;
            }

            /**
             * The innermost level of the picture tree; each tag can hold several of these through
             * its info list.
             */
            public static class InfoBean {
                private int position;
                private String name;
                private int type;
                /**
                 * A String rather than a number, so leading zeros or non-digit characters survive
                 * exactly as set.
                 */
                private String number;

                public int getPosition() {
                    return position;
                }

                public void setPosition(int position) {
                    this.position = position;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }
            }
        }
    }
}
