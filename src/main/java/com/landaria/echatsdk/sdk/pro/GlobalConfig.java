package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.model.local.LocalMsg;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Process-wide settings of the chat: which files may be sent and how large, and the queue of
 * files waiting for upload. Reached as GlobalConfig.Companion.getInstance().
 */
public class GlobalConfig {

    public static final Companion Companion = new Companion();

    private static final GlobalConfig INSTANCE = new GlobalConfig();

    /**
     * 100 MB until the upload service learns the server's limit.
     */
    private volatile long maxFileSize = 100L * 1024 * 1024;
    private String allowedFileSuffixes = "jpg,jpeg,png,gif,bmp,webp,mp4,mov,3gp,mp3,amr,aac,m4a,wav,"
            + "txt,pdf,doc,docx,xls,xlsx,ppt,pptx,zip,rar";

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public String getAllowedFileSuffixes() {
        return allowedFileSuffixes;
    }

    public static final class Companion {
        private Companion() {
        }

        public GlobalConfig getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Files waiting for EChatUploadService, first in first out.
     */
    public static final class UploadQueue {
        private static final UploadQueue QUEUE = new UploadQueue();

        private final ConcurrentLinkedQueue<LocalMsg> queue = new ConcurrentLinkedQueue<>();

        public static UploadQueue getInstance() {
            return QUEUE;
        }

        public void add(LocalMsg localMsg) {
            queue.add(localMsg);
        }

        public LocalMsg poll() {
            return queue.poll();
        }

        public int size() {
            return queue.size();
        }

        /**
         * The largest file the server takes, as it said with the last upload token.
         */
        public void setMaxFileSize(Long maxFileSize) {
            INSTANCE.maxFileSize = maxFileSize;
        }
    }
}
