/*
 * Runs a background Android service that takes local file messages from a shared upload queue,
 * uploads each file, and reports start, progress, success and failure to the chat UI or to another
 * process. Start commands and finished tasks post check events to a handler on the main looper.
 * Each check runs an UploadDispatchTask on an IO thread, which starts up to five UploadTask
 * instances and tracks them in uploadTasks. Each UploadTask first POSTs a form to the chat server
 * to get an upload URL and form fields, then sends the file as a multipart request while emitting
 * throttled progress. Results are written to the chat data store and announced as JSON payloads
 * whose functionName names the event, and each finished task posts another check so the queue
 * keeps moving.
 */
package com.landaria.echatsdk.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ThrowableUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.landaria.echatsdk.core.utils.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.blankj.utilcode.util.Utils;
import com.landaria.echatsdk.datalib.entity.Chat;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.logs.LogManager;
import com.landaria.echatsdk.logs.db.LogAction;
import com.landaria.echatsdk.logs.pub.LogContent;
import com.landaria.echatsdk.model.WorkOrderToken;
import com.landaria.echatsdk.model.local.LocalMsg;
import com.landaria.echatsdk.model.local.VideoLocalMsg;
import com.landaria.echatsdk.model.local.VoiceLocalMsg;
import com.landaria.echatsdk.sdk.pro.ChatDataStore;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.sdk.pro.GlobalConfig;
import com.landaria.echatsdk.sdk.pro.StringHelper;
import com.landaria.echatsdk.utils.RequestUtils;
import com.landaria.echatsdk.utils.privacy.I18nRulesUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONObject;

/**
 * Its handler, in-flight list and notification helpers are shared by the dispatch, other-process
 * and upload tasks. It is sticky, so the system may restart it with a null intent, which falls
 * through to a plain queue check.
 */
public class EChatUploadService extends Service {

    public static final String LOG_TAG = "EChat_UPS";
    /**
     * Intent extras read by onStartCommand: a positive chat message id, plus the token and nonce
     * that are stored as the current work-order token before that message is queued.
     */
    public static final String EXTRA_ECHAT_ID = "extra_echat_id";
    public static final String EXTRA_TOKEN = "extra_token";
    public static final String EXTRA_NONCE = "extra_nonce";

    /**
     * Highest startId handled so far; onStartCommand ignores any start whose id is not above it,
     * except startId 0.
     */
    public int lastStartId;

    public static final long CHECK_DELAY_MS = 1 * 1000;

    public static int maxRetryCount = 3;

    /**
     * Handler message codes; the static block below makes MSG_CHECK_UPLOAD 1 and MSG_OTHER_PROCESS
     * 2, so the two never collide.
     */
    public static final int MSG_CHECK_UPLOAD;
    public static final int MSG_OTHER_PROCESS;

    static {
        int msgIndex = 0;
        MSG_CHECK_UPLOAD = msgIndex + 1;
        msgIndex++;
        MSG_OTHER_PROCESS = msgIndex + 1;
    }


    /**
     * Bound to the main looper in onCreate, so handleMessage and postEvent's pending-message
     * checks run on the main thread while the actual work is moved to IO threads.
     */
    public UploadHandler handler;

