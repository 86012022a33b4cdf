// Stand-in for the Symantec dbAWARE description of one column of a data set.
package symantec.itools.db.beans.jdbc;

public class ColumnMetaData {

	protected String columnName;
	protected int columnDataType;
	protected boolean autoIncrement, signed, readOnly;

	public ColumnMetaData(String columnName, int columnDataType, boolean autoIncrement, boolean signed,
			boolean readOnly) {
		this.columnName = columnName;
		this.columnDataType = columnDataType;
		this.autoIncrement = autoIncrement;
		this.signed = signed;
		this.readOnly = readOnly;
	}

	public String getName() {
		return columnName;
	}

	public String getColumnName() {
		return columnName;
	}

	/** A java.sql.Types value. */
	public int getColumnDataType() {
		return columnDataType;
	}

	public boolean getIsAutoIncrement() {
		return autoIncrement;
	}

	public boolean getIsSigned() {
		return signed;
	}

	public boolean getIsReadOnly() {
		return readOnly;
	}
}
