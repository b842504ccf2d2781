package stubs.media;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Shared by the stand-ins of the camera screens (Udesk camera, Baidu OCR camera, the pickers'
 * camera cell): a photo is shot by the device's camera app into a file of the app's pictures
 * folder, handed over through the app's own FileProvider ("&lt;package&gt;.provider").
 */
public final class PhotoCapture {

    private PhotoCapture() {
    }

    /** A new file for a photo, in the app's external pictures folder (internal files if none). */
    public static File newFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /** The Uri the camera app writes to, or null when the provider does not serve the file. */
    public static Uri uriFor(Context context, File file) {
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(file);
        }
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Opens the camera app to shoot into file; false when it can't be opened or there is no Uri. */
    public static boolean start(Activity activity, File file, int requestCode) {
        Uri uri = uriFor(activity, file);
        if (uri == null) {
            return false;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            // no camera app, or the app declares the camera permission and it isn't granted
            return false;
        }
    }
}
