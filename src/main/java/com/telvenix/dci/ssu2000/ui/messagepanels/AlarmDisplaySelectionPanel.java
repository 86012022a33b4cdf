/*
 * Provides the controls for choosing how many alarm log rows to fetch and which kind of entries to
 * show: two combo boxes and a Select button bound to the command given to setCommand. getRowCount
 * and getQueryType turn the selected combo index into a row count and an API query string, using
 * arrays that run in step with the displayed labels. setCommand should run before createPanel so
 * that the button is built with the command's action; otherwise the button is built from a null
 * action.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.ActionGUI;
import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class AlarmDisplaySelectionPanel
{
    public static final String ALARMS_AND_EVENTS = "Event";
    public static final String ALARMS_ONLY       = "Alarm";
    public static final String EVENTS_ONLY       = "Report";
        
    private static final String     TITLE            = "Display Selection";
    private static final String     SELECT           = "Select";
    /**
     * ROW_SELECTORS and ROW_COUNTS are matched by index; for example, "Last 500" at index 2 gives
     * 500. Both arrays must keep the same length and order.
     */
    private static final String[]   ROW_SELECTORS    = 
        {"Last 20", "Last 100", "Last 500", "Last 1000"};
    private static final int[]      ROW_COUNTS       = 
        { 20,        100,        500,        1000};
    /**
     * QUERY_TYPES holds the strings sent to the API and QUERY_SELECTORS the matching labels, again
     * matched by index; for example, "Alarms Only" at index 1 maps to ALARMS_ONLY.
     */
    private static final String[]   QUERY_TYPES      =  // API
        { ALARMS_AND_EVENTS,         ALARMS_ONLY,              EVENTS_ONLY};
    private static final String[]   QUERY_SELECTORS  =  // Displayed
        {"Events and Alarms", "Alarms Only", "Events Only"};

    private JComboBox    rowSelector    = WidgetFactory.createComboBox( ROW_SELECTORS );
    private JComboBox    querySelector  = WidgetFactory.createComboBox( QUERY_SELECTORS );
    private Action       theAction      = null;

    public AlarmDisplaySelectionPanel()
    {
        super();
    }
    
    public void setCommand( IGUICommand aCommand )
    {
        theAction = new ActionGUI( aCommand, SELECT );
    }
    
    public int getRowCount()
    {
        int    lResult = 0;
        int    lIndex  = rowSelector.getSelectedIndex();
        
        // With nothing selected the index is -1, and the row count stays 0.
        if( lIndex > -1  )
        {
            lResult = ROW_COUNTS[ lIndex ];
        }
        return lResult;
    }

    public String getQueryType()
    {
        String    lResult = ALARMS_AND_EVENTS;
        int       lIndex  = querySelector.getSelectedIndex();
        
        // With nothing selected, the query type falls back to ALARMS_AND_EVENTS.
        if( lIndex > -1  )
        {
            lResult = QUERY_TYPES[ lIndex ];
        }
        return lResult;
    }
    
    /**
     * The combo boxes are fields shared across calls, and Swing removes a component from its old
     * parent when it is added elsewhere, so a second call moves them into the new panel.
     */
    public JPanel createPanel(IMessageWrapper messageData)
    {
        JPanel  lResult = WidgetFactory.createTitledWorkArea( TITLE );

        lResult.setLayout(     new FlowLayout( FlowLayout.LEADING, 20, 20 ) );

        lResult.add( rowSelector );
        lResult.add( querySelector );
        lResult.add( new JButton( theAction ) );
       
        return lResult;
    }
}
