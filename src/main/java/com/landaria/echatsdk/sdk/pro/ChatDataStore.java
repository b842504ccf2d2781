package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.datalib.entity.ChatMessage;

/**
 * The stored chat messages as the SDK's services use them.
 */
public class ChatDataStore {

    private final ChatMessageDao messageDao;

    public ChatDataStore(ChatMessageDao messageDao) {
        this.messageDao = messageDao;
    }

    /**
     * The newest message of the visitor's chat with the company that carries this local file.
     */
    public ChatMessage getMessageByClientFileId(String visitorId, long companyId, String clientFileId) {
        return messageDao.findLatestByClientFileId(visitorId, companyId, clientFileId);
    }

    public ChatMessage getMessageById(int echatId) {
        return messageDao.findById(echatId);
    }

    public void updateMessage(ChatMessage message) {
        messageDao.updateMessage(message);
    }
}
