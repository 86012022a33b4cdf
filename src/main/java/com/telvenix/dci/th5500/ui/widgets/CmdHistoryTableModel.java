/*
 * Read-only table model that builds command-history rows from a user-command-history wrapper,
 * whose entries are looked up by decimal string keys. Rows are collected from the highest key down
 * to "0", and the one-letter security level is spelled out. All cells are kept as Strings in a
 * list of row lists, while headings and minimum widths sit in parallel arrays read by the
 * command-history table.
 */
package com.telvenix.dci.th5500.ui.widgets;

import com.telvenix.dci.th5500.ui.wrappers.IUserCommandHistoryWrapper;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class CmdHistoryTableModel extends AbstractTableModel {
 
    
    private final Object[] columnNames = {"User ID", "Security Level", "COM Port Type", "Command", "Response", "Send Time", "Response Time"};
    /**
     * Pixel minimum widths, indexed like columnNames; the command column gets the widest one.
     */
    private final int[] columnWidths = {50, 50, 50, 280, 50, 120, 100};
    Vector rows = new Vector ();
    

    /**
     * Instantiates a new cmd history table model.
     * 
     * @param messageWrapper the message wrapper
     */
    public CmdHistoryTableModel (IUserCommandHistoryWrapper messageWrapper) {
   	    
       	int rowsInMessage = messageWrapper.getNumberOfRows();
       	
       	// Rows are added from the highest history index down to 0
       	Vector currentRow = null;
       	String lvl = null;
        // The loop runs from the reported count down to 0 inclusive, so a count of 3 reads keys
        // "3", "2", "1" and "0", giving four rows with the highest key first.
        for (int i = rowsInMessage; i >= 0; i--)
        {
        	// Get all the current row
			currentRow = new Vector ();
			currentRow.add(messageWrapper.getHistUser(Integer.toString(i)));
			lvl = messageWrapper.getHistLevel(Integer.toString(i));
			// Codes N, A, S and U become readable names, and any other level text is kept as it
			// came.
			if (lvl.equals("N"))
				lvl = "Not logged in";
			if (lvl.equals("A"))
				lvl = "Admin";
			if (lvl.equals("S"))
				lvl = "Secure";
			if (lvl.equals("U"))
				lvl = "User";
			currentRow.add(lvl);
			currentRow.add(messageWrapper.getHistPort(Integer.toString(i)));
			currentRow.add(messageWrapper.getHistCommand(Integer.toString(i)));
			currentRow.add(messageWrapper.getHistResponse(Integer.toString(i)));
			currentRow.add(messageWrapper.getHistTimeIn(Integer.toString(i)));
			currentRow.add(messageWrapper.getHistTimeOut(Integer.toString(i)));
			rows.add(currentRow);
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
    	// Every cell must be a String, so storing a non-String through setValueAt would make this
    	// cast fail later.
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
        
        // Row 0 decides the column class, so at least one row must exist.
        return getValueAt(0,c).getClass(); 
    }
    
    public int getColumnWidth(int i)
    {
    	return this.columnWidths[i];
    }
}
