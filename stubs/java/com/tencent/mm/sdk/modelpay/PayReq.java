package com.tencent.mm.sdk.modelpay;

/** Stands in for the old WeChat SDK's pay request. */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
