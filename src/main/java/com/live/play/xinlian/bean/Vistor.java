/*
 * Describes one visitor entry: id, name, head image links, gender, age, status, about text, a
 * visit time string, a point count, and follow and greeting flags. Gender, age and status are
 * stored as primitive int but exposed through Integer getters and setters. Those getters autobox
 * and never return null, and passing null to those setters throws NullPointerException during
 * unboxing.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

public class Vistor implements Serializable {

    private long uid;
    private int point;
    private String name;

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setFollowFlag(boolean followFlag) {
        this.followFlag = followFlag;
    }

    public boolean isFollowFlag() {
        return followFlag;
    }

    private boolean followFlag;

    public void setIsGreet(int isGreet) {
        this.isGreet = isGreet;
    }

    public int getIsGreet() {
        return isGreet;
    }

    private int isGreet;//申请招呼 0无 1自己申请过 2对方申请过


    public long getUid() {
        return uid;
    }

    /**
     * Takes an Integer and widens it into the long field. Ids beyond int range therefore cannot be
     * set here, even though getUid returns long, and a null argument throws NullPointerException.
     */
    public void setUid(Integer uid) {
        this.uid = uid.intValue();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    private String head;

    public String getHeadHD() {
        return headHD;
    }

    public void setHeadHD(String headHD) {
        this.headHD = headHD;
    }

    private String headHD;

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    private int gender;

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    private int age;

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    private String about;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    private int status;

    public String getVisiTime() {
        return visiTime;
    }

    public void setVisiTime(String visiTime) {
        this.visiTime = visiTime;
    }

    /**
     * Kept as the string it was given. Nothing here parses or formats it as a time.
     */
    private String visiTime;



}
