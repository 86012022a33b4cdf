/*
 * Shows the configured RADIUS server address and its status as a two-by-two label grid beneath a
 * note about admin rights. It also turns off the inherited edit button for non-admin users. All
 * the work happens in the constructor; a null wrapper is accepted and yields empty fields with
 * editing disabled.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.RadiusServerMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The Class RadiusConfigurationPanel.
 * 
 */
public class RadiusConfigurationPanel extends AbstractDisplayPanel implements ISSU2000 {

    RadiusServerMessageWrapper messageWrapper;

    /**
     * Instantiates a new radius configuration panel.
     * 
     * @param aNodeView the node view
     * @param aMessage the message
     * @param aName the name
     */
    public RadiusConfigurationPanel(INodeView aNodeView, RadiusServerMessageWrapper aMessage, String aName) {

        super(aNodeView, aMessage, aName);

        // Both values stay null when no wrapper is supplied; the checks below then show an empty
        // string instead of passing null to the label factory.
        String serverIP = null;
        String serverStatus = null;

        messageWrapper = aMessage;

        if (messageWrapper != null) {

            serverIP = messageWrapper.getRadiusServer();

            serverStatus = messageWrapper.getRadiusServerStatus();
        }

        JPanel myPanel = WidgetFactory.createPanel();

        // Two rows of two: each right-aligned caption sits in the left cell, with its value to its
        // right.
        myPanel.setLayout(new GridLayout(2, 2));

        JLabel ipLbl = WidgetFactory.createDisplayLabel("IP : ");
        ipLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        ipLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
        myPanel.add(ipLbl);

        myPanel.add(WidgetFactory.createDisplayFieldLabel(serverIP != null ? serverIP : ""));

        JLabel statusLbl = WidgetFactory.createDisplayLabel("Status : ");
        statusLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        statusLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
        myPanel.add(statusLbl);

        myPanel.add(WidgetFactory.createDisplayFieldLabel(serverStatus != null ? serverStatus : ""));
        /* Panel which will have the notification message */
        JPanel notePanel = WidgetFactory.createPanel();
        JLabel lb = new JLabel("<html> <FONT SIZE= 3> <B>Note :</B> Non admin users have no "
                + "privileges to change\"Radius\"settings");
        notePanel.add(lb);

        // The note panel is added before the grid, so it comes first in this panel's child order.
        super.add(notePanel);
        super.add(myPanel);
        /* For non admin we disable the edit button */
        if ((messageWrapper == null) || (messageWrapper.getUserLevel().equalsIgnoreCase("Non-Admin"))) {

            // The null test comes first, so getUserLevel is never called on a missing wrapper. Any
            // user level matching "Non-Admin" ignoring case, such as "non-admin", disables editing
            // as well.
            editButton.setEnabled(false);
        }
    }

    /**
     * Instantiates a new radius configuration panel.
     * 
     * @param aNodeView the node view
     * @param aMessage the message
     */
    public RadiusConfigurationPanel(INodeView aNodeView, RadiusServerMessageWrapper aMessage) {
        // The short constructor names the panel "EditRadiusConfigurationPanel".
        this(aNodeView, aMessage, "EditRadiusConfigurationPanel");
    }

    /*
     * (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
     */
    public String getTitle() {
        return "Radius Details";
    }

}
