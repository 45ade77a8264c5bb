/*
 * Checks the SQL each PageTool dialect builds around one query, where the start argument is a
 * 1-based row number and the second argument a row count.
 */
package com.welbera.util.pageTool;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PageToolTest {

	private static final String SQL = "select a from t order by a";

	@Test
	void db2PagesWithInclusiveRowNumbers() {
		PageTool tool = new DB2PageTool();
		// Start 11 and size 10 give the inclusive range 11 to 20, the end being 11 + 10 - 1.
		assertEquals("select * from (select a.*,rownumber() over() as rn from( " + SQL
				+ " ) a ) b where rn between 11 and 20", tool.getPageSql(SQL, 11, 10));
		assertEquals(SQL + " fetch first 5 rows only", tool.getTopSql(SQL, 5));
	}

	@Test
	void mySqlTurnsTheStartIntoAZeroBasedOffset() {
		PageTool tool = new MySQLPageTool();
		// Start 11 becomes offset 10; start 0 stays at offset 0 rather than going to -1.
		assertEquals(SQL + " limit 10,10 ", tool.getPageSql(SQL, 11, 10));
		assertEquals(SQL + " limit 0,10 ", tool.getPageSql(SQL, 0, 10));
		assertEquals(SQL + " limit 5", tool.getRandSql(SQL, 5));
	}

	@Test
	void oraclePagesOnRownum() {
		PageTool tool = new OraclePageTool();
		assertEquals("select * from (select page_table.*, rownum  row_num from (" + SQL
				+ ") page_table) where row_num between 1 and 20", tool.getPageSql(SQL, 1, 20));
		assertEquals("select * from (" + SQL + ") where ROWNUM <=5", tool.getTopSql(SQL, 5));
	}

	@Test
	void sqlServerNumbersAndTopsRowsInTheQuerysOrder() {
		PageTool tool = new SqlServerPageTool();
		// The ORDER BY moves into ROW_NUMBER's OVER clause and the inner query is upper-cased;
		// start 11 with size 10 keeps row_num 11 to 20.
		assertEquals("select * from (select  ROW_NUMBER() OVER(ORDER BY a) AS row_num,* FROM ("
				+ "SELECT a FROM t)x ) t where t.row_num >10 and t.row_num<=20", tool.getPageSql(SQL, 11, 10));
		assertEquals("select * from (select  ROW_NUMBER() OVER(order by (select 0)) AS row_num,* FROM ("
				+ "SELECT a FROM t)x ) t where t.row_num >0 and t.row_num<=10", tool.getPageSql("select a from t", 1, 10));
		assertEquals("select top 5 * from (SELECT t.a FROM t) t ORDER BY a DESC", tool.getTopSql("select t.a from t order by t.a desc", 5));
		assertThrows(RuntimeException.class, () -> tool.getPageSql("not sql at all", 1, 10));
	}
}
