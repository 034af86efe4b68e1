/*
 * Holds a client id, user name, password, port and url, set through setters or filled from a JSON
 * object by parseInfo. It is Serializable so it can be stored or passed as a whole.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class ImConnectInfo implements Serializable {
    private String clientId;
    private String pwd;
    private String userName;
    private int port;
    private String url;

    public String getClientId() {
        return clientId;
    }

    public String getPwd() {
        return pwd;
    }

    public String getUserName() {
        return userName;
    }

    public int getPort() {
        return port;
    }


    public String getUrl() {
        return url;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Missing string keys become empty strings, not null. port and url come from the nested
     * imSetting object, and when that object is absent both keep their previous values. When it
     * lacks port, optInt yields 0.
     */
    public void parseInfo(JSONObject jsonObject) {
        clientId = jsonObject.optString("clientId", "");
        pwd = jsonObject.optString("pwd", "");
        userName = jsonObject.optString("userName", "");
        JSONObject imSetting = jsonObject.optJSONObject("imSetting");
        if (imSetting != null) {
            port = imSetting.optInt("port");
            url = imSetting.optString("url", "");
        }
    }

}
