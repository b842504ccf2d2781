/*
 * Serializable holder of one goods listing: logo, name, remark, money and integral prices
 * including the old integral, stock, counts, days and timestamps.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class ShopMallEntity implements Serializable {

	public int id;
	public String goodsLogo;

	public int status;
	
	public int goodsMoney;

	public String feature;
	
	public long gmtCreated;
	
	public long gmtModified;
	
	public int goodsIntegral;
	
	public String goodsName;
	
	public int goodsStock;
	
	public String goodsRemark;
	
	public int goodsOldIntegral;
	
	public int goodsUpNum;
	
	public int goodsDays;

}
