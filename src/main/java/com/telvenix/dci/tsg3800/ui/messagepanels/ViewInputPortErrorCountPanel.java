/*
 * Shows input port error-count parameters as a grid of six columns by four rows. The first column
 * holds row captions, and each of the other five covers one defect type, giving its error count,
 * clear count and mode from the wrapper. Every column starts with a head label, so row 0 is
 * headers and rows 1 to 3 are data. The constructor stores the wrapper before createPanel reads
 * it, and the grid goes to the superclass through setTable.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.IInputPortConfigWrapper;

import javax.swing.JPanel;

public class ViewInputPortErrorCountPanel extends AbstractDisplayPanel {
// ****************************************************************************
// * Instance Data
// ****************************************************************************
    IInputPortConfigWrapper   messageWrapper;

// ***************************************************************************
// * Static Fields
// ***************************************************************************
    private static final String TITLE             = "Input Port Error Count Parameters";
  
    /**
     * Header text for the five defect columns. In createPanel they are placed in the order AIS,
     * BPV, CRC, LOS, OOF, one per column from 1 to 5.
     */
    private static final String AIS_TITLE         = "AIS";
    private static final String BPV_TITLE         = "BPV";
    private static final String CRC_TITLE         = "CRC";
    private static final String LOS_TITLE         = "LOS";
    private static final String OOF_TITLE         = "OOF";
    
    /**
     * Row captions for column 0. The trailing spaces are part of the displayed text.
     */
    private static final String ERROR_TITLE       = "Error Count: ";
    private static final String CLEAR_TITLE       = "Clear Count: ";
    private static final String MODE_TITLE        = "Mode: ";

// ****************************************************************************
// * Constructors
// ****************************************************************************
    // --------------------------------------------------
    // Default constructor that allows the panel to have
    // a non-default name.  This should really only be
    // used if you want to have 2 or more of the same
    // panels within 1 view to differentiate between them
    // --------------------------------------------------
    public ViewInputPortErrorCountPanel (INodeView aNodeView,
                                         IInputPortConfigWrapper aMessage,
                                         String aName) {
   super(aNodeView,aMessage,aName);
   // Kept in its own field because createPanel calls the wrapper's getters through it; it must be
   // set before createPanel runs.
   messageWrapper = aMessage;
   createPanel();
   }  
   // ------------------------------------------------------
   // Default constructor that is used most of the time.
   // This constructor sets the name of the panel to be the
   // name expected (used when finding panels on a view).
   // ------------------------------------------------------
   public ViewInputPortErrorCountPanel (INodeView aNodeView,
                                        IInputPortConfigWrapper aMessage) {        
       // Supplies the default name, used when only one copy of this panel sits in a view.
       this(aNodeView,aMessage,"EditInputPortErrorCountPanel"); 
   }

// ****************************************************************************
// * Create the display panel
// ****************************************************************************
    private void createPanel() {
      // One caption column plus five defect columns. The four rows are the header, error count,
      // clear count and mode.
      final int numberOfColumns = 6;                    
      final int rowsToCreate    = 4;                           
      
      // Column index 0 is captions and indexes 1 to 5 are defects; setTable is called before the
      // columns are filled.
      JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
      super.setTable(columns);                   
      // Create all the labels needed for data values

      columns[0].add(WidgetFactory.createColumnHeadLabel(""));          
      // Captions start at row 1 because the empty head label above takes row 0. This keeps each
      // caption level with the values under the defect headers.
      columns[0].add(WidgetFactory.createDisplayLabel(ERROR_TITLE));          
      columns[0].add(WidgetFactory.createDisplayLabel(CLEAR_TITLE));     
      columns[0].add(WidgetFactory.createDisplayLabel(MODE_TITLE));     
                  
      columns[1].add(WidgetFactory.createColumnHeadLabel(AIS_TITLE));          
      // Every defect column follows the same order: header, error count, clear count, mode. A new
      // defect type needs a higher numberOfColumns and another column filled with this four-call
      // pattern.
      columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAisErrorCount()));
      columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAisClearCount()));
      columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAisMode()));
      
      columns[2].add(WidgetFactory.createColumnHeadLabel(BPV_TITLE));          
      columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getBpvErrorCount()));
      columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getBpvClearCount()));
      columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getBpvMode())); 
      
      columns[3].add(WidgetFactory.createColumnHeadLabel(CRC_TITLE));          
      columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCrcErrorCount()));
      columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCrcClearCount()));
      columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCrcMode())); 
      
      columns[4].add(WidgetFactory.createColumnHeadLabel(LOS_TITLE));          
      columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLosErrorCount()));
      columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLosClearCount()));
      columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLosMode()));
      
      columns[5].add(WidgetFactory.createColumnHeadLabel(OOF_TITLE));          
      // OOF goes in column 5, the last index available from createColumns with six columns.
      columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getOofErrorCount()));
      columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getOofClearCount()));
      columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getOofMode()));
    }

// ****************************************************************************
// * Return the  title of the panel
// ****************************************************************************
    public String getTitle() {        
        // Fixed title that does not depend on the wrapper's content.
        return TITLE;
    }
}
