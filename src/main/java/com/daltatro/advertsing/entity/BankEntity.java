/*
 * Read-only view of a bound bank card: holder name, card account, bank name and mobile, all held
 * as strings.
 */
package com.daltatro.advertsing.entity;

/**
 * 已绑定银行卡实体类
 */
public class BankEntity {
    private String bank_card_hold_username;
    private String bank_card_account;
    private String bank_name;
    private String mobile;

    public String getBank_card_hold_username() {
        return bank_card_hold_username;
    }

    public String getBank_card_account() {
        return bank_card_account;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getMobile() {
        return mobile;
    }
}
