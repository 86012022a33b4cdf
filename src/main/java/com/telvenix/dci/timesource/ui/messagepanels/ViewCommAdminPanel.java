/*
 * Shows a read-only grid of serial port settings for three ports, with values pulled from an
 * ICommAdminWrapper. createPanel builds four columns of twelve rows. Column 0 holds the row
 * captions, and columns 1 to 3 hold one port each, in comAid order. Each port column is filled top
 * to bottom in the same order as the captions, so a caption and its value share a row. Before
 * display, abbreviated baud rates reported by the wrapper are rewritten as full numbers.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.timesource.ui.wrappers.ICommAdminWrapper;

import javax.swing.JPanel;

/**
 * This is a read-only panel.
 */
public class ViewCommAdminPanel extends AbstractDisplayPanel  implements ITIMESOURCE{

    //local instance
    ICommAdminWrapper messageWrapper;

    private static final String TITLE = "Comm Administration";
    private static final String MONITOR_TITLE = "Monitor:";
    private static final String KEEPALIVE_TITLE = "Keep Alive:";
    private static final String ENDOFTEXT_TITLE = "End Of Text:";
    private static final String ECHO_TITLE = "Echo:";
    private static final String REPALM_TITLE = "Report Alarm:";
    private static final String AUTOLOGOFF_TITLE = "Auto Log Off (mins):";
    private static final String SWCONTROL_TITLE = "Software Flow Control";
    private static final String HWCONTROL_TITLE = "Hardware Flow Control";
    private static final String PARITY_TITLE = "Parity";
    private static final String STOP_TITLE = "Stop Bits:";
    private static final String BAUD_TITLE = "Baud Rate:";
    private static final String COMM_TITLE = "COM:";
    private static final String DISABLED = "Disabled";
    private static final String ENABLED = "Enabled";
    /**
     * These are the port identifiers passed as keys to every wrapper getter. Their order fixes
     * which column each port occupies: COM-1 in column 1, COM-2 in column 2 and COM-3 in column 3.
     */
    private String[] comAid = new String[] {"COM-1", "COM-2", "COM-3"};



    public ViewCommAdminPanel(INodeView aNodeView, ICommAdminWrapper aMessage,
                              String aName) {

        super(aNodeView, aMessage, aName);

        messageWrapper = aMessage;
        createPanel();
    }

    public ViewCommAdminPanel(INodeView aNodeView, ICommAdminWrapper aMessage) {

        // Fills in a fixed panel name when none is given.
        this(aNodeView, aMessage, "EditCommAdminPanel");
    }

    /**
     * Every panel has a different layout. Therefore, the creation and
     * placement of components is local to each panel.
     */
    private void createPanel() {
        // Four columns are one caption column plus the three ports. Twelve rows are the port-name
        // row plus eleven settings.
        JPanel[] columns = WidgetFactory.createColumns(4, 12);
        // for COMM Administration
        super.setTable(columns);

        // There are twelve captions. The loop below adds exactly twelve cells per port in the same
        // order, and swapping either sequence would misalign captions and values.
        columns[0].add(WidgetFactory.my_createDisplayLabel(COMM_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(BAUD_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(MONITOR_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(KEEPALIVE_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(ENDOFTEXT_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(ECHO_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(REPALM_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(AUTOLOGOFF_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(HWCONTROL_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(SWCONTROL_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(PARITY_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(STOP_TITLE));

        String bdRate;
        // i runs from 1 to 3, and comAid[i-1] maps column i to its port, so COM-1 goes in column
        // 1.
        for (int i = 1; i < 4; i++ ) {

            columns[i].add(WidgetFactory.createDisplayLabel
                    (comAid[i-1]));
            // normalize the abbreviated baud rates reported by the device
            bdRate = messageWrapper.getBaud((comAid[i-1]));
            // The four tests are independent ifs rather than else-ifs. Each rewritten value, such
            // as "57600", matches none of the later tests, so at most one rewrite applies. For
            // example, "19.2K" falls through the first two tests and becomes "19200", while "9600"
            // matches none and is shown unchanged.
            if ( (bdRate.equalsIgnoreCase("56K")) ||
                 (bdRate.equalsIgnoreCase("57.6K")) )

                bdRate = "57600";
            if ( (bdRate.equalsIgnoreCase("38.4")) ||
                                (bdRate.equalsIgnoreCase("38.4K")) )
                        bdRate = "38400";
                    if ( (bdRate.equalsIgnoreCase("19.2")) ||
                         (bdRate.equalsIgnoreCase("19.2K")) )
                        bdRate = "19200";
             // "115K" and "115" both become "115000".
             if ( (bdRate.equalsIgnoreCase("115K")) ||
                                (bdRate.equalsIgnoreCase("115")) )
                        bdRate = "115000";
            columns[i].add(WidgetFactory.createDisplayFieldLabel(
                    bdRate));
            columns[i].add(WidgetFactory.createDisplayFieldLabel(
                    messageWrapper.getMonMsg(comAid[i-1])));
            columns[i].add(WidgetFactory.createDisplayFieldLabel(
                    messageWrapper.getKeepAlive(comAid[i-1])));
            columns[i].add(WidgetFactory.createDisplayFieldLabel(
                    messageWrapper.getEndofText(comAid[i-1])));
            columns[i].add(WidgetFactory.createDisplayFieldLabel(
                    messageWrapper.getEcho(comAid[i-1])));
            // This value fills the "Report Alarm:" row, the seventh caption, because it is the
            // seventh cell added to the column.
            columns[i].add(WidgetFactory.createDisplayFieldLabel(
                    messageWrapper.getCompri(comAid[i-1])));
            columns[i].add(WidgetFactory.createDisplayFieldLabel(
                    messageWrapper.getAutoLogOff(comAid[i-1])));
            columns[i].add(WidgetFactory.createDisplayFieldLabel(
                    messageWrapper.getHWControl(comAid[i-1])));
            columns[i].add(WidgetFactory.createDisplayFieldLabel(
                    messageWrapper.getSWControl(comAid[i-1])));
            columns[i].add(WidgetFactory.createDisplayFieldLabel(
                    messageWrapper.getParity(comAid[i-1])));
            columns[i].add(WidgetFactory.createDisplayFieldLabel
                           (messageWrapper.getStop(comAid[i-1])));

        }

    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
