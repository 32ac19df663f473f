/*
 * Holds a version string plus an Android version number, explanation text and URL. The accessors
 * are camelCase while the fields are snake_case, so field-based and property-based mappers see
 * different keys.
 */
package com.daltatro.advertsing.entity;

/**
 * 版本实体
 */
public class VersionEntity {
    private String version_version;
    /**
     * An int, so it compares numerically: 12 > 9. Comparing the String forms lexically would order
     * "12" before "9". It reads 0 when never set.
     */
    private int version_version_android;
    private String version_version_android_explain;
    private String version_version_android_url;

    public String getVersionVersion() {
        return version_version;
    }

    public void setVersionVersion(String version_version) {
        this.version_version = version_version;
    }

    public int getVersionVersionAndroid() {
        return version_version_android;
    }

    public void setVersionVersionAndroid(int version_version_android) {
        this.version_version_android = version_version_android;
    }

    public String getVersionVersionAndroidExplain() {
        return version_version_android_explain;
    }

    public void setVersionVersionAndroidExplain(String version_version_android_explain) {
        this.version_version_android_explain = version_version_android_explain;
    }

    public String getVersionVersionAndroidUrl() {
        return version_version_android_url;
    }

    public void setVersionVersionAndroidUrl(String version_version_android_url) {
        this.version_version_android_url = version_version_android_url;
    }
}
