package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.SetListener;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

import java.util.Iterator;

	/**
	 * <p>Title: AlarmCutOff Command</p>
	 * <p>Description: Process alarm cutoff command " Sets the Alarm Cutoff Switch to On irrespective of the value."
	 * </p>
	 *
	 */

	public class AlarmCutOffCommand implements ICommand, ISSU2000 {


        //the connection context
		private IConnectionContext context = null;
        //reference to the router
		private IPDRouter router = null;
		//handle to the incoming messageEnvelope
		private IMessageEnvelope userEnvelope;

		/**
		 * This command sends the alarm cutoff to the switch
		 */
		public void execute(IMessageEnvelope ame, IObjectMessage aom) {

			userEnvelope = ame;
        	// Only a null envelope is rejected. There is no return address or message ID check,
        	// because no reply is sent.
        	if(protocolViolation(ame)) return;

			Iterator it = ame.getMessages();
			// Only the first message is consumed, and the envelope must hold at least one. Any
			// further messages are ignored.
			IStringMessage acoMsg = (IStringMessage)it.next();
			router = (IPDRouter)aom.getObject("PDRouter");
			new CommonUtils(router);
			INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
       		IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
        	IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
        	/* a TL1 command that sets the alarm cutoff looks like this :
         	SET-ACO::<TID>:::ACO;
           	we need to build a message that does this..replace the <TID> */
        	lcmd_msg.setString("Command","SET-ACO");
        	lcmd_msg.setString("TID",router.getTid());
			// The whole envelope is printed to standard output on every call.
			System.out.println("Get Envelope :"+ame.showEnvelopeContents());
        
			// now make a SetListener : call it setListener
			ITLListener setListener = new SetListener(lcmd_msg,router);
			// register setListener with the connection context
			context.register(setListener);
		}

		/**
	 	* Validates that the System Manager has send us a correctly formed message according to the protocol
	 	*/
		private boolean protocolViolation(IMessageEnvelope ame) {

			boolean invalid = false;

			 // Unlike the other commands, a missing return address is allowed here.
			 if(ame == null)
			 	invalid = true;
			 	
			if(invalid) {
				// the envelope is only invalid when it is missing, so there is no address or content to log
				DCILog.error("AlarmCutOffCommand::protocolViolation","ProtocolViolation",null,null,null);
			}
			return invalid;
		}
	}
