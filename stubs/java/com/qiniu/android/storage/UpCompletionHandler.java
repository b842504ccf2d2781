package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/** Stands in for the Qiniu SDK's upload callback: called on the main thread when a put ends. */
public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
