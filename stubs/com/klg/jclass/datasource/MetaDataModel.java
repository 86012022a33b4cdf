// Stand-in for the JClass DataSource meta data: the columns of one level of the data tree.
package com.klg.jclass.datasource;

import javax.swing.tree.TreeNode;

public interface MetaDataModel {

	public DataModel getDataModel();

	public int getColumnCount();

	public String getColumnIdentifier(int index);

	public ColumnModel getColumnObject(String identifier);

	public boolean getInsertAllowed(String tableName);

	public boolean getDeleteAllowed(String tableName);

	public TreeNode getParent();

	public Object getNativeMetaData();

	public void setCurrentDataTable(DataTableModel table);

	public DataTableModel getCurrentDataTable();

	public void setCurrentBookmark(long bookmark);
}
