/*
 * Parses a page of measure records. The page counters go into the returned instance, while each
 * element of the "datas" array becomes a MeasureRecordEntity appended to the static
 * recordEntityList. Because that list is static, every instance and every call share it. Each
 * non-empty parse clears and refills it, so a caller must read it before the next parse. The
 * per-record mapping, including the string timestamps, matches MeasureRecordDetailByIdResp.
 * serialize wraps deserialize, logs any failure and returns null.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.MeasureRecordEntity;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeasureRecordListResp {

    public static final String TAG = MeasureRecordListResp.class.getSimpleName();


    /**
     * The page counters stay 0 when their keys are missing from the response.
     */
    public int pageNo;
    public int pageSize;
    public int totalPage;
    public int totalCount;

    /**
     * This is a raw List owned by the class, not by the returned instance. It stays null until the
     * first record is added, so readers must handle both null and empty.
     */
    public static List recordEntityList;

    public static MeasureRecordListResp deserialize(JSONObject json) throws JSONException {
        // This return happens before the clear below, so a null or empty response leaves the
        // previous call's records in the static list.
        if (json == null || json == JSONObject.NULL || json.length() <= 0) {
            return null;
        }

        MeasureRecordListResp listResp=new MeasureRecordListResp();

        if (json.has("pageNo")) {
            listResp.pageNo = json.getInt("pageNo");
        }
        if (json.has("pageSize")) {
            listResp.pageSize = json.getInt("pageSize");
        }
        if (json.has("totalPage")) {
            listResp.totalPage = json.getInt("totalPage");
        }
        if (json.has("totalCount")) {
            listResp.totalCount = json.getInt("totalCount");
        }

        // Clearing first keeps an earlier page's records out of this one. If one call parses 3
        // records and the next parses 2, the list ends with 2. A response with no "datas", or an
        // empty array, leaves the list empty, or null if it was never created.
        if(recordEntityList!=null&&recordEntityList.size()>0){
            recordEntityList.clear();
        }

        if (json.has("datas")) {
            JSONArray jsonArray=json.getJSONArray("datas");
            if(jsonArray!=null&&jsonArray.length()>0){

                JSONObject jsonObject;
                MeasureRecordEntity measureRecordEntity;
                // getJSONObject throws JSONException if an element is not an object. Records added
                // before the failing element stay in the static list even though no response is
                // returned.
                for(int i=0;i<jsonArray.length();i++){
                    jsonObject=jsonArray.getJSONObject(i);
                    measureRecordEntity=new MeasureRecordEntity();

                    // This uses the same timestamp rule as the detail response: an empty string
                    // gives 0, otherwise Long.valueOf, so a non-numeric string aborts the loop
                    // with NumberFormatException.
                    if (jsonObject.has("gmtCreated")) {
                        String gmtString= jsonObject.getString("gmtCreated");
                        if(StringUtils.isEmpty(gmtString)){
                            measureRecordEntity.gmtCreated=0l;
                        }else{
                            measureRecordEntity.gmtCreated=Long.valueOf(gmtString);
                        }
                    }
                    if (jsonObject.has("gmtModified")) {
                        String gmtString= jsonObject.getString("gmtModified");
                        if(StringUtils.isEmpty(gmtString)){
                            measureRecordEntity.gmtModified=0l;
                        }else {
                            measureRecordEntity.gmtModified=Long.valueOf(gmtString);
                        }
                    }
                    if (jsonObject.has("bayWindowType")) {
                        measureRecordEntity.bayWindowType = jsonObject.getString("bayWindowType");
                    }
                    if (jsonObject.has("boxWidth")) {
                        measureRecordEntity.boxWidth = jsonObject.getInt("boxWidth");
                    }
                    if (jsonObject.has("curtainBox")) {
                        measureRecordEntity.curtainBox = jsonObject.getInt("curtainBox");
                    }
                    if (jsonObject.has("groundHeight")) {
                        measureRecordEntity.groundHeight = jsonObject.getInt("groundHeight");
                    }
                    if (jsonObject.has("imgs")) {
                        measureRecordEntity.imgs = jsonObject.getString("imgs");
                    }
                    if (jsonObject.has("installationType")) {
                        measureRecordEntity.installationType = jsonObject.getString("installationType");
                    }
                    if (jsonObject.has("measureImg")) {
                        measureRecordEntity.measureImg = jsonObject.getString("measureImg");
                    }
                    if (jsonObject.has("plasterLine")) {
                        measureRecordEntity.plasterLine = jsonObject.getInt("plasterLine");
                    }
                    if (jsonObject.has("productId")) {
                        measureRecordEntity.productId = jsonObject.getInt("productId");
                    }
                    if (jsonObject.has("productIdRemark")) {
                        measureRecordEntity.productIdRemark = jsonObject.getString("productIdRemark");
                    }
                    if (jsonObject.has("remark")) {
                        measureRecordEntity.remark = jsonObject.getString("remark");
                    }
                    if (jsonObject.has("spaceName")) {
                        measureRecordEntity.spaceName = jsonObject.getString("spaceName");
                    }
                    if (jsonObject.has("status")) {
                        measureRecordEntity.status = jsonObject.getInt("status");
                    }
                    if (jsonObject.has("surfaceType")) {
                        measureRecordEntity.surfaceType = jsonObject.getInt("surfaceType");
                    }
                    if (jsonObject.has("surfaceTypeRemark")) {
                        measureRecordEntity.surfaceTypeRemark = jsonObject.getString("surfaceTypeRemark");
                    }
                    if (jsonObject.has("taskId")) {
                        measureRecordEntity.taskId = jsonObject.getString("taskId");
                    }
                    if (jsonObject.has("windowType")) {
                        measureRecordEntity.windowType = jsonObject.getString("windowType");
                    }
                    if (jsonObject.has("id")) {
                        measureRecordEntity.id = jsonObject.getLong("id");
                    }

                    // The list is created lazily inside the loop, so it is only allocated once
                    // there is at least one record to add.
                    if(recordEntityList==null){
                        recordEntityList=new ArrayList();
                    }

                    recordEntityList.add(measureRecordEntity);
                }
            }
        }

        return listResp;
    }

    /**
     * Calls deserialize, logs any exception under this class's TAG and returns null, so
     * partial-parse failures show up only in the log.
     */
    public MeasureRecordListResp serialize(JSONObject json) throws JSONException {
        try {
            return MeasureRecordListResp.deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "MeasureRecordListResp deserialize failed.");
            return null;
        }
    }

}
