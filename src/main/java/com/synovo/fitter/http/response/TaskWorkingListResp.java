/*
 * Parses one page of a paged JSON task list. The paging counters go into the returned
 * TaskWorkingListResp. The task entries go into the static taskEntityList, which every instance
 * and every call share, and not into the returned object. deserialize reads the counters, clears
 * the shared list, then builds one TaskEntity per element of "datas" and appends it. serialize
 * wraps deserialize and turns any exception into a logged null. Callers read the tasks from
 * TaskWorkingListResp.taskEntityList after the call, and each call empties the entries left by the
 * previous one before adding its own.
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

public class TaskWorkingListResp {
    public final static String TAG = TaskWorkingListResp.class.getSimpleName();

    /**
     * Paging counters are copied as they arrive; each stays 0 when its key is absent.
     */
    public int pageNo;
    public int pageSize;
    public int totalPage;
    public int totalCount;
    /**
     * A raw static list shared by all instances. It stays null until the first call that sees at
     * least one entry in "datas". After that it holds only the entries added by the most recent
     * deserialize.
     */
    public static List taskEntityList;

    /**
     * Returns null for a null reference, JSONObject.NULL or an object with no keys. Otherwise it
     * returns a new response even when no expected key is present. A wrong-typed value raises
     * JSONException, and a non-numeric date string raises NumberFormatException from Long.valueOf.
     * In either case the shared list may already be cleared and partly refilled.
     */
    public static TaskWorkingListResp deserialize(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null || jsonObject == JSONObject.NULL || jsonObject.length() <= 0) {
            return null;
        }
        TaskWorkingListResp resp = new TaskWorkingListResp();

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

        // Clears the shared list before parsing so tasks from an earlier page do not remain; the
        // size check only skips clearing an empty list. If "datas" is absent or empty, the list
        // ends up empty, or stays null if it was never created.
        if (taskEntityList != null && taskEntityList.size() > 0) {
            taskEntityList.clear();
        }
        if (jsonObject.has("datas")) {
            JSONArray jsonArray = jsonObject.getJSONArray("datas");
            // An empty array adds nothing, so the list is left cleared.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject tempObj = jsonArray.getJSONObject(i);

                    TaskEntity taskEntity = new TaskEntity();

                    // Dates are read as strings holding a long. A value that StringUtils.isEmpty
                    // reports as empty becomes 0, and any other text goes through Long.valueOf, so
                    // "123" gives 123L while "abc" throws. The five date keys below follow the
                    // same pattern.
                    if (tempObj.has("actualEndDate")) {
                        String dateStr = tempObj.getString("actualEndDate");
                        if (StringUtils.isEmpty(dateStr)) {
                            taskEntity.actualEndDate = 0l;
                        } else {
                            taskEntity.actualEndDate = Long.valueOf(dateStr);
                        }
                    }
                    if (tempObj.has("actualStartDate")) {
                        String dateStr = tempObj.getString("actualStartDate");
                        if (StringUtils.isEmpty(dateStr)) {
                            taskEntity.actualStartDate = 0l;
                        } else {
                            taskEntity.actualStartDate = Long.valueOf(dateStr);
                        }
                    }
                    if (tempObj.has("startDate")) {
                        String dateStr = tempObj.getString("startDate");
                        if (StringUtils.isEmpty(dateStr)) {
                            taskEntity.startDate = 0l;
                        } else {
                            taskEntity.startDate = Long.valueOf(dateStr);
                        }
                    }
                    if (tempObj.has("endDate")) {
                        String dateStr = tempObj.getString("endDate");
                        if (StringUtils.isEmpty(dateStr)) {
                            taskEntity.endDate = 0l;
                        } else {
                            taskEntity.endDate = Long.valueOf(dateStr);
                        }
                    }
                    if (tempObj.has("gmtCreated")) {
                        String dateStr = tempObj.getString("gmtCreated");
                        if (StringUtils.isEmpty(dateStr)) {
                            taskEntity.gmtCreated = 0l;
                        } else {
                            taskEntity.gmtCreated = Long.valueOf(dateStr);
                        }
                    }
                    if (tempObj.has("gmtModified")) {
                        String dateStr = tempObj.getString("gmtModified");
                        if (StringUtils.isEmpty(dateStr)) {
                            taskEntity.gmtModified = 0l;
                        } else {
                            taskEntity.gmtModified = Long.valueOf(dateStr);
                        }
                    }

                    // From here each key is copied into its TaskEntity field only when present. A
                    // missing key leaves the field as TaskEntity initializes it.
                    if (tempObj.has("address")) {
                        taskEntity.address = tempObj.getString("address");
                    }
                    if (tempObj.has("area")) {
                        taskEntity.area = tempObj.getString("area");
                    }
                    if (tempObj.has("distance")) {
                        taskEntity.distance = tempObj.getDouble("distance");
                    }
                    if (tempObj.has("name")) {
                        taskEntity.name = tempObj.getString("name");
                    }
                    if (tempObj.has("city")) {
                        taskEntity.city = tempObj.getString("city");
                    }
                    if (tempObj.has("province")) {
                        taskEntity.province = tempObj.getString("province");
                    }
                    if (tempObj.has("decoration")) {
                        taskEntity.decoration = tempObj.getString("decoration");
                    }
                    if (tempObj.has("picUrls")) {
                        taskEntity.picUrls = tempObj.getString("picUrls");
                    }
                    if (tempObj.has("feature")) {
                        taskEntity.feature = tempObj.getString("feature");
                    }
                    if (tempObj.has("id")) {
                        taskEntity.id = tempObj.getString("id");
                    }
                    if (tempObj.has("memo")) {
                        taskEntity.memo = tempObj.getString("memo");
                    }
                    if (tempObj.has("workerNick")) {
                        taskEntity.workerNick = tempObj.getString("workerNick");
                    }
                    if (tempObj.has("workerId")) {
                        taskEntity.workerId = tempObj.getLong("workerId");
                    }
                    if (tempObj.has("paidFee")) {
                        taskEntity.paidFee = tempObj.getLong("paidFee");
                    }
                    if (tempObj.has("serveFee")) {
                        taskEntity.serveFee = tempObj.getLong("serveFee");
                    }
                    // tmWorkerPrice is read here as a long into totalFee and read again below as
                    // an int into tmWorkerPrice, so both fields come from the same key.
                    if (tempObj.has("tmWorkerPrice")) {
                        taskEntity.totalFee = tempObj.getLong("tmWorkerPrice");
                    }
                    if (tempObj.has("userId")) {
                        taskEntity.userId = tempObj.getLong("userId");
                    }
                    if (tempObj.has("skillId")) {
                        taskEntity.skillId = tempObj.getString("skillId");
                    }
                    if (tempObj.has("latitude")) {
                        taskEntity.latitude = tempObj.getDouble("latitude");
                    }
                    if (tempObj.has("longitude")) {
                        taskEntity.longitude = tempObj.getDouble("longitude");
                    }
                    if (tempObj.has("rate")) {
                        taskEntity.rate = tempObj.getInt("rate");
                    }
                    if (tempObj.has("status")) {
                        taskEntity.status = tempObj.getInt("status");
                    }
                    if (tempObj.has("version")) {
                        taskEntity.version = tempObj.getInt("version");
                    }
                    // The "list" value is taken with getString into listString and is not parsed
                    // further here.
                    if (tempObj.has("list")) {
                        taskEntity.listString = tempObj.getString("list");
                    }
                    if (tempObj.has("serveFeePrepareId")) {
                        taskEntity.serveFeePrepareId = tempObj.getString("serveFeePrepareId");
                    }
                    if (tempObj.has("workFeePrepareId")) {
                        taskEntity.workFeePrepareId = tempObj.getString("workFeePrepareId");
                    }
                    if (tempObj.has("isModifyPrice")) {
                        taskEntity.isModifyPrice = tempObj.getInt("isModifyPrice");
                    }
                    if (tempObj.has("workerCount")) {
                        taskEntity.workerCount = tempObj.getInt("workerCount");
                    }
                    if (tempObj.has("isWorkerComment")) {
                        taskEntity.isWorkerComment = tempObj.getInt("isWorkerComment");
                    }
                    if (tempObj.has("taskExplain")) {
                        taskEntity.taskExplain = tempObj.getInt("taskExplain");
                    }
                    if (tempObj.has("refuseCenter")) {
                        taskEntity.refuseCenter = tempObj.getString("refuseCenter");
                    }
                    if (tempObj.has("workerPrice")) {
                        taskEntity.workerPrice = tempObj.getInt("workerPrice");
                    }
                    if (tempObj.has("refuseContent")) {
                        taskEntity.refuseContent = tempObj.getString("refuseContent");
                    }
                    if (tempObj.has("refuseImgs")) {
                        taskEntity.refuseImgs = tempObj.getString("refuseImgs");
                    }
                    if (tempObj.has("isTask")) {
                        taskEntity.isTask = tempObj.getInt("isTask");
                    }
                    // This is the second read of tmWorkerPrice, this time as an int into its own
                    // field.
                    if (tempObj.has("tmWorkerPrice")) {
                        taskEntity.tmWorkerPrice = tempObj.getInt("tmWorkerPrice");
                    }
                    if (tempObj.has("frozen")) {
                        taskEntity.frozen = tempObj.getInt("frozen");
                    }
                    if (tempObj.has("measureProjectCount")) {
                        taskEntity.measureProjectCount = tempObj.getInt("measureProjectCount");
                    }
                    if (tempObj.has("measureType")) {
                        taskEntity.measureType = tempObj.getInt("measureType");
                    }
                    // Creates the shared list lazily on the first parsed task, so it stays null
                    // until some response carries at least one entry.
                    if (taskEntityList == null) {
                        taskEntityList = new ArrayList();
                    }
                    taskEntityList.add(taskEntity);
                }
            }
        }

        return resp;
    }

    /**
     * Despite its name, this method parses rather than writes. It calls deserialize and returns
     * null after logging a fixed message on any exception, including JSONException and
     * NumberFormatException. Callers therefore get null both for empty input and for a failed
     * parse. Entries appended before a failure stay in the shared list.
     */
    public TaskWorkingListResp serialize(JSONObject jsonObject) throws JSONException {
        TaskWorkingListResp miniBlog = null;
        try {
            miniBlog = deserialize(jsonObject);
        } catch (Exception e) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
        }
        return miniBlog;
    }
}
