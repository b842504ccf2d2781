package com.synovo.fitter.entity;

import java.io.Serializable;

/**
 * One exchange of points for a mall good, with its delivery.
 */
public class ShopMallExchangeLog implements Serializable {
    public int id;
    public int workerId;
    public int goodsId;
    public String goodsName;
    public int goodsIntegral;
    public String exchangeName;
    public String exchangePhone;
    public String exchangeAddress;
    public String logisticsName;
    public String logisticsNum;
    public String remark;
    public long gmtCreated;
    public long gmtModified;
}
