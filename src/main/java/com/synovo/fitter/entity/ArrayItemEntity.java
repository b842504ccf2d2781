/*
 * Holds a title and a numeric type and converts them to and from org.json objects.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ArrayItemEntity implements Serializable {

    public String title;

    public int type;

    /**
     * Returns null for a null or empty string; any other text goes to JSONObject, which throws
     * JSONException if it is not a JSON object.
     */
    public static ArrayItemEntity deserialize(String jsonString) throws JSONException {
        return (jsonString == null || jsonString.isEmpty()) ? null : deserialize(new JSONObject(jsonString));
    }

    public static ArrayItemEntity deserialize(JSONObject jsonObject) throws JSONException {

        ArrayItemEntity resp = null;

        if (jsonObject != null && jsonObject != JSONObject.NULL && jsonObject.length() > 0) {

            resp = new ArrayItemEntity();

            if (!jsonObject.isNull("title"))
                resp.title = jsonObject.optString("title", null);


            if (!jsonObject.isNull("type"))
                resp.type = jsonObject.optInt("type", 0);
        }

        return resp;
    }

    public JSONObject serialize() throws JSONException {

        JSONObject jsonObject = new JSONObject();

        if (this.title != null)
            jsonObject.put("title", this.title);

        // Only positive types are written, so a type of 0 or -1 is left out and reads back as 0.
        if (this.type > 0)
            jsonObject.put("type", this.type);

        return jsonObject;
    }
}
