/*
 * Displays GPS monitoring frequency alarm limits read-only, in two titled boxes placed side by
 * side by a FlowLayout. The first box holds Error and Clear values for A and B, and the second
 * holds TAU A and TAU B. For each box, MessagePanelLayoutUtility turns a heading array and a value
 * array into components, and createCannedGridBagX lays them out.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IGPSMonitoringConfigurationMessageWrapper;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class GPSInputPortMonitorAlarmLimitsConfigPanel extends AbstractDisplayPanel implements ISSU2000, IDCI {
	/**
	 * These field initializers run after the super constructor returns and before the constructor
	 * body, so the panels exist when the body adds them but are not visible to the super
	 * constructor.
	 */
	JPanel lCenterPanel = WidgetFactory.createNormalPanel();
	JPanel lThresholdPanel = WidgetFactory.createTitlePanel("ThresHolds");
	JPanel lFrequencyPanel = WidgetFactory.createTitlePanel("Frequency Error");

	public GPSInputPortMonitorAlarmLimitsConfigPanel(INodeView aNodeView, IGPSMonitoringConfigurationMessageWrapper aMessageWrapper) {
		super(aNodeView, aMessageWrapper, "EditGPSInputPortMonitorAlarmLimitsConfigPanel");
		// The center panel is attached before it is filled; its children are added in the
		// following lines.
		super.add(lCenterPanel);
		
		lCenterPanel.setLayout(new FlowLayout());
		lCenterPanel.add(lThresholdPanel);
		lCenterPanel.add(lFrequencyPanel);

		// Configure the threshold display
		String[] lHeadings = {"Error A", "Clear A", "Error B", "Clear B"};
		// Each value must sit at the same index as its heading in lHeadings, because the layout
		// pairs them by position.
		String[] lData = {aMessageWrapper.getErrorA(), aMessageWrapper.getClearA(), aMessageWrapper.getErrorB(), aMessageWrapper.getClearB()};
		
		JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);
		JComponent[] lReadData = MessagePanelLayoutUtility.getReadData(lData);
		// One heading component and one value component per column; no third component array is
		// passed.
		lThresholdPanel.add(MessagePanelLayoutUtility.createCannedGridBagX(lHeaders, lReadData, null));
		
		// Configure the Frequency display
		lHeadings = new String[] {"TAU A", "TAU B"};
		lData = new String[] {aMessageWrapper.getTauA(), aMessageWrapper.getTauB()};
		
		lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);
		lReadData = MessagePanelLayoutUtility.getReadData(lData);
		lFrequencyPanel.add(MessagePanelLayoutUtility.createCannedGridBagX(lHeaders, lReadData, null));
	}

	/** 
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
	 */
	public String getTitle() {
		return "Frequency Alarm Limits (pico Sec/Sec)";
	}

}
