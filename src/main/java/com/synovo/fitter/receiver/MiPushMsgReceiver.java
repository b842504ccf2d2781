/*
 * Handles push SDK callbacks. Pass-through payloads are parsed into a DataFromPush and handed to
 * MsgCenterService. Notification and command callbacks only record the topic, alias, reg id or
 * accept-time window in instance fields. A successful register result saves the reg id in
 * GuideShownPrefs, clears the registered flag, and calls registerToken, which binds the id to the
 * server through HttpManager. MessageCallback sets the flag once the bind succeeds, so each new
 * register result resets the flag and binds again.
 */
package com.synovo.fitter.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.synovo.fitter.common.NotificationBuilder;
import com.synovo.fitter.common.PushMessageParser;
import com.synovo.fitter.entity.DataFromPush;
import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.OnResponseListener;
import com.synovo.fitter.service.MsgCenterService;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.prefs.GuideShownPrefs;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 1.onReceivePassThroughMessage：接收服务器发送的透传消息 ；<br>
 * 2.onNotificationMessageClicked：接收服务器推送的通知消息，用户点击后触发； <br>
 * 3.onNotificationMessageArrived：接收服务器推送的通知消息，消息到达客户端时触发；<br>
 * 4.onCommandResult：接受客户端向服务发送命令消息后返回的响应；<br>
 * 5.onReceiveRegisterResult：接收注册结果，成功后保存regId并绑定到服务器。
 */
public class MiPushMsgReceiver extends PushMessageReceiver {

	private static final String TAG = MiPushMsgReceiver.class.getSimpleName();

	private static final String REG_ID_PREFIX = "mipush:";

	private String mMessage;
	private String mRegId;
	private String mTopic;
	private String mAlias;
	private String mReason;
	private String mStartTime;
	private String mEndTime;
	private String mCommand;
	private long mResultCode = -1;

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {

		if(message == null)
			return;
		AppLogger.e(TAG, "message.getContent() = " + message.getContent());
		mMessage = message.getContent();

		if(null == mMessage)
			return;
		AppLogger.e(TAG, "mMessage = " + mMessage);

		// A null result from the parser means the payload gave no DataFromPush, and the method
		// returns without starting the service.
		DataFromPush data = PushMessageParser.parse(mMessage);

		if(null == data)
			return;

        Intent serviceIntent = new Intent(context, MsgCenterService.class);
        
        // The action string and extra key match the ones PushDemoReceiver uses, so both push
        // channels reach MsgCenterService the same way.
        serviceIntent.setAction("action_msg_from_push");
        serviceIntent.putExtra("extras_coreservice_push_msg_data", data);
        context.startService(serviceIntent);
	}


	/**
	 * 接收服务器推送通知消息，用户点击通知后触发
	 */
	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		mMessage = message.getContent();
		AppLogger.e(TAG, "onNotificationMessageClicked mMessage = " + mMessage);

