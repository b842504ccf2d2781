/*
 * Turns one JSON task object from an HTTP response into a TaskQueryByIdResp whose TaskEntity holds
 * the decoded values. deserialize does all the work. It returns null for a null, JSON-null or
 * empty object. Otherwise it checks each known key in turn and copies its value into the matching
 * entity field, so a key that is absent leaves that field as a new TaskEntity has it. serialize
 * wraps deserialize and turns any Exception into a logged error and a null result, so callers that
 * use it only need to test for null.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.TaskEntity;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one decoded task; deserialize makes a fresh instance on each call, so nothing carries over
 * between responses.
 */
public class TaskQueryByIdResp {
	public static final String TAG = TaskQueryByIdResp.class.getSimpleName();
	/**
	 * Created with the response, so a non-null result from deserialize always has an entity, even
	 * when none of the known keys was present.
	 */
	public TaskEntity taskEntity = new TaskEntity();

	/**
	 * Throws JSONException when a present key holds a value that cannot be read as the requested
	 * type, and NumberFormatException when a date string is not a whole number. In both cases the
	 * half-filled response is dropped, because resp is returned only at the end.
	 */
	public static TaskQueryByIdResp deserialize(JSONObject object)throws JSONException {
		// The length check turns an empty object {} into null rather than an entity full of
		// defaults.
		if (null == object || object == JSONObject.NULL || object.length()<=0) {
			return null;
		}
		TaskQueryByIdResp resp = new TaskQueryByIdResp();
		// The six date keys arrive as text. When StringUtils.isEmpty reports it empty the field
		// becomes 0, otherwise Long.valueOf parses it, e.g. "1700" gives 1700L and "" gives 0L.
		if(object.has("actualEndDate")){
			String actualEndDate = object.getString("actualEndDate");
			if(StringUtils.isEmpty(actualEndDate)){
				resp.taskEntity.actualEndDate = 0L;
			}else{
				resp.taskEntity.actualEndDate = Long.valueOf(actualEndDate);
			}
		}
	    if(object.has("actualStartDate")){
	    	String actualStartDate = object.getString("actualStartDate");
	    	if(StringUtils.isEmpty(actualStartDate)){
	    		resp.taskEntity.actualStartDate = 0L;
			}else{
				resp.taskEntity.actualStartDate =Long.valueOf( actualStartDate);
			}
	    }
	    if(object.has("startDate")){
	    	String startDate = object.getString("startDate");
	    	if(StringUtils.isEmpty(startDate)){
	    		resp.taskEntity.startDate = 0L;
			}else{
				resp.taskEntity.startDate =Long.valueOf( startDate);
			}
	    }
	    if(object.has("endDate")){
	    	String endDate  = object.getString("endDate");
	    	if(StringUtils.isEmpty(endDate)){
	    		resp.taskEntity.endDate = 0L;
			}else{
				resp.taskEntity.endDate =Long.valueOf( endDate);
			}
	    }
	    if(object.has("gmtCreated")){
	    	String gmtCreated =  object.getString("gmtCreated");
	    	if(StringUtils.isEmpty(gmtCreated)){
	    		resp.taskEntity.gmtCreated = 0L;
			}else{
				resp.taskEntity.gmtCreated =Long.valueOf(gmtCreated);
			}
	    }
	    if(object.has("gmtModified")){
	    	String gmtModified =  object.getString("gmtModified");
	    	if(StringUtils.isEmpty(gmtModified)){
	    		resp.taskEntity.gmtModified = 0L;
			}else{
				resp.taskEntity.gmtModified =Long.valueOf( gmtModified);
			}
	    }
	    if(object.has("applicationStatus")){
	    	// From here on each present key is copied with the getter for its field's type; an
	    	// absent key is skipped and its field keeps the value a new TaskEntity gives it.
	    	resp.taskEntity.applicationStatus = object
	    			.getInt("applicationStatus");
	    }
	    if(object.has("address")){
		    resp.taskEntity.address = object.getString("address");
	    }
	    if(object.has("picUrls")){
	    	resp.taskEntity.picUrls = object.getString("picUrls");
	    }
	    if(object.has("area")){
	    	resp.taskEntity.area = object.getString("area");
	    }
	    if(object.has("city")){
	    	resp.taskEntity.city = object.getString("city");
	    }
	    if(object.has("province")){
	    	resp.taskEntity.province = object.getString("province");
	    }
	    if(object.has("decoration")){
	    	resp.taskEntity.decoration = object.getString("decoration");
	    }
	    if(object.has("feature")){
	    	resp.taskEntity.feature = object.getString("feature");
	    }
	    // The task id is read as a string, unlike workerId and userId below, which are read as
	    // longs.
	    if(object.has("id")){
	    	resp.taskEntity.id = object.getString("id");
	    }
	    if(object.has("memo")){
	    	resp.taskEntity.memo = object.getString("memo");
	    }
	    if(object.has("workerNick")){
	    	resp.taskEntity.workerNick = object.getString("workerNick");
	    }
	    if(object.has("workerId")){
	    	resp.taskEntity.workerId = object.getLong("workerId");
	    }
	    if(object.has("paidFee")){
	    	resp.taskEntity.paidFee = object.getLong("paidFee");
	    }
	    if(object.has("serveFee")){
	    	resp.taskEntity.serveFee = object.getLong("serveFee");
	    }
	    // The list value is taken with getString into listString and is not parsed further here.
	    if(object.has("list")){
	    	resp.taskEntity.listString = object.getString("list");
	    }
	    // tmWorkerPrice is read twice: here as a long into totalFee, and again further down as an
	    // int into tmWorkerPrice, so both fields come from the same key.
	    if(object.has("tmWorkerPrice")){
	    	resp.taskEntity.totalFee = object.getLong("tmWorkerPrice");
	    }
	    if(object.has("userId")){
	    	resp.taskEntity.userId = object.getLong("userId");
	    }
	    if(object.has("skillId")){
	    	resp.taskEntity.skillId = object.getString("skillId");
	    }
	    // Coordinates and distance are read as doubles.
	    if(object.has("latitude")){
	    	resp.taskEntity.latitude = object.getDouble("latitude");
	    }
	    if(object.has("longitude")){
	    	resp.taskEntity.longitude = object.getDouble("longitude");
	    }
	    if(object.has("rate")){
	    	resp.taskEntity.rate = object.getInt("rate");
	    }
	    if(object.has("status")){
	    	resp.taskEntity.status = object.getInt("status");
	    }
	    if(object.has("version")){
	    	resp.taskEntity.version = object.getInt("version");
	    }
	    if(object.has("serveFeePrepareId")){
	    	resp.taskEntity.serveFeePrepareId = object.getString("serveFeePrepareId");
	    }
	    if(object.has("workFeePrepareId")){
	    	resp.taskEntity.workFeePrepareId = object.getString("workFeePrepareId");
	    }
	    if(object.has("name")){
	    	resp.taskEntity.name = object.getString("name");
	    }
	    if(object.has("distance")){
	    	resp.taskEntity.distance = object.getDouble("distance");
	    }
	    if(object.has("isModifyPrice")){
	    	resp.taskEntity.isModifyPrice = object.getInt("isModifyPrice");
	    }
	    if(object.has("workerCount")){
	    	resp.taskEntity.workerCount = object.getInt("workerCount");
	    }
	    if(object.has("isWorkerComment")){
	    	resp.taskEntity.isWorkerComment = object.getInt("isWorkerComment");
	    }
	    
	    // support is the only boolean read; getBoolean throws if the value cannot be read as a
	    // boolean, which ends the whole parse.
	    if(object.has("support")){
	    	resp.taskEntity.support = object.getBoolean("support");
	    }
	    if(object.has("supportId")){
	    	resp.taskEntity.supportId = object.getInt("supportId");
	    }
	    if(object.has("taskExplain")){
	    	resp.taskEntity.taskExplain = object.getInt("taskExplain");
	    }
	    if(object.has("refuseCenter")){
	    	resp.taskEntity.refuseCenter = object.getString("refuseCenter");
	    }
	    if(object.has("workerPrice")){
	    	resp.taskEntity.workerPrice = object.getInt("workerPrice");
	    }
	    if(object.has("refuseContent")){
	    	resp.taskEntity.refuseContent = object.getString("refuseContent");
	    }
	    if(object.has("refuseImgs")){
	    	resp.taskEntity.refuseImgs = object.getString("refuseImgs");
	    }
	    if(object.has("userName")){
	    	resp.taskEntity.userName = object.getString("userName");
	    }
	    if(object.has("userPhone")){
	    	resp.taskEntity.userPhone = object.getString("userPhone");
	    }
	    if(object.has("costCenter")){
	    	resp.taskEntity.costCenter = object.getString("costCenter");
	    }
	    if(object.has("contactName")){
	    	resp.taskEntity.contactName = object.getString("contactName");
	    }
	    if(object.has("contactPhone")){
	    	resp.taskEntity.contactPhone = object.getString("contactPhone");
	    }
	    if(object.has("isCorrectly")){
	    	resp.taskEntity.isCorrectly = object.getInt("isCorrectly");
	    }
	    if(object.has("isTask")){
	    	resp.taskEntity.isTask = object.getInt("isTask");
	    }
	    if(object.has("workerCenter")){
	    	resp.taskEntity.workerCenter = object.getString("workerCenter");
	    }
	    
	    if(object.has("workerImgs")){
	    	resp.taskEntity.workerImgs = object.getString("workerImgs");
	    }
	    if(object.has("userCenter")){
	    	resp.taskEntity.userCenter = object.getString("userCenter");
	    }
	    if(object.has("userImgs")){
	    	resp.taskEntity.userImgs = object.getString("userImgs");
	    }
	    if(object.has("bail")){
	    	resp.taskEntity.bail = object.getString("bail");
	    }
	    // Second read of the key that already filled totalFee, now kept as an int.
	    if(object.has("tmWorkerPrice")){
	    	resp.taskEntity.tmWorkerPrice = object.getInt("tmWorkerPrice");
	    }
	    if(object.has("frozen")){
	    	resp.taskEntity.frozen = object.getInt("frozen");
	    }
	    if(object.has("number")){
	    	resp.taskEntity.number = object.getInt("number");
	    }
	    if(object.has("priceRemark")){
	    	resp.taskEntity.priceRemark = object.getString("priceRemark");
	    }
	    if(object.has("price")){
	    	resp.taskEntity.price = object.getInt("price");
	    }
	  
	    if(object.has("taskAddress")){
	    	resp.taskEntity.taskAddress = object.getString("taskAddress");
	    }
	    // The JSON keys taskContactName and taskContactPhone feed the fields taskContackName and
	    // taskContackPhone, so a search by one name will not find the other.
	    if(object.has("taskContactName")){
	    	resp.taskEntity.taskContackName = object.getString("taskContactName");
	    }
	    if(object.has("taskContactPhone")){
	    	resp.taskEntity.taskContackPhone = object.getString("taskContactPhone");
	    }
	    if(object.has("reservationCount")){
	    	resp.taskEntity.reservationCount = object.getInt("reservationCount");
	    }
	    if(object.has("reservationRemark")){
	    	resp.taskEntity.reservationRemark = object.getString("reservationRemark");
	    }
	    // orderedDate stays a string, unlike the six date keys at the top, which are converted to
	    // long.
	    if(object.has("orderedDate")){
	    	resp.taskEntity.orderedDate = object.getString("orderedDate");
	    }
	    if(object.has("companyNameShort")){
	    	resp.taskEntity.companyNameShort = object.getString("companyNameShort");
	    }
	    if(object.has("measureProjectCount")){
	    	resp.taskEntity.measureProjectCount = object.getInt("measureProjectCount");
	    }
	    if(object.has("measureType")){
	    	resp.taskEntity.measureType = object.getInt("measureType");
	    }
	    
		// Reached only when every present key was read without error; keys not checked above are
		// ignored.
		return resp;

	}

	/**
	 * Decodes by delegating to deserialize. Any Exception, the NumberFormatException from a date
	 * string included, is logged under TAG and becomes a null return, so nothing thrown by
	 * deserialize escapes despite the throws clause.
	 */
	public TaskQueryByIdResp serialize(JSONObject object)throws JSONException {
		try {
			return deserialize(object);
		} catch (Exception e) {
			AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
			return null;
		}
	}
}
