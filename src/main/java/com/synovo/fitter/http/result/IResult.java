/*
 * Contract for a result object that fills its own fields by parsing a JSON string.
 */
package com.synovo.fitter.http.result;

public interface IResult {
    void parseJson(String data);
}
