/*
 * Holds one task row. The list can change the row's state through setFinishState and its balance
 * label through setStrBalance; type, description and flag stay as received.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * A task of the man's task list ("list" of the task reply). finishState: 1 to do, 2 done and
 * taken, 3 locked, 4 next; flag is true while its reward waits.
 */
public class MaleTaskListBean implements Serializable {
    private String type;
    private String description;
    /**
     * Only the four values 1 to 4 are given a meaning; the field accepts any int.
     */
    private int finishState;
    private boolean flag;
    private String strBalance;

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public int getFinishState() {
        return finishState;
    }

    /**
     * Lets a row change state on the client, for example from 1 to 2 once its reward is taken,
     * without reloading the list.
     */
    public void setFinishState(int finishState) {
        this.finishState = finishState;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setStrBalance(String strBalance) {
        this.strBalance = strBalance;
    }
}
