/*
 * Writes extra data for the logged-in user through ObjectCache. Each instance holds the Context
 * that ObjectCache.put needs, and saveMobile stores the number under the fixed KEY_MOBILE key.
 */
package com.daltatro.advertsing.base;

import android.content.Context;

import com.daltatro.advertsing.cache.ObjectCache;

/**
 * 保存登录用户的附加信息,与登录用户一同放在ObjectCache中
 */
public class AppHelper {

    /**
     * 手机号的缓存键,位于登录用户"login_user"旁
     */
    public static final String KEY_MOBILE = "login_mobile";

    private final Context context;

    public AppHelper(Context context) {
        this.context = context;
    }

    public void saveMobile(String mobile) {
        ObjectCache.put(context, mobile, KEY_MOBILE);
    }
}
