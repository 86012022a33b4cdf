/*
 * Handles a PTP port status request by reading the caller's PTP pair flag and two port AIDs from
 * the router's connection info and issuing a fixed batch of retrieval commands through
 * CommonUtils. Nothing runs unless the envelope has a return address. A short device AID (daid) is
 * derived from the AIDs and stored, with the expected command and card counts, in the shared
 * static IDCI.treeMap. RTRV-EQPT and RTRV-PTP-INFO queries then go to the pair AID when paired and
 * to the primary AID, followed by VLAN queries. When the firmware version is 6 or higher, extra
 * IPv6 and link-check queries follow and the command total is raised to match.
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

public class PtpPortStatus
implements ICommand,ITIMEHUB5500
{
	private IPDRouter router = null;
	private String strAid="";
	/**
	 * These hold the pair flag and the two PTP AIDs from the latest execute call, and each call
	 * overwrites them.
	 */
	private String isPair = "";
	private String pairAid = "";
	private String aid	="";


	/**
	 * Its return address is the suffix for every connection-info key read in execute.
	 */
	private IMessageEnvelope portStatusEnvelope;

	public void execute( IMessageEnvelope envelope , IObjectMessage objectMessage ) 
	{
		portStatusEnvelope = envelope;

		// An envelope without a return address is only logged, and no commands are issued.
		if( !protocolViolation( portStatusEnvelope ) ) {

			String daid = "";
			router =  (IPDRouter) objectMessage.getObject("PDRouter");
			CommonUtils utils = new CommonUtils(router);      

			// The keys are suffixed with the return address, so each caller reads its own pair
			// flag and AIDs.
			isPair	= router.getConnectionInfo().getString("IsPtpPair" + portStatusEnvelope.getReturnAddress());
			pairAid	= router.getConnectionInfo().getString("PtpAid1" + portStatusEnvelope.getReturnAddress());
			aid		= router.getConnectionInfo().getString("PtpAid2" + portStatusEnvelope.getReturnAddress());

			// daid keeps the first six characters and the last one, taken from pairAid in
			// preference to aid, so "ABCDEFGH" gives "ABCDEFH". A non-empty AID shorter than six
			// characters makes substring throw, and if both AIDs are empty daid stays "".
			if( ! (pairAid.equals("") ))
				daid = pairAid.substring(0, 6) + pairAid.substring(pairAid.length()-1, pairAid.length());
			else if ( !aid.equals("") )
				daid = aid.substring(0, 6) + aid.substring(aid.length()-1, aid.length());

			strAid = router.getConnectionInfo().getString("CLIENT_AID" + daid);

			// The counts below match the calls that follow. Without a pair there are 3
			// service-port, 2 management, 4 PTP-info and 4 VLAN retrievals, which makes 13. A pair
			// adds 2 management and 4 PTP-info retrievals, for 19.
			IDCI.treeMap.put("AID", daid);

			// to compute total number of commands to be sent to PD 
			if (isPair.equalsIgnoreCase("TRUE"))
				IDCI.treeMap.put("NoOfCommands", 19);
			else
				IDCI.treeMap.put("NoOfCommands", 13);

			IDCI.treeMap.put("NoOfCards", 1);

			//Common String
			String 	cmd	=	"RTRV-EQPT";
			// Several fields go into one query joined by '&'. Service-port queries address daid,
			// with aid passed as an extra argument.
			String 	srvcPortInfo = 	"PPAIP&PPAGATE&PPAMASK";
			String 	mgmtPortInfo = "MGMIP&MGMGATE&MGMMASK";

			//Service Port
			utils.issueRtrvCommandWithNtpKeyword(cmd, daid, srvcPortInfo, aid);
			utils.issueRtrvCommandWithNtpKeyword(cmd, daid, "PPACLKID&PPAPRIO1&PPAPRIO2&PPADOM&PPASYNC", aid);
			utils.issueRtrvCommandWithNtpKeyword(cmd, daid, "PPAANN&PPADSCP&PPADELR&PPALEASE", aid);

			//Management Port

			//Issuing commands for the pair aid
			if (isPair.equalsIgnoreCase("TRUE")) {
				// Pair commands are issued before the primary aid's commands in each group.
				utils.issueRtrvCommandWithKeyword(cmd, pairAid, mgmtPortInfo);
				utils.issueRtrvCommandWithKeyword(cmd, pairAid, "PASPD");
			}

			//Issuing commands for the aid
			utils.issueRtrvCommandWithKeyword(cmd, aid, mgmtPortInfo);
			utils.issueRtrvCommandWithKeyword(cmd, aid, "PASPD");

			//RTRV-PTP-INFO under Common string
			cmd = "RTRV-PTP-INFO";

			//Issuing commands for the pair aid
			if (isPair.equalsIgnoreCase("TRUE")) {
				utils.issueRtrvCommand(cmd, pairAid, "PORTINFO");
				utils.issueRtrvCommand(cmd, pairAid, "EVTS");
				utils.issueRtrvCommand(cmd, pairAid, "REDUND");
				utils.issueRtrvCommand(cmd, pairAid, "LEDS");
			}

			//Issuing commands for the aid
			utils.issueRtrvCommand(cmd, aid, "PORTINFO");
			utils.issueRtrvCommand(cmd, aid, "EVTS");
			utils.issueRtrvCommand(cmd, aid, "REDUND");
			utils.issueRtrvCommand(cmd, aid, "LEDS");

			//RTRV-EQPT for VLANs
			cmd = "RTRV-EQPT";
			// vlanAid keeps aid up to and including "OUT", then adds aid's last character, so
			// "XX-OUT12-A" becomes "XX-OUTA". If "OUT" is absent, indexOf returns -1 and only the
			// first two characters come before the last one.
			String vlanAid  	= aid.substring(0,aid.indexOf("OUT") +3) + aid.substring(aid.length()-1);

			utils.issueRtrvCommandWithKeyword(cmd, vlanAid, "VLAN1ID&VLAN1PRIO&VLAN1IP&VLAN1MASK&VLAN1GATE");
			utils.issueRtrvCommandWithKeyword(cmd, vlanAid, "VLAN2ID&VLAN2PRIO&VLAN2IP&VLAN2MASK&VLAN2GATE");
			utils.issueRtrvCommandWithKeyword(cmd, vlanAid, "VLAN3ID&VLAN3PRIO&VLAN3IP&VLAN3MASK&VLAN3GATE");
			utils.issueRtrvCommandWithKeyword(cmd, vlanAid, "VLAN4ID&VLAN4PRIO&VLAN4IP&VLAN4MASK&VLAN4GATE");

			String  strTHVersion = router.getConnectionInfo().getString("THFirmware");

			int thVersion = 0;
			// A missing or empty firmware value counts as 0, which skips the newer queries. A
			// non-numeric value makes parseInt throw NumberFormatException.
			if (strTHVersion != null && !strTHVersion.equals("")){
				thVersion = Integer.parseInt(strTHVersion);
			}
			// From version 6 on, eight more RTRV-EQPT queries go to daid, so the totals become
			// 13+8=21 or 19+8=27.
			if (thVersion >= 6) {

				//PPA additions to TH 6
				if (isPair.equalsIgnoreCase("TRUE"))
					IDCI.treeMap.put("NoOfCommands", 27);
				else
					IDCI.treeMap.put("NoOfCommands", 21);

				utils.issueRtrvCommandWithKeyword(cmd, daid, "PPAIPVERSION&PPAIPV6GL&PPAMASKV6&PPAGATEV6");

				utils.issueRtrvCommandWithKeyword(cmd, daid, "TRAFFICCLASS&HOPLIMIT&TTL&CLIENTLIMIT&PACKETSERVICE");

				utils.issueRtrvCommandWithKeyword(cmd, daid, "PROFILE&TWOSTEP&PPALKCHKINTV&PPALKCHKIPV6&PPALKCHKIP");

				//Link check integration. TH 6
				utils.issueRtrvCommandWithKeyword(cmd, daid, "PPALKCHKENB&VLANMODE");

				//VLAN additions to TH 6

				//VLAN 1
				utils.issueRtrvCommandWithKeyword(cmd, daid,"VLAN1IPV6&VLAN1MASKV6&VLAN1GATEV6");

				//VLAN 2
				utils.issueRtrvCommandWithKeyword(cmd, daid,"VLAN2IPV6&VLAN2MASKV6&VLAN2GATEV6");

				//VLAN 3
				utils.issueRtrvCommandWithKeyword(cmd, daid,"VLAN3IPV6&VLAN3MASKV6&VLAN3GATEV6");

				//VLAN 4
				utils.issueRtrvCommandWithKeyword(cmd, daid,"VLAN4IPV6&VLAN4MASKV6&VLAN4GATEV6");
			}
		}
	}

	/**
	 * Only a missing return address counts as a violation here, and message IDs are not checked.
	 */
	private boolean protocolViolation(IMessageEnvelope envelope) {
		boolean protocolViolation = false;
		if(envelope.getReturnAddress() == null)
			protocolViolation = true;

		if (protocolViolation) {
			String strAddress;
			strAddress = envelope.getAddress();
			DCILog.error( "PtpPortStatus::protocolViolation" , "ProtocolViolation" , strAddress , null , null );
			DCILog.debug( envelope.showEnvelopeContents());
		}
		return protocolViolation;
	} 
}
