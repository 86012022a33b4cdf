/*
 * Shows the module's Min Clock and Clk C Bypass values from an ICCModuleConfig wrapper as a
 * read-only two-by-two grid of caption and value labels, under the title "Module Parameters".
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.ICCModuleConfig;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class CCModuleConfigPanel extends AbstractDisplayPanel implements ISSU2000 {
	ICCModuleConfig specificMessageWrapper;
	
	public CCModuleConfigPanel(INodeView aNodeView, ICCModuleConfig aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		specificMessageWrapper = aMessage;
		JPanel myPanel = WidgetFactory.createNormalPanel();
		super.add(myPanel);
		
		// GridLayout fills row by row, so each caption is placed immediately before its value.
		myPanel.setLayout(new GridLayout(2, 2));
		myPanel.add(WidgetFactory.createDisplayLabel("Min Clock"));
		myPanel.add(WidgetFactory.createDisplayFieldLabel(specificMessageWrapper.getMinClock()));

		myPanel.add(WidgetFactory.createDisplayLabel("Clk C Bypass"));
		myPanel.add(WidgetFactory.createDisplayFieldLabel(specificMessageWrapper.getClockBypass()));
	
	}
	
	/**
	 * Uses the default panel name when no name is supplied.
	 */
	public CCModuleConfigPanel(INodeView aNodeView, ICCModuleConfig aMessage){
		this(aNodeView, aMessage, "EditCCConfigPanel");
	}

	@Override
	public String getTitle() {
		return "Module Parameters";
	}
}
