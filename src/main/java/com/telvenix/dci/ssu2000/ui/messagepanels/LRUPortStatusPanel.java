/*
 * Builds the port status table of an LRU module. Each port gets one row with an alarm icon, a
 * button that leaps to the port, and nine status values under column titles. The constructor and
 * refresh both pass the wrapper to createPortLayout, which writes the header row and then each
 * port row into a fresh GridBag panel. refresh puts that new panel into mainPanel in place of the
 * old one. The GridBagConstraints field is shared by the header and row methods, so each method
 * sets the insets, fill and cell position it needs before adding.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.uicommands.LeapCommand;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUModulePortStatusWrapper;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The LRUPortStatusPanel class
 **/
public class LRUPortStatusPanel extends AbstractDisplayPanel {

    /**
     * Constraints shared by every layout this panel builds. setConstraints copies them, so cells
     * already added do not move. Values a method does not reset, such as fill, carry over into the
     * next call.
     */
    private GridBagConstraints c = new GridBagConstraints();
    /**
     * This holder stays attached to the panel; only its child is swapped when new data arrives.
     */
    private JPanel mainPanel;

    /**
     * @param aPortNodeView   Node view for current port
     * @param someMessageData Message sent to the client
     */
    public LRUPortStatusPanel(INodeView aPortNodeView,
                              ILRUModulePortStatusWrapper someMessageData) {
        super(aPortNodeView, someMessageData, "ReadOnly");
        int lNumberOfColumns = 10;

        mainPanel = WidgetFactory.createNormalPanel();
        mainPanel.setLayout(new BorderLayout());

        super.add(mainPanel);

        // With null data the panel stays empty and shows no table.
        if (someMessageData != null) {
            createPortLayout(someMessageData, aPortNodeView);
            mainPanel.add(createPortLayout(someMessageData, aPortNodeView));
        }
    }

    public void refresh(ILRUModulePortStatusWrapper someMessageData) {
        if (someMessageData != null) {
            // Removes the previous table so the holder contains only the rebuilt one.
            mainPanel.removeAll();
            // Uses the node view kept by the parent class, since refresh receives only the data.
            mainPanel.add(createPortLayout(someMessageData, nodeView));
        }
    }

    private JPanel createPortLayout(ILRUModulePortStatusWrapper aWrapper,
                                    INodeView aPortNodeView) {
        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        GridBagLayout lPortStatusLayout = new GridBagLayout();
        lReturnPanel.setLayout(lPortStatusLayout);
        // With zero rows, only the header row is built.
        int lMaxPorts = aWrapper.getNumberOfRows();

        // Headers are added before any row. In the first build they use the default fill; on a
        // later refresh they inherit the horizontal fill that the rows left in the shared
        // constraints.
        setupPortHeaders(lReturnPanel, lPortStatusLayout);
        for (int i = 0; i < lMaxPorts; i++) {
            setupSinglePortRow(i, lReturnPanel, lPortStatusLayout, aWrapper,
                    aPortNodeView);
        }
        return lReturnPanel;
    }

