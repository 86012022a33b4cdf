/*
 * Shows alarm rows through a sorter and draws every cell with one shared severity-colouring
 * renderer. Each column's width comes from its heading text. The header uses bold 12-point Arial,
 * a grey background and a black border.
 */
package com.telvenix.dci.timesource.ui.widgets;

import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class AlarmTable extends JTable {

	TableCellRenderer cellRenderer = null;
	
	/**
	 * Constructor
	 * @param ts Table sorter for data
	 */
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
		// The loop counts columns from the sorter but takes names and widths from atm, so both
		// must describe the same columns.
		for (int i = 0; i < ts.getColumnCount(); i++) 
		{
			column = getColumnModel().getColumn(i);
			column.setCellRenderer(cellRenderer);
			String heading = atm.getColumnName(i);
			// Width is the heading's pixel width plus 40 for column 5, or plus 10 otherwise, and
			// never less than the model's minimum. For example, a 30-pixel heading in column 0
			// gives 40, which is raised to 70.
			int textWidth = fm.stringWidth(heading);
			if(i == 5)
				textWidth += 40;
			else
				textWidth += 10;
			if(textWidth < atm.getColumnWidth(i))
				textWidth = atm.getColumnWidth(i);
			column.setPreferredWidth(textWidth);
		}
	}
	
	/**
	 * Every cell uses the shared renderer, whatever its column class.
	 */
	public TableCellRenderer getCellRenderer(int row, int column) 
	{
		return cellRenderer;
	}
}
