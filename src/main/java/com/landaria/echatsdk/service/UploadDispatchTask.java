/*
 * Moves queued messages into running uploads without exceeding five at a time. The loop polls the
 * shared queue, registers each new UploadTask in the service's list and starts it on an IO thread.
 * When nothing is running but messages remain, or the scan fails, another check is posted after
 * 1000 ms.
 */
package com.landaria.echatsdk.service;

import com.landaria.echatsdk.core.utils.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.landaria.echatsdk.model.local.LocalMsg;
import com.landaria.echatsdk.sdk.pro.GlobalConfig;

public class UploadDispatchTask extends ThreadUtils.Task<String> {
    private final EChatUploadService service;

    public UploadDispatchTask(EChatUploadService service) {
        this.service = service;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFail(Throwable t) {
        LogUtils.eTag("EChat_UPS", t);
        //重新开始检查任务
        service.postEvent(EChatUploadService.MSG_CHECK_UPLOAD, 1000, true);
    }

    @Override
    public String doInBackground() throws Throwable {
        // The cap counts tasks already running; with 3 in flight and 10 queued, 2 are started and
        // 8 wait for a later check.
        while (GlobalConfig.UploadQueue.getInstance().size() > 0 && service.uploadTasks.size() < 5) {
            LocalMsg localMsg = GlobalConfig.UploadQueue.getInstance().poll();
            EChatUploadService.UploadTask uploadTask = service.new UploadTask(localMsg);
            // Registered before execute, so the cap counts the task even before it starts running.
            service.uploadTasks.add(uploadTask);
            ThreadUtils.executeByIo(uploadTask);
        }
        return null;
    }

    @Override
    public void onSuccess(String s) {
        LogUtils.iTag("EChat_UPS", "Check Upload task over!");
        if (service.uploadTasks.size() == 0 && GlobalConfig.UploadQueue.getInstance().size() > 0) {
            service.postEvent(EChatUploadService.MSG_CHECK_UPLOAD, 1000, true);
        }
    }
}
