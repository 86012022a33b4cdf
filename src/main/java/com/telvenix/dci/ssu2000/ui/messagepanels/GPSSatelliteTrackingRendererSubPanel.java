/*
 * Builds and refreshes a Swing panel that shows the tracked GPS satellites as a fixed-size
 * SatelliteGraph, a per-channel data table and, when present, a PPS/T3 sigma row. The constructor
 * builds the graph once and starts a Clock with UPDATE_INTERVAL, registering the panel as its
 * listener. On each tick, if the panel is on screen, UPDATE_COMMAND is fired through the parent's
 * node view. draw() fetches the latest GPSSatelliteTrackingMessage wrapper into the message field,
 * refills the graph and swaps in a freshly built panel. doesChannelHaveData, setupSatellites and
 * the table builders all read that field, so draw must set it before they run.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.widgets.SatelliteGraph;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.sm.utility.ClockChangeEvent;
import com.telvenix.dci.sm.utility.IClockChangeListener;
import com.telvenix.dci.ssu2000.ui.renderers.GPSSatelliteTrackingRenderer;
import com.telvenix.dci.ssu2000.ui.uicommands.GetGPSSatelliteTrackingInfoCommand;
import com.telvenix.dci.ssu2000.ui.wrappers.GPSSatelliteTrackingMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * Shows the tracked GPS satellites as a graph and a data table, requesting fresh data periodically.
 */
