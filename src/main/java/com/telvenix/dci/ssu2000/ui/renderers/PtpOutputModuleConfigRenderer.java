/*
 * Shows the PTP output module configuration panel with Apply and Refresh buttons below it. draw
 * finds PtpOutputModuleConfigMessage, and initialize keeps the wrapper in messageData, then adds
 * the view panel and the button row. Apply sends an NtpCommitCommand for the module's AID through
 * the node manager's router, and Refresh sends a RefreshPtpOutModuleConfig envelope. Both use the
 * node view's address as the return address and read messageData, so they rely on initialize
 * having run.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.ViewPtpOutputModuleConfigPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputModuleConfigMessageWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class PtpOutputModuleConfigRenderer extends AbstractRendererPanel implements ActionListener
{
	private PtpOutputModuleConfigMessageWrapper messageData;
    private static final String REFRESH_LABEL = "Refresh";

    @Override
	public void draw( INodeView aNodeView )
    {
        currentMessage = aNodeView.getMessageWrapperByMessageID( "PtpOutputModuleConfigMessage" );
        if( currentMessage == null )
            return;
        super.draw( aNodeView );
    }

    @Override
    protected void initialize()
    {
    	messageData = ( PtpOutputModuleConfigMessageWrapper )currentMessage;
    	super.add( new ViewPtpOutputModuleConfigPanel( nodeView, messageData ).getPanel());
    	AddApply();
    }
    
    private void AddApply()
    {
    	JPanel appPanel = new JPanel();
		// A fixed 206 by 30 white strip that holds the two buttons side by side, Apply first.
		appPanel.setPreferredSize( new Dimension( 206, 30 ) );
		appPanel.setBackground( Color.WHITE );
		JButton app = new JButton( "Apply" );
		app.addActionListener( this );
        // In read-only mode Apply is disabled and Refresh stays enabled, so the view can still be
        // refreshed but no commit can be sent from it.
        if( SynCraftConfig.ReadOnly() )
            app.setEnabled( false );
        
        JButton refreshButton = new JButton( REFRESH_LABEL );
        refreshButton.addActionListener( new ActionListener()
        {
            @Override
			public void actionPerformed( ActionEvent ev )
            {
                doRefresh();
            }
        } );
        appPanel.add( app );
        appPanel.add( refreshButton );

        super.add( appPanel );
    }

    @Override
	public void actionPerformed( ActionEvent ev )
    {
	    // The envelope name, the message name and the MessageType field all carry
	    // NtpCommitCommand, and the AID field names the module the commit is for.
	    IMessageEnvelope lEnvelope = new MessageEnvelope( "NtpCommitCommand" );
	    IStringMessage message = new StringMessage( "NtpCommitCommand" );
	    message.setString( "MessageType", "NtpCommitCommand" );
	    message.setString( "AID", messageData.getAID() );

	    String returnAddress = nodeView.getAddress();
	
	    lEnvelope.setReturnAddress( returnAddress );
	    lEnvelope.addMessage( message );
	
	    nodeView.getManager().getRouter().mailEnvelope( lEnvelope );
    }

    public void doRefresh()
    {
        IMessageEnvelope lEnvelope = new MessageEnvelope( "RefreshPtpOutModuleConfig" );
        String returnAddress = nodeView.getAddress();
        lEnvelope.setReturnAddress( returnAddress );
        // The refresh request is a pooled TL1CommandMessage with only its AID set, sent in an
        // envelope named RefreshPtpOutModuleConfig.
        IStringMessage linv_msg = MessagePool.getStringMessage( "TL1CommandMessage" );
        linv_msg.setString( "AID", messageData.getAID() );
        lEnvelope.addMessage( linv_msg );
        nodeView.getManager().getRouter().mailEnvelope( lEnvelope );
        
    }
}
