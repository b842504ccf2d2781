/*
 * Turns one page of a paged task-list JSON reply into a TaskConfigmListResp. The static
 * deserialize copies the four paging counters, then builds one TaskEntity per element of the
 * "datas" array and appends each to this instance's own taskEntityList. serialize is an instance
 * wrapper around deserialize: it logs any exception and returns null. Callers of serialize
 * therefore get null both for empty input and for malformed input, while direct callers of
 * deserialize get the exception. Each field is copied only when its key is present, so absent keys
 * leave Java defaults (0, 0.0, false, null).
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

public class TaskConfigmListResp {
	public static final String TAG = TaskConfigmListResp.class.getSimpleName();

	public int pageNo;
	public int pageSize;
	public int totalPage;
	public int totalCount;
	/**
	 * Raw list of TaskEntity that stays null until the first array element is added, so an absent
	 * or empty "datas" leaves it null rather than empty.
	 */
	public List taskEntityList;

	/**
	 * Returns null for a null reference, for the JSONObject.NULL sentinel or for an object with no
	 * keys; otherwise it returns a new response. Paging keys use getInt, so a present key with a
	 * non-numeric value throws JSONException.
	 */
	public static TaskConfigmListResp deserialize(JSONObject jsonObj) throws JSONException {
		TaskConfigmListResp recordAddNewResp = null;
		if (jsonObj == null || jsonObj == JSONObject.NULL || jsonObj.length() <= 0) {
			return recordAddNewResp;
		}

		recordAddNewResp = new TaskConfigmListResp();

		if (jsonObj.has("pageNo")) {
			recordAddNewResp.pageNo = jsonObj.getInt("pageNo");
		}
		if (jsonObj.has("pageSize")) {
			recordAddNewResp.pageSize = jsonObj.getInt("pageSize");
		}

		if (jsonObj.has("totalPage")) {
			recordAddNewResp.totalPage = jsonObj.getInt("totalPage");
		}

		if (jsonObj.has("totalCount")) {
			recordAddNewResp.totalCount = jsonObj.getInt("totalCount");
		}

		if (recordAddNewResp.taskEntityList != null && recordAddNewResp.taskEntityList.size() > 0) {
			recordAddNewResp.taskEntityList.clear();
		}

		// Without a "datas" key the response carries only the paging values.
		if (jsonObj.has("datas")) {
			JSONArray taskArray = jsonObj.getJSONArray("datas");
			// An empty array returns early with taskEntityList still null.
			if (taskArray == null || taskArray.length() <= 0) {
				return recordAddNewResp;
			}

			for (int i = 0; i < taskArray.length(); i++) {
				// getJSONObject throws JSONException if an element is not an object, which
				// abandons the whole page.
				JSONObject singleObj = taskArray.getJSONObject(i);
				TaskEntity taskEntity = new TaskEntity();

				// Timestamps arrive as strings. An empty one maps to 0; otherwise Long.valueOf
				// parses it, e.g. "1500000000000" gives 1500000000000. A non-numeric string throws
				// NumberFormatException, which is not a JSONException and leaves deserialize
				// unchecked.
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
				if (singleObj.has("picUrls")) {
					taskEntity.picUrls = singleObj.getString("picUrls");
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
				// Ids and fee amounts here are read with getLong, so they accept numeric values
				// and throw JSONException on anything that cannot be read as a number.
				if (singleObj.has("workerId")) {
					taskEntity.workerId = singleObj.getLong("workerId");
				}
				if (singleObj.has("paidFee")) {
					taskEntity.paidFee = singleObj.getLong("paidFee");
				}
				if (singleObj.has("serveFee")) {
					taskEntity.serveFee = singleObj.getLong("serveFee");
				}
				// tmWorkerPrice is read twice: here as a long into totalFee, and again further
				// down as an int into tmWorkerPrice, so both fields end up holding the same
				// number.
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

				// The "list" value is kept as its raw string in listString; nothing in this method
				// parses it further.
				if (singleObj.has("list")) {
					taskEntity.listString = singleObj.getString("list");
				}

				if (singleObj.has("serveFeePrepareId")) {
					taskEntity.serveFeePrepareId = singleObj.getString("serveFeePrepareId");
				}
				if (singleObj.has("workFeePrepareId")) {
					taskEntity.workFeePrepareId = singleObj.getString("workFeePrepareId");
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
				// support is the only boolean field; getBoolean also accepts the strings "true"
				// and "false".
				if (singleObj.has("support")) {
					taskEntity.support = singleObj.getBoolean("support");
				}
				if (singleObj.has("supportId")) {
					taskEntity.supportId = singleObj.getInt("supportId");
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
				
				// The list is created lazily on the first element, so it is non-null only when at
				// least one entity has been added.
				if (recordAddNewResp.taskEntityList == null) {
					recordAddNewResp.taskEntityList = new ArrayList();
				}
				recordAddNewResp.taskEntityList.add(taskEntity);
			}
		}

		return recordAddNewResp;
	}

	/**
	 * Parses by delegating to deserialize and returns a new object; the receiver instance is left
	 * unchanged. Any exception, including NumberFormatException from a timestamp, is logged and
	 * turned into a null return.
	 */
	public TaskConfigmListResp serialize(JSONObject jsonObj) throws JSONException {
		TaskConfigmListResp recordAddNewResp = null;
		try {
			recordAddNewResp = deserialize(jsonObj);
		} catch (Exception e) {
			AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
		}

		return recordAddNewResp;
	}
}
