/*
 * Requests clock performance readings for CLK-0 by issuing RTRV-SYNC commands through a
 * router-bound CommonUtils. Each keyword is a measurement prefix joined to an interval token. TDEV
 * and FFOFF have six intervals each, while MRTIE, LMRTIE, TIE and WAND all share the same
 * eight-interval list, for 44 requests in total. protocolViolation accepts an envelope only if it
 * has a return address and every message carries the ID PRSConfig, and it logs the envelope
 * contents otherwise.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.util.Iterator;

public class PRSConfig implements ICommand, ITIMEHUB5500
{
    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    private boolean commandComplete = false;
    private String userData = null;
    private IMessageEnvelope redEnvelope;
    private int maxindex=510;
    private CommonUtils utils = new CommonUtils();

    public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
    {
        router = (IPDRouter) objectMessage.getObject("PDRouter");
        connectionContext = ConnectionStateContext.getConnectionStateContext();

        // This local instance, built from the router just taken from the object message, is the
        // one every request below goes through.
        CommonUtils utils = new CommonUtils(router);

        String [] paramsTDEV = {"1S","4S","16S","64S","256S","1024S"};
        for (int p = 0; p < paramsTDEV.length; p++ )
        {
          // Produces keywords such as "TDEV-1S" through "TDEV-1024S".
          utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK-0", "TDEV-" + paramsTDEV[p]);
        }

        String [] paramsFFOFF = {"3S","12S","48S","192S","768S","3072S"};
        for (int p = 0; p < paramsFFOFF.length; p++ )
        {
          utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK-0", "FFOFF-" + paramsFFOFF[p]);
        }

        String [] paramsMRTIE = {"1S","1M","15M","30M","1H","2H","8H","24H"};
        for (int p = 0; p < paramsMRTIE.length; p++ )
        {
          utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK-0", "MRTIE-" + paramsMRTIE[p]);
        }

        // Reuses the MRTIE interval list, so the keywords run from "LMRTIE-1S" to "LMRTIE-24H";
        // the TIE and WAND loops below do the same.
        for (int p = 0; p < paramsMRTIE.length; p++ )
        {
          utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK-0", "LMRTIE-" + paramsMRTIE[p]);
        }

        for (int p = 0; p < paramsMRTIE.length; p++ )
        {
          utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK-0", "TIE-" + paramsMRTIE[p]);
        }

        for (int p = 0; p < paramsMRTIE.length; p++ )
        {
          utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK-0", "WAND-" + paramsMRTIE[p]);
        }
    }

    /**
     * Checks that the envelope has a return address and only PRSConfig messages.
     */
    private boolean protocolViolation(IMessageEnvelope envelope)
    {
        // An envelope with a return address and no messages passes. Only the envelope contents are
        // logged when it fails.
        boolean invalid = false;

        if (envelope.getReturnAddress() == null)
        {
          invalid = true;
        }

        if (!invalid)
        {
          IStringMessage msg = null;
          Iterator iter = envelope.getMessages();
          while (iter.hasNext())
          {
            msg = (IStringMessage) iter.next();
            String id = msg.getMessageID();
            if (!id.equals("PRSConfig"))
            {
              invalid = true;
            }
          }
        }

        if (invalid)
        {
          DCILog.debug(envelope.showEnvelopeContents());
        }

        return (invalid);
    }
}
