/*
 * Wraps the reply listing a worker's other contacts, each with an id, a name and a phone.
 */
package com.synovo.fitter.bean;

import java.util.List;

/**
 * The worker's other contact person.
 */
public class OtherPeopleModel {
    private String code;
    private String message;
    private List<OtherPeopleBean> context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<OtherPeopleBean> getContext() {
        return context;
    }

    public static class OtherPeopleBean {
        /**
         * This is a boxed Long, so it can be null when the reply has no id. Unboxing it into a
         * long would then throw NullPointerException.
         */
        private Long id;
        private String name;
        private String phone;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
