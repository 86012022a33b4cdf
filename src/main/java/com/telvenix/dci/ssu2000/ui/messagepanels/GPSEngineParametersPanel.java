/*
 * Builds a read-only panel that shows the Current PDOP, Pos EL and Time EL values of a GPS module
 * configuration. The values are read from the wrapper once, in the constructor, so the panel does
 * not pick up later changes to the wrapper.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IGPSModuleConfig;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class GPSEngineParametersPanel extends AbstractDisplayPanel implements ISSU2000 {
	IGPSModuleConfig messageWrapper;
	
	public GPSEngineParametersPanel(INodeView aNodeView, IGPSModuleConfig aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		JPanel myPanel = WidgetFactory.createNormalPanel();
		// GridLayout(2,3,5,2) gives two rows of three cells with 5 pixel horizontal and 2 pixel
		// vertical gaps; cells fill row by row, so the three headings added first form the top row
		// and each value lands under its heading only if both are added in the same order.
		myPanel.setLayout(new GridLayout(2,3,5,2));
		myPanel.add(WidgetFactory.createDisplayLabel("Current PDOP"));
		myPanel.add(WidgetFactory.createDisplayLabel("Pos EL"));
		myPanel.add(WidgetFactory.createDisplayLabel("Time EL"));
		myPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCurrentPDOP()));
		myPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPOSEL()));
		myPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTimeEL()));
		super.add(myPanel);
	}
	
	public GPSEngineParametersPanel(INodeView aNodeView, IGPSModuleConfig aMessage) {
		// Supplies a fixed panel name to the three-argument constructor.
		this(aNodeView, aMessage, "EditGPSEngineParametersPanel");
	}

	/** 
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
	 */
	public String getTitle() {
		return "Engine Parameters";
	}

}
