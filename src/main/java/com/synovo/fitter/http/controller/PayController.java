/*
 * Sends payment requests: applying for a payout to an account, querying the state of a withdrawal
 * by cash id, and fetching withdrawal data. Each goes through HttpManager with a listener that
 * turns the outcome into a numbered message via sendMessage. Callers construct it with a Context
 * and Handler, then wait for the codes declared here.
 */
package com.synovo.fitter.http.controller;

import android.content.Context;
import android.os.Handler;

import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.OnResponseListener;

public class PayController extends BaseNetController {

    /**
     * Static, yet reassigned by each constructor call to the simple class name of the Context
     * passed in. All instances therefore share whichever value the latest construction set.
     */
    private static String TAG;

    public PayController(Context mContext, Handler mHandler) {
        super(mContext, mHandler);

        TAG = mContext.getClass().getSimpleName();
    }

    /**
     * Success and failure codes here are not consecutive: 10101/10112 for apply, 10103/10114 for
     * withdraw, and 10105/10116 for withdrawal state.
     */
    public final static int APPLY_PAY_SUCCESS               = 10000 + 101;
    public final static int APPLY_PAY_FAILED                = 10000 + 112;

    public final static int WITHDRAW_PAY_SUCCESS            = 10000 + 103;
    public final static int WITHDRAW_PAY_FAILED             = 10000 + 114;

    public final static int WITHDRAW_STATE_SUCCESS          = 10000 + 105;
    public final static int WITHDRAW_STATE_FAILED           = 10000 + 116;

    /**
     * sumFee is an int sent unchanged, and account and realName are not checked here.
     */
    public void applyPayRequest(final String account, final String realName, final int sumFee) {

        HttpManager.getInstance(mContext).applyPayRequest(account, realName, sumFee, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {

                    sendMessage(APPLY_PAY_SUCCESS, object);
                }
                else {
                    sendMessage(APPLY_PAY_FAILED, errCode, 0, errMsg);
                }
            }
            @Override
            public void onInernError(int code, String msg) {

                // An internal error is reported under the same APPLY_PAY_FAILED code as a server
                // failure.
                sendMessage(APPLY_PAY_FAILED, code, 0, msg);
            }
        });

    }

    /**
     * cashId is forwarded as given. The result comes back under the WITHDRAW_STATE codes, 10105 or
     * 10116.
     */
    public void getDepositStateRequest(final String cashId) {

        HttpManager.getInstance(mContext).getDepositStateRequest(cashId, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {

                    sendMessage(WITHDRAW_STATE_SUCCESS, object);
                }
                else {
                    sendMessage(WITHDRAW_STATE_FAILED, errCode, 0, errMsg);
                }
            }
            @Override
            public void onInernError(int code, String msg) {

                sendMessage(WITHDRAW_STATE_FAILED, code, 0, msg);
            }
        });
    }

    /**
     * Takes no arguments and reports under the WITHDRAW_PAY codes, 10103 or 10114, not the
     * WITHDRAW_STATE ones.
     */
    public void getWithdrawDepositRequest() {

        HttpManager.getInstance(mContext).getWithdrawDeposit(new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {

                    sendMessage(WITHDRAW_PAY_SUCCESS, object);
                }
                else {
                    sendMessage(WITHDRAW_PAY_FAILED, errCode, 0, errMsg);
                }
            }
            @Override
            public void onInernError(int code, String msg) {

                sendMessage(WITHDRAW_PAY_FAILED, code, 0, msg);
            }
        });
    }

}
