package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.datalib.entity.Chat;

import java.util.List;

/**
 * Data access for the chats table: one row per visitor and company.
 */
public interface ChatDao {

    long insertChat(Chat chat);

    int updateChat(Chat chat);

    Chat getChat(String visitorId, Long companyId);

    List<Chat> getChats(String visitorId);

    /**
     * Unread messages over all chats of the visitor; 0 when it has none.
     */
    int getAllUnreadCount(String visitorId);
}
