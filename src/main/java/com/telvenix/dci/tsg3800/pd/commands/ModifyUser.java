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
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.tsg3800.pd.listeners.CommandListener;

import java.util.Iterator;

/**
 * ModifyUser is a ICommand responsible for modifying users 
 * on a host by deleting and re-adding them.
 * <p>
 *
 * The command input:<br>
 * {@link UserMessage UserMessage}<br>
 * {@link IOMessage IOMessage}
 * <p>
 *
 * The command output:<br>
 * {@link Success Success}
 *
 * @see com.telvenix.dci.sm.context.ICommand Interface ICommand
 */

public class ModifyUser implements ICommand, ITSG3800, ISuccess 
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;

	/**
	 * Execute command English.
	 * Input:
	 * <UL>
	 * <LI>envelope UserMessage</LI>
	 * <LI>IO Message</LI>
	 * </UL>
	 *<p>
	 *This is the method for the class in executing and handling the command input.
	 *Deletes each user and adds it again with the new password and level.
	 *<p>
	 *The command is processed by creating a TL1 command and sent to the host with
	 *a listener to watch for the response.  If there is a response then an envelope
	 *containing a successful response is created.
	 **/
	public void execute( IMessageEnvelope ame, IObjectMessage aom )
	{
		// The envelope is kept so returnSuccess and returnFailure can reply to its return address.
		userEnvelope = ame;
		
		// Verify the input messages for the command
		if( !protocolViolation( ame ) )
		{
			// Initialize the class' attributes
			router = (IPDRouter)aom.getObject( "PDRouter" );
			INetworkElement ne = (INetworkElement)aom.getObject( "NetworkElement" );
			IConnectionContext connectionContext =
				ConnectionStateContext.getConnectionStateContext();

			// Loop through each of the command input messages
			Iterator it = ame.getMessages();
			while( it.hasNext() )
			{
				IStringMessage msg = (IStringMessage)it.next();

				// Modifying a user means a SET-USER DEL of the name followed by a SET-USER ADD
				// with the new password and level. The delete is registered first.
				IStringMessage lcmd_msg = MessagePool.getStringMessage( "TL1CommandMessage" );
                lcmd_msg.setString("Command", "SET-USER" );
                lcmd_msg.setString("TID", router.getTid() );
                lcmd_msg.setString("AID", "" );
                lcmd_msg.setString("Parm1", "DEL");
			    lcmd_msg.setString("Parm2", msg.getString("UserName"));
			    
				// This command is handed to each listener, so outcomes come back through
				// returnSuccess or returnFailure.
				CommandListener cmdl = new CommandListener( this, lcmd_msg, router, 4 );
				connectionContext.register( cmdl );

                // A new command message is fetched rather than reusing the one just registered
                // with the delete listener.
                lcmd_msg = MessagePool.getStringMessage( "TL1CommandMessage" );
                lcmd_msg.setString("Command", "SET-USER" );
                lcmd_msg.setString("TID", router.getTid() );
                lcmd_msg.setString("AID", "" );
                lcmd_msg.setString("Parm1", "ADD");
                lcmd_msg.setString("Parm2", msg.getString("UserName"));
                lcmd_msg.setString("Parm3", msg.getString("UserPassword"));
                lcmd_msg.setString("Parm4", msg.getString("UserLevel"));
                cmdl = new CommandListener( this, lcmd_msg, router, 4 );
				connectionContext.register( cmdl );
			}
		} // end if protocolViolation
	} // end execute

	/**
	 * Perform general protocol verification on the message envelope left at input
	 * queue.
	 **/
	private boolean protocolViolation( IMessageEnvelope ame )
	{
		// Every message must be a UserMessage. Any other ID rejects the whole envelope.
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
				if( !id.equals( "UserMessage" ))
				{
					invalid = true;
				}
			}
		}
		
		if( invalid )
		{
			DCILog.error( "ModifyUser::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null );
			DCILog.debug( ame.showEnvelopeContents() );
		}

		return( invalid );
	}

	/**
	 * Return a response message for the command user operation.
	 */
	public void returnSuccess()
	{
		// A fresh envelope is built on every call, so each reported outcome produces its own
		// reply.
		IMessageEnvelope lme = MessagePool.getMessageEnvelope( userEnvelope.getReturnAddress() );
		IStringMessage lsm = MessagePool.getStringMessage( "Success" );

		// Add message to the OUT envelope and return
		lme.addMessage( lsm );
		router.update( lme );
	}

	/**
	 * Return a fail message for the command user operation.
	 */
	public void returnFailure()
	{
		IMessageEnvelope lme = MessagePool.getMessageEnvelope( userEnvelope.getReturnAddress() );
		IStringMessage lsm = MessagePool.getStringMessage( "Failure" );

		// Add message to the OUT envelope and return
		lme.addMessage( lsm );
		router.update( lme );
	}
}
