package com.landaria.echatsdk.sdk.pro;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.landaria.echatsdk.core.utils.MapDeserializerDoubleFix;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Reads the JSON map columns of the messages table (data, h5Extra, nativeExtra).
 */
public final class ExtrasJsonParser {

    private static final Type MAP_TYPE = new TypeToken<Map<String, Object>>() {
    }.getType();
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(MAP_TYPE, new MapDeserializerDoubleFix())
            .create();

    private ExtrasJsonParser() {
    }

    /**
     * NULL or text that is no JSON object gives null.
     */
    public static Map<String, Object> parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, MAP_TYPE);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
