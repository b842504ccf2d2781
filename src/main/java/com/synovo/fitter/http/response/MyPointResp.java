/*
 * Parses a points response. "myCount" goes to the instance, and each "datas" element becomes a
 * MyPointEntity with centent, creation time and integral, appended to the static
 * myPointEntityList. That list is cleared at the start of every non-empty parse, so it holds only
 * the latest call's entries. serialize returns null on any exception, without logging.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.MyPointEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPointResp {
    public int myCount;
    public static List myPointEntityList;

    public static MyPointResp deserialize(JSONObject json) throws JSONException {
        if (json == null || json == JSONObject.NULL || json.length() <= 0) {
            // This returns before the clear, so empty input leaves the previous entries in the
            // static list.
            return null;
        }

        MyPointResp myPointResp=new MyPointResp();
        if (json.has("myCount")) {
            myPointResp.myCount = json.getInt("myCount");
        }

        // If one call parses 5 entries and the next response has an empty "datas", the list ends
        // empty while the instance is still returned with its myCount.
        if(myPointEntityList!=null&&myPointEntityList.size()>0){
            myPointEntityList.clear();
        }
        if (json.has("datas")) {
            JSONArray jarray=json.getJSONArray("datas");
            if(jarray!=null&&jarray.length()>0){
                JSONObject jsonObject;
                MyPointEntity myPointEntity;
                for(int i=0;i<jarray.length();i++){
                    jsonObject=jarray.getJSONObject(i);
                    myPointEntity=new MyPointEntity();
                    if (jsonObject.has("centent")) {
                        myPointEntity.centent = jsonObject.getString("centent");
                    }
                    if (jsonObject.has("gmtCreated")) {
                        // gmtCreated is read directly with getLong, which throws JSONException
                        // when the value cannot be read as a long.
                        myPointEntity.gmtCreated = jsonObject.getLong("gmtCreated");
                    }
                    if (jsonObject.has("integral")) {
                        myPointEntity.integral = jsonObject.getInt("integral");
                    }
                    if(myPointEntityList==null){
                        myPointEntityList=new ArrayList();
                    }
                    myPointEntityList.add(myPointEntity);
                }
            }
        }

        return myPointResp;
    }
    public MyPointResp serialize(JSONObject json) throws JSONException {

        try {
            return MyPointResp.deserialize(json);
        } catch (Exception e) {
            return null;
        }

    }

}
