/*
 * Membership info. can_click and the over_time string sit at the top level, while item lists
 * recharge options, each with a recharge_id, a title and a price. The price is a String, so it
 * must be parsed before any arithmetic.
 */
package com.daltatro.advertsing.entity;

import java.util.List;

/**
 * 会员信息实体类
 */
public class VipInfoEntity {
    private int can_click;
    private String over_time;
    private List<ItemBean> item;

    public int getCan_click() {
        return can_click;
    }

    public String getOver_time() {
        return over_time;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private int recharge_id;
        private String title;
        private String price;

        public int getRecharge_id() {
            return recharge_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }
}
