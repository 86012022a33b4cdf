package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.ssu2000.pd.listeners.VlanCommandListener;

import java.util.Iterator;

/**
 * <p>Title: AddVlan</p>
 * <p>Description: Command to add vlan to configuration</p>
 *
 */


public class AddVlan implements ICommand, ISSU2000,ISuccess {

    /**
     * Store the connection context
     */
    private IConnectionContext connectionContext = null;
    /**
     * Reference to the Router
     */
    private IPDRouter router = null;
    /**
     * Store information regarding the vlan
     */
    private IMessageEnvelope userEnvelope;

    /**
     * This command is to add a new vlan to the switch
     */
    public void execute(IMessageEnvelope ame, IObjectMessage aom) {

        // The envelope is kept before validation because both callbacks reply to its return
        // address.
        userEnvelope = ame;
        // An invalid envelope gets no reply; it is only logged.
        if(protocolViolation(ame)) return;

        // Only the router is needed here; the network element is not read.
        router = (IPDRouter)aom.getObject("PDRouter");
        
        // instantiate the connnection context because we will need it
        connectionContext = ConnectionStateContext.getConnectionStateContext();

        // One TL1 command and listener per VLAN message, so the callbacks may run once per entry.
        Iterator it = ame.getMessages();
        while(it.hasNext()) {
            // get the vlan entry
            IStringMessage msg = (IStringMessage)it.next();
            // make a new TL1CommandMessage
            IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
            /* a TL1 command that add a new vlan looks like this :

			SET-PRMTR-ETH-VLAN::<router name>:<vlan aid>::ADD,PtpVlanIndex=xxx,PtpVlanId=xxx,PtpVlanPriority=xxx,PtpVlanIpAddress=xxx,PtpVlanIpMask=xxx,PtpVlanGateway=xxx;

			we need to build a message that does this..replace the xxx s and the <>'s */

            lcmd_msg.setString("Command","SET-PRMTR-ETH-VLAN");
            lcmd_msg.setString("TID",router.getTid());
            // The AID comes from the message's PtpVlanAid, not from a fixed value.
            lcmd_msg.setString("AID",msg.getString("PtpVlanAid"));
            lcmd_msg.setString("Parm1","ADD");
            // Parm2 to Parm7 must keep the template order: index, id, priority, address, mask,
            // gateway. The gateway is read from the PtpVlanIpGateway key.
            lcmd_msg.setString("Parm2",msg.getString("PtpVlanIndex"));
            lcmd_msg.setString("Parm3",msg.getString("PtpVlanId"));
            lcmd_msg.setString("Parm4",msg.getString("PtpVlanPriority"));
            lcmd_msg.setString("Parm5",msg.getString("PtpVlanIpAddress"));
            lcmd_msg.setString("Parm6",msg.getString("PtpVlanIpMask"));
            lcmd_msg.setString("Parm7",msg.getString("PtpVlanIpGateway"));

            // now make a VlanCommandListener object : call it cmdl
            VlanCommandListener cmdl = new VlanCommandListener(this,lcmd_msg,router);
            
			// register cmdl with the connection context
            connectionContext.register(cmdl);
        }
    }

    /**
     * Validates that the System Manager has send us a correctly formed message according to the protocol
     */
    private boolean protocolViolation(IMessageEnvelope ame) {
        // The envelope is invalid without a return address, or if any message ID is not
        // PtpVlanStatusMessage.
        boolean invalid = false;
        if(ame.getReturnAddress() == null) {
            invalid = true;
        }
        if(!invalid) {
            Iterator it = ame.getMessages();
            while(it.hasNext()) {
                IStringMessage msg = (IStringMessage)it.next();
                String id = msg.getMessageID();
                if(!(id.equals("PtpVlanStatusMessage")))
                    invalid = true;
            }
        }
        if(invalid) {
            DCILog.error("AddVlan::protocolViolation","ProtocolViolation",ame.getAddress(),null,null);
            DCILog.debug(ame.showEnvelopeContents());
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
