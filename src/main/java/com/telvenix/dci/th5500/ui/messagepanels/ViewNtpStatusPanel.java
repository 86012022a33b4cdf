/*
 * Shows NTP system and peer status for the two NTP ports that belong to one AID, in a grid with a
 * title column and two value columns. createPanel derives both port AIDs from the last letter of
 * the wrapper's AID. For each derived AID it then asks the wrapper, through getPairNtp, whether it
 * holds that AID, and fills the matching column with thirteen values only when the check passes.
 * Every getter takes the derived AID as its key, so one wrapper serves both columns.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.INtpStatusWrapper;

import javax.swing.JPanel;

public class ViewNtpStatusPanel extends AbstractDisplayPanel
{
    /**
     * Set in the constructor before createPanel, which looks up every value by AID through it.
     */
    INtpStatusWrapper   messageWrapper;

    private static final String TITLE = "NTP Status Summary";
    private static final String
        AID_TITLE = "AID ",
        LEAP_TITLE = "Leap Indicator",
        PREC_TITLE = "Precision (usec)",
        STRAT_TITLE = "Stratum",
        DELAY_TITLE = "Root Delay (msec)",
        DISP_TITLE = "Root Dispersion (msec)",
        PEER_TITLE = "System Peer",
        PEERID_TITLE = "Peer Reference ID",
        PEERTIME_TITLE = "Peer Reference Time",
        PEERSTRAT_TITLE = "Peer Stratum",
        PEERPOLL_TITLE = "Peer Poll Interval (sec)",
        PEERREACH_TITLE = "Peer Reachability",
        PEEROFF_TITLE = "Peer Offset (msec)";

    public ViewNtpStatusPanel(INodeView aNodeView,
                                 INtpStatusWrapper aMessage, String aName)
    {
        super(aNodeView, aMessage, aName);
        this.messageWrapper = aMessage;
        createPanel();
    }
    public ViewNtpStatusPanel(INodeView aNodeView, INtpStatusWrapper aMessage)
    {
       // Delegates with the panel name "ReadOnly".
       this(aNodeView, aMessage, "ReadOnly");
    }

   private void createPanel()
   {
       // Create a panel with three cols and fourteen rows.
       //
       JPanel[] columns = WidgetFactory.createColumns(3, 14);
       super.setTable(columns);
       // Thirteen titles; the value rows below are added in the same order, so each value lines up
       // with its title.
       columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(LEAP_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(PREC_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(STRAT_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(DELAY_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(DISP_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(PEER_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(PEERID_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(PEERTIME_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(PEERSTRAT_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(PEERPOLL_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(PEERREACH_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(PEEROFF_TITLE));

       // The trailing letter of the AID selects the pair of NTP port AIDs to show.
       String theAid= messageWrapper.getAid();
       // Both stay empty if the AID ends in none of the letters A to H. The AID must be non-null
       // and, when one of those letters matches, at least six characters long, or substring
       // throws.
       String aid1= "", aid2="";
        if ( theAid.endsWith("A") ) {
          // The first six characters are kept as a prefix, and a port number plus the same letter
          // is appended. Letter A gives ports 1 and 2, each later letter gives the next pair, and
          // H gives 15 and 16.
          aid1= theAid.substring(0, 6) + "1A";
          aid2= theAid.substring(0, 6) + "2A";
        }
       if ( theAid.endsWith("B") ) {
          // For example, letter B yields prefix + "3B" and prefix + "4B".
          aid1= theAid.substring(0, 6) + "3B";
          aid2= theAid.substring(0, 6) + "4B";
        }
       if ( theAid.endsWith("C") ) {
          aid1= theAid.substring(0, 6) + "5C";
          aid2= theAid.substring(0, 6) + "6C";
        }
       if ( theAid.endsWith("D") ) {
          aid1= theAid.substring(0, 6) + "7D";
          aid2= theAid.substring(0, 6) + "8D";
        }
       if ( theAid.endsWith("E") ) {
          aid1= theAid.substring(0, 6) + "9E";
          // Here aid2, ending in "10E", is one character longer than aid1, ending in "9E".
          aid2= theAid.substring(0, 6) + "10E";
        }
       if ( theAid.endsWith("F") ) {
          aid1= theAid.substring(0, 6) + "11F";
          aid2= theAid.substring(0, 6) + "12F";
        }
       if ( theAid.endsWith("G") ) {
          aid1= theAid.substring(0, 6) + "13G";
          aid2= theAid.substring(0, 6) + "14G";
        }
       if ( theAid.endsWith("H") ) {
          aid1= theAid.substring(0, 6) + "15H";
          aid2= theAid.substring(0, 6) + "16H";
        }
       // Column 1 is filled only when getPairNtp returns exactly aid1 (a case-sensitive equals);
       // otherwise the column stays empty. getPairNtp must not return null here.
       if ( messageWrapper.getPairNtp(aid1).equals(aid1)) {
            columns[1].add(WidgetFactory.my_createDisplayLabel(aid1));
            // Values follow the title order: leap, precision, stratum, delay, dispersion, peer,
            // peer ID, peer time, peer stratum, poll, reach and offset.
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSysStatLeap(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSysStatPrecision(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSysStatStratum(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSysStatDelay(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSysStatDisp(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSysPeer(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPeerId(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPeerTime(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPeerStratum(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPeerPoll(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPeerReach(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPeerOffset(aid1)));
        }
       // The same check runs for aid2 and column 2, independently of column 1, so either column,
       // both or neither may be filled.
       if ( messageWrapper.getPairNtp(aid2).equals(aid2)) {
            columns[2].add(WidgetFactory.my_createDisplayLabel(aid2));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSysStatLeap(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSysStatPrecision(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSysStatStratum(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSysStatDelay(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSysStatDisp(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSysPeer(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPeerId(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPeerTime(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPeerStratum(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPeerPoll(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPeerReach(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPeerOffset(aid2)));
        }
   }
   /**************************************************
    * Get the title of this panel.
    **************************************************/
   @Override
   public String getTitle()
   {
      return TITLE;
   }

}
