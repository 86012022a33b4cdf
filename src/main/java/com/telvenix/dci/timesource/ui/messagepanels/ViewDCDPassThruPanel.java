/*
 * Shows the DCD pass-through setting and DCD user port from the comm admin wrapper as a two-by-two
 * grid of labels and values. The constructor stores the wrapper before building the grid, because
 * the grid reads its values once, at construction.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.timesource.ui.wrappers.ICommAdminWrapper;

import javax.swing.JPanel;

/**
 * Panel to view the DCD Pass Through parameters of the Time Source.
 */
public class ViewDCDPassThruPanel extends AbstractDisplayPanel implements ITIMESOURCE {

    // The message monitored by this panel
    ICommAdminWrapper messageWrapper;
    
    private static final String TITLE = "DCD Pass Through";
    private static final String DCDPASSTHRU_TITLE = "DCD Pass Through:";
    private static final String DCDUSERPORT_TITLE = "DCD User Port:";

    /**
     * Creates a new instance of ViewDCDPassThruPanel
     */
    public ViewDCDPassThruPanel(INodeView aNodeView, ICommAdminWrapper aMessage, String aName) {
        super(aNodeView,aMessage, aName);
        // Set before createPanel, which reads both values through this field.
        this.messageWrapper = aMessage;
        createPanel();
    }

    public ViewDCDPassThruPanel(INodeView aNodeView, ICommAdminWrapper aMessage) {
        this(aNodeView, aMessage, "EditDCDPassThruPanel");
    }
     
    private void createPanel() {        
        JPanel[] columns = WidgetFactory.createColumns(2,2);
        super.setTable(columns);

        // Labels go in column 0 and values in column 1 in the same order, so row one pairs the
        // pass-through label with its value and row two the user port label with its value.
        columns[0].add(WidgetFactory.my_createDisplayLabel(DCDPASSTHRU_TITLE ));
        columns[0].add(WidgetFactory.my_createDisplayLabel(DCDUSERPORT_TITLE));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getDCDPassThru()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getDCDUserPort()));
    }

    public String getTitle() {
        return(TITLE);
    }
}
