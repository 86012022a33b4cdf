/*
 * Builds a read-only grid showing communication settings for five fixed ports, taken from an
 * ICommAdminWrapper. The constructor stores the wrapper and then calls createPanel, which makes
 * eight-row columns. Column 0 holds the setting labels, and columns 1 to 5 each hold one port,
 * headed by its IP name and filled by querying the wrapper with the matching COM name. getTitle
 * supplies the fixed heading.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.timesource.ui.wrappers.ICommAdminWrapper;

import javax.swing.JPanel;

/**
    <b>Overview</b><br>
    Renders the COMM Administration GMT message <br>
    in a human readable form.<br>
    <br>
    <b>Functionality</b><br>
    This class gets all necessary information  from the<br>
    message wrapper and displays in a logical <br>
    human readable manner. <br>
    <br>
  
 */
 public class ViewIPAdminPanel extends AbstractDisplayPanel implements ITIMESOURCE
 {

     /**
      * Wrapper the grid is read from; it is set in the constructor before createPanel runs, since
      * createPanel dereferences it.
      */
     ICommAdminWrapper messageWrapper;

    ///////////////////////////////////////////////////////////
    //  Constants
    

     private static final String TITLE  = "IP Administration";
     private static final String MONITOR_TITLE = "Monitor:";
     private static final String KEEPALIVE_TITLE = "Keep Alive:";
     private static final String ENDOFTEXT_TITLE = "End Of Text:";
     private static final String ECHO_TITLE = "Echo:";
     private static final String REPALM_TITLE = "Report Alarm:";
     private static final String AUTOLOGOFF_TITLE = "Auto Log Off (mins):";
     private static final String SWCONTROL_TITLE = "Software Flow Control";
     private static final String COMM_TITLE = "IP:";
     private static final String DISABLED = "Disabled";
     private static final String ENABLED = "Enabled";
     /**
      * Parallel to ipAid: entry k here is the key passed to the wrapper getters for the port whose
      * header is ipAid[k], so both arrays must keep the same order and length of five.
      */
     private String[] comAid = { "COM-5551", "COM-5001", "COM-5002", "COM-5003", "COM-5004" };
     /**
      * Header text shown above each port column; it is never passed to the wrapper for lookup.
      */
     private String[] ipAid = { "IP-5551", "IP-5001", "IP-5002", "IP-5003", "IP-5004" };

     /**
         The constructor
            * @param aNodeView View a registered View
            * @param aMessage Comm administration message
     */

     public ViewIPAdminPanel (INodeView aNodeView, ICommAdminWrapper aMessage, String aName)
     {
         super(aNodeView, aMessage, aName);
         messageWrapper = aMessage;
         createPanel();
     }


     public ViewIPAdminPanel(INodeView aNodeView, ICommAdminWrapper aMessage)
     {
         // Default panel name used when the caller gives none.
         this(aNodeView, aMessage, "EditIPAdminPanel");
     }

     /**
         Lay out the components for the panel
     */
     private void createPanel ()
     {
         // Six columns of eight rows: one label column plus one per entry of comAid, and one row
         // per label added below.
         JPanel[] columns = WidgetFactory.createColumns(6, 8);

         // The same array is passed to setTable and then filled in place below.
         super.setTable(columns);

         columns[0].add(WidgetFactory.my_createDisplayLabel(COMM_TITLE));
         columns[0].add(WidgetFactory.my_createDisplayLabel(MONITOR_TITLE));
         columns[0].add(WidgetFactory.my_createDisplayLabel(KEEPALIVE_TITLE));
         columns[0].add(WidgetFactory.my_createDisplayLabel(ENDOFTEXT_TITLE));
         columns[0].add(WidgetFactory.my_createDisplayLabel(ECHO_TITLE));
         columns[0].add(WidgetFactory.my_createDisplayLabel(REPALM_TITLE));
         columns[0].add(WidgetFactory.my_createDisplayLabel(AUTOLOGOFF_TITLE));
         columns[0].add(WidgetFactory.my_createDisplayLabel(SWCONTROL_TITLE));

         // Column i shows port i-1, e.g. i = 1 puts the header "IP-5551" over the values fetched
         // with "COM-5551"; the eight adds must stay in the same order as the labels in column 0
         // so each value lines up with its row.
         for (int i = 1; i < 6; i++)
         {
         columns[i].add(WidgetFactory.createDisplayLabel(ipAid[i - 1]));
         columns[i].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMonMsg(comAid[i - 1])));
         columns[i].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getKeepAlive(comAid[i - 1])));
         columns[i].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEndofText(comAid[i - 1])));
         columns[i].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEcho(comAid[i - 1])));
         columns[i].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCompri(comAid[i - 1])));
         columns[i].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAutoLogOff(comAid[i - 1])));
         columns[i].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSWControl(comAid[i - 1])));
         }
     }


    /**
        Return a title to this panel
        @return The name of this Panel
    */
     @Override
     public String getTitle ()
     {
         return TITLE;
     }
}
