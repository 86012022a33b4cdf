/*
 * Shows read-only PTP port details as a grid of ten labelled rows. The first column holds the
 * labels, the second the values for the first AID, and the third the values for the second AID,
 * filled only when the wrapper reports a pair. The whole grid is built once in the constructor
 * from the wrapper's data.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.PtpPortInfoMessageWrapper;

import javax.swing.JPanel;

public class ViewPtpPortInformationPanel extends AbstractDisplayPanel
{

    private PtpPortInfoMessageWrapper messageWrapper;

    private static final String PTPPORTINFORMATION_TITLE = "PTP Port Information";

    private static final String AID_LABEL = "AID";

    private static final String PTPCARD_STATUS_LABEL = "PTP Card Status";

    private static final String PTPLOOP_STATUS_LABEL = "PTP Loop Status";

    private static final String FIRMWAREVERSION_LABEL = "Firmware Version";

    private static final String PORTA_MAC_LABEL = "Port A MAC Address";

    private static final String PORTA_TYPE_LABEL = "Port A Type";

    private static final String PORTA_SPEED_LABEL = "Port A Speed";

    private static final String PORTA_LINK_LABEL = "Port A Link";

    private static final String MANAGEMENT_MAC_LABEL = "Local Management MAC Address";

    private static final String TODFORMAT_LABEL = "TODFORMAT";

    private static final String TRUE_VALUE = "TRUE";

    public ViewPtpPortInformationPanel(INodeView aNodeView,
            PtpPortInfoMessageWrapper aMessage)
    {
        super(aNodeView, aMessage, "ReadOnly");
        messageWrapper = aMessage;
        // The panel is filled here, during construction, so later changes to the wrapper are not
        // shown.
        createPortInfoPanel();
    }

    private void createPortInfoPanel()
    {
        // Three columns with ten rows each, one row for each label added below.
        JPanel[] columns = WidgetFactory.createColumns(3, 10);
        // The firmware array is indexed by position: element 0 belongs to the first AID and
        // element 1 to the second. Element 1 is only read when the port is paired.
        String[] strFirmwareRev = messageWrapper.getPtpFirmware();
        super.setTable(columns);

        columns[0].add(WidgetFactory.createDisplayLabel(AID_LABEL));
        columns[0].add(WidgetFactory.createDisplayLabel(PTPCARD_STATUS_LABEL));
        columns[0].add(WidgetFactory.createDisplayLabel(PTPLOOP_STATUS_LABEL));
        columns[0].add(WidgetFactory.createDisplayLabel(FIRMWAREVERSION_LABEL));
        columns[0].add(WidgetFactory.createDisplayLabel(PORTA_MAC_LABEL));
        columns[0].add(WidgetFactory.createDisplayLabel(PORTA_TYPE_LABEL));
        columns[0].add(WidgetFactory.createDisplayLabel(PORTA_SPEED_LABEL));
        columns[0].add(WidgetFactory.createDisplayLabel(PORTA_LINK_LABEL));
        columns[0].add(WidgetFactory.createDisplayLabel(MANAGEMENT_MAC_LABEL));
        columns[0].add(WidgetFactory.createDisplayLabel(TODFORMAT_LABEL));

        String aid1 = "";
        String aid2 = "";

        // The pair flag is a string compared by exact case with "TRUE", so any other value, "true"
        // included, is treated as a single port. The value must not be null.
        String isPair = messageWrapper.isPtpPair();

        // Both branches take the first paired AID. aid2 stays empty unless the port is paired.
        if (isPair.equals(TRUE_VALUE))
        {
            aid1 = messageWrapper.getPairedAid1();
            aid2 = messageWrapper.getPairedAid2();
        }
        else
        {
            aid1 = messageWrapper.getPairedAid1();
        }
        // The values are added in the same order as the labels, so the rows line up across the
        // columns.
        columns[1].add(WidgetFactory.my_createDisplayLabel(aid1));
        columns[1].add(WidgetFactory
                .createDisplayFieldLabel(messageWrapper.getPTPCardStatus(aid1)));
        columns[1].add(WidgetFactory
                .createDisplayFieldLabel(messageWrapper.getPTPLoopStatus(aid1)));
        columns[1]
                .add(WidgetFactory.createDisplayFieldLabel(strFirmwareRev[0]));
        columns[1].add(WidgetFactory
                .createDisplayFieldLabel(messageWrapper.getPtpPortAMac(aid1)));
        columns[1].add(WidgetFactory
                .createDisplayFieldLabel(messageWrapper.getPtpPortAType(aid1)));
        columns[1]
                .add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                        .getPtpPortASpeed(aid1)));
        columns[1]
                .add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                        .getPtpportALink(aid1)));
        columns[1].add(WidgetFactory
                .createDisplayFieldLabel(messageWrapper
                        .getPtpManagementMac(aid1)));
        columns[1].add(WidgetFactory
                .createDisplayFieldLabel(messageWrapper.getPtpTodFormat(aid1)));

        // When the port is not paired, the third column gets no rows and stays empty.
        if (isPair.equals(TRUE_VALUE))
        {
            columns[2].add(WidgetFactory.my_createDisplayLabel(aid2));
            columns[2]
                    .add(WidgetFactory
                            .createDisplayFieldLabel(messageWrapper
                                    .getPTPCardStatus(aid2)));
            columns[2]
                    .add(WidgetFactory
                            .createDisplayFieldLabel(messageWrapper
                                    .getPTPLoopStatus(aid2)));
            columns[2].add(WidgetFactory
                    .createDisplayFieldLabel(strFirmwareRev[1]));
            columns[2].add(WidgetFactory
                    .createDisplayFieldLabel(messageWrapper.getPtpPortAMac(aid2)));
            columns[2].add(WidgetFactory
                    .createDisplayFieldLabel(messageWrapper.getPtpPortAType(aid2)));
            columns[2]
                    .add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                            .getPtpPortASpeed(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                    .getPtpportALink(aid2)));
            columns[2].add(WidgetFactory
                    .createDisplayFieldLabel(messageWrapper
                            .getPtpManagementMac(aid2)));
            columns[2].add(WidgetFactory
                    .createDisplayFieldLabel(messageWrapper.getPtpTodFormat(aid2)));
        }
    }

    /**
     * Returns the fixed title for this panel.
     */
    public String getTitle()
    {
        return PTPPORTINFORMATION_TITLE;
    }
}
