/*
 * The user's task records. Each item has a title, a per-claim cost and a get time, all as strings,
 * plus an int status. All are read-only once filled.
 */
package com.daltatro.advertsing.entity;

import java.util.List;

/**
 * 广告任务-我的记录实体类
 */
public class TaskRecordEntity {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String title;
        private String single_cost;
        private String get_time;
        private int status;

        public String getTitle() {
            return title;
        }

        public String getSingle_cost() {
            return single_cost;
        }

        public String getGet_time() {
            return get_time;
        }

        public int getStatus() {
            return status;
        }
    }
}
