package com.umeng.socialize.weixin.media;

/** Stands in for the old Umeng social SDK's content shared to a WeChat chat. */
public class WeiXinShareContent extends BaseShareContent {
}
