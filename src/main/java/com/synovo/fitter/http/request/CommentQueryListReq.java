/*
 * Requests one page of comments from COMMENT_QUERY_LIST, sending the token, the page size and the
 * requested page number as strings, and parses the reply into CommentQueryListResp, returning null
 * after a logged failure.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommentQueryListResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

/**
 * 评论列表查询
 */
public class CommentQueryListReq extends BaseRequest<CommentQueryListResp> {

    public static final String TAG = CommentQueryListReq.class.getSimpleName();

    public CommentQueryListReq(String token, int pageNo) {
        super(ApiEndpoint.COMMENT_QUERY_LIST.getUrl());
        try {
            // Appending "" turns a null token into the text "null" rather than leaving it null.
            params.put("_tk", token + "");
            // pageSize is not declared in this class, so it comes from BaseRequest; every page
            // asked for has that size.
            params.put("pageSize", pageSize + "");
            params.put("pageNo", pageNo + "");
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected CommentQueryListResp getResult(JSONObject jsonObject) {
        CommentQueryListResp response = null;
        try {
            response = CommentQueryListResp.deserialize(jsonObject);
        } catch (Exception e) {
            AppLogger.e(TAG, "TaskQueryByIdResp deserialize failed. ==== " + e.getMessage());
        }
        return response;
    }

}
