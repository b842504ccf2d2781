package com.landaria.echatsdk.logs;

/**
 * Constants of the log module.
 */
public final class LogConstants {

    private LogConstants() {
    }

    /**
     * How an upload pass ended.
     */
    public enum UploadResult {
        SUCCESS,
        /** Switched off by the log config. */
        CANCEL,
        /** Nothing to send. */
        EMPTY_REQUEST,
        /** Some records failed and are tried again. */
        RETRY,
        /** The log host's name did not resolve: the pass stopped. */
        DNS_ERROR
    }
}
