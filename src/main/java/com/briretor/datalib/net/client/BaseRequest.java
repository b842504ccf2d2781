package com.briretor.datalib.net.client;

import org.json.JSONObject;

/**
 * One server call: the method (path) it is sent to, the parameters it carries, and, once
 * ApiContext has filled it from the reply, the return code, message and parsed result.
 *
 * @param <T> the type getResult makes of the reply's content
 */
public abstract class BaseRequest<T> {

    /** Parameters sent with the call; subclasses put them in their constructors. */
    protected JSONObject params = new JSONObject();

    /** Rows per page of the list requests that send no page size of their own. */
    protected int pageSize = 10;

    private final String methodName;

    /** -1 until a reply has been read; 0 means success. */
    private int returnCode = -1;
    private String returnMessage;
    private T response;

    public BaseRequest(String methodName) {
        this.methodName = methodName;
    }

    /**
     * Makes the result of the reply's content; null content gives what the subclass makes of null.
     */
    protected abstract T getResult(JSONObject result);

    public String getMethodName() {
        return methodName;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public T getResponse() {
        return response;
    }

    void fill(int code, String message, JSONObject content) {
        returnCode = code;
        returnMessage = message;
        response = getResult(content);
    }
}
