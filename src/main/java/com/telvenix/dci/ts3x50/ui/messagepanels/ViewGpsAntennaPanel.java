/*
 * Shows GPS antenna settings from an IGpsAntennaWrapper as a read-only two-column table. The
 * constructor stores the wrapper and calls createPanel, which puts six captions in column 0 and
 * the six matching values in column 1 in the same order. The row index therefore pairs each
 * caption with its value.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.IGpsAntennaWrapper;

import javax.swing.JPanel;

public class ViewGpsAntennaPanel extends AbstractDisplayPanel {
	/**
	 * Constructor
	 * @param aNodeView
	 * @param aMessage
	 * @param aParentName
	 */
	public ViewGpsAntennaPanel(INodeView aNodeView, 
									 IGpsAntennaWrapper aMessage,
									 String aParentName) {
		super(aNodeView, aMessage, aParentName);
		// Must be set before createPanel, which reads all six values through it.
		messageWrapper = aMessage;
		createPanel();
	}
	
	/**
	 * Constructor
	 * @param aNodeView
	 * @param aMessage
	 */
	public ViewGpsAntennaPanel(INodeView aNodeView, IGpsAntennaWrapper aMessage) {
		// Passes "EditGpsAntennaPanel" as the parent name when none is given.
		this(aNodeView, aMessage, "EditGpsAntennaPanel");

	}
	
	private void createPanel() {
		// The 6 matches the six caption and value pairs added below, so change it along with them.
		JPanel[] columns = WidgetFactory.createColumns(2,6 );
		
		super.setTable(columns);
		columns[0].add(WidgetFactory.createDisplayLabel(LENGTH_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(MASK_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(MODE_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(LAT_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(LONG_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(ALT_TITLE));
	
		// Follows the caption order: length, mask, mode, latitude, longitude, then getElevation
		// for the elevation caption.
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLength()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMask()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMode()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLatitude()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLongitude()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getElevation()));
	
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
	 */
	public String getTitle() {
		return TITLE;
	}
	
	IGpsAntennaWrapper messageWrapper;

	/**
	 * Panel title returned by getTitle; the constants after it are the row captions.
	 */
	private static final String TITLE = "Antenna Administration";
	private static final String LENGTH_TITLE = "Cable Length (m): ";
	private static final String MASK_TITLE = "Elevation Mask Angle: ";
	private static final String LAT_TITLE = "Latitude: ";
	private static final String LONG_TITLE = "Longitude: ";
	private static final String ALT_TITLE = "Elevation (m): ";
	private static final String MODE_TITLE = "Mode: ";



}
