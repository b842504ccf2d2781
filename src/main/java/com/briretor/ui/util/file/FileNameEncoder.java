package com.briretor.ui.util.file;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Turns a local file path into the name a file travels under in an upload: the url-encoded path,
 * so the server can answer with the same key for each file.
 */
public class FileNameEncoder {

    public static String encode(String path) {
        try {
            return URLEncoder.encode(path, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
