/*
 * Shows an alarm configuration message as a read-only table. Each alarm with a non-blank
 * description gets one row showing the alarm, description, level, start delay and, except for
 * PackeTime or PTP modules, clear delay. The constructor picks a column count and builds a first
 * set of columns with headers. createPanel then checks whether row 0 has a description: if so, it
 * builds the columns it passes to setTable, adds headers and fills the rows; if not, it shows a
 * single "No active alarms" label. Null values become empty labels.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmConfigurationWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AlarmConfigurationPanel extends AbstractDisplayPanel 
{
    private String[]            description;
    private String[]            startDelay;
    private String[]            clearDelay;
    private String[]            level;
    private int                 numberOfColumns;
    private int                 lastHeaderColumn = 0; 
    private int                 lastColumn       = 0;
    private int                 currentRow;
    private IAlarmConfigurationWrapper specificMessageWrapper;

    public AlarmConfigurationPanel (INodeView aNodeView, IAlarmConfigurationWrapper aMessage, String aName)
    {
        super( aNodeView, aMessage, aName );
        specificMessageWrapper = aMessage;

        // Eight columns for most module types and four for PackeTime or PTP, compared ignoring
        // case. createPanel later resets this count to five or four.
        numberOfColumns = 8;

        // getModuleType must not return null, or equalsIgnoreCase throws.
        if(specificMessageWrapper.getModuleType().equalsIgnoreCase( "PackeTime" ) ||
           specificMessageWrapper.getModuleType().equalsIgnoreCase( "PTP" ))
        {
            numberOfColumns = 4;
        }

        int rowsInMessage = specificMessageWrapper.getNumberOfRows();
        JPanel[] columns = WidgetFactory.createColumns( numberOfColumns, rowsInMessage );
        addColumnHeaders( columns );
        createPanel();
    }

    public AlarmConfigurationPanel (INodeView aNodeView, IAlarmConfigurationWrapper aMessage)
    {
        this( aNodeView, aMessage, "EditAlarmConfigurationPanel" );
    }

    /**
     * Adds two header rows to each column. Columns 0 to 3 always get headers; column 4 gets them
     * only when numberOfColumns is above 4.
     */
    private void addColumnHeaders (JPanel[] columns)
    {
        columns[0].add( WidgetFactory.createColumnHeadLabel( "" ) );
        columns[0].add( WidgetFactory.createColumnHeadLabel( "Alarm" ) );
        columns[1].add( WidgetFactory.createColumnHeadLabel( "" ) );
        columns[1].add( WidgetFactory.createColumnHeadLabel( "Description" ) );
        columns[2].add( WidgetFactory.createColumnHeadLabel( "" ) );
        columns[2].add( WidgetFactory.createColumnHeadLabel( "Level" ) );
        columns[3].add( WidgetFactory.createColumnHeadLabel( "Start"    ) );
        columns[3].add( WidgetFactory.createColumnHeadLabel( "Delay (Sec)"    ) );
        if (numberOfColumns > 4)
        {
            columns[4].add( WidgetFactory.createColumnHeadLabel( "Clear" ) );
            columns[4].add( WidgetFactory.createColumnHeadLabel( "Delay (Sec)" ) );
        }
    }

    /**
     * A null value becomes an empty plain label, so every column still gets one cell for the row.
     */
    private JComponent makeMessageWidget (String aValue)
    {
        JLabel lResult = null;
        if(aValue != null)
        {
            lResult = WidgetFactory.createDisplayFieldLabel( aValue );
        }
        else
        {
            lResult = WidgetFactory.createDisplayLabel( "" );
        }
        return lResult;
    }
    
    private JComponent makeServiceAffecting (String aValue)
    {
        JLabel lResult = null;
        if(aValue != null)
        {
            lResult = WidgetFactory.createDisplayFieldLabel( aValue );
        }
        else
        {
            lResult = WidgetFactory.createDisplayLabel( "" );
        }
        return lResult;
    }

    /**
     * Level values are shown in a warning label; a null value becomes an empty plain label.
     */
    private JComponent makeLevelWidget (String aValue)
    {
        JLabel lResult = null;
        if(aValue != null)
        {
            lResult = WidgetFactory.createWarningLabel( aValue );
        }
        else
        {
            lResult = WidgetFactory.createDisplayLabel( "" );
        }
        return lResult;
    }

    private void createPanel()
    {
        JPanel[] columns;

        // Row 0's description decides between the table and the "No active alarms" label. Only
        // null counts as missing here, so a blank row 0 description still leads to the table
        // branch.
        if(specificMessageWrapper.getAlarmDescription( 0 ) != null)
        {
            // Example: a PTP module gives 4 columns and no clear-delay column; any other module
            // type gives 5.
            numberOfColumns = 5;

            if(specificMessageWrapper.getModuleType().equalsIgnoreCase( "PackeTime" ) ||
               specificMessageWrapper.getModuleType().equalsIgnoreCase( "PTP" ))
            {
                numberOfColumns = 4;
            }

            int rowsInMessage = specificMessageWrapper.getNumberOfRows();
            // The two extra rows hold the two header rows that addColumnHeaders puts at the top of
            // each column.
            int rowsToCreate = rowsInMessage + 2;
            columns = WidgetFactory.createColumns( numberOfColumns, rowsToCreate );
            super.setTable( columns );
            addColumnHeaders( columns );

            String lAlarmDesc = null;
            String lRowID = "exc";
            // Rows whose description is null or blank are skipped entirely, so the table can show
            // fewer data rows than rowsInMessage.
            for(int row = 0; row < rowsInMessage; row++)
            {
                lAlarmDesc = specificMessageWrapper.getAlarmDescription( row );
                if(lAlarmDesc != null && !lAlarmDesc.trim().equals( "" ))
                {
                    // If getAlarm throws, lRowID falls back to "exc:" plus the row number; the
                    // column 0 cell below calls getAlarm again directly.
                    try
                    {
                        lRowID = specificMessageWrapper.getAlarm( row );
                    }
                    catch (Exception e)
                    {
                        lRowID = "exc:"+String.valueOf( row );
                    }
                    
                    columns[0].add( makeMessageWidget( specificMessageWrapper.getAlarm( row ) ) );

                    columns[1].add( makeMessageWidget( lAlarmDesc ) );
                    columns[2].add( makeLevelWidget( specificMessageWrapper.getAlarmLevel( row ) ) );
                    columns[3].add( makeMessageWidget( specificMessageWrapper.getStartDelay( row ) ) );
                    if(numberOfColumns > 4)
                    {
                        columns[4].add( makeMessageWidget( specificMessageWrapper.getClearDelay( row ) ) );
                    }
                }
            }
        }
        else
        {
            // Added straight to the panel, with no table set.
            super.add( WidgetFactory.createDisplayFieldLabel( "No active alarms" ) );
        }
    }

    public String getTitle()
    {
        return "Alarm Reporting";
    }
}
