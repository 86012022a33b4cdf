package com.telvenix.dci.tp.ui.widgets;

import com.telvenix.dci.tp.ui.wrappers.IAlarmHistoryWrapper;
import com.telvenix.dci.tp.ui.wrappers.IEventsAndAlarmsWrapper;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

//------------------------------------------------------------------------------
public class AlarmTableModel extends AbstractTableModel
{

    /**
     * This order must match the order values are added to each row in both constructors, and the
     * order of columnWidths.
     */
    private final Object columnNames[] = {"AID", "AID Type", "Severity", "Type","Service Affect", "Timestamp", "Description"};
	private final int columnWidths[] = {36,66,70,80,90,100,250};
    /**
     * The renderer reads severity through this index, so it must follow any reordering of
     * columnNames.
     */
    public static int SEVERITY_COLUMN = 2;
	/**
	 *	Rows in the table.
	 */
	Vector rows = new Vector();

	//----------------------------------------------------------------------------
	/**
	 * Constructor for AlarmTableModel.
	 * @param messageWrapper
	 */
	public AlarmTableModel(IEventsAndAlarmsWrapper messageWrapper)
	{
		super();
		int rowsInMessage = messageWrapper.getNumberOfRows();
		Vector currentRow = null;
		for ( int i=0; i<rowsInMessage; i++ )
		{
			// Rows with no condition description are dropped, so table row i need not be message
			// row i.
			if (messageWrapper.getCondScr(i) != null){
				currentRow = new Vector();
				currentRow.add(messageWrapper.getAlarmAid(i)); // AID
				String aidType = messageWrapper.getAidType(i);
				// Only EQPT and T1 are shown here, and other AID types become blank. The history
				// constructor keeps every type. A null type throws NullPointerException.
				if(!aidType.equals("EQPT") && !aidType.equals("T1") ){
					aidType = "";
				}
				currentRow.add(aidType);
				currentRow.add(messageWrapper.getNotificationCode(i));	// Severity			  
				currentRow.add(messageWrapper.getCondType(i));	// Type
				currentRow.add(messageWrapper.getServiceAffecting(i));	// ServiceAffect
				// Date and time are joined with one space. A null part appears as the text "null".
				currentRow.add(messageWrapper.getAlarmDate(i)+" "+messageWrapper.getAlarmTime(i)); //Timestamp
				currentRow.add(messageWrapper.getCondScr(i));	// Description						  
				rows.add(currentRow);					
			}
		}
		// No listener can be registered yet during construction, so this notifies nobody.
		fireTableChanged(null);
	}
	
	//----------------------------------------------------------------------------
	/**
	 * Constructor for AlarmTableModel.
	 * @param messageWrapper
	 */
	public AlarmTableModel(IAlarmHistoryWrapper messageWrapper)
	{
		super();
		int rowsInMessage = messageWrapper.getNumberOfRows();
		Vector currentRow = null;
		for ( int i=0; i<rowsInMessage; i++ )
		{
			if (messageWrapper.getCondScr(i) != null){
				currentRow = new Vector();
				currentRow.add(messageWrapper.getAlarmAid(i)); // AID
				currentRow.add(messageWrapper.getAidType(i));	// AID Type
				currentRow.add(messageWrapper.getNotificationCode(i));	// Severity			  
				currentRow.add(messageWrapper.getCondType(i));	// Type
				currentRow.add(messageWrapper.getServiceAffecting(i));	// ServiceAffect
				currentRow.add(messageWrapper.getAlarmDate(i)+" "+messageWrapper.getAlarmTime(i)); //Timestamp
				currentRow.add(messageWrapper.getCondScr(i));	// Description						  
				rows.add(currentRow);					
			}
		}
		fireTableChanged(null);
	}
	
	//----------------------------------------------------------------------------
	/**
	 * This method determines the number of rows in the table.
	 */
	public int getRowCount()
	{
		return rows.size();
	}

	//----------------------------------------------------------------------------
	/**
	 * This method determines the number of columns in the table.
	 */
	public int getColumnCount()
	{
		return columnNames.length;
	}

	//----------------------------------------------------------------------------
	/**
	 * This method returns the value of an individual table
	 * located by the row and column parameters.
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		Vector row = (Vector) rows.get(rowIndex);
		// Every cell is cast to String, so a non-String value stored through setValueAt makes this
		// throw later.
		return (String)row.get(columnIndex);
	}

	//----------------------------------------------------------------------------
	/**
	 * This method is used to edit existing rows.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		Vector row = (Vector) rows.get(rowIndex);
		row.set(columnIndex, aValue);
	}

	//----------------------------------------------------------------------------
	/**
	 * This method returns the columns title.
	 */
	public String getColumnName(int col)
	{
		return (String)columnNames[col];
	}

	//----------------------------------------------------------------------------
	/**
	 * This method defines whether or not a cell can be edited in the table.
	 */
	public boolean isCellEditable(int row, int col)
	{
		return false;
	}
	
	//----------------------------------------------------------------------------
	/**
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	public Class getColumnClass(int c)
	{
		// The class is taken from row 0. On an empty model this throws, and a null cell in row 0
		// throws NullPointerException.
		return getValueAt(0, c).getClass();
	}

	//------------------------------------------------------------------------------
	/**
	 * Returns the preferred minimum width of a column.
	 */
	public int getColumnWidth(int i)
	{
		// These are pixel minimums that AlarmTable uses as a floor for each column's preferred
		// width.
		return columnWidths[i];
	}

}
