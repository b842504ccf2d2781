package com.landaria.echatsdk.logs.pub;

import com.blankj.utilcode.util.GsonUtils;

/**
 * The content of one log: a title, a tag telling its kind and the detail text. Any of them may be
 * null.
 */
public class LogContent {
    private final String title;
    private final String tag;
    private final String content;

    public LogContent(String title, String tag) {
        this(title, tag, null);
    }

    public LogContent(String title, String tag, String content) {
        this.title = title;
        this.tag = tag;
        this.content = content;
    }

    /**
     * The stored form of a log kept in the database.
     */
    public String toJSON() {
        return GsonUtils.toJson(this);
    }

    /**
     * The text form of a log kept in a file: one line a part, the title first.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (title != null) {
            sb.append(title).append('\n');
        }
        if (tag != null) {
            sb.append(tag).append('\n');
        }
        if (content != null) {
            sb.append(content);
        }
        return sb.toString();
    }
}
