package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.IImcConfigWrapper;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Class ViewIMCTCPIPConfigPanel.
 */
public class ViewIMCTCPIPConfigPanel extends AbstractDisplayPanel {

    /**
     * the message wrapper.
     */
    IImcConfigWrapper messageWrapper;

    /**
     * The Constant TITLE.
     */
    private static final String TITLE = "TCP/IP Configuration";

    /**
     * The Constant BLANK.
     */
    private static final String BLANK = "";

    /**
     * The Constant AOMERGE.
     */
    private static final String AOMERGE = "AO Merge";

    /**
     * The Constant ECHO.
     */
    private static final String ECHO = "Input Echo";

    /**
     * The Constant TIDQUIET.
     */
    private static final String TIDQUIET = "TID quiet";

    /**
     * The Constant IPADDR.
     */
    private static final String IPADDR = "Address";

    /**
     * The Constant IPGATE.
     */
    private static final String IPGATE = "Gateway";

    /**
     * The Constant IPSUBNET.
     */
    private static final String IPSUBNET = "Subnet Mask";

    /**
     * The Constant IPHOST1.
     */
    private static final String IPHOST1 = "IP Host1";

    /**
     * The Constant IPHOST2.
     */
    private static final String IPHOST2 = "IP Host2";

    /**
     * The Constant IPHOST3.
     */
    private static final String IPHOST3 = "IP Host3";

    /**
     * The Constant IPHOST4.
     */
    private static final String IPHOST4 = "IP Host4";

    /**
     * Instantiates a new view IMC tcpip config panel.
     *
     * @param aNodeView the a node view
     * @param aMessage  the a message
     * @param aName     the a name
     */
    public ViewIMCTCPIPConfigPanel(final INodeView aNodeView,
                                   final IImcConfigWrapper aMessage,
                                   final String aName) {
        super(aNodeView, aMessage, aName);
        // createPanel reads messageWrapper, so the field must be set before the call.
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Constructor.
     *
     * @param aNodeView *the parent INodeView instance
     * @param aMessage  the a message
     */
    public ViewIMCTCPIPConfigPanel(final INodeView aNodeView,
                                   final IImcConfigWrapper aMessage) {
        // Falls back to "EditIMCTCPIPConfigPanel" as the panel name when none is given.
        this(aNodeView, aMessage, "EditIMCTCPIPConfigPanel");
    }

    /**
     * Creates the panel.
     */
    private void createPanel() {
        // Add some extra room on either side
        String dummyAddress = "X XXX.XXX.XXX.XXX";
        // The sample text is measured in the value label's own font, so the width covers a full
        // dotted-quad address plus a leading character of margin.
        JLabel label =
                WidgetFactory.createDisplayFieldLabel(dummyAddress);
        FontMetrics fm =
                label.getFontMetrics(label.getFont());
        int minWidth = fm.stringWidth(dummyAddress);
        // The height is the font ascent plus two pixels. For example, a string width of 110 and an
        // ascent of 12 give a 110 x 14 cell.
        int minHeight = fm.getAscent() + 2;
        Dimension minDim = new Dimension(minWidth, minHeight);

        // Four columns of six rows. Each column stacks three title/value pairs: the gateway,
        // address and subnet row, then the host row, then the flag row.
        JPanel[] columns = WidgetFactory.createColumns(4, 6);
        super.setTable(columns);

        // Add the descriptive labels
        // Add the gateway, address, subnet in the first row
        columns[0].add(WidgetFactory.createDisplayLabel(IPGATE));
        label = WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getIPGate("COMI"));
        // Setting both minimum and preferred size keeps the cell at address width, so a short
        // value does not shrink it.
        label.setMinimumSize(minDim);
        label.setPreferredSize(minDim);
        columns[0].add(label);
        columns[1].add(WidgetFactory.createDisplayLabel(IPADDR));
        label = WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getIPAddr("COMI"));
        label.setMinimumSize(minDim);
        label.setPreferredSize(minDim);
        columns[1].add(label);
        columns[2].add(WidgetFactory.createDisplayLabel(IPSUBNET));
        label = WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getIPSubnet("COMI"));
        label.setMinimumSize(minDim);
        label.setPreferredSize(minDim);
        columns[2].add(label);
        // Column 3 has no first-row field. This blank pair holds that slot so that IP Host4 lands
        // in the column's second pair, level with the other hosts.
        columns[3].add(WidgetFactory.createDisplayLabel(BLANK));
        // The empty cell is sized like an address so the fourth column keeps the same width as the
        // others.
        label = WidgetFactory.createDisplayLabel(BLANK);
        label.setMinimumSize(minDim);
        label.setPreferredSize(minDim);
        columns[3].add(label);

        // Add the next 4 entries across
        columns[0].add(WidgetFactory.createDisplayLabel(IPHOST1));
        columns[0].add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getIPHost1("COMI")));
        columns[1].add(WidgetFactory.createDisplayLabel(IPHOST2));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getIPHost2("COMI")));
        columns[2].add(WidgetFactory.createDisplayLabel(IPHOST3));
        columns[2].add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getIPHost3("COMI")));
        columns[3].add(WidgetFactory.createDisplayLabel(IPHOST4));
        columns[3].add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getIPHost4("COMI")));

        // Grab the AO Merge value to allow handling blank fields below
        String aoMerge = messageWrapper.getAOMerge("COMI");

        // Add AO Merge and the Echo
        JLabel aoMergeTitle = WidgetFactory.createDisplayLabel(AOMERGE);
        JLabel aoMergeValue =
                WidgetFactory.createDisplayFieldLabel(
                        messageWrapper.getAOMerge("COMI"));
        columns[0].add(aoMergeTitle);
        columns[0].add(aoMergeValue);
        JLabel echoTitle = WidgetFactory.createDisplayLabel(ECHO);
        JLabel echoValue =
                WidgetFactory.createDisplayFieldLabel(
                        messageWrapper.getEcho("COMI"));
        columns[1].add(echoTitle);
        columns[1].add(echoValue);
        columns[2].add(WidgetFactory.createDisplayLabel(TIDQUIET));
        columns[2].add(WidgetFactory.createDisplayFieldLabel(
                        messageWrapper.getTidQuiet("COMI")));

        // An AO Merge value of "N/A" greys out both the AO Merge and the Input Echo title and
        // value, while TID quiet stays enabled. aoMerge must be non-null because equals is called
        // on it.
        if (aoMerge.equals("N/A")) {
            aoMergeTitle.setEnabled(false);
            aoMergeValue.setEnabled(false);
            echoTitle.setEnabled(false);
            echoValue.setEnabled(false);
        }
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
