package com.synovo.fitter.entity;

import java.io.Serializable;

/**
 * Plain data holder with public fields and no behavior.
 */
public class MeasureProductEntity implements Serializable {
	public int id;

	public String name;
	
	public int status;
	
	public int type;
	
	public int productType;

	public long gmtCreated;
	
	public long gmtModified;
}
