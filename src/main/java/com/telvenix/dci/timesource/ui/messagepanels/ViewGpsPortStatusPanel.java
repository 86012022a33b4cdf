/*
 * Shows GPS port status from the port status wrapper in a fixed eight-row, two-column grid of
 * labels and values, read once at construction. AID, latitude, longitude, altitude and UTC are
 * shown for every device. Mode, merit and success values are shown only when the device is TS3500
 * or TS3600. For other devices their labels are still added but disabled, and three empty labels
 * fill their value cells so both columns keep eight rows.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.timesource.ui.wrappers.IGpsPortStatusWrapper;

import javax.swing.JPanel;

/**
 * Panel to view the status parameters of the Receiver.
 */
public class ViewGpsPortStatusPanel extends AbstractDisplayPanel {
    // The message monitored by this panel
    IGpsPortStatusWrapper messageWrapper;
    
    private static final String TITLE = "GPS Port Status";
    private static final String AID_TITLE = "AID: ";
    private static final String LAT_TITLE = "Latitude: ";
    private static final String LONG_TITLE = "Longitude: ";
    private static final String ALT_TITLE = "Elevation (m): ";
    private static final String UTC_TITLE = "UTC: ";
    private static final String MODE_TITLE = "Mode: ";
    private static final String MERIT_TITLE = "Merit: ";
    private static final String SUCCESS_TITLE = "Success: ";
    
    /**
     * Creates a new instance of ViewGpsPortStatusPanel
     */
    public ViewGpsPortStatusPanel(INodeView aNodeView, IGpsPortStatusWrapper aMessage, String aName) {
        super(aNodeView,aMessage, aName);
        // Set before createPanel, which reads the device name and all values through this field.
        this.messageWrapper = aMessage;
        createPanel();
    }
    
    public ViewGpsPortStatusPanel(INodeView aNodeView, IGpsPortStatusWrapper aMessage) {
        this(aNodeView, aMessage, "ReadOnly");
    }
    
    private void createPanel() {
        // Always 8: five rows for every device plus the three mode rows, which are kept even when
        // disabled.
        int nrRows = 8;
        boolean ifmode= false;
        if (messageWrapper.getDevice().equals("TS3500") || messageWrapper.getDevice().equals("TS3600"))
            ifmode=true;
        
        JPanel[] columns = WidgetFactory.createColumns(2,nrRows);
        super.setTable(columns);
        
        columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE ));
        columns[0].add(WidgetFactory.createDisplayLabel(LAT_TITLE ));
        columns[0].add(WidgetFactory.createDisplayLabel(LONG_TITLE ));
        columns[0].add(WidgetFactory.createDisplayLabel(ALT_TITLE ));
        columns[0].add(WidgetFactory.createDisplayLabel(UTC_TITLE ));
        // Container.add returns the component it added, so setEnabled applies to the new label;
        // with ifmode false the three mode labels stay in place but disabled.
        columns[0].add(WidgetFactory.createDisplayLabel(MODE_TITLE )).setEnabled(ifmode);
        columns[0].add(WidgetFactory.createDisplayLabel(MERIT_TITLE )).setEnabled(ifmode);
        columns[0].add(WidgetFactory.createDisplayLabel(SUCCESS_TITLE )).setEnabled(ifmode);
        
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLatitude()));       
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLongitude()));         
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAltitude()));       
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getUTC()));  
        // Inside this branch ifmode is true, so these three values are always enabled.
        if (ifmode) {
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMode())).setEnabled(ifmode);
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMerit())).setEnabled(ifmode);
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSuccess())).setEnabled(ifmode);
        } else {

            // Placeholders bring column 1 to eight rows, matching the eight labels in column 0, so
            // the two columns stay aligned.
            columns[1].add(WidgetFactory.createTPDisplayFieldLabel(""));
            columns[1].add(WidgetFactory.createTPDisplayFieldLabel(""));
            columns[1].add(WidgetFactory.createTPDisplayFieldLabel(""));
        }
    }

    public String getTitle() {
        return(TITLE);
    }
}
