package com.m.rabbit.bean;

/**
 * A shop user as the login, poll and register replies carry it; also a row of the login history
 * table, keyed by meId (the first field, which DbUtils takes as the id column).
 */
public class User {

	/**
	 * Must stay the first field, because the history table takes it as its id.
	 */
	public String meId;
	public String meName;
	public String userId;
	public String userName;
	public String loginName;

}
