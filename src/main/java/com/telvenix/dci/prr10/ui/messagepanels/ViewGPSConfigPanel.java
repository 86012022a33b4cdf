package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.IControllerConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

/**
 * This is the view gps config panel that is an extension of the
 * AbstractDisplayPanel class.
 */
public class ViewGPSConfigPanel extends AbstractDisplayPanel {

    /** The message wrapper object. */
    IControllerConfigWrapper messageWrapper;

    private static final String TITLE = "GPS Configuration";
    private static final String AVERAGE_TITLE = "Average: ";
    private static final String HEIGHT_TITLE = "Height: ";
    private static final String LATITUDE_TITLE = "Latitude: ";
    private static final String LONGITUDE_TITLE = "Longitude: ";
    private static final String PSTAT_TITLE = "PStat: ";


    /**
     * Constructor that creates a new view gps config panel using
     * parameter fields to come up with the title and name.
     * 
     * @param aNodeView - the node view.
     * @param aMessage - the message object.
     * @param aName - the name.
     */
    public ViewGPSConfigPanel(INodeView aNodeView, 
            IControllerConfigWrapper aMessage, String aName){
        super(aNodeView, aMessage, aName);
        // createPanel reads messageWrapper, so the field must be assigned first.
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Constructor that creates a new view gps config panel.
     * 
     * @param aNodeView - the node view.
     * @param aMessage - the message object.
     */
    public ViewGPSConfigPanel(INodeView aNodeView, 
            IControllerConfigWrapper aMessage) {
        // The two-argument form always passes the name "EditGPSConfigPanel"; this panel itself
        // adds only display labels.
        this(aNodeView, aMessage, "EditGPSConfigPanel");
    }


    /**
     * Method createPanel creates the panel with labels attached to each
     * item in the IControllerConfigWrapper object.
     */
    private void createPanel() {

        /** Get the jpanels for the table by calling 
         * createColumns in the widget factory. */
        JPanel[] columns = WidgetFactory.createColumns(2, 5);

        /* Save a reference to the jcomponent for displaying it. */
        super.setTable(columns);

        /* Create display labels for each item. */
        columns[0].add(WidgetFactory.
                createDisplayLabel(AVERAGE_TITLE));
        // The five titles in column 0 pair row by row with the five values in column 1, matching
        // the 5 rows from createColumns. A new field needs an add in both lists and a higher row
        // count.
        columns[0].add(WidgetFactory.
                createDisplayLabel(HEIGHT_TITLE));
        columns[0].add(WidgetFactory.
                createDisplayLabel(LATITUDE_TITLE));
        columns[0].add(WidgetFactory.
                createDisplayLabel(LONGITUDE_TITLE));
        columns[0].add(WidgetFactory.
                createDisplayLabel(PSTAT_TITLE));


        /* Create display field labels for each item. */
        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getAverage()));
        // Values follow the title order: average, height, latitude, longitude, PStat.
        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getHeight()));
        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getLatitude()));
        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getLongitude()));
        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getPStat()));

    }


    /**
     * Public method getTitle gets the title for the view gps config
     * panel.
     */
    @Override
    public String getTitle() {
        // The title is fixed and does not depend on the name passed to the constructor.
        return TITLE;
    }

}
