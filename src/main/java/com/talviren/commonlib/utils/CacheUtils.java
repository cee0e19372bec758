/*
 * Stores string values as files in the app's cache directory and reads them back while they are
 * still valid. setCache and getCache both name the file by the MD5 of the key joined with the
 * app's version code, so entries written under a different version code are not found. Each file
 * holds an expiry time on its first line and the value after it, and getCache checks that line
 * before returning the rest.
 */
package com.talviren.commonlib.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * 存储为文件的缓存
 */
public class CacheUtils {

    public static void setCache(Context context, String key, String value) {
        setCache(context, key, value, 0);
    }

    /**
     * Writes the absolute expiry in milliseconds, or 0 for no expiry: a lifeTime of 60000 at clock
     * time 1000 stores 61000. Any failure, such as a missing package or an unwritable file, is
     * printed and nothing is returned to the caller.
     */
    public static void setCache(Context context, String key, String value, long lifeTime) {

        FileWriter fileWriter = null;
        File cacheFolder = context.getCacheDir();
        try {
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            // write cache
            File cache = new File(cacheFolder, MD5.encode(key + versionCode));
            fileWriter = new FileWriter(cache);
            long lifeTimeFinal = lifeTime != 0 ? lifeTime + System.currentTimeMillis() : lifeTime;
            fileWriter.write(lifeTimeFinal + "\n");
            fileWriter.write(value);

            fileWriter.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.INSTANCE.close(fileWriter);
        }
    }

    public static String getCache(Context context, String key) {
        try {
            File cacheFolder = context.getCacheDir();
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            File cache = new File(cacheFolder, MD5.encode(key + versionCode));

            if (cache.exists()) {
                BufferedReader reader = new BufferedReader(new FileReader(cache));
                try {
                    String lifeTimeStr = reader.readLine();
                    long lifeTime = Long.parseLong(lifeTimeStr);
                    // A stored 0 means the entry never expires; otherwise the value is served only
                    // while the current time is before the stored expiry.
                    if (System.currentTimeMillis() < lifeTime || lifeTime == 0) {
                        StringBuilder builder = new StringBuilder();
                        char[] buffer = new char[1024];
                        int count;
                        while ((count = reader.read(buffer)) != -1) {
                            builder.append(buffer, 0, count);
                        }
                        return builder.toString();
                    }
                } finally {
                    IOUtils.INSTANCE.close(reader);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for a missing file, an expired entry, or any read or parse error, all of which
        // give null.
        return null;
    }
}
