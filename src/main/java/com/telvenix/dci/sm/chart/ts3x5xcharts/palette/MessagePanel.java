/*
 * Shows a text message in a titled panel with an Ok button; pressing Ok posts a HideDialogEvent to
 * the shared bus.
 */
package com.telvenix.dci.sm.chart.ts3x5xcharts.palette;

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

public class MessagePanel extends JPanel  {
	/**
	 * Applied only to the empty north panel, not to the message panel itself.
	 */
	private static final Dimension size =  new Dimension(320,240);
	private JPanel messagePanel = new JPanel();
	public MessagePanel(String theMessage){
		
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Message"));
		setLayout(new BorderLayout());
		add(messagePanel,BorderLayout.NORTH);
		messagePanel.setSize(size);
		// With no constraint given, BorderLayout places the label in the center region.
		add(new JLabel(theMessage));
		add(new OKButton(),BorderLayout.SOUTH);
	}
	private class OKButton extends JButton implements  ActionListener
	{
		public OKButton()
		{
			addActionListener(this);
			setText("Ok");
		}
		public void actionPerformed(ActionEvent e) {
			// Closing is left to whatever handles HideDialogEvent on the bus.
			ComponentBus.getBus().notify(new HideDialogEvent());
		}
		
	}
}
