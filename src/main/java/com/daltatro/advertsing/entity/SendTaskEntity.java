/*
 * Holds the sign, charge id and password flag returned when a send task is published, with no
 * logic of its own.
 */
package com.daltatro.advertsing.entity;

/**
 * 发布派送接单信息实体
 */
public class SendTaskEntity {
    //       charge_id: 派送单收费id
//       is_set_psw（1已设置，0未设置）
    /*
     * 签名
     * */
    private String sign;
    private String charge_id;
    /**
     * An int, so it reads 0, the not-set value, whenever it was never assigned.
     */
    private int is_set_psw;

    public String getCharge_id() {
        return charge_id;
    }

    public void setCharge_id(String charge_id) {
        this.charge_id = charge_id;
    }

    public int getIs_set_psw() {
        return is_set_psw;
    }

    public void setIs_set_psw(int is_set_psw) {
        this.is_set_psw = is_set_psw;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
