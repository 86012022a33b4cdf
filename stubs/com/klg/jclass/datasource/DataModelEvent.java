// Stand-in for the JClass DataSource event: a change asked of a row of a table.
package com.klg.jclass.datasource;

import java.util.EventObject;

public class DataModelEvent extends EventObject {

	protected DataModelListener listener;
	protected DataTableModel table;
	protected long bookmark;
	protected String column;
	protected int command;

	public DataModelEvent(DataModel source, DataModelListener listener, DataTableModel table, long bookmark,
			String column, int command) {
		super(source);
		this.listener = listener;
		this.table = table;
		this.bookmark = bookmark;
		this.column = column;
		this.command = command;
	}

	public int getCommand() {
		return command;
	}
}
