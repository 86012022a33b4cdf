/*
 * Shows several input ports side by side from an IInputPortsSummaryWrapper, whose getters return
 * parallel arrays. Column 0 holds six row labels. Every other column k shows the AID at index k as
 * its header, then the five values at index k of the other arrays, so index 0 of each array is
 * never displayed. getTitle returns the fixed heading.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.timesource.ui.wrappers.IInputPortsSummaryWrapper;

import javax.swing.JPanel;

    /**
    <b>Overview</b><br>
    Renders the Input Ports Summary GMT message <br>
    in a human readable form.<br>
    <br>
    <b>Functionality</b><br>
    This class gets all necessary information from the<br>
    message wrapper and displays in a logical <br>
    human readable manner. <br>
    <br>
  
 */
 public class ViewInputPortsSummaryPanel extends AbstractDisplayPanel {
    
     /**
      * Read by createPanel; it is set in the constructor just before that call.
      */
     IInputPortsSummaryWrapper messageWrapper;
    
    ///////////////////////////////////////////////////////////
    //  Constants
    

     private static final String TITLE  = "Input Ports Status Summary";
     private static final String BLANK_TITLE = "";
     private static final String AID_TITLE = "AID: ";
     private static final String ENSEMBLE_TITLE = "Ensembling: ";
     private static final String MONITOR_TITLE = "Monitoring:";
     private static final String SSM_TITLE = "SSM Quality:";
     private static final String SIGNAL_TITLE = "Signal Type:";
     private static final String CHANNEL_TITLE = "SSM Channel:";

   
    /**
        The constructor
        @param aNodeView View a registered view
        @param aMessage Input ports summary message
    */
    
     public ViewInputPortsSummaryPanel(INodeView aNodeView, IInputPortsSummaryWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
       
    }
    
    
     public ViewInputPortsSummaryPanel(INodeView aNodeView, IInputPortsSummaryWrapper aMessage) {
        // Callers that pass no name get "ReadOnly".
        this(aNodeView, aMessage, "ReadOnly");
    }
    
    /**
        Lay out the components for the panel
    */
     private void createPanel() {
         String[] aidArray = messageWrapper.getAid();
         String[] EnsembleArray = messageWrapper.getEnsembler(); 
         String[] MonitorArray = messageWrapper.getMonitor();
         String[] SSMArray = messageWrapper.getSsm();
         String[] SignalArray = messageWrapper.getSignal(); 
         String[] SsmChannelArray = messageWrapper.getSsmChannel();
         
         // The column count equals the AID array length because column 0 takes the labels in place
         // of index 0; each column has six rows, an AID header plus five values.
         JPanel [] columns = WidgetFactory.createColumns(aidArray.length, 6 );
         
         super.setTable(columns);
        
        columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(ENSEMBLE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(MONITOR_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SSM_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SIGNAL_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(CHANNEL_TITLE));
        
                                
        // AID headers are placed before the loop below adds values, so they form the first row;
        // only columns 1 to 4 get one.
        columns[1].add(WidgetFactory.createDisplayLabel(aidArray[1])); //first column
        columns[2].add(WidgetFactory.createDisplayLabel(aidArray[2]));
        
        
        // aidArray must hold exactly 3 entries or at least 5. With 3, only columns 1 and 2 exist;
        // any other length reads aidArray[3] and aidArray[4], so a length of 4 throws
        // ArrayIndexOutOfBoundsException.
        if (aidArray.length != 3)
        {
        	columns[3].add(WidgetFactory.createDisplayLabel(aidArray[3]));
        	columns[4].add(WidgetFactory.createDisplayLabel(aidArray[4]));
        }
        
        // Every value array must be at least as long as aidArray. With 5 AIDs, col runs 1 to 4 and
        // reads index 1 to 4 of each array, appending Ensembling, Monitoring, SSM Quality, Signal
        // Type and SSM Channel in the order of column 0's labels.
        for(int col = 1 ; col <= aidArray.length-1; col++)
        {

            columns[col].add(WidgetFactory.createDisplayFieldLabel(EnsembleArray[col]));
            columns[col].add(WidgetFactory.createDisplayFieldLabel(MonitorArray[col]));
            columns[col].add(WidgetFactory.createDisplayFieldLabel(SSMArray[col]));
            columns[col].add(WidgetFactory.createDisplayFieldLabel(SignalArray[col]));
            columns[col].add(WidgetFactory.createDisplayFieldLabel(SsmChannelArray[col]));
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
