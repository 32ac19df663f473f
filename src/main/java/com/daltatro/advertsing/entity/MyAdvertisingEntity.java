/*
 * Holds the list of the user's own advertising tasks. Each item carries an id, a title, content,
 * thumbnail URLs, a per-unit cost, a count and a total cost. There are no setters, so values come
 * only from whatever fills the fields, and item stays null until then.
 */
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

    /**
     * This is the only ItemBean in these entities that is Serializable, so a whole item can be
     * placed in an Intent or Bundle as one value. Both cost fields are strings and must be parsed
     * before any arithmetic.
     */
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

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public String getSingle_cost() {
            return single_cost;
        }

        public int getNum() {
            return num;
        }

        public String getTotal_cost() {
            return total_cost;
        }
    }
}
