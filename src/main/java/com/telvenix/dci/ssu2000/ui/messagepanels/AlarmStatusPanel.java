/*
 * Shows active alarms as a five-column table: alarm, description, level, service affecting and
 * message. The constructor casts the wrapper to IAlarmWrapper and builds the table immediately; if
 * row 0 has no description, it shows only a "No active alarms" label. Rows are read in order, and
 * the first row without a description ends the table, so no later rows are shown.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AlarmStatusPanel extends AbstractDisplayPanel 
{

    IAlarmWrapper  messageWrapper;
    
    public AlarmStatusPanel (INodeView aNodeView, IMessageWrapper aMessage, String aName)
    {
        super( aNodeView, aMessage, aName );
        // The cast throws ClassCastException if aMessage is not an IAlarmWrapper. It must run
        // before createPanel, which reads messageWrapper.
        messageWrapper = (IAlarmWrapper)aMessage;
        createPanel();
    }
    
    public AlarmStatusPanel (INodeView aNodeView, IMessageWrapper aMessage)
    {
        this(aNodeView, aMessage, "ReadOnly");
    }
    
    public String getTitle()
    {
        return "Alarm Status";
    }

    /**
     * Gives each column two header rows, which is why createPanel sizes the columns two rows
     * beyond the data.
     */
    private static void addColumnHeaders (JPanel[] columns)
    {
        columns[0].add( WidgetFactory.createColumnHeadLabel( "" ) );
        columns[0].add( WidgetFactory.createColumnHeadLabel( "Alarm" ) );
        columns[1].add( WidgetFactory.createColumnHeadLabel( "" ) );
        columns[1].add( WidgetFactory.createColumnHeadLabel( "Description" ) );
        columns[2].add( WidgetFactory.createColumnHeadLabel( "" ) );
        columns[2].add( WidgetFactory.createColumnHeadLabel( "Level"       ) );
        columns[3].add( WidgetFactory.createColumnHeadLabel( "Service"     ) );
        columns[3].add( WidgetFactory.createColumnHeadLabel( "Affecting"   ) );
        columns[4].add( WidgetFactory.createColumnHeadLabel( "" ) );
        columns[4].add( WidgetFactory.createColumnHeadLabel( "Message"     ) );
    }
    
    private static JComponent makeMessageColumn (String aValue)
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
     * Builds the same kinds of label as makeMessageColumn: a display field for a value and an
     * empty plain label for null.
     */
    private static JComponent makeServiceAffecting (String aValue)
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
     * Level cells use a warning label; a null value gives an empty plain label.
     */
    private static JComponent makeLevelColumn (String aValue)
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
        // Only a null row 0 description shows the empty message; a blank description still builds
        // the table.
        if( messageWrapper.getAlarmStatusDescription( 0 ) != null)
        {
            int numberOfColumns = 5;
            int rowsInMessage = messageWrapper.getNumberOfRows();
            int rowsToCreate = rowsInMessage + 2;
            JPanel[] columns = WidgetFactory.createColumns( numberOfColumns, rowsToCreate );
           
               
            String lDescription = null;
            super.setTable( columns );
            addColumnHeaders( columns );
                    
            for (int row = 0; row < rowsInMessage; row++)
            {
                // Stops at the first null description instead of skipping it. For example, with
                // descriptions only for rows 0, 1 and 3, the table shows rows 0 and 1.
                if((lDescription = messageWrapper.getAlarmStatusDescription( row )) == null )
                {
                    break;
                }
                    // Alarm and description are passed straight to createDisplayFieldLabel; the
                    // description is known to be non-null at this point.
                    columns[0].add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getAlarm( row ) ) );
                    columns[1].add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getAlarmStatusDescription( row ) ) );
                    columns[2].add( makeLevelColumn(    messageWrapper.getAlarmStatus( row ) ) );
                    columns[3].add( makeServiceAffecting( messageWrapper.getServiceEffecting( row ) ) );
                    columns[4].add( makeMessageColumn(  messageWrapper.getAlarmMessage( row ) ) );
            }
        }
        else
        {
            add( WidgetFactory.createDisplayFieldLabel( "No active alarms" ) );
        }
    }
}
