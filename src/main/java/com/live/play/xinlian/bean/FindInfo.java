/*
 * Holds a greeting quota summary: the counts nums and addNums, a countdown value, and two display
 * texts. The getter/setter pairs do no checks and derive nothing. countDownTime is a long whose
 * unit this class does not fix.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

public class FindInfo implements Serializable {

    private String greetDesc;
    private int addNums;
    /**
     * Stored as given; this class never decrements it, so any ticking down happens in the caller.
     */
    private long countDownTime;
    private String limitDesc;
    private int nums;

    public String getGreetDesc() {
        return greetDesc;
    }

    public void setGreetDesc(String greetDesc) {
        this.greetDesc = greetDesc;
    }

    public int getAddNums() {
        return addNums;
    }

    public void setAddNums(int addNums) {
        this.addNums = addNums;
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public String getLimitDesc() {
        return limitDesc;
    }

    public void setLimitDesc(String limitDesc) {
        this.limitDesc = limitDesc;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }
}
