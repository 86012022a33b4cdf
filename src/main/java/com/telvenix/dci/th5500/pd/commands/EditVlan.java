/*
 * Applies edits to one VLAN entry of a PTP output port. For each "PTPPortVLAN" message it reads
 * the port's current VLAN values through ScreenMessages and compares five fields with the
 * requested ones. For every field that differs it sends an ED-EQPT command, then a RTRV-EQPT
 * read-back of the same keyword. Both commands go out as listeners registered on the shared
 * connection state context. Each changed field blocks the calling thread for two seconds, so a
 * change to all five fields takes about ten seconds per message.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.th5500.pd.listeners.RtrvListener;
import com.telvenix.dci.th5500.pd.listeners.SetListener;
import com.telvenix.dci.th5500.pd.utility.ScreenMessages;

import java.util.Iterator;

public class EditVlan implements ICommand, ITIMEHUB5500
{
    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    private ScreenMessages sm = null;

    public void execute(IMessageEnvelope ame, IObjectMessage aom)
    {
        INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");
        if (protocolViolation(ame) == false)
        {
            router  = (IPDRouter)aom.getObject("PDRouter");

            String cmd = "ED-EQPT";

            connectionContext = ConnectionStateContext.getConnectionStateContext();
      
            for(Iterator it = ame.getMessages(); it.hasNext(); )
            {
                IStringMessage newMsg = (IStringMessage)it.next();
                
                String aid = newMsg.getString("PtpVlanAid");
                // Port AID up to "OUT" followed by its last character
                String vlanaid = aid.substring(0, aid.indexOf("OUT")+3) + aid.substring(aid.length()-1);
                sm = new ScreenMessages(ne, vlanaid, router, false);
                IStringMessage oldMsg = sm.ptpPortVLAN();
                
                // Index 2 gives key "VLAN2". That key is used both to look up the old values and
                // as the prefix of each edited keyword, such as "VLAN2ID".
                String key = "VLAN" + newMsg.getString("PtpVlanIndex");

                // The old values are stored gateway first: 0 gateway, 1 mask, 2 IP, 3 priority, 4
                // ID. The array must hold at least five entries.
                String oldVlan[] = oldMsg.getStringArray(key);
                String oldVlanId = oldVlan[4];
                String oldVlanPri = oldVlan[3];
                String oldVlanIPAddr = oldVlan[2];
                String oldVlanMask = oldVlan[1];
                String oldVlanGateway = oldVlan[0];

                String newVlanId = newMsg.getString("PtpVlanId");
                String newVlanPrty = newMsg.getString("PtpVlanPriority");
                String newVlanIpAddr = newMsg.getString("PtpVlanIpAddress");
                String newVlanMask = newMsg.getString("PtpVlanIpMask");
                String newVlanGateway = newMsg.getString("PtpVlanIpGateway");
                
                // Only changed fields are sent, in the order ID, priority, IP, mask, gateway, each
                // with its own set and read-back.
                if(isStringDifferent(newVlanId, oldVlanId))
                {
                    sendCommand(cmd, vlanaid, key+"ID",newVlanId.toString());
                }
                
                if(isStringDifferent(newVlanPrty, oldVlanPri))
                {
                    sendCommand(cmd, vlanaid, key+"PRIO",newVlanPrty.toString());
                }
                
                if(isStringDifferent(newVlanIpAddr, oldVlanIPAddr))
                {
                    sendCommand(cmd, vlanaid, key+"IP",newVlanIpAddr.toString());
                }
                
                if(isStringDifferent(newVlanMask, oldVlanMask))
                {
                    sendCommand(cmd, vlanaid, key+"MASK",newVlanMask.toString());
                }
                
                if(isStringDifferent(newVlanGateway, oldVlanGateway))
                {
                    sendCommand(cmd, vlanaid, key+"GATE",newVlanGateway.toString());
                }
            }
        }
     }
    
    /**
     * Registers the set, waits, then registers a retrieval of the same keyword so the edited value
     * is read back from the element.
     */
    private void sendCommand(String cmd, String vlanaid, String keyword, String value)
    {
        IStringMessage setStrMsg =  MessagePool.getStringMessage("TL1CommandMessage");
        
        setStrMsg.setString("Command", cmd);
        setStrMsg.setString("TID", "");
        setStrMsg.setString("AID", vlanaid);
        setStrMsg.setString("KEY", keyword);
        setStrMsg.setString("VALUE", value);
        
        //Issue ED command
        ITLListener ltl_listener = new SetListener(setStrMsg, router);
        connectionContext.register(ltl_listener);
        
        try 
        {
            // An interrupt cuts the wait short; it is only traced, and the read-back is still
            // registered.
            Thread.sleep(2000);
        }
        catch(InterruptedException e)
        {
            DCILog.trace("EditVlan : " + e.getMessage());
        }
        
        //Issue RTRV-EQPT command for the edited keyword
        IStringMessage rtrvStrMsg =  MessagePool.getStringMessage("TL1CommandMessage");
        
        rtrvStrMsg.setString("Command", "RTRV-EQPT");
        rtrvStrMsg.setString("TID", "");
        rtrvStrMsg.setString("AID", vlanaid);
        rtrvStrMsg.setString("Parm1", keyword);
        
        ITLListener llistener = new RtrvListener(rtrvStrMsg, router);
        connectionContext.register(llistener);    
    }
    
    private boolean protocolViolation(IMessageEnvelope ame)
    {
        boolean invalid = false;

        if (ame.getReturnAddress() == null)
            invalid = true;

        if (invalid == false)
        {
            for (Iterator it = ame.getMessages(); it.hasNext(); )
            {
                IStringMessage msg = (IStringMessage)it.next();
                String id = msg.getMessageID();
                // Every message must be a "PTPPortVLAN" one; a single other ID rejects the whole
                // envelope.
                if (id.equals("PTPPortVLAN") == false)
                {
                    invalid = true;
                }
            }
        }

        if (invalid == true)
        {
           DCILog.error("EditVlan::protocolViolation","ProtocolViolation",ame.getAddress(),null,null);
           DCILog.debug(ame.showEnvelopeContents());
        }
        return invalid;
    }
    
    /**
     * Returns true only for a non-null new value that, once trimmed, is non-blank against a null
     * old value or differs from the old value ignoring case. A null new value never counts as a
     * change, so that field is skipped. For example, " 10" against "10" is not a change, while "5"
     * against null is.
     */
    private boolean isStringDifferent(String anew, String aold)
    {
        boolean comp = false;

        if (anew != null && aold == null && anew.trim().length() > 0)
            comp = true;

        if (anew == null && aold != null)
            comp = false;

        if (anew != null && aold != null)
        {
            String a1new = anew.trim();
            String a1old = aold.trim();
            if (a1new.equalsIgnoreCase(a1old) == false)
                comp = true;
        }

        return comp;
    }

}
