/*
 * Read-only upload result holding a list of strings in returned order.
 */
package com.daltatro.advertsing.entity;

import java.util.List;

/**
 * 上传文件返回实体类
 */
public class FileEntity {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
