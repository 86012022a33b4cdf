package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.SatelliteGraph;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.timesource.ui.uicommands.RefreshGpsSatelliteClickCommand;
import com.telvenix.dci.timesource.ui.wrappers.IGpsSatelliteTrackingWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel that shows the tracked GPS satellites as a graph together with a table
 * of satellite data and a countdown to the next refresh.
 */
public class ViewGpsSatelliteTrackingPanel extends AbstractDisplayPanel
implements IPanel
{

    // Instance Data Area
    private IGpsSatelliteTrackingWrapper message = null;
    // the number of channels in the table
    private static final int CHANNEL_COUNT = 35;

    // constants for interpreting the information returned from getData()
    private static final int SATELLITE_NUMBER = 0;
    /**
     * These are indices into the String[] returned by getData(i). Each array must hold at least
     * six entries, because index 5 is read. The table columns follow the same order, 0 to 5.
     */
    private static final int CARRIER_NOISE_RATIO = 2;
    private static final int SATELLITE_INUSE = 1;
    private static final int SATELLITE_AZIMUTH = 3;
    private static final int SATELLITE_ELEVATION = 4;
    private static final int SATELLITE_LOCK = 5;

    // the colors for the satellite dots
    private static final Color INSAT_COLOR =  Color.GREEN; // color of a satellite in use
    private static final Color NONSAT_COLOR =  Color.BLACK; // color of a satellite not in use

    /**
     * 30000 ms is 30 seconds. The same value sizes the Clock and is handed to the refresh
     * countdown command.
     */
    public static final int UPDATE_INTERVAL = 30000;	// milliseconds between updates

    private static final Dimension SAT_GRAPH_SIZE =
        new Dimension(256, 256);

    // our satellite graph as well as a timer

    private SatelliteGraph satellites = null;

    private Clock theClock = new Clock(UPDATE_INTERVAL);

    //SCREEN LABELS

    private static final String TITLE = "Satellite Tracking";

    /**
     * Each instance of the panel holds its own label, placed in its refresh panel.
     */
    private final JLabel timeToRefreshLabel = WidgetFactory.createNormalLabel("");
    
    /**
     * Static, so it is shared across instances and holds the count from the most recent
     * makeDataPanel() call.
     */
    private static int populatedChannels;

    // Column Headers
    private static final String CHANNEL = "Channel";
    private static final String SN = "Sat Nr";
    private static final String CNO = "CNO";
    private static final String HEALTH = "Health";
    private static final String INUSE = "In Use";
    private static final String AZIMUTH = "Azimuth";
    private static final String ELEVATION = "Elevation";
    private static final String LOCK = "Lock";


    private static final String SAT_DATA = "Satellite Data";
    private static final String REFRESH_TIME = "Time to Refresh: ";


    //CONSTRUCTOR


    /** constructor builds the satellite graph, starts the refresh timer and lays out the panel
     */

    public ViewGpsSatelliteTrackingPanel(INodeView aView, IGpsSatelliteTrackingWrapper aMessage, String aName)
    {
        super(aView, aMessage, aName);
        // message must be set before the next two calls, because doesChannelHaveData() reads it.
        // initializeInternals() must run before createPanel() so the graph exists when
        // drawMainPanel() adds it.
        this.message = aMessage;
        initializeInternals();
        createPanel();
    } // Ctor
    
    
      public ViewGpsSatelliteTrackingPanel(INodeView aNodeView, IGpsSatelliteTrackingWrapper aMessage) {
        this(aNodeView, aMessage, "ReadOnly");
    }
    

    // Instance methods

    /**
     * Builds the satellite graph if needed and schedules the refresh countdown command.
     */

    private void initializeInternals()
    {
    
        // This guard builds the graph only once.
        if (satellites == null)
            buildSatelliteView();
    
        // Update the refresh countdown on a timer
        super.executeOnTimer(nodeView, new RefreshGpsSatelliteClickCommand(timeToRefreshLabel, UPDATE_INTERVAL), 1000);
    }



    private JPanel drawMainPanel()
    {
        JPanel lPanel = WidgetFactory.createNormalPanel();
        lPanel.setBorder(WidgetFactory.createTitledBorder(""));
        lPanel.setLayout(new BorderLayout());
        // satellites must already be built, which initializeInternals() ensures before
        // createPanel() runs.
        lPanel.add(satellites, BorderLayout.NORTH);
        lPanel.add(makeDataPanel(), BorderLayout.CENTER);
        lPanel.add(makeRefreshPanel(), BorderLayout.SOUTH);
        return(lPanel);
    }

    private JPanel makeRefreshPanel()
    {
        JPanel lResult = WidgetFactory.createNormalPanel();
        lResult.setLayout(new FlowLayout(FlowLayout.LEFT));
        lResult.add(WidgetFactory.createNormalLabel(REFRESH_TIME));
        lResult.add(timeToRefreshLabel);
        return(lResult);
    }
    // Making the table of data on the graph panel

    private JPanel makeDataPanel()
    {
        JPanel lResult = WidgetFactory.createTitledWorkArea(SAT_DATA);

        int lPopulatedChannels = 0;

        // Scans channels 0 to 34 and counts those with a satellite id, so the table can be sized
        // to fit.
        for (int i = 0; i < CHANNEL_COUNT; i++)
        {
            if (doesChannelHaveData(i))
            {
                lPopulatedChannels++;
            }
        }
        
        populatedChannels = lPopulatedChannels;

        // One extra row holds the header. For example, 8 populated channels give 9 rows in each of
        // the 6 columns.
        JPanel[] lColumns = WidgetFactory.createColumns(6, populatedChannels+1);

        // One row of six cells places the six column panels side by side.
        lResult.setLayout(new GridLayout(1,6));
        WidgetFactory.setColumns(lResult, lColumns);

        createColumnHeadLabels(lColumns);
        addColumnData(lColumns);

        lResult.revalidate();
        lResult.repaint();

        return(lResult);
    } // makeDataPanel

    // Creates the labels on the Satellite data panel
    private void createColumnHeadLabels(JPanel[] columns)
    {
        columns[0].add(WidgetFactory.createColumnHeadLabel(SN));
        columns[1].add(WidgetFactory.createColumnHeadLabel(INUSE));
        columns[2].add(WidgetFactory.createColumnHeadLabel(CNO));
        columns[3].add(WidgetFactory.createColumnHeadLabel(AZIMUTH));
        columns[4].add(WidgetFactory.createColumnHeadLabel(ELEVATION));
        columns[5].add(WidgetFactory.createColumnHeadLabel(LOCK));
    } // createColumnHeadLabels


    // Putting the data from the message into the satellite data table
    private void addColumnData(JPanel[] columns)
    {
        String[] lData = null;

        // Uses the same filter as the counting loop in makeDataPanel(), so the rows added match
        // the rows created.
        for (int i = 0; i < CHANNEL_COUNT; i++)
        {
            if (doesChannelHaveData(i))
            {
                lData = message.getData(i);
                columns[0].add(WidgetFactory.createDisplayLabel(lData[SATELLITE_NUMBER]));
                columns[1].add(WidgetFactory.createDisplayLabel(lData[SATELLITE_INUSE]));
                columns[2].add(WidgetFactory.createDisplayLabel(lData[CARRIER_NOISE_RATIO]));
                columns[3].add(WidgetFactory.createDisplayLabel(lData[SATELLITE_AZIMUTH]));
                columns[4].add(WidgetFactory.createDisplayLabel(lData[SATELLITE_ELEVATION]));
                columns[5].add(WidgetFactory.createDisplayLabel(lData[SATELLITE_LOCK]));
            }
        }
    } // addColumnData

    // Builds the satellite view graph
    private void buildSatelliteView()
    {
        satellites = new SatelliteGraph();
        satellites.setMinimumSize(SAT_GRAPH_SIZE);
        satellites.setMaximumSize(SAT_GRAPH_SIZE);
        satellites.setPreferredSize(SAT_GRAPH_SIZE);
        satellites.setSize(SAT_GRAPH_SIZE);
        satellites.setBackgroundColor(null); // make everything transparent
        satellites.setCompassLetterColor(Color.darkGray);
        satellites.setGraphColor(Color.lightGray);
        satellites.setTextColor(Color.black); // letters for satellites

    } // buildSatelliteView



    // Determines if the table row has info in it
    private boolean doesChannelHaveData(int aChannel)
    {
        // Returns false when there is no message or it is not valid, which leaves both the table
        // and the graph empty.
        boolean lResult = false;

        // Is this wrapper a valid message
        if (message != null && message.isValidMessage())
        {
            String lid = message.getSatId(aChannel);
            // A null or empty satellite id counts as no data for that channel.
            lResult = lid != null && !(lid.equals(""));
        }

        return(lResult);
    } // doesChannelHaveData


    // Places the satellites from the message on the graph
    private void setupSatellites()
    {
        String[] lData = null;
        Color satColor;

        // Clearing first means the graph shows only the satellites in the current message.
        satellites.clearSatellites();


        for (int i = 0; i < CHANNEL_COUNT; i++)
        {
            if (doesChannelHaveData(i))
            {
                lData = message.getData(i);
                // Only an exact "Y" draws green. Any other value, including "y", draws black.
                if (lData[SATELLITE_INUSE].equals("Y")) {
                    satColor = INSAT_COLOR;
                } else {
                    satColor = NONSAT_COLOR;
                }
                // Azimuth and elevation must parse as doubles. Double.parseDouble throws on null
                // or non-numeric text, and that exception escapes the constructor.
                satellites.addSatellite(lData[SATELLITE_NUMBER], satColor, Double.parseDouble(lData[SATELLITE_AZIMUTH]), Double.parseDouble(lData[SATELLITE_ELEVATION]));
            }
        }
    }

    private void createPanel()
    {
        // Satellites are placed on the graph before the panel containing it is added.
        setupSatellites();
        super.add(drawMainPanel());
    }


    public String getTitle() {
        return(TITLE);
    }
}
