/*
 * Callback for image uploads, reporting a success flag, a result list, a code and a description.
 */
package com.synovo.fitter.http;

import java.util.List;

public interface OnUploadImageListener extends OnAbstractListener{
	public void onComplete(boolean success, List request, 
			int returnCode, String describe);
}
