/*
 * Builds Oracle SQL by wrapping the caller's query in subqueries filtered on ROWNUM. ROWNUM is
 * assigned as rows leave a query level, so any ordering must happen inside before it counts.
 */
package com.welbera.util.pageTool;

public class OraclePageTool implements PageTool {
	@Override
	public String getPageSql(String sql, int start, int limit) {
		// ROWNUM is aliased in an inner level because a ROWNUM > 1 test at the same level never
		// matches. Start 11, limit 10 filters row_num between 11 and 20.
		int rownum = start+limit-1;
		return "select * from (select page_table.*, rownum  row_num from ("+ sql
			+ ") page_table) where row_num between "+start+" and "+rownum;
	}

	@Override
	public String getTopSql(String sql, int top) {
		return "select * from (" + sql + ") where ROWNUM <=" + top;
	}
	
	@Override
	public String getRandSql(String sql,int top) { 
		 // Random ordering happens inside the subquery, so ROWNUM counts the shuffled rows.
		 return "select * from (" + sql + " order by dbms_random.value ) where ROWNUM <=" + top;
	}

	@Override
	public String getMaxVersionAndGroupInDMDB() {
		return "getMaxVersionAndGroupInDMDB";
	}

	@Override
	public String getDistinctRandSql(String sql, int top) {
		return getRandSql(sql, top);
	}
}
