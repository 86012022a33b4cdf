/*
 * Tracks one PTP module of the timing hub, or one half of a pair. It issues TL1 retrieve commands
 * through CommonUtils, takes their responses in setDataFromRtrvCmd, parses them into a CommonData
 * store, and builds status, LED, alarm and parameter messages from that store. initializeData must
 * run first, because it sets the aid, the router and the utilities that the other methods rely on.
 * Pending responses are counted partly in the shared IDCI.treeMap under NoOfCommands and
 * NoOfCards. returnStatusData blocks on this object's monitor until craft is set, and
 * setDataFromRtrvCmd calls notifyAll after each response to wake it.
 */
package com.telvenix.dci.th5500.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;
import com.telvenix.dci.th5500.pd.utility.ParseTL1Rtrv;

/**
 * This is the Ptp Module.
 * 
 * @PhysicalDataEntity
 * 
 */
public class Ptp extends THDataEntity implements ITIMEHUB5500, IDataEntity {
	/**
	 * Store that ParseTL1Rtrv fills from the responses and that every message builder here reads
	 * from.
	 */
	private CommonData currentData = new CommonData();
	private CommonUtils utils = null;
	private boolean alm = false;
	/**
	 * Readiness flag that returnStatusData waits on. It is set when the equipment count reaches
	 * zero or NoOfCards drops to zero or below, and cleared when a refresh starts or a shared
	 * count is loaded.
	 */
	private boolean craft = false;
	private boolean leds = false;
	private boolean initialized = false;
	private boolean isRefreshed = false;
	/**
	 * Local count of the RTRV-PTP-INFO responses that initializeData expects: two per aid, so 2
	 * for a single module or 4 for a pair.
	 */
	private int num_outstanding_commands = 2;
	private boolean isPair = false;
	private String pairAid = "";
	/**
	 * True until the first batch of responses has been counted down to zero. While it is true,
	 * PORTINFO responses go to the port-A link parser and the count is not written to the shared
	 * map.
	 */
	private boolean isPtpManage = true;
	private String[] aidArr;

	/**
	 * 
	 * @PDConstructor
	 */
	public Ptp(boolean aPair) {
		// The pairing is fixed here and later decides in initializeData whether the partner aid is
		// also queried.
		this.isPair = aPair;
		this.connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		this.aid = aaid;
		this.pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		String cmd = "RTRV-PTP-INFO";
		String parameter;

		if (this.isPair) {
			// Four responses are expected: LEDS and PORTINFO for both this aid and its partner.
			this.num_outstanding_commands = 4;
			// The partner keeps the first six characters and takes the odd position with the same
			// letter, e.g. PTP-1-2A becomes PTP-1-1A and PTP-1-10E becomes PTP-1-9E. An aid with
			// none of these endings leaves pairAid unchanged.
			if (this.aid.endsWith("2A")) {
				pairAid = this.aid.substring(0, 6) + "1A";
			}
			if (this.aid.endsWith("4B")) {

				pairAid = this.aid.substring(0, 6) + "3B";

			}
			if (this.aid.endsWith("6C")) {
				pairAid = this.aid.substring(0, 6) + "5C";

			}
			if (this.aid.endsWith("8D")) {

				pairAid = this.aid.substring(0, 6) + "7D";
			}
			if (this.aid.endsWith("10E")) {
				pairAid = this.aid.substring(0, 6) + "9E";

			}
			if (this.aid.endsWith("12F")) {
				pairAid = this.aid.substring(0, 6) + "11F";
			}
			if (this.aid.endsWith("14G")) {

				pairAid = this.aid.substring(0, 6) + "13G";
			}
			if (this.aid.endsWith("16H")) {

				pairAid = this.aid.substring(0, 6) + "15H";
			}
			parameter = "LEDS";
			// The partner's queries go out before this aid's own two queries.
			utils.issueRtrvCommand(cmd, pairAid, parameter);
			parameter = "PORTINFO";
			utils.issueRtrvCommand(cmd, pairAid, parameter);
		}
		parameter = "LEDS";
		utils.issueRtrvCommand(cmd, this.aid, parameter);
		parameter = "PORTINFO";
		utils.issueRtrvCommand(cmd, this.aid, parameter);

		// getting the AidLed list from the connection info
			aidArr=this.pdRouter.getConnectionInfo().getStringArray("AidLed");
				
		return 0;
	}

