package com.synovo.fitter.bean;

import java.util.List;

/**
 * Server settings asked for by key (fees, hotline, switches): a list of key/value pairs in context.
 */
public class ConfigModel {
    private boolean success;
    private String code;
    private String message;
    private List<ConfigBean> context;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ConfigBean> getContext() {
        return context;
    }

    /**
     * A setting (configKey, configValue). Some values are JSON arrays of this bean again: the space
     * tags offered on the measure screens (template shown, content added to the remark).
     */
    public static class ConfigBean {
        private String configKey;
        private String configValue;
        private String template;
        private String content;
        private boolean select;

        public String getConfigKey() {
            return configKey;
        }

        public String getConfigValue() {
            return configValue;
        }

        public String getTemplate() {
            return template;
        }

        public String getContent() {
            return content;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
