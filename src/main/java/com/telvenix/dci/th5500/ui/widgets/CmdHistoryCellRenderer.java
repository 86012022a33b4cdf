package com.telvenix.dci.th5500.ui.widgets;

import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer for the user command history table. Cells render as in
 * DefaultTableCellRenderer.
 */
@SuppressWarnings("serial")
public class CmdHistoryCellRenderer extends DefaultTableCellRenderer
{
    private TableSorter tableModel;

    public CmdHistoryCellRenderer(TableSorter ts)
    {
        super();
        tableModel = ts;
    }
}
