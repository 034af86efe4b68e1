/*
 * One feed post for a multi-item list. getItemType returns the type field, which starts at 1 and
 * can be replaced with setItemType, and the multi-item adapter reads it as the row's view type.
 * The post carries the author's profile, text, like count and like state, the likers, the images
 * and the greeting state. It also keeps two UI-only flags, isClick and isPeopleClick, on the
 * object itself. Nested LikeListBean and ZoneImgListBean hold the individual likers and images.
 */
package com.live.play.xinlian.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class DynamicBean implements MultiItemEntity, Serializable {

    public static final int IMG_TYPE_ZERO = 1;
    public static final int IMG_TYPE_ONE = 1;
    public static final int IMG_TYPE_TWO = 2;
    public static final int IMG_TYPE_THERE = 3;
    public static final int IMG_TYPE_FOUR = 4;
    /**
     * 是否点击展开全文
     */
    private boolean isClick;

    private long id;
    private long createTime;

    /**
     * 动态内容
     */
    private String msg;
    private String about;
    private int age;
    /**
     * 用户名
     */
    private String name;
    /**
     * 用户头像
     */
    private String head;
    /**
     * uid
     */
    private long uid;
    /**
     * 点赞数
     */
    private int likeNum;
    /**
     * 是否点赞
     */
    private int isLike;
    /**
     * 点赞列表
     */
    private List<LikeListBean> likeList;

    /**
     * 动态类型
     */
    private int type = 1;
    /**
     * 动态图片列表
     */
    private List<ZoneImgListBean> zoneImgList;
    /**
     * 性别
     */
    private int gender;
    /**
     * 是否点击招招呼
     */
    private boolean isPeopleClick;
    /**
     * 城市
     */
    private String city;
    /**
     * 家乡
     */
    private String home;
    /**
     * 感情状态
     */
    private String emotion;
    /**
     * 状态
     */
    private int status;
    /**
     * 招招呼状态
     */

    private int isGreet;
    /**
     * 推荐动态
     */
    private int isRecommend;

    private int showCity;

    /**
     * Like most fields here, showCity has only a getter and is never assigned by the class, so its
     * value comes from deserialization.
     */
    public int getShowCity() {
        return showCity;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public List<LikeListBean> getLikeList() {
        return likeList;
    }


    public long getId() {

        return id;
    }

    public void setId(long id) {

        this.id = id;
    }

    /**
     * setIsLike and setLikeNum are independent, and neither adjusts the other, so a like toggle
     * must call both to keep the flag and the count consistent.
     */
    public void setIsLike(int isLike) {

        this.isLike = isLike;
    }

    public void setLikeNum(int likeNum) {

        this.likeNum = likeNum;
    }

    public String getAbout() {
        return about;
    }

    public void setIsGreet(int isGreet) {
        this.isGreet = isGreet;
    }

    public int getIsGreet() {
        return isGreet;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public boolean isClick() {
        return isClick;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getHome() {
        return home;
    }

    public String getEmotion() {
        return emotion;
    }

    public int getStatus() {
        return status;
    }

    public int getIsLike() {

        return isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setPeopleClick(boolean peopleClick) {
        isPeopleClick = peopleClick;
    }

    public boolean isPeopleClick() {
        return isPeopleClick;
    }

    public String getMsg() {
        return msg;
    }

    public int getGender() {
        return gender;
    }

    public int getType() {
        return type;
    }

    public String getHead() {
        return head;
    }

    public String getName() {
        return name;
    }

    public long getUid() {
        return uid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<ZoneImgListBean> getZoneImgList() {
        return zoneImgList;
    }

    /**
     * Writes the same field that getType and getItemType read, so changing the list type also
     * changes what getType reports.
     */
    public void setItemType(int it) {
        type = it;
    }

    /**
     * Required by MultiItemEntity. Returns type, which is 1 unless setItemType or deserialization
     * replaced it.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * A single post image holding only its url string; it is read-only after parsing.
     */
    public static class ZoneImgListBean implements Serializable {

        private String img;

        public String getImg() {
            return img;
        }

    }

    /**
     * One user who liked the post: name, head, uid, gender, the post's zoneId and an update time.
     * All fields are read-only after parsing.
     */
    public static class LikeListBean implements Serializable {
        private long updateTime;
        private String name;
        private long uid;
        private int gender;
        private String head;
        private long zoneId;

        public int getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public String getHead() {
            return head;
        }

        public long getUid() {
            return uid;
        }

        /**
         * Returns the updateTime field despite the method's different spelling.
         */
        public long getUpdaterTime() {
            return updateTime;
        }

        public long getZoneId() {
            return zoneId;
        }
    }
}
