/*
 * Read-only list of announcements or news items. Each ItemBean holds a title, a details address
 * and an update time, all kept as strings.
 */
package com.daltatro.advertsing.entity;

import java.util.List;

/**
 * 公告/新闻列表实体类
 */
public class MsgListEntity {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String title;
        private String details_url;
        private String update_time;

        public String getTitle() {
            return title;
        }

        public String getDetails_url() {
            return details_url;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
