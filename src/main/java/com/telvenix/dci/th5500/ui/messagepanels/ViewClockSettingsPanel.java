/*
 * Shows the active reference clock as a single caption and value row, with the value read once
 * from the system configuration wrapper in the constructor.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewClockSettingsPanel 
	extends AbstractDisplayPanel
{

	private static final String COMMAND_NAME        = "EditClockSettingsPanel";
    private static final String TITLE               = "Clock Settings";

    private static final String ACTVCLK_TITLE       = "Active Clock: ";

	public ViewClockSettingsPanel(INodeView aNodeView, ISystemConfigWrapper messageData, String aName) 
	{
	    super(aNodeView, messageData, aName);

	    Font titleFont = new Font("Arial", Font.BOLD, 12);
	    JPanel myPanel = new JPanel();
	    // Zero rows with two columns lets the grid add a row for every pair of components, with
	    // 5-pixel gaps; the caption is added before its value so the two share a row.
	    myPanel.setLayout(new GridLayout(0,2,5,5));
	    myPanel.setBackground(Color.WHITE);
	    JLabel title = new JLabel(ACTVCLK_TITLE);
	    title.setFont(titleFont);
	    JLabel value = new JLabel(messageData.getRefClk());
	    // A gray line border with 2 pixels of padding above and below and 5 at the sides sets the
	    // value apart from its bold caption.
	    value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2,5,2,5)));
	    myPanel.add(title);
	    myPanel.add(value);
		super.add(myPanel);
  
	}

	public ViewClockSettingsPanel(INodeView aNodeView, ISystemConfigWrapper messageData) 
	{
	    // Uses COMMAND_NAME as the panel name when the caller gives none.
	    this(aNodeView, messageData, COMMAND_NAME);
	}


	@Override
	public String getTitle() 
	{
	    return (TITLE);
	}

}
