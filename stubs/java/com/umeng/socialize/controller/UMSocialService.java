package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.BaseShareContent;

/**
 * Stands in for the old Umeng social SDK's share service. It can't reach WeChat, so a share is
 * never sent: postShare tells the listener it started and then that it ended with
 * {@link SocializeListeners.SnsPostListener#NOT_SHARED}.
 */
public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();

    public void setShareContent(String content) {
    }

    public void setShareMedia(UMImage image) {
    }

    public void setShareMedia(BaseShareContent content) {
    }

    public void postShare(Context context, SHARE_MEDIA media, SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            listener.onStart();
            listener.onComplete(media, SocializeListeners.SnsPostListener.NOT_SHARED);
        }
    }

    public SocializeConfig getConfig() {
        return config;
    }
}
