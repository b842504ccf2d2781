package com.landaria.echatsdk.sdk.pro;

import com.blankj.utilcode.util.GsonUtils;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.model.local.LocalMsg;
import com.landaria.echatsdk.model.local.VideoLocalMsg;
import com.landaria.echatsdk.model.local.VoiceLocalMsg;

/**
 * Turning stored chat messages back into the local messages they were sent from.
 */
public class ChannelListenerBase {

    /**
     * A file message's data holds its LocalMsg as JSON: fileType 3 is a voice message, 4 a video.
     */
    public static LocalMsg toLocalMsg(ChatMessage chatMessage) {
        String json = GsonUtils.toJson(chatMessage.getData());
        LocalMsg localMsg = GsonUtils.fromJson(json, LocalMsg.class);
        if (localMsg.getFileType() == 3) {
            localMsg = GsonUtils.fromJson(json, VoiceLocalMsg.class);
        } else if (localMsg.getFileType() == 4) {
            localMsg = GsonUtils.fromJson(json, VideoLocalMsg.class);
        }
        return localMsg;
    }
}
