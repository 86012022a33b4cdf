package com.telvenix.dci.tsg3800.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.tsg3800.pd.listeners.RtrvEventListener;
import com.telvenix.dci.tsg3800.pd.utility.CommonUtils;

import java.util.Iterator;

/**
 * Retrieve a list of system events
 * <p>
 *
 * Input parameters to be sent from the CI using the IQueue object include:<br>
 * {@link com.telvenix.dci.sm.messaging.IStringMessage GetSystemEventsMessage}<br>
 * {@link com.telvenix.dci.sm.messaging.IOMessage IOMessage}
 * <p>
 *
 * The notification message sent back to the CI via the IQueue object includes:<br>
 * {@link com.telvenix.dci.sm.messaging.IStringMessage SystemEventsMessage}
 * <p>
 *
 * @see com.telvenix.dci.sm.context.ICommand Interface ICommand
 */
public class GetSystemEvents implements ICommand, ITSG3800 
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private boolean commandComplete = false;
	private String eventData = null;
	private IMessageEnvelope redEnvelope;
    /**
     * At most 500 event lines are returned. Any lines beyond that are ignored.
     */
    private int maxindex = 500;
    private CommonUtils utils = new CommonUtils();

	/**
	 * Execute GetSystemEvents command
	 * 
	 * For each input message a listener is registered that retrieves
	 * the events from the host and passes the response data back to
	 * returnEventData.
     *
	 */
	public void execute( IMessageEnvelope ame, IObjectMessage aom )
	{
		// The envelope is kept so returnEventData can address the reply to its return address.
		redEnvelope = ame;
		
		// Verify the input messages for the command
		if( !protocolViolation( ame ) )
		{
			// Initialize the class' attributes
			router = (IPDRouter) aom.getObject( "PDRouter" );
			INetworkElement ne = (INetworkElement) aom.getObject( "NetworkElement" );
			connectionContext = ConnectionStateContext.getConnectionStateContext();

			// Loop through each of the command input messages
			Iterator it = ame.getMessages();
			while( it.hasNext() )
			{
				IStringMessage msg = (IStringMessage)it.next();

				//Send the message and register the 
				//listener for the return data
				RtrvEventListener rel = new RtrvEventListener( this, aom, msg );
				connectionContext.register( rel );
			}
		} // end if protocolViolation
	} // end execute

	/**
	 * Perform general protocol verification on the message envelope left at input
	 * queue.
	 **/
	private boolean protocolViolation( IMessageEnvelope ame )
	{
		// Each message must be a GetSystemEventsMessage with Type ALL, Equipment, AlarmMessage or
		// Input. One bad message rejects the envelope.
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
				if( !id.equals( "GetSystemEventsMessage" ))
				{
					invalid = true;
				}
				
				String type = msg.getString( "Type" );
				if( !type.equals( "ALL" ) && !type.equals( "Equipment" ) && !type.equals("AlarmMessage") && !type.equals("Input")) 
				{
					invalid = true;
				}
			}
		}
		
		if( invalid )
		{
			DCILog.error( "GetSystemEvents::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null );
			DCILog.debug( ame.showEnvelopeContents() );
		}

		return( invalid );
	}

	/**
	 * Build the SystemEventsMessage from the retrieved event data
	 * and return it.
	 * @param adata is the event response data, or null if none.
	 **/
	public void returnEventData( String adata)
	{
		eventData = adata;
		commandComplete = true;
		IMessageEnvelope lme = MessagePool.getMessageEnvelope( redEnvelope.getReturnAddress() );
		IStringMessage lsm = MessagePool.getStringMessage("SystemEventsMessage");
		String[] aid;
		String[] ntfcncde;
		String[] condtype;
		String[] srveff;
		String[] ocrdat;
		String[] ocrtim;
		String[] text;
        
		// With null data, a SystemEventsMessage carrying no arrays is still sent, so the caller
		// always gets a reply.
		if (eventData != null)
		{
			aid = new String[maxindex];
			ntfcncde = new String[maxindex];
			condtype = new String[maxindex];
			srveff = new String[maxindex];
			ocrdat = new String[maxindex];
			ocrtim = new String[maxindex];
			text = new String[maxindex];
            
			ResponseData rsp = new ResponseData( eventData );
			int index = -1;
			// The bound stops at index 499, the last slot of the 500-entry arrays.
			while( rsp.hasMoreLines() && (index < maxindex - 1 ))
			{
				// Each line is split on ':' and ','. Tokens are read in this order: AID,
				// notification code, condition type, service-effecting flag, date, time and two
				// text parts.
				ResponseData line = new ResponseData( rsp.getLine(), ":," );
                
				index++;
				aid[index] = line.nextToken();
				ntfcncde[index] = utils.translateAlarm(line.nextToken());
				condtype[index] = line.nextToken();
				srveff[index] = line.nextToken();
				// Date and time are joined into one field, for example "date time".
				ocrdat[index] = line.nextToken() + " " + line.nextToken();
				// The two text tokens are rejoined with the comma the split removed. Only the
				// second token is passed through removeEscape.
				text[index] = line.nextToken() + "," + utils.removeEscape(line.nextToken());
			} // end while

			// The arrays are always 500 long, and entries past the last parsed line stay null.
			lsm.setStringArray( "AID", aid );
			lsm.setStringArray( "ConditionType", condtype );
			lsm.setStringArray( "Ntfcncde", ntfcncde );
			lsm.setStringArray( "ServiceEffecting", srveff );
			lsm.setStringArray( "OccurData", ocrdat );
			lsm.setStringArray( "Text", text );

		} // end if eventData not null

		// Add message to the OUT envelope and return
		lme.addMessage( lsm );
		router.update( lme );
		
	}
}
