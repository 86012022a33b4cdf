// Stand-in for the JClass DataSource table over an IDE data set: rows by bookmark and their edit status.
package com.klg.jclass.datasource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

public abstract class IdeDataTable extends DataSourceTreeNode implements IdeDataTableModel, DataModelListener {

	/** Row status values. */
	public static final int UPDATED = 1, INSERTED = 2, DELETED = 3, UNMODIFIED = 4;

	private static long nextBookmark = 1;

	protected MetaDataModel metaData;
	protected RowStore store = new RowStore();
	protected Set logicallyDeletedRows = new HashSet();
	protected Set updatedRows = new HashSet();
	protected Set insertedRows = new HashSet();
	protected Hashtable ideRowIndexToBookmarkMap = new Hashtable();
	protected Hashtable rowIndexBeforeEvent = new Hashtable();
	protected long bookmarkOfLastRowAdded = -1;
	protected long parentRow = -1;
	protected long currentBookmark = -1;

	public IdeDataTable(MetaDataModel metaData) {
		this.metaData = metaData;
	}

	public IdeDataTable(MetaDataModel metaData, long parentRow) {
		this(metaData);
		this.parentRow = parentRow;
	}

	public MetaDataModel getMetaData() {
		return metaData;
	}

	/** The values of data set row rowLocation. */
	public abstract Object[] duplicateRow(int rowLocation) throws DataModelException;

	/**
	 * Adds a row at the end; its data set index maps to its new bookmark.
	 */
	public long addInternalRow(Object[] data) throws DataModelException {
		long bookmark;
		synchronized (IdeDataTable.class) {
			bookmark = nextBookmark++;
		}
		ideRowIndexToBookmarkMap.put(Integer.valueOf(store.size()), Long.valueOf(bookmark));
		store.add(bookmark, data);
		return bookmark;
	}

	/**
	 * The data set inserted a row: it is copied in and marked inserted.
	 */
	public void addRow2(int ideRow) throws DataModelException {
		long bookmark = addInternalRow(duplicateRow(ideRow));
		insertedRows.add(Long.valueOf(bookmark));
		bookmarkOfLastRowAdded = bookmark;
	}

	public long getBookmarkFromIdeIndex(int ideRow) {
		Long bookmark = (Long) ideRowIndexToBookmarkMap.get(Integer.valueOf(ideRow));
		if (bookmark == null) {
			throw new IllegalArgumentException("No row " + ideRow);
		}
		return bookmark.longValue();
	}

	public int getRowStatus(long bookmark) {
		Long key = Long.valueOf(bookmark);
		if (logicallyDeletedRows.contains(key)) {
			return DELETED;
		}
		if (insertedRows.contains(key)) {
			return INSERTED;
		}
		return updatedRows.contains(key) ? UPDATED : UNMODIFIED;
	}

	public void updateInternalRow(long bookmark, Object[] row) {
		store.set(bookmark, row);
		if (!insertedRows.contains(Long.valueOf(bookmark))) {
			updatedRows.add(Long.valueOf(bookmark));
		}
	}

	public void removeRowFromInsertedTable(long bookmark) {
		insertedRows.remove(Long.valueOf(bookmark));
	}

	public void removeRowFromUpdatedTable(long bookmark) {
		updatedRows.remove(Long.valueOf(bookmark));
	}

	/** The data set holds the row's changes: it counts as unmodified. */
	public void commitRow2(long bookmark) {
		removeRowFromInsertedTable(bookmark);
		removeRowFromUpdatedTable(bookmark);
	}

	/** Reads the row again from its data set row. */
	public void restoreRow(long bookmark) throws DataModelException {
		store.set(bookmark, duplicateRow(store.getIndex(bookmark)));
		commitRow2(bookmark);
		logicallyDeletedRows.remove(Long.valueOf(bookmark));
	}

	/** An inserted row is dropped; any other row is read again. */
	public void cancelRowChanges(DataModelListener listener, long bookmark) throws DataModelException {
		if (insertedRows.remove(Long.valueOf(bookmark))) {
			store.remove(bookmark);
		} else {
			restoreRow(bookmark);
		}
	}

	/**
	 * No listener can be registered through the called members, so no change is vetoed.
	 */
	protected boolean fireDataModelEvent(DataModelEvent event) {
		return true;
	}

	public boolean first() {
		if (store.size() == 0) {
			return false;
		}
		currentBookmark = store.getBookmark(0);
		return true;
	}

	public long getCurrentBookmark() {
		return currentBookmark;
	}

	/** Rows in order, by bookmark. */
	public static class RowStore {
		private List bookmarks = new ArrayList();
		private Hashtable rows = new Hashtable();

		public int size() {
			return bookmarks.size();
		}

		public void add(long bookmark, Object[] row) {
			bookmarks.add(Long.valueOf(bookmark));
			rows.put(Long.valueOf(bookmark), row);
		}

		public void set(long bookmark, Object[] row) {
			rows.put(Long.valueOf(bookmark), row);
		}

		public void remove(long bookmark) {
			bookmarks.remove(Long.valueOf(bookmark));
			rows.remove(Long.valueOf(bookmark));
		}

		public int getIndex(long bookmark) {
			return bookmarks.indexOf(Long.valueOf(bookmark));
		}

		public long getBookmark(int index) {
			return ((Long) bookmarks.get(index)).longValue();
		}

		public void clear() {
			bookmarks.clear();
			rows.clear();
		}
	}
}
