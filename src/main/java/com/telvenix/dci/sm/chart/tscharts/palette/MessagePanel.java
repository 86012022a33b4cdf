/*
 * Shows a titled panel with a message and an Ok button. Pressing Ok posts a hide-dialog event on
 * the component bus, so the panel works inside whatever dialog the bus is showing.
 */
package com.telvenix.dci.sm.chart.tscharts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The class which defines a typical message panel.
 */
public class MessagePanel extends JPanel{
	private static final Dimension size = new Dimension(320,240);
	private JPanel messagePanel = new JPanel();
	
	public MessagePanel(String theMessage){
		
		setBorder(BorderFactory.createTitledBorder(BorderFactory
		        .createEtchedBorder(), "Message"));
		
		setLayout( new BorderLayout() );
		add(messagePanel, BorderLayout.NORTH);
		messagePanel.setSize(size);
		// With no constraint, BorderLayout places the label in the center, between the empty north
		// panel and the button.
		add(new JLabel(theMessage));
		add( new OKButton(), BorderLayout.SOUTH);
	}
	
	private class OKButton extends JButton implements ActionListener{
		public OKButton(){
			addActionListener(this);
			setText("Ok");
		}
		
		public void actionPerformed(ActionEvent e){
			ComponentBus.getBus().notify(new HideDialogEvent());
		}
	}
}
