package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.ISNTPConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

/**
 * The view panel for an SNTP Configuration message.
 *
 *
 */
public class ViewSNTPConfigPanel extends AbstractDisplayPanel implements IPanel
{
    
    /**
     * Default command name passed to the superclass by the two-argument constructor.
     */
    private static final String COMMAND_NAME = "EditSNTPConfigPanel";
    private static final String TITLE = "SNTP Configuration";
    private ISNTPConfigWrapper messageWrapper = null;
  
    private static final String G_BROADCAST_MASK = "Broadcast Mask: ";
    private static final String G_INTERVAL = "Interval: ";
    
    
    /**
     * Constructor.  
     * @param aView The view this panel is contained within.
     * @param aMessage  The message wrapper to be displayed.
     * @param aName The command name.
     */
    public ViewSNTPConfigPanel(INodeView aView, ISNTPConfigWrapper aMessage, String aName) {
        super(aView, aMessage, aName);
        this.messageWrapper = aMessage;
        createPanel();
    }
    
    /**
     * Constructor.  
     * @param aView The view this panel is contained within.
     * @param aMessage  The message wrapper to be displayed.
     */
    public ViewSNTPConfigPanel(INodeView aView, ISNTPConfigWrapper aMessage) {
        this(aView, aMessage, COMMAND_NAME);
    }
    
    /**
     * Creates the panel.
     *
     */
    private void createPanel() {
        
        // Create the rows/columns
        JPanel[] columns = WidgetFactory.createColumns(2, 2);
        // Two columns of two rows: broadcast mask, then interval.
        super.setTable(columns);
        
        // Labels go into column 0 and values into column 1 in matching order. Reordering only one
        // side puts values under the wrong labels.
        columns[0].add(WidgetFactory.createDisplayLabel(G_BROADCAST_MASK));
        columns[0].add(WidgetFactory.createDisplayLabel(G_INTERVAL));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getBroadcastMask()));
        // The "Interval: " row shows getBroadcastInterval.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getBroadcastInterval()));
        
    }
    
                               
    /**
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel#getTitle()
     */
    @Override
    public String getTitle() {
        return TITLE;
    }

}
