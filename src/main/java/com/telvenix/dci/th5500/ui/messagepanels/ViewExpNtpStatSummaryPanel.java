/*
 * Builds a table of NTP system and peer status, with a first column of 13 row titles and then one
 * column per AID taken from the wrapper. The wrapper's AID array is the only data read here, and
 * its length sets the number of data columns. Each data column receives its AID label in the first
 * row. The constructor assigns the wrapper before createPanel runs, because createPanel reads it.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.IExpNtpPortsSummaryWrapper;

import javax.swing.JPanel;

public class ViewExpNtpStatSummaryPanel
    extends AbstractDisplayPanel
{
    //the NTP ports summary wrapper this panel displays.
    IExpNtpPortsSummaryWrapper messageWrapper;

    //The title of this panel.
    private static final String TITLE = "NTP System Status Summary";
    private static final String AID_TITLE = "AID ";
    private static final String LEAP_TITLE = "Leap Indicator";
    private static final String PREC_TITLE = "Precision";
    private static final String STRAT_TITLE = "Stratum";
    private static final String DELAY_TITLE = "Root Delay";
    private static final String DISP_TITLE = "Root Dispersion";
    private static final String PEER_TITLE = "System Peer";

    /**
     * Titles for the rows about the selected peer; these follow the system-level rows in column 0.
     */
    private static final String PEERID_TITLE = "Peer Reference ID";
    private static final String PEERTIME_TITLE = "Peer Reference Time";
    private static final String PEERSTRAT_TITLE = "Peer Stratum";
    private static final String PEERPOLL_TITLE = "Peer Poll Interval";
    private static final String PEERREACH_TITLE = "Peer Reachability";
    private static final String PEEROFF_TITLE = "Peer Offset";


    /**
     * Constructs a <code>ViewExpNtpStatSummaryPanel</code>.
     *
     * @param aNodeView the containing view
     * @param aMessage The messageWrapper this panel displays.
     * @param aName The name pass to the superclass.
     */
    public ViewExpNtpStatSummaryPanel(INodeView aNodeView, IExpNtpPortsSummaryWrapper aMessage, String aName)
    {
        super(aNodeView, aMessage, aName);

        this.messageWrapper = aMessage;
        createPanel();
    }
    /**
     * Constructs a <code>ViewExpNtpStatSummaryPanel</code>.
     *
     * @param aNodeView the containing view
     * @param aMessage The messageWrapper this panel displays.
     */
    public ViewExpNtpStatSummaryPanel(INodeView aNodeView, IExpNtpPortsSummaryWrapper aMessage)
    {
        this(aNodeView, aMessage, "ReadOnly");
    }
    /**
     * createPanel
     *
     */
    private void createPanel()
    {

        // The length of this array alone decides how many data columns are created.
        String[] aidArray = messageWrapper.getAid();
        // The 13 rows match the 13 title labels added below; for example, 2 AIDs give 3 columns.
        JPanel[] columns = WidgetFactory.createColumns( aidArray.length+1,13);
        super.setTable(columns);
              // Rows appear in the order of these calls, not the order of the constants: Stratum
              // comes before Precision, and Peer Stratum before Peer Reference Time.
              columns[0].add( WidgetFactory.createDisplayLabel( AID_TITLE ));
              columns[0].add( WidgetFactory.createDisplayLabel( LEAP_TITLE ));
              columns[0].add( WidgetFactory.createDisplayLabel( STRAT_TITLE ));
              columns[0].add( WidgetFactory.createDisplayLabel( PREC_TITLE ));
              columns[0].add( WidgetFactory.createDisplayLabel( DELAY_TITLE ));
              columns[0].add( WidgetFactory.createDisplayLabel( DISP_TITLE));
              columns[0].add( WidgetFactory.createDisplayLabel( PEER_TITLE ));
              columns[0].add( WidgetFactory.createDisplayLabel( PEERID_TITLE ));
              columns[0].add( WidgetFactory.createDisplayLabel( PEERSTRAT_TITLE ));
              columns[0].add( WidgetFactory.createDisplayLabel( PEERTIME_TITLE ));
              columns[0].add( WidgetFactory.createDisplayLabel( PEERPOLL_TITLE ));
              columns[0].add( WidgetFactory.createDisplayLabel( PEERREACH_TITLE ));
              columns[0].add( WidgetFactory.createDisplayLabel( PEEROFF_TITLE ));

               int noOfCols = aidArray.length;
                 // Column 0 holds the titles, so col-1 maps each data column back to its AID;
                 // column 1 shows aidArray[0].
                 for ( int col=1 ; col<=noOfCols; col++ )
                                               {
                                                  columns[col].add(WidgetFactory.my_createDisplayLabel(aidArray[col-1]));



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
