/*
 * Shows the PTP output port status panel next to a fixed alert text, with Apply and Refresh
 * buttons below. initialize lays out one BorderLayout row, with the alert panel to the west, an
 * empty normal panel in the centre and the port status panel to the east, and then adds the button
 * row. Apply sends an NtpCommitCommand and Refresh sends a RefreshNtpOutPortConfig envelope. Each
 * carries the AID from messageData and returns to the node view's address, so both need initialize
 * to have stored the wrapper first.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.messagepanels.ViewPtpPortStatusPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputPortStatusMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PtpOutputPortStatusRenderer extends AbstractRendererPanel implements ActionListener
{
    private PtpOutputPortStatusMessageWrapper messageData;
    /**
     * Looked up once, when the class is initialised, from the renderers.input.refresh phrase key,
     * so every instance uses that same label from then on.
     */
    private static final String REFRESH_LABEL = G11nFactory.getPhrase( "renderers.input.refresh" );

    @Override
	public void draw( INodeView aNodeView )
    {
        currentMessage = aNodeView.getMessageWrapperByMessageID( "PtpOutputPortStatusMessage" );

        if( currentMessage == null )
            return;

        super.draw( aNodeView );
    }

    @Override
    protected void initialize()
    {
        messageData = ( PtpOutputPortStatusMessageWrapper )currentMessage;
        
        JPanel panel = new JPanel();
        panel.setLayout( new BorderLayout() );
        
        JPanel portPanel = new ViewPtpPortStatusPanel( nodeView, messageData ).getPanel();
        
        //Creating an Alert panel.
        panel.add( alertPanel(), BorderLayout.WEST );
        // The blank centre panel takes the spare width, which keeps the alert text at the left
        // edge and the port panel at the right.
        panel.add( WidgetFactory.createNormalPanel(), BorderLayout.CENTER );
        panel.add( portPanel, BorderLayout.EAST );
        
        super.add( panel );
        AddApply();
    }

    private JPanel alertPanel()
    {
        // An untitled title panel that holds one HTML label. The P tags break the message into
        // short lines, and the text says that edits take effect only after APPLY, which stops PTP
        // service for about 60 seconds each time.
        JPanel pResult = WidgetFactory.createTitlePanel( "" );
        String lbText = "<html>" +
        		        " <FONT SIZE= 3> "+
        				"<B>ALERT :</B> For all changes made in this" + "<P>" +
        		        "window to take effect, user must hit" + "<P>" +
        				"the \"APPLY\" button under the PTP" + "<P>" +
        				"Configuration menu shown below. " + "<P>"+"<P>"+
        				
        				"<B>NOTE :</B> In order to not disrupt PTP service," + "<P>" +
        				"users should make all changes to" + "<P>" +
        				"all menus first and hit \"APPLY\" only once." + "<P>" +
        				"Each execution of \"APPLY\" will cause the" + "<P>" +
        				"PTP card to stop service for about 60 seconds" + "<P>" +
        				"as the card reconfigures to its new setting.";
                
        JLabel lb = new JLabel( lbText );
        pResult.add( lb );
        return pResult;
    }
    
    private void AddApply()
    {
    
    	JPanel appPanel = new JPanel();
		appPanel.setPreferredSize( new Dimension( 206, 30 ) );
		appPanel.setBackground( Color.WHITE );
		JButton app = new JButton( "Apply" );
		app.addActionListener( this );
        // Read-only mode disables only Apply; Refresh is always added enabled.
        if( SynCraftConfig.ReadOnly() )
            app.setEnabled( false );
        appPanel.add( app );
 
        JButton refreshButton = new JButton( REFRESH_LABEL );
        refreshButton.addActionListener( new ActionListener()
        {
            @Override
			public void actionPerformed( ActionEvent ev )
            {
                doRefresh();
            }
        } );
        
        appPanel.add( refreshButton );
        
        super.add( appPanel );
    }
    
    public void doRefresh()
    {
        // The refresh request is a pooled TL1CommandMessage that carries only the AID, sent in an
        // envelope named RefreshNtpOutPortConfig with the node view's address for the reply.
        IMessageEnvelope lEnvelope = new MessageEnvelope( "RefreshNtpOutPortConfig" );
        String returnAddress = nodeView.getAddress();
        lEnvelope.setReturnAddress( returnAddress );
        IStringMessage linv_msg = MessagePool.getStringMessage( "TL1CommandMessage" );
        linv_msg.setString( "AID", messageData.getAID() );
        lEnvelope.addMessage( linv_msg );
        nodeView.getManager().getRouter().mailEnvelope( lEnvelope );
    }

    @Override
	public void actionPerformed( ActionEvent ev )
    {
	    // Commits with the same NtpCommitCommand envelope, message and MessageType as the module
	    // configuration renderer, addressed by this port wrapper's AID.
	    IMessageEnvelope lEnvelope = new MessageEnvelope( "NtpCommitCommand" );
	    IStringMessage message = new StringMessage( "NtpCommitCommand" );
	    message.setString( "MessageType", "NtpCommitCommand" );
	    message.setString( "AID", messageData.getAID() );

	    String returnAddress = nodeView.getAddress();
	
	    lEnvelope.setReturnAddress( returnAddress );
	    lEnvelope.addMessage( message );
	
	    nodeView.getManager().getRouter().mailEnvelope( lEnvelope );
    }
}
