/*
 * Shows one output module's status read-only as a small grid from an IOutputModuleStatusWrapper. A
 * header row names Status, PQL, Clock and Redundant To, and a second row holds the matching
 * values. The constructors cast the message and build the grid at once.
 */
package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputModuleStatusWrapper;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class OutputModuleStatusPanel extends AbstractDisplayPanel {
	IOutputModuleStatusWrapper messageWrapper;

	public OutputModuleStatusPanel(INodeView aNodeView,
			IMessageWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = (IOutputModuleStatusWrapper) aMessage;
		createcontentContainer(messageWrapper);
	}

	public OutputModuleStatusPanel(INodeView aNodeView, IMessageWrapper aMessage) {
		// Defaults the panel name to "ReadOnly".
		this(aNodeView, aMessage, "ReadOnly");
	}

	private void createcontentContainer(IOutputModuleStatusWrapper messageData) {

		JPanel dataPanel = WidgetFactory.createNormalPanel();

		// Two rows by four columns with a 10-pixel horizontal gap; GridLayout fills left to right,
		// row by row, so the four headers land in row one and the four values beneath them in the
		// same order.
		dataPanel.setLayout(new GridLayout(2, 4, 10, 0));

		dataPanel.add(WidgetFactory.createColumnHeadLabel("Status"));
		dataPanel.add(WidgetFactory.createColumnHeadLabel("PQL"));
		dataPanel.add(WidgetFactory.createColumnHeadLabel("Clock"));
		dataPanel.add(WidgetFactory.createColumnHeadLabel("Redundant To"));

		dataPanel.add(WidgetFactory.createDisplayFieldLabel(messageData
				.getModuleStatus()));
		dataPanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getPQL()));
		dataPanel.add(WidgetFactory.createDisplayFieldLabel(messageData
				.getClock()));
		dataPanel.add(WidgetFactory.createDisplayFieldLabel(messageData
				.getRedundantTo()));
		add(dataPanel);
	}

	@Override
	public String getTitle() {
		return "Module Status";
	}

}
