/*
 * Builds a read-only view of one input status message taken from an IInputStatusWrapper. The
 * constructor stores the wrapper and stacks two sub-panels: a three-row table of AID, current
 * status and provisioned PQL, then a six-column grid. The grid gives each of five alarms a value
 * on a CLEAR row and one on a SET row. Each grid column receives its two header cells, then its
 * clear value, then its set value, and that order is what aligns the rows.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IInputStatusWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

/**
 * Displays the Input Status, including the clear and set values of each alarm.
 */
public class ViewInputSSUStatusPanel extends AbstractDisplayPanel {
    IInputStatusWrapper messageWrapper;

    private static final String TITLE = "Input Status";

    public ViewInputSSUStatusPanel(INodeView aNodeView, IInputStatusWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        // The wrapper is stored before createPanel because both builders read it; with a null
        // field, their getter calls would throw a NullPointerException.
        messageWrapper = aMessage;
        createPanel();
    }

    public ViewInputSSUStatusPanel(INodeView aNodeView, IInputStatusWrapper aMessage) {
        // Falls back to the panel name "ReadOnly".
        this(aNodeView, aMessage, "ReadOnly");
    }

    private void createPanel() {
        super.add(getTopPanel());
        super.add(getBottomPanel());
    }

    @Override
    public String getTitle() {
        return TITLE;
    }

    /**
     * Builds a grid of 6 columns by 4 rows, with column 0 for row labels and columns 1 to 5 for
     * one alarm each; column 5 reads, in order, a blank header, the OOF header, the getOofc value
     * and the getOofs value.
     */
    private JPanel getBottomPanel() {
        JPanel lReturnPanel = WidgetFactory.createTitlePanel("");
        JPanel[] columns = WidgetFactory.createColumns(6, 4);
        WidgetFactory.setColumns(lReturnPanel, columns);
        addColumnHeaders(columns);
        // This first pass lands in each alarm column's third cell, level with CLEAR.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAisc()));
        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getBpvc()));
        columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCrcc()));
        columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLosc()));
        columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getOofc()));
        // The second pass must follow the first so these values take the fourth cell, level with
        // SET.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAiss()));
        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getBpvs()));
        columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCrcs()));
        columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLoss()));
        columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getOofs()));
        return lReturnPanel;
    }

    private JPanel getTopPanel() {
        JPanel lReturnPanel = WidgetFactory.createTitlePanel("");
        JPanel[] columns = WidgetFactory.createColumns(2, 3);
        WidgetFactory.setColumns(lReturnPanel, columns);
        columns[0].add(WidgetFactory.createDisplayLabel("AID: "));
        columns[0].add(WidgetFactory.createDisplayLabel("Current Status: "));
        columns[0].add(WidgetFactory.createDisplayLabel("Provision PQL: "));
        // Keeps the same order as the three labels so that each value sits beside its name.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCurrentStatus()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getProvisionPql()));
        return lReturnPanel;
    }

    /**
     * Headers go in before any value, because cells are placed by add order; column 0 takes two
     * blanks so its CLEAR and SET labels fall on the value rows.
     */
    private static void addColumnHeaders(JPanel[] columns) {
        columns[0].add(WidgetFactory.createColumnHeadLabel(""));
        columns[0].add(WidgetFactory.createColumnHeadLabel(""));
        columns[1].add(WidgetFactory.createColumnHeadLabel(""));
        columns[1].add(WidgetFactory.createColumnHeadLabel("AIS"));
        columns[2].add(WidgetFactory.createColumnHeadLabel(""));
        columns[2].add(WidgetFactory.createColumnHeadLabel("BPV"));
        columns[3].add(WidgetFactory.createColumnHeadLabel(""));
        columns[3].add(WidgetFactory.createColumnHeadLabel("CRC"));
        columns[4].add(WidgetFactory.createColumnHeadLabel(""));
        columns[4].add(WidgetFactory.createColumnHeadLabel("LOS"));
        columns[5].add(WidgetFactory.createColumnHeadLabel(""));
        columns[5].add(WidgetFactory.createColumnHeadLabel("OOF"));
        columns[0].add(WidgetFactory.createDisplayLabel("CLEAR"));
        columns[0].add(WidgetFactory.createDisplayLabel("SET"));
    }
}