    /**
     * Upload tasks in flight. UploadDispatchTask adds each one before starting it and stops at
     * five. Each task removes itself in onCancel, onFail or onSuccess so a later check can start
     * more.
     */
    public final ArrayList<ThreadUtils.Task> uploadTasks = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new UploadHandler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.iTag(LOG_TAG, "Upload Service onStartCommand ", intent, flags, startId, lastStartId);
        // A repeated or older start request, whose startId is not above lastStartId, is dropped;
        // startId 0 is always accepted.
        if (startId == 0 || startId > lastStartId) {
            lastStartId = startId;
            // A null intent, as after a sticky restart, leaves echatId at 0 and leads to a plain
            // queue check.
            int echatId = 0;
            if (intent != null) {
                echatId = intent.getIntExtra(EXTRA_ECHAT_ID, 0);
            }
            if (echatId > 0) {
                String token = intent.getStringExtra(EXTRA_TOKEN);
                String nonce = intent.getStringExtra(EXTRA_NONCE);
                // The token and nonce are stored before the message is queued because UploadTask
                // reads them from the core when a message is a work-order upload.
                EChatCore.getInstance().setWorkOrderToken(new WorkOrderToken(token, nonce));
                // The message id travels as the Message obj and is unboxed again in handleMessage.
                handler.sendMessage(Message.obtain(handler, MSG_OTHER_PROCESS, echatId));
            } else {
                postEvent(MSG_CHECK_UPLOAD, 0, true);
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    /**
     * Routes the two message codes: a check starts a queue scan, and an other-process message
     * queues the stored message whose id is carried in obj.
     */
    public class UploadHandler extends Handler {
        public UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            int msgWhat = message.what;
            if (MSG_CHECK_UPLOAD == msgWhat) {
                LogUtils.iTag(LOG_TAG, "Check Upload Task Now!");
                //remove subsequent messages
                removeMessages(msgWhat);

                // The scan itself runs on an IO thread, not on the main looper that delivered this
                // message.
                scheduleUploadCheck();
            } else if (MSG_OTHER_PROCESS == msgWhat) {
                LogUtils.iTag(LOG_TAG, "Other Process Task echatId: " + message.obj);
                // The obj was boxed from an int in onStartCommand, so the Integer cast holds for
                // messages sent there.
                scheduleOtherProcessTask((Integer) message.obj);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding yields a bare Binder that exposes no methods of this service.
        return new Binder();
    }

    /**
     * Passes isNeedReset true, so if an event of this kind is already pending, it runs at once
     * instead of after timeDelay.
     */
    public final void postEventDelayed(int flag, long timeDelay) {
        postEvent(flag, timeDelay, true);
    }

    /**
     * Each call starts a fresh dispatch scan; overlapping scans are limited only by the five-task
     * cap they check.
     */
    public final void scheduleUploadCheck() {
        ThreadUtils.executeByIo(new UploadDispatchTask(this));
    }

    public final void scheduleOtherProcessTask(int echatId) {
        ThreadUtils.executeByIo(new OtherProcessTask(this, echatId));
    }

    public final void postEventNow(int flag) {
        postEvent(flag, 0, true);
    }

    /**
     * De-duplicates handler events. With nothing pending, the event is sent now or after
     * timeDelay. If one is pending and isNeedReset is true, the pending one is removed and the
     * event is sent immediately, ignoring timeDelay; for example, postEvent(MSG_CHECK_UPLOAD,
     * 1000, true) while a check waits runs the check now. With isNeedReset false, the pending
     * event is kept and nothing is added.
     */
    public final void postEvent(int flag, long timeDelay, boolean isNeedReset) {
        if (!handler.hasMessages(flag)) {
            if (timeDelay == 0) {
                handler.sendEmptyMessage(flag);
            } else {
                handler.sendEmptyMessageDelayed(flag, timeDelay);
            }
        } else {
            if (isNeedReset) {
                LogUtils.iTag(LOG_TAG, "this event is run now  -  " + flag);
                handler.removeMessages(flag);
                handler.sendEmptyMessage(flag);
            } else {
                LogUtils.iTag(LOG_TAG, "this event is ready to run  -  " + flag);
            }
        }
    }

    /**
     * Uploads one queued LocalMsg: fetch upload credentials, send the file, then record and
     * announce the result. Its callbacks keep uploadTasks in step with running work and trigger
     * the next queue check.
     */
    public class UploadTask extends ThreadUtils.Task<String> {

        public LocalMsg localMsg;

        public UploadTask(LocalMsg localMsg) {
            this.localMsg = localMsg;
        }

        @Override
        public void onCancel() {
            // A cancelled task only frees its slot; it neither resets the message nor posts a new
            // check.
            uploadTasks.remove(this);
        }

        @Override
        public void onFail(Throwable t) {
            // Any exception thrown from doInBackground lands here. The slot is freed, a report
            // with the serialized message and full stack trace is logged, the stored status is
            // reset to 0, and a check is posted so the rest of the queue continues.
            uploadTasks.remove(this);
            String timeString = com.landaria.echatsdk.logs.Utils.getLogTimeString();
            String msgData = GsonUtils.toJson(localMsg);
            String errorStack = ThrowableUtils.getFullStackTrace(t);
            LogManager.getInstance().error(LogAction.UPLOAD_FAIL, new LogContent(null, null,
                    "Upload file failure: \n" +
                            "time: " + timeString + "\n" +
                            "LocalMsg: " + msgData + "\n" +
                            "Exception: " + errorStack
            ));
            LogUtils.eTag(LOG_TAG, t);
            // getCompanyId returns an Integer, so it is widened to Long for the store lookup
            // inside resetUploadStatus.
            resetUploadStatus(Long.valueOf(localMsg.getCompanyId()), localMsg);
            postEventNow(MSG_CHECK_UPLOAD);
        }

        @Override
        public String doInBackground() throws Throwable {
            LocalMsg localMsg = this.localMsg;
            Integer comId = localMsg.getCompanyId();
            // The stored message is matched by account, company and clientFileId; it is then
            // updated alongside localMsg at every stage of the upload.
            ChatMessage chatMessage = EChatCore.getInstance().getChatDataStore()
                    .getMessageByClientFileId(EChatCore.getInstance().getAccountId(), comId.longValue(), localMsg.getClientFileId());

            if (DebugConfig.isVerbose()) {
                Log.i(LOG_TAG, "Upload LocalMsg -> " + GsonUtils.toJson(this.localMsg));
            }

            //获取上传的token
            String getTokenUrl = EChatCore.getInstance().getServerUrl() + "/chatapi/sdkguctf";   //接口地址

            if (DebugConfig.logUpload) {
                Log.i(LOG_TAG, "Upload token url -> " + getTokenUrl);
            }

            FormBody.Builder formBuilder = new FormBody.Builder();        //表单信息

            //公共属性
            formBuilder.add("appId", EChatCore.getInstance().getAppId())
                    .add("appSecret", EChatCore.getInstance().getAppSecret());

            //本地文件类型转换为上传接口的文件类型
            if (localMsg.getFileType() == 1) {
                // Local file types map to the server's codes: 1 becomes 4, 3 (voice) becomes 1, 4
                // (video) becomes 2, and any other value becomes 0.
                formBuilder.add("fileType", String.valueOf(4));
            } else if (localMsg.getFileType() == 3) {
                formBuilder.add("fileType", String.valueOf(1));
            } else if (localMsg.getFileType() == 4) {
                formBuilder.add("fileType", String.valueOf(2));
            } else {
                formBuilder.add("fileType", String.valueOf(0));
            }

            formBuilder.add("encryptVId", EChatCore.getInstance().getEncryptVId());

            String metaData = EChatCore.getInstance().getMetaData();

            // metaData is sent only when non-empty, so the server sees no field rather than an
            // empty one.
            if (!TextUtils.isEmpty(metaData)) {
                formBuilder.add("metaData", metaData);
            }

            formBuilder.add("from", "3");


            //语音信息
            Integer duration = localMsg.getFileType() == 3 ? ((VoiceLocalMsg) localMsg).getDuration() : null;
            // Only type 3 is cast to VoiceLocalMsg; for other types duration is null and no
            // voiceDuration field is sent.
            if (duration != null) {
                formBuilder.add("voiceDuration", duration.toString());
            }

            // Work-order uploads also send the token and nonce last stored on the core, for
            // example by onStartCommand.
            if (localMsg.isOrder()) {
                WorkOrderToken woToken = EChatCore.getInstance().getWorkOrderToken();
                formBuilder.add("token", woToken.token)
                        .add("nonce", woToken.nonce);
            }

            formBuilder.add("companyId", String.valueOf(localMsg.getCompanyId()));

            // The platform signature is computed per company id.
            formBuilder.add("platformSign", EChatCore.getInstance().getPlatformSign(localMsg.getCompanyId().longValue()));

            // clientFileId is the key this service uses to find the stored message again, so it
            // must match the queued message.
            formBuilder.add("clientFileId", localMsg.getClientFileId());

            FormBody formBody = formBuilder.build();

            Request request = new Request.Builder()
                    .url(getTokenUrl)
                    .post(formBody).build();

            Call call = RequestUtils.getInstance().getOkHttpClient().newCall(request);
            // Blocking call; doInBackground already runs on an IO thread, so execute is used
            // rather than an asynchronous enqueue.
            Response response = call.execute();

            // A non-2xx token response is closed and turned into an exception below, which routes
            // the task to onFail.
            if (response.isSuccessful()) {
                String responseStr = response.body().string();
                JSONObject tokenJson = new JSONObject(responseStr);
                // The server reports success in the body's successful flag; false turns errorCode
                // and errorMsg into an exception.
                boolean isSuc = tokenJson.optBoolean("successful");
                if (isSuc) {
                    //解析得到token结果
                    JSONObject resultJson = tokenJson.optJSONObject("result");

                    // formMap holds the fields the upload endpoint expects; each key and value is
                    // copied unchanged into the multipart body below.
                    JSONObject formMap = resultJson.optJSONObject("formMap");

                    String strURL = resultJson.optString("uploadHttpsUrl");//上传地址

                    if (DebugConfig.logUpload) {
                        Log.i(LOG_TAG, "Upload upload url -> " + strURL);
                    }

                    if (DebugConfig.logUpload) {
                        Log.i(LOG_TAG, "Upload upload params -> " + formMap.toString());
                    }

                    // A positive maxFileSize from the server replaces the queue's size limit; zero
                    // or a missing field keeps the current limit.
                    long uploadMaxFileSize = resultJson.optLong("maxFileSize");
                    if (uploadMaxFileSize > 0) {
                        GlobalConfig.UploadQueue.getInstance().setMaxFileSize(Long.valueOf(uploadMaxFileSize));
                    }

                    // The form's key becomes the identity key of both the local and stored
                    // message, so every later status update carries it.
                    String fileKey = formMap.optString("key");
                    localMsg.setIdentityKey(fileKey);
                    chatMessage.setIdentityKey(fileKey);

                    // Writes status 3 to the store and announces the start before any file bytes
                    // are sent.
                    sendUploadStart(localMsg, chatMessage);

                    MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                    multipartBuilder.setType(MultipartBody.FORM);           //类型
                    // Every field from formMap becomes a text part, in the order the JSON object
                    // yields its keys.
                    Iterator<String> keys = formMap.keys();

                    while (keys.hasNext()) {
                        String next = keys.next();
                        multipartBuilder.addFormDataPart(next, formMap.optString(next));
                    }

                    //Multi type arg
                    String fileName;
                    String filePath;
                    // Video messages carry their own name and path; other types derive the name
                    // from the local file URI or path.
                    if (localMsg.getFileType() == 4) {
                        VideoLocalMsg videoLocalMsg = (VideoLocalMsg) localMsg;
                        fileName = videoLocalMsg.getLocalVideoName();
                        multipartBuilder.addFormDataPart("x:filename", fileName);
                        filePath = videoLocalMsg.getLocalVideoPath();
                    } else {
                        fileName = getFileName(localMsg.getLocalFile());
                        multipartBuilder.addFormDataPart("x:filename", fileName);
                        filePath = localMsg.getLocalFile();
                    }

                    // A missing file aborts the upload with an exception, which onFail turns into
                    // a status reset.
                    if (!fileExists(filePath)) {
                        throw new Exception("The File is null");
                    }

                    // The elapsed-realtime prefix applies only to the filename of the file part;
                    // x:filename was already added with the plain name. For example, a.jpg at
                    // 123456 ms becomes 123456a.jpg.
                    fileName = SystemClock.elapsedRealtime() + fileName;

                    //网络上传文件
                    ParcelFileDescriptor uploadDescriptor = null;
                    // Content URIs are streamed from a read-only descriptor opened through the
                    // content resolver; every other path is read as a File.
                    if (EChatCoreUtils.isContent(filePath)) {
                        ParcelFileDescriptor localFileDescription = Utils.getApp().getContentResolver()
                                .openFileDescriptor(Uri.parse(filePath), "r");
                        // Kept so the descriptor can be closed once the upload call returns, since
                        // writeTo reads from it during execute.
                        uploadDescriptor = localFileDescription;
                        multipartBuilder.addFormDataPart("file", fileName,
                                new RequestBody() {
                                    //上次更新进度的时间
                                    private long lastUpdateMs = TimeUtils.getNowMills();
                                    //百分比
                                    private float lastPercent = 0;

                                    @Override
                                    public long contentLength() throws IOException {
                                        // The declared length is the descriptor's stat size, and
                                        // progress percentages are measured against it.
                                        return localFileDescription.getStatSize();
                                    }

                                    @Override
                                    public MediaType contentType() {
                                        return MediaType.parse("multipart/form-data");
                                    }

                                    @Override
                                    public void writeTo(BufferedSink sink) throws IOException {
                                        // Copies the data to the request in reads of up to 2048
                                        // bytes and reports progress as it goes.
                                        Source source = Okio.source(new FileInputStream(localFileDescription.getFileDescriptor()));
                                        Buffer buffer = new Buffer();
                                        long remaining = contentLength();
                                        long readCount;
                                        long totalRead = 0;
                                        while ((readCount = source.read(buffer, 2048)) != -1) {
                                            sink.write(buffer, readCount);
                                            totalRead += readCount;
                                            // Progress is a percentage of contentLength; for
                                            // example, 4096 of 10240 bytes gives 40.0.
                                            float progress = (float) totalRead / remaining * 100;
                                            long nowTime = TimeUtils.getNowMills();
                                            float diffProgress = progress - lastPercent;
                                            // A jump of 10 points or more is always reported.
                                            // Smaller gains are reported only once 300 ms have
                                            // passed since the last report and the gain exceeds 1
                                            // point. For a 10240-byte file, each 2048-byte read
                                            // adds 20 points, so every read is reported. For a 1
                                            // MB file, each read adds about 0.2 points, so reports
                                            // come from the time rule.
                                            if (diffProgress >= 10) {//每完成10%
                                                lastPercent = progress;
                                                localMsg.setProgress((int) progress);
                                                lastUpdateMs = nowTime;
                                                sendUploadProgress(localMsg, chatMessage);
                                            } else {
                                                // Less than 300 ms since the last report: skip the
                                                // update but keep writing.
                                                if (nowTime - lastUpdateMs < 300) {
                                                    continue;
                                                } else {
                                                    // After 300 ms, a gain of 1 point or less still
                                                    // sends nothing, and lastUpdateMs is left unchanged
                                                    // so the next read checks again.
                                                    if (diffProgress <= 1) {
                                                        if (DebugConfig.isDebug()) {
                                                            Log.w(LOG_TAG, "[DEBUG] diffProgress < 1%");
                                                        }
                                                        continue;
                                                    }
                                                    lastUpdateMs = nowTime;
                                                    lastPercent = progress;
                                                    localMsg.setProgress((int) progress);
                                                    if (DebugConfig.isDebug()) {
                                                        Log.w(LOG_TAG, "[DEBUG] 上传 正在上传 更新进度数据：" +
                                                                localMsg.getProgress() + "%,  :" +
                                                                GsonUtils.toJson(localMsg));
                                                    }
                                                    sendUploadProgress(localMsg, chatMessage);
                                                }
                                            }
                                        }
                                    }

                                });
                    } else {
                        File file = new File(filePath);
                        multipartBuilder.addFormDataPart("file", fileName, new RequestBody() {
                            //百分比
                            private float lastPercent = 0;
                            private long lastUpdateMs = TimeUtils.getNowMills();

                            @Override
                            public long contentLength() throws IOException {
                                return file.length();
                            }

                            @Override
                            public MediaType contentType() {
                                return MediaType.parse("multipart/form-data");
                            }

                            @Override
                            public void writeTo(BufferedSink sink) throws IOException {
                                // Same copy-and-throttle loop as the content branch, reading from
                                // the File; the source is closed when the loop ends or throws.
                                Source source = Okio.source(file);
                                try {
                                    Buffer buffer = new Buffer();
                                    long remaining = contentLength();
                                    long readCount;
                                    long totalRead = 0;
                                    while ((readCount = source.read(buffer, 2048)) != -1) {
                                        sink.write(buffer, readCount);
                                        totalRead += readCount;
                                        // Same arithmetic as the content branch: totalRead over
                                        // file length, times 100.
                                        float progress = (float) totalRead / remaining * 100;
                                        long nowTime = TimeUtils.getNowMills();
                                        float diffProgress = progress - lastPercent;
                                        // Same thresholds: 10 points reports at once; otherwise at
                                        // least 300 ms and more than 1 point are needed.
                                        if (diffProgress >= 10) {//每完成10%
                                            lastPercent = progress;
                                            localMsg.setProgress((int) progress);
                                            lastUpdateMs = nowTime;
                                            sendUploadProgress(localMsg, chatMessage);
                                        } else {
                                            if (nowTime - lastUpdateMs < 300) {
                                                continue;
                                            } else {
                                                if (diffProgress <= 1) {
                                                    if (DebugConfig.isDebug()) {
                                                        Log.w(LOG_TAG, "[DEBUG] diffProgress < 1%");
                                                    }
                                                    continue;
                                                }
                                                lastUpdateMs = nowTime;
                                                lastPercent = progress;
                                                localMsg.setProgress((int) progress);
                                                if (DebugConfig.isDebug()) {
                                                    Log.w(LOG_TAG, "[DEBUG] 上传 正在上传 更新进度数据：" +
                                                            localMsg.getProgress() + "%,  :" +
                                                            GsonUtils.toJson(localMsg));
                                                }
                                                sendUploadProgress(localMsg, chatMessage);
                                            }
                                        }
                                    }
                                } finally {
                                    source.close();
                                }
                            }
                        });
                    }

                    MultipartBody multiBuilder = multipartBuilder.build();

                    Request uploadBody = new Request.Builder()
                            .url(strURL)
                            .post(multiBuilder).build();

                    // Sent through the upload client rather than the client used for the token
                    // request.
                    Call upload = RequestUtils.getInstance().getOkHttpUploadClient().newCall(uploadBody);
                    Response uploadResult;
                    try {
                        uploadResult = upload.execute();
                    } finally {
                        // The content descriptor is closed whether execute returns or throws.
                        if (uploadDescriptor != null) {
                            uploadDescriptor.close();
                        }
                    }

                    // HTTP success alone is not enough: the body is parsed and checked differently
                    // for work-order and chat uploads.
                    if (uploadResult.isSuccessful()) {
                        String responseBody = uploadResult.body().string();
                        if (DebugConfig.logUpload) {
                            Log.w(LOG_TAG, "[DEBUG] 上传 onReqSuccess  上传结果 - " + responseBody);
                            Log.i(LOG_TAG, "[DEBUG] 上传 onReqSuccess  上传信息 - " + localMsg.toString());
                        }
                        JSONObject result = JsonUtils.fromJson(responseBody);
                        if (localMsg.isOrder()) {
                            LogUtils.iTag(LOG_TAG, "This ticket file to upload");
                            // sourceUrl is preferred and fileUrl is the fallback; when both are
                            // missing or empty, the upload counts as failed.
                            String fileUrl = result.optString("sourceUrl", result.optString("fileUrl"));
                            if (!TextUtils.isEmpty(fileUrl)) {
                                Map<String, Object> data = new HashMap<>();
                                // Existing native extras are copied first, so any key that the
                                // upload response also contains is overwritten by the response
                                // value.
                                if (chatMessage.getNativeExtra() != null) {
                                    data.putAll(chatMessage.getNativeExtra());
                                }
                                Iterator<String> iterator = result.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    data.put(key, result.opt(key));
                                }
                                chatMessage.setNativeExtra(data);
                                // Sets status 1 and progress 100, saves the message and announces
                                // success.
                                markUploadSuccess(localMsg, chatMessage);
                            } else {
                                // The thrown exception reaches onFail, which resets the stored
                                // status and posts a new check.
                                throw new Exception(StringHelper.concat("The ticket upload failed, sourceUrl:", fileUrl));
                            }
                        } else {
                            LogUtils.iTag(LOG_TAG, "This chat file to upload");
                            // For chat uploads, errcode 0 leads only to debug logging here; a
                            // missing errcode also reads as 0 through optInt.
                            if (result.optInt("errcode") == 0) {//上传成功
                                if (DebugConfig.logUploadResult) {
                                    Log.w(LOG_TAG, "[DEBUG] 上传 onReqSuccess  上传成功结果 - " + responseBody);
                                    Log.i(LOG_TAG, "[DEBUG] 上传 onReqSuccess  上传成功信息 - " + localMsg.toString());
                                }
                            } else {
                                if (DebugConfig.logUploadResult) {
                                    Log.w(LOG_TAG, "[DEBUG] 上传 onReqSuccess  上传失败 - " + responseBody);
                                    ToastUtils.showShort(responseBody);
                                }
                                // A non-zero errcode is handled here without throwing, so
                                // doInBackground returns normally and onSuccess still frees the
                                // slot and posts a check.
                                handleUploadFailure(localMsg, chatMessage);
                            }
                        }
                    } else {//error
                        // Upload HTTP errors are thrown with the response's request-id header,
                        // status code and body so that onFail logs all three.
                        String requestId = uploadResult.header("X-Reqid");
                        int httpCode = uploadResult.code();
                        String body = uploadResult.body().string();
                        throw new Exception("Upload file failure: \n" +
                                "X-Reqid: " + requestId + "\n" +
                                "http code : " + httpCode + "\n" +
                                "body: " + body);
                    }
                } else {
                    String errorCode = tokenJson.optString("errorCode");
                    String errorMsg = tokenJson.optString("errorMsg");
                    throw new Exception("Apply for token failure: \n" +
                            "errorCode: " + errorCode + "\n" +
                            "errorMsg: " + errorMsg);
                }
            } else {
                // The body is not read on this path, so the response is closed explicitly before
                // throwing.
                int httpCode = response.code();
                response.close();
                throw new Exception("token api error: \n" +
                        "request code: " + httpCode);
            }
            // onSuccess ignores the returned value; only normal completion matters.
            return null;
        }

        @Override
        public void onSuccess(String s) {
            // Frees the slot and posts an immediate check so the next queued message can start.
            uploadTasks.remove(this);
            postEventNow(MSG_CHECK_UPLOAD);
        }
    }

    //--------------------拼接上传文件的参数--------------------
    public final void putFileParam(String fileUrl, LinkedHashMap<String, Object> params) {
        // Content URIs are stored as a Uri, file: URIs as a File built from their decoded path,
        // and any other string as a File path. The entry replaces any earlier value under the key
        // file.
        if (EChatCoreUtils.isContent(fileUrl)) {
            params.put("file", Uri.parse(fileUrl));
        } else {
            if (EChatCoreUtils.isFile(fileUrl)) {
                params.put("file", new File(Uri.parse(fileUrl).getPath()));
            } else {
                params.put("file", new File(fileUrl));
            }
        }
    }

    /**
     * Uses the same three-way split: a content URI is checked through a resolver query, a file:
     * URI by its decoded path, and anything else as a plain path.
     */
    public final boolean fileExists(String fileUrl) {
        boolean exists;
        if (EChatCoreUtils.isContent(fileUrl)) {
            exists = EChatCoreUtils.queryUriFilExists(getApplicationContext(), Uri.parse(fileUrl));
        } else {
            if (EChatCoreUtils.isFile(fileUrl)) {
                File file = new File(Uri.parse(fileUrl).getPath());
                exists = file.exists();
            } else {
                File file = new File(fileUrl);
                exists = file.exists();
            }
        }
        return exists;
    }

    /**
     * Content URIs get the name the resolver query reports; file: URIs and plain paths use the
     * last path segment, so /sdcard/a/b.jpg gives b.jpg.
     */
    public final String getFileName(String fileUrl) {
        String fileName;
        if (EChatCoreUtils.isContent(fileUrl)) {
            fileName = EChatCoreUtils.queryUriFileName(getApplicationContext(), Uri.parse(fileUrl));
        } else {
            File file;
            if (EChatCoreUtils.isFile(fileUrl)) {
                file = new File(Uri.parse(fileUrl).getPath());
            } else {
                file = new File(fileUrl);
            }
            fileName = file.getName();
        }
        return fileName;
    }

    /**
     * Strings are returned as they are; anything else goes through String.valueOf, which turns
     * null into the text null.
     */
    public String toStringSafe(Object param) {
        if (param instanceof String) {
            return (String) param;
        }
        try {
            return String.valueOf(param);
        } catch (Exception e) {
            LogUtils.eTag(LOG_TAG, e);
            return null;
        }
    }

    /**
     * Integers are unboxed; other values are parsed from their text. So 42L or "42" give 42, while
     * null, "4.2" or values outside int range log the error and give 0.
     */
    public int toInt(Object param) {
        if (param instanceof Integer) {
            return (int) param;
        }
        try {
            return Integer.parseInt(String.valueOf(param));
        } catch (NumberFormatException e) {
            LogUtils.eTag(LOG_TAG, e);
            return 0;
        }
    }

    /**
     * null, and text that does not parse as a long, give 0; Long values pass through unchanged,
     * and other values are parsed from their text.
     */
    public Long toLong(Object param) {
        if (param == null) {
            return 0L;
        }
        if (param instanceof Long) {
            return (Long) param;
        }
        try {
            return Long.parseLong(String.valueOf(param));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * 重置上传状态
     *
     * @param companyId 公司id
     * @param localMsg  要上传的消息
     */
    public final void resetUploadStatus(Long companyId, final LocalMsg localMsg) {
        // Re-reads the stored message by clientFileId, sets status 0 on both copies without
        // touching progress, saves it, and then announces the failure.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ChatDataStore chatStore = EChatCore.getInstance().getChatDataStore();
                String echatAccountId = EChatCore.getInstance().getAccountId();
                ChatMessage chatMessage = chatStore.getMessageByClientFileId(echatAccountId, companyId, localMsg.getClientFileId());

                localMsg.setSendStatus(0);
                // The stored data is rebuilt by serializing localMsg to JSON and reading it back
                // as a string-keyed map.
                chatMessage.setData(GsonUtils.fromJson(localMsg.toJSONString(), GsonUtils.getMapType(String.class, Object.class)));
                chatMessage.setSendStatus(0);

                EChatCore.getInstance().getChatDataStore().updateMessage(chatMessage);
                sendUploadFailure(localMsg);
            }
        };
        // Store access is kept off the main thread: on the main thread the work moves to an IO
        // task, and on any other thread it runs inline.
        if (!ThreadUtils.isMainThread()) {
            runnable.run();
        } else {
            ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onFail(Throwable t) {
                    // Errors in the background reset are only logged; no notice is sent in that
                    // case.
                    LogUtils.eTag(LOG_TAG, t);
                }

                @Override
                public String doInBackground() throws Throwable {
                    runnable.run();
                    return null;
                }

                @Override
                public void onSuccess(String s) {
                }
            });
        }
    }

