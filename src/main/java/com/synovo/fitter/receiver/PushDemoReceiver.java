/*
 * Handles push SDK broadcasts by their integer "action" extra. Action 10001 carries a payload,
 * which is acknowledged to the SDK and, when not empty, parsed and forwarded to MsgCenterService.
 * Action 10002 carries the client id, which is stored in AppConfig.clientId. Any other action is
 * ignored.
 */
package com.synovo.fitter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.synovo.fitter.common.AppConfig;
import com.synovo.fitter.common.PushMessageParser;
import com.synovo.fitter.entity.DataFromPush;
import com.synovo.fitter.service.MsgCenterService;
import com.igexin.sdk.PushManager;

/**
 * 接收个推的广播，处理透传消息和ClientID。
 */
public class PushDemoReceiver extends BroadcastReceiver {

	public static StringBuilder logBuilder = new StringBuilder();

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
		
			byte[] payload = bundle.getByteArray("payload");
		
			// The task and message ids identify the delivery being acknowledged in the feedback
			// call below.
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			// 第三方回执调用接口
			boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
			// The printed text depends only on whether the SDK accepted the feedback with code
			// 90001.
			System.out.println("\u7b2c\u4e09\u65b9\u56de\u6267\u63a5\u53e3\u8c03\u7528" + (result ? "\u6210\u529f" : "\u5931\u8d25"));
			
			if (payload != null) {
				// The bytes are decoded with the platform default charset, which is UTF-8 on
				// Android.
				String data = new String(payload);
		
				Log.d("GetuiSdk", "receiver payload : " + data);
				if(!TextUtils.isEmpty(data)){
					
					DataFromPush dataFromPush = PushMessageParser.parse(data);
				     
				     Intent serviceIntent = new Intent(context, MsgCenterService.class);
				     
				     serviceIntent.setAction("action_msg_from_push");
				     serviceIntent.putExtra("extras_coreservice_push_msg_data", dataFromPush);
				     context.startService(serviceIntent);
				}
			}
			break;
				
		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			Log.d("GetuiSdk", "cid=" + cid);
			// This static field is overwritten on each 10002 broadcast, so it always holds the
			// latest client id received.
			AppConfig.clientId = cid;
			break;
		default:
			break;
		}
	}

	
}
