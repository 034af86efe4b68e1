/*
 * Models one row of an online-user list, which is either a user entry or a time-section header,
 * chosen by viewType. User rows carry profile data and a greet count, while header rows come from
 * GenTimeSection with only a timestamp. loginTime is stamped with the current time at construction
 * and can be overwritten, and the isExpired overloads compare it against another time in whole
 * minutes. Date text comes from TimeUtils, while the hour and minute getters read the current
 * clock.
 */
package com.live.play.xinlian.bean;

import com.live.play.xinlian.utils.TimeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class OnlineUser implements Serializable {


    /**
     * Values for viewType; a new instance defaults to TYPE_USER.
     */
    public final static int TYPE_TIME = 0;
    public final static int TYPE_USER = 1;


    private long uid;
    private String head;
    private String name;

    private int age;
    private String about;

    private int loginType;

    private long loginTime;

    /**
     * 打招呼时间
     */
    private long greetTime;



    private int greet;

    private int viewType = TYPE_USER;

    private int mimute;
    private int hour;

    /**
     * Only viewType and loginTime are set; name, head and the other fields stay null or zero.
     */
    public static OnlineUser GenTimeSection(long time) {
        OnlineUser section = new OnlineUser();
        section.setViewType(TYPE_TIME);
        section.setLoginTime(time);
        return section;
    }



    /**
     * Stamps loginTime so that a row built without a time still carries its creation instant in
     * epoch milliseconds.
     */
    public OnlineUser() {
        this.loginTime = System.currentTimeMillis();
    }

    public long getGreetTime() {
        return greetTime;
    }

    public void setGreetTime(long greetTime) {
        this.greetTime = greetTime;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGreet() {
        return greet;
    }

    public void setGreet(int greet) {
        this.greet = greet;
    }



    /**
     * Subtracts the other row's loginTime from this one and truncates to whole minutes, and only
     * more than one whole minute counts. Example: a gap of 119,999 ms gives 1 and false, while
     * 120,000 ms gives 2 and true. If this row is the older one the gap is negative and the result
     * is false.
     */
    public boolean isExpired(OnlineUser user) {
        long time = loginTime - user.loginTime;
        if ((time / (60 * 1000)) > 1) {
            return true;
        }
        return false;
    }

    /**
     * Same rule as the other overload, applied to a raw epoch-millisecond time.
     */
    public boolean isExpired(long loginTime) {
        long time = this.loginTime - loginTime;
        if ((time / (60 * 1000)) > 1) {
            return true;
        }
        return false;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public static final SimpleDateFormat HOUR_FORMAT = new SimpleDateFormat("HH");
    public static final SimpleDateFormat MINUTE_FORMAT = new SimpleDateFormat("mm");

    public String getDateStr() {
        return TimeUtils.getTimeStr(loginTime);
    }

    /**
     * Reads the current clock on each call rather than loginTime; getMimuteOfHour does the same.
     */
    public int getDayOfHour() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMimuteOfHour() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MINUTE);
    }


    /**
     * hour and mimute are stored as set and are not derived from loginTime or the clock.
     */
    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMimute() {
        return mimute;
    }

    public void setMimute(int mimute) {
        this.mimute = mimute;
    }
}
