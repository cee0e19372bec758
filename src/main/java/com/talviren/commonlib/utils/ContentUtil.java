/*
 * Turns a Uri from a picker or gallery into a filesystem path. getPath() sorts the Uri by scheme
 * and by document authority. For media and content Uris it hands a query to dataColumn(), which
 * reads the _data column of the first row.
 */
package com.talviren.commonlib.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path behind a picked Uri: file Uris, MediaStore content Uris, and (API 19+) the
 * external-storage and media documents of the system picker. null when there is none.
 */
public class ContentUtil {

    public static String getPath(Context context, Uri uri) {
        // A file Uri already holds the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            // A document id such as "primary:DCIM/a.jpg" splits into a volume or media type and
            // the rest.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority) && split.length > 1
                    && "primary".equalsIgnoreCase(split[0])) {
                // Only the primary volume is mapped: "primary:DCIM/a.jpg" gives the external
                // storage root plus "/DCIM/a.jpg".
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // Download documents need a numeric id; any other form ends in null through
                    // the catch.
                    Uri content = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.parseLong(DocumentsContract.getDocumentId(uri)));
                    return dataColumn(context, content, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                // Video and audio select their own tables, and any other type is looked up among
                // images, by _id.
                Uri content = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return dataColumn(context, content, "_id=?", new String[]{split[1]});
            }
            // Other document providers give no path.
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) return dataColumn(context, uri, null, null);
        return null;
    }

    private static String dataColumn(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor. A null cursor, no row, a missing column or a
        // failing query all end in null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
