/*
 * Changes a user's password, access level or both on the connected element. execute rejects
 * envelopes with no return address or with any message other than UserMessage. For each message it
 * registers up to two TL1 commands: ED-PID when a current password is given and ED-USER-SECU when
 * a level is given, each through its own CommandListener holding this object. returnSuccess and
 * returnFailure reply to the return address of the envelope saved in execute, so execute must run
 * before either is called.
 */
package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.timesource.pd.listeners.CommandListener;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;

import java.util.Iterator;

public class ModifyUser implements ICommand, ITIMEPROVIDER, ISuccess 
{
    private IConnectionContext context = null;
    private IPDRouter router = null;
    private IMessageEnvelope userEnvelope;

    public void execute(IMessageEnvelope ame, IObjectMessage aom)
    {
        // Saved before the validity check; returnSuccess and returnFailure read its return
        // address.
        userEnvelope = ame;

        // 0. process protocol violation logic
        if(protocolViolation(ame) == false)
        {
            this.router = (IPDRouter) aom.getObject("PDRouter");
            INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");
            IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
            CommandListener cmdl = null;

            // An envelope with no messages passes the check and registers nothing, so no command
            // is sent.
            Iterator it = ame.getMessages();
            while(it.hasNext())
            {
                IStringMessage msg = (IStringMessage)it.next();
        	
                // An empty field means leave it unchanged. A message with both CurrentPassword and
                // UserLevel empty sends nothing, while one with both set sends ED-PID and then
                // ED-USER-SECU as separate registrations.
                if ( !msg.getString("CurrentPassword").equals("") )
                {
                    String oldPassword = msg.getString("CurrentPassword");
                    String newPassword = msg.getString("UserPassword");
            	
                    // 1. Build the ChangePassword command
                    IStringMessage pid_msg = MessagePool.getStringMessage("TL1CommandMessage");
                    pid_msg.setString("Command", "ED-PID");
                    pid_msg.setString("TID", router.getTid());
                    pid_msg.setString("AID", msg.getString("UserName"));
                    pid_msg.setString("Parm1", oldPassword);
                    // The new password comes from UserPassword and is sent as given, after the
                    // current one in Parm1.
                    pid_msg.setString("Parm2", newPassword);
            	
                    // 2. build the CommandListener
                    cmdl = new CommandListener(this, pid_msg, router, 2);
            	
                    // 3. Register to the connection: send and get response
                    context.register( cmdl );
                }

                if ( !msg.getString("UserLevel").equals("") )
                {
                    // 4. Build the Modify User Level command
                    IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
                    lcmd_msg.setString("Command", "ED-USER-SECU");
                    lcmd_msg.setString("TID", router.getTid());
                    lcmd_msg.setString("AID", msg.getString("UserName"));
                    // The requested level is mapped through CommonUtils.translateLevel before
                    // being sent as the ACCLVL parameter.
                    lcmd_msg.setString("Parm1", "ACCLVL=" + CommonUtils.translateLevel(msg.getString("UserLevel")) );
		
                    // 5. build the CommandListener
                    cmdl = new CommandListener(this, lcmd_msg, router, 1);
		
                    // 6. Register to the connection: send and get response
                    context.register(cmdl);
                }

            } // while

        }
		
        return;
    }

    /**
     * Wraps a value in double quotes, adding each quote only where it is missing: abc becomes
     * "abc", "abc becomes "abc", and "abc" is returned unchanged.
     */
    private String addQuotes(String password)
    {
        StringBuffer sb = new StringBuffer();
        if(!password.startsWith("\""))
        {
            sb.append("\"");
        }
		
        sb.append(password);
		
        if(!password.endsWith("\""))
        {
            sb.append("\"");
        }
		
        return sb.toString();
    }

    private boolean protocolViolation(IMessageEnvelope ame)
    {
        boolean invalid = false;

        if(ame.getReturnAddress() == null)
            invalid = true;

        if(invalid == false)
        {
            // verify all messages contained in envelope
            Iterator it = ame.getMessages();
            while(it.hasNext())
            {
                IStringMessage msg = (IStringMessage)it.next();
                String id = msg.getMessageID();
				
                // A single message of any other type rejects the whole envelope, so none of its
                // commands are sent.
                if(!id.equals("UserMessage"))
                    invalid = true;
            }
        }

        if(invalid == true)
        {
            // envelope contents are not logged since they carry passwords
            DCILog.error("ModifyUser::protocolViolation", 
                "ProtocolViolation", 
                ame.getAddress(), 
                null, 
                null);
        }

        return invalid;
    }

    /**
     * Posts one Success message to the requester; each call builds a new envelope, so each call
     * produces its own reply.
     */
    public void returnSuccess()
    {
        IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
        IStringMessage lsm = MessagePool.getStringMessage("Success");
		
        lme.addMessage(lsm);

        router.update(lme);
    }

    /**
     * Same as returnSuccess, but the message is Failure.
     */
    public void returnFailure()
    {
        IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
        IStringMessage lsm = MessagePool.getStringMessage("Failure");
		
        lme.addMessage(lsm);
		
        router.update(lme);
    }

}
