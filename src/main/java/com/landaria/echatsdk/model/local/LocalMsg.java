package com.landaria.echatsdk.model.local;

import com.blankj.utilcode.util.GsonUtils;

/**
 * A file message sent from this device, as queued for upload. fileType: 3 voice, 4 video, others
 * files and pictures. sendStatus: 0 failed, 1 sent, 3 uploading.
 */
public class LocalMsg {
    private Integer companyId;
    private String clientFileId;
    private int fileType;
    private String localFile;
    private String identityKey;
    private int progress;
    private int sendStatus;
    private boolean order;
    private boolean otherProcess;

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getClientFileId() {
        return clientFileId;
    }

    public void setClientFileId(String clientFileId) {
        this.clientFileId = clientFileId;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public void setIdentityKey(String identityKey) {
        this.identityKey = identityKey;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    /**
     * A work order's file (uploaded with the work order token) rather than a chat file.
     */
    public boolean isOrder() {
        return order;
    }

    /**
     * Queued by another process of the app, which hears of the upload by broadcast.
     */
    public boolean isOtherProcess() {
        return otherProcess;
    }

    public String toJSONString() {
        return GsonUtils.toJson(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}
