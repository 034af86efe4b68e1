/*
 * Holds one question and its answer as plain strings with getters only; both stay null unless
 * filled when the object is built.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * A question with its answer on the customer service pages.
 */
public class KefuBean implements Serializable {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
