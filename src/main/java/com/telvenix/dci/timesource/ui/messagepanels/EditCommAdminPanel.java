/*
 * Builds a grid for editing serial port settings of three COM ports read from an
 * ICommAdminWrapper. One column holds twelve row labels. Three value columns, one per AID in
 * comAid, each receive twelve widgets in the same row order as the labels. The widgets are combo
 * boxes, spinners, an edit field and labels, preselected from the wrapper and named by prefix plus
 * AID. Abbreviated baud rates are converted to full numbers before they preselect the baud combo.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.timesource.ui.wrappers.ICommAdminWrapper;

import javax.swing.JPanel;

public class EditCommAdminPanel extends AbstractEditPanel implements
        IEditPanel, ITIMESOURCE {

    private ICommAdminWrapper messageWrapper;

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
     * Fixes both the order of the value columns and the AID passed to every wrapper getter and
     * appended to every widget name.
     */
    private String[] comAid = { "COM-1", "COM-2", "COM-3" };

    /**
     * Bounds and step used by both the keep-alive and auto-log-off spinners: 0 to 255 in steps of
     * 1.
     */
    private int min = 0, max = 255, step = 1;

    /**
     * Also used as the choice list for echo and for hardware and software flow control.
     */
    private static final String[] MONITOR_CHOICES = { "INH", "ALW" };

    private static final String[] COMPRI_CHOICES = { "ALW0", "ALW1", "ALW2",
            "INH" };

    private static final String[] PARITY_CHOICES = { "EVEN", "ODD", "NONE" };

    private static final String[] STOP_CHOICES = { "1", "2" };

    /**
     * Baud choices are whole numbers, so abbreviated wrapper values must be converted to one of
     * them before preselection.
     */
    private static final String[] BAUDRATE_CHOICES = { "115000", "57600",
            "38400", "19200", "9600", "4800", "2400", "1200" };

    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        this.messageWrapper = (ICommAdminWrapper) aMessage;
        super.add(this.getConfigPanel());
    }

    private JPanel getConfigPanel() {
        int numberOfColumns = 3;
        // Twelve rows: one per label added to lcolumns[0]. Each value column also receives exactly
        // twelve widgets, so a setting must be added or removed in both places and this count
        // changed with it.
        int rowsToCreate = 8 + 4;

        JPanel lReturnPanel = WidgetFactory
                .createTitlePanel(EditCommAdminPanel.TITLE);

        JPanel[] lcolumns = WidgetFactory.createSpacedColumns(1, rowsToCreate,
                0, 1); // Creating first column for Labels
        JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns,
                rowsToCreate, 0, 0); // Creating Remaining three columns for
        // 3 Components

        WidgetFactory.setColumns(lReturnPanel, lcolumns);
        // The label column is attached to lReturnPanel before the three value columns.
        WidgetFactory.setColumns(lReturnPanel, columns);

        // creating first column attributes
        lcolumns[0].add(WidgetFactory
                .my_createDisplayLabel(EditCommAdminPanel.COMM_TITLE));
        lcolumns[0].add(WidgetFactory
                .my_createDisplayLabel(EditCommAdminPanel.BAUD_TITLE));
        lcolumns[0].add(WidgetFactory
                .my_createDisplayLabel(EditCommAdminPanel.MONITOR_TITLE));
        lcolumns[0].add(WidgetFactory
                .my_createDisplayLabel(EditCommAdminPanel.KEEPALIVE_TITLE));
        lcolumns[0].add(WidgetFactory
                .my_createDisplayLabel(EditCommAdminPanel.ENDOFTEXT_TITLE));
        lcolumns[0].add(WidgetFactory
                .my_createDisplayLabel(EditCommAdminPanel.ECHO_TITLE));
        // In the value columns, the Report Alarm row holds the COMPRI combo.
        lcolumns[0].add(WidgetFactory
                .my_createDisplayLabel(EditCommAdminPanel.REPALM_TITLE));
        lcolumns[0].add(WidgetFactory
                .my_createDisplayLabel(EditCommAdminPanel.AUTOLOGOFF_TITLE));
        lcolumns[0].add(WidgetFactory
                .my_createDisplayLabel(EditCommAdminPanel.HWCONTROL_TITLE));
        lcolumns[0].add(WidgetFactory
                .my_createDisplayLabel(EditCommAdminPanel.SWCONTROL_TITLE));
        lcolumns[0].add(WidgetFactory
                .my_createDisplayLabel(EditCommAdminPanel.PARITY_TITLE));
        lcolumns[0].add(WidgetFactory
                .my_createDisplayLabel(EditCommAdminPanel.STOP_TITLE));

        // column 2,3,4 for 3 componets
        for (int i = 0; i < 3; i++) {
            // The first row of each value column shows that column's AID under the "COM:" label.
            columns[i].add(WidgetFactory
                    .createTPDisplayFieldLabel(this.comAid[i]));

            // converting abbreviated baud rates to the values used by the choices
            String bdRate = this.messageWrapper.getBaud(this.comAid[i]);

            // Examples: "56K" and "57.6K" both become "57600", and "19.2K" becomes "19200". A
            // value that matches none of these tests, such as "9600", passes through unchanged.
            if (bdRate.equalsIgnoreCase("56K")
                    || bdRate.equalsIgnoreCase("57.6K"))
                bdRate = "57600";
            if (bdRate.equalsIgnoreCase("38.4")
                    || bdRate.equalsIgnoreCase("38.4K"))
                bdRate = "38400";
            if (bdRate.equalsIgnoreCase("19.2")
                    || bdRate.equalsIgnoreCase("19.2K"))
                bdRate = "19200";
            if (bdRate.equalsIgnoreCase("115K") || bdRate.equalsIgnoreCase("115"))
                bdRate = "115000";

            // Widget names join a prefix and the AID, for example "BAUDCOM-1" and "MONMSGCOM-2".
            columns[i].add(WidgetFactory.createComboBox("BAUD" + this.comAid[i],
                    EditCommAdminPanel.BAUDRATE_CHOICES, bdRate));
            columns[i].add(WidgetFactory.createComboBox(
                    "MONMSG" + this.comAid[i],
                    EditCommAdminPanel.MONITOR_CHOICES, this.messageWrapper
                            .getMonMsg(this.comAid[i])));

            // The keep-alive spinner starts at the wrapper's value and is limited to 0 to 255.
            columns[i]
                    .add(WidgetFactory.createSizedSpinnerField("KEEPALIVE"
                            + this.comAid[i], this.messageWrapper
                            .getKeepAlive(this.comAid[i]), this.min, this.max,
                            this.step));

            columns[i].add(WidgetFactory.createEditField("ENDOFTEXT"
                    + this.comAid[i], this.messageWrapper
                    .getEndofText(this.comAid[i])));

            // This name has a space before the AID ("ECHO COM-1"), as does "AUTOLOGOFF COM-1"
            // below. Any lookup by name must use these exact strings.
            columns[i].add(WidgetFactory.createComboBox("ECHO "
                    + this.comAid[i], EditCommAdminPanel.MONITOR_CHOICES,
                    this.messageWrapper.getEcho(this.comAid[i])));
            // Placed in the Report Alarm row, with COMPRI_CHOICES ALW0, ALW1, ALW2 and INH.
            columns[i].add(WidgetFactory.createComboBox(
                    "COMPRI" + this.comAid[i],
                    EditCommAdminPanel.COMPRI_CHOICES, this.messageWrapper
                            .getCompri(this.comAid[i])));
            columns[i].add(WidgetFactory.createSizedSpinnerField("AUTOLOGOFF "
                    + this.comAid[i], this.messageWrapper
                    .getAutoLogOff(this.comAid[i]), this.min, this.max,
                    this.step));

            // An empty value gives a blank label that keeps the row occupied, so the parity and
            // stop widgets stay under their labels. Otherwise an INH/ALW combo is shown.
            if ((this.messageWrapper.getHWControl(this.comAid[i])).equals(""))
                columns[i].add(WidgetFactory.createTPDisplayFieldLabel(""));
            else
                columns[i].add(WidgetFactory.createComboBox(
                        "HWCONTROL" + this.comAid[i],
                        EditCommAdminPanel.MONITOR_CHOICES,
                        this.messageWrapper.getHWControl(this.comAid[i])));

            // Software flow control follows the same rule: a blank label holds the slot when the
            // wrapper returns "".
            if ((this.messageWrapper.getSWControl(this.comAid[i])).equals(""))
                columns[i].add(WidgetFactory.createTPDisplayFieldLabel(""));
            else
                columns[i].add(WidgetFactory.createComboBox(
                        "SWCONTROL" + this.comAid[i],
                        EditCommAdminPanel.MONITOR_CHOICES,
                        this.messageWrapper.getSWControl(this.comAid[i])));

            columns[i].add(WidgetFactory.createComboBox("PARITY"
                    + this.comAid[i], EditCommAdminPanel.PARITY_CHOICES,
                    this.messageWrapper.getParity(this.comAid[i])));
            // Stop bits is the twelfth and last widget, matching the "Stop Bits:" label.
            columns[i].add(WidgetFactory.createComboBox("STOP" + this.comAid[i],
                    EditCommAdminPanel.STOP_CHOICES, this.messageWrapper
                            .getStop(this.comAid[i])));

        }

        return lReturnPanel;

    }

    public String getTitle() {
        return EditCommAdminPanel.TITLE;
    }
}
