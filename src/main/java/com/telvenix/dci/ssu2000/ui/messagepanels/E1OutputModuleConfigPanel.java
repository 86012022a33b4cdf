package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IE1OutputModuleConfig;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A message panel for reviewing E1 Output Module Parameters
 */
public class E1OutputModuleConfigPanel extends AbstractDisplayPanel implements ISSU2000
{
	IE1OutputModuleConfig messageWrapper;

	/**
	 * Constructor
	 * 
	 * @param aNodeView
	 *            The Node Window this panel is to appear in.
	 * @param aMessage
	 *            The data mapper related to this message
	 * @param aName
	 *            The name of this panel
	 */
	public E1OutputModuleConfigPanel(INodeView aNodeView, IE1OutputModuleConfig aMessage, String aName)
	{
		super(aNodeView, aMessage, aName);

		messageWrapper = aMessage;
		final JPanel myPanel = WidgetFactory.createNormalPanel();
		super.add(myPanel);
		// With rows fixed at 4, GridLayout derives the column count from the component count: 16
		// components give 4 columns. Components fill the grid left to right in add order, one
		// label row followed by its value row.
		myPanel.setLayout(new GridLayout(4, 4));

		myPanel.add(WidgetFactory.createDisplayLabel("Mode"));
		myPanel.add(WidgetFactory.createDisplayLabel("Min Clock"));
		myPanel.add(WidgetFactory.createDisplayLabel("Clk C Bypass"));
		myPanel.add(WidgetFactory.createDisplayLabel("Zero Suppression"));

		myPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMode()));
		myPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMinClock()));
		myPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getClockBypass()));
		myPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getZeroSuppression()));

		myPanel.add(WidgetFactory.createDisplayLabel("CRC Generation"));
		myPanel.add(WidgetFactory.createDisplayLabel("SSM Bit"));
		// These empty labels pad the short rows. Without the four of them, 12 components would
		// give 3 columns, and every value after the first row would sit under the wrong heading.
		myPanel.add(new JLabel());
		myPanel.add(new JLabel());

		myPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCRCGeneration()));
		myPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSSMBit()));
		myPanel.add(new JLabel());
		myPanel.add(new JLabel());
	}

	/**
	 * Constructor
	 * 
	 * @param aNodeView
	 *            The Node Window this panel is to appear in.
	 * @param aMessage
	 *            The data mapper related to this message
	 */
	public E1OutputModuleConfigPanel(INodeView aNodeView, IE1OutputModuleConfig aMessage)
	{
		// Supplies the default panel name when the caller gives none.
		this(aNodeView, aMessage, "EditE1OutputModuleConfigPanel");
	}

	/**
	 * @see AbstractDisplayPanel#getTitle()
	 */
	@Override
	public String getTitle()
	{
		return "Module Parameters";
	}

}
