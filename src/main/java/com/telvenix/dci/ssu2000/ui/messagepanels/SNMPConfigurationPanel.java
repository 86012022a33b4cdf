package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.SNMPConfigMessageWrapper;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Shows the SNMP state, trap setting and keep-alive value as three labeled columns.
 */
public class SNMPConfigurationPanel extends AbstractDisplayPanel implements IPanel
{
    private static final String DISABLED = "Disabled";
    private static final String COMMAND_NAME = "EditSNMPConfigurationPanel";
    private static final int COLUMN_COUNT = 3;
    private static final String TITLE = "SNMP Configuration";
    private SNMPConfigMessageWrapper messageWrapper = null;

    /**
     * Class constructor
     *
     * @param aView    - infrared node view
     * @param aMessage - snmp configuration message wrapper
     * @param aName    - command name
     */
    public SNMPConfigurationPanel( INodeView aView, SNMPConfigMessageWrapper aMessage, String aName )
    {
        super( aView, aMessage, aName );
        messageWrapper = aMessage;
        // messageWrapper must be assigned before this call because createPanel() builds from that
        // field.
        createPanel();
    }

    /**
     * Class constructor
     *
     * @param aView    - infrared node view
     * @param aMessage - snmp configuration message wrapper
     */
    public SNMPConfigurationPanel( INodeView aView, SNMPConfigMessageWrapper aMessage )
    {
        this( aView, aMessage, COMMAND_NAME );
    }

    /**
     * Class constructor
     *
     * @param aView    - infrared node view
     * @param aMessage - message wrapper message
     */
    public SNMPConfigurationPanel( INodeView aView, IMessageWrapper aMessage )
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
     * Create sub-panel from snmp configuration message wrapper and add it to panel
     */
    private void createPanel()
    {
        super.add( createPanel( messageWrapper ) );
    }

    /**
     * Add column heads to display panels columns
     *
     * @param columns - panels columns
     */
    private static void addColumnHeaders( JPanel[] columns )
    {
        columns[0].add( WidgetFactory.createColumnHeadLabel( "SNMP" ) );
        columns[1].add( WidgetFactory.createColumnHeadLabel( "Trap On" ) );
        columns[2].add( WidgetFactory.createColumnHeadLabel( "Keep Alive" ) );
    }

    /**
     * Create SNMP configuration panel from snmp configuration message wrapper
     *
     * @param messageData - snmp configuration message wrapper
     * @return - newly created panel
     */
    public JPanel createPanel( SNMPConfigMessageWrapper messageData )
    {
        /* Create and return SNMP configuration panel */
        JPanel lResult = WidgetFactory.createNormalPanel();
        lResult.setLayout( new BorderLayout() );

        JPanel centerPanel = WidgetFactory.createNormalPanel();

        JPanel[] columns = WidgetFactory.createColumns( COLUMN_COUNT, 2 );
        WidgetFactory.setColumns( centerPanel, columns );

        // Headers go in first so they sit above the values added to each column below.
        addColumnHeaders( columns );

        // "ENAV2", "DISV3" and "ENABLED" show as ENABLED, while "ENAV3", "DISV2" and "DISABLED"
        // show as DISABLED. Any other status adds no value, so the SNMP column shows only its
        // header. A null status throws NullPointerException.
        if ( messageData.getSNMPStatus().equals( "ENAV2" ) )
        {
            columns[0].add( WidgetFactory.createDisplayFieldLabel( "ENABLED" ) );
        }
        if ( messageData.getSNMPStatus().equals( "ENAV3" ) )
        {
            columns[0].add( WidgetFactory.createDisplayFieldLabel( "DISABLED" ) );
        }
        if ( messageData.getSNMPStatus().equals( "DISV3" ) )
        {
            columns[0].add( WidgetFactory.createDisplayFieldLabel( "ENABLED" ) );
        }
        if ( messageData.getSNMPStatus().equals( "DISV2" ) )
        {
            columns[0].add( WidgetFactory.createDisplayFieldLabel( "DISABLED" ) );
        }
        if ( messageData.getSNMPStatus().equals( "ENABLED" ) )
        {
            columns[0].add( WidgetFactory.createDisplayFieldLabel( "ENABLED" ) );
        }
        if ( messageData.getSNMPStatus().equals( "DISABLED" ) )
        {
            columns[0].add( WidgetFactory.createDisplayFieldLabel( "DISABLED" ) );
        }

        columns[1].add( WidgetFactory.createDisplayFieldLabel( messageData.getTrapOn() ) );

        String keepAlive = messageData.getKeepAlive();

        // A keep-alive of "0", ignoring surrounding spaces, is shown as "Disabled". Any other
        // value, including null, is passed through unchanged.
        if ( keepAlive != null )

        {
            if ( "0".equals( keepAlive.trim() ) ) keepAlive = DISABLED;
        }
        columns[2].add( WidgetFactory.createDisplayFieldLabel( keepAlive ) );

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
