/*
 * Decodes one page of a location-based task query. pageNo, pageSize and totalPage go into the
 * returned object, while each element of the datas array becomes a TaskEntity appended to the
 * static taskEntityList. Because that list is static it is shared by every call and every
 * instance. deserialize empties it before decoding, so after a call it holds only the latest page,
 * and callers read the tasks from the class rather than from the returned response. serialize
 * wraps deserialize, logs any Exception, clears the list and returns null.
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

public class TaskQueryByLbsResp {
	public static final String TAG = TaskQueryByLbsResp.class.getSimpleName();
	/**
	 * The three page fields stay 0 when the response omits them.
	 */
	public int pageNo;
	public int pageSize;
	public int totalPage;
	/**
	 * Static and created lazily: it stays null until the first task is decoded, so readers must
	 * handle null as well as empty, and every call writes into this one list.
	 */
	public static List taskEntityList;// 列表

	/**
	 * For a null, JSON-null or empty object it returns null and leaves taskEntityList as the
	 * previous call left it; any other input clears the list first.
	 */
	public static TaskQueryByLbsResp deserialize(JSONObject object)throws JSONException {
		if (null == object || object == JSONObject.NULL || object.length() <= 0) {
			return null;
		}
		TaskQueryByLbsResp resp = new TaskQueryByLbsResp();
		if (object.has("pageNo")) {
			resp.pageNo = object.getInt("pageNo");
		}
		if (object.has("pageSize")) {
			resp.pageSize = object.getInt("pageSize");
		}
		if (object.has("totalPage")) {
			resp.totalPage = object.getInt("totalPage");
		}
		// Clearing before reading datas keeps the previous page's tasks out of the result. It runs
		// even when datas is missing, so such a response leaves the list empty.
		if (null != taskEntityList && taskEntityList.size() > 0) {
			taskEntityList.clear();
		}
		if (object.has("datas")) {
			// getJSONArray throws JSONException if datas is present but not an array, and by then
			// the list has already been cleared.
			JSONArray array = object.getJSONArray("datas");
			if (null != array && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					// getJSONObject throws for an element that is not an object; tasks appended
					// before it stay in the list when deserialize is called directly.
					JSONObject jsonObject = array.getJSONObject(i);
					TaskEntity taskdata = new TaskEntity();
					// For date keys, empty text becomes 0 and other text must parse with
					// Long.valueOf, e.g. "42" gives 42L; text such as "abc" throws
					// NumberFormatException and stops the page.
					if(jsonObject.has("actualEndDate")){
						String actualEndDate = jsonObject.getString("actualEndDate");
						if(StringUtils.isEmpty(actualEndDate)){
							taskdata.actualEndDate = 0L;
						}else{
							taskdata.actualEndDate = Long.valueOf(actualEndDate);
						}
					}
				    if(jsonObject.has("actualStartDate")){
				    	String actualStartDate = jsonObject.getString("actualStartDate");
				    	if(StringUtils.isEmpty(actualStartDate)){
				    		taskdata.actualStartDate = 0L;
						}else{
							taskdata.actualStartDate =Long.valueOf( actualStartDate);
						}
				    }
				    if(jsonObject.has("startDate")){
				    	String startDate = jsonObject.getString("startDate");
				    	if(StringUtils.isEmpty(startDate)){
				    		taskdata.startDate = 0L;
						}else{
							taskdata.startDate = Long.valueOf(startDate);
						}
				    }
				    if(jsonObject.has("endDate")){
				    	String endDate = jsonObject.getString("endDate");
				    	if(StringUtils.isEmpty(endDate)){
				    		taskdata.endDate = 0L;
						}else{
							taskdata.endDate = Long.valueOf(endDate);
						}
				    }
				    if(jsonObject.has("gmtCreated")){
				    	String gmtCreated = jsonObject.getString("gmtCreated");
				    	if(StringUtils.isEmpty(gmtCreated)){
				    		taskdata.gmtCreated = 0L;
						}else{
							taskdata.gmtCreated = Long.valueOf(gmtCreated);
						}
				    }
				    if(jsonObject.has("gmtModified")){
				    	String gmtModified = jsonObject.getString("gmtModified");
				    	if(StringUtils.isEmpty(gmtModified)){
				    		taskdata.gmtModified = 0L;
						}else{
							taskdata.gmtModified = Long.valueOf(gmtModified);
						}
				    }
				    
				    // Each task reads fewer keys than TaskQueryByIdResp does: the contact,
				    // support, reservation and refuse-content keys are not copied and keep the
				    // values a new TaskEntity gives them.
				    if(jsonObject.has("address")){
					    taskdata.address = jsonObject.getString("address");
				    }
				    if(jsonObject.has("area")){
					    taskdata.area = jsonObject.getString("area");
				    }
				    if(jsonObject.has("city")){
					    taskdata.city = jsonObject.getString("city");
				    }
				    if(jsonObject.has("province")){
					    taskdata.province = jsonObject.getString("province");
				    }
				    if(jsonObject.has("decoration")){
					    taskdata.decoration = jsonObject.getString("decoration");
				    }
				    if(jsonObject.has("feature")){
					    taskdata.feature = jsonObject.getString("feature");
				    }
				    if(jsonObject.has("id")){
					    taskdata.id = jsonObject.getString("id");
				    }
				    if(jsonObject.has("memo")){
					    taskdata.memo = jsonObject.getString("memo");
				    }
				    if(jsonObject.has("workerNick")){
					    taskdata.workerNick = jsonObject.getString("workerNick");
				    }
				    if(jsonObject.has("workerId")){
					    taskdata.workerId = jsonObject.getLong("workerId");
				    }
				    if(jsonObject.has("paidFee")){
					    taskdata.paidFee = jsonObject.getLong("paidFee");
				    }
				    if(jsonObject.has("serveFee")){
					    taskdata.serveFee = jsonObject.getLong("serveFee");
				    }
				    if(jsonObject.has("name")){
					    taskdata.name = jsonObject.getString("name");
				    }
				    // tmWorkerPrice fills totalFee as a long here and tmWorkerPrice as an int
				    // further down.
				    if(jsonObject.has("tmWorkerPrice")){
					    taskdata.totalFee = jsonObject.getLong("tmWorkerPrice");
				    }
				    if(jsonObject.has("userId")){
					    taskdata.userId = jsonObject.getLong("userId");
				    }
				    if(jsonObject.has("skillId")){
					    taskdata.skillId = jsonObject.getString("skillId");
				    }
				    if(jsonObject.has("latitude")){
					    taskdata.latitude = jsonObject.getDouble("latitude");
				    }
				    if(jsonObject.has("longitude")){
					    taskdata.longitude = jsonObject.getDouble("longitude");
				    }
				    if(jsonObject.has("rate")){
					    taskdata.rate = jsonObject.getInt("rate");
				    }
				    if(jsonObject.has("status")){
					    taskdata.status = jsonObject.getInt("status");
				    }
				    if(jsonObject.has("version")){
					    taskdata.version = jsonObject.getInt("version");
				    }
				    if(jsonObject.has("picUrls")){
					    taskdata.picUrls = jsonObject.getString("picUrls");
				    }
				    // The list value goes into listString as getString returns it, without further
				    // parsing.
				    if(jsonObject.has("list")){
					    taskdata.listString = jsonObject.getString("list");
				    }
				    if(jsonObject.has("distance")){
					    taskdata.distance = jsonObject.getDouble("distance");
				    }
				    if(jsonObject.has("serveFeePrepareId")){
					    taskdata.serveFeePrepareId = jsonObject.getString("serveFeePrepareId");
				    }
				    if(jsonObject.has("workFeePrepareId")){
					    taskdata.workFeePrepareId = jsonObject.getString("workFeePrepareId");
				    }
				    if(jsonObject.has("isModifyPrice")){
					    taskdata.isModifyPrice = jsonObject.getInt("isModifyPrice");
				    }
				    if(jsonObject.has("workerCount")){
					    taskdata.workerCount = jsonObject.getInt("workerCount");
				    }
				    if(jsonObject.has("isWorkerComment")){
					    taskdata.isWorkerComment = jsonObject.getInt("isWorkerComment");
				    }
				    if(jsonObject.has("taskExplain")){
					    taskdata.taskExplain = jsonObject.getInt("taskExplain");
				    }
				
				    if(jsonObject.has("refuseCenter")){
			    		taskdata.refuseCenter = jsonObject.getString("refuseCenter");
			    	}
			    	if(jsonObject.has("workerPrice")){
					    taskdata.workerPrice = jsonObject.getInt("workerPrice");
				    }
				    if(jsonObject.has("isCorrectly")){
					    taskdata.isCorrectly = jsonObject.getInt("isCorrectly");
				    }
				    if(jsonObject.has("isTask")){
					    taskdata.isTask = jsonObject.getInt("isTask");
				    }
				    if(jsonObject.has("workerCenter")){
				    	taskdata.workerCenter = jsonObject.getString("workerCenter");
				    }
				    if(jsonObject.has("workerImgs")){
				    	taskdata.workerImgs = jsonObject.getString("workerImgs");
				    }
				    if(jsonObject.has("userCenter")){
				    	taskdata.userCenter = jsonObject.getString("userCenter");
				    }
				    if(jsonObject.has("userImgs")){
				    	taskdata.userImgs = jsonObject.getString("userImgs");
				    }
				    if(jsonObject.has("bail")){
					    taskdata.bail = jsonObject.getString("bail");
				    }
				    if(jsonObject.has("tmWorkerPrice")){
					    taskdata.tmWorkerPrice = jsonObject.getInt("tmWorkerPrice");
				    }
				    if(jsonObject.has("frozen")){
					    taskdata.frozen = jsonObject.getInt("frozen");
				    }
				    if(jsonObject.has("number")){
					    taskdata.number = jsonObject.getInt("number");
				    } 
				    if(jsonObject.has("priceRemark")){
					    taskdata.priceRemark = jsonObject.getString("priceRemark");
				    }
				    if(jsonObject.has("price")){
					    taskdata.price = jsonObject.getInt("price");
				    } 
				    if(jsonObject.has("measureProjectCount")){
				    	taskdata.measureProjectCount = jsonObject.getInt("measureProjectCount");
				    }
				    if(jsonObject.has("measureType")){
				    	taskdata.measureType = jsonObject.getInt("measureType");
				    }
				    
					// Created on first use, so the list stays null until some response carries a
					// task.
					if (null == taskEntityList) {
						taskEntityList = new ArrayList();
					}
					// Tasks are appended in array order into a list cleared above, so index i of
					// the list matches element i of datas.
					taskEntityList.add(taskdata);
				}
			}
		}
		// The response is returned even when datas is absent or empty; its page fields hold
		// whichever of the three keys were present.
		return resp;

	}

	/**
	 * Delegates to deserialize and turns any exception into a logged error and a null return.
	 * A failure empties the shared list, so no partly refilled page is left in it.
	 */
	public TaskQueryByLbsResp serialize(JSONObject object)throws JSONException {
		try {
			return deserialize(object);
		} catch (Exception e) {
			AppLogger.e(TAG, "RecordAddNewResp deserialize failed: " + e);
			if (null != taskEntityList) {
				taskEntityList.clear();
			}
			return null;
		}
	}
}
