/*
 * Bank names, whose list indexes are the positions BankPickerDialog reports.
 */
package com.daltatro.advertsing.entity;

import java.util.List;

/**
 * 可选银行列表实体类
 */
public class BankListEntity {
    private List<String> bank;

    public List<String> getBank() {
        return bank;
    }
}
