package com.umeng.message;

/** Stands in for Umeng push's registration callback. */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String description);
}
