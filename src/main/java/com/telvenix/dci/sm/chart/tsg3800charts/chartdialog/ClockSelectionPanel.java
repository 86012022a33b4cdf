/*
 * Offers Clock A and Clock B check boxes and returns the labels of the ticked ones.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.chartdialog;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class ClockSelectionPanel extends JPanel {
	
	JCheckBox[] clocks=new JCheckBox[2];
	
	public ClockSelectionPanel(){
		this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Clock Selection"));
		this.setLayout(new GridLayout(2,0));
		this.setAlignmentX(LEFT_ALIGNMENT);
		this.add(clocks[0] = new JCheckBox("Clock A"));
		this.add(clocks[1] = new JCheckBox("Clock B"));
	}
	
	protected String[] getSelectedClocks(){
		// Counting first sizes the result exactly, then a second pass fills it in order A then B;
		// with none ticked it returns an empty array.
		int count=0;
		if(clocks[0].isSelected()) count++;
		if(clocks[1].isSelected()) count++;
		String[] returnArr=new String[count];
		count=0;
		if(clocks[0].isSelected()) returnArr[count++]=clocks[0].getText();
		if(clocks[1].isSelected()) returnArr[count++]=clocks[1].getText();
		return returnArr;
	}
	
	public float getAlignmentX(){
		return LEFT_ALIGNMENT;
	}

}
