/*
 * Shows one message in a titled panel with an Ok button that sends a HideDialogEvent on the
 * component bus.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.palette;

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

/** Simply displays a string, with an 'OK' button to exit the panel.
*/ 
public class MessagePanel extends JPanel
	{
	/**
	 * Size given to the empty north panel.
	 */
	private static final Dimension size = new Dimension(320, 240);

	private JPanel messagePanel = new JPanel();

	public MessagePanel(String theMessage)
		{
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Message"));
		setLayout(new BorderLayout());
		add(messagePanel, BorderLayout.NORTH);
		messagePanel.setSize(size);
		// Added without a constraint, so BorderLayout puts the label in the center region, between
		// the north panel and the button.
		add(new JLabel(theMessage));
		add(new OKButton(), BorderLayout.SOUTH);
		}

	private class OKButton extends JButton implements ActionListener
		{
		public OKButton()
			{
			addActionListener(this);
			setText("Ok");
			}

		public void actionPerformed(ActionEvent e)
			{
			// The panel does not close itself; it only posts the event on the bus.
			ComponentBus.getBus().notify(new HideDialogEvent());
			}
		}
	}
