/*
 * Shows the NTP peer server table, or a notice when no peer is defined. The constructor reads the
 * peer count from the wrapper. An empty count or zero adds only the notice panel; any other count
 * adds the peer table followed by the preferred-peer row. These panels are added directly to this
 * component rather than through setTable. The table scans eight fixed entry slots and lists only
 * those whose index is not blank.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import javax.swing.JPanel;

public class ViewNtpPeerServerPanel extends AbstractDisplayPanel {

    INtpOutputModuleConfigWrapper messageWrapper;
    private final static String TITLE = "NTP Peer Server";
    private final static String INDEX_TITLE = "Index  ";
    private final static String IP_TITLE = "IP  ";
    private final static String MIN_TITLE = "Min";
    private final static String MAX_TITLE = "Max";
    private final static String KEY_TITLE = "Key ID   ";
    private final static String PREFER_TITLE = "Preferred Peer";
    private final static String NOPEER_TITLE = "No Peer Server Defined";

    public ViewNtpPeerServerPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        // An empty peer count leaves this at 0 and takes the no-peer branch; a non-numeric count
        // makes parseInt throw NumberFormatException.
        int numOfRows = 0;

        if (!messageWrapper.getPeerNumber().equals("")) {
            numOfRows = Integer.parseInt(messageWrapper.getPeerNumber());
        }
        if (numOfRows == 0) {
            // Zero peers, whether the count is "" or "0", produces only the notice.
            super.add(noPeerPanel());
        } else {
            super.add(createPeerPanel());
            super.add(createPrefPanel());
        }

    }

    public ViewNtpPeerServerPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage) {
        this(aNodeView, aMessage, "ReadOnly");
    }

    private JPanel createPeerPanel() {
        int numOfCols = 5;
        // The count is parsed again here, and the grid gets one extra row for the header, so a
        // count of 3 makes four rows.
        int numOfRows = Integer.parseInt(messageWrapper.getPeerNumber());
        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
        JPanel[] columns = WidgetFactory.createColumns(numOfCols, numOfRows + 1);
        WidgetFactory.setColumns(lReturnPanel, columns);

        columns[0].add(WidgetFactory.my_createDisplayLabel(INDEX_TITLE));
        columns[1].add(WidgetFactory.my_createDisplayLabel(IP_TITLE));
        columns[2].add(WidgetFactory.my_createDisplayLabel(MIN_TITLE));
        columns[3].add(WidgetFactory.my_createDisplayLabel(MAX_TITLE));
        columns[4].add(WidgetFactory.my_createDisplayLabel(KEY_TITLE));

        // All eight slots are checked whatever the peer count is; for example, if slots 1 and 4
        // have an index and the rest are blank, two data rows follow the header.
        for (int i = 1; i <= 8; i++) {
            // check for blank entry
            String idx = messageWrapper.getPeerIndex(Integer.toString(i));
            // trim makes an index of only spaces count as blank; a null index would throw.
            if (!idx.trim().equals("")) {
                columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                        .getPeerIndex(Integer.toString(i))));
                columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                        .getPeerIp(Integer.toString(i))));
                columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                        .getPeerMin(Integer.toString(i))));
                columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                        .getPeerMax(Integer.toString(i))));
                columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                        .getPeerKey(Integer.toString(i))));
            }
        }
        return lReturnPanel;
    }

    private JPanel noPeerPanel() {
        // The title is empty, so only the notice label is shown.
        JPanel lReturnPanel = WidgetFactory.createTitlePanel("");
        JPanel[] columns = WidgetFactory.createColumns(1, 1);
        WidgetFactory.setColumns(lReturnPanel, columns);
        columns[0].add(WidgetFactory.my_createDisplayLabel(NOPEER_TITLE));
        return lReturnPanel;
    }

    /**
     * A single row that pairs the preferred-peer label with the value from getPreferPeer.
     */
    private JPanel createPrefPanel() {
        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        int numOfCols = 2;
        int numOfRows = 1;
        JPanel[] columns = WidgetFactory.createColumns(numOfCols, numOfRows);
        WidgetFactory.setColumns(lReturnPanel, columns);
        columns[0].add(WidgetFactory.my_createDisplayLabel(PREFER_TITLE));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPreferPeer()));
        return lReturnPanel;
    }

    /** Retrieves the panel title
     * @return the panel title */
    @Override
    public String getTitle() {
        return TITLE;
    }

}
