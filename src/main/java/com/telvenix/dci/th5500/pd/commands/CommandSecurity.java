/*
 * Requests a RTRV-CMD-SECU retrieval for each name in a fixed list of TL1 commands, through a
 * helper bound to the router taken from the object space. execute does not read the incoming
 * envelope. A private check marks an envelope as a protocol violation when it has no return
 * address or holds any message whose ID is not "CommandSecurity", and logs it when marked.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.util.Iterator;

public class CommandSecurity implements ICommand, ITIMEPROVIDER
{
    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    private boolean commandComplete = false;
    private String userData = null;
    private IMessageEnvelope redEnvelope = null;
    private int maxindex = 510;
    private CommonUtils utils = null;

    /**
     * Default constructor.
     */
    public CommandSecurity()
    {
        utils = new CommonUtils();
    }
    /**
     * Call from receiver to pass the envelope received from
     * the sender to this command. Implementation of ICommand
     * interface.
     * @param ame - This is the incoming message received from
     *        the PA.
     * @param aom - The object space.
     */
    public void execute(IMessageEnvelope ame, IObjectMessage aom)
    {
            router = (IPDRouter)aom.getObject("PDRouter");
            // This helper is bound to the router, and the calls below go through it rather than
            // through the field built in the constructor.
            CommonUtils utils = new CommonUtils(router);
            String[] aid = {"ACT-BTT","ACT-SWDL","ACT-USER","CANC-USER","COPY-SFWR",
                "CPY-MEM-SECU","DLT-SECU","DLT-USER-SECU","ED-CMD-SECU","ED-DAT",
                "ED-EQPT","ED-PID","ED-SYNC","ED-USER-SECU","ENT-USER-SECU","INIT-LOG",
                "INH-USER-SECU","RTRV-ALM","RTRV-AO","RTRV-ATTR-TSG","RTRV-COND","RTRV-EQPT",
                "RTRV-HDR","RTRV-LOG","RTRV-PM-TSG","RTRV-TH-TSG","RTRV-NETYPE",
                "RTRV-STATUS-SECU","RTRV-SYNC","RTRV-USER","RTRV-USER-SECU",
                "SET-ATTR-TSG","SET-SID","SET-TH-TSG"};
            // One retrieval goes out per list entry, in list order, with the entry as the AID; the
            // list holds 34 names.
            for (int i = 0; i < aid.length; i++)
            {
                utils.issueRtrvCommand("RTRV-CMD-SECU", aid[i]);
            }
    }
    private boolean protocolViolation(IMessageEnvelope ame)
    {
        boolean invalid = false;

        if (ame.getReturnAddress() == null)
            invalid = true;

        // An envelope with a return address but no messages passes; messages are scanned only when
        // the address is present.
        if (invalid == false)
        {
            for (Iterator it = ame.getMessages(); it.hasNext(); )
            {
                // Because of the cast, a message that is not an IStringMessage throws
                // ClassCastException instead of being marked.
                IStringMessage msg = (IStringMessage)it.next();
                String id = msg.getMessageID();
                if (id.equals("CommandSecurity") == false)
                {
                    invalid = true;
                }
            }
        }

        if (invalid == true)
        {
           // Logged once per marked envelope, with the envelope's full contents at debug level.
           DCILog.error("CommandSecurity::protocolViolation","ProtocolViolation",ame.getAddress(),null,null);
           DCILog.debug(ame.showEnvelopeContents());
        }
        return invalid;
    }
}
