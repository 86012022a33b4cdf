// Stand-in for the JClass DataSource meta data over an IDE data set.
package com.klg.jclass.datasource;

public abstract class IdeMetaData extends BaseMetaData {

	protected DataTableModel globalDataTableBeforeLastMove;
	protected long globalBookmarkBeforeLastMove = -1;

	public IdeMetaData(DataModel dataModel) {
		super(dataModel);
	}

	public void setCurrentDataTable(DataTableModel table) {
		globalDataTableBeforeLastMove = currentDataTable;
		super.setCurrentDataTable(table);
	}

	public void setCurrentBookmark(long bookmark) {
		globalBookmarkBeforeLastMove = currentBookmark;
		super.setCurrentBookmark(bookmark);
	}

	protected void turnOffDataModelEvents() {
		getDataModel().enableDataModelEvents(false);
	}

	protected void turnOnDataModelEvents() {
		getDataModel().enableDataModelEvents(true);
	}

	/**
	 * Reads the table again from its data set; errors are printed.
	 */
	public void requeryCurrentRowAndBelow(DataModelListener listener, DataTableModel table) {
		try {
			table.requeryLevel();
		} catch (DataModelException e) {
			System.out.println(e.toString());
		}
	}

	/**
	 * A level without parent or children has no dependent move to undo.
	 */
	protected boolean handledAsSingleLevelBindingMove() {
		return getParent() == null && getChildCount() == 0;
	}

	/**
	 * Copies the row's values from the data set into the table.
	 */
	protected void handleIDEUpdateCellRequest(IdeDataTableModel table, long bookmark) {
		try {
			Object[] row = new Object[getColumnCount()];
			for (int i = 0; i < row.length; i++) {
				row[i] = table.getCell2(bookmark, getColumnIdentifier(i));
			}
			table.updateInternalRow(bookmark, row);
		} catch (DataModelException e) {
			System.out.println(e.toString());
		}
	}

	/**
	 * The data set moved to a row: that row of the current table becomes current.
	 */
	protected void navigated(int ideRow) {
		DataTableModel table = getCurrentDataTable();
		if (table instanceof IdeDataTableModel) {
			try {
				setCurrentBookmark(((IdeDataTableModel) table).getBookmarkFromIdeIndex(ideRow));
			} catch (IllegalArgumentException e) {
				System.out.println(e.toString());
			}
		}
	}

	/**
	 * Forgets the tables of the levels below, which are made again when their rows are asked for.
	 */
	public void cleanChildDataSets() {
		for (int i = 0; i < getChildCount(); i++) {
			((MetaDataModel) getChildAt(i)).setCurrentDataTable(null);
		}
	}
}
