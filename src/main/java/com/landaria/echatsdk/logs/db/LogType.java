/*
 * Lists the three log kinds with the integer codes stored in the log_type column, and maps codes
 * back to kinds, falling back to LOG_DEFAULT for any unknown code.
 */
package com.landaria.echatsdk.logs.db;

public enum LogType {

    LOG_DEFAULT(1001),             // 默认日志
    LOG_ONLY_ONE(1002),            // 唯一日志
    LOG_CYCLE(1003);               // 周期日志

    private int type;

    LogType(int type){
        this.type = type;
    }

    public int getType(){
        return type;
    }

    /**
     * Searches the constants one by one; for example, 1003 gives LOG_CYCLE and 0 gives
     * LOG_DEFAULT.
     */
    public static LogType fromInt(int type) {
        for (LogType action : LogType.values()) {
            if (action.type == type) {
                return action;
            }
        }
        return LOG_DEFAULT;
    }

    /**
     * Gives the same mapping as fromInt with the codes written out, so a new constant must be
     * added here as well.
     */
    public static LogType getLogType(int type){
       switch (type){
           default:
               return LOG_DEFAULT;
           case 1002:
               return LOG_ONLY_ONE;
           case 1003:
               return LOG_CYCLE;
       }
    }
}
