/*
 * Base for query dialogs: lays out an AID check-box panel, optional custom controls and Get Data
 * and Cancel buttons, and leaves fetchData to subclasses. Subclasses queue custom panels with
 * setCustomControlPanel before initialize, because initialize has CustomControlPanel build them
 * once. Get Data calls fetchData only when at least one AID is ticked and otherwise shows a
 * notice; Cancel posts a HideDialogEvent on the shared bus.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PackDialogEvent;
import com.telvenix.dci.sm.chart.chartdialog.IDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

abstract public class AbstractDialogPanel extends JPanel implements IDialog {
	

	IComponentBus bus;
	private CustomControlPanel customControls=new CustomControlPanel();
	private AIDSelectPanel AIDSelect;
	private String title;
	
	public AbstractDialogPanel(String theTitle) {
		this.bus = ComponentBus.getBus();
		title=theTitle;
	}
	
	protected abstract void fetchData();
	
	public String getTitle(){
		return title;
	}
	
	/**
	 * AIDSelect is set only in initialize, so calling this earlier throws a NullPointerException.
	 */
	protected String[] getSelectedAIDs(){
		return AIDSelect.getSelectedAIDs();
	}
	
	protected void enableCustomControlPanel(boolean toEnable){
		customControls.setVisible(toEnable);
		bus.notify( new PackDialogEvent() );
	}
	
	protected boolean isCustomControlPanelEnabled(){
		// Uses CustomControlPanel's isEnabled override, which is true only while both it and its
		// center panel are visible.
		return customControls.isEnabled();
	}
	
	protected void setCustomControlPanel(JPanel aPanel){
		customControls.setCustomControlPanel(aPanel);
	}
	
	/**
	 * Initialize the dialog
	 */
	public void initialize(String[] theAIDValues) {
		this.setLayout(new BorderLayout());
		add(AIDSelect=new AIDSelectPanel(theAIDValues), BorderLayout.NORTH);
		add(customControls, BorderLayout.CENTER);
		customControls.initialize();
		JPanel panel = new JPanel();
		panel.add(new FetchDataButton());
		panel.add(new CancelButton());
		add(panel, BorderLayout.SOUTH);
	}
	
	public JPanel getPanel() {
		return this;
	}
	
	protected class FetchDataButton extends JButton implements ActionListener{
		public FetchDataButton(){
			this.addActionListener(this);
			this.setText("Get Data");
		}
		public void actionPerformed(ActionEvent e){
			if(getSelectedAIDs().length>0)
				fetchData();
			else
				JOptionPane.showMessageDialog(this, "Select any AID", "Information", JOptionPane.INFORMATION_MESSAGE);	
		}
	}
	private class CancelButton extends JButton implements ActionListener{
		public CancelButton(){
			this.addActionListener(this);
			this.setText("Cancel");
		}
		public void actionPerformed(ActionEvent e){
			bus.notify(new HideDialogEvent());		
		}
	}

}
