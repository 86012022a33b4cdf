// Stand-in for the JClass DataSource column: name, SQL type, identifier and flags of one column.
package com.klg.jclass.datasource;

import java.sql.Types;

public class BaseColumn implements ColumnModel {

	protected String columnName, identifier, tableName = "";
	protected int columnType;
	protected Class metaColumnType = Object.class;
	protected boolean autoIncrement, signed, readOnly;

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnType(int columnType) {
		this.columnType = columnType;
	}

	public int getColumnType() {
		return columnType;
	}

	/**
	 * The Java class that holds the values of a column of this java.sql.Types type.
	 */
	public void setMetaColumnTypeFromSqlType(int sqlType) {
		switch (sqlType) {
		case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: metaColumnType = Integer.class; break;
		case Types.BIGINT: metaColumnType = Long.class; break;
		case Types.REAL: case Types.FLOAT: case Types.DOUBLE: metaColumnType = Double.class; break;
		case Types.NUMERIC: case Types.DECIMAL: metaColumnType = java.math.BigDecimal.class; break;
		case Types.BIT: case Types.BOOLEAN: metaColumnType = Boolean.class; break;
		case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: metaColumnType = String.class; break;
		case Types.DATE: case Types.TIME: case Types.TIMESTAMP: metaColumnType = java.util.Date.class; break;
		case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: metaColumnType = byte[].class; break;
		default: metaColumnType = Object.class;
		}
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setAutoIncrement(boolean autoIncrement) {
		this.autoIncrement = autoIncrement;
	}

	public void setSigned(boolean signed) {
		this.signed = signed;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public String getTableName() {
		return tableName;
	}
}
