/*
 * Converts the "datas" array of a JSON object into SkillEntity records holding an id, industry id,
 * creation and modification times, description, feature and title. The records go into the
 * instance list mSkillList. deserialize returns null when "datas" is absent. Otherwise it returns
 * an instance whose list is null when no element was kept. serialize calls it and turns any
 * exception into a logged null, including the NullPointerException a null argument causes at
 * json.has.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.SkillEntity;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndustrySkillResp {

	public final static String TAG = IndustrySkillResp.class.getSimpleName();

	/**
	 * Belongs to each instance and is filled only by deserialize. It stays null when there is
	 * nothing to add.
	 */
	public List mSkillList = null;

	public IndustrySkillResp() {
	}

	public static IndustrySkillResp deserialize(JSONObject json) throws JSONException {
        IndustrySkillResp resp = null;

        // Only a present "datas" key creates the instance, so an object without it yields null
        // while an empty array yields an instance with a null list.
        if(json.has("datas")){
            resp = new IndustrySkillResp();
            JSONArray array = json.getJSONArray("datas");

            if(array != null && array.length()>0){
                for(int i=0;i<array.length();i++){
                    // A non-object element makes this cast throw ClassCastException, which only
                    // serialize catches. JSON null entries and empty objects are skipped.
                    Object item = array.get(i);
                    if(item == JSONObject.NULL){
                        continue;
                    }
                    JSONObject skillJson = (JSONObject) item;
                    if(skillJson == null|| skillJson == JSONObject.NULL || skillJson.length() <=0){
                        continue;
                    }
                    SkillEntity skillEntity = new SkillEntity();
                    if (skillJson.has("id")) {
                        // Absent numeric keys stay 0 and absent text keys stay null. For example,
                        // {"id":7,"industryId":2} gives id 7, industryId 2 and null text fields.
                        skillEntity.id = skillJson.getInt("id");
                    }
                    if (skillJson.has("industryId")) {
                        skillEntity.industryId = skillJson.getInt("industryId");
                    }

                    if (skillJson.has("gmtCreated")) {
                        // The time arrives as a string. An empty string, as judged by
                        // StringUtils.isEmpty, gives 0; otherwise Long.valueOf parses it, e.g.
                        // "1700" becomes 1700L. A non-numeric string throws NumberFormatException,
                        // which only serialize catches.
                        String gmtCreated = skillJson.getString("gmtCreated");
                        if (StringUtils.isEmpty(gmtCreated)) {
                            skillEntity.gmtCreated = 0l;
                        } else {
                            skillEntity.gmtCreated = Long.valueOf(gmtCreated);
                        }
                    }
                    if (skillJson.has("gmtModified")) {
                        // Follows the same conversion as gmtCreated.
                        String gmtModified = skillJson.getString("gmtModified");
                        if (StringUtils.isEmpty(gmtModified)) {
                            skillEntity.gmtModified = 0l;
                        } else {
                            skillEntity.gmtModified = Long.valueOf(gmtModified);
                        }
                    }

                    if(skillJson.has("description")){
                        skillEntity.description =  skillJson.getString("description");
                    }
                    if(skillJson.has("feature")){
                        skillEntity.feature =  skillJson.getString("feature");
                    }
                    if(skillJson.has("title")){
                        skillEntity.title =  skillJson.getString("title");
                    }

                    // The list is created on the first kept element, so a list that is not null is
                    // never empty.
                    if(resp.mSkillList == null){
                        resp.mSkillList = new ArrayList();
                    }
                    resp.mSkillList.add(skillEntity);
                }
            }
        }

		return resp;
	}


    /**
     * Calls the static deserialize and catches every Exception, logging it and returning null.
     */
    public IndustrySkillResp serialize(JSONObject json) throws JSONException {
        IndustrySkillResp resp = null;

        try {
            resp = deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
        }
        return resp;
    }

}
