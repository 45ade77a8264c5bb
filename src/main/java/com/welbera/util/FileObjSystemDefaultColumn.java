/*
 * Names the system columns of a stored file record as string constants whose values equal their
 * names. It offers 24 of them as an array and as one comma-joined string, both in one fixed order.
 */
package com.welbera.util;

public class FileObjSystemDefaultColumn {
	public final static String CONTENT_ID="CONTENT_ID";			//文档序列号 
	public final static String UPLOAD_TIME="UPLOAD_TIME";		//上传时间
	public final static String UPLOAD_USER="UPLOAD_USER";		//上传用户
	public final static String CHECK_USER="CHECK_USER";			//审核用户
	public final static String CHECK_FLAG="CHECK_FLAG";			//审核标志
	public final static String CHECK_TIME="CHECK_TIME";			//审核时间
	public final static String SERVER_ID="SERVER_ID";			//服务器ID
	public final static String GROUP_ID="GROUP_ID";				//分组ID
	public final static String VERSION="VERSION";				//文档版本
	/**
	 * 文档编号
	 */
	public final static String FILE_NO="FILE_NO";
	public final static String FILE_FORMAT="FILE_FORMAT";		//文档格式
	public final static String FILE_PATH="FILE_PATH";			//文档路径
	public final static String OPTION_TYPE="OPTION_TYPE";		//操作类型
	public final static String COVER_FILE_NO="COVER_FILE_NO";	// 被覆盖的文件编号
	public final static String ANNO_PATH="ANNO_PATH";			//批注文档路径
	public final static String RECEIVE_TIME="RECEIVE_TIME";		//接受时间
	public final static String FILE_SIZE="FILE_SIZE";			//文档大小
	public final static String IS_ACTIVE="IS_ACTIVE";			//是否逻辑删除
	public final static String VOLUME_ID="VOLUME_ID";			//卷ID
	public final static String CONTENT_STATUS="CONTENT_STATUS";	//文档状态
	public final static String MIGRATION_STATUS="MIGRATION_STATUS";	//迁移标志
	public final static String NEAR_PATH="NEAR_PATH";
	public final static String SAVE_NAME="SAVE_NAME";			//保存文件名
	/**
	 * Private and not final, so it is reachable only through the two methods below, where it is
	 * always the last column.
	 */
	private static String ENCODESIZE="ENCODESIZE";
	// 系统默认列名数组
	public final static String[] getColumns(){ 
		// Array order is not declaration order, because CONTENT_STATUS comes right after
		// FILE_FORMAT. Anything that maps values by position must follow this array. A new array
		// is built on every call.
		String[] strs={
				CONTENT_ID	,	
				UPLOAD_TIME	,
				UPLOAD_USER	,
				CHECK_USER	,      
				CHECK_FLAG	,  
				CHECK_TIME	,  
				SERVER_ID	,
				GROUP_ID	,
				VERSION,	
				FILE_NO	,
				FILE_FORMAT,	
				CONTENT_STATUS,	
				FILE_PATH	,
				OPTION_TYPE	,
				ANNO_PATH,
				RECEIVE_TIME,	
				FILE_SIZE,	
				IS_ACTIVE	,
				VOLUME_ID	,
				COVER_FILE_NO,
				MIGRATION_STATUS,
				SAVE_NAME,
				NEAR_PATH,
				ENCODESIZE
		};
		return strs;
		
	}
	// 系统默认列名拼接的字符串，末尾带逗号
	public final static String getColumnsString(){ 
		// Lists the same 24 names in getColumns order. Because of the final comma, a caller must
		// append at least one more column before the list is complete.
		return 	CONTENT_ID	+", " +
				UPLOAD_TIME	+ ", " +
				UPLOAD_USER	+ ", " +
				CHECK_USER	+ ", " +       
				CHECK_FLAG	+ ", " +  
				CHECK_TIME	+ "," +  
				SERVER_ID	+ ", " +
				GROUP_ID	+", " +
				VERSION		+ ", " +
				FILE_NO	+ ", " +
				FILE_FORMAT	+ ", " +
				CONTENT_STATUS	+ ", " +
				FILE_PATH	+ "," +
				OPTION_TYPE	+ ", " +
				ANNO_PATH + ", " +
				RECEIVE_TIME + ", " +
				FILE_SIZE	+", " +
				IS_ACTIVE	+  ", " +
				VOLUME_ID	+ ", " +
				COVER_FILE_NO+ "," +
				MIGRATION_STATUS+ "," +
				SAVE_NAME+ "," +
				NEAR_PATH+ "," +
				ENCODESIZE+",";
	}
	
}
