/*
 * Lays out the summary message for several input ports as a grid: column 0 holds the row captions
 * and each further column holds one port. createPanel reads parallel String arrays from the
 * wrapper, where index i of every array belongs to the same port. It sizes the grid from the
 * length of the AID array and fills each port column top to bottom under that port's AID. A
 * firmware test through CommonUtils.isFirmwareGE against "1.03.03" adds or omits a final Port Name
 * row across all columns. The constructor stores the wrapper before building, and getTitle returns
 * the fixed heading.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.ui.wrappers.IInputPortsSummaryWrapper;

import javax.swing.JPanel;

/**
 * The Class ViewInputPortsSummaryPanel.
 */
public class ViewInputPortsSummaryPanel extends AbstractDisplayPanel {

    /**
     * the message wrapper.
     */
    IInputPortsSummaryWrapper messageWrapper;

    /**
     * The Constant TITLE.
     */
    private static final String TITLE = "Input Ports Status Summary";

    /**
     * The Constant BLANK_TITLE.
     */
    private static final String BLANK_TITLE = "";

    /**
     * The Constant AID_TITLE.
     */
    private static final String AID_TITLE = "AID: ";

    /**
     * The Constant STATE_TITLE.
     */
    private static final String STATE_TITLE = "State: ";

    /**
     * The Constant STATUS_TITLE.
     */
    private static final String STATUS_TITLE = "Status: ";

    /**
     * The Constant QUALITY_LEVEL_TITLE.
     */
    private static final String QUALITY_LEVEL_TITLE = "Quality Level: ";

    /**
     * The Constant PRIORITY_TITLE.
     */
    private static final String PRIORITY_TITLE = "Priority:";

    /**
     * The Constant FRAME_TYPE_TITLE.
     */
    private static final String FRAME_TYPE_TITLE = "Frame Type:";

    /**
     * The Constant INPUT_LOS_TITLE.
     */
    private static final String INPUT_LOS_TITLE = "Input LOS:";

    /**
     * The Constant HI_ALARM_TITLE.
     */
    private static final String HI_ALARM_TITLE = "Highest Alarm:";

    /**
     * The Constant SPAN_TYPE_TITLE.
     */
    private static final String SPAN_TYPE_TITLE = "Span Type:";

    /**
     * The Constant RQLEVEL_TITLE.
     */
    private static final String RQLEVEL_TITLE = "Received Quality Level:";

    /**
     * The Constant CRC_ENABLE_TITLE.
     */
    private static final String CRC_ENABLE_TITLE = "Cyclic Redundancy Check:";

    /**
     * The Constant SSM_ENABLE_TITLE.
     */
    private static final String SSM_ENABLE_TITLE = "SSM:";

    /**
     * The Constant SSM_BIT_TITLE.
     */
    private static final String SSM_BIT_TITLE = "SSM Bit:";

    /**
     * The Constant PORT_NAME_TITLE.
     */
    private static final String PORT_NAME_TITLE = "Port Name:";

