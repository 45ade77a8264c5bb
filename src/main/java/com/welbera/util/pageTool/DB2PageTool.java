/*
 * Builds DB2 SQL for paging, top-N and random rows by wrapping or appending to the caller's query;
 * start counts from 1 and both ends are inclusive.
 */
package com.welbera.util.pageTool;

/**
 * DB2 分页工具类
 */
public class DB2PageTool implements PageTool {

	
	@Override
	public String  getPageSql(String sql,int start,int limit){
		// Example: start 11, limit 10 gives rows 11 through 20.
		int rownum = start+limit-1;
		
		return  "select * from (select a.*,rownumber() over() as rn from( "+sql+" ) a ) b where rn between "+start+" and "+rownum;
	}		
		 

	@Override
	public String getTopSql(String sql, int top) {
		
		return sql+" fetch first "+top+" rows only";
	}
	
	@Override
	public String getRandSql(String sql,int top) {
		 return sql+" order by rand() fetch first "+top+" rows only";
			
	}

	@Override
	public String getMaxVersionAndGroupInDMDB() {
		// Returns a method name, not SQL.
		return "DB2_getMaxVersionAndGroupInDMDB";
	}
	
	@Override
	public String getDistinctRandSql(String sql, int top) {
		// The subquery makes the random order and row limit apply to the inner query's whole
		// result.
		return "select * from ("+sql+")  order by rand() fetch first "+top+" rows only";
	}
}
