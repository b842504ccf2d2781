/*
 * Plain holder of membership amount, months, balance and expiry data; unlike its neighbours it is
 * not Serializable.
 */
package com.synovo.fitter.entity;

public class MemberMsgEntity {

	public long id;
	public int amount;
	public int months;
	public int version;
	public long startTime;
	public long expireTime;
	public long gmtCreate;
	public long gmtModify;
	public boolean expire;
	public int balance;
	
	public long userId;
}
