package com.zxy.tiny.callback;

/** Stands in for zxy Tiny's callback for a batch compressed into files. */
public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfile, Throwable t);
}
