/*
 * Read-only banner data: a notice string plus one ItemBean per slide, each with a title, image
 * address and link.
 */
package com.daltatro.advertsing.entity;

import java.util.List;

/**
 * Banner实体类
 */
public class BannerEntity {
    private String notice;
    private List<ItemBean> item;

    public String getNotice() {
        return notice;
    }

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
