/*
 * Shows a summary of a node's system status. draw stores the view's "SystemStatusMessage" wrapper
 * and passes to the base panel, and initialize builds a titled "System Summary" panel of
 * label/value pairs read from that wrapper. Unlike the other renderers beside it, draw passes on
 * whether or not the lookup found a wrapper.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.SystemStatusMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class SystemStatusRenderer extends AbstractRendererPanel implements IRenderer, ITIMEHUB5500
{

	private JPanel[] 						summaryColumns;
	private JPanel 							summaryPanel;
	private SystemStatusMessageWrapper 		messageWrapper;
	private JPanel 							displayPanel;

	public void draw(INodeView aNodeView)
	{
		currentMessage = aNodeView.getMessageWrapperByMessageID("SystemStatusMessage");
		super.draw(aNodeView);
	}

	protected void initialize()
	{
		// initialize reads currentMessage, so draw must set it first, and the cast needs a
		// SystemStatusMessageWrapper.
		messageWrapper = (SystemStatusMessageWrapper)currentMessage;
		displayPanel = WidgetFactory.createNormalPanel();
		summaryColumns = new JPanel[2];
		summaryPanel = WidgetFactory.createNormalPanel();
		displayPanel.add(createSummaryPanel());
		super.add(displayPanel);
	}

	private JPanel createSummaryPanel()
	{
		JPanel returnPanel = WidgetFactory.createNormalPanel();
		JPanel summaryPanel = WidgetFactory.createNormalPanel();
		returnPanel.add(summaryPanel);
		returnPanel.setBorder(WidgetFactory.createTitledBorder("System Summary"));
		// The grid has five rows and two columns. Components fill it row by row, so each label
		// must be added just before its value for the two to share a row.
		summaryPanel.setLayout(new GridLayout(5,2));

		summaryPanel.add(WidgetFactory.createDisplayLabel("Product: "));
		summaryPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getProduct()));
		summaryPanel.add(WidgetFactory.createDisplayLabel("Name: "));
		summaryPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSystemName()));
		summaryPanel.add(WidgetFactory.createDisplayLabel("Selection Mode: "));
		summaryPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSELMDE()));
		summaryPanel.add(WidgetFactory.createDisplayLabel("Status: "));
		summaryPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStatus()));
		summaryPanel.add(WidgetFactory.createDisplayLabel("CLK: "));
		summaryPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getRefClk()));

		// Both panels are non-opaque so the surrounding panel's background shows through.
		summaryPanel.setOpaque(false);
		returnPanel.setOpaque(false);
		return returnPanel;
	}

}
