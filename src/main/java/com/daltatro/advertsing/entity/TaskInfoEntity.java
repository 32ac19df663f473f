/*
 * Detail of one advertising task: title, content, image URLs, an int is_get and the remaining
 * count left_num. All are read-only, and how the ints are interpreted is left to the screens that
 * read them.
 */
package com.daltatro.advertsing.entity;

import java.util.List;

/**
 * 广告任务详情实体类
 */
public class TaskInfoEntity {
    private String title;
    private String content;
    private List<String> thumb;
    private int is_get;
    private int left_num;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getThumb() {
        return thumb;
    }

    public int getIs_get() {
        return is_get;
    }

    public int getLeft_num() {
        return left_num;
    }
}
