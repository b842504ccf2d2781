package com.briretor.ui.views.choosecity.model;

import org.json.JSONObject;

/**
 * The whole region tree as the server returns it: its root, whose children are the provinces.
 */
public class CityListData extends CityData {

    public CityListData(JSONObject json) {
        super(json);
    }

    /** Null for a missing or empty reply. */
    public static CityListData deserialize(JSONObject json) {
        if (json == null || json == JSONObject.NULL || json.length() == 0) {
            return null;
        }
        return new CityListData(json);
    }
}
