package com.telvenix.dci.ssu2000.ui.widgets;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * DESCRIPTION:    
 *     Table cell renderer for the PTP client list and similar tables.
 */
public class ClientListCellRenderer extends DefaultTableCellRenderer 
{
    /**
     * The sorter is stored but no rendering method is overridden, so cells render as in
     * DefaultTableCellRenderer.
     */
    private TableSorter tableModel;
    
    public ClientListCellRenderer(TableSorter ts)
    {
        super();
        tableModel = ts;
    }
    
    
    
}
