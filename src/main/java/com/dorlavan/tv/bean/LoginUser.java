package com.dorlavan.tv.bean;

/**
 * The current login, kept as the single row of its table; meId (the first field) is the id column.
 */
public class LoginUser {

	/**
	 * The id column; the table holds a single row for the current login.
	 */
	public String meId;
	public String loginName;
	public String userName;

}
