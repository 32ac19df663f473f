/*
 * Read-only list of advertising orders. Each ItemBean holds the order number, title, counts and
 * per-unit cost.
 */
package com.daltatro.advertsing.entity;

import java.util.List;

/**
 * 广告记录实体类
 */
public class AdvertisingRecordEntity {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String order_sn;
        private String title;
        /**
         * num and get_num are ints and read 0 when not set. single_cost stays a string and must be
         * parsed before computing totals from the counts.
         */
        private int num;
        private int get_num;
        private String single_cost;
        private String create_time;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getTitle() {
            return title;
        }

        public int getNum() {
            return num;
        }

        public int getGet_num() {
            return get_num;
        }

        public String getSingle_cost() {
            return single_cost;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