    /**
     * Instantiates a new view input ports summary panel.
     *
     * @param aNodeView the a node view
     * @param aMessage  the a message
     * @param aName     the a name
     */
    public ViewInputPortsSummaryPanel(final INodeView aNodeView,
                                      final IInputPortsSummaryWrapper aMessage,
                                      final String aName) {
        // Gives the wrapper to the base class as the message and keeps the typed reference for the
        // array getters.
        super(aNodeView, aMessage, aName);
        // Must precede createPanel, which reads every array through this field.
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Constructor.
     *
     * @param aNodeView the a node view
     * @param aMessage  the a message
     */
    public ViewInputPortsSummaryPanel(final INodeView aNodeView,
                                      final IInputPortsSummaryWrapper aMessage) {
        // Delegates with the fixed panel name "ReadOnly".
        this(aNodeView, aMessage, "ReadOnly");
    }

    /**
     * Creates the panel.
     */
    private void createPanel() {
        // Each getter yields one array per field, indexed by port; the loop below reads every
        // array with the same col - 1 index up to aidArray.length - 1, so each must be at least as
        // long as aidArray.
        String[] aidArray = messageWrapper.getAid();
        String[] stateArray = messageWrapper.getState();
        String[] statusArray = messageWrapper.getStatus();
        String[] qlevelArray = messageWrapper.getQualityLevel();
        String[] priorityArray = messageWrapper.getPriority();
        String[] frmtypeArray = messageWrapper.getFrameType();
        messageWrapper.getInpLos();
        String[] hiAlarmArray = messageWrapper.getHighestAlarm();
        String[] spantypeArray = messageWrapper.getSpanType();
        String[] rqlevelArray = messageWrapper.getRqLevel();
        String[] crcenaArray = messageWrapper.getCrc();
        String[] ssmenaArray = messageWrapper.getSsm();
        String[] ssmbitArray = messageWrapper.getSsmBit();
        // Fetched in every case, but read only when the firmware check passes.
        String[] portNameArray = messageWrapper.getPortName();
        int numPortNames = 1;
        // One flag drives the row count, the Port Name caption and every port's name value,
        // keeping all columns the same height.
        boolean imcOk = CommonUtils.isFirmwareGE(messageWrapper.getIMCFW(),
                "1.03.03");
        if (!imcOk) {
            numPortNames = 0;
        }
        // One caption column plus one column per port; rows are the twelve fixed fields plus the
        // optional port name. For example, four AIDs with the check passing give createColumns(5,
        // 13).
        JPanel[] columns = WidgetFactory.createColumns(aidArray.length + 1,
                12 + numPortNames);
        // Registers the columns with the base class before filling them through the same array.
        super.setTable(columns);

        // Caption order sets row order for the whole grid; every port column below adds its values
        // in this same order.
        columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(STATUS_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(QUALITY_LEVEL_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(PRIORITY_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(FRAME_TYPE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SPAN_TYPE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(RQLEVEL_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(CRC_ENABLE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SSM_ENABLE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SSM_BIT_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(HI_ALARM_TITLE));
        if (imcOk) {
            columns[0].add(WidgetFactory.createDisplayLabel(PORT_NAME_TITLE));
        }
        // Add the port AID in the first row (skipping the first column)
        columns[1].add(WidgetFactory.createDisplayLabel(aidArray[0]));
        columns[2].add(WidgetFactory.createDisplayLabel(aidArray[1]));
        columns[3].add(WidgetFactory.createDisplayLabel(aidArray[2]));
        columns[4].add(WidgetFactory.createDisplayLabel(aidArray[3]));
        // Add the fields for each port across (starting in the
        // column under the associated AID.
        for (int col = 1; col <= aidArray.length; col++) {
            // Values start in the row after the AID header, so a port's state lines up with
            // STATE_TITLE.
            columns[col].add(WidgetFactory.createDisplayFieldLabel(stateArray[col - 1]));
            columns[col].add(WidgetFactory.createDisplayFieldLabel(statusArray[col - 1]));
            columns[col].add(WidgetFactory.createDisplayFieldLabel(qlevelArray[col - 1]));
            columns[col].add(WidgetFactory.createDisplayFieldLabel(priorityArray[col - 1]));
            columns[col].add(WidgetFactory.createDisplayFieldLabel(frmtypeArray[col - 1]));
            // Span type follows frame type here, as SPAN_TYPE_TITLE follows FRAME_TYPE_TITLE in
            // column 0.
            columns[col].add(WidgetFactory.createDisplayFieldLabel(spantypeArray[col - 1]));
            columns[col].add(WidgetFactory.createDisplayFieldLabel(rqlevelArray[col - 1]));
            columns[col].add(WidgetFactory.createDisplayFieldLabel(crcenaArray[col - 1]));
            columns[col].add(WidgetFactory.createDisplayFieldLabel(ssmenaArray[col - 1]));
            columns[col].add(WidgetFactory.createDisplayFieldLabel(ssmbitArray[col - 1]));
            // Highest alarm comes after the SSM bit here, matching its caption's place as the
            // twelfth row.
            columns[col].add(WidgetFactory.createDisplayFieldLabel(hiAlarmArray[col - 1]));
            // Tests the same flag as the caption branch, so every port column gains exactly one
            // row when the Port Name caption is shown.
            if (imcOk) {
                columns[col].add(WidgetFactory.createDisplayFieldLabel(portNameArray[col - 1]));
            }
        }
    }

    /**
     * Returns the constant heading for the summary panel.
     */
    @Override
    public String getTitle() {
        return TITLE;
    }
}
