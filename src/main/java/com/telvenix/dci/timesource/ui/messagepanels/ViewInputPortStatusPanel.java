/*
 * Shows the status of one input port from an IInputPortStatusWrapper as a two-column table of
 * labels and values. createPanel first picks the row count from the port's AID and device type. It
 * then adds labels to column 0 and values to column 1 through matching branches, so both columns
 * get the same rows in the same order. getTitle gives the fixed heading.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.timesource.ui.wrappers.IInputPortStatusWrapper;

import javax.swing.JPanel;

    /**
    <b>Overview</b><br>
    Renders the Input Ports Status GMT message <br>
    in a human readable form.<br>
    <br>
    <b>Functionality</b><br>
    This class gets all necessary information from the<br>
    message wrapper and displays in a logical <br>
    human readable manner. <br>
    <br>
  
 */
 public class ViewInputPortStatusPanel extends AbstractDisplayPanel {
    
     /**
      * Read by createPanel; it is assigned in the constructor just before that call.
      */
     IInputPortStatusWrapper messageWrapper;
    ///////////////////////////////////////////////////////////
    //  Constants
    

     private static final String TITLE  = "Input Port Status";
     private static final String AID_TITLE = "AID: ";
     private static final String ENSEMBLE_TITLE = "Ensembling: ";
     private static final String MONITOR_TITLE = "Monitoring:";
     private static final String SSM_TITLE = "SSM Quality:";
     private static final String SIGNAL_TITLE = "Signal Type:";
     private static final String CHANNEL_TITLE = "SSM Channel:";
     private static final String FREQUENCY_TITLE = "Frequency:";

   
    /**
        The constructor
        @param aNodeView View a registered view
        @param aMessage Input port status message
    */
    
     public ViewInputPortStatusPanel(INodeView aNodeView, IInputPortStatusWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }
    
    
     public ViewInputPortStatusPanel(INodeView aNodeView, IInputPortStatusWrapper aMessage) {
        // Default panel name when none is given.
        this(aNodeView, aMessage, "EditInputPortStatusPanel");
    }
    
    /**
        Lay out the components for the panel
    */
     private void createPanel() {
         
         // Six rows by default; getAid() and getDeviceType() must be non-null because startsWith
         // and equals are called on them. The device type is checked only when the AID does not
         // start with "RO".
         int numrows = 6;
         
         if (messageWrapper.getAid().startsWith("RO"))
         {
             numrows = 4;
         }
         else if ((messageWrapper.getDeviceType().equals("TS3500")) || (messageWrapper.getDeviceType().equals("TS3000"))) 
         {
        	 numrows = 4;
         }
         
         // Two columns, labels and values, each sized to numrows.
         JPanel [] columns = WidgetFactory.createColumns(2 , numrows);
         
         super.setTable(columns);

         columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
         columns[0].add(WidgetFactory.createDisplayLabel(ENSEMBLE_TITLE));
         columns[0].add(WidgetFactory.createDisplayLabel(MONITOR_TITLE));
         // In the four-row layout one extra row follows the three shared ones: Frequency for an
         // AID starting with "RO", otherwise SSM Quality. For example, a non-RO port on a TS3000
         // shows AID, Ensembling, Monitoring and SSM Quality.
         if (numrows == 6)
         {
             columns[0].add(WidgetFactory.createDisplayLabel(SSM_TITLE));
             columns[0].add(WidgetFactory.createDisplayLabel(SIGNAL_TITLE));
             columns[0].add(WidgetFactory.createDisplayLabel(CHANNEL_TITLE));
         }

         else if ((messageWrapper.getAid().startsWith("RO")))
         {
        	 columns[0].add(WidgetFactory.createDisplayLabel(FREQUENCY_TITLE));
         }
         else
         {
        	 columns[0].add(WidgetFactory.createDisplayLabel(SSM_TITLE));
         }
         
         columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
         columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEnsembler()));
         columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMonitor()));
        // These branches repeat the label branches above, so each value sits beside its label;
        // changing one set of conditions without the other would misalign the rows.
        if (numrows == 6)
        {
    	 columns[1].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getSsm()));
         columns[1].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getSignal()));
         columns[1].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getSsmChannel()));
        }
        else if ((messageWrapper.getAid().startsWith("RO")))
        {
        	columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFrequency()));	
        }
        else
        {
    	 columns[1].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getSsm()));	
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
