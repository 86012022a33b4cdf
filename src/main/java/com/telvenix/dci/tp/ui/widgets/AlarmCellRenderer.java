/*
 * Colors each alarm cell by its row's severity. The severity text read from the sorter model is
 * matched against CRITICAL, MAJOR, MINOR and OK to give a red, orange, yellow or green background
 * and border, with white for any other text.
 */
package com.telvenix.dci.tp.ui.widgets;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class AlarmCellRenderer extends DefaultTableCellRenderer implements ITIMEPROVIDER
{

	private TableSorter tableModel;

	/**
	 * Constructor for AlarmCellRenderer.
	 * @param ts
	 */
	public AlarmCellRenderer( TableSorter ts)
	{
		super();
		tableModel = ts;
	}

	/**
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column)
	{
		// The severity must be a non-null String because equals is called on it; the cell's own
		// value does not affect the color.
		String severity = (String)tableModel.getValueAt(row,AlarmTableModel.SEVERITY_COLUMN);	
		if (severity.equals("CRITICAL"))
		{
			// One renderer component paints every cell, so each branch resets both border and
			// background, and no earlier row's color carries over.
			setBorder(BorderFactory.createMatteBorder(2,5,2,5, Color.RED));
			setBackground(Color.RED);	
		}
		else if (severity.equals("MAJOR"))
		{
			setBorder(BorderFactory.createMatteBorder(2,5,2,5, Color.ORANGE));
			setBackground(Color.ORANGE);		
		}
		else if (severity.equals("MINOR"))
		{
			setBorder(BorderFactory.createMatteBorder(2,5,2,5, Color.YELLOW));
			setBackground(Color.YELLOW);		
		}
		else if (severity.equals("OK"))
		{
			setBorder(BorderFactory.createMatteBorder(2,5,2,5, Color.GREEN));
			setBackground(Color.GREEN);		
		}
		else
		{
			setBorder(BorderFactory.createMatteBorder(2,5,2,5,Color.WHITE));
			setBackground(Color.WHITE);	
		}
		setText((String)value);
		return this;
	}

}
