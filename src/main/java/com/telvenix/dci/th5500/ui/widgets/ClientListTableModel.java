/*
 * Read-only table model that copies PTP client entries (index, IP address, clock ID) from a
 * client-list message into String rows when constructed. Headings and minimum widths live in
 * parallel arrays that the client-list table reads to size its columns.
 */
package com.telvenix.dci.th5500.ui.widgets;

import com.telvenix.dci.th5500.ui.wrappers.PtpPortClientListMessageWrapper;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ClientListTableModel extends AbstractTableModel {
 
    
    private final Object[] columnNames = {"Index", "IP Address", "Clock ID"};
    /**
     * Pixel minimum widths, indexed like columnNames.
     */
    private final int[] columnWidths = {50, 100, 140};

    private Vector rows = new Vector ();

    /**
     * Instantiates a new client list table model.
     * 
     * @param messageWrapper the message wrapper
     */
    public ClientListTableModel (PtpPortClientListMessageWrapper messageWrapper) {
    	
    	int rowsInMessage = messageWrapper.getListCount();
    	
    	// Only rows with a client index are added
    	Vector currentRow = null;
    	for (int i = 0; i < rowsInMessage; i++)
    	{
    		// Entries whose client index is null are dropped, so model rows are renumbered: if
    		// entry 0 is missing, entry 1 becomes row 0.
    		if (messageWrapper.getPtpClientIndex(i) != null)
    		{
    			// Get all the current row
    			currentRow = new Vector ();
    			// The order of adding must match columnNames: index, IP address, clock ID.
    			currentRow.add(messageWrapper.getPtpClientIndex(i));
    			currentRow.add(messageWrapper.getPtpClientIp(i));
    			currentRow.add(messageWrapper.getPtpClientClkId(i));
    			rows.add(currentRow);
    			
    		}
    		
    	}
    	
    	fireTableChanged(null);
 
    }
    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public int getRowCount() {
        
        return rows.size();
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {
        
        return columnNames.length;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        
        Vector row = (Vector) rows.get (rowIndex);
    	// Cells must be Strings; setValueAt accepts any object, and a non-String stored there
    	// would make this cast fail.
    	return (String)row.get(columnIndex);
    }
    
    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        
        Vector row = (Vector)rows.get(rowIndex);
		row.set(columnIndex, aValue);
    }
    
    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#getColumnName(int)
     */
    public String getColumnName(int col){ 
        
        return (String) columnNames[col]; 
    }
    
    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int row, int col){ 
        return false; 
    }
    
    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
     */
    public Class getColumnClass(int c){ 
        
        // Row 0 decides the class, so at least one row must exist.
        return getValueAt(0,c).getClass(); 
    }
    
    public int getColumnWidth(int i)
    {
    	// Valid only for indexes 0 to 2.
    	return this.columnWidths[i];
    }

}
