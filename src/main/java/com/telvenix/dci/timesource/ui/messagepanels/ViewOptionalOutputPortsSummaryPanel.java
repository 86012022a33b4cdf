package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.timesource.ui.wrappers.IOptOutputPortsSummaryWrapper;

import javax.swing.JPanel;

    /**
    <b>Overview</b><br>
    Renders the Output Ports Summary GMT message <br>
    in a human readable form.<br>
    <br>
    <b>Functionality</b><br>
    This class gets all necessary information from the<br>
    message wrapper and displays in a logical <br>
    human readable manner. <br>
    <br>
  
 */
 public class ViewOptionalOutputPortsSummaryPanel extends AbstractDisplayPanel {
    
     IOptOutputPortsSummaryWrapper messageWrapper;
   
    ///////////////////////////////////////////////////////////
    //  Constants
    

     private static final String TITLE  = "Ports Status Summary";
     private static final String BLANK_TITLE = "";
     private static final String AID_TITLE = "AID: ";
     private static final String ALM_OUT_TITLE = "Alarm Out: ";
     private static final String FRAME_TYPE_TITLE = "Frame Type:";
     private static final String MONITOR_TITLE = "Monitor:";
   
    /**
        The constructor
        @param aNodeView View a registered view
        @param aMessage Optional output ports summary message
    */
    
     public ViewOptionalOutputPortsSummaryPanel(INodeView aNodeView, IOptOutputPortsSummaryWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
       
    }
    
    
     public ViewOptionalOutputPortsSummaryPanel(INodeView aNodeView, IOptOutputPortsSummaryWrapper aMessage) {
        // Without an explicit name the panel is registered as "ReadOnly".
        this(aNodeView, aMessage, "ReadOnly");
    }
    
    /**
        Lay out the components for the panel
    */
     private void createPanel() {
         // frmtypeArray and AlmoutArray are read by the same index as aidArray, so they need at
         // least as many entries.
         String[] aidArray = messageWrapper.getAid();
         String[] AlmoutArray = messageWrapper.getAlarmOut(); 
         String[] frmtypeArray = messageWrapper.getFrameType(); 
         
         // Unlike the input summary, element 0 is shown. The extra column is for titles, so column
         // n shows element n-1. Three rows hold the AID, the frame type and the alarm out.
         JPanel [] columns = WidgetFactory.createColumns((aidArray.length +1), 3 );
         
         super.setTable(columns);
       
        columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
      
            // More than two ports label the second row Frame Type, otherwise Monitor. Either way
            // its values come from getFrameType.
            if  (aidArray.length > 2)
                columns[0].add(WidgetFactory.createDisplayLabel(FRAME_TYPE_TITLE));
             else
                  columns[0].add(WidgetFactory.createDisplayLabel(MONITOR_TITLE));
        
      
        columns[0].add(WidgetFactory.createDisplayLabel(ALM_OUT_TITLE));
        
        // Every AID heading is added before the value loop so the headings take the first row of
        // each column.
        for(int n = 1 ; n <= (aidArray.length); n++)
        {

            columns[n].add(WidgetFactory.createTitleDisplayLabel(aidArray[n-1]));
            
        }
        
        for(int col = 1 ; col <= aidArray.length ; col++)
        {

            // The frame type is added before the alarm out to match the title order in column 0.
            columns[col].add(WidgetFactory.createDisplayFieldLabel(frmtypeArray[col-1]));
            columns[col].add(WidgetFactory.createDisplayFieldLabel(AlmoutArray[col-1]));
        }


    }
    
    
    /**
       Return a title to this panel
       @return The name of this Panel
    */
     @Override
     public String getTitle() {
        return TITLE;
     }
    
}
