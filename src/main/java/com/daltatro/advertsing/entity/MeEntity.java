/*
 * Mutable bean for a profile summary: avatar and mobile strings, point figures and an identity
 * code, with no logic linking them.
 */
package com.daltatro.advertsing.entity;

public class MeEntity {
    private String avatar;
    private String mobile;
    /**
     * total_points and change_points are Strings while today_points is a float, so comparing or
     * adding them means parsing the Strings first.
     */
    private String total_points;
    private String change_points;
    /**
     * A float keeps about seven significant digits, so 123456.78 is not held exactly. It reads 0.0
     * when never set.
     */
    private float today_points;
    private int identity;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTotal_points() {
        return total_points;
    }

    public void setTotal_points(String total_points) {
        this.total_points = total_points;
    }

    public String getChange_points() {
        return change_points;
    }

    public void setChange_points(String change_points) {
        this.change_points = change_points;
    }

    public float getToday_points() {
        return today_points;
    }

    public void setToday_points(float today_points) {
        this.today_points = today_points;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }
}
