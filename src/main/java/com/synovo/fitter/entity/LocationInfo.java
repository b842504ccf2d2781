/*
 * Holds a latitude and longitude pair and converts it to and from org.json objects.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationInfo implements Serializable {
    private static final long serialVersionUID = 4301256246949459111L;

    public double latitude;

    public double longitude;

    public static LocationInfo deserialize(String jsonString) throws JSONException {

        return (jsonString == null || jsonString.isEmpty()) ? null : deserialize(new JSONObject(jsonString));
    }

    public static LocationInfo deserialize(JSONObject jsonObject) throws JSONException {

        LocationInfo resp = null;

        if (jsonObject != null && jsonObject != JSONObject.NULL && jsonObject.length() > 0) {

            resp = new LocationInfo();

            // optDouble without a fallback gives NaN when the key is missing or not numeric, so a
            // partial object leaves NaN rather than 0.
            resp.latitude = jsonObject.optDouble("latitude");

            resp.longitude = jsonObject.optDouble("longitude");

        }

        return resp;
    }

    public JSONObject serialize() throws JSONException {

        JSONObject jsonObject = new JSONObject();

        // JSONObject.put rejects NaN and infinite doubles with JSONException, so a NaN coordinate
        // from deserialize makes serialize throw.
        jsonObject.put("latitude", this.latitude);

        jsonObject.put("longitude", this.longitude);

        return jsonObject;
    }


}
