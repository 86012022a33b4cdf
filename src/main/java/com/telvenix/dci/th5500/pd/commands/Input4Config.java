/*
 * Retrieves the synchronisation statistics of clock CLK-4 by sending RTRV-SYNC commands through a
 * CommonUtils helper bound to the PD router from the object message. execute sends 44 commands in
 * a fixed order: six TDEV, six FFOFF, then eight each of MRTIE, LMRTIE, TIE and WAND.
 * protocolViolation checks that an envelope has a return address and carries only Input4Config
 * messages.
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

public class Input4Config implements ICommand, ITIMEHUB5500 {

    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    private boolean commandComplete = false;
    private String userData = null;
    private IMessageEnvelope redEnvelope;
    private int maxindex = 510;
    /**
     * execute declares a local utils that shadows this field, so the commands go through that
     * router-bound local instead.
     */
    private CommonUtils utils = new CommonUtils();

    /**
     * Get input4 configuration
     * @param ame
     * @param aom
     */
    @Override
    public void execute(IMessageEnvelope ame, IObjectMessage aom) {
        // The router is looked up under the key PDRouter; a value of another type makes the cast
        // throw ClassCastException.
        router = (IPDRouter)aom.getObject("PDRouter");
        connectionContext = ConnectionStateContext.getConnectionStateContext();
        CommonUtils utils = new CommonUtils(router);

        String[] paramsTDEV = { "1S", "4S", "16S", "64S", "256S", "1024S"};
        for(int p = 0; p < paramsTDEV.length; p++)
        {
        utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK-4", "TDEV-"+paramsTDEV[p]);
        }
        // Each window is appended to its prefix, so the calls run from FFOFF-3S to FFOFF-3072S.
        String[] paramsFFOFF = { "3S", "12S", "48S", "192S", "768S", "3072S"};
        for(int p = 0; p < paramsFFOFF.length; p++)
        {
        utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK-4", "FFOFF-"+paramsFFOFF[p]);
        }
        // These eight intervals drive the MRTIE, LMRTIE, TIE and WAND loops alike, so editing this
        // array changes all four; 24H, for example, yields MRTIE-24H, LMRTIE-24H, TIE-24H and
        // WAND-24H.
        String[] paramsMRTIE = { "1S", "1M", "15M", "30M", "1H", "2H","8H","24H"};
        for(int p = 0; p < paramsMRTIE.length; p++)
        {
        utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK-4", "MRTIE-"+paramsMRTIE[p]);
        }
        for(int p = 0; p < paramsMRTIE.length; p++)
        {
        utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK-4", "LMRTIE-"+paramsMRTIE[p]);
        }
        for(int p = 0; p < paramsMRTIE.length; p++)
        {
        utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK-4", "TIE-"+paramsMRTIE[p]);
        }
        for(int p = 0; p < paramsMRTIE.length; p++)
        {
        utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK-4", "WAND-"+paramsMRTIE[p]);
        }

    }
    /**
     * Invalid when the envelope has no return address or holds a message
     * other than Input4Config.
     */
    private boolean protocolViolation(IMessageEnvelope ame){
        boolean invalid = false;
        // A missing return address marks the envelope invalid at once and skips the message scan.
        if(ame.getReturnAddress() == null)
        {
            invalid = true;
        }
        if(!invalid)
        {
            Iterator it = ame.getMessages();
            while(it.hasNext())
            {
                // Each message is cast to IStringMessage, so a message of another type throws
                // ClassCastException; an envelope with no messages passes.
                IStringMessage msg = (IStringMessage) it.next();
                String id = msg.getMessageID();
                // The scan goes on after a mismatch, but one wrong ID keeps the result true.
                if(!id.equals("Input4Config")) invalid = true;
            }
        }
        if(invalid)
        {
            DCILog.debug(ame.showEnvelopeContents());
        }
        return invalid;
    }
}
