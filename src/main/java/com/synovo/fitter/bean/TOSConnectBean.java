/*
 * Gathers the parameters for opening a visitor chat session: an access id, visitor name, id and
 * extra info, header display and language settings, a chat page URL, and a linked order card.
 * Every method only stores or returns a field, with no URL parsing or validation.
 */
package com.synovo.fitter.bean;

public class TOSConnectBean {
    String accessId;
    String visitorName;
    String headerDisplay;
    String language;
    /**
     * Kept as a plain String; nothing here checks that it is a well-formed URL.
     */
    String chatPageUrl;
    String visitorExtraInfo;
    String visitorId;
    TOSConnectOrderBean linkCard;

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getHeaderDisplay() {
        return headerDisplay;
    }

    public void setHeaderDisplay(String headerDisplay) {
        this.headerDisplay = headerDisplay;
    }

    public String getLanguage() {
        return language;
    }

    public String getChatPageUrl() {
        return chatPageUrl;
    }

    /**
     * Returns the stored card object itself, so edits through it show up in this bean.
     */
    public TOSConnectOrderBean getLinkCard() {
        return linkCard;
    }

    public void setLinkCard(TOSConnectOrderBean linkCard) {
        this.linkCard = linkCard;
    }

    public void setChatPageUrl(String chatPageUrl) {
        this.chatPageUrl = chatPageUrl;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getVisitorExtraInfo() {
        return visitorExtraInfo;
    }

    public void setVisitorExtraInfo(String visitorExtraInfo) {
        this.visitorExtraInfo = visitorExtraInfo;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }
}
