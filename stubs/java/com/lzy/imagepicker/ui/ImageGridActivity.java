package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.media.Bitmaps;
import stubs.media.MediaGridActivity;

/**
 * Stands in for the lzy image picker's grid, set up by ImagePicker (limit, camera cell, single
 * mode with crop). Returns result code 1004 with the picked ImageItems under
 * "extra_result_items". A cropped picture is cut to the focus frame's shape at the centre and
 * saved at the output size in the app's cache.
 */
public class ImageGridActivity extends MediaGridActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImagePicker picker = ImagePicker.getInstance();
        limit = picker.isMultiMode() ? picker.getSelectLimit() : 1;
        showCamera = picker.isShowCamera();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void deliver(List<Media> media) {
        ImagePicker picker = ImagePicker.getInstance();
        ArrayList<ImageItem> items = new ArrayList<>();
        for (Media m : media) {
            String path = m.path;
            if (!picker.isMultiMode() && picker.isCrop()) {
                path = crop(path, picker);
            }
            items.add(new ImageItem(path));
        }
        setResult(1004, new Intent().putExtra("extra_result_items", items));
        finish();
    }

    private String crop(String path, ImagePicker picker) {
        Bitmap source = Bitmaps.decode(path, Math.max(picker.getOutPutX(), picker.getOutPutY()));
        if (source == null) {
            return path;
        }
        float aspect = picker.getFocusWidth() / (float) picker.getFocusHeight();
        int width = source.getWidth();
        int height = Math.round(width / aspect);
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = Math.round(height * aspect);
        }
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        Bitmap out = Bitmap.createScaledBitmap(cut, picker.getOutPutX(), picker.getOutPutY(), true);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }
}
