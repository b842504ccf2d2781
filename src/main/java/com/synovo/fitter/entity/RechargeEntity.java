/*
 * Serializable holder of one recharge order: pay type and statuses, order, paid order and prepare
 * ids, item details, total fee, phone and expiry time.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class RechargeEntity implements Serializable {

    public long id;
    public int payType;
    public int status;
    public String feature;
    public long gmtCreate;
    public long gmtModify;
    public String deviceInfo;
    public String orderId;
    public String paidOrderId;
    public String prepareId;

    public int payStatus;

    public String itemName;
    public String itemDesc;
    public int totalFee;
    public long itemId;


    public String phone;

    public long expireTime;

}
