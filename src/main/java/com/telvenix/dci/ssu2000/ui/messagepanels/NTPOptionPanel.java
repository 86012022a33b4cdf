/*
 * Shows the NTP configuration for address options 1 to 3, stacked one per row. A PREFER value and
 * the current system mode appear beneath them. Everything is built once in the constructor from
 * the wrapper. Each option's mode decides its sub-panel: broadcast server, client (plain or
 * broadcast), or a "No Current Setting" placeholder.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.INTPConfigMessageWrapper;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel to display NTP messages from an
 * INTPConfigMessageWrapper
 * 
 */
public class NTPOptionPanel extends AbstractDisplayPanel {
    private final static String NTP_OPTION = "NTP IP Address ";
    private final static String MODE_SELECTION = "Mode Selection";
    private final static String IP_ADDRESS = "IP Address";
    private final static String IP_MASK = "IP Mask";
    private final static String OFFSET = "Offset";
    private final static String INTERVAL = "Interval (sec)";
    private final static String DELAY = "Delay";
    private final static String DISPERSION = "Dispersion";

    private final static String NO_SETTING = "No Current Setting";

    private final static String MODE_CLIENT = "CLIENT";
    private final static String MODE_BCLIENT = "BROADCAST CLIENT";
    private final static String MODE_BROADCAST = "BROADCAST SERVER";
    private final static String MODE_UNASSIGNED = "NOT ASSIGNED";

    private final static String PREFER = "PREFER:";

    /**
     * Wrapper given to the constructor, read by createPanel for every option and for the PREFER
     * and system mode values.
     */
    INTPConfigMessageWrapper messageWrapper;

