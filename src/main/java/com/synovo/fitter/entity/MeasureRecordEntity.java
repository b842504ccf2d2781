/*
 * Parses one measurement record from an org.json object into public fields for product, window,
 * box, surface and image details, plus timestamps. Only parsing is provided. Each present key is
 * copied with the strict getters, so one key of the wrong type aborts the whole parse.
 */
package com.synovo.fitter.entity;

import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.util.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MeasureRecordEntity implements Serializable {
    private static final String TAG = MeasureRecordEntity.class.getSimpleName();

    public String productIdRemark;

    public String remark;

    public int status;
    public int productId;
    public String windowType;

    public String bayWindowType;

    public int boxWidth;
    public int groundHeight;

    public int curtainBox;

    public String spaceName;

    public String imgs;

    public String installationType;

    public String measureImg;
    public long id;
    public int surfaceType;

    public String surfaceTypeRemark;
    public int plasterLine;

    public long gmtCreated;

    public long gmtModified;

    public String taskId;

    public static MeasureRecordEntity deserialize(JSONObject jsonObject) throws JSONException {
        // The incoming object is logged under TAG before any check, even when it is null.
        AppLogger.d(TAG, "json = " + jsonObject);

        MeasureRecordEntity resp = null;
        // Null, JSONObject.NULL or an empty object returns null; otherwise each absent key leaves
        // the Java default.
        if (jsonObject != null && jsonObject != JSONObject.NULL && jsonObject.length() > 0) {
            resp = new MeasureRecordEntity();

            if (jsonObject.has("productIdRemark")) resp.productIdRemark = jsonObject.getString("productIdRemark");
            if (jsonObject.has("remark")) resp.remark = jsonObject.getString("remark");

            if (jsonObject.has("spaceName")) resp.spaceName = jsonObject.getString("spaceName");

            if (jsonObject.has("surfaceTypeRemark")) resp.surfaceTypeRemark = jsonObject.getString("surfaceTypeRemark");
            if (jsonObject.has("taskId")) resp.taskId = jsonObject.getString("taskId");
            if (jsonObject.has("windowType")) resp.windowType = jsonObject.getString("windowType");

            // getInt also accepts a numeric string such as "12", but a non-numeric value throws
            // JSONException and no partial record is returned.
            if (jsonObject.has("status")) resp.status = jsonObject.getInt("status");
            if (jsonObject.has("surfaceType")) resp.surfaceType = jsonObject.getInt("surfaceType");
            if (jsonObject.has("plasterLine")) resp.plasterLine = jsonObject.getInt("plasterLine");
            if (jsonObject.has("productId")) resp.productId = jsonObject.getInt("productId");

            if (jsonObject.has("imgs")) resp.imgs = jsonObject.getString("imgs");
            if (jsonObject.has("installationType"))
                resp.installationType = jsonObject.getString("installationType");
            if (jsonObject.has("measureImg")) resp.measureImg = jsonObject.getString("measureImg");
            // id is read with getLong, so ids beyond the int range keep their full value, unlike
            // productId and the other int fields.
            if (jsonObject.has("id")) {
                resp.id = jsonObject.getLong("id");

            }

            if (jsonObject.has("groundHeight")) resp.groundHeight = jsonObject.getInt("groundHeight");
            if (jsonObject.has("status")) resp.status = jsonObject.getInt("status");

            if (jsonObject.has("boxWidth")) resp.boxWidth = jsonObject.getInt("boxWidth");

            if (jsonObject.has("bayWindowType")) resp.bayWindowType = jsonObject.getString("bayWindowType");
            if (jsonObject.has("curtainBox")) resp.curtainBox = jsonObject.getInt("curtainBox");


            // Timestamps are read as text: an empty string gives 0 and "42" gives 42.
            if (jsonObject.has("gmtCreated")) {
                String gmtCreated = jsonObject.getString("gmtCreated");
                if (StringUtils.isEmpty(gmtCreated))
                    resp.gmtCreated = 0;
                else
                    resp.gmtCreated = Long.valueOf(gmtCreated);

            }

            if (jsonObject.has("gmtModified")) {
                String gmtModified = jsonObject.getString("gmtModified");
                if (StringUtils.isEmpty(gmtModified))
                    resp.gmtModified = 0;
                else
                    resp.gmtModified = Long.valueOf(gmtModified);
            }
        }

        return resp;
    }


}
