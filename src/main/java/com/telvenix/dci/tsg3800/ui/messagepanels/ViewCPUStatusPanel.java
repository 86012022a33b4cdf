/*
 * Shows the CPU-status message as a two-column label table: "Mode:" and "Status:" on the left,
 * with the wrapper's mode and status values on the right. The table is built once, in the
 * constructor, after the wrapper is stored.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.ICpuStatusWrapper;

import javax.swing.JPanel;

/**
 * Displays the CPU Status wrapped message
 */
public class ViewCPUStatusPanel
    extends AbstractDisplayPanel
{
    ICpuStatusWrapper messageWrapper;

    private static final String TITLE = "CPU Status";

    private static final String MODE_TITLE = "Mode: ";

    private static final String STATUS_TITLE = "Status: ";

    public ViewCPUStatusPanel(INodeView aNodeView,
            ICpuStatusWrapper aMessage,
            String aName)
    {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    public ViewCPUStatusPanel(INodeView aNodeView, ICpuStatusWrapper aMessage)
    {
        // Falls back to the name "ReadOnly".
        this(aNodeView, aMessage, "ReadOnly");
    }

    private void createPanel()
    {
        // Two columns by two rows; the label added at each position in column 0 pairs with the
        // value at the same position in column 1.
        JPanel[] columns = WidgetFactory.createColumns(2, 2);
        super.setTable(columns);

        columns[0].add(WidgetFactory.createDisplayLabel(MODE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(STATUS_TITLE));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMode()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStatus()));
    }

    public String getTitle()
    {
        return TITLE;
    }
}
