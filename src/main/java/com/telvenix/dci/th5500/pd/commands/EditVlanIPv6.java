/*
 * Works like the IPv4 VLAN editor, but for the IPv6 settings of one PTP port VLAN entry. For each
 * "PTPPortVLAN" message it reads the current values stored under key VLANn plus "V6" through
 * ScreenMessages and compares the address, mask and gateway with the requested ones. For each
 * field that differs it registers an ED-EQPT set and, two seconds later, a RTRV-EQPT read-back of
 * the same keyword. The sleep holds the calling thread, so three changed fields take about six
 * seconds per message.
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

public class EditVlanIPv6 implements ICommand, ITIMEHUB5500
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
                
                String key = "VLAN" + newMsg.getString("PtpVlanIndex");

                // Index 3 gives key "VLAN3V6". The array is ordered gateway, mask, IP and must
                // hold at least three entries.
                String oldVlanV6[] = oldMsg.getStringArray(key+"V6");
                String oldVlanIPAddr = oldVlanV6[2];
                String oldVlanMask = oldVlanV6[1];
                String oldVlanGateway = oldVlanV6[0];
 
                String newVlanIpAddr = newMsg.getString("PtpVlanIpAddress");
                String newVlanMask = newMsg.getString("PtpVlanIpMask");
                String newVlanGateway = newMsg.getString("PtpVlanIpGateway");

                
                if(isStringDifferent(newVlanIpAddr, oldVlanIPAddr))
                {
                    // The address and gateway are sent inside double quotes, while the mask goes
                    // unquoted. The comparison above still uses the unquoted requested value.
                    sendCommand(cmd, vlanaid, key+"IPV6","\""+newVlanIpAddr.toString()+"\"");
                }
                
                if(isStringDifferent(newVlanMask, oldVlanMask))
                {
                    sendCommand(cmd, vlanaid, key+"MASKV6",newVlanMask.toString());
                }
                
                if(isStringDifferent(newVlanGateway, oldVlanGateway))
                {
                 sendCommand(cmd, vlanaid, key+"GATEV6","\""+newVlanGateway.toString()+"\"");
                }
            }
        }
     }
    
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
            // Interrupting this wait only traces the message; the read-back is still registered.
            Thread.sleep(2000);
        }
        catch(InterruptedException e)
        {
            DCILog.trace("EditVlanIPv6 : " + e.getMessage());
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
                // A single message with another ID rejects the whole envelope, and then nothing is
                // sent.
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
     * old value or differs from the old value ignoring case. A missing requested field is
     * therefore never sent. For example, "64" against " 64 " is not a change.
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
