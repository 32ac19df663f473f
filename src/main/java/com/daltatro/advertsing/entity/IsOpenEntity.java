/*
 * Read-only switch state exposing a single code string, with no parsing here.
 */
package com.daltatro.advertsing.entity;

/**
 * 开关状态实体类
 */
public class IsOpenEntity {
    private String code;

    public String getCode() {
        return code;
    }
}
