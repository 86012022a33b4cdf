/*
 * Shows the NTP module's firmware image value in a small read-only grid of two columns and two
 * rows. The constructor stores the wrapper, and createPanel then reads getFwImage from it once
 * while building the labels.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import javax.swing.JPanel;

public class ViewNtpFirmwareImageConfigPanel extends AbstractDisplayPanel {

	INtpOutputModuleConfigWrapper messageWrapper;
	private final static String TITLE = "NTP Firmware Image";
	private final static String IMAGE_TITLE = "Firmware Image";
																															
	public ViewNtpFirmwareImageConfigPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage,
			String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewNtpFirmwareImageConfigPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage) {
		// The default name is passed to the superclass; either constructor builds the same layout.
		this(aNodeView, aMessage, "EditNtpFirmwareImageConfigPanel");
	}

	private void createPanel() {
		int numOfCols = 2;
		int numOfRows = 2;
		// The first row of each column is an empty label, so the firmware label and its value
		// appear side by side on the second row.
		JPanel[] columns = WidgetFactory.createColumns(numOfCols, numOfRows);
		super.setTable(columns);

		columns[0].add(WidgetFactory.my_createDisplayLabel(""));
		columns[0].add(WidgetFactory.my_createDisplayLabel(IMAGE_TITLE));
		columns[1].add(WidgetFactory.my_createDisplayLabel(""));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFwImage()));

	}

	/** Retrieves the panel title
	 * @return the panel title */
	@Override
	public String getTitle() {
		return TITLE;
	}

}
