/*
 * Carries a list of claim records. Each record has an order number, goods name, amount, recipient
 * name, mobile, address details and creation time, all kept as strings. Nothing here validates or
 * converts them, and item stays null until it is filled.
 */
package com.daltatro.advertsing.entity;

import java.util.List;

/**
 * 领取记录实体类
 */
public class MyPayEntity {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String order_sn;
        private String goods_name;
        /**
         * The amount is a String, so summing or formatting it requires parsing by the caller.
         */
        private String pay_money;
        private String username;
        private String mobile;
        private String address_details;
        private String create_time;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress_details() {
            return address_details;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
