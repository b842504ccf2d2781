package cn.udesk;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import stubs.media.PhotoCapture;

/**
 * Stands in for the Udesk SDK's media helpers: the type of a picked file, a file's name, and the
 * file and Uri that the camera app shoots into.
 */
public class UdeskUtil {

    /** 1 for a picture's mime type, 2 for a video's, 0 for anything else. */
    public static int isPictureType(String mimeType) {
        if (mimeType == null) {
            return 0;
        }
        if (mimeType.startsWith("image")) {
            return 1;
        }
        if (mimeType.startsWith("video")) {
            return 2;
        }
        return 0;
    }

    /** The part of a path or URL after its last '/'. */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A new photo file in the app's pictures folder. */
    public static File cameraFile(Context context) {
        return PhotoCapture.newFile(context);
    }

    /** The Uri the camera app writes file through, or null when it can't be served. */
    public static Uri getOutputMediaFileUri(Context context, File file) {
        return PhotoCapture.uriFor(context, file);
    }
}
