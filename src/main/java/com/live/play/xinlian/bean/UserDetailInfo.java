/*
 * Holds the profile and session data returned for one user: a nested base user record, an anchor
 * record, messaging connection settings, a login key, photo and gift lists, and many int and
 * boolean switches and counters. Most members are plain getters and setters over private fields. A
 * few work out their answer instead: the gender checks pass through to the nested user record, and
 * the anchor-status checks compare anchorStatus with a fixed code. The photo and gift list getters
 * create an empty list the first time they find none. Java serialization needs every non-null
 * nested object to be serializable as well.
 */
package com.live.play.xinlian.bean;

import com.live.play.xinlian.im.RcIMInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field changes it, and data serialized before such a change then fails to
 * read back with InvalidClassException.
 */
public class UserDetailInfo implements Serializable {

    private UserAnchorInfo anchor;
    /**
     * isMale, isFemale, setMale and setFemale dereference this record with no null check, so it
     * must be set before any of them runs. isUnsetGender alone copes with null.
     */
    private UserBaseInfo user;
    /**
     * Replaced by a new object each time parseImSetting receives a non-null JSON object.
     * setImSetting assigns it directly.
     */
    private ImConnectInfo imSetting;
    private String loginKey;
    /**
     * Stays null until getPhoteList first runs, which then stores an empty ArrayList here.
     * setPhoteList(null) puts it back into that unfilled state.
     */
    private List<PhotoInfo> photeList;
    private boolean followFlag;//关注与否
    private boolean pullblackFlag;//是否拉黑
    private RcIMInfo rcIMInfo;
    private int showBindNumber;
    private InviteInfo inviteInfoVO;

    /**
     * Filled lazily by getGiftList in the same way as photeList.
     */
    private List<UserGiftInfo> giftList;
    private int friendFlag;//1 没关注 2好友 3已关注
    private int everydayGift;//每日礼物 0未领取 1可领取 2已领取
    /**
     * Read by the three isAnchorStatus methods. A value outside 0 to 2, such as 5, makes all three
     * return false.
     */
    private int anchorStatus;//1已认证主播 2主播审核 0非主播
    /**
     * Has a getter but no setter, so it keeps its default of 0 unless it is set reflectively.
     * videoCardNum, weChatName, weChatHead, guardFlag, completeMaterial, earningShow and
     * weChatIdState follow the same rule.
     */
    private int rigorous;
    private String consortiaUrl;
    private String inviteUrl;
    private int guardFlag;//守护值
    private long guardTime;//守护开始时间戳，<=0表示无守护
    private int ownCodeSwitch;
    private String ipCity;
    private String weChatName;
    private String weChatHead;
    private int registerAgreementSwitch;//注册协议开关 1开启

    public int getWomanInviteCode() {
        return womanInviteCode;
    }

    public void setWomanInviteCode(int womanInviteCode) {
        this.womanInviteCode = womanInviteCode;
    }

    private int womanInviteCode;

    public String getIpCity() {
        return ipCity;
    }

    public void setIpCity(String ipCity) {
        this.ipCity = ipCity;
    }

    public int getBindNumberPopUp() {
        return bindNumberPopUp;
    }

    public void setBindNumberPopUp(int bindNumberPopUp) {
        this.bindNumberPopUp = bindNumberPopUp;
    }

    private int bindNumberPopUp;//绑定邀请码是否弹窗 1弹出


    private int completeMaterial;

    public int getHaveHead() {
        return haveHead;
    }

    public void setHaveHead(int haveHead) {
        this.haveHead = haveHead;
    }

    private int haveHead;//是否有头像 1有 0无

    public int getRigorous() {
        return rigorous;
    }

    public int getShowBindNumber() {
        return showBindNumber;
    }

    public void setShowBindNumber(int showBindNumber) {
        this.showBindNumber = showBindNumber;
    }

    public int getZoneNum() {
        return zoneNum;
    }

    public void setZoneNum(int zoneNum) {
        this.zoneNum = zoneNum;
    }

    public List<ZoneImgInfo> getZoneImgs() {
        return zoneImgs;
    }

    public void setZoneImgs(List<ZoneImgInfo> zoneImgs) {
        this.zoneImgs = zoneImgs;
    }

    /**
     * zoneNum is stored apart from zoneImgs. Nothing here keeps it equal to the list's size, so
     * the two can disagree, for example zoneNum 3 alongside an empty list.
     */
    private int zoneNum;
    private List<ZoneImgInfo> zoneImgs;

    public int getVideoCardNum() {
        return videoCardNum;
    }

    public String getWeChatName() {
        return weChatName;
    }

    public String getWeChatHead() {
        return weChatHead;
    }

    public int getGuardFlag() {
        return guardFlag;
    }

    /**
     * Returns the raw int flag despite the is prefix, so callers must compare it with a number
     * rather than treat it as a boolean.
     */
    public int isPullInvisibleFlag() {
        return pullInvisibleFlag;
    }

    public void setPullInvisibleFlag(int pullInvisibleFlag) {
        this.pullInvisibleFlag = pullInvisibleFlag;
    }

