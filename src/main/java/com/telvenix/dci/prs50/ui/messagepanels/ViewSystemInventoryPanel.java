/*
 * Shows a one-row, two-column read-only table that pairs a fixed "Firmware Version:" caption with
 * the version read from an ISystemInventoryWrapper. The constructor stores the wrapper before
 * calling createPanel, which reads it during construction.
 */
package com.telvenix.dci.prs50.ui.messagepanels;

import com.telvenix.dci.prs50.ui.wrappers.ISystemInventoryWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

public class ViewSystemInventoryPanel extends AbstractDisplayPanel
{
    ISystemInventoryWrapper messageWrapper;
    private static final String TITLE = "System Inventory";
    private static final String FIRMWARE = "Firmware Version:";

    public ViewSystemInventoryPanel(INodeView aNodeView, ISystemInventoryWrapper aMessage, String aName)
    {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    public ViewSystemInventoryPanel(INodeView aNodeView, ISystemInventoryWrapper aMessage)
    {
        this(aNodeView, aMessage, "ReadOnly");
    }

    private void createPanel()
    {
        // Two columns of one row each, matched by position: the caption goes on the left and the
        // value on the right.
        JPanel[] columns = WidgetFactory.createColumns(2, 1);
        super.setTable(columns);

        columns[0].add(WidgetFactory.createDisplayLabel(FIRMWARE));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFirmwareVersion()));
    }

    @Override
    public String getTitle()
    {
        return TITLE;
    }
}
