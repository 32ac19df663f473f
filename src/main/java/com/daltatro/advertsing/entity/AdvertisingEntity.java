/*
 * Read-only list of advertising tasks. Each ItemBean carries a title, an image address in thumb
 * and a target link, all kept as strings.
 */
package com.daltatro.advertsing.entity;

import java.util.List;

/**
 * 广告社区任务实体类
 */
public class AdvertisingEntity {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String title;
        private String thumb;
        private String link_url;

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getLink_url() {
            return link_url;
        }
    }
}
