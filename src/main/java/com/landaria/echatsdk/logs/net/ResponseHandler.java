package com.landaria.echatsdk.logs.net;

/**
 * Turns a response body into a result.
 */
public interface ResponseHandler<T> {
    Result<T> parse(String body);
}
