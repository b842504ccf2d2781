/*
 * Holds a server reply to a code sign-in; context carries the issued token string and the phone of
 * the account it belongs to.
 */
package com.synovo.publicmodel.bean;

/**
 * Sign-in by a one-time code: the new token and the account's phone.
 */
public class TokenModel {
    private String code;
    private String message;
    private TokenBean context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public TokenBean getContext() {
        return context;
    }

    public static class TokenBean {
        /**
         * Read-only here; nothing in the class stores or refreshes the token.
         */
        private String tokenValue;
        private String phone;

        public String getTokenValue() {
            return tokenValue;
        }

        public String getPhone() {
            return phone;
        }
    }
}
