// Stand-in for the JClass DataSource table: rows of one level of the data tree, by bookmark.
package com.klg.jclass.datasource;

public interface DataTableModel {

	public MetaDataModel getMetaData();

	public boolean first();

	public long getCurrentBookmark();

	public DataTableModel requeryLevel() throws DataModelException;
}
