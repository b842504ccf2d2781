package cn.udesk.photoselect;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import cn.udesk.photoselect.entity.LocalMedia;
import stubs.media.MediaGridActivity;

/**
 * Stands in for the Udesk SDK's photo and video picker. Returns RESULT_OK with the picked files as
 * LocalMedia under the bundle "udesk_send_bundle", list "udesk_send_photo".
 */
public class PhotoSelectorActivity extends MediaGridActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        withVideo = true;
        showCamera = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void deliver(List<Media> media) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (Media m : media) {
            list.add(new LocalMedia(m.path, m.mime, m.duration));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("udesk_send_photo", list);
        setResult(RESULT_OK, new Intent().putExtra("udesk_send_bundle", bundle));
        finish();
    }
}
