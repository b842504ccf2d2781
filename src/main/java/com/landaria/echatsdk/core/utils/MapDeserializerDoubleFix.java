package com.landaria.echatsdk.core.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a JSON object into a Map&lt;String, Object&gt; keeping whole numbers as Long (Gson alone
 * would make every number a Double).
 */
public class MapDeserializerDoubleFix implements JsonDeserializer<Map<String, Object>> {

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return (Map<String, Object>) read(json);
    }

    private Object read(JsonElement json) {
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                list.add(read(element));
            }
            return list;
        } else if (json.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            JsonObject object = json.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                map.put(entry.getKey(), read(entry.getValue()));
            }
            return map;
        } else if (json.isJsonPrimitive()) {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            } else if (primitive.isString()) {
                return primitive.getAsString();
            }
            double number = primitive.getAsDouble();
            if (Math.ceil(number) == number && !Double.isInfinite(number)) {
                return primitive.getAsLong();
            }
            return number;
        }
        return null;
    }
}
