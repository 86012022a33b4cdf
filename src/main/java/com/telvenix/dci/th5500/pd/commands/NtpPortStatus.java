/*
 * Sends the retrieval requests that report on an NTP port and its card, for the connection named
 * by the envelope's return address. execute reads the pair flag and the two port identifiers from
 * the router's connection info, and derives a short card identifier from them. It records that
 * identifier and a command count in the shared IDCI.treeMap. It then asks CommonUtils for
 * RTRV-NTP-INFO and RTRV-EQPT requests, covering the paired port first when the pair flag is TRUE.
 * Nothing is sent if the envelope has no return address.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

/**
 * This class is resposible for sending response for the NTP-Port entity.
 *
 */
public class NtpPortStatus implements ICommand, ITIMEHUB5500
{
    /**
     * Router taken from the object message on each execute; it supplies the connection info and is
     * passed to CommonUtils.
     */
    private IPDRouter router = null;
    private IMessageEnvelope portStatusEnvelope;
    private String strAid = "";
    /**
     * "TRUE" (any case) when the connection info marks this return address as a PTP pair; it
     * decides whether the pairAid requests are also sent.
     */
    private String isPair = "";
    private String pairAid = "";
    private String aid = "";

    /**
     * Each connection-info key below is the fixed prefix joined to the return address, so
     * different requesters read their own entries.
     */
    public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
    {
        portStatusEnvelope = envelope;

        if (!protocolViolation(portStatusEnvelope))
        {
            String daid = "";
            router = (IPDRouter) objectMessage.getObject("PDRouter");
            CommonUtils utils = new CommonUtils(router);
            isPair = router.getConnectionInfo().getString("IsPtpPair" + portStatusEnvelope.getReturnAddress());
            pairAid = router.getConnectionInfo().getString("PtpAid1" + portStatusEnvelope.getReturnAddress());
            aid = router.getConnectionInfo().getString("PtpAid2" + portStatusEnvelope.getReturnAddress());
            if(!pairAid.equals(""))
            {
               // The card identifier is the first six characters plus the last character, for
               // example "ABCDEFGH9" gives "ABCDEF9". The source string must have at least six
               // characters, or substring throws. pairAid is preferred over aid when both are set.
               daid = pairAid.substring(0,6) + pairAid.substring(pairAid.length()-1,pairAid.length());
            }
            else if(!aid.equals(""))
            {
               daid = aid.substring(0,6) + aid.substring(aid.length()-1,aid.length());
            }

            // Looked up using the derived identifier and kept in the strAid field.
            strAid = router.getConnectionInfo().getString("CLIENT_AID" + daid);
            // treeMap is static, so these entries are visible to any code reading IDCI after this
            // command runs.
            IDCI.treeMap.put("AID", daid);
            if(isPair.equalsIgnoreCase("TRUE"))
            {
                IDCI.treeMap.put("NoOfCommands", 43);
            }
            else
            {
                IDCI.treeMap.put("NoOfCommands", 39);
            }
            IDCI.treeMap.put("NoOfCards", 1);

            // Sends response for ntp-<slot>-<port> entity.
            String cmd = "RTRV-NTP-INFO";
            if(isPair.equalsIgnoreCase("TRUE"))
            {
                utils.issueRtrvCommand(cmd, pairAid, "PORTINFO");
                utils.issueRtrvCommand(cmd, pairAid, "EVTS");
                utils.issueRtrvCommand(cmd, pairAid, "LEDS");
            }
            utils.issueRtrvCommand(cmd, aid, "PORTINFO");
            utils.issueRtrvCommand(cmd, aid, "EVTS");
            utils.issueRtrvCommand(cmd, aid, "LEDS");

            // Sends response for ntp-<slot> entity.
            cmd = "RTRV-EQPT";
            if(isPair.equalsIgnoreCase("TRUE"))
            {
                utils.issueRtrvCommandWithKeyword(cmd, pairAid, "MGMIP&MGMMASK&MGMGATE");
                utils.issueRtrvCommandWithKeyword(cmd, pairAid, "PASPD");
                utils.issueRtrvCommandWithKeyword(cmd, pairAid, "PBSPD");
            }
            utils.issueRtrvCommandWithKeyword(cmd, aid, "MGMIP&MGMMASK&MGMGATE");
            utils.issueRtrvCommandWithKeyword(cmd, aid, "PASPD");
            utils.issueRtrvCommandWithKeyword(cmd, aid, "PBSPD");
            // The group is always derived from aid, not from pairAid, so aid must be non-empty and
            // at least six characters long here even when daid came from pairAid.
            String aidgrp = aid.substring(0,6) + aid.substring(aid.length()-1,aid.length());
            utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp, "INSRVC", aid);
            utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp, "BONDMODE&TSSTATE&TSDELAY", aid);
            utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp, "PPAIP&PPAMASK&PPAGATE&PPBIP&PPBMASK&PPBGATE", aid);
            utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp, "EDRVCRD", aid);
            utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp, "PPAWT", aid);
            utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp, "SVRPREFER", aid);

            // Runs for i from 1 to 16, giving keywords such as "MKEYID1&MKEYVAL1" through
            // "MKEYID16&MKEYVAL16".
            for(int i = 1; i < 17; i++)
            {
                utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp, "MKEYID" + i + "&" + "MKEYVAL" + i , aid);
            }

            // Sends response for ntp-<slot>-PG<number> entity.
            String pggrp = aidgrp + "-PG";
            // Runs once only, with i = 1, so the only entity requested is the group plus "-PG1".
            for(int i = 1; i < 2; i++)
            {
                utils.issueRtrvCommandWithNtpKeyword(cmd, pggrp + i, "ECONCRD", aid);
            }

            // Sends response for fields of ntp-<slot> entity.
            for(int i = 1; i < 5; i++)
            {
                // The doubled plus in front of i is a unary plus, so each keyword ends in the
                // number as text. For i = 1 the keyword is "BCIP1&BCMKEY1&BCRATE1&BCTTL1". The
                // loop covers 1 to 4.
                utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp, "BCIP" + i + "&" + "BCMKEY" + i + "&" + "BCRATE" +
                                                    + i + "&" + "BCTTL" + i, aid);
            }

            for(int i = 1; i < 9; i++)
            {
                // Covers servers 1 to 8, for example "SVRIP1&SVRMKEY1&SVRPLMAX1&SVRPLMIN1".
                utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp, "SVRIP" + i + "&" + "SVRMKEY" + i + "&" + "SVRPLMAX" +
                                                + i + "&" + "SVRPLMIN" + i , aid);
            }
        }
    }

    /**
     * Checks that the envelope carries a return address.
     */
    private boolean protocolViolation(IMessageEnvelope envelope)
    {
        boolean invalid = false;

        // A missing return address is the only condition checked. When it is missing, the error
        // and the full envelope contents are logged and execute does nothing.
        if (envelope.getReturnAddress() == null)
        {
            invalid = true;
        }

        if (invalid)
        {
            DCILog.error("NtpPortStatus::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);

            DCILog.debug(envelope.showEnvelopeContents());
        }

        return (invalid);
    }
}
