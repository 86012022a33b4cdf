package com.telvenix.dci.sm.chart.tsg3800charts.chartdialog;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class PhaseRangeSelectionPanel extends JPanel
{
	public PhaseRangeSelectionPanel()
	{
		this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Range Selection"));
		this.setLayout(new GridLayout(2,0));
		this.setAlignmentX(LEFT_ALIGNMENT);
		
		
	}
	
	/**
	 * Returns LEFT_ALIGNMENT whatever setAlignmentX was given, so a layout that reads X alignment puts this
	 * panel at the left edge.
	 */
	public float getAlignmentX()
	{return LEFT_ALIGNMENT;}
}
