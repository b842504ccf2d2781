package com.landaria.echatsdk.model.local;

/**
 * A video message: it names its video file itself.
 */
public class VideoLocalMsg extends LocalMsg {
    private String localVideoName;
    private String localVideoPath;

    public String getLocalVideoName() {
        return localVideoName;
    }

    public String getLocalVideoPath() {
        return localVideoPath;
    }
}
