/*
 * Parses a paged order-list response. The paging counters go onto the returned
 * TaskApplyingListResp, and each element of "datas" is expanded into a TaskEntity appended to the
 * static taskEntityList. The static deserialize does the work, and serialize is an instance
 * wrapper that turns any exception into a logged null. Since the list is static, paging counters
 * belong to each returned object while the entities are shared and replaced on each parse. A
 * caller must pair them by reading the list immediately after the call that produced the counters.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.TaskEntity;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表返回类
 */
public class TaskApplyingListResp {
    public static final String TAG = TaskApplyingListResp.class.getSimpleName();
    /**
     * The four paging values are copied verbatim from the response, and the code derives none of
     * them from the others. An absent key leaves 0.
     */
    public int pageSize;
    public int totalPage;
    public int pageNo;
    public int totalCount;

    /**
     * Shared by every call and every instance. It is null until a parse meets an element, and then
     * cleared in place at the start of each later non-empty parse. Holding a reference does not
     * protect the contents from the next parse.
     */
    public static List taskEntityList;

    public static TaskApplyingListResp deserialize(JSONObject jsonObject) throws JSONException {
        TaskApplyingListResp resp = null;
        // Null, JSONObject.NULL or an empty object returns null without clearing the list. The
        // previous page's tasks therefore remain visible.
        if (jsonObject != null && jsonObject != JSONObject.NULL && jsonObject.length() > 0) {
            resp = new TaskApplyingListResp();

            if (jsonObject.has("pageNo")) {
                resp.pageNo = jsonObject.getInt("pageNo");
            }

            if (jsonObject.has("pageSize")) {
                resp.pageSize = jsonObject.getInt("pageSize");
            }

            if (jsonObject.has("totalPage")) {
                resp.totalPage = jsonObject.getInt("totalPage");
            }

            if (jsonObject.has("totalCount")) {
                resp.totalCount = jsonObject.getInt("totalCount");
            }

            // Clearing happens after the paging fields are read and before "datas", so a page with
            // no tasks leaves an empty list whose paging fields still reflect the response.
            if (taskEntityList != null && taskEntityList.size() > 0) {
                taskEntityList.clear();
            }

            if (jsonObject.has("datas")) {
                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                if (jsonArray != null && jsonArray.length() > 0) {
                    TaskEntity taskEntity;

                    // Elements are converted in array order, so index i in "datas" ends up at the
                    // same index in the list. If an element is not an object, getJSONObject throws
                    // and the list keeps only the tasks before it.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject subJsonObject = jsonArray.getJSONObject(i);
                        taskEntity = new TaskEntity();

                        // All six time fields use the same rule. The value is read as text, an
                        // empty string stores 0L, and anything else goes through Long.valueOf. For
                        // example, "1200" stores 1200L, while "12.5" or "abc" throws
                        // NumberFormatException, which is not a JSONException and is only caught
                        // by serialize.
                        if (subJsonObject.has("actualEndDate")) {
                            String actualEndDate = subJsonObject.getString("actualEndDate");
                            if (StringUtils.isEmpty(actualEndDate)) {
                                taskEntity.actualEndDate = 0L;
                            } else {
                                taskEntity.actualEndDate = Long.valueOf(actualEndDate);
                            }
                        }

                        if (subJsonObject.has("actualStartDate")) {
                            String actualStartDate = subJsonObject.getString("actualStartDate");
                            if (StringUtils.isEmpty(actualStartDate)) {
                                taskEntity.actualStartDate = 0L;
                            } else {
                                taskEntity.actualStartDate = Long.valueOf(actualStartDate);
                            }
                        }

                        if (subJsonObject.has("startDate")) {
                            String startDate = subJsonObject.getString("startDate");
                            if (StringUtils.isEmpty(startDate)) {
                                taskEntity.startDate = 0L;
                            } else {
                                taskEntity.startDate = Long.valueOf(startDate);
                            }
                        }

                        if (subJsonObject.has("endDate")) {
                            String endDate = subJsonObject.getString("endDate");
                            if (StringUtils.isEmpty(endDate)) {
                                taskEntity.endDate = 0L;
                            } else {
                                taskEntity.endDate = Long.valueOf(endDate);
                            }
                        }

                        if (subJsonObject.has("gmtCreated")) {
                            String gmtCreated = subJsonObject.getString("gmtCreated");
                            if (StringUtils.isEmpty(gmtCreated)) {
                                taskEntity.gmtCreated = 0L;
                            } else {
                                taskEntity.gmtCreated = Long.valueOf(gmtCreated);
                            }
                        }

                        if (subJsonObject.has("gmtModified")) {
                            String gmtModified = subJsonObject.getString("gmtModified");
                            if (StringUtils.isEmpty(gmtModified)) {
                                taskEntity.gmtModified = 0L;
                            } else {
                                taskEntity.gmtModified = Long.valueOf(gmtModified);
                            }
                        }

                        // Text fields are copied as-is when their key exists, and absent keys
                        // leave null.
                        if (subJsonObject.has("address")) {
                            taskEntity.address = subJsonObject.getString("address");
                        }

                        if (subJsonObject.has("area")) {
                            taskEntity.area = subJsonObject.getString("area");
                        }

                        if (subJsonObject.has("city")) {
                            taskEntity.city = subJsonObject.getString("city");
                        }

                        if (subJsonObject.has("name")) {
                            taskEntity.name = subJsonObject.getString("name");
                        }

                        // distance, latitude and longitude are read as doubles. A value that
                        // cannot be converted throws JSONException, and a missing key leaves 0.0.
                        if (subJsonObject.has("distance")) {
                            taskEntity.distance = subJsonObject.getDouble("distance");
                        }

                        if (subJsonObject.has("province")) {
                            taskEntity.province = subJsonObject.getString("province");
                        }

                        if (subJsonObject.has("decoration")) {
                            taskEntity.decoration = subJsonObject.getString("decoration");
                        }

                        if (subJsonObject.has("feature")) {
                            taskEntity.feature = subJsonObject.getString("feature");
                        }
                        // The id is kept as a string, unlike the numeric ids in the other
                        // responses, so no number parsing happens and a non-numeric id is
                        // accepted.
                        if (subJsonObject.has("id")) {
                            taskEntity.id = subJsonObject.getString("id");
                        }

                        if (subJsonObject.has("memo")) {
                            taskEntity.memo = subJsonObject.getString("memo");
                        }

                        if (subJsonObject.has("picUrls")) {
                            taskEntity.picUrls = subJsonObject.getString("picUrls");
                        }

                        if (subJsonObject.has("workerNick")) {
                            taskEntity.workerNick = subJsonObject.getString("workerNick");
                        }

                        // workerId, userId and the three fee fields use getLong, so values beyond
                        // int range fit. Non-numeric text throws JSONException instead of
                        // defaulting to 0 as the string-based date fields do.
                        if (subJsonObject.has("workerId")) {
                            taskEntity.workerId = subJsonObject.getLong("workerId");
                        }

                        if (subJsonObject.has("paidFee")) {
                            taskEntity.paidFee = subJsonObject.getLong("paidFee");
                        }

                        if (subJsonObject.has("serveFee")) {
                            taskEntity.serveFee = subJsonObject.getLong("serveFee");
                        }

                        if (subJsonObject.has("totalFee")) {
                            taskEntity.totalFee = subJsonObject.getLong("totalFee");
                        }

                        if (subJsonObject.has("userId")) {
                            taskEntity.userId = subJsonObject.getLong("userId");
                        }

                        // skillId is also stored as text, keeping whatever form the server sends.
                        if (subJsonObject.has("skillId")) {
                            taskEntity.skillId = subJsonObject.getString("skillId");
                        }

                        if (subJsonObject.has("latitude")) {
                            taskEntity.latitude = subJsonObject.getDouble("latitude");
                        }

                        if (subJsonObject.has("longitude")) {
                            taskEntity.longitude = subJsonObject.getDouble("longitude");
                        }

                        // The JSON key "list" is not parsed into objects here. Its contents are
                        // stored as a string in listString for later handling.
                        if (subJsonObject.has("list")) {
                            taskEntity.listString = subJsonObject.getString("list");
                        }

                        // The remaining flags and counts are read as ints. A missing key leaves 0,
                        // and any present value that cannot be read as an int aborts the whole
                        // parse with JSONException.
                        if (subJsonObject.has("rate")) {
                            taskEntity.rate = subJsonObject.getInt("rate");
                        }

                        if (subJsonObject.has("status")) {
                            taskEntity.status = subJsonObject.getInt("status");
                        }

                        if (subJsonObject.has("version")) {
                            taskEntity.version = subJsonObject.getInt("version");
                        }

                        if (subJsonObject.has("serveFeePrepareId")) {
                            taskEntity.serveFeePrepareId = subJsonObject.getString("serveFeePrepareId");
                        }

                        if (subJsonObject.has("workFeePrepareId")) {
                            taskEntity.workFeePrepareId = subJsonObject.getString("workFeePrepareId");
                        }

                        if (subJsonObject.has("isModifyPrice")) {
                            taskEntity.isModifyPrice = subJsonObject.getInt("isModifyPrice");
                        }

                        if (subJsonObject.has("workerCount")) {
                            taskEntity.workerCount = subJsonObject.getInt("workerCount");
                        }

                        if (subJsonObject.has("isWorkerComment")) {
                            taskEntity.isWorkerComment = subJsonObject.getInt("isWorkerComment");
                        }

                        if (subJsonObject.has("taskExplain")) {
                            taskEntity.taskExplain = subJsonObject.getInt("taskExplain");
                        }

                        if (subJsonObject.has("refuseCenter")) {
                            taskEntity.refuseCenter = subJsonObject.getString("refuseCenter");
                        }

                        if (subJsonObject.has("workerPrice")) {
                            taskEntity.workerPrice = subJsonObject.getInt("workerPrice");
                        }

                        if (subJsonObject.has("isCorrectly")) {
                            taskEntity.isCorrectly = subJsonObject.getInt("isCorrectly");
                        }

                        if (subJsonObject.has("isTask")) {
                            taskEntity.isTask = subJsonObject.getInt("isTask");
                        }

                        if (subJsonObject.has("tmWorkerPrice")) {
                            taskEntity.tmWorkerPrice = subJsonObject.getInt("tmWorkerPrice");
                        }

                        if (subJsonObject.has("frozen")) {
                            taskEntity.frozen = subJsonObject.getInt("frozen");
                        }

                        if (subJsonObject.has("measureProjectCount")) {
                            taskEntity.measureProjectCount = subJsonObject.getInt("measureProjectCount");
                        }

                        if (subJsonObject.has("measureType")) {
                            taskEntity.measureType = subJsonObject.getInt("measureType");
                        }

                        // The list is allocated lazily at the first element, so callers must
                        // handle null when no parse has yet produced a task.
                        if (taskEntityList == null) {
                            taskEntityList = new ArrayList<TaskEntity>();
                        }
                        taskEntityList.add(taskEntity);
                    }
                }
            }
        }
        return resp;
    }

    /**
     * Returns a freshly parsed object instead of filling this instance. The catch covers both
     * JSONException and the NumberFormatException from the date fields, so null means either empty
     * input or a failed parse, logged under TAG.
     */
    public TaskApplyingListResp serialize(JSONObject jsonObject) throws JSONException {
        TaskApplyingListResp result = null;
        try {
            result = TaskApplyingListResp.deserialize(jsonObject);
        } catch (Exception ex) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
        }

        return result;
    }
}
