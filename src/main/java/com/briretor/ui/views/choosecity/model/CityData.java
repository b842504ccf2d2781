package com.briretor.ui.views.choosecity.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One region of the region tree (the country, a province, a city or a district) with the regions
 * under it. The tree comes from the server as nested objects {"name": ..., "children": [...]};
 * rawData keeps the JSON it was read from, so the tree can be cached as text.
 */
public class CityData {

    public final String rawData;

    private final String name;
    private final List<CityData> children = new ArrayList<CityData>();

    public CityData(JSONObject json) {
        rawData = json.toString();
        name = json.optString("name");
        JSONArray array = json.optJSONArray("children");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject child = array.optJSONObject(i);
                if (child != null) {
                    children.add(new CityData(child));
                }
            }
        }
    }

    public String getName() {
        return name;
    }

    public List<CityData> getChildren() {
        return children;
    }
}
