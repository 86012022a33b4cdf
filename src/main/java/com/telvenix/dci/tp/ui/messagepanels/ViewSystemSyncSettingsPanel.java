/*
 * Shows a node's reference mode, reference input, clear delay and fault delay, read from an
 * ISystemConfigWrapper, as four read-only title and value rows under the heading "System
 * Synchronization Settings". The constructor builds each row the same way, a bold title label
 * followed by a bordered value label, and adds the finished grid to the panel last.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.wrappers.ISystemConfigWrapper;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewSystemSyncSettingsPanel extends AbstractDisplayPanel
{
	/**
	 * Default panel name for the two-argument constructor.
	 */
	private static final String COMMAND_NAME       = "EditSystemSyncSettingsPanel" ;
	private static final String TITLE              = "System Synchronization Settings";
	private static final String REF_MODE_TITLE     = "Reference Mode: ";
	private static final String REF_INPUT_TITLE    = "Reference Input: ";
	private static final String CLEAR_DELAY_TITLE  = "Clear Delay (secs): ";
	private static final String FAULT_DELAY_TITLE  = "Fault Delay (secs): ";

	public ViewSystemSyncSettingsPanel(INodeView aNodeView, ISystemConfigWrapper messageData, String aName)
	{
		super(aNodeView, messageData, aName);
    // One bold font shared by all four title labels.
    Font titleFont = new Font("Arial", Font.BOLD, 12 );

		JPanel myPanel = new JPanel();
		// Zero rows with two columns: each title and value pair added below becomes one row, in
		// the order it is added.
		myPanel.setLayout(new GridLayout(0, 2, 5, 5));
		myPanel.setBackground(Color.WHITE);

		JLabel title = new JLabel(REF_MODE_TITLE);
		title.setFont(titleFont);
		JLabel value = new JLabel(messageData.getRefMode());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
														   BorderFactory.createEmptyBorder(2, 5, 2, 5)));

		myPanel.add(title);
		myPanel.add(value);

		// title and value are reassigned to new labels, so the pair already added to myPanel stays
		// as it is.
		title = new JLabel(REF_INPUT_TITLE);
		title.setFont(titleFont);
		value = new JLabel(messageData.getRefInput());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
														   BorderFactory.createEmptyBorder(2, 5, 2, 5)));

		myPanel.add(title);
		myPanel.add(value);

		title = new JLabel(CLEAR_DELAY_TITLE);
		title.setFont(titleFont);
		// Delay values are shown exactly as the wrapper returns them, with no conversion; the
		// headings give the unit as seconds.
		value = new JLabel(messageData.getClearDelay());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
														   BorderFactory.createEmptyBorder(2, 5, 2, 5)));

		myPanel.add(title);
		myPanel.add(value);

		title = new JLabel(FAULT_DELAY_TITLE);
		title.setFont(titleFont);
		value = new JLabel(messageData.getFaultDelay());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
														   BorderFactory.createEmptyBorder(2, 5, 2, 5)));

		myPanel.add(title);
		myPanel.add(value);

		super.add(myPanel);
	}

	public ViewSystemSyncSettingsPanel(INodeView aNodeView, ISystemConfigWrapper messageData)
	{
		this(aNodeView, messageData, COMMAND_NAME );
	}

	@Override
	public String getTitle()
	{
		return TITLE;
	}
}
