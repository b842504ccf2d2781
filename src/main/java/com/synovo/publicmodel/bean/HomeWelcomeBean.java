package com.synovo.publicmodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The home welcome lines. Kept on disk as one bean holding the list, when it was fetched and which
 * line was shown last.
 */
public class HomeWelcomeBean implements Serializable {
    private String content;
    private List<HomeWelcomeBean> messageList;
    private long time;
    private int viewFlipperIndex;

    public String getContent() {
        return content;
    }

    public List<HomeWelcomeBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<HomeWelcomeBean> messageList) {
        this.messageList = messageList;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getViewFlipperIndex() {
        return viewFlipperIndex;
    }

    public void setViewFlipperIndex(int viewFlipperIndex) {
        this.viewFlipperIndex = viewFlipperIndex;
    }
}
