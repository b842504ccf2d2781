/*
 * Holds a titled distance value and converts it to and from org.json objects, with the same null
 * and default rules as ArrayItemEntity.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DistanceEntity implements Serializable {

    public String title;

    public int distance;

    public static DistanceEntity deserialize(String jsonString) throws JSONException {
        return (jsonString == null || jsonString.isEmpty()) ? null : deserialize(new JSONObject(jsonString));
    }

    public static DistanceEntity deserialize(JSONObject jsonObject) throws JSONException {

        DistanceEntity resp = null;

        // A null reference, JSONObject.NULL or an object with no keys yields null; missing or null
        // keys leave title null and distance 0.
        if (jsonObject != null && jsonObject != JSONObject.NULL && jsonObject.length() > 0) {

            resp = new DistanceEntity();

            if (!jsonObject.isNull("title"))
                resp.title = jsonObject.optString("title", null);


            if (!jsonObject.isNull("distance"))
                resp.distance = jsonObject.optInt("distance", 0);
        }

        return resp;
    }

    public JSONObject serialize() throws JSONException {

        JSONObject jsonObject = new JSONObject();

        if (this.title != null)
            jsonObject.put("title", this.title);

        // A distance of 0 or below is left out, so it deserializes back as 0.
        if (this.distance > 0)
            jsonObject.put("distance", this.distance);

        return jsonObject;
    }

}
