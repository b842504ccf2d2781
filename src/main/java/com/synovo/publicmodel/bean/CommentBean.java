package com.synovo.publicmodel.bean;

/**
 * Generic server answer: success flag, code, message and a context of the type the caller's
 * TypeToken names (a bean, a list, a String, a number).
 */
public class CommentBean<T> {
    private boolean success;
    private String code;
    private String message;
    private T context;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getContext() {
        return context;
    }
}
