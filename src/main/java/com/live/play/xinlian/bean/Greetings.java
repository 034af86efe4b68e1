/*
 * Gson model holding two greeting lists, mapped from the "voiceGreetings" and "textGreetings"
 * keys. Gson leaves a list null when its key is absent, so callers check for null before
 * iterating.
 */
package com.live.play.xinlian.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Greetings implements Serializable {
    @SerializedName("voiceGreetings")
    private List<Greeting> voiceGreetingList;
    @SerializedName("textGreetings")
    private List<Greeting> textGreetingList;

    public List<Greeting> getVoiceGreetingList() {
        return voiceGreetingList;
    }

    public void setVoiceGreetingList(List<Greeting> voiceGreetingList) {
        this.voiceGreetingList = voiceGreetingList;
    }

    public List<Greeting> getTextGreetingList() {
        return textGreetingList;
    }

    public void setTextGreetingList(List<Greeting> textGreetingList) {
        this.textGreetingList = textGreetingList;
    }
}
