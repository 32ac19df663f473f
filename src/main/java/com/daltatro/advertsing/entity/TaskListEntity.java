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

    public void setItem(List<ItemBean> item) {
        this.item = item;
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

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public int getGet_id() {
            return get_id;
        }

        public void setGet_id(int get_id) {
            this.get_id = get_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSingle_cost() {
            return single_cost;
        }

        public void setSingle_cost(String single_cost) {
            this.single_cost = single_cost;
        }

        public int getLeft_num() {
            return left_num;
        }

        public void setLeft_num(int left_num) {
            this.left_num = left_num;
        }

        public int getIs_get() {
            return is_get;
        }

        public void setIs_get(int is_get) {
            this.is_get = is_get;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
