/*
 * Holds an access token, a user id and an address flag, and is Serializable, so it can go into an
 * Intent extra or Bundle. The accessors are camelCase over snake_case fields, so field-based and
 * property-based mappers see different keys.
 */
package com.daltatro.advertsing.entity;

import java.io.Serializable;

/**
 * 登陆用户接收的的实体
 */
public class LoginUserEntity implements Serializable{
    private String access_token;
    private int user_id;
    private int is_set_address;

    public String getAccessToken() {
        return access_token;
    }

    public void setAccessToken(String access_token) {
        this.access_token = access_token;
    }

    public int getUserId() {
        return user_id;
    }

    public void setUserId(int user_id) {
        this.user_id = user_id;
    }

    public int getIs_set_address() {
        return is_set_address;
    }

    public void setIs_set_address(int is_set_address) {
        this.is_set_address = is_set_address;
    }
}
