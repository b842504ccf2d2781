package com.briretor.datalib.net.client;

import com.briretor.datalib.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

/**
 * What every call carries besides its own parameters (app id, version, channel, and the signed-in
 * user's token and id), and the reading of the server's reply into the request.
 */
public class ApiContext {

    private static final String TAG = ApiContext.class.getSimpleName();

    private static String channel = "";

    private final String appId;
    private final int versionCode;
    private final String publicKey;
    private String token;
    private String userId;

    public ApiContext(String appId, int versionCode, String publicKey) {
        this.appId = appId;
        this.versionCode = versionCode;
        this.publicKey = publicKey;
    }

    public static void setChannel(String channelName) {
        channel = channelName == null ? "" : channelName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The request's parameters followed by the context's own, as an url-encoded query string. A
     * "_tk" the request puts itself is not repeated; an empty one is the signed-in user's token.
     */
    public String getParameterString(BaseRequest request) {
        StringBuilder sb = new StringBuilder();
        JSONObject params = request.params;
        boolean ownToken = params.optString("_tk").length() > 0;
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (ownToken || !key.equals("_tk")) {
                append(sb, key, params.opt(key));
            }
        }
        append(sb, "_aid", appId);
        append(sb, "_vc", versionCode);
        append(sb, "_chl", channel);
        if (token != null && !ownToken) {
            append(sb, "_tk", token);
        }
        if (userId != null && userId.length() > 0) {
            append(sb, "_uid", userId);
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String key, Object value) {
        if (value == null || value == JSONObject.NULL) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('&');
        }
        try {
            sb.append(key).append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the reply envelope (code, msg or message, content) into the request. A content that
     * is a JSON object, or a text holding one, is handed to the request's getResult; a reply that
     * cannot be read leaves the request with return code -1.
     */
    public void fillResponse(BaseRequest request, InputStream stream) {
        try {
            JSONObject reply = new JSONObject(readAll(stream));
            String message = reply.isNull("msg") ? reply.optString("message", null) : reply.optString("msg");
            Object content = reply.opt("content");
            if (content instanceof String && ((String) content).trim().startsWith("{")) {
                content = new JSONObject((String) content);
            }
            request.fill(reply.optInt("code"), message, content instanceof JSONObject ? (JSONObject) content : null);
        } catch (IOException e) {
            AppLogger.e(TAG, "reading the reply of " + request.getMethodName() + " failed", e);
        } catch (JSONException e) {
            AppLogger.e(TAG, "the reply of " + request.getMethodName() + " is no JSON", e);
        }
    }

    private static String readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = stream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
