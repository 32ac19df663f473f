/*
 * Groups a balance, a tax ratio, a minimum amount, a password-set flag and a nested bank record
 * into one mutable bean. The amounts are Strings, so any arithmetic needs parsing first. For
 * example, new BigDecimal(getBalance()) throws on null or non-numeric text.
 */
package com.daltatro.advertsing.entity;

/**
 * 积分转现信息实体类
 */
public class IntegralChangeInfoEntity {
    private String balance;
    /**
     * Null until setBank runs, so reading bank details needs a null check on getBank() first.
     */
    private BankBean bank;
    private String tax_ratio;
    private String min_putforward;
    /**
     * An int, so it reads 0 when never set, whereas the String fields read null.
     */
    private int is_set_psw;

    public BankBean getBank() {
        return bank;
    }

    public void setBank(BankBean bank) {
        this.bank = bank;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTax_ratio() {
        return tax_ratio;
    }

    public void setTax_ratio(String tax_ratio) {
        this.tax_ratio = tax_ratio;
    }

    public String getMin_putforward() {
        return min_putforward;
    }

    public void setMin_putforward(String min_putforward) {
        this.min_putforward = min_putforward;
    }

    public int getIs_set_psw() {
        return is_set_psw;
    }

    public void setIs_set_psw(int is_set_psw) {
        this.is_set_psw = is_set_psw;
    }

    /**
     * Static, so a BankBean can be created without an outer instance. Its three strings start
     * null.
     */
    public static class BankBean {
        private String bank_name;
        private String bank_card_account;
        private String bank_card_hold_username;

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_card_account() {
            return bank_card_account;
        }

        public void setBank_card_account(String bank_card_account) {
            this.bank_card_account = bank_card_account;
        }

        public String getBank_card_hold_username() {
            return bank_card_hold_username;
        }

        public void setBank_card_hold_username(String bank_card_hold_username) {
            this.bank_card_hold_username = bank_card_hold_username;
        }
    }
}
