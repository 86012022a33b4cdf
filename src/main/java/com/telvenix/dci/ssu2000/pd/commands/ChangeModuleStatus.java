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
	 * <p>Title: ChangeModuleStatus Command</p>
	 * <p>Description: Process command to change the Module Status</p>
	 *
	 */

	public class ChangeModuleStatus implements ICommand, ISSU2000,ISuccess {

		/**
		 * Store the connection context
		 */
		private IConnectionContext connectionContext = null;
		/**
		 * Reference to the router
		 */
		private IPDRouter router = null;
		/**
		 * Store the status of the module
		 */
        private IMessageEnvelope statusEnvelope;

		/**
		 * This command is to enable or disable a module on the switch
		 */
		public void execute(IMessageEnvelope ame, IObjectMessage aom) {
    		// The envelope is kept before validation because both callbacks reply to its return
    		// address.
    		statusEnvelope = ame;
        	// An invalid envelope gets no reply; it is only logged.
        	if(protocolViolation(ame)) return;

			router = (IPDRouter)aom.getObject("PDRouter");
			INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");

            //obtain instance of the connnection context
			connectionContext = ConnectionStateContext.getConnectionStateContext();

			// Each message yields its own command and listener, so the callbacks may run once per
			// module.
			Iterator it = ame.getMessages();
			while(it.hasNext()) {
				// get the message
				IStringMessage msg = (IStringMessage)it.next();
                // make a new TL1CommandMessage
                IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
              	/* a TL1 command that changes the module status looks like this :
                * ACT-MODULE::<TID>:AID
                * DISC-MODULE::<TID>:AID;
                * we need to build a message that does this..replace all the the TID and AID */
                String action = msg.getString("Action");
                // Only the exact, case-sensitive value "Disable" selects DISC-MODULE. Any other
                // value, such as "disable", activates the module. Action must be present.
                if(action.equals("Disable")) {
                    lcmd_msg.setString("Command","DISC-MODULE");
                }
                else {
                    lcmd_msg.setString("Command","ACT-MODULE");
                }
                lcmd_msg.setString("TID",router.getTid());
                lcmd_msg.setString("AID",msg.getString("AID"));
                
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

			boolean invalid = false;

			 // The envelope is invalid without a return address, or if any message ID is not
			 // ModuleStatusMessage.
			 if(ame.getReturnAddress() == null) {
				 invalid = true;
			 }
			if(!invalid) {
				Iterator it = ame.getMessages();
				while(it.hasNext()) {
					IStringMessage msg = (IStringMessage)it.next();
					String id = msg.getMessageID();
					if(!(id.equals("ModuleStatusMessage")))
						invalid = true;
				}
			}
			if(invalid) {
				DCILog.error("ChangeModuleStatus::protocolViolation","ProtocolViolation",ame.getAddress(),null,null);
				DCILog.debug(ame.showEnvelopeContents());
			}
			return invalid;
		}

		/**
		 * Called by the CommandListener. It sends Success to the return address of the stored
		 * envelope.
		 */
		public void returnSuccess() {

            IMessageEnvelope lme = MessagePool.getMessageEnvelope(statusEnvelope.getReturnAddress());

			IStringMessage lsm = MessagePool.getStringMessage("Success");
			lme.addMessage(lsm);
			router.update(lme);
		}
		
		/**
		 * Called by the CommandListener. It sends Failure to the return address of the stored
		 * envelope.
		 */
		public void returnFailure() {

            IMessageEnvelope lme = MessagePool.getMessageEnvelope(statusEnvelope.getReturnAddress());

			IStringMessage lsm = MessagePool.getStringMessage("Failure");
			lme.addMessage(lsm);
			router.update(lme);
		}
	}