		// The topic wins over the alias: the alias is recorded only when the topic is empty, and
		// neither field is cleared when both are empty.
		if (!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			mAlias = message.getAlias();
		}
	}

	/**
	 * 接收服务器推送通知消息，消息到达通知栏时触发
	 */
	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {

		mMessage = message.getContent();

		if (!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			mAlias = message.getAlias();
		}
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {

		String command = message.getCommand();

		List<String> arguments = message.getCommandArguments();
		String cmdArg1 = null;
		String cmdArg2 = null;

		// Each argument is read only if the list is long enough, so a one-element list leaves
		// cmdArg2 null and an empty or null list leaves both null.
		if (arguments != null && arguments.size() > 0) {
			cmdArg1 = arguments.get(0);
		}
		if (arguments != null && arguments.size() > 1) {
			cmdArg2 = arguments.get(1);
		}

		AppLogger.e(TAG, "cmdArg1 = " + cmdArg1 + "     cmdArg2 = " + cmdArg2);

		// Every branch updates its field only when the result code is 0; any other code keeps the
		// earlier value.
		if ("register".equals(command)) {
			if (message.getResultCode() == 0L) {
				mRegId = cmdArg1;
			}

		} else if ("set-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
				mAlias = cmdArg1;
			}
		} else if ("unset-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
				mAlias = cmdArg1;
			}
		} else if ("subscribe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
				mTopic = cmdArg1;
			}
		} else if ("unsubscibe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
				mTopic = cmdArg1;
			}
		} else if ("accept-time".equals(command)) {
			// accept-time is the only command that uses two arguments, read as the start and end
			// of the window.
			if (message.getResultCode() == 0L) {
				mStartTime = cmdArg1;
				mEndTime = cmdArg2;
			}
		}
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {

		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		String cmdArg1 = null;
		String cmdArg2 = null;

		if (arguments != null && arguments.size() > 0) {
			cmdArg1 = arguments.get(0);
		}
		if (arguments != null && arguments.size() > 1) {
			cmdArg2 = arguments.get(1);
		}

		AppLogger.e(TAG, "cmdArg1 = " + cmdArg1 + "     cmdArg2 = " + cmdArg2);

		if ("register".equals(command)) {
			if (message.getResultCode() == 0L) {
				mRegId = cmdArg1;
				// An empty reg id skips saving and binding altogether.
				if (!TextUtils.isEmpty(mRegId)) {
					// The flag is cleared before saving so that registerToken's isPushRegistered
					// guard lets the newly returned id through.
					GuideShownPrefs.setPushRegistered(context, false);
					GuideShownPrefs.saveRegId(context, mRegId);
					registerToken(context, mRegId);
				}
			}
		}
	}


	/**
	 * A null context fails fast with an explicit NullPointerException instead of failing inside
	 * getSystemService.
	 */
	public static NotificationManager getNotificationManager(Context context) {
		if(context == null) {
			throw new NullPointerException("Context can not null!");
		}
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private void showNotifcatitonTest(Context context, DataFromPush dataFromPush) {
		// A fixed id means each call replaces the notification shown by the previous call rather
		// than adding another.
		int unnoticeId = 12;
		NotificationManager notificationManager = getNotificationManager(context);
		notificationManager.notify(unnoticeId, NotificationBuilder.build(context, dataFromPush));
	}

	private void registerToken(final Context context, final String tokenId){
		// Binding needs a user id. Without one the reg id stays saved in prefs but is not sent to
		// the server here.
		if(null == GuideShownPrefs.getUserId(context))
			return;
		if(TextUtils.isEmpty(tokenId))
			return;
		if(GuideShownPrefs.isPushRegistered(context))
			return;
		AppLogger.d(TAG, "registerToken : tokenId = " + tokenId);

		// The callback holds this receiver so that failure logs can show the mRegId set just
		// before binding.
		HttpManager.getInstance(context).pushTokenBind(tokenId, new MessageCallback(this , context) );
	}

	/**
	 * Result of binding the Xiaomi reg id to the worker: once bound, registerToken does not bind it
	 * again.
	 */
	static class MessageCallback implements OnResponseListener {
		private final MiPushMsgReceiver receiver;
		private final Context context;

		MessageCallback(MiPushMsgReceiver receiver, Context context) {
			this.receiver = receiver;
			this.context = context;
		}

		@Override
		public void onComplete(boolean success, Object data, int code, String message) {
			if (success) {
				// Only a successful response marks the id as bound. On failure the flag stays
				// false.
				GuideShownPrefs.setPushRegistered(context, true);
			} else {
				AppLogger.e(TAG, "bind reg id " + receiver.mRegId + " failed: " + code + " " + message);
			}
		}

		@Override
		public void onInernError(int code, String message) {
			AppLogger.e(TAG, "bind reg id " + receiver.mRegId + " failed: " + code + " " + message);
		}
	}
}
