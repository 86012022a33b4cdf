/*
 * Titled panel that shows one message above an Ok button, used here for the "No ports available"
 * notice. Pressing Ok posts a HideDialogEvent on the component bus.
 */
package com.telvenix.dci.sm.chart.tpcharts.palette;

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

public class MessagePanel extends JPanel {

	private static final Dimension size = new Dimension(320, 240);
	private JPanel messagePanel;

	public MessagePanel(String theMessage) {
		super();
		messagePanel = new JPanel();

		super.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Message"));
		setLayout(new BorderLayout());
		add(messagePanel, BorderLayout.NORTH);
		messagePanel.setSize(size);
		// With no constraint, BorderLayout puts the label in the center, between the empty top
		// panel and the button.
		add(new JLabel(theMessage));
		add(new OKButton(), BorderLayout.SOUTH);
	}

	private class OKButton extends JButton implements ActionListener {
		public OKButton() {
			super.addActionListener(this);
			super.setText( "Ok" );
		}

		public void actionPerformed(ActionEvent e) {
			ComponentBus.getBus().notify(new HideDialogEvent());
		}
	}
}