	@Override
	public void refreshModule() {

	}

	@Override
	public IStringMessage returnParmData(String aaid) {
		// Uses this entity's own aid rather than the aaid argument, and takes only the AID type
		// from the parsed store.
		IStringMessage lmsg = MessagePool.getStringMessage("IOCOutputMessage");
		lmsg.setString("AID", aid);
		lmsg.setString("AidType", currentData.getAIDTYPE());
		return lmsg;
	}

	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// A refresh sends the RTRV-EQPT queries and clears craft, so the wait below lasts until
		// their responses have been counted.
		if (wait) {
			refreshStatusData();
		}

		// Blocks until setDataFromRtrvCmd sets craft and calls notifyAll. An interrupt is only
		// logged, and the loop keeps waiting.
		synchronized (this) {
			while (!craft) {
				try {
					wait();
				} catch (InterruptedException e) {
					DCILog.trace("PTP : " + e.getMessage());
				}
			}
		}

		// The group aid is the first six characters plus the last one, e.g. PTP-1-2A gives
		// PTP-1-A. refreshStatusData builds the same form.
		String daid = this.aid.substring(0, 6) + aid.substring(aid.length() - 1);
		IStringMessage lmsg = MessagePool.getStringMessage("PtpPortStatusMessage");
		lmsg.setString("AID", aid);

		lmsg.setString("PtpGroupAid", daid);

		// For a pair, PtpAid1 is the partner (the odd position) and PtpAid2 is this aid; a single
		// module sends only PtpAid1.
		if (this.isPair) {
			lmsg.setString("IsPtpPair", "TRUE");
			lmsg.setString("PtpAid1", pairAid);
			lmsg.setString("PtpAid2", aid);
		} else {
			lmsg.setString("IsPtpPair", "FALSE");
			lmsg.setString("PtpAid1", aid);
		}

		// Group-level fields are keyed with the group aid as a suffix.
		lmsg.setString("PtpInsrvc" + daid, currentData.getPTP_INSRVC(daid));

		// The connected-card value is read for the group's -PG1 protection group, although
		// refreshStatusData queries both PG1 and PG2.
		lmsg.setString("PTPConCard" + daid, currentData.getPTP_CONNCRD(daid + "-PG1"));
		lmsg.setString("PTPExpDrvCard" + daid, currentData.getPTP_EDRVCRD(daid));
		lmsg.setString("PTPExpProtection" + daid, currentData.getPTP_EPROT(daid));