    private int pullInvisibleFlag;
    private int videoCardNum;//视频特权卡数量

    public int getCompleteMaterial() {
        return completeMaterial;
    }

    public int getEarningShow() {
        return earningShow;
    }

    private int earningShow;//收益展示

    /**
     * Returns false when no base user record is set; otherwise it defers to that record's own
     * check. Unlike isMale and isFemale, it can be called before setUser.
     */
    public boolean isUnsetGender() {
        if (getUser() == null) {
            return false;
        }
        return getUser().isUnsetGender();
    }

    public int getOwnCodeSwitch() {
        return ownCodeSwitch;
    }

    public void setOwnCodeSwitch(int ownCodeSwitch) {
        this.ownCodeSwitch = ownCodeSwitch;
    }

    public int getWeChatIdState() {
        return weChatIdState;
    }

    private int weChatIdState;//1审核中 2审核通过 3失败

    /**
     * Defers to the base user record. With user null this throws NullPointerException, so call it
     * only after setUser.
     */
    public boolean isMale() {
        return getUser().isMale();
    }

    /**
     * Has the same precondition as isMale: user must be non-null.
     */
    public boolean isFemale() {
        return getUser().isFemale();
    }

    /**
     * Writes gender code 1 into the base user record. Because getUser returns that same object,
     * the change shows through any reference already held. It requires user to be non-null.
     */
    @SuppressWarnings("unused")
    public void setMale() {
        getUser().setGender(1);
    }

    /**
     * Writes gender code 2 into the base user record, with the same non-null requirement as
     * setMale.
     */
    @SuppressWarnings("unused")
    public void setFemale() {
        getUser().setGender(2);
    }


    public boolean isAuditHead() {
        return auditHead;
    }

    public void setAuditHead(boolean auditHead) {
        this.auditHead = auditHead;
    }

    private boolean auditHead;
    private boolean auditName;

    public boolean isAuditName() {
        return auditName;
    }

    public void setAuditName(boolean auditName) {
        this.auditName = auditName;
    }

    public boolean isAuditAbout() {
        return auditAbout;
    }

    public void setAuditAbout(boolean auditAbout) {
        this.auditAbout = auditAbout;
    }

    private boolean auditAbout;

    public String getAuchorAuditText() {
        return auchorAuditText;
    }

    public void setAuchorAuditText(String auchorAuditText) {
        this.auchorAuditText = auchorAuditText;
    }

    private String auchorAuditText;
    private boolean auchorAudit;

    public boolean isAuchorAudit() {
        return auchorAudit;
    }

    public void setAuchorAudit(boolean auchorAudit) {
        this.auchorAudit = auchorAudit;
    }

    public OdooInfoVO getOdooInfoVO() {
        return odooInfoVO;
    }

    public void setOdooInfoVO(OdooInfoVO odooInfoVO) {
        this.odooInfoVO = odooInfoVO;
    }

    private OdooInfoVO odooInfoVO;

    public long getGuardTime() {
        return guardTime;
    }

    public void setGuardTime(long guardTime) {
        this.guardTime = guardTime;
    }

    public InviteInfo getInviteInfoVO() {
        return inviteInfoVO;
    }

    public void setInviteInfoVO(InviteInfo inviteInfoVO) {
        this.inviteInfoVO = inviteInfoVO;
    }

    public RcIMInfo getRcIMInfo() {
        return rcIMInfo;
    }

    public void setRcIMInfo(RcIMInfo rcIMInfo) {
        this.rcIMInfo = rcIMInfo;
    }

    public int getEverydayGift() {
        return everydayGift;
    }

    public void setEverydayGift(int everydayGift) {
        this.everydayGift = everydayGift;
    }

    private IntimacyInfo intimacyInfo;

    public IntimacyInfo getIntimacyInfo() {
        return intimacyInfo;
    }

    public void setIntimacyInfo(IntimacyInfo intimacyInfo) {
        this.intimacyInfo = intimacyInfo;
    }

    private String friendPriceStr;

    public String getFriendPriceStr() {
        return friendPriceStr;
    }

    public void setFriendPriceStr(String friendPriceStr) {
        this.friendPriceStr = friendPriceStr;
    }

    public int getFriendFlag() {
        return friendFlag;
    }

    public void setFriendFlag(int friendFlag) {
        this.friendFlag = friendFlag;
    }

    public int getInviteSwitch() {
        return inviteSwitch;
    }

    public void setInviteSwitch(int inviteSwitch) {
        this.inviteSwitch = inviteSwitch;
    }

    private int inviteSwitch;

    public String getEverydayTaskHint() {
        return everydayTaskHint;
    }

    public void setEverydayTaskHint(String everydayTaskHint) {
        this.everydayTaskHint = everydayTaskHint;
    }

    private String everydayTaskHint;

    public void setNewComerCardFlag(boolean newComerCardFlag) {
        this.newComerCardFlag = newComerCardFlag;
    }

    /**
     * Its getter, isNewComerCardFlag, is declared further down. The setter sits above this field.
     */
    private boolean newComerCardFlag;//会员礼包是否弹出

