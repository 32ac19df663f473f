/*
 * Read-only holder for the parameters of a WeChat Pay order: app id, partner id, prepay id, nonce,
 * timestamp and signature. Only timestamp is a number (a long). Nothing here computes or checks
 * the signature.
 */
package com.daltatro.advertsing.entity;

/**
 * 微信支付参数实体类
 */
public class PayParamsEntity {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private long timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
