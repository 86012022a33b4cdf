/*
 * Builds a read-only view of a satellite tracking message, with a satellite graph on top, a
 * seven-column table of the populated channels in the middle and a refresh-time row at the bottom.
 * Channels 1 to 32 are each checked with doesChannelHaveData, which needs a valid message and a
 * non-empty vehicle number for that channel. Only those channels feed both the graph and the
 * table. The constructor first builds the graph and attaches a timed refresh command, then loads
 * the graph and assembles the layout, and the refresh label is shared between that command and the
 * bottom row.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.uicommands.RefreshGPSSatelliteClickCommand;
import com.telvenix.dci.ot21.ui.wrappers.IGPSSatelliteTrackingWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.SatelliteGraph;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.utility.Clock;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

//------------------------------------------------------------------------------
/**
 *   The purpose of this class is to serve as the panel used in
 *   displaying the GPS Satellite Tracking Message.
 *
 **/
//------------------------------------------------------------------------------
public class
    ViewGPSSatelliteTrackingPanel
    extends AbstractDisplayPanel
    implements IPanel
{
    //The message that this panel is displaying data for.
    private IGPSSatelliteTrackingWrapper message = null;

    //------------------------------------------------------------------
    //Indexes into the data returned for each channel
    private static final int CHANNEL_COUNT = 32;
    /**
     * Positions within the String array returned by message.getData(channel); the table and the
     * graph both read fields by these indexes, so they must match the wrapper's array layout.
     */
    private static final int VEHICLE_NUMBER = 0;
    private static final int SIGNAL_NOISE_RATIO = 1;
    private static final int SATELLITE_STATUS = 2;
    private static final int SATELLITE_HEALTH = 3;
    private static final int SATELLITE_AZIMUTH = 4;
    private static final int SATELLITE_ELEVATION = 5;

    /**
     * Only HEALTHY_STRING is compared in convertHealth; any other health text maps to the
     * unhealthy colour.
     */
    private static final String HEALTHY_STRING = "H";
    private static final String UNHEALTHY_STRING = "U";
    private static final Color HEALTHY_COLOR = Color.green;
    private static final Color UNHEALTHY_COLOR = Color.red;
    /**
     * Per the timer comment below this is a 30 second update interval, handed to the refresh
     * command together with its label.
     */
    public static final int UPDATE_INTERVAL = 30000;

    //The size of the satellite widget
    private static final Dimension SAT_GRAPH_SIZE = new Dimension(256, 256);

    //------------------------------------------------------------------
    //Satellite Graph widget
    private SatelliteGraph satellites = null;
    private Clock theClock = new Clock(UPDATE_INTERVAL);
    private static final String TITLE = "Satellite Tracking";
    /**
     * Each instance of this panel holds its own label object. It is passed to the
     * refresh command and also placed in the refresh row.
     */
    private final JLabel timeToRefreshLabel =
    WidgetFactory.createNormalLabel("");

    //------------------------------------------------------------------

    /*Strings for the Headers on the column headers*/
    private static int populatedChannels = 0;
    /**
     * Header texts appear in the same left-to-right order that createColumnHeadLabels and
     * addColumnData fill columns 0 to 6.
     */
    private static final String G_CHANNEL = "Channel";
    private static final String G_SV = "SV#";
    private static final String G_SNR = "SNR";
    private static final String G_STATUS = "STATUS";
    private static final String G_HEALTH = "Health";
    private static final String G_AZIMUTH = "Azimuth";
    private static final String G_ELEVATION = "Elevation";
    private static final String G_SAT_DATA = "Satellite Data";
    private static final String G_REFRESH_TIME = "Time to Refresh: ";

    //------------------------------------------------------------------

    //------------------------------------------------------------------
    //Constructors
    //------------------------------------------------------------------
    public
        ViewGPSSatelliteTrackingPanel(INodeView        aView, 
                                   IGPSSatelliteTrackingWrapper aMessage,
                                   String           aName)
    {
        super(aView,aMessage,aName);
        // The superclass gets the same message; this field keeps the wrapper type so getData,
        // getVehicleNumber and isValidMessage can be called.
        this.message = aMessage;
        // Must run before createPanel, because setupSatellites and drawMainPanel both use the
        // graph that initializeInternals builds.
        this.initializeInternals();
        this.createPanel();
    }

    //------------------------------------------------------------------
    public
        ViewGPSSatelliteTrackingPanel(INodeView            aView, 
                                   IGPSSatelliteTrackingWrapper aMessage)
    {
        // The two-argument form always uses the fixed panel name "ReadOnly".
        this(aView, aMessage,"ReadOnly");
    }

    //------------------------------------------------------------------
    //Private Methods
    private void
        initializeInternals()
    {
        // The null check keeps a single graph instance if this runs more than once.
        if(this.satellites == null)
        {
            this.buildSatelliteView();
        }

        //executeOnTimer(aView,acommand, aTimer)
        //     aView - component view to attach command to
        //     aCommand - the command to attach to the component view
        //     aTimer - the amount of time between active commands

        //Attach command to refresh panel when time expires(30 second update)
        super.executeOnTimer ( 
            this.nodeView, 
            new RefreshGPSSatelliteClickCommand(
            this.timeToRefreshLabel, UPDATE_INTERVAL),
            1000);
    }

    //------------------------------------------------------------------
    private JPanel
        drawMainPanel()
    {
        JPanel lPanel = WidgetFactory.createNormalPanel();
        Border lBorder = WidgetFactory.createTitledBorder("");

        lPanel.setBorder(lBorder);
        lPanel.setLayout(new BorderLayout());

        // BorderLayout gives the CENTER region, here the data table, any extra height, while the
        // graph and refresh row keep their preferred sizes.
        lPanel.add(this.satellites, BorderLayout.NORTH);
        lPanel.add(this.makeDataPanel(), BorderLayout.CENTER);
        lPanel.add(this.makeRefreshPanel(), BorderLayout.SOUTH);

        return(lPanel);
    }

    //------------------------------------------------------------------
    private JPanel
        makeRefreshPanel()
    {
        JPanel lResult = WidgetFactory.createNormalPanel();

        lResult.setLayout(new FlowLayout(FlowLayout.LEFT));
        lResult.add(WidgetFactory.createNormalLabel(G_REFRESH_TIME));
        // This is the same label instance passed to the refresh command, so whatever text the
        // command sets on it shows in this row.
        lResult.add(this.timeToRefreshLabel);

        return(lResult);
    }

    //------------------------------------------------------------------
    private JPanel
        makeDataPanel()
    {
        JPanel lResult = WidgetFactory.createTitledWorkArea(G_SAT_DATA);
        JPanel[] lColumns;
        int lPopulatedChannels = 0;

        // The first pass only counts channels so the columns can be sized; i runs 0 to 31 while
        // channels are addressed 1-based as i + 1.
        for(int i = 0; i < CHANNEL_COUNT; i++)
        {
            boolean lHasData = this.doesChannelHaveData(i + 1);

            if(lHasData)
            {
                lPopulatedChannels++;
            }
        }

        this.populatedChannels = lPopulatedChannels;
        // Seven columns, each with one header row plus one row per populated channel; for example
        // 5 populated channels give 7 columns of 6 rows.
        lColumns = WidgetFactory.createColumns(7, lPopulatedChannels + 1);

        // A grid of one row and seven cells lays the column panels side by side.
        lResult.setLayout(new GridLayout(1, 7));

        WidgetFactory.setColumns(lResult, lColumns);

        this.createColumnHeadLabels(lColumns);
        // Headers are added first so they occupy the top row of every column, above the channel
        // rows.
        this.addColumnData(lColumns);

        // Revalidate and repaint after all children are added so the new rows are laid out and
        // drawn.
        lResult.revalidate();
        lResult.repaint();

        return(lResult);
    }

    //------------------------------------------------------------------
    private void
        createColumnHeadLabels(JPanel[] columns)
    {
        //First column heads
        columns[0].add(WidgetFactory.createColumnHeadLabel(G_CHANNEL));
        columns[1].add(WidgetFactory.createColumnHeadLabel(G_SV));
        columns[2].add(WidgetFactory.createColumnHeadLabel(G_SNR));
        columns[3].add(WidgetFactory.createColumnHeadLabel(G_STATUS));
        columns[4].add(WidgetFactory.createColumnHeadLabel(G_HEALTH));
        columns[5].add(WidgetFactory.createColumnHeadLabel(G_AZIMUTH));
        columns[6].add(WidgetFactory.createColumnHeadLabel(G_ELEVATION));
    }

    //------------------------------------------------------------------
    private void
        addColumnData(JPanel[] columns)
    {
        String[] lData = null;
        boolean lHasData = false;

        // The same doesChannelHaveData test is repeated here so the number of rows added matches
        // the count used to size the columns.
        for(int i = 0; i < CHANNEL_COUNT; i++)
        {
            lHasData = this.doesChannelHaveData(i + 1);

            if(lHasData)
            {
                // getData takes the same 1-based channel number as getVehicleNumber.
                lData = message.getData(i + 1);

                //0-VEHICLE_NUMBER,        1-SIGNAL_NOISE_RATIO,  2-SATELLITE_STATUS,
                //3-SATELLITE_HEALTH,      4-SATELLITE_AZIMUTH,    5-SATELLITE_ELEVATION

                columns[0].add(WidgetFactory.createDisplayLabel(String.valueOf(i + 1)));
                // Column 0 shows the channel number itself (i + 1), not a field from the data
                // array.
                columns[1].add(WidgetFactory.createDisplayLabel(lData[VEHICLE_NUMBER]));
                columns[2].add(WidgetFactory.createDisplayLabel(lData[SIGNAL_NOISE_RATIO]));
                columns[3].add(WidgetFactory.createDisplayLabel(lData[SATELLITE_STATUS]));
                columns[4].add(WidgetFactory.createDisplayLabel(lData[SATELLITE_HEALTH]));
                columns[5].add(WidgetFactory.createDisplayLabel(lData[SATELLITE_AZIMUTH]));
                columns[6].add(WidgetFactory.createDisplayLabel(lData[SATELLITE_ELEVATION]));
            }
        }
    }

    //------------------------------------------------------------------
    private void
        buildSatelliteView()
    {
        this.satellites = new SatelliteGraph();

        // The same 256 by 256 size is set as minimum, maximum and preferred so layouts neither
        // stretch nor shrink the graph.
        this.satellites.setMinimumSize(SAT_GRAPH_SIZE);
        this.satellites.setMaximumSize(SAT_GRAPH_SIZE);
        this.satellites.setPreferredSize(SAT_GRAPH_SIZE);
        this.satellites.setSize(SAT_GRAPH_SIZE);

        this.satellites.setBackgroundColor(null);
        this.satellites.setCompassLetterColor(Color.darkGray);
        this.satellites.setGraphColor(Color.lightGray);
        this.satellites.setTextColor(Color.black);
    }

    //------------------------------------------------------------------
    private Color
        convertHealth(String satelliteHealth)
    {
        // Starts from the unhealthy colour; only text equal to "H" after trim() turns it green, so
        // "h" or an empty string stays red, and a null argument would throw from trim().
        Color lResult = UNHEALTHY_COLOR;

        if(satelliteHealth.trim().equals(HEALTHY_STRING))
        {
            lResult = HEALTHY_COLOR;
        }

        return(lResult);
    }

    //------------------------------------------------------------------
    private boolean
        doesChannelHaveData(int aChannel)
    {
        boolean lResult = false;
        String lVehicle = null;

        // With no message or an invalid one, every channel counts as empty, leaving a header-only
        // table and an empty graph.
        if((this.message != null) && (this.message.isValidMessage()))
        {
            lVehicle = this.message.getVehicleNumber(aChannel);

            // No trimming is done here, so a vehicle number of " " counts as data while "" and
            // null do not.
            lResult = ((lVehicle != null) && !("".equals(lVehicle)));
        }

        return(lResult);
    }

    //------------------------------------------------------------------
    private void
        setupSatellites()
    {
        boolean lHasData = false;
        String[] lData = null;

        // Earlier satellites are cleared first so calling this again does not draw the same
        // vehicles twice.
        this.satellites.clearSatellites();

        for(int i = 0; i < CHANNEL_COUNT; i++)
        {
            lHasData = this.doesChannelHaveData(i + 1);

            // Channels without data are skipped, so getData is only called for channels that
            // passed the vehicle number check.
            if(lHasData)
            {
                lData = message.getData(i + 1);

                // Vehicle Number - 0    SNR 1
                // Color - 3             Azimuth - 4
                // Elevation - 5
                this.satellites.addSatellite(lData[VEHICLE_NUMBER], 
                    this.convertHealth(lData[SATELLITE_HEALTH]), 
                    Double.parseDouble(lData[SATELLITE_AZIMUTH]), 
                    Double.parseDouble(lData[SATELLITE_ELEVATION]));
            }
        }
    }

    //------------------------------------------------------------------
    private void
        createPanel()
    {
        // The graph is loaded with satellites before drawMainPanel places it in the layout.
        this.setupSatellites();
        super.add(this.drawMainPanel());
    }

    //------------------------------------------------------------------

    //------------------------------------------------------------------
    // Public Methods
    //------------------------------------------------------------------
    public
        String getTitle()
    {
        // Returns the fixed title "Satellite Tracking" whatever the message content.
        return(TITLE);
    }

    //------------------------------------------------------------------
}
