/*
 * Both limits are Strings, so callers parse them, for example Integer.parseInt("3"). Null or
 * non-numeric text throws at that point.
 */
package com.daltatro.advertsing.entity;

/**
 * 派送设置实体类
 */
public class SendSetEntity {
    private String limit_num;//每个用户可领取份数(整数)
    private String limit_cost;//每份派送费用(单位:元)

    public String getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(String limit_num) {
        this.limit_num = limit_num;
    }

    public String getLimit_cost() {
        return limit_cost;
    }

    public void setLimit_cost(String limit_cost) {
        this.limit_cost = limit_cost;
    }
}
