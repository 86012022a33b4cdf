/*
 * Retrieves the user accounts of the connected element and reports them to the requester. execute
 * checks that the request envelope has a return address and keeps that envelope. It then builds an
 * RTRV-USER-SECU command for all users and registers a RtrvUserListener that holds this object.
 * returnUserData turns the raw response text into parallel user and level arrays and sends them,
 * with the current user name, to the saved return address, so execute must have run first.
 */
package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.timesource.pd.listeners.RtrvUserListener;
import java.util.Arrays;

public class ListUsers implements ICommand, ITIMESOURCE 
{
    private IConnectionContext context = null;
    private IPDRouter router = null;
    /**
     * Saved by execute; returnUserData takes the reply address from it.
     */
    private IMessageEnvelope userEnvelope;

    public void execute(IMessageEnvelope ame, IObjectMessage aom)
    {
        // process protocol violation logic
        userEnvelope = ame;
        // A request without a return address is dropped here: no command is sent and no listener
        // is registered.
        if(protocolViolation(ame) == false)
        {
            this.router = (IPDRouter) aom.getObject("PDRouter");
            INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");
            IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
        
            // 1. Build the Retrieve command
            IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
            lcmd_msg.setString("Command", "RTRV-USER-SECU");
            lcmd_msg.setString("TID", router.getTid());
            lcmd_msg.setString("AID", "ALL");
		
            // 2. build the RetrieveUserListener
            RtrvUserListener rul = new RtrvUserListener(this, lcmd_msg, router);
		
            // 3. Register to the connection: send and get response
            context.register(rul);
        	
            return;
        }
		
        return;
    }

    private boolean protocolViolation(IMessageEnvelope ame)
    {
        boolean invalid = false;

        // The return address is the only check; the messages inside the envelope are not
        // inspected.
        if(ame.getReturnAddress() == null)
            invalid = true;

        if(invalid == true)
        {
            DCILog.error("ListUsers::protocolViolation", 
                "ProtocolViolation", 
                ame.getAddress(), 
                null, 
                null);
            DCILog.debug(ame.showEnvelopeContents());
        }

        return invalid;
    }

    public void returnUserData(String adata)
    {
        // build response
        IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
        IStringMessage lsm = MessagePool.getStringMessage("UserListMessage");
        // There is room for at least 30 response lines, growing to fit more. Slots past the last
        // line stay null and are sent that way.
        String[] users = new String[30];
        String[] levels = new String[30];
        ResponseData rsp = new ResponseData(adata);
        int index = -1;
	
        while(rsp.hasMoreLines())
        {
            // The first token of each line is kept as the user name, the second is skipped and the
            // third is kept as the level.
            ResponseData line = new ResponseData(rsp.getLine(), ":,");
					
            index++;
            // Growth is one slot at a time: the 31st line has index 30, equal to length 30, so
            // both arrays are copied to length 31 and stay the same length.
            if (index == users.length) {
                users = Arrays.copyOf(users, index + 1);
                levels = Arrays.copyOf(levels, index + 1);
            }
            users[index] = line.nextToken();
            line.nextToken();
            levels[index] = line.nextToken();
        } // while

        // For an empty response, slot 0 is overwritten with the logged-in user name from the
        // connection info and an empty level, so the reply still lists one user.
        if ( "".equals(adata) )
        {
            users[0] = router.getConnectionInfo().getString( "UserName" );
            levels[0] = "";
        }
			
        // set message back
        lsm.setStringArray("Users", users );
        lsm.setStringArray("Levels", levels );
			
        // CurrentUser is set on every reply, including the empty-response case.
        String curUser = router.getConnectionInfo().getString("UserName");
        lsm.setString( "CurrentUser", curUser );

        lme.addMessage(lsm);
        router.update(lme);
    }

}
