/*
 * Immutable home-menu option pairing an icon resource id with a label, both fixed in the
 * constructor.
 */
package com.daltatro.advertsing.entity;

/**
 * 主页选项实体类
 */
public class IndexItemEntity {
    private int img;//图标资源id
    private String text;//选项名称

    public IndexItemEntity(int img, String text) {
        this.img = img;
        this.text = text;
    }

    public int getImg() {
        return img;
    }

    public String getText() {
        return text;
    }
}
