/*
 * Sets up a JTable over a sorting model for the PTP client list, with one ClientListCellRenderer
 * for every cell, a bold grey header and preferred column widths. The TableSorter is the model
 * shown. The ClientListTableModel supplies only column names and minimum widths.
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
 *     Custom PTP client list table, which gets a sorted table as well as an
 *     unsorted table model.
 */
public class ClientListTable extends JTable
{
	TableCellRenderer cellRenderer;

	public ClientListTable(TableSorter ts, ClientListTableModel atm)
	{
		super(ts);
		
		// ClientListCellRenderer adds nothing to DefaultTableCellRenderer, so cells keep that
		// class's default look.
		cellRenderer = new ClientListCellRenderer(ts);
        
		setBackground(Color.WHITE); 
		                             
		JTableHeader header = this.getTableHeader();
		Font f = new Font("Arial", Font.BOLD, 12);
		header.setFont(f);
		header.setBackground(Color.GRAY);
		header.setForeground(Color.BLACK);
		header.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		FontMetrics fm = this.getFontMetrics(f);

		TableColumn column = null;
        
		for (int i = 0; i < ts.getColumnCount(); i++) 
		{
			column = this.getColumnModel().getColumn(i);
			column.setCellRenderer(cellRenderer);
            
			String heading = atm.getColumnName(i);
			// Width is the heading's pixel width plus 10, raised to the model's minimum. Example:
			// a 60 px heading for IP Address becomes 70, then is raised to its minimum of 90.
			int textWidth = fm.stringWidth(heading);
			textWidth += 10;
			if (textWidth < atm.getColumnWidth(i)) 
				textWidth = atm.getColumnWidth(i);
			column.setPreferredWidth(textWidth);
		}
	}    
	
	/**
	 * Returning the single renderer makes every cell use it, whatever renderer a column holds.
	 */
	public TableCellRenderer getCellRenderer(int row, int column)
	{
		return cellRenderer;
	}
 
}
