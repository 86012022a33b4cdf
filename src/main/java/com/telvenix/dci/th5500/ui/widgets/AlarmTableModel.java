/*
 * Read-only Swing table model that copies alarm rows out of an events-and-alarms message once, at
 * construction, into a list of String rows. Column order, headings and minimum widths come from
 * parallel arrays. A table built on a sorter over this model reads the widths to size its columns,
 * and the renderer uses the severity column index to colour rows.
 */
package com.telvenix.dci.th5500.ui.widgets;

import com.telvenix.dci.th5500.ui.wrappers.EventsAndAlarmsMessageWrapper;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class AlarmTableModel extends AbstractTableModel {

    private final Object[] columnNames = { "AID", "Severity", "Condition",
            "ServiceAffecting", "Date", "Time", "Description" };

    /**
     * Minimum preferred widths in pixels, indexed like columnNames; the table widens a column
     * beyond this only when its heading needs more.
     */
    private final int[] columnWidths = { 70, 70, 80, 110, 50, 70, 200 };

    /**
     * Position of the severity value in each row; it must stay aligned with where the constructor
     * adds the level.
     */
    public static int SEVERITY_COLUMN = 1;

    Vector rows = new Vector();

    /**
     * Instantiates a new alarm table model.
     * 
     * @param messageWrapper
     *           the message wrapper
     */
    public AlarmTableModel(EventsAndAlarmsMessageWrapper messageWrapper) {

        int rowsInMessage = messageWrapper.countRows();

        // Only rows with a description are added
        Vector currentRow = null;
        // Message rows without a description are skipped, so model row numbers can fall behind
        // message row numbers: if message row 2 has none, message row 3 becomes model row 2.
        for (int i = 0; i < rowsInMessage; i++) {
            if (messageWrapper.getDescription(i) != null) {

                // Get all the current row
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

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public int getRowCount() {

        return rows.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {

        return columnNames.length;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#getValueAt(int,
     *      int)
     */
    public Object getValueAt(int rowIndex, int columnIndex) {

        Vector row = (Vector) rows.get(rowIndex);
        // Every cell must hold a String; a non-String stored through setValueAt would make this
        // cast throw ClassCastException.
        return (String) row.get(columnIndex);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#setValueAt(java.lang.Object,
     *      int, int)
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

        Vector row = (Vector) rows.get(rowIndex);
        row.set(columnIndex, aValue);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.AbstractTableModel#getColumnName(int)
     */
    public String getColumnName(int col) {

        return (String) columnNames[col];
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.AbstractTableModel#isCellEditable(int,
     *      int)
     */
    public boolean isCellEditable(int row, int col) {

        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
     */
    public Class getColumnClass(int c) {

        // The class of row 0's value decides the column's class, so this needs at least one row;
        // with the String cells built here it yields String.
        return getValueAt(0, c).getClass();
    }

    /**
     * Gets the column width.
     * 
     * @param i
     *           the column index
     * 
     * @return the column width
     */
    public int getColumnWidth(int i) {

        // Valid only for indexes 0 to 6, matching columnNames.
        return this.columnWidths[i];
    }

}
