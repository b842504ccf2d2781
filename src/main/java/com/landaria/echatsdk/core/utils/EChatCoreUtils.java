package com.landaria.echatsdk.core.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;

/**
 * Helpers for the file references of chat messages: plain paths, file:// and content:// URIs.
 */
public final class EChatCoreUtils {

    private EChatCoreUtils() {
    }

    public static boolean isContent(String url) {
        return url != null && url.startsWith("content://");
    }

    public static boolean isFile(String url) {
        return url != null && url.startsWith("file://");
    }

    /**
     * Opens the content URI for reading. The caller closes the descriptor when done with it.
     */
    public static ParcelFileDescriptor getUri2Fd(Context context, Uri uri) throws FileNotFoundException {
        ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
        if (pfd == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return pfd;
    }

    public static boolean queryUriFilExists(Context context, Uri uri) {
        return queryUriFileSize(context, uri) != -1;
    }

    /**
     * The display name the provider gives, or null.
     */
    public static String queryUriFileName(Context context, Uri uri) {
        Cursor cursor = query(context, uri);
        if (cursor == null) {
            return null;
        }
        try {
            int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            return cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The size the provider gives, or -1 when the URI names no file.
     */
    public static long queryUriFileSize(Context context, Uri uri) {
        Cursor cursor = query(context, uri);
        if (cursor == null) {
            return -1;
        }
        try {
            int index = cursor.getColumnIndex(OpenableColumns.SIZE);
            return cursor.moveToFirst() && index >= 0 && !cursor.isNull(index) ? cursor.getLong(index) : -1;
        } finally {
            cursor.close();
        }
    }

    private static Cursor query(Context context, Uri uri) {
        try {
            return context.getContentResolver().query(uri, null, null, null, null);
        } catch (Exception e) {
            return null;
        }
    }
}
