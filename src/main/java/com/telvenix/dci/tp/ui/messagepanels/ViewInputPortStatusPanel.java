/*
 * Shows one input port's status message as a two-column read-only table of captions and values.
 * The constructor stores the wrapper and calls createPanel. createPanel first passes the wrapper's
 * IMC firmware string and "1.03.03" to CommonUtils.isFirmwareGE, and that one flag decides both
 * the row count given to WidgetFactory.createColumns and whether a Port Name caption and value are
 * appended. Twelve rows are always built, and the optional thirteenth stays aligned because both
 * columns test the same flag. getTitle returns the fixed heading.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.ui.wrappers.IInputPortStatusWrapper;

import javax.swing.JPanel;

/**
 * The Class ViewInputPortStatusPanel.
 */
public class ViewInputPortStatusPanel extends AbstractDisplayPanel {

    /**
     * the message wrapper.
     */
    IInputPortStatusWrapper messageWrapper;

    /**
     * The Constant TITLE.
     */
    private static final String TITLE = "Input Port Status";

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
     * The Constant SPAN_TYPE_TITLE.
     */
    private static final String SPAN_TYPE_TITLE = "Span Type:";

    /**
     * The Constant RQ_LEVEL_TITLE.
     */
    private static final String RQ_LEVEL_TITLE = "Received Quality Level:";

    /**
     * The Constant CRC_TITLE.
     */
    private static final String CRC_TITLE = "Cyclic Redundancy Check:";

    /**
     * The Constant SSM_TITLE.
     */
    private static final String SSM_TITLE = "SSM:";

    /**
     * The Constant SSM_BIT_TITLE.
     */
    private static final String SSM_BIT_TITLE = "SSM Bit:";

    /**
     * The Constant HI_ALARM_TITLE.
     */
    private static final String HI_ALARM_TITLE = "Highest Alarm:";

    /**
     * The Constant PORT_NAME_TITLE.
     */
    private static final String PORT_NAME_TITLE = "Port Name:";

    /**
     * Constructor.
     *
     * @param aNodeView the a node view
     * @param aMessage  the a message
     * @param aName     the a name
     */
    public ViewInputPortStatusPanel(final INodeView aNodeView,
                                    final IInputPortStatusWrapper aMessage,
                                    final String aName) {
        // Hands the wrapper to the base class as the message and keeps the typed reference for the
        // port-specific getters.
        super(aNodeView, aMessage, aName);
        // Must come before createPanel, which reads messageWrapper for the firmware check and for
        // every value.
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Constructor.
     *
     * @param aNodeView the a node view
     * @param aMessage  the a message
     */
    public ViewInputPortStatusPanel(final INodeView aNodeView,
                                    final IInputPortStatusWrapper aMessage) {
        // Uses the fixed panel name "EditInputPortStatusPanel" and shares the three-argument build
        // path.
        this(aNodeView, aMessage, "EditInputPortStatusPanel");
    }

    /**
     * Creates the panel.
     */
    private void createPanel() {
        // Starts with one extra row for the port name; the firmware result below may drop it to
        // zero.
        int numPortNames = 1;
        // Computed once and reused for the row count and for both conditional additions, so the
        // grid size and its contents always agree.
        boolean imcOk = CommonUtils.isFirmwareGE(messageWrapper.getIMCFW(),
                "1.03.03");
        if (!imcOk) {
            numPortNames = 0;
        }
        // With the check passing this is createColumns(2, 13); with it failing, createColumns(2,
        // 12).
        JPanel[] columns = WidgetFactory.createColumns(2, 12
                + numPortNames);
        // The columns are registered with the base class first and filled afterwards through the
        // same array.
        super.setTable(columns);
        // Captions are added in the same order as the values in columns[1]; position in each
        // column decides which caption a value sits beside.
        columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(STATUS_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(QUALITY_LEVEL_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(PRIORITY_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(FRAME_TYPE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SPAN_TYPE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(RQ_LEVEL_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(CRC_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SSM_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SSM_BIT_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(HI_ALARM_TITLE));
        // Port Name is added last, so when it is left out the twelve earlier rows keep their
        // positions.
        if (imcOk) {
            columns[0].add(WidgetFactory.createDisplayLabel(PORT_NAME_TITLE));
        }
        // Set the data fields.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                .getAid()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                .getState()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                .getStatus()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                .getQualityLevel()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                .getPriority()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                .getFrameType()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                .getSpanType()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                .getRqLevel()));
        columns[1]
                .add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCrc()));
        columns[1]
                .add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSsm()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                .getSsmBit()));
        // Highest alarm is the twelfth unconditional value, matching HI_ALARM_TITLE's place in
        // column 0.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                .getHighestAlarm()));
        // Tests the same flag as the caption branch, so column 1 never holds a port name without
        // its caption, or a caption without its value.
        if (imcOk) {
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
                    .getPortName()));
        }
    }

    /**
     * Returns the constant heading for this panel.
     */
    @Override
    public String getTitle() {
        return TITLE;
    }
}
