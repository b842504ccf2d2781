/*
 * Response holder for calls whose result is a single text; success, code and message describe the
 * outcome.
 */
package com.synovo.publicmodel.bean;

/**
 * Server answer whose payload is a single text in content.
 */
public class CodeMsgModel {
    private boolean success;
    private String code;
    private String message;
    private String content;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        // success is left out, so the printed form shows only code, message and content.
        return "{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
