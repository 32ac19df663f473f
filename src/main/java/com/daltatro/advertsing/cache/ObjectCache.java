/*
 * Saves and loads one Serializable object per string key in a DiskLruCache kept in the object
 * subdirectory of the app's internal cache directory. put and get both go through openEditor,
 * which hashes the key with md5 and asks for an editor from a cache that open keeps one per
 * directory path. put writes the object into value slot 0 and commits. get takes an editor only to
 * open the committed value, aborts the edit, then deserializes. IO and class errors are printed
 * and turn into a skipped write or a null result.
 */
package com.daltatro.advertsing.cache;

import android.content.Context;
import android.os.Environment;

import com.commonlibrary.util.CloseUtils;
import com.daltatro.advertsing.ui.AppInfo;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 缓存系列化对象
 *
 */
public class ObjectCache {

    /**
     * 缓存对象所在的子目录名称
     */
    public static final String OBJECT_KEY = "object";

    /**
     * 一个key对应一个值
     */
    private static int valueCount = 1;
    /**
     * 当前应用:默认10M
     */
    private static int maxSize = 10 * 1024 * 1024;
    /**
     * 当前版本号
     */
    private static int appVersion = AppInfo.getAppVersion();
    /**
     * 每个目录只打开一次
     */
    private static final Map<String, DiskLruCache> OPENED = new HashMap<>();

    /**
     * 将当前对象放入缓存
     *
     * @param context       上下文
     * @param serializable  系列化对象
     * @param saveDirectory 缓存键
     */
    public static void put(Context context, Serializable serializable, String saveDirectory) {
        // Declared outside the try so the finally block can close it whether writing succeeds or
        // fails.
        ObjectOutputStream oos = null;
        try {
            // 获取镜像编辑
            DiskLruCache.Editor editor = ObjectCache.openEditor(context, ObjectCache.OBJECT_KEY, saveDirectory);
            // DiskLruCache.edit returns null while another edit of the same key is open, and then
            // put gives up without writing.
            if (editor == null) {
                return;
            }
            // 获取镜像输出流
            oos = new ObjectOutputStream(editor.newOutputStream(0));
            // The object and everything it refers to must be serializable, or writeObject throws
            // an IOException that is caught below.
            oos.writeObject(serializable);
            oos.flush();

            // Commit makes the written value the one later reads see; put opens no read of the
            // entry before this point.
            editor.commit();
        } catch (IOException e) {
            // A failed write is only printed; put has no return value, so callers cannot tell it
            // failed.
            e.printStackTrace();
        } finally {
            // Runs on every path out of the try, including the early return when no editor was
            // given.
            CloseUtils.closeQuietly(oos);
        }
    }

    /**
     * 获取系列化对象
     *
     * @param context       上下文
     * @param saveDirectory 缓存键
     * @return 系列化对象
     */
    public static Serializable get(Context context, String saveDirectory) {
        // Kept outside the try so the finally block can close the stream on every exit.
        ObjectInputStream objectInputStream = null;
        try {
            // 获取镜像编辑
            DiskLruCache.Editor editor = ObjectCache.openEditor(context, ObjectCache.OBJECT_KEY, saveDirectory);
            // 该key正在编辑时editor为null,返回null
            if (editor == null) {
                // A key being written by put at that moment reads as empty, the same as a key
                // never stored.
                return null;
            }
            // 读取已提交的值并放弃本次编辑;没有值时返回null
            InputStream inputStream = editor.newInputStream(0);
            // Aborting right after opening the stream releases the edit lock on the key, so a
            // later put or get on it is not met with a null editor.
            editor.abort();
            if (inputStream == null) {
                return null;
            }
            // Deserialization reads from the stream that was opened before the abort.
            objectInputStream = new ObjectInputStream(inputStream);
            // The stored object is cast back to Serializable; the caller must cast it to its own
            // type.
            return (Serializable) objectInputStream.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            // Thrown when the stored bytes name a class that cannot be loaded, which also ends in
            // a null result.
            e.printStackTrace();
        } finally {
            // Closing the object stream also closes the entry stream it wraps.
            CloseUtils.closeQuietly(objectInputStream);
        }
        // Reached only after one of the caught exceptions, so errors look the same to callers as a
        // missing entry.
        return null;
    }


