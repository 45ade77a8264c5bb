package com.welbera.util.pageTool;

/**
 * 分页工具类接口
 */
public interface PageTool {

	/**
	 * 转换为分页Sql
	 * @param sql
	 * @param start
	 * @param limit
	 */
	String getPageSql(String sql,int start,int limit);
	
	/**
	 * 获取top顶部数据
	 * @param sql Sql字符
	 * @param top 指定顶部数据条数
	 */
	String getTopSql(String sql,int top);
	
	/**
	 * 随机获取数据
	 * @param sql
	 * @param top
	 */
	String getRandSql(String sql,int top);
	
	/**
	 * 获取DMDB库查询最新版本与组号的方法名
	 */
	String getMaxVersionAndGroupInDMDB();
	
	/**
	 * 去掉重复后随机选取算法
	 */
	String getDistinctRandSql(String sql,int top);
}
