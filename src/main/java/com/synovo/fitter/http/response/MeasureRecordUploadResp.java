/*
 * Wraps a single measure record. deserialize returns null for null, JSONObject.NULL or empty
 * input, and otherwise passes the whole object to MeasureRecordEntity.deserialize. serialize calls
 * deserialize, logs any exception and returns null.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.MeasureRecordEntity;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class MeasureRecordUploadResp {

    public static final String TAG = MeasureRecordUploadResp.class.getSimpleName();

    public MeasureRecordEntity measureRecordEntity;

    public static MeasureRecordUploadResp deserialize(JSONObject json) throws JSONException {
        if (json == null || json == JSONObject.NULL || json.length() <= 0) {
            return null;
        }

        MeasureRecordUploadResp measureRecordUploadResp=new MeasureRecordUploadResp();
        // The entity is read from the top-level object itself, not from a nested key.
        measureRecordUploadResp.measureRecordEntity=MeasureRecordEntity.deserialize(json);

        return measureRecordUploadResp;
    }

    public MeasureRecordUploadResp serialize(JSONObject json) throws JSONException {
        try {
            return MeasureRecordUploadResp.deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
            return null;
        }
    }
}
