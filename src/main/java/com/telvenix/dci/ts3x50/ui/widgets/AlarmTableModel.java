/*
 * Holds the rows of an alarm message as a read-only table. The constructor copies each wrapper row
 * that has a description into a seven-cell Vector, and the getters serve those cells along with
 * fixed column headings and widths. Rows are built once and nothing adds or removes them
 * afterward.
 */
package com.telvenix.dci.ts3x50.ui.widgets;

import com.telvenix.dci.ts3x50.ui.wrappers.EventsAndAlarmsMessageWrapper;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class AlarmTableModel extends AbstractTableModel
{
	/**
	 * Heading order must match the order in which the constructor adds cells and the order of the
	 * entries in columnWidths.
	 */
	private final Object[] columnNames = {"AID",
	                                      "Severity",
	                                      "Condition",
	                                      "ServiceAffecting",
	                                      "Date",
	                                      "Time",
	                                      "Description"};
	
	/**
	 * Minimum preferred pixel width for each column, indexed like columnNames.
	 */
	private final int[]    columnWidths = {70,
	                                       70,
	                                       80,
	                                       110,
	                                       50,
	                                       70,
	                                       200};

    /**
     * Index of "Severity", where the constructor puts the wrapper's level; the cell renderer takes
     * its colour from this column.
     */
    public static int SEVERITY_COLUMN = 1;
    

	Vector rows = new Vector();

	public AlarmTableModel(EventsAndAlarmsMessageWrapper messageWrapper)
	{
		//load rows.
		
		int rowsInMessage = messageWrapper.countRows();
		Vector currentRow = null;
		
		// Wrapper rows without a description are skipped, so a model row index can be lower than
		// its wrapper index: if wrapper row 1 is skipped, wrapper row 2 becomes model row 1.
		for(int i = 0; i < rowsInMessage; i++)
		{
		    //check for end of statements
		    if(messageWrapper.getDescription(i) != null)
		    {
				currentRow = new Vector();
				currentRow.add(messageWrapper.getAID(i));
				currentRow.add(messageWrapper.getLevel(i));
				currentRow.add(messageWrapper.getCondition(i));
				currentRow.add(messageWrapper.getServiceEffecting(i));
				currentRow.add(messageWrapper.getDate(i));
				currentRow.add(messageWrapper.getTime(i));
				currentRow.add(messageWrapper.getDescription(i));
				rows.add(currentRow);
		    }
		}	
		fireTableChanged(null);
	}
	
    public int getRowCount()
    {
        return rows.size();
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }
    
    /**
     * Cells must be Strings; the cast fails on any other type.
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        Vector row = (Vector)rows.get(rowIndex);
        return (String) row.get(columnIndex);
    }
    
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
        Vector row = (Vector)rows.get(rowIndex);
        row.set(columnIndex, aValue);
    }
    
    public String getColumnName(int col)
    {
        return (String)columnNames[col];
    }

    public boolean isCellEditable(int row,
                                  int col)
    {
        return false;
    }
    
    /**
     * Takes the class from row 0, so at least one row must exist and its cell in this column must
     * be non-null.
     */
    public Class getColumnClass(int c)
    {
        return getValueAt(0,c).getClass();
    }
    
    public int getColumnWidth(int i)
    {
        return columnWidths[i];
    }
}
