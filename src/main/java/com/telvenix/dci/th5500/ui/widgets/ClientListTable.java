/*
 * Swing table over a sorted client-list model that styles the header in bold 12 pt Arial on grey
 * and sets each column's preferred width from its heading. Cells keep the table's default
 * renderers.
 */
package com.telvenix.dci.th5500.ui.widgets;

import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class ClientListTable extends JTable {

	
	public ClientListTable (TableSorter ts, ClientListTableModel atableModel) {
		
		super (ts);
		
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
	    // Columns are counted on the sorter but named and sized by the client-list model, so both
	    // must expose the same columns in the same order.
	    for (int i = 0; i < ts.getColumnCount(); i++)
	    {
	      column = getColumnModel().getColumn(i);
	      
	      String heading = atableModel.getColumnName(i);
	      int textWidth = fm.stringWidth(heading);
	  	  // Ten pixels of padding go beyond the measured heading, but the model's width wins when
	  	  // larger: a 30 px heading gives 40, below a 50 px minimum, so 50 is used.
	  	  textWidth = textWidth + 10;
	  	  	
	  	  if (textWidth < atableModel.getColumnWidth(i))
	  	  {
	  		  textWidth = atableModel.getColumnWidth(i);
	  	  }
		  column.setPreferredWidth(textWidth);
	    }
	}

}
