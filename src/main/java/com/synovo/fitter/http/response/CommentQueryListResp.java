/*
 * Reads one page of comment records from a JSON object. The paging counters go into the returned
 * instance, while each element of "datas" becomes a CommentEntity in the static commentEntityList.
 * deserialize fills both and empties the list first, so the list matches the counters of the last
 * page parsed. serialize calls deserialize and turns any exception into a logged null. Because the
 * list is class-wide, a caller must read it before the next page is parsed, or those entries are
 * lost.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.CommentEntity;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentQueryListResp {
    public int pageNo;
    public int pageSize;
    public int totalPage;
    public int totalCount;
    /**
     * Shared by all instances and refilled on each non-empty parse. The returned object never
     * holds the comments themselves.
     */
    public static List commentEntityList;

    public final static String TAG = CommentQueryListResp.class.getSimpleName();

    public CommentQueryListResp() {
    }

    public static CommentQueryListResp deserialize(JSONObject json) throws JSONException {
        CommentQueryListResp resp = null;

        if (json == null || json == JSONObject.NULL || json.length() <= 0) {
            return resp;
        }

        resp = new CommentQueryListResp();
        // Each paging counter stays 0 when its key is absent, so a page with no paging keys
        // reports 0 for all four.
        if (json.has("pageNo")) {
            resp.pageNo = json.getInt("pageNo");
        }
        if (json.has("pageSize")) {
            resp.pageSize = json.getInt("pageSize");
        }
        if (json.has("totalPage")) {
            resp.totalPage = json.getInt("totalPage");
        }
        if (json.has("totalCount")) {
            resp.totalCount = json.getInt("totalCount");
        }
        // The list is cleared in place, not replaced, so any code still holding this same list
        // sees it emptied and then refilled.
        if(commentEntityList != null && commentEntityList.size()>0){
            commentEntityList.clear();
        }
        JSONArray array =null;
        if (json.has("datas")) {
            array = json.getJSONArray("datas");
        }
        if(null!=array&&array.length()>0){
            for (int i=0;i<array.length();i++){
                JSONObject dataJson = array.getJSONObject(i);
                CommentEntity data = new CommentEntity();
                if (dataJson.has("gmtCreated")) {
                    String gmtCreated = dataJson.getString("gmtCreated");
                    // The creation time arrives as a string. If StringUtils.isEmpty reports it
                    // empty, the time is 0; otherwise it is parsed as a long, e.g. "1500000000000"
                    // becomes 1500000000000L. A non-numeric string makes Long.valueOf throw
                    // NumberFormatException. That is not a JSONException, but serialize still
                    // catches it.
                    if (StringUtils.isEmpty(gmtCreated)) {
                        data.gmtCreated = 0l;
                    } else {
                        data.gmtCreated = Long.valueOf(gmtCreated);
                    }
                }
                if (dataJson.has("gmtModified")) {
                    String gmtModified = dataJson.getString("gmtModified");
                    // Follows the same rule as gmtCreated: an empty string gives 0, and anything
                    // else is parsed as a long.
                    if (StringUtils.isEmpty(gmtModified)) {
                        data.gmtModified = 0l;
                    } else {
                        data.gmtModified = Long.valueOf(gmtModified);
                    }
                }
                if (dataJson.has("feature")) {
                    data.feature=dataJson.getString("feature");
                }
                if (dataJson.has("description")) {
                    data.description=dataJson.getString("description");
                }
                // id, workerId and userId are read as longs, while orderId is kept as a string.
                // Absent numeric keys stay 0.
                if (dataJson.has("id")) {
                    data.id=dataJson.getLong("id");
                }
                if (dataJson.has("commentUrls")) {
                    data.commentUrls=dataJson.getString("commentUrls");
                }
                if (dataJson.has("workerId")) {
                    data.workerId=dataJson.getLong("workerId");
                }
                if (dataJson.has("starAvg")) {
                    data.starAvg=dataJson.getInt("starAvg");
                }
                if (dataJson.has("userImage")) {
                    data.userImage=dataJson.getString("userImage");
                }
                if (dataJson.has("userNicke")) {
                    data.userNicke=dataJson.getString("userNicke");
                }
                if (dataJson.has("userId")) {
                    data.userId=dataJson.getLong("userId");
                }

                if (dataJson.has("orderId")) {
                    data.orderId=dataJson.getString("orderId");
                }
                if (dataJson.has("progress")) {
                    data.progress=dataJson.getInt("progress");
                }
                if (dataJson.has("status")) {
                    data.status=dataJson.getInt("status");
                }
                // The list is created only when the first comment is added, so it stays null until
                // some page has at least one entry.
                if(commentEntityList ==null){
                    commentEntityList = new ArrayList();
                }
                commentEntityList.add(data);
            }
        }

        return resp;
    }

    /**
     * Calls the static deserialize and catches every Exception, including NumberFormatException
     * from the time fields, logging it and returning null.
     */
    public CommentQueryListResp serialize(JSONObject json) throws JSONException {
        CommentQueryListResp resp = null;

        try {
            resp = deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
        }
        return resp;
    }
}
