package com.telvenix.dci.timesource.ui.widgets;

import com.telvenix.dci.timesource.ui.wrappers.EventsAndAlarmsMessageWrapper;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class AlarmTableModel extends AbstractTableModel {
 
	/**
	 * The order must match the order of currentRow.add in the constructor.
	 */
	private final Object[] columnNames = {
			"AID",
			"Severity",
			"Condition",
			"ServiceAffecting",
			"Date",
			"Time",
			"Description"};

	/**
	 * Widths are matched to columnNames by index.
	 */
	private final int[] columnWidths = {
			70,
			70,
			80,
			110,
			50,
			70,
			200};

	/**
	 * This must stay the index of "Severity", which holds getLevel.
	 */
	public static int SEVERITY_COLUMN = 1;
	
	Vector rows = new Vector();

	public AlarmTableModel(EventsAndAlarmsMessageWrapper messageWrapper) 
	{
		
		int rowsInMessage = messageWrapper.countRows();
		
		Vector currentRow = null;
		for(int i = 0; i < rowsInMessage; i++)
		{
			
			// Rows with a null description are dropped, so model row i need not be message row i.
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
	}// End of public AlarmTableModel( EventsAndAlarmsMessageWrapper messageWrapper)

	public int getRowCount() 
	{
		return rows.size();
	}// End of public int getRowCount()

	public int getColumnCount()
	{
		return columnNames.length;
	}// End of public int getColumnCount()

	public Object getValueAt(int rowIndex, int columnIndex) 
	{
		// Every cell is stored and returned as a String.
		Vector row = (Vector)rows.get(rowIndex);
		return (String)row.get(columnIndex);
	}// End of public Object getValueAt(int rowIndex, int columnIndex) 

	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		Vector row = (Vector)rows.get(rowIndex);
		row.set(columnIndex, aValue);
	}// End of public void setValueAt(Object aValue, int rowIndex, int columnIndex)

	public String getColumnName(int col) 
	{
		return (String) columnNames[col];
	}// End of public String getColumnName(int col) 

	public boolean isCellEditable(int row, int col)
	{
		 return false;
	}// End of public boolean isCellEditable(int row, int col)

	public Class getColumnClass(int c) 
	{
		// The class is taken from row 0, so at least one row must exist.
		return getValueAt(0, c).getClass();
	}// End of public Class getColumnClass(int c) 

	public int getColumnWidth(int i)
	{
		return columnWidths[i];
	}// End of public int getColumnWidth(int i)
}// End of public class AlarmTableModel extends AbstractTableModel
