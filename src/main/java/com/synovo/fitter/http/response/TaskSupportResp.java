/*
 * Decodes task support records from the datas array of a response into UpdateTaskSupportEntity
 * objects, held in the instance list mTaskSupportEntityList. serialize wraps deserialize, logging
 * any Exception and returning null.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.UpdateTaskSupportEntity;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 任务支持信息查询结果
 */
public class TaskSupportResp {
	
	public static final String TAG = TaskSupportResp.class.getSimpleName();
	/**
	 * Stays null unless at least one entry is decoded, so an empty datas array gives a response
	 * with a null list.
	 */
	public List mTaskSupportEntityList = null;
	
	/**
	 * Returns null when there is no datas key; object must not be null, since has is called on it
	 * first.
	 */
	public static TaskSupportResp deserialize(JSONObject object)throws JSONException {
		TaskSupportResp resp=null;
		if (object.has("datas")) {
			resp = new TaskSupportResp();
			JSONArray datas = object.getJSONArray("datas");
			if (null != datas && datas.length()>0) {
				for (int i = 0; i < datas.length(); i++) {
					// JSON-null entries and empty objects are skipped, e.g. [null, {}, {"id":5}]
					// yields one entity.
					if (datas.isNull(i)) {
						continue;
					}
					// The cast throws ClassCastException for a non-object entry, which serialize
					// turns into null.
					JSONObject object2 = (JSONObject) datas.get(i);
					if (null == object2|| object2 == JSONObject.NULL
							|| object2.length() <= 0) {
						continue;
					}
					UpdateTaskSupportEntity cell = new UpdateTaskSupportEntity();
					if (object2.has("id")) {
						cell.id = object2.getLong("id");
					}
					// Empty date text becomes 0; other text is parsed with Long.valueOf.
					if(object2.has("gmtCreated")){
				    	String gmtCreated = object2.getString("gmtCreated");
				    	if(StringUtils.isEmpty(gmtCreated)){
				    		cell.gmtCreated = 0L;
						}else{
							cell.gmtCreated = Long.valueOf(gmtCreated);
						}
				    }
				    if(object2.has("gmtModified")){
				    	String gmtModified = object2.getString("gmtModified");
				    	if(StringUtils.isEmpty(gmtModified)){
				    		cell.gmtModified = 0L;
						}else{
							cell.gmtModified = Long.valueOf(gmtModified);
						}
				    } 
				    
					if (object2.has("status")) {
						cell.status = object2.getInt("status");
					}
					if (object2.has("supportContext")) {
						cell.supportContext = object2.getString("supportContext");
					}
					if (object2.has("supportImgs")) {
						cell.supportImgs = object2.getString("supportImgs");
					}
					if (object2.has("supportType")) {
						cell.supportType = object2.getInt("supportType");
					}
					if (object2.has("taskId")) {
						cell.taskId = object2.getInt("taskId");
					}
					if (object2.has("userId")) {
						cell.userId = object2.getInt("userId");
					}
					if (object2.has("workerId")) {
						cell.workerId = object2.getLong("workerId");
					}
					 
					if(null==resp.mTaskSupportEntityList){
						resp.mTaskSupportEntityList=new ArrayList();
					}
					resp.mTaskSupportEntityList.add(cell);
				}
			}
		}
		return resp;
	}

	public TaskSupportResp serialize(JSONObject object)throws JSONException {
		try {
			return deserialize(object);
		} catch (Exception e) {
			AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
			return null;
		}
	}

}
