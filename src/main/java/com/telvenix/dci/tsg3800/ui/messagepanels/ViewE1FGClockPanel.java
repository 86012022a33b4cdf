package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.IFrameGeneratorStatusWrapper;

import javax.swing.JPanel;

/**
 * Read-only panel that shows the AID and module type of a frame generator status message as a
 * two-column table of titles and values.
 */
public class ViewE1FGClockPanel extends AbstractDisplayPanel {
// ****************************************************************************
// * Instance Data
// ****************************************************************************  
    IFrameGeneratorStatusWrapper  messageWrapper;
    
// ***************************************************************************
// * Static Fields
// ***************************************************************************    
    private static final String TITLE            = "E1 Frame Generator Status";  
    
    /**
     * Title texts for column 0. The order in which getStatusPanel adds them sets the row order.
     */
    private static final String AID_TITLE        = "Aid: ";
    private static final String MODULETYPE_TITLE = "Module Type: ";
   
    
// ****************************************************************************
// * Constructors
// ****************************************************************************
    // --------------------------------------------------
    // Default constructor that allows the panel to have
    // a non-default name.  This should really only be
    // used if you want to have 2 or more of the same
    // panels within 1 view to differentiate between them
    // --------------------------------------------------
    public ViewE1FGClockPanel (INodeView aNodeView,
                               IFrameGeneratorStatusWrapper aMessage,
                               String aName) {
    super(aNodeView,aMessage,aName);
    // The wrapper must be assigned before createPanel runs, because getStatusPanel reads it to
    // fill the value column.
    messageWrapper = aMessage;
    createPanel();
    }  
    // ------------------------------------------------------
    // Default constructor that is used most of the time.
    // This constructor sets the name of the panel to be the
    // name expected (used when finding panels on a view).
    // ------------------------------------------------------
    public ViewE1FGClockPanel (INodeView aNodeView,
                               IFrameGeneratorStatusWrapper aMessage) {        
        // "ReadOnly" is the panel name used when the caller gives none.
        this(aNodeView,aMessage,"ReadOnly"); 
    }

    // ****************************************************************************
    // * Create the display panel
    // ****************************************************************************
    private void createPanel() {
        super.add(getStatusPanel()); 
    }
    
// ****************************************************************************
// * Return the status subpanel
// ****************************************************************************  
    private JPanel getStatusPanel() {
       JPanel lReturnPanel = null;                                      
       JPanel[] columns    = null;
       
       // Column 0 holds the titles and column 1 the values. rowsToCreate must match the number of
       // labels added to each column.
       final int numberOfColumns = 2;
       final int rowsToCreate    = 2;                          
           
       // Create the panel that houses the columns
       lReturnPanel = WidgetFactory.createNormalPanel();         
       // Create the columns and assign their layout and inset
       columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
       WidgetFactory.setColumns(lReturnPanel,columns);                   
       // Create all the labels needed for data values
       
       columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));          
       columns[0].add(WidgetFactory.createDisplayLabel(MODULETYPE_TITLE));     
       
       
       // Values are paired with titles only by the order they are added. Row N of column 1 belongs
       // to row N of column 0, so both columns must be reordered together.
       columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));         
       columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getModuleType()));
       
       
       return lReturnPanel;
    }
    

    public String getTitle() {        
        return TITLE;
    }
    
}
