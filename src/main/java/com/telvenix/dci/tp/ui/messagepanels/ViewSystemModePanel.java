/*
 * Shows the node's sync mode, taken from getSyncMode on an ISystemConfigWrapper, as a single
 * read-only title and value pair under the heading "System Mode Settings".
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

public class ViewSystemModePanel extends AbstractDisplayPanel
{
	/**
	 * Default panel name for the two-argument constructor.
	 */
	private static final String COMMAND_NAME       = "EditSystemModePanel" ;
	private static final String TITLE              = "System Mode Settings";
	private static final String SYS_MODE_TITLE     = "System Mode: ";

	public ViewSystemModePanel(INodeView aNodeView, ISystemConfigWrapper messageData, String aName)
	{
		super(aNodeView, messageData, aName);

		JPanel myPanel = new JPanel();
		// One row of two cells: the bold title, then the bordered value.
		myPanel.setLayout(new GridLayout(1, 2, 5, 5));
		myPanel.setBackground(Color.WHITE);

		JLabel title = new JLabel(SYS_MODE_TITLE);
		Font titleFont = new Font("Arial", Font.BOLD, 12 );
		title.setFont(titleFont);
		JLabel value = new JLabel(messageData.getSyncMode());
		// A gray line border with 2 pixels of padding above and below the text and 5 at each side.
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
														   BorderFactory.createEmptyBorder(2, 5, 2, 5)));

		myPanel.add(title);
		myPanel.add(value);
		super.add(myPanel);
	}

	public ViewSystemModePanel(INodeView aNodeView, ISystemConfigWrapper messageData)
	{
		this(aNodeView, messageData, COMMAND_NAME );
	}

	@Override
	public String getTitle()
	{
		return TITLE;
	}
}
