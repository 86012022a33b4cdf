package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IGPSModuleConfig;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * @class public class GPSAntennaPositionPanel
 *        extends AbstractDisplayPanel implements ISSU2000
 * @brief This panel will display the  latitude, longitude, height,
 * mode and avg value of GPS.
 */
public class GPSAntennaPositionPanel
    extends AbstractDisplayPanel
    implements ISSU2000 {

    IGPSModuleConfig messageWrapper;

    /**
     * @fn public GPSAntennaPositionPanel(INodeView aNodeView,
     *              IGPSModuleConfig aMessage, String aName)
     * @brief This function is used for creating panel with components which
     * are related with gps antenna position.
     * @param aNodeView ;
     * @param aMessage am message
     * @param aName panel name
     */
    public GPSAntennaPositionPanel(INodeView aNodeView,
            IGPSModuleConfig aMessage, String aName) {

        super(aNodeView, aMessage, aName);
        // aMessage must not be null, since its getters are called below without a check.
        messageWrapper = aMessage;

        JPanel myPanel= WidgetFactory.createNormalPanel();
        super.add(myPanel);
        // 2 rows by 5 columns with 5 px and 2 px gaps. The header row comes first and the value
        // row second, so each value sits under its header by position.
        myPanel.setLayout(new GridLayout(2, 5,5,2));

        myPanel.add(WidgetFactory.createDisplayLabel("Latitude"));
        myPanel.add(WidgetFactory.createDisplayLabel("Longitude"));
        myPanel.add(WidgetFactory.createDisplayLabel("Height"));
        myPanel.add(WidgetFactory.createDisplayLabel("Mode"));
        myPanel.add(WidgetFactory.createDisplayLabel("Avg"));

        // Values must be added in the same order as the header labels above.
        myPanel.add(
            WidgetFactory.createDisplayFieldLabel(messageWrapper.getLatitude()));
        myPanel.add(
            WidgetFactory.createDisplayFieldLabel(messageWrapper.getLongitude()));
        myPanel.add(
            WidgetFactory.createDisplayFieldLabel(messageWrapper.getHeight()));
        myPanel.add(
            WidgetFactory.createDisplayFieldLabel(messageWrapper.getMode()));
        myPanel.add(
            WidgetFactory.createDisplayFieldLabel(messageWrapper.getAvg()));

        super.add(myPanel);
    }

    /**
     * @fn public GPSAntennaPositionPanel(INodeView aNodeView
     *                      , IGPSModuleConfig aMessage)
     * @brief This function is used for creating panel with components.
     * @param aNodeView
     * @param aMessage am message
     */
    public GPSAntennaPositionPanel(INodeView aNodeView,
            IGPSModuleConfig aMessage) {
        // Uses the default panel name "EditGPSAntennaPositionPanel".
        this(aNodeView, aMessage, "EditGPSAntennaPositionPanel");
    }

    /**
     * @fn public String getTitle()
     * @brief To Get Title of a Panel
     * @return String
     */    
    public String getTitle() {
        return ("Antenna Parameters");
    }//end of getTitle()
}//end of class GPSAntennaPositionPanel
