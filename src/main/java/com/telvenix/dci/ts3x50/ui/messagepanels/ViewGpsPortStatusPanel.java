/*
 * Shows GPS port status from an IGpsPortStatusWrapper as a read-only two-column table. The
 * constructor stores the wrapper and calls createPanel, which adds eight captions to column 0 and
 * eight values to column 1 in matching order, so each value sits on the row of its caption.
 * getTitle supplies the fixed panel title.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.IGpsPortStatusWrapper;

import javax.swing.JPanel;

public class ViewGpsPortStatusPanel extends AbstractDisplayPanel {
	
	/**
	 * Constructor
	 * @param aNodeView
	 * @param aMessage
	 * @param aParentName
	 */
	public ViewGpsPortStatusPanel(INodeView aNodeView, 
			IGpsPortStatusWrapper aMessage,
			String aParentName) {
		super(aNodeView, aMessage, aParentName);
		// Set before createPanel, which reads all eight values from it.
		messageWrapper = aMessage;
		createPanel();
	}
	
	/**
	 * Constructor
	 * @param aNodeView
	 * @param aMessage
	 */
	public ViewGpsPortStatusPanel(INodeView aNodeView, 
									IGpsPortStatusWrapper aMessage) {
		// Uses "ReadOnly" as the parent name handed to the base panel.
		this(aNodeView, aMessage, "ReadOnly");
	}	
	
	private void createPanel() {
		// One row for each caption and value pair below; adding a field means adding a caption and
		// a value and raising this count.
		int nrRows = 8;
		JPanel[] columns = WidgetFactory.createColumns(2,nrRows );
		
		super.setTable(columns);
		columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(LAT_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(LONG_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(ALT_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(UTC_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(MODE_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(MERIT_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(SUCCESS_TITLE));
	
		// Values follow the caption order exactly; getAltitude fills the row captioned as
		// elevation.
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLatitude()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLongitude()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAltitude()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getUTC()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMode()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMerit()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSuccess()));
	
	}

	/**
	 * Return the title of this panel
	 */
	public String getTitle() {
		return TITLE;
	}
	
	IGpsPortStatusWrapper messageWrapper;

	/**
	 * The title and captions are fixed; each caption ends with a colon and a space so it reads as
	 * a prefix to its value.
	 */
	private static final String TITLE = "GPS Port Status";
	private final static String AID_TITLE = "AID: ";
	private static final String LAT_TITLE = "Latitude: ";
	private static final String LONG_TITLE = "Longitude: ";
	private static final String ALT_TITLE = "Elevation (m): ";
	private static final String UTC_TITLE = "UTC: ";
	private static final String MODE_TITLE = "Mode: ";
	private static final String MERIT_TITLE = "Merit: ";
	private static final String SUCCESS_TITLE = "Success: ";

}
