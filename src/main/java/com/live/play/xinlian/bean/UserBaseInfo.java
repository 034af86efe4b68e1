/*
 * Holds a user's profile as a Serializable bean: identifiers (uid, shortId, number), personal
 * details, counters, jewel counts, call prices, notification switches, photos and purpose tags.
 * Most members are plain accessors over private fields with no validation. A few add logic: three
 * predicates compare gender against the GENDER constants, getCity turns a missing city into an
 * empty string, and setInfoTopMsg and getInfoTopMsg read and write the informMessage field.
 */
package com.live.play.xinlian.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class UserBaseInfo implements Serializable {
    /**
     * Gender codes checked by isUnsetGender, isMale and isFemale; a stored gender other than 0, 1
     * or 2 makes all three return false.
     */
    public static final int GENDER_DEFAULT = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;
    private String about;
    private int age;
    private int anchorLevel;
    private int anonymityGift;
    private int authenticate;
    private String birthday;
    private String buyCar;
    /**
     * buyCar and buyHouse have getters but no setters, as does anonymityGift, so their values can
     * only be set at field level, as deserialization does.
     */
    private String buyHouse;
    private String canSex;
    private int certifyState;
    private String city;
    private String emotion;
    private int fansNum;
    private int friendNum;
    private String headHD;
    private String job;
    private boolean followFlag;
    private int freeJewel;
    private int gender;
    private String head;
    private String height;
    private int jewel;
    private int level;
    private int visitsNum;
    private String name;
    private long shortId;
    /**
     * The string prices are kept apart from the int fields videoPrice and voicePrice; no setter
     * updates the other form, so the two can disagree when only one is set.
     */
    private String voicePriceStr;
    private String videoPriceStr;
    private int videoPrice;
    private int voicePrice;
    private String kind;
    private int starSign;
    /**
     * An int here, while UserAnchorInfo keeps its score as a double.
     */
    private int score;
    private String number;
    private long uid;
    private String wechat;
    private String qq;
    private String salary;
    private String voice;
    private String home;
    private int second;
    private int status;
    private int doNotDisturb;
    private int valid;
    private int userType;
    /**
     * Returned exactly as stored; unlike UserAnchorInfo.getUserLabels, nothing creates this list,
     * so getPurPoseListIds may return null.
     */
    private List<TagsBean> purPoseListIds;

    private int followNum;
    /**
     * Backing field for setInfoTopMsg and getInfoTopMsg; anything that maps fields by name, as
     * reflection-based JSON binding does, sees informMessage rather than infoTopMsg.
     */
    private int informMessage;

    /**
     * hip, bust and waist are kept as strings and passed through without parsing or checks.
     */
    private String hip;
    private String bust;
    private String waist;
    /**
     * searchSwitch, informVoice and informShake are int codes with plain accessors; nothing here
     * limits them to particular values.
     */
    private int searchSwitch;
    private int informVoice;
    private int informShake;

    /**
     * Package-private, unlike the other fields; setPhotoList stores the caller's list reference,
     * so later changes to that list show here, and getPhotoList returns null until a list is set.
     */
    List<Photo> mPhotoList;

    public void setPhotoList(List<Photo> pPhotoList) {
        mPhotoList = pPhotoList;
    }

    public List<Photo> getPhotoList() {
        return mPhotoList;
    }

    public void setHome(String pHome) {
        home = pHome;
    }

    public String getHome() {
        return home;
    }

    public int getCertifyState() {
        return certifyState;
    }

    public void setCertifyState(int certifyState) {
        this.certifyState = certifyState;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }

    public int getVisitsNum() {
        return visitsNum;
    }

    public void setVisitsNum(int visitsNum) {
        this.visitsNum = visitsNum;
    }

    public List<TagsBean> getPurPoseListIds() {
        return purPoseListIds;
    }

    public void setPurPoseListIds(List<TagsBean> purPoseListIds) {
        this.purPoseListIds = purPoseListIds;
    }

    public String getBuyCar() {
        return buyCar;
    }

    public String getBuyHouse() {
        return buyHouse;
    }

    public int getAnonymityGift() {
        return anonymityGift;
    }

    public void setInfoTopMsg(int infoTopMsg) {
        informMessage = infoTopMsg;
    }

    public int getInfoTopMsg() {
        return informMessage;
    }

    /**
     * True only when gender equals GENDER_MALE (1); for example, gender 2 gives false here and
     * true from isFemale.
     */
    public boolean isMale() {
        return gender == GENDER_MALE;
    }

    public boolean isFemale() {
        return gender == GENDER_FEMALE;
    }

    public int getFreeJewel() {
        return freeJewel;
    }

    public void setFreeJewel(int freeJewel) {
        this.freeJewel = freeJewel;
    }

    public int getInformVoice() {
        return informVoice;
    }

    public void setInformVoice(int informVoice) {
        this.informVoice = informVoice;
    }

    public int getInformShake() {
        return informShake;
    }

    public void setInformShake(int informShake) {
        this.informShake = informShake;
    }

    public int getSearchSwitch() {
        return searchSwitch;
    }

    public void setSearchSwitch(int searchSwitch) {
        this.searchSwitch = searchSwitch;
    }

    public String getVoicePriceStr() {
        return voicePriceStr;
    }

    public void setVoicePriceStr(String voicePriceStr) {
        this.voicePriceStr = voicePriceStr;
    }

    public String getVideoPriceStr() {
        return videoPriceStr;
    }

    public void setVideoPriceStr(String videoPriceStr) {
        this.videoPriceStr = videoPriceStr;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(int videoPrice) {
        this.videoPrice = videoPrice;
    }

    public int getVoicePrice() {
        return voicePrice;
    }

    public void setVoicePrice(int voicePrice) {
        this.voicePrice = voicePrice;
    }

    public String getEmotion() {
        return emotion;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setFollowFlag(boolean followFlag) {
        this.followFlag = followFlag;
    }

    public boolean isFollowFlag() {
        return followFlag;
    }

    /**
     * True only for GENDER_DEFAULT (0), the value an int field holds when nothing has set it, so a
     * freshly constructed object reports an unset gender.
     */
    public boolean isUnsetGender() {
        return gender == GENDER_DEFAULT;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String pAbout) {
        about = pAbout;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int pAge) {
        age = pAge;
    }

    public int getAuthenticate() {
        return authenticate;
    }

    public void setAuthenticate(int authenticate) {
        this.authenticate = authenticate;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int pAnchorLevel) {
        anchorLevel = pAnchorLevel;
    }

    public void setBirthday(String pBirthday) {
        birthday = pBirthday;
    }

    public String getCanSex() {
        return canSex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDoNotDisturb() {
        return doNotDisturb;
    }

    /**
     * Stores any int as given; no check ties doNotDisturb to a fixed set of codes.
     */
    public void setDoNotDisturb(int pDoNotDisturb) {
        doNotDisturb = pDoNotDisturb;
    }

    public void setCanSex(String canSex) {
        this.canSex = canSex;
    }

    /**
     * Returns an empty string in place of a null or empty city, so callers can display or
     * concatenate it without a null check; the other string getters here return null as stored.
     */
    public String getCity() {
        if (TextUtils.isEmpty(city)) return "";
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int pFansNum) {
        fansNum = pFansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int pFollowNum) {
        followNum = pFollowNum;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHeadHD() {
        return headHD;
    }

    public void setHeadHD(String headHD) {
        this.headHD = headHD;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getJewel() {
        return jewel;
    }

    public void setJewel(int jewel) {
        this.jewel = jewel;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String pJob) {
        job = pJob;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String pNumber) {
        number = pNumber;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getShortId() {
        return shortId;
    }

    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public int getStarSign() {
        return starSign;
    }

    public void setStarSign(int starSign) {
        this.starSign = starSign;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Returns the stored int unchanged; the class defines no constants for user types, unlike
     * gender.
     */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public String getHip() {
        return hip;
    }

    public void setHip(String hip) {
        this.hip = hip;
    }

    public String getBust() {
        return bust;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    public String getWaist() {
        return waist;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }
}
