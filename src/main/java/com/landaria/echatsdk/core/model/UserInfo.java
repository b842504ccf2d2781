package com.landaria.echatsdk.core.model;

/**
 * The host app's user the chats are held for: uid is the host's own user id.
 */
public class UserInfo {
    private String uid;
    private String name;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
