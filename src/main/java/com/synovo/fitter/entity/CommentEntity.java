/*
 * Serializable holder of a comment: long user and worker ids, a String orderId, text, status,
 * progress, average stars, image URLs and author details.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class CommentEntity implements Serializable {

	public long id;
	
	public long userId;
	
	public long workerId;
	
	public String orderId;
	
	public String description;
	
	public int status;
	
	public int progress;
	
	public int starAvg;
	
	public String feature;
	
	public long gmtCreated;
	
	public long gmtModified;
	
	public String commentUrls;

	public String userImage;

	public String userNicke;
	
}
