/*
 * Shows the status page for a PTP output card, choosing between a removed-card panel and the full
 * status view from the Status field of the node's PtpOutputModuleStatusMessage. For a present
 * card, initialize ties the matching large card view from the shelf panel to this renderer. It
 * then adds inventory, module status and alarm panels, a SyncE panel when the wrapper reports
 * SyncE data, and a Refresh button whose handler sends a RefreshPtpCommand for the card's AID.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.SSU2000ShelfPanel;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicInventorySummaryPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.PtpOutputModuleStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.PtpSyncEStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.RemoveCardPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputModuleStatusMessageWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

public class PtpOutputStatusRenderer extends AbstractRendererPanel implements ActionListener, ISSU2000
{
    protected Box contentContainer;
    protected IMessageWrapper message;

    @Override
	public void draw( INodeView aNodeView )
    {
        currentMessage = aNodeView.getMessageWrapperByMessageID( "PtpOutputModuleStatusMessage" );

        if( currentMessage == null )
        {
            return;
        }

        super.draw( aNodeView );
    }

    @Override
    protected void initialize()
    {
        // An empty or RMVD Status counts as no card, so only the RemoveCardPanel is shown and no
        // Refresh button is added.
        if( currentMessage.getString( "Status" ).equals( "" ) || currentMessage.getString( "Status" ).equals( "RMVD" ) )
        {
            super.add( new RemoveCardPanel( nodeView, currentMessage ) );
        }
        else
        {
            // This cast needs the node manager's shelf panel to be an SSU2000ShelfPanel, and the
            // large card view is looked up by the message's AID.
            SSU2000ShelfPanel panel = ( SSU2000ShelfPanel )nodeView.getManager().getShelfPanel();
			AbstractSSU2000CardView card = panel.getLargeCardByAID( currentMessage.getAID() );
            super.setCard( card );

            super.add( new BasicInventorySummaryPanel( nodeView, currentMessage ) );
            super.add( new PtpOutputModuleStatusPanel( nodeView, currentMessage, "ReadOnly" ) );
            super.add( new AlarmStatusPanel( nodeView, currentMessage ) );

            PtpOutputModuleStatusMessageWrapper messageWrapper = ( PtpOutputModuleStatusMessageWrapper )currentMessage;
            String[] ptpStatusSyncEArray = messageWrapper.getPtpStatusSyncE();
            // The SyncE panel is shown only when the first entry exists and is non-empty. The
            // checks run left to right, so a null array or a null first entry stops the test
            // before length is called.
            if (ptpStatusSyncEArray != null && ptpStatusSyncEArray[0] != null && ptpStatusSyncEArray[0].length() > 0)
            {
            	super.add( new PtpSyncEStatusPanel( nodeView, currentMessage, "ReadOnly" ) );
            }
            Addrefresh();
        }
    }
    
    private void Addrefresh()
    {
    	JPanel refreshPanel = new JPanel();
    	// The same 206 by 30 white button strip as the other PTP renderers, here with a single
    	// Refresh button handled by actionPerformed.
    	refreshPanel.setPreferredSize( new Dimension( 206, 30 ) );
    	refreshPanel.setBackground( Color.WHITE );
        JButton ref = new JButton( "Refresh" );
        ref.addActionListener( this );
        refreshPanel.add( ref );

        super.add( refreshPanel );
    }

    @Override
	public void actionPerformed( ActionEvent ev )
    {
	    // Unlike the commit commands, this message sets only AID, not MessageType, and takes the
	    // AID straight from the current message.
	    IMessageEnvelope lEnvelope = new MessageEnvelope( "RefreshPtpCommand" );
	    IStringMessage message = new StringMessage( "RefreshPtpCommand" );
	    message.setString( "AID", currentMessage.getAID() );
	    lEnvelope.addMessage( message );
	    String returnAddress = nodeView.getAddress();
        lEnvelope.setReturnAddress( returnAddress );
	    nodeView.getManager().getRouter().mailEnvelope( lEnvelope );
    }
}
