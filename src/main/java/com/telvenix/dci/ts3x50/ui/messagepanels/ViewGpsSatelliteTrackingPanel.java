/*
 * Builds a read-only view of GPS satellite tracking data from a wrapped message. The top shows a
 * sky plot of satellites, the middle a table of per-channel values, and the bottom a refresh
 * countdown label. The constructor first creates the graph and registers a timed refresh command
 * that is handed the countdown label. It then plots the satellites and assembles the layout. The
 * plot and the table both walk the same 35 channel slots and skip any slot whose satellite id is
 * null or empty, so they show the same set of satellites. Each channel's values arrive as a string
 * array indexed by the column constants below.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.SatelliteGraph;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.ts3x50.ui.uicommands.RefreshGpsSatelliteClickCommand;
import com.telvenix.dci.ts3x50.ui.wrappers.IGpsSatelliteTrackingWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewGpsSatelliteTrackingPanel extends AbstractDisplayPanel implements IPanel{

	/** Reference to the message */
	private IGpsSatelliteTrackingWrapper message = null;

	/**
	 * Number of channel slots probed, each checked with doesChannelHaveData before its data array
	 * is read.
	 */
	private static final int CHANNEL_COUNT = 35;
	/**
	 * Positions in the array returned by getData; the table and the plot read six of them, so each
	 * array needs at least six entries.
	 */
	private static final int SATELLITE_NUMBER = 0;
	private static final int CARRIER_NOISE_RATIO = 2;
	private static final int SATELLITE_INUSE = 1;
	private static final int SATELLITE_AZIMUTH = 3;
	private static final int SATELLITE_ELEVATION = 4;
	private static final int SATELLITE_LOCK = 5;

	/**
	 * Plot colour for satellites whose in-use entry equals "Y" exactly; any other value, including
	 * lower-case "y", gets the black colour.
	 */
	private static final Color INSAT_COLOR = Color.GREEN;
	private static final Color NONSAT_COLOR = Color.BLACK;

	/**
	 * Shared by the clock and by the refresh command started in initializeInternals.
	 */
	public static final int UPDATE_INTERVAL = 30000;

	/**
	 * Used as minimum, maximum, preferred and current size; in the north region of a BorderLayout
	 * only the preferred height is honoured and the width is stretched to the panel.
	 */
	private static final Dimension SAT_GRAPH_SIZE = new Dimension(256,256);
	private SatelliteGraph satellites = null;

	//last time data got refreshed
	private Clock theClock = new Clock(UPDATE_INTERVAL);

	/** Title of the Panel */
	private static final String TITLE = "Satellite Tracking";
	/**
	 * The same label instance is handed to the refresh command and placed in the refresh panel, so
	 * the command's updates show up on screen.
	 */
	private final JLabel timeToRefreshLabel = WidgetFactory.createNormalLabel("");
		
	/**
	 * Static, so the count written by the most recently built table is seen by every instance;
	 * makeDataPanel sets it before sizing the columns.
	 */
	private static int populatedChannels = 0;


	/** Channel Column Header */
	private static final String CHANNEL =  "Channel";
	/** Satellite Number Column Header */
	private static final String SN =  "Sat Nr";
	/** CNO Column Header */
	private static final String CNO =  "CNO";
	/** Satellite health Column Header */
	private static final String HEALTH =  "Health";
	/** In-use Column Header */
	private static final String INUSE =  "In Use";
	/** Azimuth Column Header */
	private static final String AZIMUTH =  "Azimuth";
	/** Elevation Column Header */
	private static final String ELEVATION =  "Elevation";
	/** Lock Column Header */
	private static final String LOCK =  "Lock";
	/** Satellite Data Header */
	private static final String SAT_DATA =  "Satellite Data";
	private static final String REFRESH_TIME = "Time to Refresh: ";

	/** Constructor */
	public ViewGpsSatelliteTrackingPanel(INodeView aView, IGpsSatelliteTrackingWrapper aMessage, String aName){
		super(aView, aMessage, aName);
		// Assigned after super returns because the field's null initializer only runs at that
		// point; createPanel reads it through doesChannelHaveData.
		this.message = aMessage;
		// Must run before createPanel, since setupSatellites dereferences the graph that
		// buildSatelliteView creates here.
		initializeInternals();
		createPanel();
	}

	/** Constructor */
	public ViewGpsSatelliteTrackingPanel(INodeView aView, IGpsSatelliteTrackingWrapper aMessage){
		this(aView,aMessage,"ReadOnly");
	}

	private void initializeInternals(){
		if (satellites == null){
			buildSatelliteView();
		}
        //when in view mode - we need to setup the timer for updating
        super.executeOnTimer(nodeView, new RefreshGpsSatelliteClickCommand(timeToRefreshLabel, UPDATE_INTERVAL), 1000);
	}

	private JPanel drawMainPanel(){

		JPanel lPanel = WidgetFactory.createNormalPanel();
		lPanel.setBorder(WidgetFactory.createTitledBorder(""));
		lPanel.setLayout(new BorderLayout());

		// Graph on top, table filling the centre, countdown row at the bottom.
		lPanel.add(satellites,BorderLayout.NORTH);
		lPanel.add(makeDataPanel(),BorderLayout.CENTER);
		lPanel.add(makeRefreshPanel(),BorderLayout.SOUTH);
		return lPanel;
	}

	private JPanel makeRefreshPanel(){

		JPanel lResult = WidgetFactory.createNormalPanel();
		lResult.setLayout(new FlowLayout(FlowLayout.LEFT));
		lResult.add(WidgetFactory.createNormalLabel(REFRESH_TIME));
		lResult.add(timeToRefreshLabel);

		return lResult;
	}

	private JPanel makeDataPanel() {

		JPanel lResult = WidgetFactory.createTitledWorkArea(SAT_DATA);
		int lPopulatedChannels = 0;

		//determine how many channels to show (ie avoid empty also)
        for (int i=0;i<CHANNEL_COUNT;i++) {
            if (doesChannelHaveData(i)) {
                lPopulatedChannels++;
            }
        }
        // For example, if channels 0, 4 and 9 hold ids the count is 3, and each column below gets
        // 4 row slots including the header.
        populatedChannels = lPopulatedChannels;

		//one extra row for the column headers
		JPanel[] lColumns = WidgetFactory.createColumns(6,(populatedChannels + 1));

        // A single grid row of six cells places the six column panels side by side.
        lResult.setLayout(new GridLayout(1,6));
 		WidgetFactory.setColumns(lResult,lColumns  );

 		createColumnHeadLabels(lColumns);
 		addColumnData(lColumns);
		lResult.revalidate();
		lResult.repaint();

		return lResult;
	}

	/**
	 * Header order must match the order addColumnData reads the array: number, in-use, CNO,
	 * azimuth, elevation, lock.
	 */
	private void createColumnHeadLabels(JPanel[] columns) {

		columns[0].add(WidgetFactory.createColumnHeadLabel(SN));
		columns[1].add(WidgetFactory.createColumnHeadLabel(INUSE));
		columns[2].add(WidgetFactory.createColumnHeadLabel(CNO));
		columns[3].add(WidgetFactory.createColumnHeadLabel(AZIMUTH));
		columns[4].add(WidgetFactory.createColumnHeadLabel(ELEVATION));
		columns[5].add(WidgetFactory.createColumnHeadLabel(LOCK));
	}

	private void addColumnData(JPanel[] columns) {

		String[] lData = null;

        for (int i=0;i<CHANNEL_COUNT;i++) {
        	// Uses the same filter as the counting loop in makeDataPanel, so the rows added match
        	// the row count the columns were created with.
        	if (doesChannelHaveData(i)) {
        		lData = message.getData(i);
				columns[0].add(WidgetFactory.createDisplayLabel(lData[SATELLITE_NUMBER]));
				columns[1].add(WidgetFactory.createDisplayLabel(lData[SATELLITE_INUSE]));
				columns[2].add(WidgetFactory.createDisplayLabel(lData[CARRIER_NOISE_RATIO]));
				columns[3].add(WidgetFactory.createDisplayLabel(lData[SATELLITE_AZIMUTH]));
				columns[4].add(WidgetFactory.createDisplayLabel(lData[SATELLITE_ELEVATION]));
				columns[5].add(WidgetFactory.createDisplayLabel(lData[SATELLITE_LOCK]));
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
	 * Called to determine if we should display row in table
	 */
	private boolean doesChannelHaveData(int aChannel) {
		// Stays false when the message is null or invalid, which hides every channel.
		boolean lResult = false;

		//if valid message has at least 1 satid - display whole message
		if((message != null) && (message.isValidMessage())){
			String lid = message.getSatId(aChannel);
			// A null or empty satellite id marks a channel with nothing to show.
			lResult = ((lid != null) && (!lid.equals("")));
		}

		return lResult;
	}

	private void setupSatellites() {
		String[] lData = null;

		// Cleared first so a repeated call does not leave earlier satellites on the plot.
		satellites.clearSatellites();
        for (int i=0;i<CHANNEL_COUNT;i++) {
			if (doesChannelHaveData(i)) {
				lData = message.getData(i);
				Color satColor;
				if (lData[SATELLITE_INUSE].equals("Y")){
					satColor = INSAT_COLOR;
				} else {
					satColor = NONSAT_COLOR;
				}
				// Azimuth and elevation strings are parsed as doubles; a non-numeric entry throws
				// NumberFormatException and stops the panel from being built.
				satellites.addSatellite(lData[SATELLITE_NUMBER],satColor,
										Double.parseDouble(lData[SATELLITE_AZIMUTH])					// Azimuth
										,Double.parseDouble(lData[SATELLITE_ELEVATION]));	// Elevation
          	}
		}
	}

	private void createPanel() {
		// Satellites are plotted before the graph is placed in the main panel.
		setupSatellites();
		super.add(drawMainPanel());
	}

	@Override
	public String getTitle() {
		return TITLE;

	}

}