    public boolean getLoveWallSwitch() {
        return loveWallSwitch;
    }

    public void setLoveWallSwitch(boolean loveWallSwitch) {
        this.loveWallSwitch = loveWallSwitch;
    }

    public boolean isLimitTimeDiscounts() {
        return limitTimeDiscounts;
    }

    public void setLimitTimeDiscounts(boolean limitTimeDiscounts) {
        this.limitTimeDiscounts = limitTimeDiscounts;
    }

    private boolean limitTimeDiscounts;
    private boolean loveWallSwitch;

    public int getNewVisitNum() {
        return newVisitNum;
    }

    public void setNewVisitNum(int newVisitNum) {
        this.newVisitNum = newVisitNum;
    }

    private int newVisitNum;

    public int getAnchorStatus() {
        return anchorStatus;
    }

    public void setAnchorStatus(int anchorStatus) {
        this.anchorStatus = anchorStatus;
    }

    public boolean isNewComerCardFlag() {
        return newComerCardFlag;
    }

    public String getShowNew() {
        return showNew;
    }

    public void setShowNew(String showNew) {
        this.showNew = showNew;
    }

    private String showNew;

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }


    public String getConsortiaUrl() {
        return consortiaUrl;
    }

    public void setConsortiaUrl(String consortiaUrl) {
        this.consortiaUrl = consortiaUrl;
    }

    private int newFansNum;


    public int getNewFansNum() {
        return newFansNum;
    }

    public void setNewFansNum(int newFansNum) {
        this.newFansNum = newFansNum;
    }

    public UserAnchorInfo getAnchor() {
        return anchor;
    }


    public void setAnchor(UserAnchorInfo anchor) {
        this.anchor = anchor;
    }

    private boolean ask;

    public boolean isAsk() {
        return ask;
    }

    public void setAsk(boolean ask) {
        this.ask = ask;
    }

    public ImConnectInfo getImSetting() {
        return imSetting;
    }

    public void setImSetting(ImConnectInfo imSetting) {
        this.imSetting = imSetting;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }


    public UserBaseInfo getUser() {
        return user;
    }

    public void setUser(UserBaseInfo user) {
        this.user = user;
    }


    /**
     * Creates and stores an empty ArrayList the first time it finds null, so it never returns
     * null. Items a caller adds to the returned list stay in this object. If a list was given to
     * setPhoteList, that same list is returned.
     */
    public List<PhotoInfo> getPhoteList() {
        if (photeList == null) {
            photeList = new ArrayList<>();
        }
        return photeList;
    }

    public void setPhoteList(List<PhotoInfo> photeList) {
        this.photeList = photeList;
    }


    public boolean isPullblackFlag() {
        return pullblackFlag;
    }

    public void setPullblackFlag(boolean pullblackFlag) {
        this.pullblackFlag = pullblackFlag;
    }

    public boolean isFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(boolean followFlag) {
        this.followFlag = followFlag;
    }

    /**
     * Uses the same lazy empty-list rule as getPhoteList, so callers can add gifts without a null
     * check.
     */
    public List<UserGiftInfo> getGiftList() {
        if (giftList == null) {
            giftList = new ArrayList<>();
        }
        return giftList;
    }

    public void setGiftList(List<UserGiftInfo> giftList) {
        this.giftList = giftList;
    }


    /**
     * Does nothing when json is null. Otherwise it builds a new ImConnectInfo and has it read from
     * the JSON object. The assignment comes before the read, so if parseInfo throws, imSetting
     * still points to the new object in whatever state parseInfo left it. The exception is caught
     * and dropped, and nothing tells the caller it happened.
     */
    public void parseImSetting(JSONObject json) {
        try {
            if (json != null) {
                imSetting = new ImConnectInfo();
                imSetting.parseInfo(json);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Each of the three anchor-status checks compares anchorStatus with one code: 0 here, 1 for
     * isAnchorStatusAuth, 2 for isAnchorStatusAuthOngoing. For example, anchorStatus 2 gives
     * false, false, true. At most one of the three can be true.
     */
    public boolean isAnchorStatusUnAuth() {
        return anchorStatus == 0;
    }

    public boolean isAnchorStatusAuth() {
        return anchorStatus == 1;
    }

    public boolean isAnchorStatusAuthOngoing() {
        return anchorStatus == 2;
    }

    public String getInviteRewardText() {
        return inviteRewardText;
    }

    public void setInviteRewardText(String inviteRewardText) {
        this.inviteRewardText = inviteRewardText;
    }

    private String inviteRewardText;

    public int getAuthenticationSwitch() {
        return authenticationSwitch;
    }

    public void setAuthenticationSwitch(int authenticationSwitch) {
        this.authenticationSwitch = authenticationSwitch;
    }

    private int authenticationSwitch;//单次性认证开关 1开启

    public int getRegisterAgreementSwitch() {
        return registerAgreementSwitch;
    }

    public void setRegisterAgreementSwitch(int registerAgreementSwitch) {
        this.registerAgreementSwitch = registerAgreementSwitch;
    }
}
