package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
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
import java.util.StringTokenizer;

/**
 * <p>Title: AddUser Command</p>
 * <p>Description: Command to add a new user to the switch.</p>
 *
 *
 */

public class AddUser implements ICommand, ISSU2000,ISuccess {

    /**
     * Store the connection context
     */
    private IConnectionContext connectionContext = null;
    /**
     * Reference to the router
     */
    private IPDRouter router = null;
    /**
     * Store the user information
     */
    private IMessageEnvelope userEnvelope;

    /**
     * This command is to add a new user to the switch
     */
    public void execute(IMessageEnvelope ame, IObjectMessage aom) {

        // The envelope is kept before validation because both callbacks reply to its return
        // address.
        userEnvelope = ame;
        // An invalid envelope gets no reply; it is only logged.
        if(protocolViolation(ame)) return;

        router = (IPDRouter)aom.getObject("PDRouter");
        INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");

        // instantiate the connnection context because we will need it
        connectionContext = ConnectionStateContext.getConnectionStateContext();

        Iterator it = ame.getMessages();
        while(it.hasNext()) {
            // get the user entry
	        String userName = null;
	        String password = null;
            IStringMessage msg = (IStringMessage)it.next();
			
            // With RADIUS enabled, name and password are wrapped in double quotes. For example,
            // bob becomes "bob" with the quotes. The same quoted password is reused in the confirm
            // command.
            if(SynCraftConfig.isRadiusEnabled()) {
                userName = "\"" + msg.getString("UserName") + "\"";
                password = "\"" + msg.getString("UserPassword") + "\"";
            }
            else {
                userName = msg.getString("UserName");
                password = msg.getString("UserPassword");
            }
            
            // make a new TL1CommandMessage
            IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
            /* a TL1 command that add a new user looks like this :

				SET-USER::<systemID>:AID::ADD,<username>,<password>,LEVEL;

			   we need to build a message that does this..replace <systemID>, <username>, <password> and LEVEL */
            lcmd_msg.setString("Command","SET-USER");
            lcmd_msg.setString("TID",router.getTid());
            // SET-USER carries an empty AID.
            lcmd_msg.setString("AID","");
            lcmd_msg.setString("Parm1","ADD");
            lcmd_msg.setString("Parm2",userName);
            lcmd_msg.setString("Parm3",password);
            lcmd_msg.setString("Parm4",msg.getString("UserLevel"));

            // now make a CommandListener object : call it cmdl
            CommandListener cmdl = new CommandListener(this,lcmd_msg,router);
            
            // register cmdl with the connection context
            connectionContext.register(cmdl);
			// The network element's parameter data supplies the communication software revision
			// and part.
			IStringMessage lscrmsgComm = ne.returnParmData("S1A02");
			String commSwRev = lscrmsgComm.getString("SoftwareRevision");
			String commSwPart = lscrmsgComm.getString("SoftwarePart");
			StringTokenizer st = new StringTokenizer(commSwPart,"-");
    		String SoftPartNo = null;
    		while(st.hasMoreTokens())  {
    			st.nextToken();
				SoftPartNo = st.nextToken();
    			st.nextToken();
    		}
			// The revision is stored on the router's connection info for later use.
			router.getConnectionInfo().setString("CommSwRev",commSwRev);
			// The confirm command is sent unless PwdStatus equals DENY, ignoring case. PwdStatus
			// must be present in the connection info.
			if(!router.getConnectionInfo().getString("PwdStatus").equalsIgnoreCase("DENY")) {
                if(SynCraftConfig.isRadiusEnabled()) {//We are waiting for some time to receive the reply from switch
                    try {
                    	// This blocks the executing thread for 2 seconds once per user message. An
                    	// interrupt only cuts the wait short; the confirm is still sent.
                    	Thread.sleep(2000);
                    }catch(InterruptedException en) {
						en.printStackTrace();
				    }
				}
			    IStringMessage lcmd_ConfirmMsg = MessagePool.getStringMessage("TL1CommandMessage");
				lcmd_ConfirmMsg.setString("Command","SET-PWD-CONFIRM");
				lcmd_ConfirmMsg.setString("TID",router.getTid());
				lcmd_ConfirmMsg.setString("AID","");
				// Only the password is set, in Parm3. Parm1 and Parm2 stay unset.
				lcmd_ConfirmMsg.setString("Parm3",password);
				// Both listeners call back into this command, so one user may produce two separate
				// Success or Failure replies.
				CommandListener cmdlConfirm = new CommandListener(this,lcmd_ConfirmMsg,router);
				connectionContext.register(cmdlConfirm);
            }
        }
    }

    /**
     * Validates that the System Manager has send us a correctly formed message according to the protocol
     */
    private boolean protocolViolation(IMessageEnvelope ame) {
        // The envelope is invalid without a return address, or if any message ID is not
        // UserMessage.
        boolean invalid = false;
        if(ame.getReturnAddress() == null) {
            invalid = true;
        }
        if(!invalid) {

            Iterator it = ame.getMessages();
            while(it.hasNext()) {
                IStringMessage msg = (IStringMessage)it.next();
                String id = msg.getMessageID();
                //compare it with the messageID's that would require
                //the command to add a new user to the system
                if(!(id.equals("UserMessage")))
                    invalid = true;
            }
        }
        if(invalid) {
            // envelope contents are not logged since they may carry user passwords
            DCILog.error("AddUser::protocolViolation","ProtocolViolation",ame.getAddress(),null,null);
        }
        return invalid;
    }

	/**
	 * This method is just a listener method used to confirm the message.
	 */

	public void returnSuccess() {

        // The Success reply goes to the original sender through the router.
        IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());

		IStringMessage lsm = MessagePool.getStringMessage("Success");
		lme.addMessage(lsm);
		router.update(lme);
	}
	
	/**
	 * This method is just a listener method used to confirm the message.
	 */

	public void returnFailure() {

        // The Failure reply goes to the original sender through the router.
        IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());

		IStringMessage lsm = MessagePool.getStringMessage("Failure");
		lme.addMessage(lsm);
		router.update(lme);
	}

}
