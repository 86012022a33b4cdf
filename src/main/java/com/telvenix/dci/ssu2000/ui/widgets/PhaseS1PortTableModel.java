package com.telvenix.dci.ssu2000.ui.widgets;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only table of phase S1 ports: one row per non-null "PhaseS1Port" string, split into index,
 * input source and clock source.
 */
public class PhaseS1PortTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private final Object[] columnNames = {"Index", "Input Source", "Clock Source"};
	/**
	 * Widths are matched to columnNames by position, so keep both arrays the same length and
	 * order.
	 */
	private final int[] columnWidths = {100, 100, 100};
	Vector<Vector<String>> rows= new Vector<Vector<String>>();
	
	public PhaseS1PortTableModel(IMessageWrapper messageWrapper) {
		Vector<String> currentRow = null;
		String[] phaseS1PortArray = messageWrapper.getStringArray("PhaseS1Port");
		//Handle the case where the output message contains the following text. "PHASE PORTS ARE NOT ADDED"
		if(phaseS1PortArray != null && phaseS1PortArray[0] != null && !phaseS1PortArray[0].equalsIgnoreCase("PHASE PORTS ARE NOT ADDED") ){
			for(int i=0; i < phaseS1PortArray.length; i ++){
				String phaseS1Port = phaseS1PortArray[i];
				if(phaseS1Port == null)
					continue;
				
				// A limit of -1 keeps trailing empty fields, so "3,A," still gives three fields
				// with the last one empty. Fields beyond the third are dropped.
				String[] strArray = phaseS1Port.split(",", -1);
				currentRow = new Vector<String>();
				currentRow.add(strArray[0]);
				currentRow.add(strArray[1]);
				currentRow.add(strArray[2]);
				rows.add(currentRow);
			}
		}
        fireTableChanged(null);
	}	
	
	//determine number of rows and columns
	@Override
	public int getRowCount() {
		return rows.size();
	}
	
	@Override
	public int getColumnCount() {
		return columnNames.length;
	}
	
	//return the value at the specified row and column
	@Override
	public Object getValueAt(int rowIndex, int columnIndex){
		Vector<String> row = rows.get(rowIndex);
		String value = row.get(columnIndex);
		return value;
	}
	
	@Override
	public void setValueAt(Object aValue, int rowIndex,
			int columnIndex){
		Vector<String> row = rows.get(rowIndex);
		row.set(columnIndex, (String)aValue);
	}
	
	@Override
	public String getColumnName(int col){
		return (String)columnNames[col];
	}
	
	@Override
	public boolean isCellEditable(int row, int col){
		return false;
	}
	
	//not strictly necessary but should handle the possibility of multiple data types
	@Override
	public Class getColumnClass(int c){
		return getValueAt(0, c).getClass();
	}
	
	public int getColumnWidth(int i) {
		return columnWidths[i];
	}
}
