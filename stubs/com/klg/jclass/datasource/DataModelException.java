// Stand-in for the JClass DataSource exception: an error code with the exception that caused it.
package com.klg.jclass.datasource;

public class DataModelException extends Exception {

	protected int code;
	protected long bookmark = -1;
	protected String column;
	protected DataTableModel table;

	public DataModelException(int code, Exception nested) {
		super("DataModel error " + code + (nested == null ? "" : ": " + nested), nested);
		this.code = code;
	}

	public DataModelException(long bookmark, String column, DataTableModel table, int code, Exception nested) {
		this(code, nested);
		this.bookmark = bookmark;
		this.column = column;
		this.table = table;
	}

	public int getCode() {
		return code;
	}
}
