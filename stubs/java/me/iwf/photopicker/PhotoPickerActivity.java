package me.iwf.photopicker;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import stubs.media.MediaGridActivity;

/**
 * Stands in for the iwf photo picker's screen, set up by PhotoPicker.builder() (count, camera
 * cell, gifs, preselected paths). Returns RESULT_OK with the picked paths under
 * PhotoPicker.KEY_SELECTED_PHOTOS.
 */
public class PhotoPickerActivity extends MediaGridActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        limit = intent.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        showCamera = intent.getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, true);
        withGif = intent.getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false);
        ArrayList<String> selected = intent.getStringArrayListExtra(PhotoPicker.EXTRA_ORIGINAL_PHOTOS);
        if (selected != null) {
            picked = new ArrayList<>(selected);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void deliver(List<Media> media) {
        ArrayList<String> paths = new ArrayList<>();
        for (Media m : media) {
            paths.add(m.path);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
        finish();
    }
}
