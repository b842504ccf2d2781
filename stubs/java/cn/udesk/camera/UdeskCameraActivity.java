package cn.udesk.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;

import stubs.media.PhotoCapture;

/**
 * Stands in for the Udesk SDK's camera screen: the device's camera app shoots a photo, which is
 * returned (RESULT_OK) as its path under "bitmap_data" in the bundle "udesk_send_bundle". It
 * records no video, so "udeskkeyVideoPath" is never set.
 */
public class UdeskCameraActivity extends Activity {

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
        if (resultCode == RESULT_OK && new File(shot).length() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("bitmap_data", shot);
            setResult(RESULT_OK, new Intent().putExtra("udesk_send_bundle", bundle));
        }
        finish();
    }
}
