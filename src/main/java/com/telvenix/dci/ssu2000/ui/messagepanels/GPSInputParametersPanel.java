/*
 * Builds a read-only panel of five GPS input parameters: Priority, PQL, Pos EL, Time EL and PDOP,
 * read once from the module configuration wrapper at construction. Headings go in the top grid row
 * and the matching values in the row below. The raw PQL value is converted by
 * CommonUtils.getInputPQLNames before display.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.ui.wrappers.IGPSModuleConfig;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class GPSInputParametersPanel extends AbstractDisplayPanel implements ISSU2000 {
	IGPSModuleConfig messageWrapper;
	
	public GPSInputParametersPanel(INodeView aNodeView, IGPSModuleConfig aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		JPanel myPanel = WidgetFactory.createNormalPanel();
		// With a nonzero row count GridLayout ignores the column argument and derives columns from
		// the component count: ten components over 2 rows gives (10 + 2 - 1) / 2 = 5 columns, so
		// each of the five values sits under its heading.
		myPanel.setLayout(new GridLayout(2,6,5,2));
		myPanel.add(WidgetFactory.createDisplayLabel("Priority"));
		myPanel.add(WidgetFactory.createDisplayLabel("PQL"));
		myPanel.add(WidgetFactory.createDisplayLabel("Pos EL"));
		myPanel.add(WidgetFactory.createDisplayLabel("Time EL"));
		myPanel.add(WidgetFactory.createDisplayLabel("PDOP"));
		myPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPriority()));
		// Shows the result of CommonUtils.getInputPQLNames for the raw PQL value rather than the
		// raw value itself.
		myPanel.add(WidgetFactory.createDisplayFieldLabel(CommonUtils.getInputPQLNames(messageWrapper.getPQL())));
		myPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPOSELPrm()));
		myPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTIMELPrm()));
		myPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPDOP()));
		
		
		super.add(myPanel);
	}
	
	public GPSInputParametersPanel(INodeView aNodeView, IGPSModuleConfig aMessage) {
		// Supplies a fixed panel name to the three-argument constructor.
		this(aNodeView, aMessage, "EditGPSInputParametersPanel");
	}

	/** 
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
	 */
	public String getTitle() {
		return "Input Parameters";
	}

}
