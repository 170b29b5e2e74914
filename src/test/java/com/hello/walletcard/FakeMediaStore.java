package com.hello.walletcard;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the device's media store, which the gallery and the camera hand their photos through:
 * each image is a file, and its row's data column is the file's path.
 */
public class FakeMediaStore extends ContentProvider {
    private final List<File> images = new ArrayList<>();
    /**
     * False plays a provider that gives no file path, as a documents provider does.
     */
    boolean withPaths = true;

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Adds a photo, as the gallery shows it, and returns its Uri.
     */
    public Uri add(File file) {
        images.add(file);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, images.size());
    }

    private File file(Uri uri) {
        return images.get((int) ContentUris.parseId(uri) - 1);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return add(new File(getContext().getCacheDir(), "media" + images.size() + ".jpg"));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        cursor.addRow(new Object[]{withPaths ? file(uri).getPath() : null});
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
