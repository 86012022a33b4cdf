/*
 * Lays out a read-only grid whose first column holds thirteen NTP system status titles and whose
 * remaining columns each head one AID from an INtpPortsSummaryWrapper. Only the AID array is read
 * from the wrapper. Each AID column gets its AID label in the first row and nothing else, so the
 * other twelve rows show titles only. The grid is built once, in the constructor.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortsSummaryWrapper;

import javax.swing.JPanel;

public class ViewNtpStatSummaryPanel extends AbstractDisplayPanel
{
    /**
     * Set before createPanel runs, because createPanel reads the AID list from it.
     */
    INtpPortsSummaryWrapper   messageWrapper;

    private static final String TITLE = "NTP System Status Summary";
    private static final String
        AID_TITLE = "AID ",
        LEAP_TITLE = "Leap Indicator",
        PREC_TITLE = "Precision",
        STRAT_TITLE = "Stratum",
        DELAY_TITLE = "Root Delay",
        DISP_TITLE = "Root Dispersion",
        PEER_TITLE = "System Peer",
        PEERID_TITLE = "Peer Reference ID",
        PEERTIME_TITLE = "Peer Reference Time",
        PEERSTRAT_TITLE = "Peer Stratum",
        PEERPOLL_TITLE = "Peer Poll Interval",
        PEERREACH_TITLE = "Peer Reachability",
        PEEROFF_TITLE = "Peer Offset";

    public ViewNtpStatSummaryPanel(INodeView aNodeView,
                                 INtpPortsSummaryWrapper aMessage, String aName)
    {
        super(aNodeView, aMessage, aName);
        this.messageWrapper = aMessage;
        createPanel();
    }
    public ViewNtpStatSummaryPanel(INodeView aNodeView, INtpPortsSummaryWrapper aMessage)
    {
       // Delegates with the panel name "ReadOnly".
       this(aNodeView, aMessage, "ReadOnly");
    }

   private void createPanel()
   {
       // One column is made per entry; an empty array leaves only the title column, and a null
       // result throws when its length is read.
       String[] aidArray = messageWrapper.getAid();
       // Create a panel with a title column plus one column per AID, and thirteen rows.
       //
       JPanel[] columns = WidgetFactory.createColumns(aidArray.length + 1, 13);
       super.setTable(columns);
       columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(LEAP_TITLE));
       // In this panel, Stratum is listed before Precision in the title order.
       columns[0].add(WidgetFactory.createDisplayLabel(STRAT_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(PREC_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(DELAY_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(DISP_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(PEER_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(PEERID_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(PEERSTRAT_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(PEERTIME_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(PEERPOLL_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(PEERREACH_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(PEEROFF_TITLE));

       int noOfCols = aidArray.length;
       // Column col shows aidArray[col - 1]; with three AIDs, columns 1 to 3 show entries 0 to 2.
       for (int col = 1; col <= noOfCols; col++)
       {
            columns[col].add(WidgetFactory.my_createDisplayLabel(aidArray[col - 1]));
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
