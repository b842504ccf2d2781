/*
 * Handles channel messages reporting that an uploaded video, voice or plain file was accepted, and
 * records the result in the local chat store. The payload map is parsed into
 * MT866VideoUploadSuccessfulMessage, and the local ChatMessage is looked up by client file id or
 * by file identity. On a match, a video or voice record is filled with the remote URLs, sender
 * fields and sent status. Without a match, a new record is built according to fileType. The
 * inherited isDuplicate check on the bin field decides whether a summary is built, whether
 * saveMessage runs and whether pushNotice fires, while insertMessage writes the record in both
 * paths.
 */
package com.landaria.echatsdk.sdk.pro;

import android.text.TextUtils;

import com.landaria.echatsdk.connect.model.receive.MT866VideoUploadSuccessfulMessage;
import com.landaria.echatsdk.core.EChatCore;
import com.blankj.utilcode.util.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.model.local.FileLocalMsg;
import com.landaria.echatsdk.model.local.LocalMsg;
import com.landaria.echatsdk.model.local.VideoLocalMsg;
import com.landaria.echatsdk.model.local.VoiceLocalMsg;
import com.landaria.echatsdk.utils.privacy.I18nRulesUtils;

import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

/**
 * 视频&普通文件上传成功处理
 */

public class Mt866UploadHandler extends ChannelListenerBase {

