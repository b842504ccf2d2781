/*
 * Gson serializer for Double values that writes a value with no fractional part as a long JSON
 * number and any other value as the Double itself.
 */
package com.landaria.echatsdk.core.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes a whole Double as an integer ("5", not "5.0").
 */
public class GsonNumberFix implements JsonSerializer<Double> {
    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        // The double is compared with its truncated long, so 5.0 equals 5 and is written as 5,
        // while 5.5 does not and stays 5.5; NaN never equals anything and stays a Double.
        if (src == src.longValue()) {
            return new JsonPrimitive(src.longValue());
        }
        return new JsonPrimitive(src);
    }
}
