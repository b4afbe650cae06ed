/*
 * Plain bean whose snake_case fields follow the reply's JSON names, each with a getter and setter
 * of the same name. user_id is 0 and the strings are null for any field the reply leaves out.
 */
package com.wangjing.dbhelper.model;

/**
 * The logged-in user as the server sends it.
 */
public class UserDataEntity {

    /**
     * user_id is an int here, while NewDraftEntity holds its uid as a String.
     */
    private int user_id;
    private String username;
    private String nickname;
    private String faceurl;
    /**
     * login_token is kept as received; this class does nothing else with it.
     */
    private String login_token;
    private String phone;
    private String country;
    private String intelcode;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public void setFaceurl(String faceurl) {
        this.faceurl = faceurl;
    }

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIntelcode() {
        return intelcode;
    }

    public void setIntelcode(String intelcode) {
        this.intelcode = intelcode;
    }
}
