/*
 * Shows GPS antenna settings as a two-column grid of labels and values read once from the antenna
 * wrapper. The device name decides the size: cable length and elevation mask always appear, and
 * for TS3500 or TS3600 devices mode, latitude, longitude and elevation are added too. The same row
 * count drives both the grid size and which labels and values are added, so the two columns stay
 * aligned.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.timesource.ui.wrappers.IGpsAntennaWrapper;

import javax.swing.JPanel;

/**
 * Panel to view the antenna parameters of the Time Source.
 */
public class ViewGpsAntennaPanel extends AbstractDisplayPanel {
    // The message monitored by this panel
    IGpsAntennaWrapper messageWrapper;
    
    private static final String TITLE = "Antenna Administration";
    private static final String AID_TITLE = "AID: ";
    private static final String LENGTH_TITLE = "Cable Length (m): ";
    private static final String MASK_TITLE = "Elevation Mask Angle: ";
    private static final String LAT_TITLE = "Latitude: ";
    private static final String LONG_TITLE = "Longitude: ";
    private static final String ALT_TITLE = "Elevation (m): ";
    private static final String MODE_TITLE = "Mode: ";
    
    
    /**
     * Creates a new instance of ViewGpsAntennaPanel
     */
    public ViewGpsAntennaPanel(INodeView aNodeView, IGpsAntennaWrapper aMessage, String aName) {
        super(aNodeView,aMessage, aName);
        // Set before createPanel, which reads the device name and every value through this field.
        this.messageWrapper = aMessage;
        createPanel();
    }
    
    public ViewGpsAntennaPanel(INodeView aNodeView, IGpsAntennaWrapper aMessage) {
        this(aNodeView, aMessage, "EditGpsAntennaPanel");
    }
    
    private void createPanel() {
        // Two rows by default; a TS3600, for example, gives 6, adding the four position rows below
        // the two shown for every device.
        int numrows = 2;
        if (messageWrapper.getDevice().equals("TS3500") || messageWrapper.getDevice().equals("TS3600"))
            numrows=6;
        
        JPanel[] columns = WidgetFactory.createColumns(2,numrows);
        super.setTable(columns);
          
        columns[0].add(WidgetFactory.createDisplayLabel(LENGTH_TITLE ));
        columns[0].add(WidgetFactory.createDisplayLabel(MASK_TITLE ));
        // Tested on numrows rather than the device again, so labels and values always follow the
        // same choice; the value block below must keep this label order.
        if (numrows==6) {
            columns[0].add(WidgetFactory.createDisplayLabel(MODE_TITLE ));
            columns[0].add(WidgetFactory.createDisplayLabel(LAT_TITLE ));
            columns[0].add(WidgetFactory.createDisplayLabel(LONG_TITLE ));
            columns[0].add(WidgetFactory.createDisplayLabel(ALT_TITLE ));
        }
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLength()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMask()));
        if (numrows==6) {
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMode()));       
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLatitude()));       
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLongitude()));         
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getElevation()));       
        }
    }
            

    public String getTitle() {
        return(TITLE);
    }
}
