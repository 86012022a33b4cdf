/*
 * Lays out two rows: Clock A and Clock B check boxes on top, and below them a scroll pane that
 * holds an AIDSelectPanel only when built with AID values; reports a minimum size of 480 by 360.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.chartdialog;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DataSelectionPanel extends JPanel{
	
	private JScrollPane backscroll = new JScrollPane();
	JCheckBox clockA;
	JCheckBox clockB;
	
	public DataSelectionPanel(){
		super();
		initialize();
	}
	
	public DataSelectionPanel(String[] theAIDvalues){
		super();
		initialize();
		backscroll.setViewportView(new AIDSelectPanel(theAIDvalues));
	}
	
	private void initialize(){
	
		this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Clock and Input Selection"));
		this.setLayout(new GridLayout(2,0));
		this.setAlignmentX(LEFT_ALIGNMENT);	
		this.add(new SelectorPanel());
		this.add(backscroll);
	}
	
	private class SelectorPanel extends JPanel {
		public SelectorPanel(){
			// The inner panel assigns the outer clockA and clockB fields, so they are set once
			// initialize has run.
			clockA = new JCheckBox("Clock A");	
			clockB = new JCheckBox("Clock B");	
			super.setLayout(new GridLayout(2,0));
			this.add(clockA);
			this.add(clockB);
		}
		
	}
	
	public Dimension getMinimumSize(){
		return new Dimension(480,360);
	}
	
	public float getAlignmentX(){
		return LEFT_ALIGNMENT;
	}

}
