/*
 * Serializable holder of one worker's id, name, phone and corps type.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class MyGroupEntity implements Serializable {

	public int workerId;
	
	 public String workerName;
	 
	 public String workerPhone;
	 
	 public int corpsType;

}
