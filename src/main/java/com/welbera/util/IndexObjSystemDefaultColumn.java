/*
 * Lists the fixed column names for index-object records as constants, as a new array from
 * getColumns and as one comma-separated string from getColumnsString. The two lists hold the same
 * 17 names in the same order.
 */
package com.welbera.util;

public class IndexObjSystemDefaultColumn {
	public static final String CONTENT_ID = "CONTENT_ID";
	public static final String UPLOAD_TIME = "UPLOAD_TIME";
	public static final String UPLOAD_USER = "UPLOAD_USER";
	public static final String CHECK_USER = "CHECK_USER";
	public static final String CHECK_FLAG = "CHECK_FLAG";
	public static final String CHECK_TIME = "CHECK_TIME";
	public static final String SERVER_ID = "SERVER_ID";
	public static final String GROUP_ID = "GROUP_ID";
	public static final String VERSION = "VERSION";
	public static final String CONTENT_STATUS = "CONTENT_STATUS";
	public static final String ANNO_PATH = "ANNO_PATH";
	public static final String RECEIVE_TIME = "RECEIVE_TIME";
	public static final String IS_ACTIVE = "IS_ACTIVE";
	public static final String BASE_VERSION = "BASE_VERSION";
	public static final String MIGRATION_STATUS = "MIGRATION_STATUS";
	public static final String CLEARFAIL_NUM = "CLEARFAIL_NUM";
	
	/**
	 * Builds a new array on each call, so changing it does not affect other callers. NEAR_PATH has
	 * no constant and appears only as a literal, here and in getColumnsString.
	 */
	public static final String [] getColumns(){
		String [] strs = {
			CONTENT_ID,
			UPLOAD_TIME,
			UPLOAD_USER,
			CHECK_USER,
			CHECK_FLAG,
			CHECK_TIME,
			SERVER_ID,
			GROUP_ID,
			VERSION,
			CONTENT_STATUS,
			ANNO_PATH,
			RECEIVE_TIME,
			IS_ACTIVE,
			MIGRATION_STATUS,
			BASE_VERSION,
			"NEAR_PATH",
			CLEARFAIL_NUM,
		};
		return strs;
	}
	
	/**
	 * Nothing ties this text to getColumns, so a column added to one must be added to the other at
	 * the same position.
	 */
	public static final String getColumnsString(){
		return "CONTENT_ID, UPLOAD_TIME, UPLOAD_USER, CHECK_USER,CHECK_FLAG, CHECK_TIME, SERVER_ID, GROUP_ID, VERSION,CONTENT_STATUS, ANNO_PATH, RECEIVE_TIME, IS_ACTIVE,MIGRATION_STATUS, BASE_VERSION,NEAR_PATH, CLEARFAIL_NUM,";
	}
}
