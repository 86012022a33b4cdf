/*
 * Sets up a JTable over a sorting model for phase S1 ports, with one ClientListCellRenderer for
 * every cell, a bold grey header and preferred column widths. The PhaseS1PortTableModel only
 * supplies column names and minimum widths for the sizing loop.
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

public class PhaseS1PortTable extends JTable
{
	private static final long serialVersionUID = 1L;
	TableCellRenderer cellRenderer;

	public PhaseS1PortTable(TableSorter ts, PhaseS1PortTableModel atm)
	{
		super(ts);
		
		// Reuses the client list renderer, which draws cells with DefaultTableCellRenderer's
		// default look.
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
			// Width is the heading's pixel width plus 10, raised to the model's minimum for that
			// column when the minimum is larger.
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
