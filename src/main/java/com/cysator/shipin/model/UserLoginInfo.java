/*
 * Holds the logged-in user as the backend returns it. It has no setters and no constructor that
 * takes values, so its fields are set only by reflection-based deserialization.
 */
package com.cysator.shipin.model;

/**
 * The logged-in user as the backend returns it.
 */
public class UserLoginInfo {

    private String nickname;
    private String headimgurl;
    private String userUUID;
    /**
     * Stays 0 when the answer carries no vip_level.
     */
    private int vip_level;
    /**
     * Kept as the backend's text and not parsed into a number.
     */
    private String time_left;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUserUUID() {
        return userUUID;
    }

    public int getVip_level() {
        return vip_level;
    }

    public String getTime_left() {
        return time_left;
    }
}
