/*
 * Holds PTP client rows taken from a client list message as a read-only table model. The
 * constructor copies each message row into a Vector of nine strings, and getValueAt reads them
 * back. Column names and minimum widths sit in parallel arrays by column index.
 */
package com.telvenix.dci.ssu2000.ui.widgets;

import com.telvenix.dci.ssu2000.ui.wrappers.PtpClientListMessageWrapper;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * DESCRIPTION:    
 *     Custom table model populated from a PTP client list message.
 */
public class ClientListTableModel extends AbstractTableModel
{
	private final Object[] columnNames = {"Index", "Mode", "IP Address", "Clock ID", "VLAN ID", "VLAN PRI",
										  "Sync Interval", "Announce Interval", "Delay Interval"};
    
	/**
	 * Minimum pixel widths, one for each entry of columnNames at the same index. ClientListTable
	 * raises a column to this width when the heading is narrower.
	 */
	private final int[] columnWidths   = {     50,      70 ,          90,            125,        70,         80,              90,                  120,          100};
    
	Vector rows = new Vector();
    
	public ClientListTableModel (PtpClientListMessageWrapper messageWrapper)
	{
		super();
        
		int rowsInMessage = messageWrapper.countRows();
		Vector currentRow = null;

		for (int i = 0; i < rowsInMessage; i++) 
		{
			// Rows with a null client index are skipped, so table rows and message rows can be
			// numbered differently. Example: message rows 0 and 2 with indexes become table rows 0
			// and 1.
			if (messageWrapper.getPTPCLIENT_INDEX(i) != null) 
			{
				currentRow = new Vector();
				
				// Values follow the columnNames order: index, mode, IP, clock ID, VLAN ID, VLAN
				// priority, then the sync, announce and delay intervals.
				currentRow.add(messageWrapper.getPTPCLIENT_INDEX(i));
				
				currentRow.add(messageWrapper.getPTPCLIENT_MODE(i));
				currentRow.add(messageWrapper.getPTPCLIENT_IP(i));
				currentRow.add(messageWrapper.getPTPCLIENT_CLKID(i));
				currentRow.add(messageWrapper.getPTPCLIENT_VLANID(i));
				currentRow.add(messageWrapper.getPTPCLIENT_VLANPRTY(i));
				currentRow.add(messageWrapper.getPTPCLIENT_SYNC(i));
				currentRow.add(messageWrapper.getPTPCLIENT_ANN_INT(i));
				currentRow.add(messageWrapper.getPTPCLIENT_DELAY(i));
				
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
    

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		Vector row = (Vector) rows.get(rowIndex);
		// Every stored value must be a String for this cast.
		return (String) row.get(columnIndex);      
	}
    
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		Vector row = (Vector) rows.get(rowIndex);
		// Writes the new value without notifying listeners. Cells are not editable, so the table
		// never calls this through editing.
		row.set(columnIndex, aValue);
	}
    

	public String getColumnName(int col) 
	{
		return (String) columnNames[col];
	}
    
	public boolean isCellEditable(int row, int col)
	{
		return false;
	} 

	public Class getColumnClass(int c)
	{
		// Uses the runtime class of row 0's value, so at least one row must exist.
		return getValueAt(0, c).getClass();
	}


	public int getColumnWidth(int i)
	{
		return columnWidths[i];
	}
}
