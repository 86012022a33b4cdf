/*
 * Shows an input port's status fields as a two-column grid of labels, with one caption and value
 * pair per row. The constructor stores the status wrapper and then calls createPanel. createPanel
 * adds thirteen captions to the first column and thirteen values, read once from the wrapper, to
 * the second. Rows pair up only by the order of the add calls, so the two lists must stay in step.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.IInputPortStatusWrapper;

import javax.swing.JPanel;

public class ViewInputPortStatusPanel
extends AbstractDisplayPanel {
    private static final String TITLE = "Input Port Status";
    private static final String AID_TITLE = "AID: ";
    private static final String MODE_TITLE = "Mode: ";
    private static final String STATUS_TITLE = "Status: ";
    private static final String MODULETYPE_TITLE = "Module Type: ";

    private static final String FRAMETYPE_TITLE = "Frame Type:";
    private static final String SIGNALFREQ_TITLE = "Signal Frequency:";
    private static final String TERMINATION_TITLE = "Termination:";
    private static final String SIGNALTYPE_TITLE = "Signal Type:";
    private static final String ZS_TITLE = "ZS:";
    private static final String CRC_TITLE = "CRC:";
    private static final String SSM_TITLE = "SSM:";
    private static final String E1SSM_TITLE = "E1 SSM Bit:";
    private static final String PRIORITY_TITLE = "Priority Level:";
    private static final String SQLLEVEL_TITLE = "SQL Level:";
    private static final String SQLMODE_TITLE = "SQL Mode:";
    private static final String SQLBIT_TITLE = "SQL Bit:";
    private static final String CLOCKTYPE_TITLE = "Clock Type: ";

    /**
     * The status wrapper, also handed to the base constructor, that supplies every value shown.
     */
    IInputPortStatusWrapper messageWrapper;
    
    public ViewInputPortStatusPanel(INodeView aNodeView, IInputPortStatusWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        // Runs after the field assignment; otherwise each getter call in createPanel would hit a
        // null field.
        this.createPanel();
    }

    public ViewInputPortStatusPanel(INodeView aNodeView, IInputPortStatusWrapper aMessage) {
    	// When the caller gives no name, the panel is named "ReadOnly".
    	this(aNodeView, aMessage, "ReadOnly");
    }

    private void createPanel() {
        int numOfColumns = 2;
        // Thirteen matches the number of add calls made to each column below. If a row is added or
        // removed, both columns and this count must change together.
        int numOfRowsPerColumn = 13;
        JPanel[] columns = WidgetFactory.createColumns(numOfColumns, numOfRowsPerColumn);

        super.setTable(columns);

        //columns[0] is for labels (ex... Mode:), columns[1] is for data.

        columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));

        columns[0].add(WidgetFactory.createDisplayLabel(MODE_TITLE));

        columns[0].add(WidgetFactory.createDisplayLabel(STATUS_TITLE));

        columns[0].add(WidgetFactory.createDisplayLabel(MODULETYPE_TITLE));

        // From here on, the caption order continues as Frame Type, Signal Frequency, Termination,
        // Signal Type, ZS, CRC, SSM, E1 SSM Bit and SQL Level. The value calls further down follow
        // this same order.
        columns[0].add(WidgetFactory.createDisplayLabel(FRAMETYPE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SIGNALFREQ_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(TERMINATION_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SIGNALTYPE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(ZS_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(CRC_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SSM_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(E1SSM_TITLE));
        // The thirteenth caption; its value comes from getSLevel, which is the last value added to
        // column 1.
        columns[0].add(WidgetFactory.createDisplayLabel(SQLLEVEL_TITLE));

        // The values are added in the caption order above: getAid pairs with "AID: ", getMode with
        // "Mode: ", and so on.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMode()));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStatus()));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getModuleType()));


        // The remaining nine values pair with the captions from Frame Type through SQL Level, in
        // that order.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFrameType()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSignalFreq()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTermination()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSignalType()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getZs()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCrc()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSsm()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getE1SsmBit()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSLevel()));
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
