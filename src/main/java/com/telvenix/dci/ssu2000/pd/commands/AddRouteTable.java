package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.ssu2000.pd.listeners.CommandListener;

import java.util.Iterator;

	/**
	 * <p>Title: AddRouteTable Command</p>
	 * <p>Description: Process command to add entry to the routing table</p>
	 *
	 */

	public class AddRouteTable implements ICommand, ISSU2000,ISuccess {

		/**
		 * Store the connection context
		 */
		private IConnectionContext connectionContext = null;
		/**
		 * Reference to the router
		 */
		private IPDRouter router = null;
		/**
		 * Store the incoming envelope to respond to the system manager
		 */
		private IMessageEnvelope userEnvelope;

		/**
		 * This command is to add a static route entry to the switch's route table
		 */
		public void execute(IMessageEnvelope ame, IObjectMessage aom) {

			// The envelope is kept before validation because returnSuccess and returnFailure reply
			// to its return address.
			userEnvelope = ame;
		    // An invalid envelope is only logged. No Success or Failure reply is sent.
		    if(protocolViolation(ame)) return;

				// Both objects are read from the object message by key. An object of the wrong
				// type fails the cast.
				router = (IPDRouter)aom.getObject("PDRouter");
					INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");

				// instantiate the connnection context because we will need it
					connectionContext = ConnectionStateContext.getConnectionStateContext();

				// Each message in the envelope becomes its own TL1 command and listener, so the
				// callbacks may run once per entry. An envelope with a return address but no
				// messages sends nothing.
				Iterator it = ame.getMessages();
				while(it.hasNext()) {
					// get the route table entry
					IStringMessage msg = (IStringMessage)it.next();
						// make a new TL1CommandMessage
						IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
						/* a TL1 command that adds a static route table entry looks like this :
							SET-PRMTR-ROUTE::<router name>:AID::ADD,NtpRouteIndex=<number>,NtpRouteDestination=xxx,NtpRouteMask=xxx,NtpRouteGateway=xxx;
							we need to build a message that does this..replace all the xxx s' */  
						lcmd_msg.setString("Command","SET-PRMTR-ROUTE");
						lcmd_msg.setString("TID",router.getTid());
						lcmd_msg.setString("AID",msg.getString("AID"));
						lcmd_msg.setString("Parm1","ADD");
						// Parm2 to Parm5 must keep the template order: index, destination, mask,
						// gateway.
						lcmd_msg.setString("Parm2",msg.getString("NtpRouteIndex"));
						lcmd_msg.setString("Parm3",msg.getString("NtpRouteDestination"));
						lcmd_msg.setString("Parm4",msg.getString("NtpRouteMask"));
						lcmd_msg.setString("Parm5",msg.getString("NtpRouteGateway"));

						// now make a CommandListener object : call it cmdl
						CommandListener cmdl = new CommandListener(this,lcmd_msg,router);
						// register cmdl with the connection context
						connectionContext.register(cmdl);
				}
		}

		/**
	 	* Validates that the System Manager has send us a correctly formed message according to the protocol
	 	*/
		private boolean protocolViolation(IMessageEnvelope ame) {
			// The envelope is invalid without a return address, or if any message ID is not
			// NtpOutputModuleRouteConfigMessage. The scan does not stop early.
			boolean invalid = false;
			 if(ame.getReturnAddress() == null) {
				 invalid = true;
			 }
			if(!invalid) {
				Iterator it = ame.getMessages();
				while(it.hasNext()) {
					IStringMessage msg = (IStringMessage)it.next();
					String id = msg.getMessageID();
					if(!(id.equals("NtpOutputModuleRouteConfigMessage")))
						invalid = true;
				}
			}
			if(invalid) {
				// The envelope address is logged, and its full contents only at debug level.
				DCILog.error("AddRouteTable::protocolViolation","ProtocolViolation",ame.getAddress(),null,null);
				DCILog.debug(ame.showEnvelopeContents());
			}
			return invalid;
		}
		
		/**
		 * This method is just a listener method used to confirm the message.
		 */
		public void returnSuccess() {

			// Each reply uses a new pooled envelope addressed to the sender and is sent out
			// through the router.
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());

			IStringMessage lsm = MessagePool.getStringMessage("Success");
			lme.addMessage(lsm);
			router.update(lme);
		}
		
		/**
		 * This method is just a listener method used to confirm the message.
		 */
		public void returnFailure() {

			IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());

			IStringMessage lsm = MessagePool.getStringMessage("Failure");
			lme.addMessage(lsm);
			router.update(lme);

		}
	}
