/*
 * Represents one chat message as a mutable record. It holds owner and tenant identifiers, a
 * message id, two type codes et and mt, three pass-through maps, client-side identifiers, integer
 * forward, send and display states, and timestamps. Three predicates classify a message from these
 * fields alone: isLocalMessage matches et against four fixed codes, isVisitor looks for et or
 * either client identifier, and isStaffOrSystem needs mt with neither identifier present. createTm
 * and updateTm stamp the timestamps from the clock, and equals and hashCode cover all eighteen
 * fields.
 */
package com.landaria.echatsdk.datalib.entity;

import android.text.TextUtils;

import java.util.Map;
import java.util.Objects;

/**
 * hashCode reads every field, including the contents of the three maps, so a message held in a
 * hash-based collection must not be changed, nor its maps modified, while stored.
 */
public class ChatMessage {
    private int echatId;
    private String visitorId;
    private Integer companyId;
    private long mid;
    /**
     * 消息事件类型（协议）
     */
    private String et;
    /**
     * 消息类型
     */
    private String mt;
    /**
     * data数据透传的内容
     */
    private Map<String, Object> data;
    /**
     * h5_extra数据透传的内容
     */
    private Map<String, Object> h5Extra;
    /**
     * native_extra数据透传的内容
     */
    private Map<String, Object> nativeExtra;
    /**
     * bridge_msg_id字段透传的内容
     */
    private String bridgeMsgId;
    /**
     * client_file_id文件识别ID
     */
    private String clientFileId;
    /**
     * identityKey透传的内容
     */
    private String identityKey;
    /**
     * 是否是转交消息
     */
    private int isForward = 0;
    /**
     * 发送状态
     */
    private int sendStatus = 0;
    /**
     * 消息的显示状态
     */
    private int show;
    /**
     * 会话组ID
     */
    private String talkGroupId;
    /**
     * 修改时间
     */
    private long updateTime;
    /**
     * 创建时间
     */
    private long createTime;

