/*
 * Shows one port's settings as a read-only table. The constructor pairs a fixed list of four
 * headings with four values read from the wrapper, builds header and value widgets from them, and
 * lays both out as one grid inside the center panel. The title is a fixed string.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUPortConfigurationWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A message panel for reviewing E1 LRU Port Configuration - General
 */

public class E1LRUPortConfigPanel extends AbstractDisplayPanel implements ISSU2000, IDCI
{

	/**
	 * Holds the heading/value grid. It is attached to this panel first and filled at the end of
	 * the constructor.
	 */
	JPanel lCenterPanel = WidgetFactory.createNormalPanel();
	/**
	 * Passed to the grid builder together with the headers and values. No other code here adds
	 * anything to it.
	 */
	JPanel lEditPanel = WidgetFactory.createNormalPanel();

	/**
	 * Constructor
	 * 
	 * @param aNodeView
	 *            The Node Window this panel is to appear in.
	 * @param aMessageWrapper
	 *            The data mapper related to this message
	 */
	public E1LRUPortConfigPanel(INodeView aNodeView, ILRUPortConfigurationWrapper aMessageWrapper)
	{

		// The third argument is the name given to this panel.
		super(aNodeView, aMessageWrapper, "EditE1LRUPortConfigPanel");

		super.add(lCenterPanel);

		final String[] Headings = { "Circuit ID", "Enabled", "Slip Error Threshold", "Reference Fault" };
		final String[] lHeadings = Headings;

		// Element i of this array is shown under heading i, so the order must match Headings. For
		// example, getSlip() sits at index 2 and appears under "Slip Error Threshold". A new
		// column needs an entry at the same index in both arrays.
		final String[] lData = {
				aMessageWrapper.getPortName(),
				aMessageWrapper.getEnabled(),
				aMessageWrapper.getSlip(),
				aMessageWrapper.getFlt()
		};

		final JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);
		final JComponent[] lReadData = MessagePanelLayoutUtility.getReadData(lData);

		lCenterPanel.add(MessagePanelLayoutUtility.createCannedGridBagY(lHeaders, lReadData, lEditPanel));
	}

	/**
	 * @see AbstractDisplayPanel#getTitle()
	 */
	@Override
	public String getTitle()
	{
		return "E1 LRU Port General";
	}

}