		lmsg.setString("PortAIp", currentData.getPTP_PPAIP());
		lmsg.setString("PtpGateway", currentData.getPTP_PPAGATE());
		lmsg.setString("PtpMask", currentData.getPTP_PPAMASK());
		// Per-port fields are sent once with the partner aid as suffix and once with this aid, so
		// both halves of a pair are covered.
		lmsg.setString("PtpManagementIP" + pairAid, currentData.getPTP_MGMIP(pairAid));
		lmsg.setString("PtpManagementGate" + pairAid, currentData.getPTP_MGMGATE(pairAid));
		lmsg.setString("PtpManagementMask" + pairAid, currentData.getPTP_MGMMASK(pairAid));
		lmsg.setString("PtpManagementIP" + aid, currentData.getPTP_MGMIP(aid));
		lmsg.setString("PtpManagementGate" + aid, currentData.getPTP_MGMGATE(aid));
		lmsg.setString("PtpManagementMask" + aid, currentData.getPTP_MGMMASK(aid));
		lmsg.setString("PtpTSState", currentData.getPTP_TSSTATE());
		lmsg.setString("PtpTSDelay", currentData.getPTP_TSDELAY());
		lmsg.setString("PtpPPAClockID", currentData.getPTP_PPACLKID());
		lmsg.setString("PtpPPAPrio1", currentData.getPTP_PPAPRIO1());
		lmsg.setString("PtpPPAPrio2", currentData.getPTP_PPAPRIO2());
		lmsg.setString("PtpPPADom", currentData.getPTP_PPADOM());
		lmsg.setString("PtpPPASync", currentData.getPTP_PPASYNC());
		lmsg.setString("PtpPPAAnn", currentData.getPTP_PPAANN());
		lmsg.setString("PtpPPADelr", currentData.getPTP_PPADELR());
		lmsg.setString("PtpPPADscp", currentData.getPTP_PPADSCP());
		lmsg.setString("PtpPPALease", currentData.getPTP_PPALEASE());
		lmsg.setString("PtpPortSpeed" + pairAid, currentData.getPTP_PASPD(pairAid));
		lmsg.setString("PtpPortSpeed" + aid, currentData.getPTP_PASPD(aid));
		lmsg.setString("PairPtp" + pairAid, currentData.getPAIRPtp(pairAid));
		lmsg.setString("PairPtp" + aid, currentData.getPAIRPtp(aid));
		lmsg.setString("AidType", currentData.getAIDTYPE());
		lmsg.setString("PtpCardStatus" + pairAid, currentData.getPTP_CARDSTATUS(pairAid));
		lmsg.setString("PtpLoopStatus" + pairAid, currentData.getPTP_LOOPSTATUS(pairAid));
		lmsg.setString("PtpCardStatus" + aid, currentData.getPTP_CARDSTATUS(aid));
		lmsg.setString("PtpLoopStatus" + aid, currentData.getPTP_LOOPSTATUS(aid));
		lmsg.setString("PtpManagementMac" + aid, currentData.getPtpMngmtMac(aid));
		lmsg.setString("PtpManagementMac" + pairAid, currentData.getPtpMngmtMac(pairAid));
		lmsg.setString("PtpPortAMac" + aid, currentData.getPTP_PAMAC(aid));
		lmsg.setString("PtpPortAMac" + pairAid, currentData.getPTP_PAMAC(pairAid));
		lmsg.setString("PtpPortASpeed" + aid, currentData.getPTP_PORT_PASPD(aid));
		lmsg.setString("PtpPortASpeed" + pairAid, currentData.getPTP_PORT_PASPD(pairAid));
		lmsg.setString("PtpPortALink" + pairAid, currentData.getPTP_PALINK(pairAid));
		lmsg.setString("PtpPortALink" + aid, currentData.getPTP_PALINK(aid));
		lmsg.setString("PtpPortAType" + pairAid, currentData.getPTP_PATYPE(pairAid));
		lmsg.setString("PtpPortAType" + aid, currentData.getPTP_PATYPE(aid));
		lmsg.setString("PtpTodFormat" + pairAid, currentData.getPTP_TODFORMAT(pairAid));
		lmsg.setString("PtpTodFormat" + aid, currentData.getPTP_TODFORMAT(aid));
		lmsg.setString("PtpUtcOffset" + pairAid, currentData.getPtpUtcOffset(pairAid));
		lmsg.setString("PtpUtcOffset" + aid, currentData.getPtpUtcOffset(aid));
		// VLAN tables are passed as string arrays, the IPv4 ones here and the V6 ones at the end.
		lmsg.setStringArray("VLAN1", currentData.getPTPVlan("VLAN1"));
		lmsg.setStringArray("VLAN2", currentData.getPTPVlan("VLAN2"));
		lmsg.setStringArray("VLAN3", currentData.getPTPVlan("VLAN3"));
		lmsg.setStringArray("VLAN4", currentData.getPTPVlan("VLAN4"));
		lmsg.setString("PPAIP", currentData.getPTPVlanStatus("PPAIP"));
		// The firmware version comes from the connection info, not from the parsed store.
		lmsg.setString("IMCVERSION", pdRouter.getConnectionInfo().getString("THFirmware"));
		lmsg.setString("PtpClientLimit", currentData.getPtpClientLimit());
		lmsg.setString("PtpTTL", currentData.getPtpTTL());
		lmsg.setString("PtpTwoStep", currentData.getPtpTwoStep());
		lmsg.setString("PtpProfile", currentData.getPtpProfie());
		lmsg.setString("PtpPacketService", currentData.getPtpPacketService());
		lmsg.setString("PtpIPVersion", currentData.getPtpPortAIpVersion());
		lmsg.setString("PtpIPv6Address", currentData.getPtpIPv6Address());
		lmsg.setString("PtpIPv6Mask", currentData.getPtpIPv6Mask());
		lmsg.setString("PtpIPv6Gateway", currentData.getPtpIPv6Gateway());
		lmsg.setString("PtpTrafficClass", currentData.getPtpTrafficClass());
		lmsg.setString("PtpHopLimit", currentData.getPtpHopLimit());
		lmsg.setString("PtpLinkCheckInterval", currentData.getPtpLinkCheckIntv());
		lmsg.setString("PtpLinkCheckIPv6", currentData.getPtpLinkCheckIPv6());
		lmsg.setString("PtpLinkCheckEnable", currentData.getPtpLinkCheckEnable());
		lmsg.setString("PtpLinkCheckIP", currentData.getPtpLinkCheckIP());
		lmsg.setString("PtpVlanMode",currentData.getPtpVlanMode());
		lmsg.setString("MasterShelfVersion", currentData.getMasterShelfVersion());
		lmsg.setStringArray("VLAN1V6", currentData.getPTPVlan("VLAN1V6"));
		lmsg.setStringArray("VLAN2V6", currentData.getPTPVlan("VLAN2V6"));
		lmsg.setStringArray("VLAN3V6", currentData.getPTPVlan("VLAN3V6"));
		lmsg.setStringArray("VLAN4V6", currentData.getPTPVlan("VLAN4V6"));
		