    /**
     * createTime starts at 0, the long default, until this method or setCreateTime assigns it.
     */
    public void createTm() {
        this.createTime = System.currentTimeMillis();
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getTalkGroupId() {
        return talkGroupId;
    }

    public void setTalkGroupId(String talkGroupId) {
        this.talkGroupId = talkGroupId;
    }

    public int getShow() {
        return show;
    }

    public String getIdentityKey() {
        return identityKey;
    }

    public int getIsForward() {
        return isForward;
    }

    public void setIdentityKey(String identityKey) {
        this.identityKey = identityKey;
    }

    public void setIsForward(int isForward) {
        this.isForward = isForward;
    }

    public int getEchatId() {
        return echatId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getMt() {
        return mt;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    public Map<String, Object> getData() {
        return data;
    }

    /**
     * The map is stored by reference without copying, so later changes the caller makes to it show
     * up in this message and in its equals and hashCode results; setH5Extra and setNativeExtra
     * behave the same way.
     */
    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public void setEchatId(int echatId) {
        this.echatId = echatId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getBridgeMsgId() {
        return bridgeMsgId;
    }

    public void setBridgeMsgId(String bridgeMsgId) {
        this.bridgeMsgId = bridgeMsgId;
    }

    public String getClientFileId() {
        return clientFileId;
    }

    public void setClientFileId(String clientFileId) {
        this.clientFileId = clientFileId;
    }

    public Map<String, Object> getH5Extra() {
        return h5Extra;
    }

    public void setH5Extra(Map<String, Object> h5Extra) {
        this.h5Extra = h5Extra;
    }

    public Map<String, Object> getNativeExtra() {
        return nativeExtra;
    }

    public void setNativeExtra(Map<String, Object> nativeExtra) {
        this.nativeExtra = nativeExtra;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public boolean isLocalMessage() {
        // Only an et of exactly "161", "162", "163" or "164" returns true; null, "" and "165" all
        // give false, with isEmpty short-circuiting the first two.
        return !TextUtils.isEmpty(et) && ("161".equals(et) || "162".equals(et) || "163".equals(et) || "164".equals(et));
    }

    /**
     * 是否是访客的消息
     */
    public boolean isVisitor() {
        // Returns true once any one condition holds: a non-empty et, or clientFileId or
        // bridgeMsgId set to any non-null value, even "". For example, et null, mt "text" and
        // clientFileId "" still gives true.
        return !TextUtils.isEmpty(et) || clientFileId != null || bridgeMsgId != null;
    }

    /**
     * 是否是客服消息或者系统消息
     */
    public boolean isStaffOrSystem() {
        // Requires a non-empty mt and both client identifiers null; e.g. mt "text" with
        // bridgeMsgId "" gives false, since only null counts as absent here, unlike the emptiness
        // test applied to mt.
        return !TextUtils.isEmpty(mt) && clientFileId == null && bridgeMsgId == null;
    }

    /**
     * updateTime is part of equals, so a message compared with a snapshot taken before this call
     * no longer matches it.
     */
    public void updateTm() {
        this.updateTime = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatMessage that = (ChatMessage) o;

        if (echatId != that.echatId) return false;
        if (mid != that.mid) return false;
        if (isForward != that.isForward) return false;
        if (sendStatus != that.sendStatus) return false;
        if (show != that.show) return false;
        if (updateTime != that.updateTime) return false;
        if (createTime != that.createTime) return false;
        if (!Objects.equals(visitorId, that.visitorId))
            return false;
        if (!Objects.equals(companyId, that.companyId)) return false;
        if (!Objects.equals(talkGroupId, that.talkGroupId))
            return false;
        if (!Objects.equals(et, that.et)) return false;
        if (!Objects.equals(mt, that.mt)) return false;
        // Maps compare through Map.equals, by entries rather than identity, so two distinct maps
        // with the same keys and values match; null matches only null.
        if (!Objects.equals(data, that.data)) return false;
        if (!Objects.equals(h5Extra, that.h5Extra)) return false;
        if (!Objects.equals(nativeExtra, that.nativeExtra))
            return false;
        if (!Objects.equals(bridgeMsgId, that.bridgeMsgId))
            return false;
        if (!Objects.equals(clientFileId, that.clientFileId))
            return false;
        return Objects.equals(identityKey, that.identityKey);
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme over exactly the fields equals checks, so equal messages
        // give equal hash codes; int overflow wraps.
        int result = echatId;
        result = 31 * result + (visitorId != null ? visitorId.hashCode() : 0);
        result = 31 * result + Objects.hashCode(companyId);
        result = 31 * result + (talkGroupId != null ? talkGroupId.hashCode() : 0);
        result = 31 * result + Long.hashCode(mid);
        result = 31 * result + (et != null ? et.hashCode() : 0);
        result = 31 * result + (mt != null ? mt.hashCode() : 0);
        // Objects.hashCode yields 0 for a null map and the entry-based hash otherwise, so an empty
        // map and a null map both add 0 here, although equals still tells them apart.
        result = 31 * result + Objects.hashCode(data);
        result = 31 * result + Objects.hashCode(h5Extra);
        result = 31 * result + Objects.hashCode(nativeExtra);
        result = 31 * result + (bridgeMsgId != null ? bridgeMsgId.hashCode() : 0);
        result = 31 * result + (clientFileId != null ? clientFileId.hashCode() : 0);
        result = 31 * result + (identityKey != null ? identityKey.hashCode() : 0);
        result = 31 * result + isForward;
        result = 31 * result + sendStatus;
        result = 31 * result + show;
        result = 31 * result + Long.hashCode(updateTime);
        result = 31 * result + Long.hashCode(createTime);
        return result;
    }

    @Override
    public String toString() {
        // The three maps print through their own toString, so their full contents appear in this
        // string.
        return "ChatMessage{" + "echatId=" + echatId + ", visitorId='" + visitorId + '\'' + ", companyId=" + companyId + ", mid=" + mid + ", et='" + et + '\'' + ", mt='" + mt + '\'' + ", data=" + data + ", h5Extra=" + h5Extra + ", nativeExtra=" + nativeExtra + ", bridgeMsgId='" + bridgeMsgId + '\'' + ", clientFileId='" + clientFileId + '\'' + ", identityKey='" + identityKey + '\'' + ", isForward=" + isForward + ", sendStatus=" + sendStatus + ", show=" + show + ", updateTime=" + updateTime + ", createTime=" + createTime + '}';
    }
}
