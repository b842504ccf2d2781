package com.synovo.publicmodel.bean;

import java.io.Serializable;

/**
 * Generic server answer: success flag, code, message and a context of the type the caller's
 * TypeToken names (a bean, a list, a String, a number). Serializable, as the order detail keeps
 * its last answer on disk; the context must then be Serializable too.
 */
public class CommentBean<T> implements Serializable {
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
