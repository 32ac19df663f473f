/*
 * Read-only popup notice holding an int id and its title text.
 */
package com.daltatro.advertsing.entity;

/**
 * 弹窗公告实体类
 */
public class AlertNoticeEntity {
    private int alert_id;
    private String title;

    public int getAlert_id() {
        return alert_id;
    }

    public String getTitle() {
        return title;
    }
}
