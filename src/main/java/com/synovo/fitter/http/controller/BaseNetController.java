/*
 * Base for the network controllers, which turn request outcomes into Handler messages. Subclasses
 * call sendMessage, and every overload funnels into the four-argument form, which fills absent
 * ints with 0 and obj with null.
 */
package com.synovo.fitter.http.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public abstract class BaseNetController {
	protected Handler mUiHandler;
	protected Context mContext;
	
	public BaseNetController(Context context, Handler handler) {
		mUiHandler = handler;
		mContext = context;
	}
	
	protected void sendMessage(int what, Object obj) {
		sendMessage(what, 0, 0, obj);
	}
	
	protected void sendMessage(int what) {
		sendMessage(what, null);
	}
	
	protected void sendMessage(int what, int arg1, int arg2) {
		sendMessage(what, arg1, arg2, null);
	}
	
	protected void sendMessage(int what, int arg1, int arg2, Object obj) {
		// With no Handler the outcome is dropped silently instead of throwing.
		if (mUiHandler != null) {
			Message msg = mUiHandler.obtainMessage(what, arg1, arg2, obj);
			msg.sendToTarget();
		}
	}
}
