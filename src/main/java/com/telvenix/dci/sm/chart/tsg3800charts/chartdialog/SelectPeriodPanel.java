/*
 * Offers average periods "1" and "100" as grouped radio buttons and returns the chosen one's
 * action command.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.chartdialog;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SelectPeriodPanel extends JPanel
{
	ButtonGroup group;
	
	public SelectPeriodPanel()
	{
		group = new ButtonGroup();
		
		this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Select Average Period"));
		this.setLayout(new GridLayout(3,0));
		this.setAlignmentX(LEFT_ALIGNMENT);
		
		// Both buttons are created selected, but ButtonGroup.add deselects a selected button added
		// when the group already has one, so "1" starts as the choice and getSelection is not
		// null.
		createRadioButton("1");
		createRadioButton("100");
	}
	
	private void createRadioButton(String toAdd)
	{
		JRadioButton button;
		button = new JRadioButton(toAdd,true);
		button.setActionCommand(toAdd);
		this.add(button);
		group.add(button);
	}
	
	public String getSelectedPeriod()
	{
		return group.getSelection().getActionCommand();
	}
	
	public float getAlignmentX()
	{return LEFT_ALIGNMENT;}
}
