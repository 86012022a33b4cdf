/*
 * Queries the network element's clock conditions and parses the reply to find which clocks are
 * active, standby, warming up or in holdover. execute sends one RTRV-COND command with AID CLK for
 * each message in the envelope, each through a DualClkListener that is handed this object.
 * returnClkAids parses response text and records the last four characters of each clock AID under
 * the condition keyword it carries, then sets clkSet. The results go into public static fields
 * that all instances share.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.th5500.pd.listeners.DualClkListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.util.Iterator;

public class DualClockCommand implements ICommand, ITIMEHUB5500
{
    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    private IMessageEnvelope userEnvelope = null;
    private CommonUtils cu = null;
    /**
     * These static fields are shared by every instance, and the last parse wins. returnClkAids
     * clears the warm-up and holdover clocks before each parse; an active or standby clock
     * missing from a newer response keeps its earlier value.
     */
    public static String actvClk = "";
    public static String stdByClk = "";
    public static String warmUpClk = "";
    public static String holdOverClk = "";
    public static boolean clkSet = false;

    public void execute(IMessageEnvelope ame, IObjectMessage aom)
    {
        userEnvelope = ame;
        if (protocolViolation(ame) == false)
        {
            router  = (IPDRouter)aom.getObject("PDRouter");
            cu = new CommonUtils(router);
            INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");

            connectionContext = ConnectionStateContext.getConnectionStateContext();
            // Message contents are never read; each message simply triggers one identical query.
            for(Iterator it = ame.getMessages(); it.hasNext(); )
            {
                IStringMessage msg = (IStringMessage)it.next();
                IStringMessage lcmd_msg =
                    MessagePool.getStringMessage("TL1CommandMessage");
                lcmd_msg.setString("Command", "RTRV-COND");
                lcmd_msg.setString("TID", "");
                lcmd_msg.setString("AID","CLK");
                           
                DualClkListener fwl = new DualClkListener(this,lcmd_msg,router);
                connectionContext.register(fwl);
            }
        }
    }
    /**
     * Only the return address is checked, so messages of any ID pass and each one leads to a
     * query.
     */
    private boolean protocolViolation(IMessageEnvelope ame)
    {
        boolean invalid = false;

        if (ame.getReturnAddress() == null)
            invalid = true;

        if (invalid == true)
        {
           DCILog.error("DualClockCommand::protocolViolation","ProtocolViolation",ame.getAddress(),null,null);
           DCILog.debug(ame.showEnvelopeContents());
        }

        return invalid;
    }

     public void returnClkAids(String adata)
     {
        String keyword=null;
        warmUpClk = "";
        holdOverClk = "";
        ResponseData rsp = new ResponseData(adata);
        String discrim = null,cond=null,s3=null;
        // Each response line is split on ':' and ','; the first token is the clock AID and the
        // second picks how many fields follow.
        while (rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(),":,");
            String daid = line.nextToken();
            daid.trim();
            discrim = line.nextToken();

            // EQPT and T1 lines carry one extra field before the condition keyword
            if(discrim.equalsIgnoreCase("EQPT") || discrim.equalsIgnoreCase("T1"))
            {
                cond= line.nextToken();
                keyword=line.nextToken();
            }
            else
            {
		// On other lines the third token is itself the condition keyword.
		cond = line.nextToken();
		keyword=cond;
            }

            if(keyword.equalsIgnoreCase("CLKACTV"))
            {
            // Keeps the last four characters; for a 9-character AID this is substring(5, 9). An
            // AID shorter than four characters throws StringIndexOutOfBoundsException. A line can
            // set only one field, because each keyword is matched on its own, ignoring case.
            actvClk = daid.substring((daid.length()-4),(daid.length()));
            }

	    if(keyword.equalsIgnoreCase("CLKSTBY"))
            {
            stdByClk = daid.substring((daid.length()-4),(daid.length()));
            }

	    if(keyword.equalsIgnoreCase("CLKWARM"))
            {
            warmUpClk = daid.substring((daid.length()-4),(daid.length()));
            }

            if(keyword.equalsIgnoreCase("SNHOLD"))
            {
            holdOverClk = daid.substring((daid.length()-4),(daid.length()));
            }
        }
	// Set after any parse, even one that found no clock lines, and never cleared in this method.
	clkSet =true;
  }
}
