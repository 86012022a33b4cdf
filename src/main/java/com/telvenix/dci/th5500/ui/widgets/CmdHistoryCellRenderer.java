package com.telvenix.dci.th5500.ui.widgets;

import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer for the user command history table. Cells render as in
 * DefaultTableCellRenderer.
 */
public class CmdHistoryCellRenderer extends DefaultTableCellRenderer {

    /**
     * Instantiates a new command history cell renderer.
     * 
     * @param ts
     *           the sorted table model of the command history table
     */
    public CmdHistoryCellRenderer(TableSorter ts) {
    }
}
