/*
 * Dialog content that shows a single message with an Ok button which posts a hide event on the
 * shared bus.
 */
package com.telvenix.dci.sm.chart.chartdialog;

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
 * Creates a panel that displays the passed in string with an 'ok' button
 */
public class MessagePanel extends JPanel {
	
	private static final Dimension size = new Dimension(320, 240);
	private JPanel messagePanel = new JPanel();
	
	public MessagePanel(String theMessage) {
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
												   "Message"));
		setLayout(new BorderLayout());
		add(messagePanel, BorderLayout.NORTH);
		messagePanel.setSize(size);
		// Added without a constraint, so BorderLayout puts the label in the centre.
		add(new JLabel(theMessage));
		add(new OKButton(), BorderLayout.SOUTH);
		
	}
	
	private class OKButton extends JButton implements ActionListener {
		
		public OKButton() {
			addActionListener(this);
			setText("Ok");
		}
		
		public void actionPerformed(ActionEvent e) {
			// Hiding through the bus makes ChartDialog remove this panel, re-enable the palette
			// and reset the cursor.
			ComponentBus.getBus().notify(new HideDialogEvent());
			
		}
	}
}
