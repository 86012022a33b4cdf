package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.INTPConfigMessageWrapper;

import javax.swing.JPanel;

/**
 * Creates the panel to display the PEER DETAILS table.
 */
public class NTPServerPeerPanel extends AbstractDisplayPanel {
    
    INTPConfigMessageWrapper messageWrapper;
    private static final String TITLE = "PEER INFORMATION";

    /**
     * Constructor for the PEER DETAILS tab.
     * @param aNodeView The associated node.
     * @param aMessage The message received from the node.
     * @param aName The name given to the panel.
     */
    public NTPServerPeerPanel(INodeView aNodeView, INTPConfigMessageWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;

        // The table is built only when getActivate() returns exactly "activated". The match is
        // case-sensitive, so any other value leaves the panel without a table. getActivate() must
        // not return null.
        if (messageWrapper.getActivate().equals("activated")) {
            createPanel();
        }
        
    }
    
    /**
     * Constructor for the panel.
     * @param aNodeView The associated node.
     * @param aMessage The message received from the node.
     */
    public NTPServerPeerPanel(INodeView aNodeView, INTPConfigMessageWrapper aMessage) {
        this(aNodeView, aMessage, "ReadOnly");
    }


    /**
     * Create the PEER DETAILS panel.
     */
    private void createPanel() {

        //create nine columns for the panel
        JPanel[] columns = WidgetFactory.createColumns(9, 9);

        //add the columns to the panel
        super.setTable(columns);

        //add the heading labels to columns one to eight
        columns[1].add(WidgetFactory.createDisplayLabel("NTP Server IP"));
        columns[2].add(WidgetFactory.createDisplayLabel("Stratum"));
        columns[3].add(WidgetFactory.createDisplayLabel("Status"));
        columns[4].add(WidgetFactory.createDisplayLabel("Precision"));
        columns[5].add(WidgetFactory.createDisplayLabel("Delay"));
        columns[6].add(WidgetFactory.createDisplayLabel("Offset"));
        columns[7].add(WidgetFactory.createDisplayLabel("Dispersion"));
        columns[8].add(WidgetFactory.createDisplayLabel("Jitter"));


        // Peer cells start in column 1 so they sit under the headings. Column 0 gets no heading
        // and no cell in any row.
        int col = 1;

        // There are always eight rows, for peer indices 0 to 7, whether or not the node reported
        // that many peers. A missing value becomes a single space, so every column gets one cell
        // per row and the rows stay aligned. For example, a node with three peers shows three
        // filled rows and five blank ones.
        for (int i = 0; i <= 7; i++) {
            if (messageWrapper.getNTPPeerIP(i) != null) {
                columns[col].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNTPPeerIP(i)));
            } else {
                columns[col].add(WidgetFactory.createDisplayFieldLabel(" "));
            } if (messageWrapper.getStratum(i) != null) {
                columns[col + 1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStratum(i)));
            } else {
                columns[col + 1].add(WidgetFactory.createDisplayFieldLabel(" "));
            } if (messageWrapper.getStatus(i) != null) {
                columns[col + 2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStatus(i)));
            } else {
                columns[col + 2].add(WidgetFactory.createDisplayFieldLabel(" "));
            } if (messageWrapper.getPrecision(i) != null) {
                columns[col + 3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPrecision(i)));
            } else {
                columns[col + 3].add(WidgetFactory.createDisplayFieldLabel(" "));
            } if (messageWrapper.getDelay(i) != null) {
                columns[col + 4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getDelay(i)));
            } else {
                columns[col + 4].add(WidgetFactory.createDisplayFieldLabel(" "));
            } if (messageWrapper.getOffset(i) != null) {
                columns[col + 5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getOffset(i)));
            } else {
                columns[col + 5].add(WidgetFactory.createDisplayFieldLabel(" "));
            } if (messageWrapper.getDispersion(i) != null) {
                columns[col + 6].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getDispersion(i)));
            } else {
                columns[col + 6].add(WidgetFactory.createDisplayFieldLabel(" "));
            } if (messageWrapper.getJitter(i) != null) {
                columns[col + 7].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getJitter(i)));
            } else {
                columns[col + 7].add(WidgetFactory.createDisplayFieldLabel(" "));
            }
        }
    }

    /**
     * Method to get the title of the PEER DETAILS panel.
     * @return PEER INFORMATION.
     */
    public String getTitle() {
        return TITLE;
    }

}
