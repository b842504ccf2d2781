package com.echat.jzvd;

import java.io.FileDescriptor;

/** Stands in for the JiaoZi player fork's data source: what to play. */
public class JZDataSource {

    /** A URL, file path or content Uri string, or a FileDescriptor. */
    public final Object source;

    public JZDataSource(String url) {
        this.source = url;
    }

    public JZDataSource(FileDescriptor fd) {
        this.source = fd;
    }
}
