/*
 * Serializable holder of a pushed message with its action data, order info, read flag and
 * counters; its timestamps and taskId are Strings.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class DataFromPush implements Serializable{

	private static final long serialVersionUID = 6295598276631332569L;
	public String title;

	public String content;
	
	public long id;

	public int messageType;

	public int actionType;

	public String actionData;

	public int orderType;

	public String taskId;

	public String gmtCreated;

	public String gmtModified;

	public boolean read;

	public int messageCount;


	public int orderCount;


	public long userId;
}
