/*
 * Posts a comment on an order to COMMENT_PUBLISH. Text fields go in as given, the token goes under
 * _tk, and the numeric ratings, type and userIdOrWorkerId are turned into strings before they
 * enter params. The reply becomes a CommonResp, or null after a logged parse failure.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class CommentPublishReq extends BaseRequest<CommonResp> {

    public static final String TAG = CommentPublishReq.class.getSimpleName();

    public CommentPublishReq(String orderId,
                             String token,
                             String description,
                             int attitude,
                             int progress,
                             String commentUrls,
                             int type,
                             long userIdOrWorkerId) {

        super(ApiEndpoint.COMMENT_PUBLISH.getUrl());
        try {
            params.put("orderId", orderId);
            params.put("_tk", token);
            params.put("description", description);
            // "" + attitude gives decimal text, e.g. an attitude of 4 and a progress of 5 are sent
            // as "4" and "5".
            params.put("attitude", "" + attitude);
            params.put("progress", "" + progress);
            params.put("commentUrls", commentUrls);
            params.put("type", "" + type);
            // The long id is stringified the same way, so large values keep all their digits, e.g.
            // 10000000001 stays "10000000001".
            params.put("userIdOrWorkerId", "" + userIdOrWorkerId);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected CommonResp getResult(JSONObject jsonObject) {
        CommonResp response = null;
        try {
            response = CommonResp.deserialize(jsonObject);
        } catch (Exception e) {
            AppLogger.e(TAG, "CommentPublishReq deserialize failed. ==== " + e.getMessage());
        }
        return response;
    }

}
