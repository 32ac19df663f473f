package com.daltatro.advertsing.cache;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * ObjectCache的磁盘缓存,交给DiskLruCache:a(...)打开,b(key)编辑
 */
public class c_2 {

    /**
     * 每个目录只打开一次
     */
    private static final Map<String, c_2> OPENED = new HashMap<>();

    private final DiskLruCache cache;

    private c_2(DiskLruCache cache) {
        this.cache = cache;
    }

    /**
     * 打开目录下的缓存
     */
    public static synchronized c_2 a(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        String path = directory.getAbsolutePath();
        c_2 opened = OPENED.get(path);
        if (opened == null || opened.cache.isClosed()) {
            opened = new c_2(DiskLruCache.open(directory, appVersion, valueCount, maxSize));
            OPENED.put(path, opened);
        }
        return opened;
    }

    /**
     * 编辑key对应的值;该key正在编辑时为null
     */
    public a_2 b(String key) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new a_2(key, editor);
    }

    /**
     * 一个key的编辑
     */
    public class a_2 {
        private final String key;
        private final DiskLruCache.Editor editor;

        a_2(String key, DiskLruCache.Editor editor) {
            this.key = key;
            this.editor = editor;
        }

        /**
         * 第i个值的输出流
         */
        public OutputStream c(int i) throws IOException {
            return editor.newOutputStream(i);
        }

        /**
         * 提交写入的值
         */
        public void a() throws IOException {
            editor.commit();
            cache.flush();
        }

        /**
         * 已提交的第i个值;读取时放弃本次编辑,没有值时抛出FileNotFoundException
         */
        public InputStream a(int i) throws IOException {
            editor.abort();
            DiskLruCache.Snapshot snapshot = cache.get(key);
            if (snapshot == null) {
                throw new FileNotFoundException(key);
            }
            return snapshot.getInputStream(i);
        }
    }
}
