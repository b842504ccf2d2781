/*
 * Serializable record with an id, worker id, price, status, feature text and two timestamps.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class RedPackageExtractRecordEntity implements Serializable{
	
	public int id;
	
	public int workerId;

	public int price;

	public int status;

	public String feature;

	public long gmtCreated;

	public long gmtModified;


}
