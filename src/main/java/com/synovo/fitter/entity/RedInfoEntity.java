/*
 * Serializable holder of an id, status, price, feature text and creation time.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class RedInfoEntity implements Serializable{

	public int id;
	
	public int status;
	
	public int price;
	
	public String feature;
	
	public long gmtCreated;
}
