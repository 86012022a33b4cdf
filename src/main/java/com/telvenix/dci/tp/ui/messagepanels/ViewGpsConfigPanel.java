package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.IGpsConfigWrapper;

import javax.swing.JPanel;

/**
 * When GpsInputState is "DISABLE", every value shows "GPS DISABLED" and the default command name
 * becomes "ReadOnly".
 */
public class ViewGpsConfigPanel extends AbstractDisplayPanel implements
		IPanel {
	private static final String MASK_TITLE = "Elevation Mask Angle: ";
	private static final String MODE_TITLE = "Mode: ";
	private static final String LAT_TITLE = "Latitude: ";
	private static final String LONG_TITLE = "Longitude: ";
	private static final String HEIGHT_TITLE = "Elevation (m): ";
	private static final String TITLE = "GPS Port Configuration";
	private static final String COMMAND_NAME = "EditGpsConfigPanel";
	private static final String GPS_INPUT_STATE = "GpsInputState";
	private static final String TL1_DISABLE = "DISABLE";
	private static final String DISABLED = "GPS DISABLED";
	private IGpsConfigWrapper messageWrapper;

	/**
	 * CreatePanel
	 * 
	 * Creates the panel that shows the message.
	 */
	public void createPanel() {
		// Two columns of six rows, with five rows filled. Labels go in column 0 and values in
		// column 1 in the same order, so each row pairs up by position.
		JPanel[] columns = WidgetFactory.createColumns(2, 6);
		super.setTable(columns);
		columns[0].add(WidgetFactory.createDisplayLabel(MASK_TITLE));//1-ELEV MASK title
		columns[0].add(WidgetFactory
				.createDisplayLabel(ViewGpsConfigPanel.MODE_TITLE)); //2-MODE
		columns[0].add(WidgetFactory
				.createDisplayLabel(ViewGpsConfigPanel.LAT_TITLE));//3-LATITUDE
		columns[0].add(WidgetFactory
				.createDisplayLabel(ViewGpsConfigPanel.LONG_TITLE));//4-LONGITUDE
		columns[0].add(WidgetFactory
				.createDisplayLabel(ViewGpsConfigPanel.HEIGHT_TITLE));//5-ELEV
		// The wrapper must carry a GpsInputState value, because a null string here throws
		// NullPointerException.
		if (this.messageWrapper.getString(GPS_INPUT_STATE)
				.equals(ViewGpsConfigPanel.TL1_DISABLE)) {
			// The placeholder is added five times so the value column still has one entry for each
			// of the five labels.
			columns[1].add(WidgetFactory
					.createDisplayFieldLabel(ViewGpsConfigPanel.DISABLED));//1 ELEV MASK
			columns[1].add(WidgetFactory
					.createDisplayFieldLabel(ViewGpsConfigPanel.DISABLED));//2 MODE
			columns[1].add(WidgetFactory
					.createDisplayFieldLabel(ViewGpsConfigPanel.DISABLED));//3 LATITUDE
			columns[1].add(WidgetFactory
					.createDisplayFieldLabel(ViewGpsConfigPanel.DISABLED));//4 LONGTITUDE
			columns[1].add(WidgetFactory
					.createDisplayFieldLabel(ViewGpsConfigPanel.DISABLED));//5 ELEVATION
		} else {
			columns[1].add(WidgetFactory
					.createDisplayFieldLabel(this.messageWrapper.getElevMask()));//ElEV MASK
			columns[1].add(WidgetFactory
					.createDisplayFieldLabel(this.messageWrapper.getMode()));//MODE
			columns[1].add(WidgetFactory
					.createDisplayFieldLabel(this.messageWrapper.getLatitude()));//LATITUDE
			columns[1].add(WidgetFactory
					.createDisplayFieldLabel(this.messageWrapper.getLongitude()));// LONGTITUDE
			columns[1].add(WidgetFactory
					.createDisplayFieldLabel(this.messageWrapper.getHeight()));// ELEV
		}
	}

	/**
	 * CheckIfReadOnly
	 * 
	 * Returns a view command name to be called based upon whether the GPS
	 * input is disabled.
	 * 
	 * @param aMessage
	 *            - IGpsConfigWrapper: A message wrapper.
	 * @return String: A view command name.
	 */
	public static String checkIfReadOnly(IGpsConfigWrapper aMessage,
			String aName) {
		// The match is exact and case-sensitive. Only "DISABLE" gives "ReadOnly", and any other
		// state returns aName unchanged.
		String lResult = aName;

		if (aMessage.getString(GPS_INPUT_STATE).equals(TL1_DISABLE)) {
			lResult = "ReadOnly";
		}

		return lResult;
	}

	/**
	 * ViewGpsConfigPanel // Creates a new instance of a View GpsConfigPanel.
	 * 
	 * @param aView
	 *            - INodeView: The view under which the panel is used.
	 * @param aMessage
	 *            - IGpsConfigWrapper: The message wrapper whose data will be
	 *            shown.
	 */
	public ViewGpsConfigPanel(INodeView aView, IGpsConfigWrapper aMessage,String aName) {
		super(aView, aMessage,aName);

		// Must be assigned before createPanel, which reads it.
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewGpsConfigPanel(INodeView aView, IGpsConfigWrapper aMessage) {
		
		// Picks the command name from the GPS state: "EditGpsConfigPanel" normally, or "ReadOnly"
		// when the input is disabled.
		this(aView, aMessage, checkIfReadOnly(aMessage,COMMAND_NAME));
	}
	/**
	 * GetTitle
	 * 
	 * Returns the title of the panel.
	 * 
	 * @return String: The panel title.
	 */
	@Override
	public String getTitle() {
		return ViewGpsConfigPanel.TITLE;
	}
}
