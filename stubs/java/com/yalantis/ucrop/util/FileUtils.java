/*
 * Working replacement for the uCrop image cropper, which no registry serves here. Its crop screen
 * copies the source image to the destination as it is (aspect 0:0 keeps the source's own shape);
 * it has no cropping frame.
 */
package com.yalantis.ucrop.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtils {
    /**
     * The file path behind a file:// Uri, or the data column of a content:// one; null when there
     * is none.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