    /**
     * 获取磁盘缓存的镜像编辑
     *
     * @param context       上下文
     * @param uniqueName    子目录名称
     * @param saveDirectory 缓存键
     * @return 镜像编辑
     * @throws IOException
     */
    public static DiskLruCache.Editor openEditor(Context context, String uniqueName, String saveDirectory) throws IOException {
        // 缓存地址:/data/data/包名/cache/uniqueName(应用私有目录,其他应用不可写入)
        File diskCacheDir = new File(context.getCacheDir().getPath() + File.separator + uniqueName);
        // 编辑
        return open(diskCacheDir).edit(md5(saveDirectory));
    }

    /**
     * 打开目录下的磁盘缓存,已打开时直接返回
     *
     * @param directory 缓存目录
     * @return 磁盘缓存
     * @throws IOException
     */
    private static synchronized DiskLruCache open(File directory) throws IOException {
        // The absolute path is the map key, so two File objects naming one directory share one
        // cache.
        String path = directory.getAbsolutePath();
        DiskLruCache cache = OPENED.get(path);
        // A missing cache or one closed since it was stored is replaced by a freshly opened one
        // under the same path. The app version passed here is one of DiskLruCache's open
        // parameters, so entries written by another app version are discarded on open.
        if (cache == null || cache.isClosed()) {
            cache = DiskLruCache.open(directory, appVersion, valueCount, maxSize);
            OPENED.put(path, cache);
        }
        // The method is synchronized, so concurrent callers never race on the HashMap or open the
        // same directory twice.
        return cache;
    }

    /**
     * 根据传入的uniqueName获取磁盘缓存地址
     *
     * @param context    上下文
     * @param uniqueName 子目录名称
     * @return /data/data/包名/cache/或sdcard/Android/data/包名/cache/
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        // Picks between external and internal cache storage; only the directory path is built and
        // nothing is created on disk.
        String cachePath;
        // 如果外部存储可用,则返回 sdcard/Android/data/包名/cache/ 目录下的缓存文件
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            // External storage is chosen when it is mounted or when it cannot be removed.
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            // 如果外部存储不可用,则返回 /data/data/包名/cache/ 目录下的缓存文件
            cachePath = context.getCacheDir().getPath();
        }
        // The subdirectory name is appended with the platform separator, so "object" becomes
        // something like cache/object.
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * 利用MD5生成缓存key
     *
     * @param str 原字符串
     * @return MD5的十六进制字符串,不支持MD5时为hashCode
     */
    public static String md5(String str) {
        // Turns any string into a short, fixed-form key suited to DiskLruCache file names.
        String key;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the same key must be hashed under the
            // same charset to find the same entry.
            messageDigest.update(str.getBytes());
            // An MD5 digest is 16 bytes, so the key is always 32 hex characters long.
            key = toHex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // The fallback is the decimal hashCode, which can start with a minus sign, for example
            // "-1234".
            key = String.valueOf(str.hashCode());
        }
        return key;
    }

    /**
     * 将字节输出字符串
     *
     * @param bytes byte[]
     * @return 字符串
     */
    private static String toHex(byte[] bytes) {
        // Builds the hex text two characters per byte in the order the digest gives them.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF reads the signed byte as 0..255, so byte -1 becomes "ff" and not
            // "ffffffff".
            String hex = Integer.toHexString(0xFF & bytes[i]);
            // A value below 16 gives one hex digit, so byte 10 becomes "a" and is padded to "0a",
            // keeping every byte at two characters.
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
        }
        // For a 16-byte MD5 digest this gives a 32-character lowercase hex string.
        return builder.toString();
    }
}
