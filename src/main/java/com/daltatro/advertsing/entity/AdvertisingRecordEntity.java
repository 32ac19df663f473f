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

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {
        private String order_sn;
        private String title;
        private int num;
        private int get_num;
        private String single_cost;
        private String create_time;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getGet_num() {
            return get_num;
        }

        public void setGet_num(int get_num) {
            this.get_num = get_num;
        }

        public String getSingle_cost() {
            return single_cost;
        }

        public void setSingle_cost(String single_cost) {
            this.single_cost = single_cost;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
