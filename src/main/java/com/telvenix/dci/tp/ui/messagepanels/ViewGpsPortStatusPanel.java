package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.ui.wrappers.IGpsPortStatusWrapper;

import javax.swing.JPanel;

public class ViewGpsPortStatusPanel extends AbstractDisplayPanel {
	IGpsPortStatusWrapper messageWrapper;

	// /////////////////////////////////////////////////
	// Private constants
	private static final String TITLE = "GPS Port Status";
	private static final String AID_TITLE = "AID: ";
	private static final String STATE_TITLE = "State: ";
	private static final String STATUS_TITLE = "Status: ";
	private static final String QUALITY_LEVEL_TITLE = "Quality Level: ";
	private static final String PRIORITY_TITLE = "Priority: ";
	private static final String HI_ALARM_TITLE = "Highest Alarm: ";
	private static final String PORT_NAME_TITLE = "Port Name:";

	/**
	 * ViewGpsPortStatusPanel // Creates a new instance of a ViewGpsPortStatus
	 * Panel.
	 * 
	 * @param aNodeView
	 *            - INodeView: The view under which panel is used.
	 * @param aMessage
	 *            - IGpsPortStatusWrapper: The message wrapper whose data is to be
	 *            shown.
	 */
	public ViewGpsPortStatusPanel(INodeView aNodeView,
			IGpsPortStatusWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		// Must be assigned before createPanel, which reads the firmware version and values from
		// it.
		this.messageWrapper = aMessage;
		createPanel();
	}

	public ViewGpsPortStatusPanel(INodeView aNodeView,
			IGpsPortStatusWrapper aMessage) {
		// The default command name is "EditGpsPortStatusPanel".
		this(aNodeView, aMessage, "EditGpsPortStatusPanel");
	}

	/**
	 * CreatePanel Detect if IMC supports GPS COM port name information. If so
	 * display the information.
	 * 
	 */
	private void createPanel() {
		boolean imcOk = false;
		int numPortNames = 0;

		// The port name row appears only when the IMC firmware is at least "1.03.03" by
		// CommonUtils.isFirmwareGE. Older firmware gets six rows, newer gets seven.
		imcOk = CommonUtils.isFirmwareGE(messageWrapper.getIMCFW(), "1.03.03");
		if (imcOk) {
			numPortNames = 1;
		}
		// The row count is 6 plus the optional port name row, so 6 or 7.
		JPanel[] columns = WidgetFactory.createColumns(2, 6 + numPortNames);
		super.setTable(columns);
		columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE)); // /1-AID
		columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));// //2-STATE
		columns[0].add(WidgetFactory.createDisplayLabel(STATUS_TITLE));// /3:-STATUS
		columns[0].add(WidgetFactory.createDisplayLabel(QUALITY_LEVEL_TITLE));// /4-QL
		columns[0].add(WidgetFactory.createDisplayLabel(PRIORITY_TITLE));// PRIORITY
		columns[0].add(WidgetFactory.createDisplayLabel(HI_ALARM_TITLE));// //6-ALARM
		// Tests the same flag as the value column, so label and value columns always have equal
		// length.
		if (imcOk) {
			columns[0]
					.add(WidgetFactory.createDisplayLabel(PORT_NAME_TITLE));// 7-
																			// GPS
																			// Port
																			// Name
		}

		// Values are added in the same order as the labels. Reordering one column without the
		// other misaligns the rows.
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getAid()));// AID
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getState()));// STATE
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getStatus()));// STATUS
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getQualityLevel()));// QUALITY LEVEL
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getPriority()));// PRIORITY
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getHighestAlarm()));// HIGHALARM
		if (imcOk) {
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
					.getPortName()));// GPS Port Name
		}
	}

	/**
	 * GetTitle
	 * 
	 * Returns a String containing the title of the panel.
	 * 
	 * @return String: The title of the panel.
	 */
	@Override
	public String getTitle() {
		return ViewGpsPortStatusPanel.TITLE;
	}
}
