/*
 * Parses a corps profile. Scalar keys fill the returned instance, and each element of "datas"
 * becomes a MyGroupEntity with worker fields, appended to the static myGroupEntityList. That list
 * belongs to the class rather than the instance, so each non-empty parse clears and refills it and
 * readers see only the latest call's members. serialize wraps deserialize and returns null on any
 * exception, without logging.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.MyGroupEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGroupResp {

    public String corpsAddr;
    public String corpsLogo;
    public String corpsGrade;
    /**
     * taskCount and corpsGrade are strings read with getString. distance, id and userId are ints,
     * and gmtCreated is a long read directly with getLong, unlike the string timestamps in the
     * measure-record responses.
     */
    public String taskCount;

    public String corpsName;
    public String corpsSkills;
    public String corpsSkillsNames;

    public int distance;
    public long gmtCreated;
    public int id;
    public int userId;

    /**
     * This list stays null until the first member is added. A missing or empty "datas" leaves it
     * empty if it already existed, or null if not.
     */
    public static List myGroupEntityList;

    public static MyGroupResp deserialize(JSONObject json) throws JSONException {
        if (json == null || json == JSONObject.NULL || json.length() <= 0) {
            // This return comes before the clear below, so null or empty input keeps the previous
            // call's members in the static list.
            return null;
        }

        MyGroupResp myGroupResp=new MyGroupResp();
        if (json.has("corpsAddr")) {
            myGroupResp.corpsAddr = json.getString("corpsAddr");
        }
        if (json.has("corpsLogo")) {
            myGroupResp.corpsLogo = json.getString("corpsLogo");
        }
        if (json.has("corpsGrade")) {
            myGroupResp.corpsGrade = json.getString("corpsGrade");
        }
        if (json.has("taskCount")) {
            myGroupResp.taskCount = json.getString("taskCount");
        }
        if (json.has("corpsName")) {
            myGroupResp.corpsName = json.getString("corpsName");
        }
        if (json.has("corpsSkills")) {
            myGroupResp.corpsSkills = json.getString("corpsSkills");
        }
        if (json.has("corpsSkillsNames")) {
            myGroupResp.corpsSkillsNames = json.getString("corpsSkillsNames");
        }
        if (json.has("distance")) {
            myGroupResp.distance = json.getInt("distance");
        }
        if (json.has("gmtCreated")) {
            myGroupResp.gmtCreated = json.getLong("gmtCreated");
        }
        if (json.has("id")) {
            myGroupResp.id = json.getInt("id");
        }
        if (json.has("userId")) {
            myGroupResp.userId = json.getInt("userId");
        }

        // Clearing before the loop stops members from an earlier response mixing with this one. A
        // first call with 4 members followed by one with 1 leaves exactly 1.
        if(myGroupEntityList!=null&&myGroupEntityList.size()>0){
            myGroupEntityList.clear();
        }
        if (json.has("datas")) {
            JSONArray jsonArray=json.getJSONArray("datas");
            if(jsonArray!=null&&jsonArray.length()>0){
                JSONObject jsonObject;
                MyGroupEntity myGroupEntity;
                for(int i=0;i<jsonArray.length();i++){
                    // getJSONObject throws JSONException for a non-object element. Members added
                    // before that element remain in the shared list.
                    jsonObject=jsonArray.getJSONObject(i);
                    myGroupEntity=new MyGroupEntity();
                    if (jsonObject.has("corpsType")) {
                        myGroupEntity.corpsType = jsonObject.getInt("corpsType");
                    }
                    if (jsonObject.has("workerId")) {
                        myGroupEntity.workerId = jsonObject.getInt("workerId");
                    }
                    if (jsonObject.has("workerName")) {
                        myGroupEntity.workerName = jsonObject.getString("workerName");
                    }
                    if (jsonObject.has("workerPhone")) {
                        myGroupEntity.workerPhone = jsonObject.getString("workerPhone");
                    }
                    // The list is created lazily so that it is allocated only when at least one
                    // member is parsed.
                    if(myGroupEntityList==null){
                        myGroupEntityList=new ArrayList();
                    }
                    myGroupEntityList.add(myGroupEntity);
                }
            }
        }

        return myGroupResp;
    }
    /**
     * Any exception, JSON or otherwise, becomes null with nothing logged, so a failure looks the
     * same as empty input to the caller.
     */
    public MyGroupResp serialize(JSONObject json) throws JSONException {

        try {
            return MyGroupResp.deserialize(json);
        } catch (Exception e) {
            return null;
        }

    }
}
