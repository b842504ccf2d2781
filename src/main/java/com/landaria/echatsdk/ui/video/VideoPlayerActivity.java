/*
 * Plays one video full screen from a web URL or a content URI handed over through startVideo.
 * initData reads the URL, and doBusiness picks a playback backend, builds the data source and
 * starts a fullscreen player whose completion callback closes the activity. The ijk backend is
 * used when an IjkMediaPlayer can be created; otherwise the custom system backend stays installed.
 * For a content URI under ijk, a file descriptor is opened and kept in videoFd until onDestroy
 * closes it. Pausing releases every player, so playback does not continue in the background.
 */
package com.landaria.echatsdk.ui.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.echat.jzvd.JZDataSource;
import com.echat.jzvd.JZVideoPlayer;
import com.echat.jzvd.JZVideoPlayerStandard;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.base.BaseActivity;
import com.landaria.echatsdk.core.utils.DeviceInfoManager;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ToastUtils;
import com.landaria.echatsdk.utils.pub.media.CustomVideoPlayerStandard;
import com.landaria.echatsdk.utils.pub.media.JZCustomMediaSystem;
import com.landaria.echatsdk.utils.pub.media.JZMediaIjkplayer;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPlayerActivity extends BaseActivity implements CustomVideoPlayerStandard.OnPlayerListener {

    public static final String TAG = "EChat_Video";
    public String videoUrl = "";
    private ParcelFileDescriptor videoFd;

    /**
     * A null context is ignored. The URL travels under the extra key that initData reads.
     */
    public static void startVideo(Context context, String cdnUrl){
        if (context != null){
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra("extra_video_url", cdnUrl);
            context.startActivity(intent);
        }
    }

    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    public boolean isLifecycleDebug() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        setRequestedOrientation(EChatCore.getInstance().getScreenOrientation());
    }

    @Override
    public void initData(Bundle bundle) {

        // A missing extra becomes the empty string, which makes doBusiness finish the activity.
        videoUrl = bundle.getString("extra_video_url", "");
    }

    @Override
    public void doBusiness() {

        if(TextUtils.isEmpty(videoUrl)){
            finish();
            return;
        }

        // The system backend is installed first, so a player still has a media interface if the
        // ijk probe below throws.
        JZVideoPlayer.setMediaInterface(new JZCustomMediaSystem());

        boolean ijkInit = false;
        try {
            // probes whether the ijk player is available
            new IjkMediaPlayer().release();
            // Any Throwable is swallowed, including errors from loading native code, so ijkInit
            // stays false and the system backend remains.
            JZVideoPlayer.setMediaInterface(new JZMediaIjkplayer());
            ijkInit = true;
        } catch (Throwable e) {

        }

        try {
            JZDataSource jzDataSource;
            // Only the ijk backend receives an opened file descriptor for a content URI; the
            // system backend gets the URI string unchanged. The descriptor is held in a field so
            // it stays open during playback.
            if (EChatCoreUtils.isContent(videoUrl)) {
                if (ijkInit) {
                    videoFd = EChatCoreUtils.getUri2Fd(getBaseContext(), Uri.parse(videoUrl));
                    jzDataSource = new JZDataSource(videoFd.getFileDescriptor());
                }else{
                    jzDataSource = new JZDataSource(videoUrl);
                }
            }else {
                jzDataSource = new JZDataSource(videoUrl);
            }

            // The completion listener can be attached only when the created player is the custom
            // class, and that listener is what lets onPlayerComplete close the activity.
            JZVideoPlayer jzVideoPlayer = JZVideoPlayerStandard.startFullscreen(this, CustomVideoPlayerStandard.class, jzDataSource);
            if(jzVideoPlayer instanceof CustomVideoPlayerStandard){
                ((CustomVideoPlayerStandard) jzVideoPlayer).setPlayerListener(this);
            }
        }catch (Throwable e){
            // Failures while opening the URI or starting the player are logged and shown as a
            // toast; the activity is not finished here.
            LogUtils.eTag(TAG, e);
            ToastUtils.showShort(R.string.echat_play_video_fail);
        }
    }

    @Override
    public void onDebouncingClick(View view) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        JZVideoPlayer.backPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A device id is generated on every creation of this activity.
        DeviceInfoManager.getInstance().generateEchatDeviceId();
    }

    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // videoFd stays null unless a content URI was played through ijk. Close errors are ignored
        // because the activity is already going away.
        if (videoFd != null) {
            try {
                videoFd.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPlayerComplete() {
        // Calls finish when the activity is not already finishing, or, from API 17 where
        // isDestroyed exists, when it has already been destroyed.
        if(!isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())){
            finish();
        }
    }
}
