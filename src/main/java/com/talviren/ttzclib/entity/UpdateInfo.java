/*
 * Holds the version-check answer as plain fields with getters and setters.
 */
package com.talviren.ttzclib.entity;

public class UpdateInfo {
    private int versionCode;
    /**
     * The only field given an initial value, so its getter starts out non-null while versionName
     * starts null.
     */
    private String android_download = "";
    /**
     * An int, not a boolean, so callers compare it to a number.
     */
    private int is_must;
    private String versionName;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getAndroid_download() {
        return android_download;
    }

    public void setAndroid_download(String android_download) {
        this.android_download = android_download;
    }

    public int getIs_must() {
        return is_must;
    }

    public void setIs_must(int is_must) {
        this.is_must = is_must;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

}
