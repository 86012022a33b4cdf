package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IPortStatusWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

/**
 * View the port status message.
 *
 *
 */
public class ViewPortStatusPanel extends AbstractDisplayPanel {
    /**
     * Package-private. It is set in the constructor before createPanel reads it.
     */
    IPortStatusWrapper messageWrapper;
    
    private static final String TITLE = "Port Status";
    
    private static final String AID_TITLE = "AID: ";
    private static final String STATUS_TITLE = "Current Status: ";
    private static final String PQL_TITLE = "PQL: ";
    private static final String SSM_TITLE = "SSM Description: ";

    /**
     * Constructor.
     * @param aNodeView The node view this panel is contained in.
     * @param aMessage The message to be displayed.
     * @param aName The command name.
     */
    public ViewPortStatusPanel(INodeView aNodeView, IPortStatusWrapper aMessage , String aName) {
        super(aNodeView, aMessage, aName);
        this.messageWrapper = aMessage;
        
        createPanel();
    }
    
    /**
     * Constructor.
     * @param aNodeView The node view this panel is contained in.
     * @param aMessage The message to be displayed.
     */
    public ViewPortStatusPanel(INodeView aNodeView, IPortStatusWrapper aMessage) {
        // Without a name, "ReadOnly" is passed as the command name.
        this(aNodeView, aMessage, "ReadOnly");
    }
    
    /**
     * Draw the panel.
     */
    private void createPanel() {
        // Create the rows/columns
        JPanel[] columns = WidgetFactory.createColumns(2,4);
        // Two columns of four rows, one row per field.
        super.setTable(columns);  
          
        // create the field labels.
        columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
        // All labels go into column 0 first, then all values into column 1. The two sequences must
        // list the fields in the same order, or a value lands beside the wrong label.
        columns[0].add(WidgetFactory.createDisplayLabel(STATUS_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(PQL_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SSM_TITLE));
        
        // fill in the message data
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStatus()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPql()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSsmDesc()));
    }
    
    /**
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel#getTitle()
     */
    @Override
    public String getTitle() {
        return TITLE;
    }
}
