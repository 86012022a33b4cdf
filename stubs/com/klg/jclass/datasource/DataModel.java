// Stand-in for the JClass DataSource data model: the tree of meta data, the tree of tables and the current row.
package com.klg.jclass.datasource;

public class DataModel {

	protected DataSourceTreeModel metaDataTree = new DataSourceTreeModel();
	protected DataSourceTreeModel dataTableTree = new DataSourceTreeModel();
	protected boolean eventsEnabled = true;

	public DataSourceTreeModel getMetaDataTree() {
		return metaDataTree;
	}

	public DataSourceTreeModel getDataTableTree() {
		return dataTableTree;
	}

	public boolean getEventsEnabled() {
		return eventsEnabled;
	}

	public void enableDataModelEvents(boolean enabled) {
		eventsEnabled = enabled;
	}

	/**
	 * Makes the table and row current in the table's meta data.
	 */
	public void moveToRow(DataModelListener listener, DataTableModel table, long bookmark) {
		table.getMetaData().setCurrentDataTable(table);
		table.getMetaData().setCurrentBookmark(bookmark);
	}
}
