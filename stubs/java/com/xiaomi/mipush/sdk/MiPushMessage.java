package com.xiaomi.mipush.sdk;

/** Stands in for a Xiaomi push message: content, topic, alias. */
public class MiPushMessage {
    private String content;
    private String topic;
    private String alias;

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }
}
