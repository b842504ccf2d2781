/*
 * Holds a server reply about the newest app version: besides code and message it has a success
 * flag, and context carries the version number, name, download address, notes and two update
 * flags.
 */
package com.synovo.publicmodel.bean;

/**
 * The newest app version and how to update to it.
 */
public class UpdateModel {
    private boolean success;
    private String code;
    private String message;
    private UpdateBean context;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UpdateBean getContext() {
        return context;
    }

    public static class UpdateBean {
        /**
         * Kept as an int so it compares numerically; when the reply omits it, it reads 0, which is
         * lower than any positive version.
         */
        private int versionCode;
        private String versionName;
        private String updateUrl;
        private String remark;
        /**
         * Both flags default to false when the reply omits them.
         */
        private boolean forcedUpdate;
        private boolean oppoUpdate;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isForcedUpdate() {
            return forcedUpdate;
        }

        public boolean isOppoUpdate() {
            return oppoUpdate;
        }
    }
}
