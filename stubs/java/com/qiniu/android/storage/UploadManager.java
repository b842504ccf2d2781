package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stands in for the Qiniu upload SDK's UploadManager (com.qiniu:qiniu-android-sdk), which asks
 * Qiniu's zone service for its upload host and posts to Qiniu's cloud, out of reach from here.
 * put does the form upload for real, on a thread of its own: a multipart POST of the token, the
 * key and the file itself, to the URL that the system property qiniu.upload.host names. The handler gets, on the main thread, the answer's HTTP
 * status and its JSON (null when not JSON); with no host set, no file or no answer, status -1 and
 * no JSON, as the SDK hands on a network error.
 */
public class UploadManager {

    private final Handler main = new Handler(Looper.getMainLooper());

    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler handler, final UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject json = null;
            try {
                String host = System.getProperty("qiniu.upload.host");
                File file = new File(filePath);
                if (host == null || host.isEmpty()) {
                    throw new IOException("no upload host");
                }
                if (!file.isFile()) {
                    throw new IOException("no file: " + filePath);
                }
                String type = options != null && options.mimeType != null
                        ? options.mimeType : "application/octet-stream";
                String boundary = UUID.randomUUID().toString();
                HttpURLConnection connection = (HttpURLConnection) new URL(host).openConnection();
                try {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    try (OutputStream out = connection.getOutputStream()) {
                        field(out, boundary, "token", token);
                        field(out, boundary, "key", key);
                        write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                                + file.getName() + "\"\r\nContent-Type: " + type + "\r\n\r\n");
                        try (InputStream input = new FileInputStream(file)) {
                            copy(input, out);
                        }
                        write(out, "\r\n--" + boundary + "--\r\n");
                    }
                    int status = connection.getResponseCode();
                    InputStream answer = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    if (answer != null) {
                        try (InputStream input = answer) {
                            copy(input, text);
                        }
                    }
                    info = new ResponseInfo(status, null);
                    try {
                        json = new JSONObject(text.toString("UTF-8"));
                    } catch (JSONException notJson) {
                        // the answer isn't JSON: no response object
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                info = new ResponseInfo(-1, e.toString());
            }
            final ResponseInfo result = info;
            final JSONObject response = json;
            main.post(() -> handler.complete(key, result, response));
        }, "qiniu-upload").start();
    }

    private static void field(OutputStream out, String boundary, String name, String value) throws IOException {
        write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + value + "\r\n");
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static void copy(InputStream input, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = input.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
