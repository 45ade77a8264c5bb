/*
 * Names the thirteen annotation columns as string constants whose values equal their own names. It
 * offers them both as an array and as one comma-separated string, in the same order.
 */
package com.welbera.util;

public class AnnoSystemColumn {
	public final static String CONTENT_ID="CONTENT_ID";			//文档序列号
	/**
	 * 文档编号
	 */
	public final static String FILE_NO="FILE_NO";
	public final static String VERSION="VERSION";				//文档版本
	
	public final static String ANNOTATION_ID="ANNOTATION_ID";  //标注ID
	public final static String ANNOTATION_TIME="ANNOTATION_TIME";  //标注新增、修改、删除时间
	public final static String ANNOTATION_CONTENT="ANNOTATION_CONTENT"; //标注内容
	public final static String ANNOTATION_COLOR="ANNOTATION_COLOR"; //标注颜色
	public final static String ANNOTATION_USER="ANNOTATION_USER";   //标注用户
	public final static String ANNOTATION_STATE="ANNOTATION_STATE";   //标注状态
	public final static String ANNOTATION_X1POS="ANNOTATION_X1POS";   //标注批注X坐标位置
	public final static String ANNOTATION_Y1POS="ANNOTATION_Y1POS";   //标注批注Y坐标位置
	public final static String ANNOTATION_X2POS="ANNOTATION_X2POS";   //标注文本框X坐标位置
	public final static String ANNOTATION_Y2POS="ANNOTATION_Y2POS";   //标注文本框Y坐标位置
	
	
	/**
	 * The array literal builds a new array on every call, so a caller may change or sort it
	 * without affecting later calls. The order follows the declarations, from CONTENT_ID to
	 * ANNOTATION_Y2POS.
	 */
	public static String[] getColumns() {
		String[] columns = {
			CONTENT_ID,FILE_NO,VERSION,
			ANNOTATION_ID,ANNOTATION_TIME,
			ANNOTATION_CONTENT,ANNOTATION_COLOR,
			ANNOTATION_USER,ANNOTATION_STATE,ANNOTATION_X1POS,
			ANNOTATION_Y1POS,ANNOTATION_X2POS,ANNOTATION_Y2POS
		};
		return columns;
	}
	
	/**
	 * Joins the same thirteen names in getColumns order with no trailing comma, so the result
	 * stands as a complete column list.
	 */
	public static String getColumnsString() {
		return CONTENT_ID + ", " +
				FILE_NO + ", " +
				VERSION + ", " +
				ANNOTATION_ID + "," +
				ANNOTATION_TIME + ", " +
				ANNOTATION_CONTENT + ", " +
				ANNOTATION_COLOR + "," +
				ANNOTATION_USER + ", " +
				ANNOTATION_STATE + ", " +
				ANNOTATION_X1POS + "," +
				ANNOTATION_Y1POS + ", " +
				ANNOTATION_X2POS + ", " +
				ANNOTATION_Y2POS;
	}
}
