/*
 * Runs the comment-list query for one user or worker id and page number, both captured at
 * construction.
 */
package com.synovo.fitter.http;

class CommentQueryListRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final int pageNo;
    final String userIdOrWorkerId;

    CommentQueryListRunnable(HttpManager httpManager, String userIdOrWorkerId, int pageNo, OnResponseListener onResponseListener) {
        this.httpManager = httpManager;
        this.userIdOrWorkerId = userIdOrWorkerId;
        this.pageNo = pageNo;
        this.listener = onResponseListener;
    }

    @Override
    public void run() {
        // An exception from the request goes to handlerRequestException with the same listener and
        // its stack trace is printed; it does not propagate out of run.
        try {
            this.httpManager.commentQueryListRequest(this.userIdOrWorkerId, this.pageNo, this.listener);
        } catch (Exception e) {
            this.httpManager.handlerRequestException(e, this.listener);
            e.printStackTrace();
        }
    }
}
