/*
 * Queues an upload for a stored chat message identified by id, then asks the service to check its
 * queue. On an IO thread it loads the message, converts it to a LocalMsg and adds it to the shared
 * upload queue, and onSuccess posts an immediate check. Failures are only logged, so the message
 * is not queued and no check is posted.
 */
package com.landaria.echatsdk.service;

import com.landaria.echatsdk.core.EChatCore;
import com.blankj.utilcode.util.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.model.local.LocalMsg;
import com.landaria.echatsdk.sdk.pro.ChannelListenerBase;
import com.landaria.echatsdk.sdk.pro.GlobalConfig;

public class OtherProcessTask extends ThreadUtils.Task<Integer> {
    private final EChatUploadService service;
    private final int echatId;

    public OtherProcessTask(EChatUploadService service, int echatId) {
        this.service = service;
        this.echatId = echatId;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFail(Throwable t) {
        LogUtils.eTag("EChat_UPS", t);
    }

    @Override
    public Integer doInBackground() throws Throwable {
        // The id is the one passed in the start intent's extra and forwarded through the handler.
        ChatMessage chatMessage = EChatCore.getInstance().getChatDataStore().getMessageById(echatId);
        LocalMsg localMsg = ChannelListenerBase.toLocalMsg(chatMessage);
        LogUtils.iTag("EChat_UPS", "添加来自别的进程任务：" + GsonUtils.toJson(localMsg));
        GlobalConfig.UploadQueue.getInstance().add(localMsg);
        return echatId;
    }

    @Override
    public void onSuccess(Integer s) {
        service.postEventNow(EChatUploadService.MSG_CHECK_UPLOAD);
    }
}
