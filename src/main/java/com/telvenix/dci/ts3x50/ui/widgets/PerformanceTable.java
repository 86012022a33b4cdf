/*
 * Shows performance data in a JTable over a TableSorter, with the same bold header, shared
 * AlarmCellRenderer and heading-based column sizing as the alarm table. Headings and minimum
 * widths come from a PerformanceTableModel.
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

public class PerformanceTable extends JTable
{
	TableCellRenderer cellRenderer = null;
	
	public PerformanceTable(TableSorter ts, 
	                  PerformanceTableModel atm)
	{
		super(ts);
		// Colours each row from the sorter's SEVERITY_COLUMN, the same column index that the alarm
		// table uses.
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
		    // There is no getCellRenderer override here, so JTable uses this per-column renderer.
		    column.setCellRenderer(cellRenderer);
		    String heading = atm.getColumnName(i);
		    int textWidth = fm.stringWidth(heading);
		    // Column 5 (1Min MDEV here) gets 40 pixels of padding and the others get 10, then the
		    // model width wins if larger: a 55-pixel heading in column 1 gives 65, which becomes
		    // 70.
		    if(i==5)
		        textWidth += 40;
		    else
		        textWidth += 10;
		    if(textWidth < atm.getColumnWidth(i))
		        textWidth = atm.getColumnWidth(i);
		    column.setPreferredWidth(textWidth);
		}
	}
}
