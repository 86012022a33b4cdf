/*
 * Turns a performance message into a read-only table of Strings. The constructor copies each
 * wrapper row that has an input module into an eleven-cell Vector, in the same order as the
 * headings. The remaining methods serve cells, headings and per-column minimum widths. Rows are
 * built once in the constructor and are not added or removed afterward.
 */
package com.telvenix.dci.ts3x50.ui.widgets;

import com.telvenix.dci.ts3x50.ui.wrappers.PerformanceMessageWrapper;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class PerformanceTableModel extends AbstractTableModel
{
    /**
     * Eleven headings; index i names cell i of every row and pairs with columnWidths[i]. They
     * appear to users exactly as spelled here.
     */
    private final Object[] columnNames = {"Input",
                                          "Index",
                                          "Order",
                                          "Status",
                                          "Average Frequency",
                                          "1Min MDEV",
                                          "20Min MDEV",
                                          "1Day MDEV",
                                          
                                          "Tracked Satillites",
                                          "Tracking Desnity",
                                          "Dispersion"
    };

    /**
     * Minimum preferred widths in pixels, one per heading, which PerformanceTable uses as a floor
     * for its measured width.
     */
    private final int[]   columnWidths = {50,
                                          70,
                                          50,
                                          70,
                                          70,
                                          60,
                                          70,
                                          60,
                                          
                                          120,
                                          100,
                                          100
    };

    
	
	/**
	 * One Vector per kept wrapper row, each holding its cells in heading order.
	 */
	private Vector<Vector<String>> rows = new Vector<Vector<String>>();
 
	public PerformanceTableModel(PerformanceMessageWrapper messageWrapper)
	{
		//load rows.
		
		int rowsInMessage = messageWrapper.countRows();
		Vector<String> currentRow = null;
		
		// Only wrapper rows whose input module is non-null become table rows, so model indexes
		// close up over skipped rows: with only wrapper rows 0 and 2 kept, model row 1 holds
		// wrapper row 2.
		for(int i = 0; i < rowsInMessage; i++)
		{
		    //check for end of statements
		    if(messageWrapper.getInputModule(i) != null)
		    {
				currentRow = new Vector<String>();
				// Cells go in heading order, from Input first to Dispersion last; adding a column
				// means changing this sequence, columnNames and columnWidths together.
				currentRow.add(messageWrapper.getInputModule(i));
				currentRow.add(messageWrapper.getIndex(i));
	
				currentRow.add(messageWrapper.getOrder(i));
				currentRow.add(messageWrapper.getStatus(i));
				currentRow.add(messageWrapper.getAverageFrequency(i));
				currentRow.add(messageWrapper.getOneMinuteMDEV(i));
				currentRow.add(messageWrapper.getTwentyMinuteMDEV(i));
				currentRow.add(messageWrapper.getOneDayMDEV(i));
				currentRow.add(messageWrapper.getAverageTrackingStatilites(i));
				currentRow.add(messageWrapper.getTrackingDensity(i));
				currentRow.add(messageWrapper.getDispersion(i));
				
				rows.add(currentRow);
		    }
		}	
		fireTableChanged(null);
	}
	
    public int getRowCount()
    {
        return rows.size();
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }
    
    /**
     * Both indexes must be in range, or Vector.get throws ArrayIndexOutOfBoundsException.
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
    	
        Vector<String> row = rows.get(rowIndex);
        String value = row.get(columnIndex);
        return value;
    }
    
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
        Vector row = (Vector)rows.get(rowIndex);
        row.set(columnIndex, aValue);
    }
    
    public String getColumnName(int col)
    {
        return (String)columnNames[col];
    }

    public boolean isCellEditable(int row,
                                  int col)
    {
        return false;
    }
    
    /**
     * Takes the class from row 0, so at least one row with non-null cells must exist; the result
     * is String for every column whose row-0 value is set.
     */
    public Class getColumnClass(int c)
    {
        return getValueAt(0,c).getClass();
    }
    
    /**
     * Indexes match getColumnName; an index outside the eleven columns throws.
     */
    public int getColumnWidth(int i)
    {
        return columnWidths[i];
    }
}
