package com.welbera.util.pageTool;

import net.sf.jsqlparser.JSQLParserException;

public class SqlServerPageTool  implements PageTool{

	@Override
	public String getPageSql(String sql, int start, int limit) {
		// Converts a 1-based start to the count of rows skipped: start=11, limit=10 gives row_num
		// 11 to 20.
		start-=1;
		if (start < 0) {
			start=0;
		}
		int end = start+limit;
		
		/**
		 * 分页时sql会被包成子查询 select * from (...)x , 所以先去掉原sql中的 [order by * ] 部分，移到行号中
		 */
		String newSql = "";
		String orderBy = null;
		try {
			// Parse failures become unchecked exceptions, so callers see no checked exception from
			// this method.
			newSql = new SqlServerParse().removeOrderBy(sql);
			orderBy = new SqlServerParse().getOrderBy(sql);
		} catch (JSQLParserException e) {
			throw new RuntimeException(e);
		}	
		
		
		//SQL Server 不允许在派生表、子查询中使用 ORDER BY 子句，除非还指定了 TOP、OFFSET 或 FOR XML，
		//因此行号按原sql的 order by 生成，没有 order by 时以 order by (select 0) 生成
		return new StringBuilder()
		.append("select * from (select " + " ROW_NUMBER() OVER(" + (orderBy == null ? "order by (select 0)" : orderBy) + ") AS row_num,")
		.append("* FROM (")
			.append(newSql).append(")x )")
		.append(" t where ")
		.append("t.row_num >").append(start).append(" and t.row_num<=")
		.append(end).toString();
	}
	
	public String getTableSpaceName(String sql, String tableSpaceName) {
		return sql;
	}

	@Override
	public String getTopSql(String sql, int top) {
		String newSql = "";
		String orderBy = null;
		try {
			// The order by is moved out of the subquery, so top picks the first rows in the
			// original order.
			newSql = new SqlServerParse().removeOrderBy(sql);
			orderBy = new SqlServerParse().getOrderBy(sql);
		} catch (JSQLParserException e) {
			throw new RuntimeException(e);
		}
		return "select top " + top
				+ " * from ("+newSql+") t" + (orderBy == null ? "" : " " + orderBy);
	}

	@Override
	public String getRandSql(String sql, int top) {
		// Not random: returns the same rows as getTopSql.
		return getTopSql(sql, top);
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