		return lmsg;
	}

	@Override
	public IStringMessage returnLEDInfo(String aaid) {		
		
		// Lists of the PTP aids present on the main and expansion shelves.
		String[] mnPtpAidArr=this.pdRouter.getConnectionInfo().getStringArray("MainPtpAids");
		String[] exPtpAidArr=this.pdRouter.getConnectionInfo().getStringArray("ExpansionPtpAids");
		String aaid2="";
		String aaid1="";
		boolean aid1Flag=false;
		boolean aid2Flag=false;
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// An output aid ending in OUTA to OUTH names a pair: OUTA maps to positions 1A and 2A,
		// OUTB to 3B and 4B, and so on up to OUTH with 15H and 16H. Each keeps the first six
		// characters.
		if (aaid.endsWith("OUTA")) {
			aaid2 = aaid.substring(0, 6) + "2A";
			aaid1 = aaid.substring(0, 6) + "1A";
		}
		if (aaid.endsWith("OUTB")) {
			aaid2 = aaid.substring(0, 6) + "4B";
			aaid1 = aaid.substring(0, 6) + "3B";
		}
		if (aaid.endsWith("OUTC")) {
			aaid2 = aaid.substring(0, 6) + "6C";
			aaid1 = aaid.substring(0, 6) + "5C";
		}
		if (aaid.endsWith("OUTD")) {
			aaid2 = aaid.substring(0, 6) + "8D";
			aaid1 = aaid.substring(0, 6) + "7D";
		}
		if (aaid.endsWith("OUTE")) {
			aaid2 = aaid.substring(0, 6) + "10E";
			aaid1 = aaid.substring(0, 6) + "9E";
		}
		if (aaid.endsWith("OUTF")) {
			aaid2 = aaid.substring(0, 6) + "12F";
			aaid1 = aaid.substring(0, 6) + "11F";
		}
		if (aaid.endsWith("OUTG")) {
			aaid2 = aaid.substring(0, 6) + "14G";
			aaid1 = aaid.substring(0, 6) + "13G";
		}
		if (aaid.endsWith("OUTH")) {
			aaid2 = aaid.substring(0, 6) + "16H";
			aaid1 = aaid.substring(0, 6) + "15H";
		}
		
		//checking whether the first ptp of the pair exists, for its LEDs
		for(int i=0;i< mnPtpAidArr.length;i++){
			if (mnPtpAidArr[i] != null && mnPtpAidArr[i].equalsIgnoreCase(aaid1)) {
				aid1Flag=true;
				break;
				}
		}
			
		if (!aid1Flag) {
			for (int i = 0; i < exPtpAidArr.length; i++) {
				if (exPtpAidArr[i] != null && exPtpAidArr[i].equalsIgnoreCase(aaid1)) {
					aid1Flag=true;
					break;
				}
			}
		}
		
		//checking whether the second ptp of the pair exists, for its LEDs
		for(int i=0;i< mnPtpAidArr.length;i++){
			if (mnPtpAidArr[i] != null && mnPtpAidArr[i].equalsIgnoreCase(aaid2)) {
				aid2Flag=true;
				break;
				}
		}
		
		if (!aid2Flag) {
			for (int i = 0; i < exPtpAidArr.length; i++) {
				if (exPtpAidArr[i] != null && exPtpAidArr[i].equalsIgnoreCase(aaid2)) {
					aid2Flag=true;
					break;
				}
			}
		}
		
		// The first module's LEDs use unsuffixed keys and the second's use a 1 suffix. A module
		// found in neither list adds no keys, and LEDPower is reported GREEN for any module that
		// is present.
		if(aid1Flag){
			ledmsg.setString("AID", aaid);
			ledmsg.setString("LEDPower", "GREEN");
			ledmsg.setString("LEDAS", currentData.getPtpAS(aaid1));
			ledmsg.setString("LEDTOD", currentData.getPtpTOD(aaid1));
			ledmsg.setString("LEDFail", currentData.getPtpFail(aaid1));
			ledmsg.setString("LEDAlarm", currentData.getPtpALM(aaid1));
			ledmsg.setString("LEDFuse", currentData.getPtpFuse(aaid1));
			ledmsg.setString("LEDSFP", currentData.getPtpSFP(aaid1));
		}
		
		if(aid2Flag){
			ledmsg.setString("AID", aaid);
			ledmsg.setString("LEDPower1", "GREEN");
			ledmsg.setString("LEDAS1", currentData.getPtpAS(aaid2));
			ledmsg.setString("LEDTOD1", currentData.getPtpTOD(aaid2));
			ledmsg.setString("LEDFail1", currentData.getPtpFail(aaid2));
			ledmsg.setString("LEDAlarm1", currentData.getPtpALM(aaid2));
			ledmsg.setString("LEDFuse1", currentData.getPtpFuse(aaid2));
			ledmsg.setString("LEDSFP1", currentData.getPtpSFP(aaid2));
			
		}
	
		return ledmsg;
	}

	@Override
	public IStringMessage returnAlarmData(String aaid) {
		// Alarm date, time and description arrays are sent for both the partner aid and this aid,
		// keyed by suffix, with the same pair flags as the status message.
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("PtpEventsAlarmsMessage");
		lalarm_data_msg.setString("AID", this.aid);
		lalarm_data_msg.setString("PairPtp" + pairAid, currentData.getPAIRPtp(pairAid));
		lalarm_data_msg.setString("PairPtp" + aid, currentData.getPAIRPtp(aid));
		lalarm_data_msg.setStringArray("PtpAlarmDate" + pairAid, currentData.getPTP_DATE(pairAid));
		lalarm_data_msg.setStringArray("PtpAlarmTime" + pairAid, currentData.getPTP_TIME(pairAid));
		lalarm_data_msg.setStringArray("PtpAlarmDescription" + pairAid, currentData.getPTP_DESC(pairAid));
		lalarm_data_msg.setStringArray("PtpAlarmDate" + aid, currentData.getPTP_DATE(aid));
		lalarm_data_msg.setStringArray("PtpAlarmTime" + aid, currentData.getPTP_TIME(aid));
		lalarm_data_msg.setStringArray("PtpAlarmDescription" + aid, currentData.getPTP_DESC(aid));
		if (this.isPair) {
			lalarm_data_msg.setString("IsPtpPair", "TRUE");
			lalarm_data_msg.setString("PtpAid1", this.pairAid);
			lalarm_data_msg.setString("PtpAid2", this.aid);
		} else {
			lalarm_data_msg.setString("IsPtpPair", "FALSE");
			lalarm_data_msg.setString("PtpAid1", this.aid);
		}
		return lalarm_data_msg;
	}

	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		String lcommand = arspmsg.getString("Command");
		// A new parser is built for each response and writes into currentData for this aid.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(this.aid, this.currentData, pdRouter);
		String parameter;

		// reset() runs on the store before each response is parsed.
		currentData.reset();

		if (lcommand.equals("AlarmNotification")) {

		}
		// Events go to processEvent and then fall through to the counting and notification steps
		// below.
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

		// Alarm retrievals are parsed but leave the command counts alone.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")) {
			if (arspmsg != null && lparser != null) {
				lparser.parseRtrv_Alarm(arspmsg);
			}
			this.alm = true;
		} else if (lcommand.equals("RTRV-PTP-INFO")) {
			parameter = arspmsg.getString("Parameter");

			// A LEDS response is not PORTINFO, so it goes to the general parser with LEDS as its
			// parameter.
			if (parameter.equalsIgnoreCase("LEDS")) {
				this.leds = true;
			}
			// During the first batch, PORTINFO uses the port-A link parser and marks leds; after
			// that batch, PORTINFO goes to the general parser.
			if (parameter.equalsIgnoreCase("PORTINFO") && this.isPtpManage) {
				this.leds=true;
				lparser.parseRtrv_Ptp_Info_PaLink(arspmsg);
			} else {
				lparser.parseRtrv_Ptp_Info(arspmsg, parameter);
			}

			// When the shared map already holds a count, that count replaces the local one and
			// craft stays cleared until it runs out.
			if (IDCI.treeMap.get("NoOfCommands") != null) {
				this.num_outstanding_commands = (Integer) IDCI.treeMap.get("NoOfCommands");
				this.craft = false;
			}

			// Example for a pair with no shared count: the four initial responses take the count
			// 4, 3, 2, 1, 0, after which isPtpManage turns false. The count is written back to the
			// shared map only once that first batch is over.
			num_outstanding_commands--;
			if (num_outstanding_commands >= 0 && !this.isPtpManage) {
				IDCI.treeMap.put("NoOfCommands", num_outstanding_commands);
			}
		}

		else if (lcommand.equalsIgnoreCase("RTRV-EQPT")) {

			lparser.parseRtrv_Eqpt_PTP(arspmsg);

			// Each RTRV-EQPT response counts down the shared NoOfCommands. refreshStatusData sets
			// it to 3, so the responses load 3, 2 and 1 and store 2, 1 and 0, and the third sets
			// craft.
			if (IDCI.treeMap.get("NoOfCommands") != null) {
				this.num_outstanding_commands = (Integer) IDCI.treeMap.get("NoOfCommands");
				this.craft = false;
			}
			int numberOfCards = 0;
			if (IDCI.treeMap.get("NoOfCards") != null) {
				numberOfCards = (Integer) IDCI.treeMap.get("NoOfCards");
			}

			num_outstanding_commands--;
			// Reaching zero clamps the count, decrements the shared NoOfCards when it is present,
			// and marks this entity ready.
			if (num_outstanding_commands <= 0) {
				num_outstanding_commands = 0;
				if (IDCI.treeMap.get("NoOfCards") != null) {
					numberOfCards--;
					IDCI.treeMap.put("NoOfCards", numberOfCards);
				}
				this.craft = true;
			}
			// The count is stored back after each equipment response so the next one continues
			// from it.
			IDCI.treeMap.put("NoOfCommands", num_outstanding_commands);
		}
		if (num_outstanding_commands <= 0) {
			this.isPtpManage = false;
		}
		// Once the shared card count is zero or below, each response marks this entity ready.
		if (IDCI.treeMap.get("NoOfCards") != null && ((Integer) IDCI.treeMap.get("NoOfCards")).intValue() <= 0) {
			this.craft = true;
		}

		// Wakes returnStatusData after each response, ready or not; it rechecks craft and waits
		// again if needed.
		synchronized (this) {
			notifyAll();
		}
		// alm is set on every call, so the && term reduces to craft. Because && binds tighter than
		// ||, initialized turns true on leds or craft and then stays true.
		this.alm = true;
		initialized = initialized || this.leds || this.craft && this.alm;
		if (initialized) {
			currentData.notifyUI(pdRouter);
		}
	}

	public void refreshStatusData() {
		// Uses the inherited statusTime as a one-hour throttle. statusTime still advances once the
		// hour has passed even when isRefreshed blocks the queries, so the queries go out at most
		// once per instance.
		long currentTime = System.currentTimeMillis();
		// refresh at most once an hour
		if (currentTime > this.statusTime + 3600000L) {
			this.statusTime = currentTime;
			if (!isRefreshed) {
				this.craft = false;
				// Three RTRV-EQPT queries follow (PG1, PG2 and the group itself), and
				// setDataFromRtrvCmd counts their responses down from this value.
				IDCI.treeMap.put("NoOfCommands", 3);
				String cmd = "RTRV-EQPT";

				String srvcPortInfo = "PPAIP&PPAGATE&PPAMASK";
				String mgmtPortInfo = "MGMIP&MGMGATE&MGMMASK";
				// Same group aid form as in returnStatusData: the first six characters plus the
				// last one.
				String aidgrp = this.aid.substring(0, 6) + this.aid.substring(this.aid.length() - 1, this.aid.length());

				pdRouter.getConnectionInfo().setString("PtpGroupAid", aidgrp);
				String pggrp = aidgrp + "-PG";
				for (int i = 1; i <= 2; i++) {
					utils.issueRtrvCommandWithNtpKeyword(cmd, pggrp + i, "ECONCRD", aid);
				}
				utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp, "TSSTATE&TSDELAY&INSRVC&EDRVCRD&EPROT", aid);

				// Pair information goes into the connection info under keys suffixed with the
				// group aid; PtpAid1 is set only for a pair.
				pdRouter.getConnectionInfo().setString("IsPtpPair" + aidgrp, "FALSE");
				if (this.isPair) {
					pdRouter.getConnectionInfo().setString("IsPtpPair" + aidgrp, "TRUE");
					pdRouter.getConnectionInfo().setString("PtpAid1" + aidgrp, pairAid);
				}
				pdRouter.getConnectionInfo().setString("PtpAid2" + aidgrp, this.aid);
				isRefreshed = true;
			}
		}
	}

	public void processEvent(IStringMessage arspmsg) {
		// The notification is parsed before its condition type is read.
		this.utils.parseEventNotification(arspmsg);
		String condtype = this.utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		String cmd = "RTRV-EQPT";
		// Before initialization, events are only parsed and no follow-up queries are issued.
		if (initialized) {
			// A circuit-id change needs no follow-up query.
			if (condtype.equals("CKTIDCHG"))
				return;
			// Each of these condition types re-queries RTRV-EQPT for this aid, using the condition
			// name as the keyword.
			if (condtype.equals("AIS")) {
				this.utils.issueRtrvCommandWithKeyword(cmd, this.aid, "AIS");
			}
			if (condtype.equals("HLDACT")) {
				this.utils.issueRtrvCommandWithKeyword(cmd, this.aid, "HLDACT");
			}
			if (condtype.equals("OMANSSM")) {
				this.utils.issueRtrvCommandWithKeyword(cmd, this.aid, "OMANSSM");
			}
			if (condtype.equals("EDRVCRD")) {
				this.utils.issueRtrvCommandWithKeyword(cmd, this.aid, "EDRVCRD");
			}
			if (condtype.equals("EPROT")) {
				this.utils.issueRtrvCommandWithKeyword(cmd, this.aid, "EPROT");
			}
			if (condtype.equals("INSRVC")) {
				this.utils.issueRtrvCommandWithKeyword(cmd, this.aid, "INSRVC");
			}
			if (condtype.equals("OQLEVEL")) {
				this.utils.issueRtrvCommandWithKeyword(cmd, this.aid, "OQLEVEL");
			}
			// Standby and active changes affect both halves, so REDUND info is requested for this
			// aid and its partner.
			if (condtype.equals("OUTSTBY")) {
				this.utils.issueRtrvCommand("RTRV-PTP-INFO", this.aid, "REDUND");
				this.utils.issueRtrvCommand("RTRV-PTP-INFO", this.pairAid, "REDUND");
			}
			if (condtype.equals("OUTACT")) {
				this.utils.issueRtrvCommand("RTRV-PTP-INFO", this.aid, "REDUND");
				this.utils.issueRtrvCommand("RTRV-PTP-INFO", this.pairAid, "REDUND");
			}
		}

	}

}
