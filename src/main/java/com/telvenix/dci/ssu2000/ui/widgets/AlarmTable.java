/*
 * Sets up a JTable over a sorting model so that one AlarmCellRenderer draws every cell, with a
 * bold grey header and preferred column widths. The TableSorter is the table's model and also
 * feeds the renderer. The AlarmTableModel is used only for column names and minimum widths.
 */
package com.telvenix.dci.ssu2000.ui.widgets;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * DESCRIPTION:    
 *     Custom Alarms Table, which gets a sorted table as well as an unsorted
 *     table model.
 */
public class AlarmTable extends JTable
{
    TableCellRenderer cellRenderer;

    public AlarmTable(TableSorter ts, AlarmTableModel atm)
    {
        super(ts);
		
        cellRenderer = new AlarmCellRenderer(ts);
        
        setBackground(Color.WHITE); 
                                     
        JTableHeader header = this.getTableHeader();
		Font f = new Font("Arial", Font.BOLD, 12);
        header.setFont(f);
        header.setBackground(Color.GRAY);
        header.setForeground(Color.BLACK);
        header.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        FontMetrics fm = this.getFontMetrics(f);

        TableColumn column = null;
        
        // Each column's width is its heading's pixel width plus padding, raised to the model's
        // minimum. Example: column 5 gets 40 px padding and has a minimum of 250, so a 70 px
        // heading gives 110, which is raised to 250.
        for (int i = 0; i < ts.getColumnCount(); i++) 
        {
            column = this.getColumnModel().getColumn(i);
            column.setCellRenderer(cellRenderer);
            
            /* index 5 being 6th column (Description)*/
            String heading = atm.getColumnName(i);
            int textWidth = fm.stringWidth(heading);
            if (i == 5) textWidth += 40;
            else        textWidth += 10;
            if (textWidth < atm.getColumnWidth(i)) textWidth = atm.getColumnWidth(i);
            column.setPreferredWidth(textWidth);
        }
	}    
	
    /**
     * Returning the one shared renderer here makes it apply to every cell, whatever renderer a
     * column holds.
     */
    public TableCellRenderer getCellRenderer(int row, int column)
    {
        return cellRenderer;
    }
 
}
