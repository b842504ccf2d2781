package com.umeng.socialize.bean;

/** Stands in for the old Umeng social SDK's share targets: WeChat chat and WeChat moments. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
