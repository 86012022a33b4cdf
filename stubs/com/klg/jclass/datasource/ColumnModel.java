// Stand-in for the JClass DataSource column.
package com.klg.jclass.datasource;

public interface ColumnModel {

	public String getTableName();
}
