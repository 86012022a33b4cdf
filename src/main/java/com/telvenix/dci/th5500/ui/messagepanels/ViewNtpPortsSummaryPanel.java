/*
 * Lays out a read-only table of NTP card summaries with one title column plus one column per AID
 * supplied by an INtpPortsSummaryWrapper. createPanel reads six wrapper arrays once and indexes
 * them in parallel, so entry i of each array belongs to the AID shown in column i + 1. The table
 * is built once, in the constructor, and is not refreshed here.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortsSummaryWrapper;

import javax.swing.JPanel;

public class ViewNtpPortsSummaryPanel extends AbstractDisplayPanel
{
    /**
     * Set in the constructor before createPanel, which reads all six arrays from it.
     */
    INtpPortsSummaryWrapper   messageWrapper;

    private static final String TITLE = "NTP Blades Status Summary";
    private static final String
        AID_TITLE = "AID ",
        CARDSTATUS_TITLE = "NTP Card Status",
        STATUS_A_TITLE = "Port A Status",
        STATUS_B_TITLE = "Port B Status",
        FIRMWR_VERSION = "Firmware Version",
        STRAT_TITLE = "Stratum Level";
   

    public ViewNtpPortsSummaryPanel(INodeView aNodeView,
                                 INtpPortsSummaryWrapper aMessage, String aName)
    {
        super(aNodeView, aMessage, aName);
        this.messageWrapper = aMessage;
        createPanel();
    }
    public ViewNtpPortsSummaryPanel(INodeView aNodeView, INtpPortsSummaryWrapper aMessage)
    {
       // Delegates with the panel name "ReadOnly".
       this(aNodeView, aMessage, "ReadOnly");
    }

   private void createPanel()
   {
       // Every array below must hold at least as many entries as aidArray, or the loop throws
       // ArrayIndexOutOfBoundsException; any extra entries are ignored.
       String[] aidArray = messageWrapper.getAid();
       String[] CardStatArray = messageWrapper.getCardStatus();
       String[] PortAStatArray = messageWrapper.getPAStatus(); 
       String[] PortBStatArray = messageWrapper.getPBStatus();
       String[] ntpFirmwareArray= messageWrapper.getNtpFirmware();
       String[] StratArray = messageWrapper.getSysStatStratum();
 
       // Create a panel with a title column plus one column per AID, and six rows.
       //
       JPanel[] columns = WidgetFactory.createColumns(aidArray.length + 1, 6);
       super.setTable(columns);
       // Six titles, in the same order in which each AID column adds its values below.
       columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(CARDSTATUS_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(STATUS_A_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(STATUS_B_TITLE));
       columns[0].add(WidgetFactory.createDisplayLabel(FIRMWR_VERSION));
       columns[0].add(WidgetFactory.createDisplayLabel(STRAT_TITLE));
       
       // Column indices run one ahead of array indices. For example, with two AIDs the grid has
       // three columns: column 1 shows entry 0 and column 2 shows entry 1. An empty AID array
       // leaves only the title column.
       int noOfCols = aidArray.length;
       for (int col = 1; col <= noOfCols; col++)
       {
           // The AID itself fills the first row, matching the AID title in column 0.
           columns[col].add(WidgetFactory.my_createDisplayLabel(aidArray[col - 1]));
           columns[col].add(WidgetFactory.createDisplayFieldLabel(CardStatArray[col - 1]));
           columns[col].add(WidgetFactory.createDisplayFieldLabel(PortAStatArray[col - 1]));
           columns[col].add(WidgetFactory.createDisplayFieldLabel(PortBStatArray[col - 1]));
           columns[col].add(WidgetFactory.createDisplayFieldLabel(ntpFirmwareArray[col - 1]));
           columns[col].add(WidgetFactory.createDisplayFieldLabel(StratArray[col - 1]));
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
