/*
 * Parses one page of a paged task-list JSON reply into a TaskFinishListResp. The paging counters
 * go into the new instance, while the TaskEntity objects built from "datas" go into the static
 * taskEntityList shared by every instance of the class. Each deserialize call first empties that
 * shared list and then appends the new page, so reading a page replaces the entities any earlier
 * response exposed. serialize wraps deserialize, logging any exception and returning null. Keys
 * absent from an element leave the entity's defaults.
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

public class TaskFinishListResp {

	public static final String TAG = TaskFinishListResp.class.getSimpleName();

	public int pageNo;
	public int pageSize;
	public int totalPage;
	public int totalCount;
	/**
	 * Static: one list for the whole class, created on first use and reused afterwards. It is
	 * cleared at the start of each parse, so any reference held to it sees the contents of later
	 * pages.
	 */
	public static List taskEntityList;

	public static TaskFinishListResp deserialize(JSONObject jsonObj) throws JSONException {
		TaskFinishListResp complaintListResp = null;
		// Returns null for a null reference, for JSONObject.NULL or for an object with no keys. In
		// that case the shared list is not touched, so it still holds the previous page.
		if (jsonObj == null || jsonObj == JSONObject.NULL || jsonObj.length() <= 0) {
			return complaintListResp;
		}

		complaintListResp = new TaskFinishListResp();

		if (jsonObj.has("pageNo")) {
			complaintListResp.pageNo = jsonObj.getInt("pageNo");
		}
		if (jsonObj.has("pageSize")) {
			complaintListResp.pageSize = jsonObj.getInt("pageSize");
		}

		if (jsonObj.has("totalPage")) {
			complaintListResp.totalPage = jsonObj.getInt("totalPage");
		}

		if (jsonObj.has("totalCount")) {
			complaintListResp.totalCount = jsonObj.getInt("totalCount");
		}

		// Clearing happens before the "datas" check. A reply with no "datas" or an empty one
		// therefore leaves the shared list empty (or null if it was never created) rather than
		// holding the previous page.
		if (taskEntityList != null && taskEntityList.size() > 0) {
			taskEntityList.clear();
		}

		if (jsonObj.has("datas")) {
			JSONArray taskArray = jsonObj.getJSONArray("datas");
			// An empty array returns early, after the shared list has already been emptied.
			if (taskArray == null || taskArray.length() <= 0) {
				return complaintListResp;
			}

			for (int i = 0; i < taskArray.length(); i++) {
				// A non-object element throws JSONException. Entities appended before it stay in
				// the shared list, e.g. a failure at index 2 leaves the first two entities there.
				JSONObject singleObj = taskArray.getJSONObject(i);
				TaskEntity taskEntity = new TaskEntity();

				// An empty timestamp string maps to 0; otherwise Long.valueOf parses it, e.g.
				// "1500000000000" gives 1500000000000. A non-numeric string throws
				// NumberFormatException out of deserialize.
				if (singleObj.has("actualEndDate")) {
					String textTimeStamp = singleObj.getString("actualEndDate");
					if (StringUtils.isEmpty(textTimeStamp)) {
						taskEntity.actualEndDate = 0l;
					} else {
						taskEntity.actualEndDate = Long.valueOf(textTimeStamp);
					}
				}

				if (singleObj.has("actualStartDate")) {
					String textTimeStamp = singleObj.getString("actualStartDate");
					if (StringUtils.isEmpty(textTimeStamp)) {
						taskEntity.actualStartDate = 0l;
					} else {
						taskEntity.actualStartDate = Long.valueOf(textTimeStamp);
					}
				}
				if (singleObj.has("startDate")) {
					String textTimeStamp = singleObj.getString("startDate");
					if (StringUtils.isEmpty(textTimeStamp)) {
						taskEntity.startDate = 0l;
					} else {
						taskEntity.startDate = Long.valueOf(textTimeStamp);
					}
				}
				if (singleObj.has("endDate")) {
					String textTimeStamp = singleObj.getString("endDate");
					if (StringUtils.isEmpty(textTimeStamp)) {
						taskEntity.endDate = 0l;
					} else {
						taskEntity.endDate = Long.valueOf(textTimeStamp);
					}
				}
				if (singleObj.has("gmtCreated")) {
					String textTimeStamp = singleObj.getString("gmtCreated");
					if (StringUtils.isEmpty(textTimeStamp)) {
						taskEntity.gmtCreated = 0l;
					} else {
						taskEntity.gmtCreated = Long.valueOf(textTimeStamp);
					}
				}
				if (singleObj.has("gmtModified")) {
					String textTimeStamp = singleObj.getString("gmtModified");
					if (StringUtils.isEmpty(textTimeStamp)) {
						taskEntity.gmtModified = 0l;
					} else {
						taskEntity.gmtModified = Long.valueOf(textTimeStamp);
					}
				}
				if (singleObj.has("address")) {
					taskEntity.address = singleObj.getString("address");
				}
				if (singleObj.has("area")) {
					taskEntity.area = singleObj.getString("area");
				}
				if (singleObj.has("city")) {
					taskEntity.city = singleObj.getString("city");
				}

				if (singleObj.has("province")) {
					taskEntity.province = singleObj.getString("province");
				}
				if (singleObj.has("decoration")) {
					taskEntity.decoration = singleObj.getString("decoration");
				}
				if (singleObj.has("feature")) {
					taskEntity.feature = singleObj.getString("feature");
				}

				if (singleObj.has("id")) {
					taskEntity.id = singleObj.getString("id");
				}
				if (singleObj.has("memo")) {
					taskEntity.memo = singleObj.getString("memo");
				}
				if (singleObj.has("workerNick")) {
					taskEntity.workerNick = singleObj.getString("workerNick");
				}
				if (singleObj.has("workerId")) {
					taskEntity.workerId = singleObj.getLong("workerId");
				}
				if (singleObj.has("paidFee")) {
					taskEntity.paidFee = singleObj.getLong("paidFee");
				}

				if (singleObj.has("serveFee")) {
					taskEntity.serveFee = singleObj.getLong("serveFee");
				}
				// tmWorkerPrice feeds two fields: totalFee here as a long, and tmWorkerPrice below
				// as an int.
				if (singleObj.has("tmWorkerPrice")) {
					taskEntity.totalFee = singleObj.getLong("tmWorkerPrice");
				}
				if (singleObj.has("userId")) {
					taskEntity.userId = singleObj.getLong("userId");
				}
				if (singleObj.has("skillId")) {
					taskEntity.skillId = singleObj.getString("skillId");
				}
				if (singleObj.has("name")) {
					taskEntity.name = singleObj.getString("name");
				}
				if (singleObj.has("distance")) {
					taskEntity.distance = singleObj.getDouble("distance");
				}
				if (singleObj.has("latitude")) {
					taskEntity.latitude = singleObj.getDouble("latitude");
				}
				if (singleObj.has("longitude")) {
					taskEntity.longitude = singleObj.getDouble("longitude");
				}
				if (singleObj.has("rate")) {
					taskEntity.rate = singleObj.getInt("rate");
				}
				if (singleObj.has("status")) {
					taskEntity.status = singleObj.getInt("status");
				}
				if (singleObj.has("version")) {
					taskEntity.version = singleObj.getInt("version");
				}

				if (singleObj.has("picUrls")) {
					taskEntity.picUrls = singleObj.getString("picUrls");
				}
				if (singleObj.has("serveFeePrepareId")) {
					taskEntity.serveFeePrepareId = singleObj.getString("serveFeePrepareId");
				}
				if (singleObj.has("workFeePrepareId")) {
					taskEntity.workFeePrepareId = singleObj.getString("workFeePrepareId");
				}
				// The "list" value is stored unparsed as a string in listString.
				if (singleObj.has("list")) {
					taskEntity.listString = singleObj.getString("list");
				}
				if (singleObj.has("isModifyPrice")) {
					taskEntity.isModifyPrice = singleObj.getInt("isModifyPrice");
				}
				if (singleObj.has("workerCount")) {
					taskEntity.workerCount = singleObj.getInt("workerCount");
				}
				if (singleObj.has("isWorkerComment")) {
					taskEntity.isWorkerComment = singleObj.getInt("isWorkerComment");
				}
				if (singleObj.has("taskExplain")) {
					taskEntity.taskExplain = singleObj.getInt("taskExplain");
				}
				if (singleObj.has("refuseCenter")) {
					taskEntity.refuseCenter = singleObj.getString("refuseCenter");
				}
				if (singleObj.has("workerPrice")) {
					taskEntity.workerPrice = singleObj.getInt("workerPrice");
				}
				if (singleObj.has("refuseContent")) {
					taskEntity.refuseContent = singleObj.getString("refuseContent");
				}
				if (singleObj.has("refuseImgs")) {
					taskEntity.refuseImgs = singleObj.getString("refuseImgs");
				}
				if (singleObj.has("isCorrectly")) {
					taskEntity.isCorrectly = singleObj.getInt("isCorrectly");
				}
				if (singleObj.has("isTask")) {
					taskEntity.isTask = singleObj.getInt("isTask");
				}
				if (singleObj.has("tmWorkerPrice")) {
					taskEntity.tmWorkerPrice = singleObj.getInt("tmWorkerPrice");
				}
				if (singleObj.has("frozen")) {
					taskEntity.frozen = singleObj.getInt("frozen");
				}
				if (singleObj.has("measureProjectCount")) {
					taskEntity.measureProjectCount = singleObj.getInt("measureProjectCount");
				}
				if (singleObj.has("measureType")) {
					taskEntity.measureType = singleObj.getInt("measureType");
				}

				// Created once and then kept across calls; later parses only clear it and refill
				// it.
				if (taskEntityList == null) {
					taskEntityList = new ArrayList();
				}
				taskEntityList.add(taskEntity);
			}
		}

		return complaintListResp;
	}

	/**
	 * Delegates to deserialize and returns its result. Any exception is logged and becomes null,
	 * but entities appended to the shared static list before the failure remain there.
	 */
	public TaskFinishListResp serialize(JSONObject jsonObj) throws JSONException {
		TaskFinishListResp recordAddNewResp = null;
		try {
			recordAddNewResp = deserialize(jsonObj);
		} catch (Exception e) {
			AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
		}

		return recordAddNewResp;
	}
}
