/*
 * Loads the cached CDN server configuration into the given ConnectManager as a background task,
 * and logs the outcome only when connection debugging is on.
 */
package com.landaria.echatsdk.connect;

import com.landaria.echatsdk.core.utils.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;

public class CacheInitTask extends ThreadUtils.SimpleTask<Object> {
	public final ConnectManager manager;
	public CacheInitTask(ConnectManager manager) {
		this.manager = manager;
	}
	@Override
	public Object doInBackground() throws Throwable {
		// After the first successful load this returns at once, because loadServiceCdnCache checks
		// cdnInitialized first.
		manager.loadServiceCdnCache();
		return null;
	}

	@Override
	public void onSuccess(Object result) {
		if (EChatCMUtils.isConnectDebug()) {
			LogUtils.iTag(ConnectManager.TAG, "DDOS cache data init complete");
		}
	}


	@Override
	public void onFail(Throwable t) {
		if (EChatCMUtils.isConnectDebug()) {
			LogUtils.eTag(ConnectManager.TAG, "DDOS cache data init error", t);
		}
	}
}
