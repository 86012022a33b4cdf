/*
 * Builds the alarm table over a sorter model. Every cell gets one severity-colored renderer, and
 * each column is sized from its header text and the model's minimum width.
 */
package com.telvenix.dci.tp.ui.widgets;

import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

//------------------------------------------------------------------------------
public class AlarmTable extends JTable
{
	
	TableCellRenderer cellRenderer;
    
	/**
	 * Constructor for AlarmTable.
	 * @param ts
	 * @param atm
	 */
	public AlarmTable( TableSorter ts, AlarmTableModel atm)
	{
		super( ts);
		cellRenderer = new AlarmCellRenderer( ts);
		setBackground(Color.WHITE);
		
		JTableHeader header = getTableHeader();
		Font f = new Font("Arial", Font.BOLD, 12);
		header.setFont(f);
		header.setBackground(Color.GRAY);
		header.setForeground(Color.BLACK);
		header.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		
		// Widths are measured in the header font. Each column gets its text width plus 10 pixels,
		// or plus 40 for index 5, raised to the model's minimum. A 50-pixel heading in column 2
		// gives 60, below 70, so 70 is used.
		FontMetrics fm=getFontMetrics(f);
		TableColumn column = null;
		// Columns are counted from the sorter, but names and widths come from atm, so both must
		// report the same columns.
		for (int i = 0; i < ts.getColumnCount(); i++) 
		{
		    column = getColumnModel().getColumn(i);
		    column.setCellRenderer(cellRenderer);
			String heading = atm.getColumnName(i);
			int textWidth = fm.stringWidth(heading);
			if (i==5) 
			{
				textWidth+=40;
			}
			else 
			{
				textWidth+=10;
			}

			if (textWidth < atm.getColumnWidth(i)){
				textWidth = atm.getColumnWidth(i);					
			}	
			column.setPreferredWidth(textWidth);
		}
	}
	
	/**
	 * Returning one renderer for every row and column skips the usual per-column and per-class
	 * lookup.
	 */
	public TableCellRenderer getCellRenderer(int row, int column)
	{
		return cellRenderer;
	}
}
