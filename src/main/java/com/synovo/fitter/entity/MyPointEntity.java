/*
 * Serializable holder of one points entry: text, integral amount and creation time.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class MyPointEntity implements Serializable{
	
	public String centent;

	public int integral;
	
	public long gmtCreated;
}
