/*
 * Parses a page of RedPackageExtractRecordEntity items. The returned instance gets "totalCount"
 * and "totalPage", and each "datas" element becomes an entity appended to the static
 * redExtractRecordList. That list is shared across instances and cleared at the start of each
 * non-empty parse. serialize logs any failure and returns null.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.RedPackageExtractRecordEntity;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedPackageExtractRecordResp {

    public static final String TAG = RedPackageExtractRecordResp.class.getSimpleName();


    /**
     * deserialize fills only totalCount and totalPage. pageNo, pageSize, count, workerImage and
     * myCount keep their defaults of 0 or null unless other code sets them.
     */
    public  int pageNo;
    public  int pageSize;
    public  int totalPage;
    public  int totalCount;
    public  int count;
    public  String workerImage;
    public  int myCount;
    /**
     * The list belongs to the class and stays null until the first record is added, so readers
     * must handle null as well as empty.
     */
    public static List redExtractRecordList;


    public static RedPackageExtractRecordResp deserialize(JSONObject json) throws JSONException {
        if (json == null || json == JSONObject.NULL || json.length() <= 0) {
            // This return comes before the clear below, so null or empty input leaves the previous
            // call's records in the static list.
            return null;
        }

        RedPackageExtractRecordResp redPackageExtractRecordResp=new RedPackageExtractRecordResp();

        if (json.has("totalCount")) {
            redPackageExtractRecordResp.totalCount = json.getInt("totalCount");
        }
        if (json.has("totalPage")) {
            redPackageExtractRecordResp.totalPage = json.getInt("totalPage");
        }
        // Clearing here means a first page of 10 records followed by a page of 3 leaves exactly 3.
        // A response with no "datas" leaves the list empty.
        if(redExtractRecordList!=null&&redExtractRecordList.size()>0){
            redExtractRecordList.clear();
        }
        if (json.has("datas")) {
            JSONArray jsonArray= json.getJSONArray("datas");
            if(jsonArray!=null&&jsonArray.length()>0){

                JSONObject jsonObject;
                RedPackageExtractRecordEntity recordEntity;
                for(int i=0;i<jsonArray.length();i++){
                    jsonObject=jsonArray.getJSONObject(i);
                    recordEntity=new RedPackageExtractRecordEntity();
                    if (jsonObject.has("feature")) {
                        recordEntity.feature = jsonObject.getString("feature");
                    }
                    if (jsonObject.has("status")) {
                        recordEntity.status = jsonObject.getInt("status");
                    }
                    // The timestamps arrive as strings. An empty value gives 0 and "1500" gives
                    // 1500L. A non-numeric value throws NumberFormatException, which only
                    // serialize catches, and it leaves earlier records of this call in the list.
                    if (jsonObject.has("gmtCreated")) {
                        String gmtString= jsonObject.getString("gmtCreated");
                        if(StringUtils.isEmpty(gmtString)){
                            recordEntity.gmtCreated=0l;
                        }else{
                            recordEntity.gmtCreated=Long.valueOf(gmtString);
                        }
                    }
                    if (jsonObject.has("gmtModified")) {
                        String gmtString= jsonObject.getString("gmtModified");
                        if(StringUtils.isEmpty(gmtString)){
                            recordEntity.gmtModified=0l;
                        }else{
                            recordEntity.gmtModified=Long.valueOf(gmtString);
                        }
                    }
                    if (jsonObject.has("price")) {
                        // price and id are read with getInt, which throws JSONException when a
                        // value cannot be read as an int.
                        recordEntity.price = jsonObject.getInt("price");
                    }
                    if (jsonObject.has("id")) {
                        recordEntity.id = jsonObject.getInt("id");
                    }

                    if(redExtractRecordList==null){
                        redExtractRecordList=new ArrayList();
                    }
                    redExtractRecordList.add(recordEntity);
                }

            }
        }

        return redPackageExtractRecordResp;

    }
    /**
     * Calls deserialize, logs any exception under this class's TAG and returns null, which hides
     * parse failures from the caller apart from the log.
     */
    public RedPackageExtractRecordResp serialize(JSONObject json) throws JSONException {
        try {
            return RedPackageExtractRecordResp.deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
            return null;
        }
    }


}
