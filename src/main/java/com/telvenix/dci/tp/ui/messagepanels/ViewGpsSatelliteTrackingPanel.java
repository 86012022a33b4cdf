/*
 * Shows GPS satellite tracking data from a wrapper as a satellite graph above a table of channels,
 * with a refresh countdown label below. The constructor stores the wrapper, builds the graph if it
 * is absent, and hands a RefreshGpsSatelliteClickCommand bound to this instance's countdown label
 * to executeOnTimer. It then fills the graph and assembles the main panel. Channels 1 to 32 are
 * scanned, and a channel counts only when the message is non-null, valid, and has a non-empty
 * vehicle number for it.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.SatelliteGraph;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.tp.ui.uicommands.RefreshGpsSatelliteClickCommand;
import com.telvenix.dci.tp.ui.wrappers.IGpsSatelliteTrackingWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * ViewGpsSatelliteTrackingPanel // Shows the GPS satellite tracking data.
 */
public class ViewGpsSatelliteTrackingPanel extends AbstractDisplayPanel implements
		IPanel {
	/**
	 * Stays null until the constructor sets it, so doesChannelHaveData checks for null before
	 * reading it.
	 */
	private IGpsSatelliteTrackingWrapper message = null;
	/**
	 * Channels are numbered from 1 to CHANNEL_COUNT inclusive, so every loop starts at 1, not 0.
	 */
	private static final int CHANNEL_COUNT = 32;
	/**
	 * Positions in the String array that getData(channel) returns; that array needs at least five
	 * entries.
	 */
	private static final int VEHICLE_NUMBER = 0;
	private static final int SIGNAL_NOISE_RATIO = 1;
	private static final int SATELLITE_HEALTH = 2;
	private static final int SATELLITE_AZIMUTH = 3;
	private static final int SATELLITE_ELEVATION = 4;

	/**
	 * After trimming, a health value is compared only with "OK"; any other text is drawn in the
	 * unhealthy color.
	 */
	private static final String HEALTHY_STRING = "OK";
	private static final String UNHEALTHY_STRING = "UNH";
	private static final Color HEALTHY_COLOR = Color.green;
	private static final Color UNHEALTHY_COLOR = Color.red;
	/**
	 * The same value goes to the Clock and to the refresh command, so both use one interval.
	 */
	public static final int UPDATE_INTERVAL = 30000;
	private static final Dimension SAT_GRAPH_SIZE = new Dimension(256, 256);
	/**
	 * Built once in initializeInternals, before createPanel runs.
	 */
	private SatelliteGraph satellites = null;

	private Clock theClock = new Clock(UPDATE_INTERVAL);
	private static final String TITLE = "Satellite Tracking";

	/**
	 * Each instance holds its own label, placed in its refresh panel.
	 */
	private final JLabel timeToRefreshLabel = WidgetFactory
			.createNormalLabel("");
	/**
	 * This field is static, so every instance shares it, and the latest makeDataPanel call
	 * overwrites it.
	 */
	private static int populatedChannels = 0;

	private static final String CHANNEL = "Channel";
	private static final String SV = "SV#";
	private static final String SNR = "SNR";
	private static final String HEALTH = "Health";
	private static final String AZIMUTH = "Azimuth";
	private static final String ELEVATION = "Elevation";
	private static final String SAT_DATA = "Satellite Data";
	private static final String REFRESH_TIME = "Time to Refresh: ";

	/**
	 * ViewGpsSatelliteTrackingPanel // Creates a new instance of an View
	 * GpsSatelliteTrackingPanel.
	 * 
	 * @param aView
	 *            - INodeView: The view under which the panel is shown.
	 * @param aMessage
	 *            - IGpsSatelliteTrackingWrapper: The message wrapper whose data is
	 *            to be shown.
	 */
	public ViewGpsSatelliteTrackingPanel(INodeView aView,
			IGpsSatelliteTrackingWrapper aMessage,String aName) {
		super(aView, aMessage,aName);
		message = aMessage;
		// Must run before createPanel, because setupSatellites and drawMainPanel use the graph
		// that this call builds.
		initializeInternals();
		createPanel();
	}
	public ViewGpsSatelliteTrackingPanel(INodeView aView,
			IGpsSatelliteTrackingWrapper aMessage) {
		this(aView, aMessage,"ReadOnly");
	}
	private void initializeInternals() {
		if (satellites == null) {
			buildSatelliteView();
		}
		// nodeView is the view field inherited from the parent class; each call schedules a
		// command bound to this instance's label.
		super.executeOnTimer(nodeView, new RefreshGpsSatelliteClickCommand(
				timeToRefreshLabel, UPDATE_INTERVAL), 1000);
	}

	private JPanel drawMainPanel() {
		JPanel lPanel = WidgetFactory.createNormalPanel();
		lPanel.setBorder(WidgetFactory.createTitledBorder(""));
		lPanel.setLayout(new BorderLayout());
		// Graph on top, channel table in the middle, countdown at the bottom.
		lPanel.add(satellites, BorderLayout.NORTH);
		lPanel.add(makeDataPanel(), BorderLayout.CENTER);
		lPanel.add(makeRefreshPanel(), BorderLayout.SOUTH);

		return lPanel;
	}

	private JPanel makeRefreshPanel() {
		JPanel lResult = WidgetFactory.createNormalPanel();
		lResult.setLayout(new FlowLayout(FlowLayout.LEFT));

		lResult.add(WidgetFactory.createNormalLabel(REFRESH_TIME));
		lResult.add(timeToRefreshLabel);

		return lResult;
	}

	private JPanel makeDataPanel() {
		JPanel lResult = WidgetFactory.createTitledWorkArea(SAT_DATA);
		int lPopulatedChannels = 0;
		// This first pass only sizes the table: rows equal populated channels plus one header row,
		// so data on channels 3 and 7 gives 3 rows.
		for (int i = 1; i <= CHANNEL_COUNT; i++) {
			if (doesChannelHaveData(i)) {
				lPopulatedChannels++;
			}
		}
		populatedChannels = lPopulatedChannels;
		JPanel[] lColumns = WidgetFactory.createColumns(6,
				populatedChannels + 1);

		// One row of six grid cells places the six column panels side by side.
		lResult.setLayout(new GridLayout(1, 6));
		WidgetFactory.setColumns(lResult, lColumns);

		// Headers are added before the data so they fill the first row of each column.
		createColumnHeadLabels(lColumns);
		addColumnData(lColumns);

		lResult.revalidate();
		lResult.repaint();

		return lResult;
	}

	private void createColumnHeadLabels(JPanel[] columns) {
		columns[0].add(WidgetFactory.createColumnHeadLabel(CHANNEL));
		columns[1].add(WidgetFactory.createColumnHeadLabel(SV));
		columns[2].add(WidgetFactory.createColumnHeadLabel(SNR));
		columns[3].add(WidgetFactory.createColumnHeadLabel(HEALTH));
		columns[4].add(WidgetFactory.createColumnHeadLabel(AZIMUTH));
		columns[5].add(WidgetFactory.createColumnHeadLabel(ELEVATION));
	}

	private void addColumnData(JPanel[] columns) {
		String[] lData = null;

		for (int i = 1; i <= CHANNEL_COUNT; i++) {
			if (doesChannelHaveData(i)) {
				// Only reached for channels with a non-empty vehicle number, so the row count
				// matches the size set in makeDataPanel.
				lData = message.getData(i);
				columns[0].add(WidgetFactory.createDisplayLabel(String.valueOf(i)));// Channel
				columns[1].add(WidgetFactory.createDisplayLabel(lData[VEHICLE_NUMBER]));
				columns[2].add(WidgetFactory.createDisplayLabel(lData[SIGNAL_NOISE_RATIO]));
				columns[3].add(WidgetFactory.createDisplayLabel(lData[SATELLITE_HEALTH]));
				columns[4].add(WidgetFactory.createDisplayLabel(lData[SATELLITE_AZIMUTH]));
				columns[5].add(WidgetFactory.createDisplayLabel(lData[SATELLITE_ELEVATION]));
			}
		}
	}

	private void buildSatelliteView() {
		satellites = new SatelliteGraph();
		satellites.setMinimumSize(SAT_GRAPH_SIZE);
		satellites.setMaximumSize(SAT_GRAPH_SIZE);
		satellites.setPreferredSize(SAT_GRAPH_SIZE);
		satellites.setSize(SAT_GRAPH_SIZE);
		satellites.setBackgroundColor(null);
		satellites.setCompassLetterColor(Color.darkGray);
		satellites.setGraphColor(Color.lightGray);
		satellites.setTextColor(Color.black);
	}

	/**
	 * For example, " OK " trims to "OK" and returns green, while "UNH" returns red.
	 */
	private Color convertHealth(String satelliteHealth) {
		Color lResult = UNHEALTHY_COLOR;

		if (satelliteHealth.trim().equals(HEALTHY_STRING)) {
			lResult = HEALTHY_COLOR;
		}
		return lResult;
	}

	/**
	 * If the message is null or invalid, every channel reports false, so the table shows only
	 * headers and the graph stays empty.
	 */
	private boolean doesChannelHaveData(int aChannel) {
		boolean lResult = false;
		String lVehicle;

		if (message != null) {
			if (message.isValidMessage()) {
				lVehicle = message.getVehicleNumber(aChannel);
				lResult = ((lVehicle != null) && (!lVehicle.equals("")));
			}
		}

		return lResult;
	}

	private void setupSatellites() {
		String[] lData = null;

		// Clearing first keeps a second call from adding the same satellites twice.
		satellites.clearSatellites();

		for (int i = 1; i <= CHANNEL_COUNT; i++) {
			if (doesChannelHaveData(i)) {
				lData = message.getData(i);
				// Azimuth and elevation must be numeric text; Double.parseDouble throws
				// NumberFormatException otherwise, which stops construction.
				satellites.addSatellite(lData[VEHICLE_NUMBER], convertHealth(lData[SATELLITE_HEALTH]),
								Double.parseDouble(lData[SATELLITE_AZIMUTH]), Double.parseDouble(lData[SATELLITE_ELEVATION]));
			}
		}
	}

	private void createPanel() {
		setupSatellites();
		// The graph is filled before the main panel places it.
		super.add(drawMainPanel());
	}

	/**
	 * GetTitle
	 * 
	 * Returns a string containing the title of the panel.
	 * 
	 * @return String: The title of the panel.
	 */
	@Override
	public String getTitle() {
		return ViewGpsSatelliteTrackingPanel.TITLE;
	}
}
