/*
 * Holds the update check's answer as read from JSON, with only getters. Comparing versionCode and
 * mustVersionCode with the installed version is up to the caller, and absent codes read as 0.
 */
package com.talviren.ssczlib.entity;

/**
 * Newest app version offered by the update check.
 */
public class UpdateInfo {
    private int versionCode;
    private int mustVersionCode;
    private String apkDownload;
    private String versionName;
    private String updateMsg;

    public int getVersionCode() {
        return versionCode;
    }

    public int getMustVersionCode() {
        return mustVersionCode;
    }

    public String getApkDownload() {
        return apkDownload;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }
}
