/*
 * Builds MySQL SQL by appending limit clauses to the caller's query. The random and
 * distinct-random variants add no random ordering and match getTopSql.
 */
package com.welbera.util.pageTool;

/**
 * MySQL 分页工具类
 */
public class MySQLPageTool implements PageTool{
	
	@Override
	public String getPageSql(String sql, int start, int limit) {
		// Converts the 1-based start to limit's 0-based offset: start 21 with limit 10 gives
		// "limit 20,10", rows 21 to 30. Start 0 or below clamps to offset 0.
		int beginRowNum = start-1;
		if(beginRowNum<0){
			beginRowNum=0;
		}
		return  sql+" limit "+beginRowNum+","+limit+" ";
	}

	@Override
	public String getTopSql(String sql, int top) {
		return sql+" limit "+top;
	}
	
	@Override
	public String getRandSql(String sql,int top) {
		return sql+" limit "+top;
	}

	@Override
	public String getMaxVersionAndGroupInDMDB() {
		return "MYSQL_getMaxVersionAndGroupInDMDB";
	}
	
	@Override
	public String getDistinctRandSql(String sql, int top) {
		return getRandSql(sql, top);
	}	
}
