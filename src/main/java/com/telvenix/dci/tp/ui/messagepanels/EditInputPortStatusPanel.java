/*
 * Builds a Swing form for editing an input port's settings from an InputPortStatusMessageWrapper,
 * laid out as a label column beside a field column. initialize must run first: it stores the
 * wrapper that getConfigPanel and setFrameState read. The panel listens to its own frame, span,
 * CRC and SSM-enable combos, so any new selection runs setFrameState. That method decides which
 * CRC/SSM widgets are editable from the frame type and resets locked ones to the wrapper's values.
 * It then picks the span type from the frame type. A port-name row appears only when the IMC
 * firmware is 1.03.03 or later.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.ui.wrappers.InputPortStatusMessageWrapper;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Provides the panel for editing an input port's configuration.
 */
public class EditInputPortStatusPanel extends AbstractEditPanel implements
        IEditPanel, ITIMEPROVIDER, ItemListener
{

    /**
     * Its selection drives setFrameState; which choice list it gets depends on the wrapper's frame
     * type when the panel is built.
     */
    private JComboBox frameCombo;

    /**
     * Never user-editable; setFrameState always picks its value from the selected frame type.
     */
    private JComboBox spanCombo;

    private JComboBox inputStateCombo;

    private JComboBox qLevelCombo;

    private JComboBox priorityCombo;

    private JComboBox crcCombo;

    private JComboBox ssmEnableCombo;

    /**
     * Editable only when the frame is CCS or CAS, CRC is ENABLE and SSM is ENABLE.
     */
    private JComboBox ssmBitCombo;

    /**
     * Held as fields, like the two below, so setFrameState can grey out each label together with
     * its combo.
     */
    private JLabel crcTitle;

    private JLabel ssmEnableTitle;

    private JLabel ssmBitTitle;

    @SuppressWarnings("unused")
    private String lastT1Selected;

    @SuppressWarnings("unused")
    private String lastE1Selected;

    /**
     * Gives the initial combo values, and the values restored whenever a CRC/SSM combo is locked
     * or the frame type changes.
     */
    private InputPortStatusMessageWrapper messageWrapper;

    private static final String TITLE = "Input Port Configuration";

    private static final String AID_TITLE = "AID: ";

    private static final String STATE_TITLE = "State: ";

    private static final String STATUS_TITLE = "Status: ";

    private static final String QUALITY_LEVEL_TITLE = "Quality Level: ";

    private static final String PRIORITY_TITLE = "Priority:";

    private static final String FRAME_TYPE_TITLE = "Frame Type:";

    private static final String SPAN_TYPE_TITLE = "Span Type:";

    private static final String RQ_LEVEL_TITLE = "Received Quality Level:";

    private static final String CRC_TITLE = "Cyclic Redundancy Check:";

    private static final String SSM_TITLE = "SSM:";

    private static final String SSM_BIT_TITLE = "SSM Bit:";

    private static final String HI_ALARM_TITLE = "Highest Alarm: ";

    private static final String PORT_NAME_TITLE = "Port Name:";

    private static final String[] STATE_CHOICES = { "ENABLE", "DISABLE",
            "MONITOR" };

    private static final String[] QUALITY_LEVEL_CHOICES = { "1", "2", "3", "4",
            "5", "6", "7", "8", "9" };

    private static final String[] PRIORITY_CHOICES = { "1", "2", "3", "4" };

    /**
     * Offered when the wrapper's frame type is CC, JCC or JCC4.
     */
    private static final String[] SUB_FRAME_TYPE_CHOICES = { "CC", "JCC",
            "JCC4" };

    /**
     * Offered for any other frame type reported by the wrapper, e.g. "ESF".
     */
    private static final String[] SSU_PRR_FRAME_TYPE_CHOICES = { "1.544M",
            "2.048M", "6.312M", "CCS", "CAS", "ESF", "D4" };

    private static final String[] SPAN_TYPE_CHOICES = { "E1", "T1", "J1" };

    private static final String[] RQ_LEVEL_CHOICES = { "1", "2", "3", "4",
            "5", "6", "7", "8" };

    private static final String[] CRC_CHOICES = { "ENABLE", "DISABLE" };

    private static final String[] SSM_CHOICES = { "ENABLE", "DISABLE" };

    private static final String[] SSM_BIT_CHOICES = { "4", "5", "6", "7", "8" };

    /**
     * Creates the edit panel.
     * 
     * @param aNodeView
     *            - the view
     * @param aMessage
     *            - the message to display
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
    {
        super.setupEditPanelCommon(aNodeView, aMessage);

        // Must be set before getConfigPanel runs, because every widget below reads its value from
        // this wrapper.
        messageWrapper = (InputPortStatusMessageWrapper) aMessage;
        super.add(getConfigPanel());
    }

    /**
     * Retrieves the main panel for displaying the Input Status component
     * configuration data in (a number of textboxes).
     * 
     * @return the created panel
     */
    private JPanel getConfigPanel()
    {
        int numPortNames = 1;
        // Decides whether the port-name row exists; numPortNames becomes 0 or 1 and feeds the row
        // count.
        boolean imcOk = CommonUtils.isFirmwareGE(
                messageWrapper.getIMCFW(), "1.03.03");

        if (!imcOk)
            numPortNames = 0;

        int numberOfColumns = 2;
        // Twelve rows are always added to each column; e.g. firmware 1.03.03 or later gives 13
        // rows, older firmware gives 12.
        int rowsToCreate = 12 + numPortNames;

        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
                rowsToCreate);
        WidgetFactory.setColumns(lReturnPanel, columns);

        // pre-build labels that will be enabled/disabled
        crcTitle = WidgetFactory.createDisplayLabel(CRC_TITLE);
        ssmEnableTitle = WidgetFactory.createDisplayLabel(SSM_TITLE);
        ssmBitTitle = WidgetFactory.createDisplayLabel(SSM_BIT_TITLE);

        inputStateCombo = WidgetFactory.createComboBox("IocInpState",
                STATE_CHOICES, messageWrapper.getState());

        qLevelCombo = WidgetFactory.createComboBox("IocInpQualityLevel",
                QUALITY_LEVEL_CHOICES, messageWrapper.getQualityLevel());

        // Picks the choice list from the reported frame type: "CC", "JCC" or "JCC4" get the
        // three-entry list, anything else gets the seven-entry list.
        if (!messageWrapper.getFrameType().equals("CC")
                && (!messageWrapper.getFrameType().equals("JCC"))
                && (!messageWrapper.getFrameType().equals("JCC4")))
        {
            frameCombo = WidgetFactory.createComboBox("IocInpFrameType",
                    SSU_PRR_FRAME_TYPE_CHOICES, messageWrapper.getFrameType());
        }
        else
        {
            frameCombo = WidgetFactory.createComboBox("IocInpFrameType",
                    SUB_FRAME_TYPE_CHOICES, messageWrapper.getFrameType());
        }

        // the user can change these fields too via the frame type
        frameCombo.addItemListener(this);

        priorityCombo = WidgetFactory.createComboBox("IocInpPriority",
                PRIORITY_CHOICES, messageWrapper.getPriority());

        spanCombo = WidgetFactory.createComboBox("IocInpSpanType",
                SPAN_TYPE_CHOICES, messageWrapper.getSpanType());
        // Locked because the span follows the frame type; its listener still fires when
        // setFrameState changes it programmatically.
        spanCombo.setEnabled(false);

        spanCombo.addItemListener(this);

        crcCombo = WidgetFactory.createComboBox("IocInpCrcEnabled", CRC_CHOICES,
                messageWrapper.getCrc());

        ssmEnableCombo = WidgetFactory.createComboBox("IocInpSsmEnabled",
                SSM_CHOICES, messageWrapper.getSsm());

        ssmBitCombo = WidgetFactory.createComboBox("IocInpSsmBit",
                SSM_BIT_CHOICES, messageWrapper.getSsmBit());

        // these 2 can change their values due to other fields being set
        crcCombo.addItemListener(this);
        // Turning CRC or SSM on or off must re-run setFrameState so the dependent SSM widgets lock
        // or unlock.
        ssmEnableCombo.addItemListener(this);

        // add all the labels
        columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(STATUS_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(QUALITY_LEVEL_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(PRIORITY_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(FRAME_TYPE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SPAN_TYPE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(RQ_LEVEL_TITLE));
        // The prebuilt label fields are added here so later enabling and disabling changes the
        // labels actually shown.
        columns[0].add(crcTitle);
        columns[0].add(ssmEnableTitle);
        columns[0].add(ssmBitTitle);
        columns[0].add(WidgetFactory.createDisplayLabel(HI_ALARM_TITLE));

        // The port-name label and its field are added under the same firmware test, so both
        // columns keep the row count computed above.
        if (imcOk)
        {
            columns[0].add(WidgetFactory.createDisplayLabel(PORT_NAME_TITLE)); // add
                                                                               // only
                                                                               // if
                                                                               // version
                                                                               // 1.03.03
                                                                               // or
                                                                               // greater
        }

        // add all the fields
        columns[1].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper
                .getAid()));
        columns[1].add(inputStateCombo);
        columns[1].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper
                .getStatus()));
        columns[1].add(qLevelCombo);
        columns[1].add(priorityCombo);
        columns[1].add(frameCombo);
        columns[1].add(spanCombo);
        columns[1].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper
                .getRqLevel()));
        columns[1].add(crcCombo);
        columns[1].add(ssmEnableCombo);
        columns[1].add(ssmBitCombo);
        columns[1].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper
                .getHighestAlarm()));

        if (imcOk)
        {
            // The port name is a free-text field, not a combo, so it is not tied into
            // setFrameState.
            columns[1].add(WidgetFactory.createEditField("IocCktid",
                    messageWrapper.getPortName())); // add only if version
                                                    // 1.03.03 or greater
        }

        // Sets the initial enabled states and span. A null event skips the reset-on-frame-change
        // steps, so CCS/CAS/ESF frames keep the wrapper values already loaded.
        setFrameState(null);

        return lReturnPanel;
    }

    /**
     * Retrieves the panel's title.
     * 
     * @return the title text
     */
    public String getTitle()
    {
        return TITLE;
    }

    /**
     * Set the states of the internal widgets based on the frame type that is
     * selected.
     * 
     * @param e
     *            - the originating event (can be null)
     */
    private void setFrameState(ItemEvent e)
    {
        // CCS and CAS are the only frame types where CRC is editable; SSM and SSM bit then depend
        // on CRC and SSM in turn.
        if (frameCombo.getSelectedItem().equals("CCS")
                || frameCombo.getSelectedItem().equals("CAS"))
        {
            crcCombo.setEnabled(true);
            crcTitle.setEnabled(true);

            // SSM can only be switched when CRC is ENABLE.
            if (crcCombo.getSelectedItem().equals("ENABLE"))
            {
                ssmEnableCombo.setEnabled(true);
                ssmEnableTitle.setEnabled(true);

                if (ssmEnableCombo.getSelectedItem().equals("ENABLE"))
                {
                    ssmBitCombo.setEnabled(true);
                    ssmBitTitle.setEnabled(true);
                }
                // else restore the default value here
                else
                {
                    // Locking the SSM bit also puts back the wrapper's value, so a locked combo
                    // never shows a user edit.
                    ssmBitCombo.setSelectedItem(messageWrapper.getSsmBit());
                    ssmBitCombo.setEnabled(false);
                    ssmBitTitle.setEnabled(false);
                }
            }
            // else restore the default values here
            else
            {
                ssmEnableCombo.setSelectedItem(messageWrapper.getSsm());
                ssmEnableCombo.setEnabled(false);
                ssmEnableTitle.setEnabled(false);

                ssmBitCombo.setSelectedItem(messageWrapper.getSsmBit());
                ssmBitCombo.setEnabled(false);
                ssmBitTitle.setEnabled(false);
            }

            // On a frame change all three combos go back to wrapper values. Each change fires that
            // combo's listener, which re-runs this method and recomputes the enabled states above.
            // For example, CAS with the wrapper's CRC at ENABLE unlocks SSM again.
            if (e != null && e.getSource() == frameCombo)
            {
                crcCombo.setSelectedItem(messageWrapper.getCrc());
                ssmEnableCombo.setSelectedItem(messageWrapper.getSsm());
                ssmBitCombo.setSelectedItem(messageWrapper.getSsmBit());
            }
        }
        // SSM always enable, crc always disable
        else if (frameCombo.getSelectedItem().equals("ESF"))
        {
            // ESF lets the user switch SSM only; CRC and SSM bit stay locked.
            crcCombo.setEnabled(false);
            ssmEnableCombo.setEnabled(true);
            ssmBitCombo.setEnabled(false);

            crcTitle.setEnabled(false);
            ssmEnableTitle.setEnabled(true);
            ssmBitTitle.setEnabled(false);

            if (e != null && e.getSource() == frameCombo)
            {
                crcCombo.setSelectedItem(messageWrapper.getCrc());
                ssmEnableCombo.setSelectedItem(messageWrapper.getSsm());
                ssmBitCombo.setSelectedItem(messageWrapper.getSsmBit());
            }
        }
        // any other frame type: disable and set to defaults
        else
        {
            // Covers every other frame type, e.g. D4, 1.544M or CC. All three combos are locked
            // and reset on every call, including the initial null-event call.
            crcCombo.setEnabled(false);
            ssmEnableCombo.setEnabled(false);
            ssmBitCombo.setEnabled(false);

            crcTitle.setEnabled(false);
            ssmEnableTitle.setEnabled(false);
            ssmBitTitle.setEnabled(false);

            crcCombo.setSelectedItem(messageWrapper.getCrc());
            ssmEnableCombo.setSelectedItem(messageWrapper.getSsm());
            ssmBitCombo.setSelectedItem(messageWrapper.getSsmBit());
        }

        // Span mapping: CCS, CAS and 2.048M give E1; ESF, D4 and CC give T1; anything else gives
        // J1, e.g. JCC4 or 6.312M.
        if (frameCombo.getSelectedItem().equals("CCS")
                || frameCombo.getSelectedItem().equals("2.048M")
                || frameCombo.getSelectedItem().equals("CAS"))
        {
            // When the value changes, the span listener re-enters this method once. That call
            // picks the same span, which fires no event, so the recursion stops.
            spanCombo.setSelectedItem("E1");
        }
        else if (frameCombo.getSelectedItem().equals("ESF")
                || frameCombo.getSelectedItem().equals("D4")
                || frameCombo.getSelectedItem().equals("CC"))
        {
            spanCombo.setSelectedItem("T1");
        }
        else
        {
            spanCombo.setSelectedItem("J1");
        }
    }

    /**
     * Sets the enabled states of the various widgets.
     */
    private void setWidgetState(ItemEvent e)
    {
        // The frame-dependent rules are recomputed for every event, whichever combo sent it.
        setFrameState(e);

        // Refreshes the frame combo after the rules run.
        frameCombo.revalidate();
        frameCombo.repaint();
    }

    /**
     * Invoked when the user makes a change to one of the combobox values.
     * 
     * @param e - the triggering event
     */
    public void itemStateChanged(ItemEvent e) {
        // A JComboBox change fires DESELECTED for the old item and SELECTED for the new one;
        // filtering on SELECTED runs the update once per change.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            setWidgetState(e);
        }
    }
}
