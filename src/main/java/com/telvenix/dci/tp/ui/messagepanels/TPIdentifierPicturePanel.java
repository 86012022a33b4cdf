/*
 * Shows a fixed picture in a white panel under the title "Time Provider". The panel and its image
 * label are built once in the constructor, and getPanel hands back that same instance on every
 * call.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.dciimages.ImageUtility;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TPIdentifierPicturePanel extends Object implements IPanel
{
	JPanel displayPanel;

	
	/**
	 * Constructor for TPIdentifierPicturePanel.
	 */
	public TPIdentifierPicturePanel()
	{
		super();
		displayPanel = new JPanel();
		displayPanel.setBackground(Color.white);
		// The image is looked up through ImageUtility by this resource key.
		displayPanel.add(new JLabel(ImageUtility.getImage("com.telvenix.dci.tp.ui.dciimages.chassis2.gif")));
	}

	/**
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel#getPanel()
	 */
	public JPanel getPanel()
	{
		return displayPanel;
	}

	/**
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel#getTitle()
	 */
	public String getTitle()
	{
		return "Time Provider";
	}

}
