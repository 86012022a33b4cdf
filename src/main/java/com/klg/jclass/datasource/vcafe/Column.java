/*
 * Builds a column description from navigator column metadata by copying its name, SQL type and
 * flags; the meta type is derived from the SQL type, and the identifier is the column name.
 */
package com.klg.jclass.datasource.vcafe;

import com.klg.jclass.datasource.BaseColumn;

import symantec.itools.db.beans.jdbc.ColumnMetaData;

public class Column extends BaseColumn
{
    static final long serialVersionUID = -2672445661651956424L;

    public Column(ColumnMetaData md)
    {
        setColumnName(md.getColumnName());
        setColumnType(md.getColumnDataType());
        setMetaColumnTypeFromSqlType(getColumnType());
        setIdentifier(getColumnName());
        setAutoIncrement(md.getIsAutoIncrement());
        setSigned(md.getIsSigned());
        setReadOnly(md.getIsReadOnly());
    }
}
