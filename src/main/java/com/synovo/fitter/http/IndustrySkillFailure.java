/*
 * Runnable that reports a failed IndustrySkillReq to a non-null listener. It passes false, -1 as
 * the result, and the request's return code and return message; a null listener means no callback.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.IndustrySkillReq;

class IndustrySkillFailure implements Runnable {
    private final IndustrySkillReq request;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public IndustrySkillFailure(HttpManager httpManager, OnResponseListener listener,
                                IndustrySkillReq industrySkillReq) {
        this.httpManager = httpManager;
        this.listener = listener;
        this.request = industrySkillReq;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onComplete(false, -1, request.getReturnCode(), request.getReturnMessage());
        }
    }

}
