/*
 * Shows two check boxes, Clock A and Clock B, in a titled two-row grid and reports the labels of
 * whichever are checked.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.chartdialog;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class ClockSelectionPanel extends JPanel {
    JCheckBox[] clocks;
	/**
	 * creates a clock selection panel
	 */
	public ClockSelectionPanel() {
		super();
		clocks=new JCheckBox[2];
        this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Clock Selection"));
        this.setLayout(new GridLayout(2,0));
        this.setAlignmentX(LEFT_ALIGNMENT);
        this.add(clocks[0]=new JCheckBox("Clock A"));
        this.add(clocks[1]=new JCheckBox("Clock B"));
	}
	/**
	 * gets an array of strings containing the names of the clocks the user has checked
	 *
	 */
    protected String[] getSelectedClocks(){
    	// Two passes over the boxes: the first counts the checked ones so the array is sized
    	// exactly, and the second fills it in box order. With only Clock B checked the result is
    	// {"Clock B"}; with none it is an empty array, not null.
    	int count=0;
    	if (clocks[0].isSelected()){
    		count++;
    	}
    	if (clocks[1].isSelected()){
    		count++;
    	}
    	String[] returnArr=new String[count];
		count=0;
    	if (clocks[0].isSelected()){
    		returnArr[count++]=clocks[0].getText();
    	}
    	if (clocks[1].isSelected()){
    		returnArr[count++]=clocks[1].getText();
    	}
    	return returnArr;
    }

	public float getAlignmentX() {
		return LEFT_ALIGNMENT;
	}


}
