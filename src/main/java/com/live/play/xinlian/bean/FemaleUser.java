/*
 * Describes one row of the discover list, which takes one of two shapes picked by type: a user
 * card or a strip of three images. Card rows fill userSimple, purPoseListIds and photos, and image
 * rows fill json. Only the greet flags can be changed after parsing, through setIsGreet here and
 * in UserSimpleModel.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A row of the man's discover list ("greetUserInfos" of the find reply). type 1 is a user card
 * with userSimple, purPoseListIds and photos; type 2 is a row of three images whose urls are in
 * json (a JSON array of strings). isGreet is 1 once the user has been greeted.
 */
public class FemaleUser implements Serializable {
    private int type;
    private int isGreet;
    private UserSimpleModel userSimple;
    private List<PoseIdBean> purPoseListIds;
    private List<Photo> photos;
    /**
     * Held as one string, not a list, so a reader must decode the JSON array itself before showing
     * the images.
     */
    private String json;

    public int getType() {
        return type;
    }

    public int getIsGreet() {
        return isGreet;
    }

    public void setIsGreet(int isGreet) {
        this.isGreet = isGreet;
    }

    public UserSimpleModel getUserSimple() {
        return userSimple;
    }

    public List<PoseIdBean> getPurPoseListIds() {
        return purPoseListIds;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public String getJson() {
        return json;
    }

    /**
     * The user of a card; also a row of its own in the new-people list ("otherHotList").
     * height and home are texts as the profile shows them; status 0 is online.
     */
    public static class UserSimpleModel implements Serializable {
        private long uid;
        private String name;
        private String head;
        private String about;
        private int age;
        private int gender;
        private int status;
        /**
         * Stored as display text, so no unit conversion happens here.
         */
        private String height;
        private String home;
        private String city;
        /**
         * The same flag as the outer row's isGreet, kept on the user too; each copy has its own
         * setter.
         */
        private int isGreet;
        private int authenticate;
        private boolean followFlag;

        public long getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getHead() {
            return head;
        }

        public String getAbout() {
            return about;
        }

        public int getAge() {
            return age;
        }

        public int getGender() {
            return gender;
        }

        public int getStatus() {
            return status;
        }

        public String getHeight() {
            return height;
        }

        public String getHome() {
            return home;
        }

        public String getCity() {
            return city;
        }

        public int getIsGreet() {
            return isGreet;
        }

        public void setIsGreet(int isGreet) {
            this.isGreet = isGreet;
        }

        public int getAuthenticate() {
            return authenticate;
        }

        public boolean isFollowFlag() {
            return followFlag;
        }
    }

    /**
     * A purpose tag shown on the card.
     */
    public static class PoseIdBean implements Serializable {
        /**
         * The tag text shown on the card, as sent.
         */
        private String purpose;

        public String getPurpose() {
            return purpose;
        }
    }
}
