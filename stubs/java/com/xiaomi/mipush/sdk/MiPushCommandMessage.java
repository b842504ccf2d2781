package com.xiaomi.mipush.sdk;

import java.util.List;

/** Stands in for a Xiaomi push command result: command, arguments, result code (0 = done). */
public class MiPushCommandMessage {
    private String command;
    private List<String> commandArguments;
    private long resultCode;

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }
}
