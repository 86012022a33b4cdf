// Stand-in for the JClass DataSource meta data base: the columns, current table and current row of one level.
package com.klg.jclass.datasource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public abstract class BaseMetaData extends DataSourceTreeNode implements MetaDataModel {

	protected DataModel dataModel;
	protected Vector columns = new Vector();
	protected DataTableModel currentDataTable;
	protected long currentBookmark = -1;

	public BaseMetaData(DataModel dataModel) {
		this.dataModel = dataModel;
	}

	public DataModel getDataModel() {
		return dataModel;
	}

	public void clear() {
		columns.clear();
	}

	public void addColumn(ColumnModel column) {
		columns.add(column);
	}

	public int getColumnCount() {
		return columns.size();
	}

	public String getColumnIdentifier(int index) {
		return ((BaseColumn) columns.get(index)).getIdentifier();
	}

	public ColumnModel getColumnObject(String identifier) {
		for (int i = 0; i < columns.size(); i++) {
			if (((BaseColumn) columns.get(i)).getIdentifier().equals(identifier)) {
				return (ColumnModel) columns.get(i);
			}
		}
		return null;
	}

	/**
	 * No table is closed to inserts or deletes through the called members.
	 */
	public boolean getInsertAllowed(String tableName) {
		return true;
	}

	public boolean getDeleteAllowed(String tableName) {
		return true;
	}

	public void setCurrentDataTable(DataTableModel table) {
		currentDataTable = table;
	}

	public DataTableModel getCurrentDataTable() {
		return currentDataTable;
	}

	public void setCurrentBookmark(long bookmark) {
		currentBookmark = bookmark;
	}

	public Object createByteArrayFromBinaryStream(InputStream in) throws DataModelException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			throw new DataModelException(107, e);
		}
	}
}
