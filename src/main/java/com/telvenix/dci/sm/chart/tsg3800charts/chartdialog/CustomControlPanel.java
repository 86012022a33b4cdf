/*
 * Holds custom control panels queued by setCustomControlPanel and, on initialize, nests them under
 * a center panel, with a Use Default Settings check box that hides them while it is ticked.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.PackDialogEvent;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class CustomControlPanel extends JPanel {
	
	LinkedList theControlPanels=new LinkedList();
	JPanel centerPanel=new JPanel();
	
	
	public void initialize(){
		this.setLayout(new BorderLayout());
		this.setAlignmentX(LEFT_ALIGNMENT);
		this.add(centerPanel, BorderLayout.SOUTH);
		// This check must run before createContainerPanels, which empties the queue.
		if(theControlPanels.size()>0){
			JPanel switchPanel =new JPanel();
			switchPanel.setAlignmentX(LEFT_ALIGNMENT);
			switchPanel.add(new SwitchBox());
			this.add(switchPanel, BorderLayout.NORTH);
		}
		centerPanel.setLayout(new BorderLayout());
		createContainerPanels(theControlPanels, centerPanel);
	
	}
	
	/**
	 * Each call puts the next queued panel NORTH and a new container SOUTH, then recurses into
	 * that container. For example, panels P1 and P2 give center{P1, C1{P2, C2}}, ending with an
	 * empty container. Removed panels leave the queue, so a second initialize adds none.
	 */
	private void createContainerPanels(LinkedList thePanels, JPanel toAddto){
		if(thePanels.size()>0){
			JPanel containerPanel = new JPanel();
			containerPanel.setLayout(new BorderLayout());
			JPanel toAdd=(JPanel)theControlPanels.remove(0);
			toAddto.add(toAdd, BorderLayout.NORTH);
			toAddto.add(containerPanel, BorderLayout.SOUTH);
			if(thePanels.size()>0){
				this.createContainerPanels(theControlPanels, containerPanel);
			}
		}
	}
	
	
	public void setCustomControlPanel(JPanel thePanel){
		this.theControlPanels.add(thePanel);
	}
	
	public boolean isEnabled(){
		// With no queued panels no SwitchBox hides the center panel, so the result follows only
		// this panel's own visibility.
		if(super.isVisible()&&centerPanel.isVisible()) return true;
		else return false;
	}
	
	protected class SwitchBox extends JCheckBox implements ActionListener{
		public SwitchBox(){
			super();
			this.addActionListener(this);
			this.setText("Use Default Settings");
			this.setSelected(true);
			centerPanel.setVisible(false);
		}
		public void actionPerformed(ActionEvent e){
			if(this.isSelected()) centerPanel.setVisible(false);
			else centerPanel.setVisible(true);
			ComponentBus.getBus().notify(new PackDialogEvent());
		}
	}

}
