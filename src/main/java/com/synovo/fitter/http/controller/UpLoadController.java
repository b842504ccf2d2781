/*
 * Uploads one or more files through HttpManager.doUploadImage and reports the outcome to the
 * constructor's Handler. On success it posts the returned list under UPLOAD_SUCCESS; an internal
 * error or a failed completion posts the code and result string under UPLOAD_FAILED.
 */
package com.synovo.fitter.http.controller;

import android.content.Context;
import android.os.Handler;

import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.OnUploadImageListener;

import java.util.List;

public class UpLoadController extends BaseNetController {
	private static String TAG;
	public static final int UPLOAD_SUCCESS = 1010;
	public static final int UPLOAD_FAILED = 1011;

	public UpLoadController(Context context, Handler handler) {
		super(context, handler);
		TAG = mContext.getClass().getSimpleName();
	}

	/**
	 * 上传文件
	 */
	public void uploadFileRequest(String[] filePath) {
		// The whole path array goes in one call, so one reply covers every file given.
		HttpManager.getInstance(mContext).doUploadImage(filePath,
				new OnUploadImageListener() {

					@Override
					public void onInernError(int resultCode, String result) {
						sendMessage(UPLOAD_FAILED, resultCode, 0, result);
					}

					@Override
					public void onComplete(boolean isSuccess, List objects,
							int statusCode, String result) {
						if (isSuccess) {
							// The success payload is the List from OnUploadImageListener rather
							// than a single object, so the Handler must cast it accordingly.
							sendMessage(UPLOAD_SUCCESS, objects);
						} else {
							sendMessage(UPLOAD_FAILED, statusCode, 0, result);
						}
					}
				});
	}

}
