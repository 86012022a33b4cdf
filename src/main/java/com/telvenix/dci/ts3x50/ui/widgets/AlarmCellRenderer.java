/*
 * Paints every cell of a table row in a colour chosen from that row's severity text, using one
 * renderer instance for all cells. The severity is read from the same sorter the table uses as its
 * model, so the row index the table passes in is looked up in the same row numbering. The cell's
 * own text is shown as given.
 */
package com.telvenix.dci.ts3x50.ui.widgets;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class AlarmCellRenderer extends DefaultTableCellRenderer implements ITIMEPROVIDER
{
    /**
     * Must be the sorter the owning table displays, so that renderer and table agree on what each
     * row number means.
     */
    private TableSorter tableModel;

    public AlarmCellRenderer(TableSorter ts)
    {
        super();
        tableModel = ts;
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)
    {
        // Reads column SEVERITY_COLUMN of this row whatever column is being painted, so every cell
        // in a row gets the same colour; the value must be a String.
        String severity = (String) tableModel.getValueAt(row,
                                                         AlarmTableModel.SEVERITY_COLUMN);
        
        // Matches are exact and case-sensitive, so "critical" falls through to the white branch.
        // Every branch sets both border and background because this one component is reused for
        // all cells, and a skipped setting would keep the previous cell's colour. Each border is 2
        // pixels at top and bottom and 5 pixels at the sides.
        if(severity.equals("CRITICAL"))
        {
            setBorder(BorderFactory.createMatteBorder(2,5,2,5,Color.RED));
            setBackground(Color.RED);                
        }
        else if(severity.equals("MAJOR"))
        {
            setBorder(BorderFactory.createMatteBorder(2,5,2,5,Color.ORANGE));
            setBackground(Color.ORANGE);                
        }
        else if(severity.equals("MINOR"))
        {
            setBorder(BorderFactory.createMatteBorder(2,5,2,5,Color.YELLOW));
            setBackground(Color.YELLOW);                
        }
        else if(severity.equals("OK"))
        {
            setBorder(BorderFactory.createMatteBorder(2,5,2,5,Color.GREEN));
            setBackground(Color.GREEN);                
        }
        else
        {
            setBorder(BorderFactory.createMatteBorder(2,5,2,5,Color.WHITE));
            setBackground(Color.WHITE);                
        }
            
        // The cell value must be a String; the cast fails for any other type.
        setText((String)value);
        return this;
    }
}
