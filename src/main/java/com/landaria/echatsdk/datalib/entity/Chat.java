/*
 * Holds the state of one conversation as a mutable record. It carries identifiers for the visitor,
 * talk, tenant and staff member, an unread counter, integer status and flag values, display text
 * and two millisecond timestamps. Each field is read and written through its own getter and
 * setter, except that updateTm stamps updateTime from the system clock. equals and hashCode both
 * cover all nineteen fields, so two instances match only when every value agrees, and any setter
 * call or updateTm changes the result of both.
 */
package com.landaria.echatsdk.datalib.entity;

import java.util.Objects;

/**
 * Instances are mutable yet hash on every field, so a Chat used as a HashMap key or HashSet
 * element must not be changed while stored there, or lookups compute a different bucket and miss
 * it.
 */
public class Chat {
    /**
     * id
     */
    private int echatId;
    /**
     * 用户id
     */
    private String visitorId;
    /**
     * 咨询id
     */
    private String talkId;
    /**
     * 租户id
     */
    private Long companyId;
    /**
     * 未读数
     */
    private int unreadCount;
    /**
     * 客服id
     */
    private long staffId;
    /**
     * 用户聊天状态
     */
    private int chatStatus;
    /**
     * talk状态
     */
    private int status;
    /**
     * 是否能继续对话
     */
    private int canChatNow;
    /**
     * 会话类型
     */
    private int talkType;
    /**
     * 最新消息
     */
    private String lastMessage;
    /**
     * 头像
     */
    private String icon;
    /**
     * 标题
     */
    private String title;
    /**
     * 是否置顶
     */
    private int top;
    /**
     * 是否隐藏
     */
    private int hide;
    /**
     * 最小信息id
     */
    private long minMid;
    /**
     * 跟踪是否需要同步信息
     */
    private int needSync;
    /**
     * 修改时间
     */
    private long updateTime;
    /**
     * 创建时间
     */
    private long createTime;

    public int getCanChatNow() {
        return canChatNow;
    }

    public int getTalkType() {
        return talkType;
    }

    /**
     * 返回talk状态
     */
    public int getStatus() {
        return status;
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public long getStaffId() {
        return staffId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public String getTalkId() {
        return talkId;
    }

    /**
     * companyId is a boxed Long and may be null, unlike the primitive staffId, which defaults to
     * 0; callers that unbox the result must handle null.
     */
    public Long getCompanyId() {
        return companyId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getEchatId() {
        return echatId;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getTop() {
        return top;
    }

    public int getHide() {
        return hide;
    }

    public int getNeedSync() {
        return needSync;
    }

    public long getMinMid() {
        return minMid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCanChatNow(int canChatNow) {
        this.canChatNow = canChatNow;
    }

    /**
     * 设置talk状态
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
    }

    public void setTalkType(int talkType) {
        this.talkType = talkType;
    }

    public void setStaffId(long staffId) {
        this.staffId = staffId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setEchatId(int echatId) {
        this.echatId = echatId;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public void setNeedSync(int needSync) {
        this.needSync = needSync;
    }

    public void setMinMid(long minMid) {
        this.minMid = minMid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Sets updateTime to System.currentTimeMillis(); because updateTime takes part in equals, a
     * copy made before this call stops being equal to the instance afterwards.
     */
    public void updateTm() {
        this.updateTime = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain Chat, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        Chat chat = (Chat) o;

        // Primitive fields are compared first with != and the first difference returns false
        // without checking the rest.
        if (echatId != chat.echatId) return false;
        if (unreadCount != chat.unreadCount) return false;
        if (staffId != chat.staffId) return false;
        if (chatStatus != chat.chatStatus) return false;
        if (status != chat.status) return false;
        if (canChatNow != chat.canChatNow) return false;
        if (talkType != chat.talkType) return false;
        if (top != chat.top) return false;
        if (hide != chat.hide) return false;
        if (needSync != chat.needSync) return false;
        if (minMid != chat.minMid) return false;
        if (updateTime != chat.updateTime) return false;
        if (createTime != chat.createTime) return false;
        // Objects.equals treats two nulls as equal and null against non-null as unequal, e.g.
        // visitorId null on both sides passes, null against "v1" fails.
        if (!Objects.equals(visitorId, chat.visitorId)) return false;
        if (!Objects.equals(talkId, chat.talkId)) return false;
        // companyId is compared through Long.equals, so two separately boxed Long values of 5
        // match even when they are distinct objects.
        if (!Objects.equals(companyId, chat.companyId)) return false;
        if (!Objects.equals(lastMessage, chat.lastMessage)) return false;
        if (!Objects.equals(icon, chat.icon)) return false;
        return Objects.equals(title, chat.title);
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme over the same fields equals compares, so equal objects get
        // equal hash codes; int overflow simply wraps.
        int result = echatId;
        // Null strings contribute 0, so a Chat whose fields are all zero or null hashes to 0.
        result = 31 * result + (visitorId != null ? visitorId.hashCode() : 0);
        result = 31 * result + (talkId != null ? talkId.hashCode() : 0);
        result = 31 * result + Objects.hashCode(companyId);
        result = 31 * result + unreadCount;
        // Long.hashCode XORs the upper and lower 32-bit halves, e.g. staffId 5 contributes 5 while
        // 4294967296 contributes 1.
        result = 31 * result + Long.hashCode(staffId);
        result = 31 * result + chatStatus;
        result = 31 * result + status;
        result = 31 * result + canChatNow;
        result = 31 * result + talkType;
        result = 31 * result + (lastMessage != null ? lastMessage.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + top;
        result = 31 * result + hide;
        result = 31 * result + needSync;
        result = 31 * result + Long.hashCode(minMid);
        result = 31 * result + Long.hashCode(updateTime);
        result = 31 * result + Long.hashCode(createTime);
        return result;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null prints as 'null' and an empty
        // string as ''.
        return "Chat{" + "echatId=" + echatId + ", visitorId='" + visitorId + '\'' + ", talkId='" + talkId + '\'' + ", companyId=" + companyId + ", unreadCount=" + unreadCount + ", staffId=" + staffId + ", chatStatus=" + chatStatus + ", status=" + status + ", canChatNow=" + canChatNow + ", talkType=" + talkType + ", lastMessage='" + lastMessage + '\'' + ", icon='" + icon + '\'' + ", title='" + title + '\'' + ", top=" + top + ", hide=" + hide + ", needSync=" + needSync + ", updateTime=" + updateTime + ", createTime=" + createTime + '}';
    }
}
