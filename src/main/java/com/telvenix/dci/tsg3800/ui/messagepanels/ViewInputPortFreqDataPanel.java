package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.IInputPortStatusWrapper;

import javax.swing.JPanel;

/**
 * Read-only panel showing an input port's F100, F1000 and F10000 values as a two-column table of
 * titles and values.
 */
public class ViewInputPortFreqDataPanel extends AbstractDisplayPanel {
// ****************************************************************************
// * Instance Data
// ****************************************************************************
   IInputPortStatusWrapper   messageWrapper  ;
   
// ***************************************************************************
// * Static Fields
// ***************************************************************************
    private static final String TITLE          = "Frequency Data";     
    /**
     * Row title texts for column 0. createPanel adds them in this order.
     */
    private static final String T100_TITLE     = "F100: ";
    private static final String T1000_TITLE    = "F1000: ";
    private static final String T10000_TITLE   = "F10000: ";
    
// ****************************************************************************
// * Constructors
// ****************************************************************************
    // ------------------------------------------------------
    // Default constructor that is used most of the time.
    // This constructor sets the name of the panel to be the
    // name expected (used when finding panels on a view).
    // ------------------------------------------------------
    public ViewInputPortFreqDataPanel (INodeView aNodeView,
                                       IInputPortStatusWrapper aMessage) {        
        this(aNodeView,aMessage,"ReadOnly");  
    }  
    // --------------------------------------------------
    // Default constructor that allows the panel to have
    // a non-default name.  This should really only be
    // used if you want to have 2 or more of the same
    // panels within 1 view to differentiate between them
    // --------------------------------------------------
    public ViewInputPortFreqDataPanel (INodeView aNodeView,
                                       IInputPortStatusWrapper aMessage,
                                       String aName) {
      super(aNodeView,aMessage,aName);
      // The wrapper must be assigned before createPanel, which reads the three frequency values
      // from it.
      messageWrapper = aMessage;
      createPanel();
   }
    
// ****************************************************************************
// * Create the display panel (2x3 table of frequency values)
// ****************************************************************************     
    private void createPanel() {
       JPanel []lcolumns =  null;
       
       
       int    numberOfColumns  = 2;                              
       // One row per frequency value. This must equal the number of labels added to each column.
       int    rowsToCreate     = 3;
       
       // We now need to create the actual columns that the user will see.
       // This done by creating the number of columns that is needed
       // (always two) and then placing the columns in the generic panels
       // area, that is also being created.
       // This generic panel is then set in the super class for the 
       // corresponding panel.
             
       // Create the columns
       lcolumns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
       // Hand the columns to the super class table
       super.setTable(lcolumns);                   
       // Create all the labels needed for data values
 
       lcolumns[0].add(WidgetFactory.createDisplayLabel(T100_TITLE));          
       lcolumns[0].add(WidgetFactory.createDisplayLabel(T1000_TITLE));     
       lcolumns[0].add(WidgetFactory.createDisplayLabel(T10000_TITLE));     

       // Values follow the title order in column 0, so the F100 row shows getF100, then F1000 and
       // F10000. Reordering one column without the other mislabels them.
       lcolumns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getF100()));               
       lcolumns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getF1000()));
       lcolumns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getF10000())); 
    }

// ****************************************************************************
// * Return the Title of the Panel
// **************************************************************************** 
    public String getTitle() {        
        return    TITLE;                
    }
}
