/*
 * Handles a chat-status push received on a CometD channel and brings the stored Chat rows of the
 * current visitor into line with it. When the message lists no current chats, every stored chat of
 * the visitor is reset and the sync manager is reset for that visitor. Otherwise each listed
 * company gets a Chat row, created or updated, marked with status 2, and has its messages and
 * history synced when a chat is open and syncing is enabled. The company ids handled are collected
 * in one list, which is then passed to the DAO's resetChats and to syncChats. The message always
 * goes on to the base handler last.
 */
package com.landaria.echatsdk.sdk.pro;

import android.util.Log;

import com.landaria.echatsdk.connect.model.receive.MT690ChatStatusMessage;
import com.landaria.echatsdk.core.EChatCore;
import com.blankj.utilcode.util.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.landaria.echatsdk.datalib.entity.Chat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

public class ChatStatusHandler extends BaseMessageHandler {
    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        if (DebugConfig.isMessageLogEnabled()) {
            LogUtils.iTag("EChat_CM", "mt = 690 handle ChatStatus", GsonUtils.toJson(message));
        }

        MT690ChatStatusMessage chatStatusMessage = GsonUtils.toBean(message.getDataAsMap(), MT690ChatStatusMessage.class);
        String visitorId = EChatCore.getInstance().getVisitorId();
        ChatSyncManager chatSyncManager = ChatSyncManager.getInstance();
        // A newDevice value above 1 collapses to 0, so 2 gives 0, 1 gives 1 and 0 gives 0. New
        // chats always take this value, while existing chats take it only when their own flag is
        // 0.
        int needSync = chatStatusMessage.getNewDevice() > 1 ? 0 : chatStatusMessage.getNewDevice();
        // Collects the company id of every chat touched in either branch, for the closing log and
        // for the resetChats and syncChats calls.
        ArrayList<Long> currentChat = new ArrayList<>();

        // A null list and an empty list both count as "no chat open", so the branch below and the
        // one at the next if are never both taken for one message.
        if (chatStatusMessage.getCurrentChatInfoList() == null || chatStatusMessage.getCurrentChatInfoList().size() == 0) {
            if (DebugConfig.chatLogEnabled) {
                LogUtils.iTag("EChat_CM", "mt = 690 No chat opened and reset chat status");
            }
            // 清除所有聊天状态是0
            List<Chat> chatList = EChatCore.getInstance().getChatDao().getChats(EChatCore.getInstance().getVisitorId());
            // Each stored chat is cleared in turn (sync flag, status and minMid set to 0, update
            // time set to now) and written back one row at a time.
            Iterator<Chat> iterator = chatList.iterator();
            while (iterator.hasNext()) {
                Chat chat = iterator.next();
                currentChat.add(chat.getCompanyId());
                chat.setNeedSync(0);
                chat.setChatStatus(0);
                chat.setMinMid(0L);
                chat.setUpdateTime(TimeUtils.getNowMills());
                EChatCore.getInstance().getChatDao().updateChat(chat);
            }
            // Runs only after all rows have been cleared, so the sync manager's reset for this
            // visitor follows the database changes.
            chatSyncManager.reset(visitorId);

            if (DebugConfig.chatLogEnabled) {
                LogUtils.iTag("EChat_CM", "mt = 690 after foreach list:", chatList);
            }
        }

        if (chatStatusMessage.getCurrentChatInfoList() != null && chatStatusMessage.getCurrentChatInfoList().size() > 0) {
            // Read once before the loop, so every chat in this message is judged by the same
            // opened state.
            boolean chatOpened = EChatCore.getInstance().isChatOpened();
            for (MT690ChatStatusMessage.ChatInfo chatInfo : chatStatusMessage.getCurrentChatInfoList()) {
                Chat targetChat = EChatCore.getInstance().getChatDao().getChat(visitorId, chatInfo.getCompanyId());

                // No stored row for this visitor and company means a fresh Chat is built below and
                // inserted rather than updated.
                boolean isNewChat = targetChat == null;

                if (isNewChat) {
                    targetChat = new Chat();
                    targetChat.setCreateTime(System.currentTimeMillis());
                    targetChat.updateTm();
                    targetChat.setVisitorId(EChatCore.getInstance().getVisitorId());
                    targetChat.setCompanyId(chatInfo.getCompanyId());
                    targetChat.setNeedSync(needSync);
                } else {
                    // A pending sync flag on an existing chat is kept, and only a flag of 0 is
                    // replaced with the message's value.
                    if (targetChat.getNeedSync() == 0) {
                        targetChat.setNeedSync(needSync);
                    }
                    targetChat.updateTm();
                }

                targetChat.setChatStatus(2);
                targetChat.setTalkId(chatInfo.getTalkId());
                targetChat.setTalkType(chatInfo.getTalkType());
                // For a new chat, the row id returned by the insert goes through toEchatId and is
                // set on the in-memory object, so the sync calls below see the id.
                if (isNewChat) {
                    long chatId = EChatCore.getInstance().getChatDao().insertChat(targetChat);
                    targetChat.setEchatId(toEchatId(chatId));
                    Log.i("EChat_CM", "mt = 690 save new chat chatId -> " + chatId + ", companyId -> " + chatInfo.getCompanyId());
                } else {
                    EChatCore.getInstance().getChatDao().updateChat(targetChat);
                }

                currentChat.add(chatInfo.getCompanyId());

                // Messages and history are fetched only when a chat is open and the sync manager
                // is enabled. The rows above are saved either way.
                if (chatOpened && chatSyncManager.isEnabled()) {
                    chatSyncManager.syncMessages(targetChat, chatStatusMessage.getMid(), chatStatusMessage.getTm());
                    chatSyncManager.handleHistory(targetChat, chatInfo.getHistory(), "690");
                }
            }

            if (!currentChat.isEmpty()) {
                // Every listed chat has added its company id by this point, so the list passed
                // here holds each chat this message keeps alive.
                EChatCore.getInstance().getChatDao().resetChats(visitorId, 0, 0, 0L, currentChat);

                chatSyncManager.syncChats(visitorId, currentChat);
            }
        }

        if (DebugConfig.chatLogEnabled) {
            LogUtils.iTag("EChat_CM", "mt = 690 handle all alive chat", currentChat);
        }

        // Local handling finishes before the base handler sees the message.
        super.onMessage(channel, message);
    }
}