public class GPSSatelliteTrackingRendererSubPanel extends JPanel
                                                   implements IClockChangeListener {

    /**
     * Source of the node view used both to look up the message and to fire UPDATE_COMMAND, and the
     * component told to refresh after every draw; clockChanged dereferences it on each tick.
     */
    private GPSSatelliteTrackingRenderer rendererParent = null;

    /**
     * Channels are scanned as loop indices 0 to 31, but the message methods take 1-based channel
     * numbers, so every call passes i+1 (1 to 32).
     */
    private static final int CHANNEL_COUNT     = 32;
    /**
     * Positions in the array returned by message.getData(channel). addColumnData and the
     * satellite view read the array by these names.
     */
    private static final int VEHICLE_NUMBER    = 0;
    private static final int SIGNAL_NOISE_RATIO = 1;
    private static final int STATUS = 2;
    private static final int HEALTH            = 3;
    private static final int AZIMUTH           = 4;
    private static final int ELEVATION         = 5;

    /**
     * convertHealth compares the trimmed health text with this value only; any other text gets
     * UNHEALTHY_COLOR.
     */
    private static final String HEALTHY_STRING   = "H";
    private static final String UNHEALTHY_STRING   = "U";
    private static final Color HEALTHY_COLOR     = Color.green;
    private static final Color UNHEALTHY_COLOR   = Color.red;

    
	/**
	 * Clock period in milliseconds; each tick may fire one update request.
	 */
	public static final int UPDATE_INTERVAL = 30000; // 30 seconds
	/**
	 * Static, so one command instance is shared by every panel of this class and reused on every
	 * tick.
	 */
	public static final GetGPSSatelliteTrackingInfoCommand UPDATE_COMMAND = new GetGPSSatelliteTrackingInfoCommand();

    /**
     * Set as minimum, maximum, preferred and current size, so the graph is requested at 256 by 256
     * pixels wherever the layout places it.
     */
    private static final Dimension SAT_GRAPH_SIZE = new Dimension(256, 256);
    private boolean isInitialized = false;
    private JPanel[] columns = null;
    private SatelliteGraph         satellites = null;
    /**
     * Latest wrapper, replaced on each draw and null until the first successful lookup;
     * doesChannelHaveData treats null as no data on any channel.
     */
    private GPSSatelliteTrackingMessageWrapper message = null;
    /**
     * Created by the field initializer, so it exists before the constructor body calls
     * initializeInternals.
     */
    private Clock theClock = new Clock(UPDATE_INTERVAL);

    public GPSSatelliteTrackingRendererSubPanel (GPSSatelliteTrackingRenderer aRendererPanel) {
        super();
        rendererParent = aRendererPanel;
        setOpaque(false);

        // Runs after rendererParent is assigned because the clock's listener callback reads that
        // field.
        initializeInternals();
    }

    /**
     * Builds the graph only if it does not exist yet, then registers this panel with the clock and
     * starts the clock.
     */
    private void initializeInternals () {
        if(satellites == null){
            buildSatelliteView();
        }
        theClock.addClockChangeListener(this);
        theClock.run();
        isInitialized = true;
    }

    public void draw() {
        try
        {
            // The lookup is by message ID; a wrapper of another type makes the cast throw, which
            // the catch below absorbs.
            message = (GPSSatelliteTrackingMessageWrapper) rendererParent.getNodeView().getMessageWrapperByMessageID("GPSSatelliteTrackingMessage");
            // With no message, nothing is rebuilt and the previous contents stay on screen.
            if (message != null) {
            	setupSatellites();
                drawMainPanel();
            }
        }
        catch (Exception e) {

        }
        // Runs whether the redraw succeeded, failed with an exception or was skipped for lack of a
        // message.
        rendererParent.refreshContents();
    }

    /**
     * A new outer panel is built on every draw while the same graph component is reused; adding
     * the graph to the new panel takes it out of the old one, and removeAll then add leaves this
     * panel with exactly one child.
     */
    private void drawMainPanel() {
        JPanel panel = WidgetFactory.createNormalPanel();
        panel.setBorder(WidgetFactory.createTitledBorder(""));
        panel.setLayout(new BorderLayout());
        panel.add(satellites, BorderLayout.NORTH);
        panel.add(makeDataPanel(), BorderLayout.CENTER);
        // The sigma row is added only when both strings are non-empty; a null from either getter
        // throws here and is absorbed by draw.
        if (!message.getPPSsigma().equals("") && !message.getT3SSigma().equals(""))
            panel.add(makePPSPanel(), BorderLayout.SOUTH);
        removeAll();
        add(panel);
    }

    /**
     * Channels are counted first so each column gets one header cell plus one cell per channel
     * with data, e.g. five such channels give createColumns(7, 6).
     */
    private JPanel makeDataPanel() {
        JPanel lResult = WidgetFactory.createTitledWorkArea("Satellite Data");
        int cmdCount = 0;

        // addColumnData repeats the same test against the same message, so both passes find the
        // same channels.
        for ( int i = 0; i< CHANNEL_COUNT ; i++ ) {
        	if (doesChannelHaveData(i+1))
            	cmdCount++;
        }

        JPanel[] lColumns = WidgetFactory.createColumns(7, cmdCount+1);
        // A single-row grid of seven cells places the seven column panels side by side with equal
        // widths.
        lResult.setLayout(new GridLayout(1, 7));
        WidgetFactory.setColumns(lResult, lColumns);

        createColumnHeadLabels(lColumns);

        addColumnData(lColumns);

        lResult.revalidate();
        lResult.repaint();
        return lResult;
    }

    /**
     * Uses the same seven-column, one-row layout as the data table but fills only the first two
     * columns: column 0 holds both captions and column 1 the two matching values.
     */
    private JPanel makePPSPanel() {
        JPanel lResult = WidgetFactory.createNormalPanel();
        JPanel[] lColumns = WidgetFactory.createColumns(7, 2);
        lResult.setLayout(new GridLayout(1, 7));
        WidgetFactory.setColumns(lResult, lColumns);

        lColumns[0].add(WidgetFactory.createColumnHeadLabel("PPSSigma"));
        lColumns[0].add(WidgetFactory.createColumnHeadLabel("T3Sigma"));

        lColumns[1].add(WidgetFactory.createTPDisplayFieldLabel(message.getPPSsigma()));
        lColumns[1].add(WidgetFactory.createTPDisplayFieldLabel(message.getT3SSigma()));

        lResult.revalidate();
        lResult.repaint();
        return lResult;

    }

    /**
     * Heading order must match the cell order written by addColumnData, since each column panel
     * stacks its cells top to bottom.
     */
    private void createColumnHeadLabels(JPanel[] columns) {

        columns[0].add(WidgetFactory.createColumnHeadLabel("Channel"));
        columns[1].add(WidgetFactory.createColumnHeadLabel("SV#"));
        columns[2].add(WidgetFactory.createColumnHeadLabel("SNR"));
        columns[3].add(WidgetFactory.createColumnHeadLabel("Status"));
        columns[4].add(WidgetFactory.createColumnHeadLabel("Health"));
        columns[5].add(WidgetFactory.createColumnHeadLabel("Azimuth"));
        columns[6].add(WidgetFactory.createColumnHeadLabel("Elevation"));
    }

    /**
     * Each channel with data adds exactly one label to all seven columns, keeping the rows
     * aligned; column 0 shows the 1-based channel number rather than the loop index.
     */
    private void addColumnData(JPanel[] columns) {
        String[] lData = null;
        for ( int i = 0; i< CHANNEL_COUNT ; i++ ) {
            if (doesChannelHaveData(i+1)) {
                 lData = message.getData(i+1);
                 columns[0].add(WidgetFactory.createDisplayLabel(String.valueOf(i+1)));
                 columns[1].add(WidgetFactory.createDisplayLabel(lData[VEHICLE_NUMBER]));
                 columns[2].add(WidgetFactory.createDisplayLabel(lData[SIGNAL_NOISE_RATIO]));
                 columns[3].add(WidgetFactory.createDisplayLabel(lData[STATUS]));
                 columns[4].add(WidgetFactory.createDisplayLabel(lData[HEALTH]));
                 columns[5].add(WidgetFactory.createDisplayLabel(lData[AZIMUTH]));
                 columns[6].add(WidgetFactory.createDisplayLabel(lData[ELEVATION]));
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
     * Example: " H " trims to "H" and gives green, while "U" or "" gives red; callers must not
     * pass null, and setupSatellites checks for null before calling.
     */
    private Color convertHealth(String satelliteHealth) {
        Color lResult = UNHEALTHY_COLOR;

        if (satelliteHealth.trim().equals(HEALTHY_STRING)) {
            lResult = HEALTHY_COLOR;
        }

        return lResult;
    }

    /**
     * False when there is no message, the message is not valid, or the vehicle number for this
     * 1-based channel is null or empty.
     */
    private boolean doesChannelHaveData(int aChannel) {
        boolean lResult = false;

        if (   (message != null)
            && (message.isValidMessage()) )
        {
            String lVehicle = message.getVehicleNumber(aChannel);
            lResult = ( lVehicle != null ) && !"".equals(lVehicle);
        }

        return( lResult );
    }

    // Adds satellites to the satellite panel.
    private void setupSatellites() {
        String[] lData = null;

        // Clearing first means satellites that are no longer reported vanish from the graph on
        // redraw.
        satellites.clearSatellites();

        for (int i = 0; i< CHANNEL_COUNT ; i++) {
            if (doesChannelHaveData(i+1)) {
                 lData = message.getData(i+1);
                // Entries with a null health value are left off the graph although they still get
                // a table row; azimuth and elevation must parse as doubles, otherwise the
                // exception ends the fill early and draw absorbs it.
                if (lData[HEALTH] != null)
                    satellites.addSatellite(lData[VEHICLE_NUMBER], convertHealth(lData[HEALTH]), Double.parseDouble(lData[AZIMUTH]), Double.parseDouble(lData[ELEVATION]));
            }

        }

     }

	/**
	 * Called on each clock tick; the request is sent only while the panel is showing, meaning it
	 * and its ancestors are visible in a displayed window.
	 */
	public void clockChanged(ClockChangeEvent clockChange) {
		if (super.isShowing())
		{
			rendererParent.getNodeView().fireCommand(UPDATE_COMMAND);
		}
	}

}

// End class
