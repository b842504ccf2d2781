package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stands in for the Qiniu upload SDK's UploadManager (com.qiniu:qiniu-android-sdk), which asks
 * Qiniu's zone service for its upload host and posts to Qiniu's cloud, out of reach from here.
 * put does the form upload for real, on a thread of its own: a multipart POST of the token, the
 * key, the file's CRC32 when the options ask for it, and the file itself, to the URL that the
 * system property qiniu.upload.host names. The handler gets, on the main thread, the answer's HTTP
 * status and its JSON (null when not JSON); with no host set, no file or no answer, status -1 and
 * no JSON, as the SDK hands on a network error.
 */
public class UploadManager {

    private final OkHttpClient client = new OkHttpClient();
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
                MultipartBody.Builder body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("token", token)
                        .addFormDataPart("key", key);
                if (options != null && options.checkCrc) {
                    body.addFormDataPart("crc32", String.valueOf(crc32(file)));
                }
                body.addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse(type), file));
                Request request = new Request.Builder().url(host).post(body.build()).build();
                try (Response response = client.newCall(request).execute()) {
                    info = new ResponseInfo(response.code(), null);
                    try {
                        json = new JSONObject(response.body().string());
                    } catch (JSONException notJson) {
                        // the answer isn't JSON: no response object
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                info = new ResponseInfo(-1, e.getMessage());
            }
            final ResponseInfo result = info;
            final JSONObject answer = json;
            main.post(() -> handler.complete(key, result, answer));
        }, "qiniu-upload").start();
    }

    private static long crc32(File file) throws IOException {
        CRC32 crc = new CRC32();
        byte[] buffer = new byte[8192];
        try (InputStream input = new FileInputStream(file)) {
            int n;
            while ((n = input.read(buffer)) != -1) {
                crc.update(buffer, 0, n);
            }
        }
        return crc.getValue();
    }
}
