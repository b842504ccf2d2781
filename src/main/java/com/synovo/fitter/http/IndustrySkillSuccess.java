/*
 * Runnable that delivers a successful skill lookup: the stored response, cast to
 * IndustrySkillResp, goes to onComplete with true, code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.IndustrySkillReq;
import com.synovo.fitter.http.response.IndustrySkillResp;

class IndustrySkillSuccess implements Runnable {
    private final IndustrySkillReq request;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public IndustrySkillSuccess(HttpManager httpManager,
                                IndustrySkillReq industrySkillReq,
                                OnResponseListener listener) {

        this.httpManager = httpManager;
        this.request = industrySkillReq;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The cast happens before the null check, so a response of another type throws even when
        // no listener is set.
        IndustrySkillResp resp = (IndustrySkillResp) request.getResponse();

        if (listener != null) {
            listener.onComplete(true, resp, 0, null);
        }
    }

}