    /**
     * Constructor
     * 
     * @param aNodeView
     * @param aMessage
     * @param aName
     */
    public NTPOptionPanel(INodeView aNodeView, INTPConfigMessageWrapper aMessage,
            String aName) {
        // The wrapper is passed to the superclass and also kept typed here. createPanel runs only
        // after it is stored.
        super(aNodeView, aMessage, aName);

        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Secondary constructor
     * 
     * @param aNodeView
     * @param aMessage
     */
    public NTPOptionPanel(INodeView aNodeView, INTPConfigMessageWrapper aMessage) {
        // Uses "EditNTPOptionPanel" as the panel name.
        this(aNodeView, aMessage, "EditNTPOptionPanel");
    }

    /**
     * creates the panel for an NTP. Some things are different about the panel
     * and which are displayed depends on what mode the address is set to
     * 
     * @param anOption
     * @return the titled panel for the given option
     */
    private JPanel createNewNTPPanel(int anOption, IMessageWrapper messageData) {
        INTPConfigMessageWrapper ntpConfig = (INTPConfigMessageWrapper) messageData;
        JPanel lReturnPanel = WidgetFactory.createBackgroundPanel();
        // Titles carry the 1-based option number, for example "NTP IP Address 2".
        JPanel lContainerPanel = WidgetFactory.createTitlePanel(NTP_OPTION
                + anOption);

        String lMode = ntpConfig.getMode(anOption);
        // Constant-first equalsIgnoreCase matches any letter case, and a null mode matches
        // nothing. For example, "client" selects the client layout, while null or "NOT ASSIGNED"
        // falls through to the blank panel.
        if (MODE_BROADCAST.equalsIgnoreCase(lMode)) {
            setupBroadcastPanel(lContainerPanel, ntpConfig, anOption);
        } else if (MODE_CLIENT.equalsIgnoreCase(lMode)
                || MODE_BCLIENT.equalsIgnoreCase(lMode)) {
            setupClientPanel(lContainerPanel, ntpConfig, anOption);
        } else {
            setupBlankPanel(lContainerPanel);
        }

        return lContainerPanel;
    }

    /**
     * Creates the central panel to be displayed through the AbstractDisplayPanel
     */
    private void createPanel() {
        // Options are numbered 1 through 3 to match the wrapper's per-option getters. The grid
        // gets one row per option.
        int maxOptions = 3;
        String prefer = null;
        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.setLayout(new GridLayout(maxOptions, 1));

        for (int i = 1; i <= maxOptions; i++) {
            lReturnPanel.add(createNewNTPPanel(i, messageWrapper));
        }

        // PREFER and current system mode row below the options
        JPanel preferPanel = WidgetFactory.createNormalPanel();
        preferPanel.setLayout(new BoxLayout(preferPanel, BoxLayout.Y_AXIS));
        JPanel lOptionPanel = WidgetFactory.createNormalPanel();
        lOptionPanel.add(WidgetFactory.createDisplayLabel(PREFER));
        
        prefer = messageWrapper.getPrefer();
        // A null or empty PREFER value is shown as a run of spaces, so the field label is never
        // given an empty string.
        if (prefer == null || prefer.equals(""))
            prefer = "           ";
        lOptionPanel.add(WidgetFactory.createDisplayFieldLabel(prefer));

        JPanel sysModePanel = WidgetFactory.createNormalPanel();
        
        sysModePanel.add(WidgetFactory.createDisplayLabel("Current System Mode"));
        sysModePanel.add(WidgetFactory
                .createDisplayFieldLabel(messageWrapper.getSysMode()));
        
        JPanel subPanel = WidgetFactory.createNormalPanel();
        subPanel.setLayout(new FlowLayout());
        
        subPanel.add(lOptionPanel);
        subPanel.add(sysModePanel);

        // Reads the preferred size of the PREFER row after its labels are added.
        int width = (int)lOptionPanel.getPreferredSize().getWidth();
        int height = (int)lOptionPanel.getPreferredSize().getHeight();

        // The BoxLayout stacks the option grid above the PREFER and system mode row.
        preferPanel.add(lReturnPanel);
        preferPanel.add(subPanel);

        add(preferPanel);
    }

    /**
     * Blank panel content
     * 
     * @param aPanel
     */
    private void setupBlankPanel(JPanel aPanel) {
        JPanel lContents = WidgetFactory.createNormalPanel();

        // Centred text only; no per-option data is read for unassigned or unknown modes.
        lContents.setLayout(new FlowLayout(FlowLayout.CENTER));
        lContents.add(WidgetFactory.createDisplayFieldLabel(NO_SETTING));
        aPanel.add(lContents);
    }

    /**
     * Done to fill in a client panel
     * 
     * @param aPanel
     * @param messageData
     * @param anOption
     */
    private void setupClientPanel(JPanel aPanel,
            INTPConfigMessageWrapper messageData, int anOption) {
        JPanel lCenterPanel = WidgetFactory.createNormalPanel();
        // The option panel's layout is replaced with a left-aligned FlowLayout so the data grid
        // sits at its left edge.
        aPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        aPanel.add(lCenterPanel);

        // Headings and data line up by index into column pairs, with null in the same three slots
        // of both arrays. Client and broadcast-client modes share this layout and show no
        // interval.
        String[] lHeadings = { MODE_SELECTION, IP_ADDRESS, null, null, null, OFFSET,
                DELAY, DISPERSION };
        String[] lData = { messageData.getMode(anOption),
                messageData.getIPAddress(anOption), null, null,
                null, messageData.getOffset(anOption),
                messageData.getDelay(anOption),
                messageData.getDispersion(anOption) };

        JComponent[] lHeaders = MessagePanelLayoutUtility
                .getColumnHeads(lHeadings);
        // Heading and value components are handed together to the layout utility, which lays them
        // out in a grid.
        JComponent[] lReadData = MessagePanelLayoutUtility.getReadData(lData);

        lCenterPanel.add(MessagePanelLayoutUtility.createCannedGridBagX(lHeaders,
                lReadData, null));
    }

    /**
     * Fills in a broadcast server panel
     * 
     * @param aPanel
     * @param messageData
     * @param anOption
     */
    private void setupBroadcastPanel(JPanel aPanel,
            INTPConfigMessageWrapper messageData, int anOption) {
        JPanel lCenterPanel = WidgetFactory.createNormalPanel();
        aPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        aPanel.add(lCenterPanel);

        // The broadcast layout has six columns ending in the interval, and the address value is
        // shown under the IP Mask heading.
        String[] lHeadings = { MODE_SELECTION, IP_MASK, OFFSET, DELAY,
                DISPERSION, "Interval (Sec)" };
        String[] lData = { messageData.getMode(anOption),
                messageData.getIPAddress(anOption),
                messageData.getOffset(anOption),
                messageData.getDelay(anOption),
                messageData.getDispersion(anOption),
                messageData.getInterval(anOption) };

        JComponent[] lHeaders = MessagePanelLayoutUtility
                .getColumnHeads(lHeadings);
        JComponent[] lReadData = MessagePanelLayoutUtility.getReadData(lData);

        lCenterPanel.add(MessagePanelLayoutUtility.createCannedGridBagX(lHeaders,
                lReadData, null));
    }

    /**
     * {@inheritDoc}
     */
    public String getTitle() {
        return "NTP IP Addresses";
    }
}
