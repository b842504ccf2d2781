package com.landaria.echatsdk.core;

/**
 * Message codes of the SDK's in-process messages (UiMessageUtils).
 */
public final class EChatConstants {

    private EChatConstants() {
    }

    /**
     * Upload start, progress, success and failure from EChatUploadService, as JSON with
     * functionName and value.
     */
    public static final int HANDLE_UPLOAD_SERVICE_MESSAGE = 0x4543_0001;
}
