package cn.udesk.model;

/** Stands in for the Udesk SDK's new-message notice. */
public class MsgNotice {
    private String content;

    public String getContent() {
        return content;
    }
}
