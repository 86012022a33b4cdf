/*
 * Displays three MTIE values from an input port status wrapper as a two-column grid of labels,
 * with captions on the left and values on the right. The constructor stores the wrapper before
 * building the grid, because createPanel reads every value from that field, and does so only once.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.IInputPortStatusWrapper;

import javax.swing.JPanel;

public class ViewInputPortMTIEDataPanel
extends AbstractDisplayPanel {
    private static final String TITLE = "MTIE Data";
    private static final String T100_TITLE = "M100: ";
    private static final String T1000_TITLE = "M1000: ";
    private static final String T10000_TITLE = "M10000: ";

    IInputPortStatusWrapper messageWrapper;

    public ViewInputPortMTIEDataPanel(INodeView aNodeView, IInputPortStatusWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        // Runs after messageWrapper is set; otherwise the getter calls would fail on null.
        this.createPanel();
    }

    public ViewInputPortMTIEDataPanel(INodeView aNodeView, IInputPortStatusWrapper aMessage) {
        // When no name is given, the panel is named "ReadOnly".
        this(aNodeView, aMessage, "ReadOnly");
    }

    private void createPanel() {
        // Two columns by three rows. Column 0 holds the M100, M1000 and M10000 captions, and
        // column 1 holds their values in the same order, so each value sits beside its caption.
        int numOfColumns = 2;
        int numOfRowsPerColumn = 3;
        JPanel[] columns = WidgetFactory.createColumns(numOfColumns, numOfRowsPerColumn);

        super.setTable(columns);

        columns[0].add(WidgetFactory.createDisplayLabel(T100_TITLE));

        columns[0].add(WidgetFactory.createDisplayLabel(T1000_TITLE));

        columns[0].add(WidgetFactory.createDisplayLabel(T10000_TITLE));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getM100()));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getM1000()));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getM10000()));
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
