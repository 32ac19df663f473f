/*
 * Carries an invite code, a registration link and a QR code value as three independent Strings.
 * Each is null until set, and nothing here checks, joins or decodes them.
 */
package com.daltatro.advertsing.entity;

/**
 * 推广码实体类
 */
public class PushCodeEntity {
    private String invite_code;//推广码
    private String register_url;//注册链接
    private String qrcode;//二维码

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getRegister_url() {
        return register_url;
    }

    public void setRegister_url(String register_url) {
        this.register_url = register_url;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
