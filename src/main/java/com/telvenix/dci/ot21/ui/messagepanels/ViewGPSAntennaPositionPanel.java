package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IGPSConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** 
 * This panel displays the GPS antenna position parameters, and a notice
 * while the positioning parameters are still being searched for.
 * 
 */

public class ViewGPSAntennaPositionPanel 
        extends AbstractDisplayPanel implements IPanel {
    
    private static final String LAT = "Latitude";
    private static final String LONG = "Longitude";
    private static final String HEIGHT = "Height (meters)";
    private static final String MODE = "Mode";
    private static final String AVERAGE = "Average";
    private static final String SEARCH_LABEL = 
            "Searching for GPS positioning parameters.  Please Wait.";
    private static final String TITLE = "Antenna Parameters";
    private static final String COMMAND_NAME = "EditGPSAntennaPositionPanel";
    private IGPSConfigWrapper messageWrapper;
/**
 * Create the panel fields and labels
 */
    public void createPanel()
    {
        JPanel myPanel;
        
        myPanel = WidgetFactory.createNormalPanel();
        super.add(myPanel);
        // GridLayout with 2 rows, 5 columns, a horizontal gap of 5 and a vertical gap of 2 fills
        // row by row. The first five adds are the heading row and the next five the values, so
        // both must stay in the same order. Under "Mode" the value shown is getSource().
        myPanel.setLayout(new GridLayout(2,5,5,2));
        myPanel.add(WidgetFactory.createDisplayLabel(LAT));
        myPanel.add(WidgetFactory.createDisplayLabel(LONG));
        myPanel.add(WidgetFactory.createDisplayLabel(HEIGHT));
        myPanel.add(WidgetFactory.createDisplayLabel(MODE));
        myPanel.add(WidgetFactory.createDisplayLabel(AVERAGE));
        myPanel.add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getLatitude()));
        myPanel.add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getLongitude()));
        myPanel.add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getHeight()));
        myPanel.add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getSource()));
        myPanel.add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getAverage()));
        // Any value other than "Yes" in any case, including an empty string, leaves out the
        // notice. A null from getSearching would throw NullPointerException.
        if(messageWrapper.getSearching().equalsIgnoreCase("Yes"))
        {
            JPanel searchPanel = WidgetFactory.createNormalPanel();
            // Added after the parameter grid, so the notice follows it in this panel's order.
            super.add(searchPanel);
            JLabel searchLabel = WidgetFactory.createDisplayLabel(SEARCH_LABEL);
            searchPanel.add(searchLabel);
        }
    }
    /**
     * Instantiates the panel with the specified view, message and command name.
     * 
     * @param aView the view
     * @param aMessage the message wrapper
     * @param aName the command name 
     */
    public ViewGPSAntennaPositionPanel(
            final INodeView aView, 
            final IGPSConfigWrapper aMessage, 
            final String aName) {
        super(aView, aMessage, aName);
        messageWrapper = aMessage;
        // Must follow the assignment above, because createPanel reads messageWrapper.
        createPanel();
    }
    
    /**
     * Instantiates the panel with the specified view and message.
     * 
     * @param aView the view
     * @param aMessage the message wrapper
     */
    public ViewGPSAntennaPositionPanel(
            final INodeView aView,
            final IGPSConfigWrapper aMessage) {
        this(aView, aMessage, COMMAND_NAME);
    }

    /*
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel#getTitle()
     */
    @Override
    public String getTitle() {
        return TITLE;
    }

}
