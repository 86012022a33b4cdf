package com.telvenix.dci.tsg3800.pd.commands;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.tsg3800.pd.utility.ScreenMessages;

import java.util.Iterator;

/**
 * The GetLEDInfo class implements the ICommand interface responsible for the retrieval
 * of the LED information of the units in a test system.
 * <p>
 *
 * Input parameters to be sent from the CI using the IQueue object include:<br>
 * {@link com.telvenix.dci.sm.pd.messaging.LEDInfoMessage LEDInfoMessage}<br>
 * {@link com.telvenix.dci.sm.messaging.IOMessage IOMessage}
 * <p>
 *
 * The notification message sent back to the CI via the IQueue object includes:<br>
 * {@link com.telvenix.dci.sm.pd.messaging.LEDInfoMessage LEDInfoMessage}
 *
 * @see com.telvenix.dci.sm.context.ICommand Interface ICommand
 */
public class GetLEDInfo implements ICommand, ITSG3800
{
	private IPDRouter router = null;

	/**
	 * Execute LEDInfo command
	 *
	 *This is the method for the class in executing and handling the command input.
	 *
	 * 		Input: LEDINFO message
	 *	 	{@link com.telvenix.dci.sm.pd.messaging.LEDInfoMessage LEDInfoMessage}
	 *
	 *		IO message
	 *		{@link com.telvenix.dci.sm.messaging.IOMessage IOMessage}
	 * 
	 * The AID of the first input message is sent to the ScreenMessages
	 * class to retrieve the LED information.  If the AID is ALL, the
	 * LED information of every unit with status OK is returned.
	 */
	public void execute( IMessageEnvelope ame, IObjectMessage aom )
	{
		// Verify the input messages for the command
		if( !protocolViolation( ame ) )
		{
			// Initialize the class' attributes
			router = (IPDRouter) aom.getObject( "PDRouter" );
			// A new ScreenMessages is built for each unit, and each unit's LED information goes
			// out in its own envelope.
			INetworkElement ne = (INetworkElement) aom.getObject( "NetworkElement" );

			// Only the first command input message is handled
			Iterator it = ame.getMessages();
			if( !it.hasNext() )
				return;
			IStringMessage msg = (IStringMessage)it.next();
			String aid = msg.getString( "AID" );

			// For "ALL", every unit in the initial configuration whose status is exactly "OK" is
			// reported. Other units are skipped silently.
			if (aid.equals("ALL"))
			{
				IStringMessage tempMsg = ne.getInitialConfigInfo();
				String[] aids = tempMsg.getStringArray( "AID" );
				String[] status = tempMsg.getStringArray( "Status" );
				for (int i = 0; i < aids.length; i++)
				{
					// The status and AID arrays are read by the same index and must be the same
					// length.
					if (status[i].equals("OK"))
					{
						IMessageEnvelope lme = MessagePool.getMessageEnvelope( ame.getReturnAddress() );
						ScreenMessages sm = new ScreenMessages( ne, aids[i], router, true );
						lme.addMessage( sm.ledInfo() );
						router.update( lme );
					}
				}
			}
			else
			{
				IMessageEnvelope lme = MessagePool.getMessageEnvelope( ame.getReturnAddress() );
				ScreenMessages sm = new ScreenMessages( ne, aid, router, true );
				lme.addMessage( sm.ledInfo() );
				router.update( lme );
			}
		} // end if protocolViolation
	} // end execute
	
	/**
	 * Perform general protocol verification on the message envelope left at input
	 * queue.
	 **/
	private boolean protocolViolation( IMessageEnvelope ame )
	{
		// Every message in the envelope must be a GetLEDInfoMessage, even though execute reads
		// only the first. Any other ID rejects the whole envelope.
		boolean invalid = false;

		// The ame does have a return address
		if( ame.getReturnAddress() == null )
		{
			invalid = true;
		}

		// The ame does have a valid command message id
		if( !invalid ) 
		{
			Iterator it = ame.getMessages();
			while( it.hasNext() )
			{
				IStringMessage msg = (IStringMessage)it.next();
				String id  = msg.getMessageID();
				if( !id.equals( "GetLEDInfoMessage" ))
				{
					invalid = true;
				}
			}
		}
		
		if( invalid )
		{
			DCILog.error( "GetLEDInfo::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null );
			DCILog.debug( ame.showEnvelopeContents() );
		}

		return( invalid );
	}
}
