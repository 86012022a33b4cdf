/*
 * Shows a titled message with an Ok button, whose click posts a HideDialogEvent on the component
 * bus.
 */
package com.telvenix.dci.sm.chart.th5500charts.palette;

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
 * 
 * @file MessagePanel.java
 */
public class MessagePanel extends JPanel {
	private static final Dimension size = new Dimension(320, 240);

	private JPanel messagePanel = new JPanel();

	/**
	 * Constructor.
	 * 
	 * @param theMessage the message to display
	 */
	public MessagePanel(String theMessage) {

		setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Message"));
		setLayout(new BorderLayout());
		add(messagePanel, BorderLayout.NORTH);

		messagePanel.setSize(size);
		// Added without a constraint, so BorderLayout puts the label in the center region, between
		// the empty north panel and the south Ok button.
		add(new JLabel(theMessage));
		add(new OKButton(), BorderLayout.SOUTH);
	}

	/**
	 * Class OKButton
	 */
	private class OKButton extends JButton implements ActionListener {

		/**
		 * Constructor.
		 */
		public OKButton() {
			this.addActionListener(this);
			this.setText("Ok");
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			// Goes through the shared bus, so the button needs no reference to the dialog that
			// shows it.
			ComponentBus.getBus().notify(new HideDialogEvent());
		}
	}

}
