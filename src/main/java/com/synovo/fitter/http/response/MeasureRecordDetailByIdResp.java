/*
 * Parses one measure-record JSON object into a MeasureRecordDetailByIdResp that holds a newly
 * filled MeasureRecordEntity. The static deserialize reads each known key only when it is present,
 * so missing keys leave the entity's defaults in place. Type errors come out as exceptions. The
 * instance serialize calls deserialize, logs any exception and returns null instead. Neither
 * method keeps any state between calls.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.MeasureRecordEntity;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MeasureRecordDetailByIdResp {

    public static final String TAG = MeasureRecordDetailByIdResp.class.getSimpleName();

    /**
     * deserialize always assigns a new entity here, even when no known key is present, so every
     * non-null response carries a non-null entity.
     */
    public MeasureRecordEntity recordEntity;

    /**
     * A null reference, JSONObject.NULL or an object with no keys gives null rather than an empty
     * response, so callers must null-check the result before reading recordEntity.
     */
    public static MeasureRecordDetailByIdResp deserialize(JSONObject json) throws JSONException {
        if (json == null || json == JSONObject.NULL || json.length() <= 0) {
            return null;
        }
        MeasureRecordDetailByIdResp measureRecordDetailByIdResp=new MeasureRecordDetailByIdResp();
        measureRecordDetailByIdResp.recordEntity=new MeasureRecordEntity();

        // The timestamps arrive as strings. An empty string becomes 0, and anything else is parsed
        // as a decimal long, so "1500" gives 1500L. A value like "abc" throws
        // NumberFormatException, which is not a JSONException and escapes this method unless the
        // caller goes through serialize.
        if (json.has("gmtCreated")) {
            String gmtString= json.getString("gmtCreated");
            if(StringUtils.isEmpty(gmtString)){
                measureRecordDetailByIdResp.recordEntity.gmtCreated=0l;
            }else{
                measureRecordDetailByIdResp.recordEntity.gmtCreated=Long.valueOf(gmtString);
            }
        }
        if (json.has("gmtModified")) {
            String gmtString= json.getString("gmtModified");
            if(StringUtils.isEmpty(gmtString)){
                measureRecordDetailByIdResp.recordEntity.gmtModified=0l;
            }else{
                measureRecordDetailByIdResp.recordEntity.gmtModified=Long.valueOf(gmtString);
            }
        }
        if (json.has("bayWindowType")) {
            measureRecordDetailByIdResp.recordEntity.bayWindowType = json.getString("bayWindowType");
        }
        // The numeric fields are read with getInt, which throws JSONException when the value
        // cannot be read as an int. In that case the whole parse is abandoned.
        if (json.has("boxWidth")) {
            measureRecordDetailByIdResp.recordEntity.boxWidth = json.getInt("boxWidth");
        }
        if (json.has("curtainBox")) {
            measureRecordDetailByIdResp.recordEntity.curtainBox = json.getInt("curtainBox");
        }
        if (json.has("groundHeight")) {
            measureRecordDetailByIdResp.recordEntity.groundHeight = json.getInt("groundHeight");
        }
        if (json.has("imgs")) {
            measureRecordDetailByIdResp.recordEntity.imgs = json.getString("imgs");
        }
        if (json.has("installationType")) {
            measureRecordDetailByIdResp.recordEntity.installationType = json.getString("installationType");
        }
        if (json.has("measureImg")) {
            measureRecordDetailByIdResp.recordEntity.measureImg = json.getString("measureImg");
        }
        if (json.has("plasterLine")) {
            measureRecordDetailByIdResp.recordEntity.plasterLine = json.getInt("plasterLine");
        }
        if (json.has("productId")) {
            measureRecordDetailByIdResp.recordEntity.productId = json.getInt("productId");
        }
        if (json.has("productIdRemark")) {
            measureRecordDetailByIdResp.recordEntity.productIdRemark = json.getString("productIdRemark");
        }
        if (json.has("remark")) {
            measureRecordDetailByIdResp.recordEntity.remark = json.getString("remark");
        }
        if (json.has("spaceName")) {
            measureRecordDetailByIdResp.recordEntity.spaceName = json.getString("spaceName");
        }
        if (json.has("status")) {
            measureRecordDetailByIdResp.recordEntity.status = json.getInt("status");
        }
        if (json.has("surfaceType")) {
            measureRecordDetailByIdResp.recordEntity.surfaceType = json.getInt("surfaceType");
        }
        if (json.has("surfaceTypeRemark")) {
            measureRecordDetailByIdResp.recordEntity.surfaceTypeRemark = json.getString("surfaceTypeRemark");
        }
        if (json.has("taskId")) {
            measureRecordDetailByIdResp.recordEntity.taskId = json.getString("taskId");
        }
        if (json.has("windowType")) {
            measureRecordDetailByIdResp.recordEntity.windowType = json.getString("windowType");
        }
        if (json.has("id")) {
            // id is read as a long, unlike the int fields above, so ids beyond the int range are
            // kept intact.
            measureRecordDetailByIdResp.recordEntity.id = json.getLong("id");
        }

        return measureRecordDetailByIdResp;

    }

        /**
         * Delegates to deserialize and turns any exception, including the NumberFormatException
         * from timestamp parsing, into a logged error and a null result. A caller therefore cannot
         * tell a parse failure from empty input.
         */
        public MeasureRecordDetailByIdResp serialize(JSONObject json) throws JSONException {
        try {
            return MeasureRecordDetailByIdResp.deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
            return null;
        }
    }


}
