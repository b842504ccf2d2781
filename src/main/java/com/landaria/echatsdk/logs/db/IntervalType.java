/*
 * Maps upload-interval modes to the integer codes 0 to 3 and converts codes back to modes.
 */
package com.landaria.echatsdk.logs.db;

public enum IntervalType {
    NONE(0), //没有设置是默认
    DAY(1), //按天上传日志
    HOUR(2), //按小时上传日志
    CUSTOM(3); //自定义的上传时间间隔

    private int type;

    IntervalType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Unknown codes fall back to NONE, so 5 gives NONE.
     */
    public static IntervalType fromInt(int value) {
        for (IntervalType type : values()) {
            if (type.type == value)
                return type;
        }
        return NONE;
    }

    /**
     * Unlike fromInt, codes 0, 1 and any unknown value all give DAY, so this method never returns
     * NONE.
     */
    public static IntervalType getIntervalType(int value) {
        switch (value) {
            case 2:
                return HOUR;
            case 3:
                return CUSTOM;
            default:
                return DAY;
        }
    }
}
