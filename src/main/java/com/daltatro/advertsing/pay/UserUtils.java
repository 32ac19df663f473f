/*
 * Keeps the logged-in user in ObjectCache under KEY_USER. Login state depends entirely on whether
 * that cached user has a non-empty access token, and ApiClient reads the same token for its
 * request header. clearUserInfo stores null under the key.
 */
package com.daltatro.advertsing.pay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.daltatro.advertsing.base.App;
import com.daltatro.advertsing.cache.ObjectCache;
import com.daltatro.advertsing.entity.LoginUserEntity;
import com.daltatro.advertsing.ui.user.LoginActivity;

/**
 * 登录用户:保存在ObjectCache的"login_user"下
 */
public class UserUtils {

    public static final String KEY_USER = "login_user";

    /**
     * 已登录时返回true;未登录时打开登录页并返回false
     */
    public static boolean checkLogin(Context context) {
        if (isLoggedIn()) {
            return true;
        }
        // The login screen is only launched, not awaited. A false result means the caller should
        // abandon its action, since login completes later on its own.
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public static void saveUser(LoginUserEntity user) {
        ObjectCache.put(App.getAppContext(), user, KEY_USER);
    }

    public static LoginUserEntity getUser() {
        return (LoginUserEntity) ObjectCache.get(App.getAppContext(), KEY_USER);
    }

    public static String getToken() {
        // With no cached user this returns null, which makes isLoggedIn false and causes ApiClient
        // to send no token header.
        LoginUserEntity user = getUser();
        return user == null ? null : user.getAccessToken();
    }

    public static void clearUserInfo() {
        // Overwrites the cached entry under the same key with null rather than using a separate
        // removal call.
        ObjectCache.put(App.getAppContext(), null, KEY_USER);
    }
}
