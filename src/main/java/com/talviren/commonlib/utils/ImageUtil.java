/*
 * Builds intents for choosing an image or taking a photo, and turns what comes back into file
 * paths. takeBigPicture puts the photo's output location into the capture intent: below Android N
 * it passes a plain file uri, otherwise a uri from this app's FileProvider under the package name
 * plus ".provider". After the activity returns, retrievePath resolves a path from the result
 * intent's data uri through ContentUtil, or falls back to the photo file passed in.
 * getNewPhotoPath names files by the current time under an UploadImage folder on external storage.
 */
package com.talviren.commonlib.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * 读取相册、拍照使用
 */

public class ImageUtil {

    private static final String TAG = "ImageUtil";
    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return Intent.createChooser(intent, null);
    }


    public static Intent takeBigPicture(Context context, File pathToBePut) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, newPictureUri(pathToBePut));
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, pathToBePut.getPath());
            // On N and above a MediaStore row is inserted for the target path, but the extra set
            // below under the same key replaces this uri, so the intent carries the FileProvider
            // uri.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            Uri imageUri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".provider", pathToBePut);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        return intent;
    }

    public static String getDirPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/UploadImage";
    }

    public static String getNewPhotoPath() {
        return getDirPath() + "/" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 有data时从data中取路径，否则照相保存的source存在时返回其路径
     *
     * @return 路径， 失败返回null
     */
    public static String retrievePath(Context context, File source, Intent data) {
        String path = null;
        try {
            // A result intent takes precedence: when it is present the source file is not checked,
            // even if its data uri is null.
            if (data!=null) {
                Uri uri = data.getData();
                if(uri != null) {
                    path = ContentUtil.getPath(context, uri);
                }
                Log.w(TAG, String.format("retrievePath failed from dataIntent:%s, extras:%s", data, data.getExtras()));
            } else if (source != null && source.exists()) {
                return source.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d(TAG, "retrievePath(" + data +") ret: " + path);
        }
        return path;
    }

    private static Uri newPictureUri(File pathToBePut) {

        return Uri.fromFile(pathToBePut);
    }

    /**
     * Returns false for a null or empty path as well as for a path with no file behind it.
     */
    private static boolean isFileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File f = new File(filePath);
        if (!f.exists()) {
            return false;
        }
        return true;
    }

    public static File getFilePathFromContentUri(Uri selectedVideoUri,
                                                               ContentResolver contentResolver) {
        File filePath = null;
        String filePathStr = null;
        try {
            String[] filePathColumn = { MediaStore.Video.Media.DATA };

            Cursor cursor = contentResolver.query(selectedVideoUri, filePathColumn, null,
                    null, null);
            try {
                // 判断cursor是否有条目
                if (cursor.moveToFirst()) {
                    // 有数据时
                    int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                    filePathStr = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
            // If the query returned no row the string is still null, so this throws; that, a null
            // cursor or a missing column is caught and the method returns null.
            filePath = new File(filePathStr);

        } catch (Exception e) {
        }
        return filePath;
    }
}
