/*
 * Serializable holder of a payment package: price and market price, item type and name,
 * description, image, amount, months and two timestamps.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class PayPackageEntity implements Serializable {

	public long id;
	
	public int price;
	
	public int status;
	
	public String image;
	
	public String feature;
	
	public long gmtCreate;
	
	public long gmtModify;
	
	public int itemType;
	
	public String itemName;
	
	public int marketPrice;
	public String description;

	public int amount;
	public int months;
	
}
