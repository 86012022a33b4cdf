/*
 * Checks that MetaData fills a model's root DataTable from a QueryNavigator over a small in-memory
 * H2 table, and that a chart binding "stations@NAME" yields a model holding only the NAME column.
 */
package com.klg.jclass.datasource.vcafe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.klg.jclass.chart.db.vcafe.VCdbChart;
import com.klg.jclass.datasource.DataModel;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.sql.Types;

import org.junit.Test;

import symantec.itools.db.beans.binding.QueryNavigator;

/**
 * Binds a DataTable, then a VCdbChart, to a QueryNavigator over an in-memory H2 database, as the
 * README example does.
 */
public class DataTableTest {

	@Test
	public void bindsRowsAndColumnMetaData() throws Exception {
		// The in-memory database lives only while this one connection stays open, which is why the
		// whole test sits inside this try block.
		try (Connection con = DriverManager.getConnection("jdbc:h2:mem:vcafe")) {
			try (Statement st = con.createStatement()) {
				st.execute("CREATE TABLE STATION(ID INT PRIMARY KEY, NAME VARCHAR(20))");
				st.execute("INSERT INTO STATION VALUES (1, 'North'), (2, 'South')");
			}
			// The name "stations" is what setDataBinding refers to further down.
			QueryNavigator nav = new QueryNavigator("stations", con, "STATION");
			nav.setAutoStart(true);
			DataModel model = new DataModel();
			MetaData meta = new MetaData(model, nav);
			DataTable table = (DataTable) model.getDataTableTree().getRoot();

			assertEquals(2, meta.getColumnCount());
			assertEquals("NAME", meta.getColumnIdentifier(1));
			assertEquals(Types.VARCHAR, ((Column) meta.getColumnObject("NAME")).getColumnType());
			// Rows are indexed from zero, so row 1 is the second row inserted.
			assertArrayEquals(new Object[] { 2, "South" }, table.duplicateRow(1));
			assertEquals("North", table.getCell2(table.getBookmarkFromIdeIndex(0), "NAME"));

			// A chart bound by the navigator's name takes a model whose table holds the named columns.
			final DataModel[] source = new DataModel[1];
			// The override captures the model the binding builds instead of drawing it.
			VCdbChart chart = new VCdbChart() {
				public void setDataSource(DataModel model) {
					source[0] = model;
				}
			};
			chart.setDataBinding("stations@NAME");
			DataTable bound = (DataTable) source[0].getDataTableTree().getRoot();
			assertArrayEquals(new Object[] { "South" }, bound.duplicateRow(1));
		}
	}
}
