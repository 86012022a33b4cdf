/*
 * Shows a status table of NTP blades, with a first column of six row titles and then one column
 * per AID. The wrapper supplies six parallel arrays: AID, card status, port A status, port B
 * status, firmware version and stratum. Data column col shows entry col-1 of each array. The
 * constructor stores the wrapper first, because createPanel reads all six arrays through it.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.IExpNtpPortsSummaryWrapper;

import javax.swing.JPanel;

public class ViewExpNtpPortsSummaryPanel
    extends AbstractDisplayPanel
{
    //the NTP ports summary wrapper this panel displays.
    IExpNtpPortsSummaryWrapper messageWrapper;

    //The title of this panel.
    private static final String TITLE = "NTP Blades Status Summary";
    /**
     * Row titles for column 0; their order in createPanel must match the order of the values added
     * to each data column.
     */
    private static final String AID_TITLE = "AID ";
    private static final String CARDSTATUS_TITLE = "NTP Card Status";
    private static final String STATUS_A_TITLE = "Port A Status";
    private static final String STATUS_B_TITLE = "Port B Status";
    private static final String FIRMWR_VERSION = "Firmware Version";
    private static final String STRAT_TITLE = "Stratum Level";

    /**
     * Constructs a <code>ViewExpNtpPortsSummaryPanel</code>.
     *
     * @param aNodeView the containing view
     * @param aMessage The messageWrapper this panel displays.
     * @param aName The name pass to the superclass.
     */
    public ViewExpNtpPortsSummaryPanel(INodeView aNodeView, IExpNtpPortsSummaryWrapper aMessage, String aName)
    {
        super(aNodeView, aMessage, aName);

        this.messageWrapper = aMessage;
        createPanel();
    }
    /**
     * Constructs a <code>ViewExpNtpPortsSummaryPanel</code>.
     *
     * @param aNodeView the containing view
     * @param aMessage The messageWrapper this panel displays.
     */
    public ViewExpNtpPortsSummaryPanel(INodeView aNodeView, IExpNtpPortsSummaryWrapper aMessage)
    {
        this(aNodeView, aMessage, "ReadOnly");
    }
    /**
     * createPanel
     *
     */
    private void createPanel()
    {
      // All six arrays are read with the same index, so each must be at least as long as the AID
      // array.
      String[] aidArray = messageWrapper.getAid();
       String[] CardStatArray = messageWrapper.getCardStatus();
       String[] PortAStatArray = messageWrapper.getPAStatus();
       String[] PortBStatArray = messageWrapper.getPBStatus();
       String[] ntpFirmwareArray = messageWrapper.getNtpFirmware();
       String[] StratArray = messageWrapper.getSysStatStratum();
        // One extra column holds the titles, and each column holds six rows; for example, 3 AIDs
        // give 4 columns of 6 cells.
        JPanel[] columns = WidgetFactory.createColumns( aidArray.length+1,6);
        // The columns go to the superclass before they are filled; the same JPanel objects are
        // filled afterwards.
        super.setTable(columns);
              columns[0].add( WidgetFactory.createDisplayLabel( AID_TITLE ));
              columns[0].add( WidgetFactory.createDisplayLabel( CARDSTATUS_TITLE ));
              columns[0].add( WidgetFactory.createDisplayLabel( STATUS_A_TITLE ));
              columns[0].add( WidgetFactory.createDisplayLabel( STATUS_B_TITLE ));
              columns[0].add( WidgetFactory.createDisplayLabel( FIRMWR_VERSION ));
              columns[0].add( WidgetFactory.createDisplayLabel( STRAT_TITLE ));

               int noOfCols = aidArray.length;
                 // Column 0 holds the titles, so data columns start at 1 and col-1 maps back to
                 // the array index; column 1 shows aidArray[0].
                 for ( int col=1 ; col<=noOfCols; col++ )
                                               {
                                                  // The AID cell uses the heading-style label, while
                                                  // the five status values below it use field labels.
                                                  columns[col].add(WidgetFactory.my_createDisplayLabel(aidArray[col-1]));
                                                  columns[col].add(WidgetFactory.createDisplayFieldLabel(CardStatArray[col-1]));
                                                  columns[col].add(WidgetFactory.createDisplayFieldLabel(PortAStatArray[col-1]));
                                                  columns[col].add(WidgetFactory.createDisplayFieldLabel(PortBStatArray[col-1]));
                                                  columns[col].add(WidgetFactory.createDisplayFieldLabel(ntpFirmwareArray[col-1]));
                                                  columns[col].add(WidgetFactory.createDisplayFieldLabel(StratArray[col-1]));
                                               }

    }

    /**
     * getTitle
     *
     * @return String
     */
    @Override
    public String getTitle()
    {
        return TITLE;
    }

}
