package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stands in for the old Umeng social SDK's listeners. */
public class SocializeListeners {

    /** Told when a share starts and how it ended: status SHARED (200) or another code. */
    public interface SnsPostListener {
        int SHARED = 200;
        int NOT_SHARED = 40000;

        void onStart();

        void onComplete(SHARE_MEDIA media, int status);
    }
}
