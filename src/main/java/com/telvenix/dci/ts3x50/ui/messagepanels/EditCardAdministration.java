/*
 * Shows the card's RO frequency as one header and one value, editable only for certain device
 * names. initialize casts the message to the card administration wrapper and builds the panel.
 * getAttributePanel puts the header in the first column and the value in the second.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.ICardAdminMessageWrapper;

import javax.swing.JPanel;

public class EditCardAdministration extends AbstractEditPanel implements
	IEditPanel, ITS3X50
{

	/**
	 * Package-private cast of the message given to initialize; it is read only while the panel is
	 * built.
	 */
	ICardAdminMessageWrapper messageWrapper;
	private static final String TITLE = "Card Administration ";
	private static final String RPFREQ = "RO Frequency(MHz) :";
	private static final String[] FREQ_CHOICES =
	{"5", "10"};


	/**
	 * initialize
	 *
	 * @param aNodeView INodeView
	 * @param aMessage  IMessageWrapper
	 */
	public void initialize (INodeView aNodeView, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon (aNodeView, aMessage);
		messageWrapper = (ICardAdminMessageWrapper)aMessage;
		super.add (getAttributePanel());
	}

	/**
	 * addColumnHeaders
	 *
	 * @param columns JPanel[]
	 */
	private void addColumnHeaders (JPanel[] columns)
	{
		columns[0].add (WidgetFactory.createColumnHeadLabel (RPFREQ));
	}

	/**
	 * getTitle
	 *
	 * @return String
	 */
	public String getTitle()
	{
		return TITLE;
	}

	/**
	 * getAttributePanel
	 *
	 * @return JPanel
	 */
	private JPanel getAttributePanel()
	{
		int numberOfColumns = 4;
		// Fixed at two rows, so the grid is four columns by four rows whatever the message holds.
		int rowsInMessage = 2;
		int rowsToCreate = rowsInMessage + 2;
		JPanel[] columns = WidgetFactory.createColumns (numberOfColumns,
				rowsToCreate);
		JPanel lAttributePanel = WidgetFactory.createNormalPanel();
		WidgetFactory.setColumns (lAttributePanel, columns);
		addColumnHeaders (columns);
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.add (lAttributePanel);
		// getDeviceName must not return null, since equalsIgnoreCase is called on its result.
		String DeviceName = messageWrapper.getDeviceName();
		// the frequency is only editable on TS3100 and TS3000
		if ( (DeviceName.equalsIgnoreCase ("TS3100")) ||
				(DeviceName.equalsIgnoreCase ("TS3000")))
		{
			// The match ignores case, so "ts3100" also gets this combo box named FREQ with choices
			// 5 and 10, preselected with the current value; any other device gets a plain label
			// instead.
			columns[1].add (WidgetFactory.createComboBox ("FREQ",
				FREQ_CHOICES,
				messageWrapper.getROFREQ()));
		}
		else
			columns[1]
				.add (WidgetFactory.createTPDisplayFieldLabel (messageWrapper
				.getROFREQ()));
		return lReturnPanel;
	}

}
