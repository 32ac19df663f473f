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

    public void setCan_click(int can_click) {
        this.can_click = can_click;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {
        private int recharge_id;
        private String title;
        private String price;

        public int getRecharge_id() {
            return recharge_id;
        }

        public void setRecharge_id(int recharge_id) {
            this.recharge_id = recharge_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
