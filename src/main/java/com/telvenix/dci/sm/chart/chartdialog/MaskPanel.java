/*
 * Editor for masks given as a flat array of name, y-value CSV and x-value CSV triples. The combo
 * picks which mask the value panel shows, and the value panel lists the x values as labels and the
 * y values as editable fields. Edits are copied back into per-mask lists when the selection
 * changes or on finalize, and getMaskData rebuilds the triple layout for the save command.
 */
package com.telvenix.dci.sm.chart.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.PackDialogEvent;
import com.telvenix.dci.sm.chart.commands.SaveMasksCommand;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Format of String passed to this component
 * [Mask Name, y-values csv, x-values csv]
 */
public class MaskPanel extends JPanel {

	private String fileName;
	ValuePanel valuePanel;
	IdentifierPanel identifierPanel;
	
	/**
	 * Sentinel index that makes setValues store the current edits without switching masks.
	 */
	private static final int FINALIZE = -1;
	
	public MaskPanel(String theFileName, String[] theMasks) {
		fileName = theFileName;
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
												   "Masks"));
		setLayout(new BorderLayout());
		add(valuePanel = new ValuePanel(theMasks), BorderLayout.CENTER);
		add(identifierPanel = new IdentifierPanel(theMasks), BorderLayout.NORTH);
		add(new ButtonPanel(new SaveMasksCommand(this)), BorderLayout.SOUTH);
		setAlignmentX(Component.CENTER_ALIGNMENT);
	}
	
	public String getFileName() {
		return fileName;
	}
	
	public String[] getMaskData() {
		// Must run first so text still in the visible fields reaches the y list before it is read.
		valuePanel.setValues(FINALIZE);
		String[] theIdentifiers = this.identifierPanel.getIdentifiers();
		LinkedList theCurrentXValues = valuePanel.getXValues();
		LinkedList theCurrentYValues = valuePanel.getYValues();
		
		// Three slots per mask in name, y, x order, matching the input; two masks give six
		// entries.
		String[] theMaskData = new String[theIdentifiers.length * 3];
		int currentIndex = 0;
		for (int i=0; i<theIdentifiers.length; i++) {
			StringBuffer currentX = new StringBuffer();
			StringBuffer currentY = new StringBuffer();
			
			String[] currentXArr = (String[])theCurrentXValues.get(i);
			String[] currentYArr = (String[])theCurrentYValues.get(i);
			
			// Indexes y with the x counter, so each mask needs as many y values as x values.
			for (int x=0; x<currentXArr.length; x++) {
				currentX.append(currentXArr[x] + ",");
				currentY.append(currentYArr[x] + ",");
			}
			
			// Drops the trailing comma, so values 1 and 2 become "1,2".
			currentX.delete(currentX.length() - 1, currentX.length());
			currentY.delete(currentY.length() - 1, currentY.length());
			
			theMaskData[currentIndex] = theIdentifiers[i];
			currentIndex++;
			theMaskData[currentIndex] = currentY.toString();
			currentIndex++;
			theMaskData[currentIndex] = currentX.toString();
			currentIndex++;
		}
		
		return theMaskData;
	}
	
	/**
	 * Mask names in a combo box; picking one makes the value panel store the shown edits and load
	 * that mask.
	 */
	private class IdentifierPanel extends JPanel implements ActionListener {
		JComboBox theIdentifiers;
		LinkedList masks = new LinkedList();
		
		public IdentifierPanel(String[] theMasks) {
			createMasks(theMasks);
			setLayout(new GridLayout(2, 0));
			add(new JLabel("Mask to Edit: "));
			add(theIdentifiers = new JComboBox(masks.toArray()));
			theIdentifiers.addActionListener(this);
		}
		
		public void actionPerformed(ActionEvent e) {
			valuePanel.setValues(theIdentifiers.getSelectedIndex());
		}
		
		private void createMasks(String[] theMasks) {
			for (int i=0; i<theMasks.length; i++) {
				// Every third entry from 0 is a name; [A, y, x, B, y, x] yields A and B.
				if (i%3 == 0) {
					String identifier = theMasks[i];
					masks.add(identifier);
				}
			}
		}
		
		public String[] getIdentifiers() {
			// Names are read back in combo order, so position i lines up with entry i of the value
			// lists.
			String[] toReturn = new String[theIdentifiers.getItemCount()];
			for (int i=0; i<theIdentifiers.getItemCount(); i++) {
				toReturn[i] = (String)theIdentifiers.getItemAt(i);
			}
			
			return toReturn;
		}
	}
	
	/**
	 * Parallel lists of x and y string arrays, one per mask, plus the index and arrays of the mask
	 * on screen.
	 */
	private class ValuePanel extends JPanel {
		JTextField[] yTextFields;
		LinkedList xValues = new LinkedList();
		LinkedList yValues = new LinkedList();
		JPanel valuePanel;
		int currentIndex = 0;
		String[] currentXValues;
		String[] currentYValues;
		
		public ValuePanel(String[] theMasks) {
			createValues(theMasks);
			// On this first call currentYValues is null, so nothing is stored and mask 0 is shown.
			setValues(currentIndex);
		}
		
		public void setValues(int index) {
		 //First set all current y-values
			if (currentYValues != null) {
				// The fields were built from this array, so the lengths match; edits go into it
				// and it is put back at the old index.
				for (int i=0; i<currentYValues.length; i++) {
					currentYValues[i] = yTextFields[i].getText();
				}
				yValues.set(currentIndex, currentYValues); 
			}
			
			if (index == FINALIZE) return;
			
			currentIndex = index;
			currentXValues = (String[])xValues.get(index);
			currentYValues = (String[])yValues.get(index);
			
			setPanel(currentXValues, currentYValues);
		}
		
		private void setPanel(String[] currentXValues, String[] currentYValues) {
			if (valuePanel != null) {
				remove(valuePanel);
			}
			valuePanel = new JPanel();
			// One row per y value with its x label beside it; GridLayout with non-zero rows
			// derives the columns from the component count, so the 4 has no effect.
			valuePanel.setLayout(new GridLayout(currentYValues.length, 4));
			yTextFields = new JTextField[currentYValues.length];
			
			for (int x=0; x<yTextFields.length; x++) {
				yTextFields[x] = new JTextField(currentYValues[x]);
			}
			int labelCounter = 0;
			int fieldCounter = 0;
			for (int i=0; i<currentYValues.length; i++) {
				valuePanel.add(new JLabel(currentXValues[i]));
				valuePanel.add(yTextFields[i]);
			}
			add(valuePanel);
			// Asks the dialog to re-pack, since the new grid may differ in size.
			ComponentBus.getBus().notify(new PackDialogEvent());
		}
		
		private void createValues(String[] theMasks) {
			for (int i=0; i<theMasks.length; i++) {
				// Slot 2 of each triple is the x CSV and slot 1 the y CSV, so list index k holds
				// mask k.
				if (i%3 == 2) {
					xValues.add(createStringArray(theMasks[i]));
				}
				else if (i%3 == 1) {
					yValues.add(createStringArray(theMasks[i]));
				}
			}
		}
		
		private String[] createStringArray(String toParse) {
			// StringTokenizer skips empty tokens, so "1,,2" gives two values and "" gives an empty
			// array.
			StringTokenizer tokens = new StringTokenizer(toParse, ",");
			String[] toReturn = new String[tokens.countTokens()];
			int i = 0;
			while (tokens.hasMoreTokens()) {
				toReturn[i++] = tokens.nextToken();
			}
			
			return toReturn;
		}
		
		public LinkedList getYValues() {
			return yValues;
		}
		
		public LinkedList getXValues() {
			return xValues;
		}
	}
}