    /**
     * 上传失败处理
     */
    public final void handleUploadFailure(final LocalMsg localMsg, final ChatMessage chatMessage) {
        // Status and progress are reset to 0 on both copies before anything is saved.
        localMsg.setSendStatus(0);
        localMsg.setProgress(0);
        chatMessage.setData(GsonUtils.fromJson(localMsg.toJSONString(), GsonUtils.getMapType(String.class, Object.class)));
        chatMessage.setSendStatus(0);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                EChatCore.getInstance().getChatDataStore().updateMessage(chatMessage);
                // When the summary text for the failed message is non-empty, it becomes the chat's
                // last message and the chat's update time is refreshed.
                String failStr = I18nRulesUtils.getInstance(Utils.getApp()).getMessageSummary(chatMessage.getData(), true);
                if (!TextUtils.isEmpty(failStr)) {
                    if (DebugConfig.isDebug()) {
                        Log.i(LOG_TAG, "handleFailureMessage: 发送端 最后一条消息："
                                + failStr);
                    }

                    Chat chat = EChatCore.getInstance().getChatStore()
                            .getChat(EChatCore.getInstance().getAccountId(), chatMessage.getCompanyId().longValue());

                    chat.setLastMessage(failStr);
                    chat.updateTm();
                    EChatCore.getInstance().getChatStore().updateChat(chat);
                }
            }
        };

        // Same thread rule as resetUploadStatus; the failure notice is sent only after the store
        // write, from onSuccess when the write ran on an IO task.
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                @Override
                public Object doInBackground() throws Throwable {
                    runnable.run();
                    return null;
                }

                @Override
                public void onSuccess(Object result) {
                    if (DebugConfig.isDebug()) {
                        LogUtils.iTag(LOG_TAG, "[DEBUG] 上传失败 : ", GsonUtils.toJson(localMsg));
                    }
                    sendUploadFailure(localMsg);
                }
            });
        } else {
            runnable.run();
            if (DebugConfig.isDebug()) {
                LogUtils.iTag(LOG_TAG, "[DEBUG] 上传失败 : ", GsonUtils.toJson(localMsg));
            }
            sendUploadFailure(localMsg);
        }
    }

    /**
     * 上传进度刷新
     */
    public final void sendUploadProgress(LocalMsg localMsg, ChatMessage chatMessage) {
        // Progress changes only the in-memory copies to status 3 and sends a notice; nothing is
        // written to the store.
        localMsg.setSendStatus(3);
        chatMessage.setData(GsonUtils.fromJson(localMsg.toJSONString(), GsonUtils.getMapType(String.class, Object.class)));
        chatMessage.setSendStatus(3);

        // Payload shape shared by all notices: functionName names the event, and value carries the
        // message or, for failures, the clientFileId.
        Map<String, Object> cachedFormatMsg = new HashMap<>();
        cachedFormatMsg.put("functionName", "uploadProgress");
        cachedFormatMsg.put("value", chatMessage);
        String sendData = GsonUtils.toJson(cachedFormatMsg);
        // Messages flagged as belonging to another process are broadcast to it; the rest go to
        // in-process listeners under HANDLE_UPLOAD_SERVICE_MESSAGE.
        if (localMsg.isOtherProcess()) {
            forwardToOtherProcess(sendData);
        } else {
            UiMessageUtils.getInstance().send(EChatConstants.HANDLE_UPLOAD_SERVICE_MESSAGE, sendData);
        }
    }

    /**
     * 上传失败通知
     */
    public final void sendUploadFailure(LocalMsg localMsg) {
        if (DebugConfig.isDebug()) {
            LogUtils.iTag(LOG_TAG, "[DEBUG] 上传失败 clientFileId: " + localMsg.getClientFileId());
        }
        Map<String, Object> cachedFormatMsg = new HashMap<>();
        cachedFormatMsg.put("functionName", "uploadFailure");
        // Failure notices carry only the clientFileId, not the whole message.
        cachedFormatMsg.put("value", localMsg.getClientFileId());
        String sendData = GsonUtils.toJson(cachedFormatMsg);
        if (localMsg.isOtherProcess()) {
            forwardToOtherProcess(sendData);
        } else {
            UiMessageUtils.getInstance().send(EChatConstants.HANDLE_UPLOAD_SERVICE_MESSAGE, sendData);
        }
    }

    /**
     * 上传开始通知
     */
    public final void sendUploadStart(LocalMsg localMsg, ChatMessage chatMessage) {
        // Unlike progress updates, the start notice first writes status 3 to the store.
        localMsg.setSendStatus(3);
        chatMessage.setData(GsonUtils.fromJson(localMsg.toJSONString(), GsonUtils.getMapType(String.class, Object.class)));
        chatMessage.setSendStatus(3);
        EChatCore.getInstance().getChatDataStore().updateMessage(chatMessage);

        Map<String, Object> cachedFormatMsg = new HashMap<>();
        cachedFormatMsg.put("functionName", "uploadStart");
        cachedFormatMsg.put("value", chatMessage);
        String sendData = GsonUtils.toJson(cachedFormatMsg);
        if (localMsg.isOtherProcess()) {
            forwardToOtherProcess(sendData);
        } else {
            UiMessageUtils.getInstance().send(EChatConstants.HANDLE_UPLOAD_SERVICE_MESSAGE, sendData);
        }
    }

    /**
     * 上传完成通知
     */
    public void sendUploadSuccess(LocalMsg localMsg, ChatMessage chatMessage) {
        // Sends the message as it stands with no store write; markUploadSuccess saves it before
        // calling this.
        Map<String, Object> cachedFormatMsg = new HashMap<>();
        cachedFormatMsg.put("functionName", "uploadSuccess");
        cachedFormatMsg.put("value", chatMessage);
        String sendData = GsonUtils.toJson(cachedFormatMsg);
        LogUtils.iTag(LOG_TAG, StringHelper.concat(" 转发H5数据：", sendData));
        if (localMsg.isOtherProcess()) {
            forwardToOtherProcess(sendData);
        } else {
            UiMessageUtils.getInstance().send(EChatConstants.HANDLE_UPLOAD_SERVICE_MESSAGE, sendData);
        }
    }

    /**
     * 更新数据库并通知UI刷新
     */
    public final void markUploadSuccess(LocalMsg localMsg, ChatMessage chatMessage) {
        // Status 1 with progress 100 marks the upload complete on both copies.
        localMsg.setSendStatus(1);
        localMsg.setProgress(100);
        chatMessage.setData(GsonUtils.fromJson(localMsg.toJSONString(), GsonUtils.getMapType(String.class, Object.class)));
        chatMessage.setSendStatus(1);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                EChatCore.getInstance().getChatDataStore().updateMessage(chatMessage);
            }
        };

        // The success notice is sent only after the store write; on the main thread both move to
        // an IO task, and the notice goes out from its onSuccess.
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                @Override
                public Object doInBackground() throws Throwable {
                    runnable.run();
                    return null;
                }

                @Override
                public void onSuccess(Object result) {
                    if (DebugConfig.isDebug()) {
                        LogUtils.iTag(LOG_TAG, "[DEBUG] 上传成功 : ", GsonUtils.toJson(localMsg));
                    }
                    sendUploadSuccess(localMsg, chatMessage);
                }
            });
        } else {
            runnable.run();
            if (DebugConfig.isDebug()) {
                LogUtils.iTag(LOG_TAG, "[DEBUG] 上传成功 : ", GsonUtils.toJson(localMsg));
            }
            sendUploadSuccess(localMsg, chatMessage);
        }
    }

    public final void forwardToOtherProcess(String sendData) {
        // setPackage limits the broadcast to receivers in this app's own package; the JSON payload
        // and the package name travel as extras.
        Intent intent = new Intent("com.landaria.echatsdk.action.FORWARD_OTHER_CONTENT");
        intent.putExtra("extra_subscription_message", sendData);
        final String packageName = getPackageName();
        intent.putExtra("extra_sdk_package_name", packageName);
        intent.setPackage(packageName);
        sendBroadcast(intent);
    }
}
