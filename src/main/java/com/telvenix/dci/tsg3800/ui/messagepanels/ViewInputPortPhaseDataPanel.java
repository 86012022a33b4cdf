/*
 * Displays four phase values (A1, B1, A100, B100) from an input port status wrapper in a
 * two-column grid of labels. The constructor stores the wrapper and then builds the grid, reading
 * each value once; captions go in column 0 and values in column 1.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.IInputPortStatusWrapper;

import javax.swing.JPanel;

public class ViewInputPortPhaseDataPanel
extends AbstractDisplayPanel {
    private static final String TITLE = "Phase Data";
    private static final String A1_TITLE = "A1: ";
    private static final String B1_TITLE = "B1: ";
    private static final String A100_TITLE = "A100: ";
    private static final String B100_TITLE = "B100: ";

    IInputPortStatusWrapper messageWrapper;

    public ViewInputPortPhaseDataPanel(INodeView aNodeView, IInputPortStatusWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        // Needs messageWrapper already set, because every value cell comes from one of its
        // getters.
        this.createPanel();
    }

    public ViewInputPortPhaseDataPanel(INodeView aNodeView, IInputPortStatusWrapper aMessage) {
        // When no name is given, the panel is named "ReadOnly".
        this(aNodeView, aMessage, "ReadOnly");
    }

    private void createPanel() {
        int numOfColumns = 2;
        // Four rows, one for each caption and value pair.
        int numOfRowsPerColumn = 4;
        JPanel[] columns = WidgetFactory.createColumns(numOfColumns, numOfRowsPerColumn);

        super.setTable(columns);

        columns[0].add(WidgetFactory.createDisplayLabel(A1_TITLE));

        columns[0].add(WidgetFactory.createDisplayLabel(B1_TITLE));

        columns[0].add(WidgetFactory.createDisplayLabel(A100_TITLE));

        columns[0].add(WidgetFactory.createDisplayLabel(B100_TITLE));


        // Values are added in the same A1, B1, A100, B100 order as the captions, so the nth value
        // sits beside the nth caption.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getA1()));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getB1()));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getA100()));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getB100()));
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
