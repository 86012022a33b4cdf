/*
 * Shows alarm rows in a JTable over a TableSorter, applies one severity-colouring renderer to
 * every cell, styles the header in bold 12-point Arial, and sizes each column to fit its heading.
 * The AlarmTableModel supplies headings and minimum widths and is expected to have the same column
 * order as the sorter.
 */
package com.telvenix.dci.ts3x50.ui.widgets;

import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class AlarmTable extends JTable
{
	TableCellRenderer cellRenderer = null;
	
	public AlarmTable(TableSorter ts, 
	                  AlarmTableModel atm)
	{
		super(ts);
		cellRenderer = new AlarmCellRenderer(ts);
		
		setBackground(Color.WHITE);
		JTableHeader header = getTableHeader();
		Font f = new Font("Arial",
		                  Font.BOLD,
		                  12);
		header.setFont(f);
		header.setBackground(Color.GRAY);
		header.setForeground(Color.BLACK);
		header.setBorder(BorderFactory.createLineBorder(Color.BLACK));
	    FontMetrics fm = getFontMetrics( f );
	    
		TableColumn column = null;
		for (int i = 0; i < ts.getColumnCount(); i++) 
		{
		    column = getColumnModel().getColumn(i);
		    column.setCellRenderer(cellRenderer);
		    String heading = atm.getColumnName(i);
		    int textWidth = fm.stringWidth(heading);
		    // Padding is 40 pixels for column 5 and 10 pixels for the others, and the model's
		    // width wins if it is larger: a heading measuring 30 pixels in column 0 gives 40,
		    // which is below 70, so 70 is used.
		    if(i==5)
		        textWidth += 40;
		    else
		        textWidth += 10;
		    if(textWidth < atm.getColumnWidth(i))
		        textWidth = atm.getColumnWidth(i);
		    column.setPreferredWidth(textWidth);
		}
	}
	
    /**
     * Returns the shared renderer for any cell, so JTable does not consult the per-column
     * renderers set in the constructor.
     */
    public TableCellRenderer getCellRenderer(int row,
                                             int column)
    {
        return cellRenderer;
    }
}
