package com.welbera.util.pageTool;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.statement.select.Select;

/**
 * SQL Server 分页用的sql解析
 */
public class SqlServerParse {

	/**
	 * 去掉查询语句最外层的 order by
	 */
	public String removeOrderBy(String sql) throws JSQLParserException {
		Select select = (Select) CCJSqlParserUtil.parse(sql);
		select.getSelectBody().setOrderByElements(null);
		return select.toString();
	}
}
