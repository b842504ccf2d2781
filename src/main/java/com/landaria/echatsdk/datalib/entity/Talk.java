/*
 * Plain holder for one talk of a chat. It ties a talk group id, and the id of the group before it,
 * to a chat, a visitor and a company. It also records the lowest and highest message ids the talk
 * spans, two int flags and a time.
 */
package com.landaria.echatsdk.datalib.entity;

/**
 * A row of the talk_list table: one talk (conversation round) of a chat and its message id range.
 */
public class Talk {
    private int echatId;
    private String visitorId;
    /**
     * Boxed, so an unknown company stays null, while chatId below is a primitive long that reads 0
     * when unset.
     */
    private Long companyId;
    private long chatId;
    private String talkGroupId;
    /**
     * Stores the talk group id of the previous talk, which links talks one to the next.
     */
    private String preTalkGroupId;
    /**
     * minMid and maxMid bound the talk's message ids; nothing here checks that minMid is not above
     * maxMid.
     */
    private long minMid;
    private long maxMid;
    /**
     * isRoam and isCurrent are int flags rather than booleans, and both read 0 when never set.
     */
    private int isRoam;
    private int isCurrent;
    /**
     * A long time value that reads 0 until set.
     */
    private long talkDatetime;

    public int getEchatId() {
        return echatId;
    }

    public void setEchatId(int echatId) {
        this.echatId = echatId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public String getTalkGroupId() {
        return talkGroupId;
    }

    public void setTalkGroupId(String talkGroupId) {
        this.talkGroupId = talkGroupId;
    }

    public String getPreTalkGroupId() {
        return preTalkGroupId;
    }

    public void setPreTalkGroupId(String preTalkGroupId) {
        this.preTalkGroupId = preTalkGroupId;
    }

    public long getMinMid() {
        return minMid;
    }

    public void setMinMid(long minMid) {
        this.minMid = minMid;
    }

    public long getMaxMid() {
        return maxMid;
    }

    public void setMaxMid(long maxMid) {
        this.maxMid = maxMid;
    }

    public int getIsRoam() {
        return isRoam;
    }

    public void setIsRoam(int isRoam) {
        this.isRoam = isRoam;
    }

    public int getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }

    public long getTalkDatetime() {
        return talkDatetime;
    }

    public void setTalkDatetime(long talkDatetime) {
        this.talkDatetime = talkDatetime;
    }
}
