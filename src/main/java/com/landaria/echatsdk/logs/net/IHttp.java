package com.landaria.echatsdk.logs.net;

import java.util.HashMap;
import java.util.Map;

/**
 * The log module's HTTP calls. They block: call them off the main thread.
 */
public interface IHttp {

    /**
     * GET with the params appended to the query (params may be null).
     */
    <T> Result<T> get(String url, Map<String, String> params, ResponseHandler<T> handler);

    /**
     * POST as multipart: File values are sent as files, the others as text fields.
     */
    <T> Result<T> post(String url, HashMap<String, Object> params, ResponseHandler<T> handler);
}
