package com.umeng.socialize.weixin.media;

/** Stands in for the old Umeng social SDK's content shared to WeChat moments. */
public class CircleShareContent extends BaseShareContent {
}
