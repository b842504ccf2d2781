package cn.udesk.callback;

import cn.udesk.model.MsgNotice;

/** Stands in for the Udesk SDK's new-message callback. */
public interface IUdeskNewMessage {
    void onNewMessage(MsgNotice msgNotice);
}
