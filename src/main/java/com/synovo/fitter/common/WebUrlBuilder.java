package com.synovo.fitter.common;

/**
 * Address of a server H5 page about one task, opened by the signed-in worker.
 */
public class WebUrlBuilder {

    /** host + path with the task id and the worker's token as parameters "id" and "_tk". */
    public static String build(String host, String path, String taskId, String token) {
        String base = host.endsWith("/") && path.startsWith("/") ? host + path.substring(1) : host + path;
        return base + "?id=" + taskId + "&_tk=" + token;
    }
}
