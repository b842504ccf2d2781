/*
 * Collects name-value pairs in insertion order and joins them as key=value separated by &.
 */
package com.synovo.fitter.utils;

import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParamBuilder {

    private final Map<String, String> params = new LinkedHashMap<>();

    private final StringBuilder builder = new StringBuilder();
    private boolean hasParam = false;

    public HttpParamBuilder add(String name, String value) {
        if (name != null && value != null) {
            // Pairs with a null name or value are dropped; a repeated name replaces the value but
            // keeps its first position.
            params.put(name, value);
        }
        return this;
    }

    public String build() {
        // Below Android N nothing is appended, so the result is an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            params.forEach((key, value) -> {
                if (hasParam) {
                    builder.append("&");
                }

                this.builder.append(key).append("=").append(value);
                this.hasParam = true;
            });
        }

        return builder.toString();
    }
}
