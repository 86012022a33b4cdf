/*
 * Shows a device's SNMP community settings as a seven-row, three-column grid with a Clear All
 * button in the bottom row. Every constructor path ends in the three-argument one. That
 * constructor stores the wrapper and at once builds the grid and adds it to this panel, so the
 * wrapper must already hold its data. The button is disabled in read-only mode and for certain
 * SNMP status values; for those statuses editButton is also disabled when present. Pressing the
 * button mails an envelope holding an SNMPConfigMessage request through the node view's router.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.SNMPConfigMessageWrapper;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SNMPCommunitySettingsPanel extends AbstractDisplayPanel implements IPanel, ActionListener
{
    private static final String COMMAND_NAME = "EditSNMPCommunityPanel";
    private static final String NO_WRITE = "No Write Access";
    private static final int COLUMN_COUNT = 3;
    private static final String TITLE = "Community Settings";

    private static final String[] BUTTON_KEYS = new String[]{ "renderers.ntp.edit" };
    private SNMPConfigMessageWrapper messageWrapper = null;

    /**
     * Class constructor
     *
     * @param aView    - infrared node view
     * @param aMessage - snmp configuration message wrapper
     * @param aName    - command name
     */
    public SNMPCommunitySettingsPanel( INodeView aView, SNMPConfigMessageWrapper aMessage, String aName )
    {
        // The superclass is set up first because createPanel adds the grid to this panel and
        // checks editButton.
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
    public SNMPCommunitySettingsPanel( INodeView aView, SNMPConfigMessageWrapper aMessage )
    {
        this( aView, aMessage, COMMAND_NAME );
    }

    /**
     * Class constructor
     *
     * @param aView    - infrared node view
     * @param aMessage - message wrapper
     */
    public SNMPCommunitySettingsPanel( INodeView aView, IMessageWrapper aMessage )
    {
        // A wrapper of any other type fails here with ClassCastException before any panel is
        // built.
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
     * Create SNMP communities panel from snmp configuration message wrapper
     *
     * @param messageData - snmp configuration message wrapper
     * @return - newly created panel
     */
    public JPanel createPanel( SNMPConfigMessageWrapper messageData )
    {

        /* Create and return SNMP communities panel */
        JPanel snmpPanel = WidgetFactory.createTitledWorkArea( TITLE );
        // The seven rows are the headings, a fixed default row, four community rows and the button
        // row. Each row must add exactly three cells, or every later cell shifts into the wrong
        // column.
        snmpPanel.setLayout( new GridLayout( 7, COLUMN_COUNT, 1, 3 ) );

        snmpPanel.add( WidgetFactory.createTitleLabel( " Level:" ) );
        snmpPanel.add( WidgetFactory.createTitleLabel( " Read:" ) );
        snmpPanel.add( WidgetFactory.createTitleLabel( " Write:" ) );

        // This row is fixed text and is not read from the wrapper.
        snmpPanel.add( WidgetFactory.createDisplayFieldLabel( "User" ) );
        snmpPanel.add( WidgetFactory.createDisplayFieldLabel( "public" ) );
        snmpPanel.add( WidgetFactory.createDisplayFieldLabel( "******" ) );

        // Community indexes 0 to 3 are read; a null level or read value is shown as an empty cell.
        for ( int i = 0; i < 4; i++ )
        {

            snmpPanel.add( WidgetFactory.createDisplayFieldLabel(
                    messageData.getCommunityLevel( i ) != null ? messageData.getCommunityLevel( i ) : "" ) );

            snmpPanel.add( WidgetFactory.createDisplayFieldLabel(
                    messageData.getCommunityRead( i ) != null ? messageData.getCommunityRead( i ) : "" ) );

            // The write cell in these rows is only ever the mask or blank: the mask appears when
            // the read community at that index is non-empty. Example: a read value of private
            // gives ******, while an empty or null read value gives an empty cell.
            if ( messageData.getCommunityRead( i ) != null && !messageData.getCommunityRead( i ).equals( "" ) )
            {
                snmpPanel.add( WidgetFactory.createDisplayFieldLabel( "******" ) );
            }
            else
            {
                snmpPanel.add( WidgetFactory.createDisplayFieldLabel( "" ) );
            }

        }

        JButton bt = new JButton( "Clear All" );
        bt.addActionListener( this );

        if ( SynCraftConfig.ReadOnly() )
        {
            bt.setEnabled( false );
        }

        // An empty label on each side keeps the button in the middle column of the last row.
        snmpPanel.add( WidgetFactory.createTitleLabel( "" ) );
        snmpPanel.add( bt );
        snmpPanel.add( WidgetFactory.createTitleLabel( "" ) );

        // The statuses DISABLED, DISV2 and ENAV3 turn off Clear All even when the tool is not
        // read-only. The status must be non-null, because equals is called on it directly.
        if ( messageData.getSNMPStatus().equals( "DISABLED" ) || messageData
                .getSNMPStatus().equals( "DISV2" ) || messageData.getSNMPStatus().equals( "ENAV3" ) )
        {
            // The edit button is disabled only if it already exists when this grid is built.
            if ( editButton != null )
            {
                DCILog.trace( "SNMPV2 Parameter: Disabling the Edit button for SSU2000" );
                editButton.setEnabled( false );
            }
            bt.setEnabled( false );
        }

        return snmpPanel;
    }

    /**
     * Creates left column label that contains supplied value
     *
     * @param aValue - label value
     * @return - newly created label
     */
    private static JComponent makeMessageColumn( String aValue )
    {
        JLabel lResult = null;

        // A null value becomes an empty label, so callers need not check for null.
        if ( aValue != null )
        {
            lResult = WidgetFactory.createDisplayFieldLabel( aValue );
        }
        else
        {
            lResult = WidgetFactory.createDisplayFieldLabel( "" );
        }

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

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed( ActionEvent e )
    {
        JButton bt = ( JButton ) e.getSource();
        // The button is recognized only by its text, ignoring case, so renaming the button label
        // stops this branch from running.
        if ( bt.getText().equalsIgnoreCase( "Clear All" ) )
        {
            // The envelope carries a single SNMPConfigMessage string message. Its return address
            // is this node view's address, so a reply can be routed back to the view.
            MessageEnvelope anEnvelope = new MessageEnvelope( "Init" );
            String returnAddress = nodeView.getAddress();

            IStringMessage message = new StringMessage( "SNMPConfigMessage" );
            anEnvelope.addMessage( message );

            anEnvelope.setReturnAddress( returnAddress );

            // Sending goes through the node view's manager and router; nothing here waits for or
            // handles the answer.
            nodeView.getManager().getRouter().mailEnvelope( anEnvelope );
        }
    }
}