    private void setupSinglePortRow(int aPortNumber, JPanel aPanel,
                                    GridBagLayout aBag,
                                    ILRUModulePortStatusWrapper aWrapper,
                                    INodeView aPortNodeView) {
        String lName = aWrapper.getPortCID(aPortNumber);
        String lDisplayedName = null;

        // The button shows the circuit ID when it is non-empty and otherwise falls back to the
        // port AID. For example, an empty CID with AID "P-1" shows "P-1".
        if (!"".equals(lName)) {
            lDisplayedName = lName;
        } else {
            lDisplayedName = aWrapper.getPortAID(aPortNumber);
        }

        // Ports are spaced three grid rows apart starting at row 2: port 0 at row 2, port 1 at row
        // 5, port 2 at row 8. GridBagLayout gives rows with no component no height, so the gaps
        // take no space.
        int lRow = 3 * aPortNumber + 2;

        // This placeholder is replaced by one of the icon labels below on every path.
        JLabel aLabel = WidgetFactory.createDisplayLabel(" ");
        c.insets = new Insets(1, 1, 4, 4);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridy = lRow;

        // If port is removed, LRU Port is unaccessible
        // and no alarm status is reported for the port!
        String portName = aWrapper.getPortAID(aPortNumber);        
        // The status key is the part of the port AID before its first hyphen, so "AB-3" gives
        // "AB". An AID with no hyphen, or a key missing from the status table, leaves the status
        // null.
        String portStatus = null;        
        if (portName.indexOf("-") != -1) {
        	final String aid = portName.substring(0, portName.indexOf("-"));
        	if (ISSU2000.STATUS_TABLE.containsKey(aid)) {
        		portStatus = ISSU2000.STATUS_TABLE.get(aid);
        	}
        }

        // Icons are chosen in priority order. A removed status gives the black warning icon
        // whatever the alarm. Otherwise the icon follows the port alarm, except that a disabled
        // port whose alarm maps to the green icon shows grey. "RMVD" is matched ignoring case, but
        // the "DISABLED" test is case-sensitive.
        if ( portStatus != null && portStatus.equalsIgnoreCase( "RMVD" ) ) {
            aLabel = WidgetFactory.createLabelIcon(DCIImages.getIcon("small-warning-black.gif"));
        } else if (aWrapper.getEnable(aPortNumber).equals("DISABLED")) {
            //  A disabled port with cleared alarms is shown grey instead of green
            String alarmIcon = RenderUtility.getWarningConstant(aWrapper.getPortAlarm(aPortNumber));
            if (alarmIcon.equalsIgnoreCase("small-warning-green.gif")) {
                aLabel = WidgetFactory.createLabelIcon(DCIImages.getIcon("small-warning-grey.gif"));
            } else {
                aLabel = WidgetFactory.createLabelIcon(DCIImages.getIcon(RenderUtility.getWarningConstant(aWrapper.getPortAlarm(aPortNumber))));
            }
        } else {
            aLabel = WidgetFactory.createLabelIcon(DCIImages.getIcon(RenderUtility.getWarningConstant(aWrapper.getPortAlarm(aPortNumber))));
        }

        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        c.gridx = 1;
        // The button label may be the circuit ID, but the leap command always gets the port AID.
        JButton leapButton = WidgetFactory.createButton(WidgetFactory.createWidgetAction(
                lDisplayedName, new LeapCommand(nodeView, aWrapper.getPortAID(aPortNumber))));
        aBag.setConstraints(leapButton, c);
        aPanel.add(leapButton);
        
        
        // Status values fill columns 2 to 10 in the same order as the titles in setupPortHeaders.
        // A new value needs a matching title at the same gridx.
        c.gridx = 2;
        aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getState(aPortNumber));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        c.gridx = 3;
        aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getFrame(aPortNumber));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        c.gridx = 4;
        aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getLos(aPortNumber));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        c.gridx = 5;
        aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getAis(aPortNumber));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        c.gridx = 6;
        aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getLof(aPortNumber));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        c.gridx = 7;
        aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getBpv(aPortNumber));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        c.gridx = 8;
        aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getSlip(aPortNumber));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        c.gridx = 9;
        aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getSlipcount(aPortNumber));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        c.gridx = 10;
        aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getLosside2(aPortNumber));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);
    }

    /**
     * Titles start at column 2 because the icon and leap-button columns have none. All titles sit
     * on grid row 0, above the first port row at row 2.
     */
    private void setupPortHeaders(JPanel aPanel, GridBagLayout aBag) {
        c.insets = new Insets(1, 1, 6, 6);

        c.gridy = 0;

        c.gridx = 2;
        JLabel aLabel = WidgetFactory.createColumnHeadLabel("State");
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        c.gridx = 3;
        aLabel = WidgetFactory.createColumnHeadLabel("Frame");
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);
        
        c.gridx = 4;
        aLabel = WidgetFactory.createColumnHeadLabel("Los");
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        c.gridx = 5;
        aLabel = WidgetFactory.createColumnHeadLabel("Ais");
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        c.gridx = 6;
        aLabel = WidgetFactory.createColumnHeadLabel("Lof");
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        c.gridx = 7;
        aLabel = WidgetFactory.createColumnHeadLabel("Bpv");
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        c.gridx = 8;
        aLabel = WidgetFactory.createColumnHeadLabel("Slip");
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);
        
        c.gridx = 9;
        aLabel = WidgetFactory.createColumnHeadLabel("SlipCount");
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        c.gridx = 10;
        aLabel = WidgetFactory.createColumnHeadLabel("Los_Side2");
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);
    }

    /**
     *  A descriptive String to describe the data. To be displayed to
     *  the Operator (Title for editor Windows)
     *
     */
    public String getTitle() {
        return "Port Status";
    }
}
