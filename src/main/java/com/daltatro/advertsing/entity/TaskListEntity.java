/*
 * One list of advertising tasks. Each item has a task id and a get_id, a title, a per-claim cost
 * kept as a string, a remaining count, and is_get and status as ints. The list stays null until
 * filled.
 */
package com.daltatro.advertsing.entity;

import java.util.List;

/**
 * 广告任务列表实体类
 */
public class TaskListEntity {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private int task_id;
        private int get_id;
        private String title;
        private String single_cost;
        private int left_num;
        private int is_get;
        private int status;

        public int getTask_id() {
            return task_id;
        }

        public int getGet_id() {
            return get_id;
        }

        public String getTitle() {
            return title;
        }

        public String getSingle_cost() {
            return single_cost;
        }

        public int getLeft_num() {
            return left_num;
        }

        public int getIs_get() {
            return is_get;
        }

        /**
         * This is the only setter in these entities, so a screen can change an item's is_get in
         * place after an action without reloading the whole list.
         */
        public void setIs_get(int is_get) {
            this.is_get = is_get;
        }

        public int getStatus() {
            return status;
        }
    }
}
