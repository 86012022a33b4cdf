/*
 * Renders every alarm-table cell with a fill and a thick matte border, both coloured by the
 * severity text of that cell's row. The severity is read from the sorter, not from the cell value.
 * CRITICAL is red, MAJOR orange, MINOR yellow, OK green, and any other text white.
 */
package com.telvenix.dci.timesource.ui.widgets;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class AlarmCellRenderer extends DefaultTableCellRenderer implements ITIMEPROVIDER {

	/**
	 * The row index from JTable is passed straight to this model, so it must be the same sorter
	 * the table displays.
	 */
	private TableSorter tableModel;
	
	/**
	 * Constructor
	 * @param ts TableSorter for data
	 */
	public AlarmCellRenderer(TableSorter ts) {
		this.tableModel = ts;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		// Severity sits in column 1 of the row; a null there would throw at the first equals
		// check.
		String severity = (String)tableModel.getValueAt( row, AlarmTableModel.SEVERITY_COLUMN );

		if ( severity.equals("CRITICAL") ) {
			// The border is 2 pixels top and bottom and 5 left and right, in the fill colour, so
			// the cell reads as one solid block.
			setBorder( BorderFactory.createMatteBorder( 2, 5, 2, 5, Color.RED ) );
			setBackground( Color.RED );
		}
		else if ( severity.equals("MAJOR") ) {
			setBorder( BorderFactory.createMatteBorder( 2, 5, 2, 5, Color.ORANGE ) );
			setBackground( Color.ORANGE );
		}
		else if ( severity.equals("MINOR") ) {
			setBorder( BorderFactory.createMatteBorder( 2, 5, 2, 5, Color.YELLOW) );
			setBackground( Color.YELLOW );
		}
		else if ( severity.equals("OK") ) {
			setBorder( BorderFactory.createMatteBorder( 2, 5, 2, 5, Color.GREEN) );
			setBackground( Color.GREEN );
		}
		else {
			setBorder( BorderFactory.createMatteBorder( 2, 5, 2, 5, Color.WHITE) );
			setBackground( Color.WHITE );
		}


		// The value is cast to String, so every column must hold text; this one instance is
		// returned for every cell.
		setText( (String)value );
		return this;
	}
}
