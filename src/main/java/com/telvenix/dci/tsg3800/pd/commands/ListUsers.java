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
import com.telvenix.dci.sm.pd.utility.IUser;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.tsg3800.pd.listeners.RtrvUserListener;
import java.util.Arrays;

/**
 * ListUsers is a ICommand responsible for retrieving a list of 
 * all users with access to the host. 
 * <p>
 *
 * The command input:<br>
 * {@link UserListMessage UserListMessage}<br>
 * {@link IOMessage IOMessage}
 * <p>
 *
 * The command output:<br>
 * {@link UserListMessage UserListMessage}
 *
 * @see com.telvenix.dci.sm.context.ICommand Interface ICommand
 */

public class ListUsers implements ICommand, ITSG3800, IUser 
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;

	/**
	 * Execute command English.
	 * Input:
	 * <UL>
	 * <LI>envelope UserListMessage</LI>
	 * <LI>IO Message</LI>
	 * </UL>
	 *<p>
	 * This ListUser method sends an RTRV-USER command
     *	to the host and passes in a listener to check for a response.
     *	The listener is registered with a queue for the 
     *	responses.
	 *<p>
	 *The command is processed by building an envelope with a UserListMessage.
	 *The users and their levels are put in the envelope, and a return address is 
	 *set, before it gets put in the outbound queue.
	 **/
	public void execute( IMessageEnvelope ame, IObjectMessage aom )
	{
		// The envelope is kept because the reply is built later in returnUserData, which needs its
		// return address.
		userEnvelope = ame;
		
		// Verify the input messages for the command
		if( !protocolViolation( ame ) )
		{
			// Initialize the class' attributes
			router = (IPDRouter)aom.getObject( "PDRouter" );
			INetworkElement ne = (INetworkElement)aom.getObject( "NetworkElement" );
			IConnectionContext connectionContext =
				ConnectionStateContext.getConnectionStateContext();

            // RTRV-USER is sent with an empty AID. The listener passes the response to
            // returnUserData.
            IStringMessage lcmd_msg = MessagePool.getStringMessage( "TL1CommandMessage" );
            lcmd_msg.setString("Command", "RTRV-USER" );
            lcmd_msg.setString("TID", router.getTid() );
            lcmd_msg.setString("AID", "" );

			// Create and register the listener for response back
			RtrvUserListener rul = new RtrvUserListener( this, lcmd_msg, router );
			connectionContext.register( rul );
		} 
	}


	/**
	 * Perform general protocol verification on the message envelope left at input
	 * queue.
	 **/
	private boolean protocolViolation( IMessageEnvelope ame )
	{
		// Only the return address is checked. Message IDs in the envelope are not validated.
		boolean invalid = false;

		// The ame does have a return address
		if( ame.getReturnAddress() == null )
		{
			invalid = true;
		}

		if( invalid )
		{
			DCILog.error( "ListUsers::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null );
			DCILog.debug( ame.showEnvelopeContents() );
		}

		return( invalid );
	}

	/**
	 * Return a response message for the user list.
	 *	The UserListMessage instance is created and sent
	 *	into the return envelope to the CI.
	 */
	public void returnUserData( String adata )
	{
		IMessageEnvelope lme = MessagePool.getMessageEnvelope( userEnvelope.getReturnAddress() );
		IStringMessage lsm = MessagePool.getStringMessage( "UserListMessage" );
		String[] users;
		String[] levels;
		
		// There is room for at least 40 users, one per response line, growing to fit more.
		// Unused entries stay null.
		users = new String[40];
		levels = new String[40];

		ResponseData rsp = new ResponseData( adata );
		int index = -1;
		while( rsp.hasMoreLines() )
		{
			// Each line is split on ':' and ','. The first token is the user name and the second
			// is the level, with surrounding spaces trimmed.
			ResponseData line = new ResponseData( rsp.getLine(), ":," );

			index++;
			if( index == users.length )
			{
				users = Arrays.copyOf( users, index + 1 );
				levels = Arrays.copyOf( levels, index + 1 );
			}
			users[index] = line.nextToken();
			levels[index] = line.nextToken().trim();
		}

		lsm.setStringArray( "Users", users );
		lsm.setStringArray( "Levels", levels );
		
		// The Security field tells the caller whether the router requires a logon.
		if( router.isLogonRequired() )
		{
			lsm.setString("Security", "YES");
		}
		else
		{
			lsm.setString("Security", "NO");
		}
			
		// Add message to the OUT envelope and return
		lme.addMessage( lsm );
		router.update( lme );
	}
}
