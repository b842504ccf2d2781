package com.landaria.echatsdk.model.local;

/**
 * A voice message: its length in seconds goes along with the upload.
 */
public class VoiceLocalMsg extends LocalMsg {
    private Integer duration;

    public Integer getDuration() {
        return duration;
    }
}
