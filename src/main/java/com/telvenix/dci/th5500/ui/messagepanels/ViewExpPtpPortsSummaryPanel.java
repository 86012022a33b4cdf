/*
 * Builds a table of PTP grand master status, with one column per distinct AID from the wrapper and
 * rows for in-service state, expected connection card, expected driver card and expected
 * protection. A first pass removes repeated AIDs by packing each new AID at the front of ptpArr.
 * For each of these it fetches the four values from the wrapper, keyed by the AID. A second pass
 * sizes the columns by ptpArr's full length, labels each column with the text after the first
 * hyphen, and fills values only for the filled slots.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.ExpPtpPortsSummaryWrapper;

import javax.swing.JPanel;

public class ViewExpPtpPortsSummaryPanel
    extends AbstractDisplayPanel
{
    //the PTP ports summary wrapper this panel displays.
    ExpPtpPortsSummaryWrapper messageWrapper;

    //The title of this panel.
    private static final String TITLE = "PTP Grand Master Status Summary";

    /**
     * An empty title that sits above the title column, in line with the AID heading row.
     */
    private static final String BLANK_TITLE = "";

    private static final String INSRVC_TITLE = "IN Service";
    private static final String ECONCRD_TITLE  = "Expected Conn Card" ;
    private static final String EDRVCRD_TITLE  = "Expected Driver Card" ;
    private static final String EPROT_TITLE  = "Expected Protection";

    /**
     * Constructs a <code>ViewExpPtpPortsSummaryPanel</code>.
     *
     * @param aNodeView the containing view
     * @param aMessage The messageWrapper this panel displays.
     * @param aName The name pass to the superclass.
     */
    public ViewExpPtpPortsSummaryPanel(INodeView aNodeView, ExpPtpPortsSummaryWrapper aMessage, String aName)
    {
        super(aNodeView, aMessage, aName);

        this.messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Constructs a <code>ViewExpPtpPortsSummaryPanel</code>.
     *
     * @param aNodeView the containing view
     * @param aMessage The messageWrapper this panel displays.
     */
    public ViewExpPtpPortsSummaryPanel(INodeView aNodeView, ExpPtpPortsSummaryWrapper aMessage)
    {
        this(aNodeView, aMessage, "ReadOnly");
    }

    /**
     * createPanel
     *
     */
    private void createPanel()
    {
        // Every array is sized to the raw AID count as an upper bound; when duplicates exist, the
        // slots from n onward stay null.
        String aidArr[] = messageWrapper.getAidArr();
        String ptpArr[] = new String[aidArr.length];

        String insrvcArr[] = new String[aidArr.length];
        String econcrdArr[] = new String[aidArr.length];
        String edrvcrdArr[] = new String[aidArr.length];
        String eprotArr[] = new String[aidArr.length];

        // collect each distinct AID once, packed at the front of ptpArr
        int n=0;
        for ( int i = 0; i < aidArr.length; i++ )
        {
            // Each check scans all of ptpArr; for example, {"A-1","A-1","A-2"} gives ptpArr
            // {"A-1","A-2",null} and n=2.
            boolean hasAid = isContainsinArr( ptpArr, aidArr[i]);
            if ( !hasAid )
            {
                ptpArr[n] = aidArr[i];

                String insrvc = messageWrapper.getPtpInsrvc( ptpArr[n] );
                // "Y" or "N" in any case becomes "Yes" or "No", and other values pass through
                // unchanged; the wrapper must return a non-null value, because equalsIgnoreCase is
                // called on it.
                if ( insrvc.equalsIgnoreCase("Y"))
                    insrvc = "Yes";
                else if ( insrvc.equalsIgnoreCase("N"))
                    insrvc = "No";

                insrvcArr[n] = insrvc;
                econcrdArr[n] = messageWrapper.getPtpExpConCrd(ptpArr[n] );
                edrvcrdArr[n] = messageWrapper.getPtpExpDrvCrd( ptpArr[n] );
                eprotArr[n] = messageWrapper.getPtpExpProt(ptpArr[n] );
                n++;
            }
        }

       // Sized by ptpArr's full length, null slots included, plus one title column, with five rows
       // each.
       JPanel[] columns = WidgetFactory.createColumns( ptpArr.length+1,5);
        super.setTable(columns);
              columns[0].add( WidgetFactory.createDisplayLabel( BLANK_TITLE ));
              columns[0].add( WidgetFactory.createDisplayLabel( INSRVC_TITLE ));
              columns[0].add( WidgetFactory.createDisplayLabel( ECONCRD_TITLE ));
              columns[0].add( WidgetFactory.createDisplayLabel( EDRVCRD_TITLE ));
              columns[0].add( WidgetFactory.createDisplayLabel( EPROT_TITLE ));

               // noOfCols starts at the full length and drops by one for each null slot, ending
               // equal to the distinct count; in the example above, 3 - 1 = 2.
               int noOfCols = ptpArr.length;
               for ( int a=0 ; a<ptpArr.length; a++ )
               {
                   String tptp = ptpArr[a];

                   // A null slot still gets a heading label, so every created column has a first
                   // row.
                   if ( tptp == null ) noOfCols--;

                   if ( tptp != null && !tptp.equals("") )
                   {
                       // Keeps the text after the first hyphen, so "A-1" becomes "1"; with no
                       // hyphen, indexOf returns -1 and substring(0) keeps the whole string.
                       int idx = tptp.indexOf("-");
                       tptp = tptp.substring( idx+1, tptp.length() );
                   }
                   columns[a+1].add(WidgetFactory.my_createDisplayLabel(tptp));
               }

                 // Only columns 1 to noOfCols are filled; because the distinct AIDs are packed at
                 // the front, trailing columns for null slots keep just their heading.
                 for ( int col=1 ; col<=noOfCols; col++ )
                 {
                                                  columns[col].add(WidgetFactory.createDisplayFieldLabel(insrvcArr[col-1]));
                                                  columns[col].add(WidgetFactory.createDisplayFieldLabel(econcrdArr[col-1]));
                                                  columns[col].add(WidgetFactory.createDisplayFieldLabel(edrvcrdArr[col-1]));
                                                  columns[col].add(WidgetFactory.createDisplayFieldLabel(eprotArr[col-1]));
                 }

    }

    /**
     * Returns true when any non-null, non-empty element equals aid; null and empty elements are
     * skipped, so an empty aid never matches and is added again each time it occurs.
     */
    private boolean isContainsinArr( String arr[] , String aid )
    {
        boolean contains = false;

        for ( int i = 0; i < arr.length; i++ )
        {
            if( arr[i] != null )
            if ( !arr[i].equals("") && arr[i].equals(aid))
            {
                contains = true;
                break;
            }
        }

        return contains;
    }

    /**
     * getTitle
     *
     * @return String
     */
    @Override
    public String getTitle()
    {
        // Fixed title, the same for every instance.
        return TITLE;
    }

}
