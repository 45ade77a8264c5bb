/*
 * Names the system default columns as constants, lists all 27 as a new array, and lists 25 of them
 * as the DefaultColumn enum. Compared with IndexObjSystemDefaultColumn, it adds file-level columns
 * such as FILE_PATH and FILE_SIZE and has no NEAR_PATH.
 */
package com.welbera.util;

/**
 * 系统默认列
 *
 */
public class SystemDefaultColumn {
	
	public static final String CONTENT_ID = "CONTENT_ID";
	
	public static final String UPLOAD_TIME = "UPLOAD_TIME";
	
	public static final String UPLOAD_USER = "UPLOAD_USER";
	
	public static final String CHECK_USER = "CHECK_USER";
	
	public static final String CHECK_FLAG = "CHECK_FLAG";
	
	public static final String CHECK_TIME = "CHECK_TIME";
	
	public static final String SERVER_ID = "SERVER_ID";
	
	public static final String GROUP_ID = "GROUP_ID";
	
	public static final String VERSION = "VERSION";
	
	public static final String FILE_NO = "FILE_NO";
	
	public static final String FILE_FORMAT = "FILE_FORMAT";
	
	public static final String FILE_PATH = "FILE_PATH";
	
	public static final String OPTION_TYPE = "OPTION_TYPE";
	
	public static final String COVER_FILE_NO = "COVER_FILE_NO";
	
	public static final String ANNO_PATH = "ANNO_PATH";
	
	public static final String RECEIVE_TIME = "RECEIVE_TIME";
	
	public static final String FILE_SIZE = "FILE_SIZE";
	
	public static final String IS_ACTIVE = "IS_ACTIVE";
	
	public static final String VOLUME_ID = "VOLUME_ID";
	
	public static final String CONTENT_STATUS = "CONTENT_STATUS";
	
	public static final String MIGRATION_STATUS = "MIGRATION_STATUS";
	
	public static final String CLEARFAIL_NUM = "CLEARFAIL_NUM";
	
	public static final String BASE_VERSION ="BASE_VERSION";
	
	/** 文件路径，绝对路径，用于文件提取 (用于加密文件保存原名)*/
	public static final String SAVE_NAME = "SAVE_NAME";
	
	/** 加密文件大小*/
	public static final String ENCODESIZE = "ENCODESIZE";
	
	public static final String ISAUTO = "ISAUTO"; //是否自动归档 boolean
	
	public static final String FORMREC = "FORMREC"; //表单识别
	
	/**
	 * 系统默认列
	 */
	public static final String [] getSystemDefaultColumns(){
		// A new array is built on each call, and callers get this order rather than the
		// declaration order above; for example, CONTENT_STATUS comes before FILE_PATH, and
		// COVER_FILE_NO comes after VOLUME_ID.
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
			FILE_NO,
			FILE_FORMAT,
			CONTENT_STATUS,
			FILE_PATH,
			OPTION_TYPE,
			ANNO_PATH,
			RECEIVE_TIME,
			FILE_SIZE,
			IS_ACTIVE,
			VOLUME_ID,
			COVER_FILE_NO,
			MIGRATION_STATUS,
			CLEARFAIL_NUM,
			BASE_VERSION,
			SAVE_NAME,
			ENCODESIZE,
			ISAUTO,
			FORMREC,
		};
		return strs;
	}
	
	/**
	 * Follows the array order for its 25 constants, so ordinal() equals the array index of the
	 * same name. ISAUTO and FORMREC are absent, so valueOf on them throws
	 * IllegalArgumentException.
	 */
	public enum DefaultColumn {
		CONTENT_ID,
		UPLOAD_TIME,
		UPLOAD_USER,
		CHECK_USER,
		CHECK_FLAG,
		CHECK_TIME,
		SERVER_ID,
		GROUP_ID,
		VERSION,
		FILE_NO,
		FILE_FORMAT,
		CONTENT_STATUS,
		FILE_PATH,
		OPTION_TYPE,
		ANNO_PATH,
		RECEIVE_TIME,
		FILE_SIZE,
		IS_ACTIVE,
		VOLUME_ID,
		COVER_FILE_NO,
		MIGRATION_STATUS,
		CLEARFAIL_NUM,
		BASE_VERSION,
		SAVE_NAME,
		ENCODESIZE,
	}
	
}
