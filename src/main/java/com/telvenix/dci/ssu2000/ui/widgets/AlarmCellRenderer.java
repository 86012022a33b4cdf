/*
 * Colours every cell of the alarm table by its row's severity. The renderer reads the severity
 * from the TableSorter it was given, using the row index the table passes in and the model's
 * SEVERITY_COLUMN. It then sets a matching background and border before showing the cell's own
 * text.
 */
package com.telvenix.dci.ssu2000.ui.widgets;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * DESCRIPTION:    
 *     Alarms Table Cell Renderer that colours each cell
 *     by the severity of its row.
 */
public class AlarmCellRenderer extends DefaultTableCellRenderer implements ITIMEPROVIDER
{
    /**
     * Queried on every render call to find the severity of the row being drawn.
     */
    private TableSorter tableModel;
    
    public AlarmCellRenderer(TableSorter ts)
    {
        super();
        tableModel = ts;
    }
    
    public Component getTableCellRendererComponent (JTable table,
                                                    Object value,
                                                    boolean isSelected,
                                                    boolean hasFocus,
                                                    int row, int column)
    {
        // The severity column is read whatever the column being drawn, so all cells of one row get
        // the same colour. Matching is exact and case-sensitive.
        String severity = (String) tableModel.getValueAt(row, AlarmTableModel.SEVERITY_COLUMN);
        	
        // Example: MAJOR gives an orange background and an orange matte border, 2 px top and
        // bottom and 5 px left and right. Any value other than the four names gives white.
        if(severity.equals("CRITICAL")) 
        {
            setBorder(BorderFactory.createMatteBorder(2, 5, 2, 5, Color.RED));
            setBackground(Color.RED);
        }
        else if(severity.equals("MAJOR")) 
        {
            setBorder(BorderFactory.createMatteBorder(2, 5, 2, 5, Color.ORANGE));
            setBackground(Color.ORANGE);
        }
        else if(severity.equals("MINOR")) 
        {
            setBorder(BorderFactory.createMatteBorder(2, 5, 2, 5, Color.YELLOW));
            setBackground(Color.YELLOW);
        }
        else if(severity.equals("OK")) 
        {
            setBorder(BorderFactory.createMatteBorder(2, 5, 2, 5, Color.GREEN));
            setBackground(Color.GREEN);
        }
        else                
        {
            setBorder(BorderFactory.createMatteBorder(2, 5, 2, 5, Color.WHITE));
            setBackground(Color.WHITE);
        }
        // value is cast to String, so each cell value must be a String. The selection state plays
        // no part in the colours.
        setText((String) value);
        return this;
    }
}
