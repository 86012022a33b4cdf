package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.SNMPConfigMessageWrapper;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * Lists up to four trap destination addresses numbered 1 to 4, or "No Traps Set" when none is
 * configured.
 */
public class SNMPTrapReportingPanel extends AbstractDisplayPanel implements IPanel
{

    private static final String COMMAND_NAME = "EditSNMPTrapPanel";
    private static final int COLUMN_COUNT = 2;
    private static final String TITLE = "Trap Reporting";
    private SNMPConfigMessageWrapper messageWrapper = null;

    /**
     * Class constructor
     *
     * @param aView    - infrared node view
     * @param aMessage - snmp configuration message wrapper
     * @param aName    - command name
     */
    public SNMPTrapReportingPanel( INodeView aView, SNMPConfigMessageWrapper aMessage, String aName )
    {
        super( aView, aMessage, aName );
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Class constructor
     *
     * @param aView    - infrared node view
     * @param aMessage - snmp configuration message wrapper
     */
    public SNMPTrapReportingPanel( INodeView aView, SNMPConfigMessageWrapper aMessage )
    {
        this( aView, aMessage, COMMAND_NAME );
    }

    /**
     * Class constructor
     *
     * @param aView    - infrared node view
     * @param aMessage - message wrapper message
     */
    public SNMPTrapReportingPanel( INodeView aView, IMessageWrapper aMessage )
    {
        // Throws ClassCastException if the wrapper is not an SNMPConfigMessageWrapper.
        this( aView, ( SNMPConfigMessageWrapper ) aMessage );
    }

    /**
     * @return - panel title
     */
    @Override
    public String getTitle()
    {
        return TITLE;
    }

    /**
     * Add column heads to display panels columns
     *
     * @param columns - panels columns
     */
    private static void addColumnHeaders( JPanel[] columns )
    {
        // The first column holds the row numbers and has a blank heading.
        columns[0].add( WidgetFactory.createColumnHeadLabel( "" ) );
        columns[1].add( WidgetFactory.createColumnHeadLabel( "IP Address" ) );
    }

    /**
     * Create sub-panel from snmp configuration message wrapper and add it to panel
     */
    private void createPanel()
    {
        // Must run after messageWrapper is assigned in the constructor, because it builds from
        // that field.
        super.add( createPanel( messageWrapper ) );
    }

    /**
     * Create SNMP trap reporting panel from snmp configuration message wrapper
     *
     * @param messageData - snmp configuration message wrapper
     * @return - newly created panel
     */
    public JPanel createPanel( SNMPConfigMessageWrapper messageData )
    {
        /* Create and return SNMP trap reporting panel */
        JPanel lResult = WidgetFactory.createNormalPanel();
        lResult.setLayout( new BorderLayout() );

        JPanel centerPanel = WidgetFactory.createNormalPanel();

        // Only a null first address counts as "no traps". An empty first address still shows the
        // four-row table.
        if ( messageData.getIPAddress( 0 ) != null )
        {

            JPanel[] columns = WidgetFactory.createColumns( COLUMN_COUNT, 5 );
            WidgetFactory.setColumns( centerPanel, columns );
            addColumnHeaders( columns );

            // All four slots are always listed. A null address is shown as an empty cell so the
            // numbering stays aligned.
            for ( int i = 0; i < 4; i++ )
            {
                columns[0].add( WidgetFactory.createDisplayFieldLabel( String.valueOf( i + 1 ) ) );
                String strIpAdd = messageData.getIPAddress( i );
                if ( strIpAdd == null ) strIpAdd = "";
                columns[1].add( WidgetFactory.createDisplayFieldLabel( strIpAdd ) );
            }
        }
        else
        {
            centerPanel.setLayout( new FlowLayout() );
            centerPanel.add( WidgetFactory.createDisplayFieldLabel( "No Traps Set" ) );
        }

        lResult.add( centerPanel, BorderLayout.CENTER );
      

        return lResult;

    }

    /*
    * (non-Javadoc)
    * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel#createPanel(com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
    */
    public JPanel createPanel( IMessageWrapper message )
    {
        return createPanel( ( SNMPConfigMessageWrapper ) message );
    }
}
