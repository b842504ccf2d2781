package com.umeng.socialize.controller;

/** Stands in for the old Umeng social SDK's service factory. */
public class UMServiceFactory {
    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
