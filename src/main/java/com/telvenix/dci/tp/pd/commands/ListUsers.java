package com.telvenix.dci.tp.pd.commands;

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
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.tp.pd.listeners.RtrvUserListener;
import com.telvenix.dci.tp.pd.utility.CommonUtils;

import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * TL1 command to retrieve the list of users and their security levels
 */
public class ListUsers implements ICommand, ITIMEPROVIDER{

    private CommonUtils cu;
    private IConnectionContext context = null;
// Keep a reference to the PDRouter for updates
    private IPDRouter router = null;

// Hold a reference to the envelope received so it can be used when returning data
    private IMessageEnvelope userEnvelope;

/**
 * Accept an incoming message
 * @param ame IMessageEnvelope
 * @param aom IObjectMessage
 */
    @Override
    public void execute(IMessageEnvelope ame, IObjectMessage aom){
        this.userEnvelope = ame;

        if (!protocolViolation(ame)){
            this.router = (IPDRouter)aom.getObject("PDRouter");
            // Created here instead of at declaration because it needs the router taken from the
            // object message.
            this.cu= new CommonUtils(this.router);
            INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");

            // This local variable is used for registration; the context field is not set here.
            IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
            IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
            lcmd_msg.setString("Command", "RTRV-USER-SECU");
            lcmd_msg.setString("TID", router.getTid());
            // RTRV-USER-SECU is sent with an empty AID.
            lcmd_msg.setString("AID", "");
            RtrvUserListener rul = new RtrvUserListener(this, lcmd_msg, router);
            context.register(rul);
            // The listener is registered before the command is issued, so it is in place when the
            // response comes back.
            cu.issueRtrvCommand("RTRV-USER-SECU","");


        }
    }

    /**
     * Verify that the client sent the correct message
     * @param ame IMessageEnvelope
     * @return boolean Flag determining whether the protocol was violated
     */
    private boolean protocolViolation(IMessageEnvelope ame){
        // Only the return address is checked; message IDs are not compared here.
        boolean invalid = false;
        if (ame.getReturnAddress() == null){
            invalid = true;
        }
        if (invalid == true){
            DCILog.error("ListUsers::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
            DCILog.debug(ame.showEnvelopeContents());
        }
        return invalid;
    }

/**
 * Call back for the RtrvUserListener object, constructs the result message and sends it to the client
 */
    public void returnUserData(String adata){
        IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
        IStringMessage lsm = MessagePool.getStringMessage("UserListMessage");
        // Room for at least 30 users, growing to fit more; slots not filled are sent as null.
        String[] users = new String[30];
        String[] levels = new String[30];
        ResponseData rsp = new ResponseData(adata);
        int index = -1;
        while(rsp.hasMoreLines()){
            StringTokenizer line = new StringTokenizer(rsp.getLine(),":,");
            // Only lines with one or two tokens count as user entries, so "USER1:3" gives user
            // "USER1" with level "3"; longer lines are skipped.
            if(line.countTokens() <= 2){
                index++;
                if (index == users.length) {
                    users = Arrays.copyOf(users, index + 1);
                    levels = Arrays.copyOf(levels, index + 1);
                }
                users[index] = line.nextToken();
                if (line.hasMoreTokens()){
                    levels[index] = line.nextToken();
                }else{
                    // A user line without a level gets an empty string, keeping the two arrays
                    // aligned by index.
                    levels[index] = "";
                }
            }
        }
        lsm.setStringArray("Users", users);
        lsm.setStringArray("Levels", levels);
        lme.addMessage(lsm);
        router.update(lme);
    }

}
