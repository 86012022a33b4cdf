/*
 * Holds alarm rows taken from an events and alarms message as a read-only table model. The
 * constructor copies each message row into a Vector of six strings, and the table reads them back
 * through getValueAt. Column names and minimum widths sit in parallel arrays indexed by column.
 */
package com.telvenix.dci.ssu2000.ui.widgets;

import com.telvenix.dci.ssu2000.ui.wrappers.EventsAndAlarmsMessageWrapper;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * DESCRIPTION:    
 *     Custom alarm table model populated from an events and alarms message.
 */
public class AlarmTableModel extends AbstractTableModel
{
    private final Object[] columnNames = {"AID", "Module Type", "Severity", "Type", "Service Affect", "Description"};
    
    /**
     * Minimum column widths in pixels, one for each entry of columnNames at the same index.
     */
    private final int[] columnWidths   = { 120, 140 , 60 , 60, 90  , 250};
    /**
     * Index of the Severity column, which holds the message's level value. AlarmCellRenderer reads
     * this column to colour rows.
     */
    public static int SEVERITY_COLUMN   = 2;
 
    Vector rows = new Vector();
    
    public AlarmTableModel (EventsAndAlarmsMessageWrapper messageWrapper)
    {
        super();
        
        int rowsInMessage = messageWrapper.countRows();
        Vector currentRow = null;

        // Rows with a null description are left out, so table row indexes can differ from message
        // row indexes. Example: three message rows where row 1 has no description give two table
        // rows, from message rows 0 and 2.
        for (int i = 0; i < rowsInMessage; i++) 
        {
            if (messageWrapper.getDescription(i) != null) 
            {
                currentRow = new Vector();
                // Values are added in column order: AID, module type, level, condition, service
                // effecting and description.
                currentRow.add(messageWrapper.getAID(i));
            
                currentRow.add(messageWrapper.getModuleType(i));
                currentRow.add(messageWrapper.getLevel(i));
                currentRow.add(messageWrapper.getCondition(i));
                currentRow.add(messageWrapper.getServiceEffecting(i));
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
    

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        Vector row = (Vector) rows.get(rowIndex);
        // The cast requires each stored value to be a String.
        return (String) row.get(columnIndex);      
    }
    
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
        Vector row = (Vector) rows.get(rowIndex);
        // Replaces the stored value without firing a table event.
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
        // The class is the runtime class of row 0's value, so at least one row must exist.
        return getValueAt(0, c).getClass();
    }


    public int getColumnWidth(int i)
    {
        return columnWidths[i];
    }
}