    /**
     * Unwraps the Bayeux message into its data map and delegates, so both entry points share one
     * code path.
     */
    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        onMessage(channel, message.getDataAsMap());
    }

    @Override
    public void onMessage(ClientSessionChannel channel, Map<String, Object> map) {
        if (DebugConfig.isLogEnabled()) {
            LogUtils.iTag("EChat_CM", "mt = 866 upload video/voice file successful", GsonUtils.toJson(map));
        }

        // If parsing gives null, the method returns before reading or writing the store.
        MT866VideoUploadSuccessfulMessage message = GsonUtils.toBean(map, MT866VideoUploadSuccessfulMessage.class);
        if (message == null) {
            return;
        }

        // 获取最终采用的createTime
        long finalCreateTime = (message.getTm() != null && message.getTm() > 0)
                ? message.getTm()
                : TimeUtils.getNowMills();

        //访客ID
        String visitorId = EChatCore.getInstance().getVisitorId();
        //talk_id
        int talkType = message.getTalkType();
        // talkTypeAndTalkId joins the two values with an underscore, e.g. talkType 2 and talkId
        // "t9" give "2_t9". It is applied as the talk group id only when talkId is non-empty and
        // talkType is positive.
        String talkId = message.getTalkId();
        String talkTypeAndTalkId = talkType + "_" + talkId;
        // Kept as the Long from the message and passed to pushNotice at the end.
        Long companyId = message.getCompanyId();

        // 通过bin字段去重
        boolean deduplicate = isDuplicate(message.getBin());
        
        // content stays null unless a summary is built, and a null or empty content suppresses the
        // notice at the end.
        ChatMessage chatMessage = null;
        String content = null;

        // 如果 clientFileId 不为空且与 fileIdentity 不同，按 clientFileId 查询
        // 否则按 fileIdentity 查询
        if (!TextUtils.isEmpty(message.getClientFileId()) && !message.getClientFileId().equals(message.getFileIdentity())) {
            // A non-empty clientFileId that differs from fileIdentity takes priority as the lookup
            // key; when the two are equal or clientFileId is empty, fileIdentity is used.
            chatMessage = EChatCore.getInstance().getChatDataStore().getMessageByClientFileId(visitorId, message.getCompanyId(), message.getClientFileId());
        } else {
            chatMessage = EChatCore.getInstance().getChatDataStore().getMessageByIdentityKey(visitorId, message.getCompanyId(), message.getFileIdentity());
        }

        if (chatMessage != null) {
            //上传成功则更新本地消息数据并保存
            LocalMsg localMsg = toLocalMsg(chatMessage);
            if (localMsg instanceof VideoLocalMsg) {
                LogUtils.iTag("EChat_CM", "mt = 866, 视频数据");
                //视频消息
                VideoLocalMsg videoLocalMsg = (VideoLocalMsg) localMsg;
                // The upload result overwrites the local copy: identity, size, name, remote video
                // and thumbnail URLs, server mid and staff fields, with sendStatus 1 and progress
                // 100.
                videoLocalMsg.setIdentityKey(message.getFileIdentity());
                videoLocalMsg.setFileSize(message.getFileSize());
                videoLocalMsg.setFileName(message.getFileName());
                videoLocalMsg.setRemoteVideoPath(message.getFileUrl());
                videoLocalMsg.setRemoteThumbnailPath(message.getVideoThumbUrl());
                videoLocalMsg.setMid(message.getMid());
                videoLocalMsg.setStaffId(message.getStaffId());
                videoLocalMsg.setStaffNickName(message.getStaffNickName());
                videoLocalMsg.setSendStatus(1);
                // tm is copied as received, even when it is null or 0; only createTime gets the
                // current-time fallback.
                videoLocalMsg.setTm(message.getTm());
                videoLocalMsg.setProgress(100);

                // The updated local message is serialised to JSON and parsed back into a
                // String-to-Object map, which replaces the ChatMessage's data wholesale.
                Map<String, Object> data = GsonUtils.fromJson(videoLocalMsg.toJSONString(), GsonUtils.getMapType(String.class, Object.class));
                chatMessage.setData(data);
                if (!TextUtils.isEmpty(talkId) && talkType > 0) {
                    chatMessage.setTalkGroupId(talkTypeAndTalkId);
                }
                chatMessage.setMid(message.getMid());
                chatMessage.setSendStatus(1);
                // For an existing record, isForward is set to 1 regardless of the duplicate check.
                chatMessage.setIsForward(1);
                chatMessage.updateTm(); // 消息更新更新tm
                if (DebugConfig.isLogDetail) {
                    LogUtils.iTag("EChat_CM", "mt = 866, video msg ,update local data and status, deduplicate -> " + deduplicate);
                }
                // A summary for the notice is built only for non-duplicates; any exception from
                // the summary builder is swallowed and leaves content null, so no notice is
                // pushed.
                if (!deduplicate) {
                    try {
                        content = I18nRulesUtils.getInstance(Utils.getApp().getApplicationContext()).getMessageSummary(data, true);
                    } catch (Exception ignore) {
                    }
                }
            }

            // Same update as the video branch, except that voice has a single remote file URL and
            // no thumbnail.
            if (localMsg instanceof VoiceLocalMsg) {
                LogUtils.iTag("EChat_CM", "mt = 866, 音频数据");
                //音频消息
                VoiceLocalMsg voiceLocalMsg = (VoiceLocalMsg) localMsg;
                voiceLocalMsg.setIdentityKey(message.getFileIdentity());
                voiceLocalMsg.setFileSize(message.getFileSize());
                voiceLocalMsg.setFileName(message.getFileName());
                voiceLocalMsg.setRemoteFileUrl(message.getFileUrl());
                voiceLocalMsg.setMid(message.getMid());
                voiceLocalMsg.setStaffId(message.getStaffId());
                voiceLocalMsg.setStaffNickName(message.getStaffNickName());
                voiceLocalMsg.setSendStatus(1);
                voiceLocalMsg.setTm(message.getTm());
                voiceLocalMsg.setProgress(100);

                Map<String, Object> data = GsonUtils.fromJson(voiceLocalMsg.toJSONString(), GsonUtils.getMapType(String.class, Object.class));
                chatMessage.setData(data);
                if (!TextUtils.isEmpty(talkId) && talkType > 0) {
                    chatMessage.setTalkGroupId(talkTypeAndTalkId);
                }
                chatMessage.setMid(message.getMid());
                chatMessage.setSendStatus(1);
                chatMessage.setIsForward(1);
                chatMessage.updateTm(); // 消息更新更新tm
                if (DebugConfig.isLogDetail) {
                    LogUtils.iTag("EChat_CM", "mt = 866, voice msg ,update local data and status, deduplicate -> " + deduplicate);
                }
                if (!deduplicate) {
                    try {
                        content = I18nRulesUtils.getInstance(Utils.getApp().getApplicationContext()).getMessageSummary(data, true);
                    } catch (Exception ignore) {
                    }
                }
            }

            // finalCreateTime is tm when tm is non-null and positive, otherwise the current time;
            // e.g. tm 0 gives the current time.
            chatMessage.setCreateTime(finalCreateTime);
            LogUtils.iTag("EChat_CM", "mt = 866, update local data and status, save to db -> " + GsonUtils.toJson(chatMessage));
            // The record is written back in every matched case, while saveMessage runs only for
            // non-duplicates.
            EChatCore.getInstance().getChatDataStore().insertMessage(chatMessage);
            if (!deduplicate) {
                saveMessage(chatMessage);
            }
        } else {
            // 未匹配到本地消息：按 fileType 新建（2 视频，1 语音，其他为普通文件）
            if (2 == message.getFileType()) {
                // fileType 2 builds a video record from scratch; msgType 1, the visitor id from
                // EChatCore and the company id are set here because there is no local record to
                // inherit them from.
                VideoLocalMsg videoLocalMsg = new VideoLocalMsg();
                videoLocalMsg.setIdentityKey(message.getFileIdentity());
                videoLocalMsg.setFileSize(message.getFileSize());
                videoLocalMsg.setFileName(message.getFileName());
                videoLocalMsg.setRemoteVideoPath(message.getFileUrl());
                videoLocalMsg.setRemoteThumbnailPath(message.getVideoThumbUrl());
                videoLocalMsg.setMid(message.getMid());
                videoLocalMsg.setStaffId(message.getStaffId());
                videoLocalMsg.setStaffNickName(message.getStaffNickName());
                videoLocalMsg.setSendStatus(1);
                videoLocalMsg.setTm(message.getTm());
                videoLocalMsg.setProgress(100);
                videoLocalMsg.setMsgType(1);
                videoLocalMsg.setVisitorId(EChatCore.getInstance().getVisitorId());
                // intValue() unboxes companyId, so this path requires the message to carry a
                // companyId; a null value throws NullPointerException here.
                videoLocalMsg.setCompanyId(message.getCompanyId().intValue());

                chatMessage = new ChatMessage();
                Map<String, Object> data = GsonUtils.fromJson(videoLocalMsg.toJSONString(), GsonUtils.getMapType(String.class, Object.class));
                chatMessage.setData(data);
                if (!TextUtils.isEmpty(talkId) && talkType > 0) {
                    chatMessage.setTalkGroupId(talkTypeAndTalkId);
                }
                chatMessage.setVisitorId(videoLocalMsg.getVisitorId());
                chatMessage.setCompanyId(videoLocalMsg.getCompanyId());
                // clientFileId and et are read back from the newly built local message rather than
                // from the server message.
                chatMessage.setClientFileId(videoLocalMsg.getClientFileId());
                chatMessage.setIdentityKey(videoLocalMsg.getIdentityKey());
                // A duplicate is stored with isForward 1 and a fresh message with 0, whereas the
                // matched path always sets 1.
                chatMessage.setIsForward(deduplicate ? 1 : 0); // 对于被认定为重复消息的消息在这里将isForward 设置为转发消息。
                chatMessage.setShow(1);
                chatMessage.setEt(videoLocalMsg.getEt());
                chatMessage.setMid(message.getMid());
                chatMessage.setSendStatus(1);
                chatMessage.setCreateTime(finalCreateTime);
                chatMessage.updateTm();// 消息更新更新tm
                if (!deduplicate) {
                    try {
                        content = I18nRulesUtils.getInstance(Utils.getApp().getApplicationContext()).getMessageSummary(data, true);
                    } catch (Exception ignore) {
                    }
                }
            } else if (1 == message.getFileType()) {
                // fileType 1 builds a voice record, which also carries voiceDuration from the
                // message.
                VoiceLocalMsg voiceLocalMsg = new VoiceLocalMsg();
                voiceLocalMsg.setIdentityKey(message.getFileIdentity());
                voiceLocalMsg.setFileSize(message.getFileSize());
                voiceLocalMsg.setFileName(message.getFileName());
                voiceLocalMsg.setRemoteFileUrl(message.getFileUrl());
                voiceLocalMsg.setMid(message.getMid());
                voiceLocalMsg.setStaffId(message.getStaffId());
                voiceLocalMsg.setStaffNickName(message.getStaffNickName());
                voiceLocalMsg.setSendStatus(1);
                voiceLocalMsg.setTm(message.getTm());
                voiceLocalMsg.setProgress(100);
                voiceLocalMsg.setDuration(message.getVoiceDuration());
                voiceLocalMsg.setMsgType(1);
                voiceLocalMsg.setVisitorId(EChatCore.getInstance().getVisitorId());
                voiceLocalMsg.setCompanyId(message.getCompanyId().intValue());

                chatMessage = new ChatMessage();
                Map<String, Object> data = GsonUtils.fromJson(voiceLocalMsg.toJSONString(), GsonUtils.getMapType(String.class, Object.class));
                chatMessage.setData(data);
                if (!TextUtils.isEmpty(talkId) && talkType > 0) {
                    chatMessage.setTalkGroupId(talkTypeAndTalkId);
                }
                chatMessage.setVisitorId(voiceLocalMsg.getVisitorId());
                chatMessage.setCompanyId(voiceLocalMsg.getCompanyId());
                chatMessage.setClientFileId(voiceLocalMsg.getClientFileId());
                chatMessage.setIdentityKey(voiceLocalMsg.getIdentityKey());
                chatMessage.setIsForward(deduplicate ? 1 : 0); // 对于被认定为重复消息的消息在这里将isForward 设置为转发消息。
                chatMessage.setShow(1);
                chatMessage.setEt(voiceLocalMsg.getEt());
                chatMessage.setMid(message.getMid());
                chatMessage.setSendStatus(1);
                chatMessage.setCreateTime(finalCreateTime);
                chatMessage.updateTm();// 消息更新更新tm
                if (!deduplicate) {
                    try {
                        content = I18nRulesUtils.getInstance(Utils.getApp().getApplicationContext()).getMessageSummary(data, true);
                    } catch (Exception ignore) {
                    }
                }
            } else {
                // Any other fileType, including 0, is stored as a generic file whose local message
                // gets et "164" and fileType 2.
                LogUtils.iTag("EChat_CM", "mt = 866, visitor send file from api");
                FileLocalMsg fileLocalMsg = new FileLocalMsg();
                fileLocalMsg.setIdentityKey(message.getFileIdentity());
                fileLocalMsg.setFileSize(message.getFileSize());
                fileLocalMsg.setFileName(message.getFileName());
                fileLocalMsg.setRemoteFileUrl(message.getFileUrl());
                fileLocalMsg.setEt("164");
                fileLocalMsg.setFileType(2);
                fileLocalMsg.setMid(message.getMid());
                fileLocalMsg.setStaffId(message.getStaffId());
                fileLocalMsg.setStaffNickName(message.getStaffNickName());
                fileLocalMsg.setProgress(100);
                fileLocalMsg.setMsgType(1);
                fileLocalMsg.setSendStatus(1);
                fileLocalMsg.setTm(message.getTm());
                fileLocalMsg.setVisitorId(EChatCore.getInstance().getVisitorId());
                fileLocalMsg.setCompanyId(message.getCompanyId().intValue());

                chatMessage = new ChatMessage();
                Map<String, Object> data = GsonUtils.fromJson(fileLocalMsg.toJSONString(), GsonUtils.getMapType(String.class, Object.class));
                chatMessage.setData(data);
                if (!TextUtils.isEmpty(talkId) && talkType > 0) {
                    chatMessage.setTalkGroupId(talkTypeAndTalkId);
                }
                chatMessage.setVisitorId(fileLocalMsg.getVisitorId());
                chatMessage.setCompanyId(fileLocalMsg.getCompanyId());
                chatMessage.setClientFileId(fileLocalMsg.getClientFileId());
                chatMessage.setIdentityKey(fileLocalMsg.getIdentityKey());
                chatMessage.setIsForward(deduplicate ? 1 : 0); // 对于被认定为重复消息的消息在这里将isForward 设置为转发消息。
                chatMessage.setShow(1);
                chatMessage.setEt(fileLocalMsg.getEt());
                chatMessage.setMid(message.getMid());
                chatMessage.setSendStatus(1);
                chatMessage.setCreateTime(finalCreateTime);
                chatMessage.updateTm();// 消息更新更新tm
                if (!deduplicate) {
                    try {
                        content = I18nRulesUtils.getInstance(Utils.getApp().getApplicationContext()).getMessageSummary(data, true);
                    } catch (Exception ignore) {
                    }
                }
            }

            if (DebugConfig.isLogFallback) {
                LogUtils.iTag("EChat_CM", "mt = 866, can't match identityKey or clientFileId, deduplicate = " + deduplicate + ", et = " + chatMessage.getEt());
            }
            // 最后加回去。
            EChatCore.getInstance().getChatDataStore().insertMessage(chatMessage);
        }

        // After either path, the notice is sent only once, and only for a non-duplicate whose
        // summary is non-empty.
        if (!deduplicate) {
            if (!TextUtils.isEmpty(content)) {
                pushNotice(companyId, content);
            }
        }
    }
}
