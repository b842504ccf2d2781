/*
 * Requests one page of wallet records from WORK_WALLET_RED_RECORD and deserializes the reply into
 * a RedPackageExtractRecordResp. The constructor sets the page number, a fixed page size and the
 * token, and getResult parses the page.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.RedPackageExtractRecordResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class RedPackageExtractRecordReq extends BaseRequest<RedPackageExtractRecordResp> {

    public static final String TAG = RedPackageExtractRecordReq.class.getSimpleName();
    /**
     * Static and final, so every instance asks for 10 rows, and changing the page length means
     * changing this constant.
     */
    private static final int pageSize = 10;

    public RedPackageExtractRecordReq(int pageNo, String token) {

        super(ApiEndpoint.WORK_WALLET_RED_RECORD.getUrl());

        try {

            // pageNo is converted to text, e.g. 2 becomes "2", and is not range-checked.
            params.put("pageNo", ""+pageNo);
            params.put("pageSize", ""+pageSize);
            params.put("_tk", token);

        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override protected RedPackageExtractRecordResp getResult(JSONObject result) {

        RedPackageExtractRecordResp distributeResp = null;
        try {
            // Failures are logged and produce null.
            distributeResp = RedPackageExtractRecordResp.deserialize(result);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return distributeResp;
    }
}
