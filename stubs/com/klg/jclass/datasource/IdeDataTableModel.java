// Stand-in for the JClass DataSource table whose rows come from an IDE data set.
package com.klg.jclass.datasource;

public interface IdeDataTableModel extends DataTableModel {

	public long getBookmarkFromIdeIndex(int ideRow);

	public int getRowStatus(long bookmark);

	public void addRow2(int ideRow) throws DataModelException;

	public Object getCell2(long bookmark, String column) throws DataModelException;

	public void updateInternalRow(long bookmark, Object[] row);
}
