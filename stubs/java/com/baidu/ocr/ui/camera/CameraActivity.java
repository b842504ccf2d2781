/*
 * Takes the card photo through PhotoCapture into a temporary file, whose path survives recreation
 * in saved state, then copies it to KEY_OUTPUT_FILE_PATH and answers RESULT_OK with the given
 * KEY_CONTENT_TYPE; a cancelled, empty or failed shot leaves the caller's default cancelled
 * result.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import stubs.media.PhotoCapture;

/**
 * Stands in for the Baidu OCR card camera screen: the device's camera app shoots the card, the
 * photo is written to the path given under KEY_OUTPUT_FILE_PATH, and RESULT_OK carries the
 * KEY_CONTENT_TYPE it was given.
 */
public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    private static final int REQUEST_SHOT = 1;
    private String shot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            shot = savedInstanceState.getString("shot");
            return;
        }
        File file = PhotoCapture.newFile(this);
        shot = file.getAbsolutePath();
        if (!PhotoCapture.start(this, file, REQUEST_SHOT)) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("shot", shot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File photo = new File(shot);
        String output = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (resultCode == RESULT_OK && photo.length() > 0 && output != null) {
            try {
                copy(photo, new File(output));
                setResult(RESULT_OK, new Intent().putExtra(KEY_CONTENT_TYPE,
                        getIntent().getStringExtra(KEY_CONTENT_TYPE)));
            } catch (IOException e) {
                Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
            }
        }
        photo.delete();
        finish();
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
