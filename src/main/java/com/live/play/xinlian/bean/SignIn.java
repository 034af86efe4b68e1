/*
 * Holds one day of the calendar. Only the state and the label can change, so the list can redraw a
 * day after signing without new data.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * A day of the sign-in calendar. finishState: 1 today, not signed; 2 signed; 3 still to come; 4 the
 * day after the last signed one. balance is the diamonds of the day, strBalance its label.
 */
public class SignIn implements Serializable {
    private int id;
    private String description;
    /**
     * balance is the number and strBalance the text shown. They are separate fields, so
     * setStrBalance leaves balance as it was.
     */
    private int balance;
    private String strBalance;
    private int finishState;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int getBalance() {
        return balance;
    }

    public String getStrBalance() {
        return strBalance;
    }

    public void setStrBalance(String strBalance) {
        this.strBalance = strBalance;
    }

    public int getFinishState() {
        return finishState;
    }

    /**
     * For example, a day moves from 1 to 2 once it is signed; the value is not checked.
     */
    public void setFinishState(int finishState) {
        this.finishState = finishState;
    }
}
