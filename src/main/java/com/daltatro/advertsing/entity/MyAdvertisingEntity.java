package com.daltatro.advertsing.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的广告实体类
 */
public class MyAdvertisingEntity {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean implements Serializable {
        private int task_id;
        private String title;
        private String content;
        private List<String> thumb;
        private String single_cost;
        private int num;
        private String total_cost;

        public int getTask_id() {
            return task_id;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public void setThumb(List<String> thumb) {
            this.thumb = thumb;
        }

        public String getSingle_cost() {
            return single_cost;
        }

        public void setSingle_cost(String single_cost) {
            this.single_cost = single_cost;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getTotal_cost() {
            return total_cost;
        }

        public void setTotal_cost(String total_cost) {
            this.total_cost = total_cost;
        }
    }
}
