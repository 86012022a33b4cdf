/*
 * Swing table for command history that uses one command-history cell renderer for every cell and
 * styles the header in bold 12 pt Arial on grey. Each column's preferred width is its heading
 * width plus 10 px, raised to the model's minimum when that is larger.
 */
package com.telvenix.dci.th5500.ui.widgets;

import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class CmdHistoryTable extends JTable {

	TableCellRenderer cellRenderer;
	
	
	public CmdHistoryTable (TableSorter ts, CmdHistoryTableModel atm) {
		
		super (ts);
		cellRenderer = new CmdHistoryCellRenderer(ts);		
		
		// Table attributes
		setBackground(Color.WHITE);
		
		// Table header
		JTableHeader header = this.getTableHeader();
		Font f = new Font("Arial", Font.BOLD, 12);

		header.setFont(f);
		header.setBackground(Color.GRAY);
		header.setForeground(Color.BLACK);
		header.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		
	    // Adjust the column widths for readability..
	    FontMetrics fm = this.getFontMetrics(f);
	    TableColumn column = null;
	    for (int i = 0; i < ts.getColumnCount(); i++)
	    {
	      column = getColumnModel().getColumn(i);
	      // The renderer is set on each column and also returned by the getCellRenderer override
	      // below, which hands back this same renderer for every cell whatever the column
	      // settings.
	      column.setCellRenderer(this.cellRenderer); 
	      
	      String heading = atm.getColumnName(i);
	      int textWidth = fm.stringWidth(heading);
	  	  textWidth = textWidth + 10;
	  	  
	  	  
	 	  // For example, a heading measuring 50 px gives 60, under the 280 px minimum for the
	 	  // command column, so 280 is used.
	 	  if (textWidth < atm.getColumnWidth(i))
	  	  {
	  		  textWidth = atm.getColumnWidth(i);
	  	  }
	  	  
		  
		  column.setPreferredWidth(textWidth);
	    }
		
	}
	
	public TableCellRenderer getCellRenderer (int row, int column)
	{
		return cellRenderer;
	}

}
