package com.landaria.echatsdk.logs.net;

/**
 * The outcome of a log request: the parsed body, or the error that stopped it.
 */
public class Result<T> {
    private boolean successful;
    private T result;
    private String errorMsg;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
