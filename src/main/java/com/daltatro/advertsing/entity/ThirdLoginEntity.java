/*
 * Holds the token, user id and bind_oauth_id returned by a third-party login. Unlike
 * LoginUserEntity it is not Serializable, and its camelCase accessors differ from the snake_case
 * field names. bind_oauth_id reads 0 when never set.
 */
package com.daltatro.advertsing.entity;

/**
 * 第三方登陆返回实体
 */
public class ThirdLoginEntity {
    private String access_token;
    private int user_id;
    private int bind_oauth_id;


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

    public int getBindOauthId() {
        return bind_oauth_id;
    }

    public void setBindOauthId(int bind_oauth_id) {
        this.bind_oauth_id = bind_oauth_id;
    }
}
