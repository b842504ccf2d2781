/*
 * Contract for a result object that fills its own fields from a raw HTTP response string.
 */
package com.synovo.fitter.http.result;

public interface IHttpResult {
    void analysisJsonData(String httpResponseString);
}
