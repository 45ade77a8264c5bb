/*
 * Uses JSqlParser to separate a SELECT's outer ORDER BY from the rest of the query, so the query
 * can be wrapped as a paging subquery.
 */
package com.welbera.util.pageTool;

import java.util.List;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.statement.select.OrderByElement;
import net.sf.jsqlparser.statement.select.Select;

/**
 * SQL Server 分页用的sql解析
 */
public class SqlServerParse {

	/**
	 * 去掉查询语句最外层的 order by
	 */
	public String removeOrderBy(String sql) throws JSQLParserException {
		// A statement that is not a SELECT fails this cast with ClassCastException.
		Select select = (Select) CCJSqlParserUtil.parse(sql);
		select.getSelectBody().setOrderByElements(null);
		return select.toString();
	}

	/**
	 * 查询语句最外层的 order by 子句，列名去掉表名前缀，以便用在包成子查询后的外层；没有时为 null
	 */
	public String getOrderBy(String sql) throws JSQLParserException {
		Select select = (Select) CCJSqlParserUtil.parse(sql);
		List<OrderByElement> orderBy = select.getSelectBody().getOrderByElements();
		if (orderBy == null) {
			return null;
		}
		for (OrderByElement element : orderBy) {
			// Only plain columns lose their prefix: "t.name DESC" becomes "name DESC", while a
			// function such as upper(t.name) is kept as written.
			if (element.getExpression() instanceof Column) {
				((Column) element.getExpression()).setTable(null);
			}
		}
		return Select.orderByToString(orderBy).trim();
	}
}
