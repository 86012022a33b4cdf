/*
 * Tracks one NTP card, or a card and its partner, for a timing hub. initializeData works out the
 * partner's aid and sends RTRV-NTP-INFO requests. setDataFromRtrvCmd parses each response into
 * currentData and counts the responses down, and the return methods copy that data into pooled
 * string messages. The response count is shared through the static IDCI.treeMap keys NoOfCommands
 * and NoOfCards. returnStatusData blocks on this object's monitor until craft is set, and
 * setDataFromRtrvCmd wakes it with notifyAll after every response.
 */
package com.telvenix.dci.th5500.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;
import com.telvenix.dci.th5500.pd.utility.ParseTL1Rtrv;

/**
 * Keys in the status and alarm messages get both this aid and pairAid appended, so one message
 * carries data for both cards of a pair.
 */
public class Ntp extends THDataEntity implements ITIMEHUB5500, IDataEntity
{
  /**
   * Parsed card data, handed to ParseTL1Rtrv on each response and read by every return method;
   * setDataFromRtrvCmd resets it at the start of each call.
   */
  private CommonData currentData = new CommonData();
  private CommonUtils utils = null;
  private boolean alm = false;
  /**
   * True once the expected responses have all arrived or NoOfCards has dropped to zero;
   * returnStatusData waits on this flag under this object's monitor.
   */
  private boolean craft = false;
  /**
   * Set by a LEDS or PORTINFO response; one such response is enough to mark the entity
   * initialized.
   */
  private boolean leds = false;
  /**
   * Latches true; once set, processEvent acts on events and every response pushes data to the UI.
   */
  private boolean initialized = false;
  private boolean isRefreshed = false;
  /**
   * Responses still expected: 2 for a single card (LEDS and PORTINFO), 4 for a pair; a value under
   * NoOfCommands in IDCI.treeMap overrides it.
   */
  private int num_outstanding_commands = 2;
  private boolean isPair = false;
  /**
   * Stays empty when isPair is false or the aid has none of the known suffixes, so pair-keyed
   * entries then use the bare key, such as "ManageMac".
   */
  private String pairAid = "";

  private String[] aidArr;
  /**
   * Card aids derived from the OUT suffix in returnLEDInfo; as fields they keep the previous
   * call's values when a new aid matches no suffix.
   */
  private String aaid1 = null;
  private String aaid2 = null;

  /**
   * True until the outstanding count first reaches zero; while true, PORTINFO responses use the
   * port-link parser and RTRV-NTP-INFO counts are not written back to the map.
   */
  private boolean isNtpManage = true;

  /**
   * isPair is fixed for the life of the instance and decides how many initial requests are sent
   * and counted.
   */
  public Ntp(boolean isPair) {
    this.isPair = isPair;
    connectionContext = ConnectionStateContext.getConnectionStateContext();
  }

  /**
   * Stores the aid and router, then sends LEDS and PORTINFO requests, first for the partner when
   * isPair is true, then for this card. Always returns 0; the aid needs at least six characters
   * for the partner derivation.
   */
  @Override
  public int initializeData(String aid, IPDRouter pdRouter) {
    this.aid = aid;
    this.pdRouter = pdRouter;
    utils = new CommonUtils(pdRouter);
    String cmd = "RTRV-NTP-INFO";

    // The partner is the odd slot of the same letter: "ABCDEF4B" keeps "ABCDEF" and gets "3B",
    // giving "ABCDEF3B".
    if (isPair) {
      if (aid.endsWith("2A")) {
        pairAid = aid.substring(0, 6) + "1A";
      }
      if (aid.endsWith("4B")) {
        pairAid = aid.substring(0, 6) + "3B";
      }
      if (aid.endsWith("6C")) {
        pairAid = aid.substring(0, 6) + "5C";
      }
      if (aid.endsWith("8D")) {
        pairAid = aid.substring(0, 6) + "7D";
      }
      if (aid.endsWith("10E")) {
        pairAid = aid.substring(0, 6) + "9E";
      }
      if (aid.endsWith("12F")) {
        pairAid = aid.substring(0, 6) + "11F";
      }
      if (aid.endsWith("14G")) {
        pairAid = aid.substring(0, 6) + "13G";
      }
      if (aid.endsWith("16H")) {
        pairAid = aid.substring(0, 6) + "15H";
      }

      utils.issueRtrvCommand(cmd, pairAid, "LEDS"); //$NON-NLS-1$
      utils.issueRtrvCommand(cmd, pairAid, "PORTINFO"); //$NON-NLS-1$

      // Two responses per card are now expected, and all four must arrive before craft is set.
      num_outstanding_commands = 4;
    }

    utils.issueRtrvCommand(cmd, aid, "LEDS"); //$NON-NLS-1$
    utils.issueRtrvCommand(cmd, aid, "PORTINFO"); //$NON-NLS-1$

    aidArr = (pdRouter.getConnectionInfo()).getStringArray("AidLed");

    return 0;
  }

  @Override
  public void refreshModule() {
  }

  /**
   * Ignores its aid argument and reports this entity's own aid with the AID type held in
   * currentData.
   */
  @Override
  public IStringMessage returnParmData(String aid) {
    IStringMessage msg = MessagePool.getStringMessage("IOCOutputMessage");

    msg.setString("AID", this.aid);
    msg.setString("AidType", currentData.getAIDTYPE());

    return msg;
  }

  /**
   * Optionally starts a refresh, then blocks until craft is true and builds the status message,
   * with each per-card value keyed by its field name plus pairAid or this aid.
   */
  @Override
  public IStringMessage returnStatusData(String aid, boolean refresh) {
    if (refresh) {
      refreshStatusData();
    }

    // Waits with no timeout; an interrupt is swallowed and the loop waits again, so the caller
    // stays blocked until a response handler sets craft and calls notifyAll.
    synchronized (this) {
      while (!craft) {
        try {
          wait();
        }
        catch (InterruptedException ie) {
        }
      }
    }

    IStringMessage msg = MessagePool.getStringMessage("NtpPortStatusMessage");

    msg.setString("AID", this.aid);

    msg.setString("PairNtp" + pairAid, currentData.getPAIRNtp(pairAid));
    msg.setString("PairNtp" + this.aid, currentData.getPAIRNtp(this.aid));

    if (isPair) {
      msg.setString("IsNtpPair", "TRUE");
      msg.setString("NtpAid1", pairAid);
      msg.setString("NtpAid2", this.aid);
    }
    else {
      msg.setString("IsNtpPair", "FALSE");
      msg.setString("NtpAid1", this.aid);
    }
    msg.setString("AidType", currentData.getAIDTYPE());
    msg.setString("ManageMac" + pairAid, currentData.getNTP_MGMMAC(pairAid));
    msg.setString("LocalMac" + pairAid, currentData.getNTP_PAMAC(pairAid));
    msg.setString("LocalBMac" + pairAid, currentData.getNTP_PBMAC(pairAid));
    msg.setString("ManageMac" + this.aid, currentData.getNTP_MGMMAC(this.aid));
    msg.setString("LocalMac" + this.aid, currentData.getNTP_PAMAC(this.aid));
    msg.setString("LocalBMac" + this.aid, currentData.getNTP_PBMAC(this.aid));
    msg.setString("SpeedPortA" + pairAid, currentData.getNTP_PASPD(pairAid));
    msg.setString("DuplexPortA" + pairAid, currentData.getNTP_PADPLX(pairAid));
    msg.setString("LinkPortA" + pairAid, currentData.getNTP_PALINK(pairAid));
    msg.setString("SpeedPortB" + pairAid, currentData.getNTP_PBSPD(pairAid));
    msg.setString("DuplexPortB" + pairAid, currentData.getNTP_PBDPLX(pairAid));
    msg.setString("LinkPortB" + pairAid, currentData.getNTP_PBLINK(pairAid));
    msg.setString("TypePortA" + pairAid, currentData.getNTP_PATYPE(pairAid));
    msg.setString("TypePortB" + pairAid, currentData.getNTP_PBTYPE(pairAid));
    msg.setString("NtpCardStatus" + pairAid, currentData.getNTP_CARDSTATUS(pairAid));
    msg.setString("PortAStatus" + pairAid, currentData.getNTP_PORTASTATUS(pairAid));
    msg.setString("PortBStatus" + pairAid, currentData.getNTP_PORTBSTATUS(pairAid));
    msg.setString("MGMLink" + pairAid, currentData.getNTP_MGMLINK(pairAid));
    msg.setString("SpeedPortA" + this.aid, currentData.getNTP_PASPD(this.aid));
    msg.setString("DuplexPortA" + this.aid, currentData.getNTP_PADPLX(this.aid));
    msg.setString("LinkPortA" + this.aid, currentData.getNTP_PALINK(this.aid));
    msg.setString("SpeedPortB" + this.aid, currentData.getNTP_PBSPD(this.aid));
    msg.setString("DuplexPortB" + this.aid, currentData.getNTP_PBDPLX(this.aid));
    msg.setString("LinkPortB" + this.aid, currentData.getNTP_PBLINK(this.aid));
    msg.setString("TypePortA" + this.aid, currentData.getNTP_PATYPE(this.aid));
    msg.setString("TypePortB" + this.aid, currentData.getNTP_PBTYPE(this.aid));
    msg.setString("NtpCardStatus" + this.aid, currentData.getNTP_CARDSTATUS(this.aid));
    msg.setString("PortAStatus" + this.aid, currentData.getNTP_PORTASTATUS(this.aid));
    msg.setString("PortBStatus" + this.aid, currentData.getNTP_PORTBSTATUS(this.aid));
    msg.setString("MGMLink" + this.aid, currentData.getNTP_MGMLINK(this.aid));

    msg.setString("SysLeapIndicator" + pairAid, currentData.getNTP_STAT_LEAP(pairAid));
    msg.setString("SysPrecision" + pairAid, currentData.getNTP_STAT_PREC(pairAid));
    msg.setString("SysStratum" + pairAid, currentData.getNTP_STAT_STRATUM(pairAid));
    msg.setString("SysDelay" + pairAid, currentData.getNTP_STAT_DELAY(pairAid));
    msg.setString("SysDispersion" + pairAid, currentData.getNTP_STAT_DISP(pairAid));
    msg.setString("SystemPeer" + pairAid, currentData.getNTP_SYSPEER(pairAid));
    msg.setString("PeerReferenceId" + pairAid, currentData.getNTP_PEERREFID(pairAid));
    msg.setString("PeerStratum" + pairAid, currentData.getNTP_PEERSTRAT(pairAid));
    msg.setString("PeerReferenceTime" + pairAid, currentData.getNTP_PEERREFTIME(pairAid));
    msg.setString("PeerPollInterval" + pairAid, currentData.getNTP_PEERPOLL(pairAid));
    msg.setString("PeerReach" + pairAid, currentData.getNTP_PEERREACH(pairAid));
    msg.setString("PeerOffset" + pairAid, currentData.getNTP_PEEROFFSET(pairAid));

    msg.setString("SysLeapIndicator" + this.aid, currentData.getNTP_STAT_LEAP(this.aid));
    msg.setString("SysPrecision" + this.aid, currentData.getNTP_STAT_PREC(this.aid));
    msg.setString("SysStratum" + this.aid, currentData.getNTP_STAT_STRATUM(this.aid));
    msg.setString("SysDelay" + this.aid, currentData.getNTP_STAT_DELAY(this.aid));
    msg.setString("SysDispersion" + this.aid, currentData.getNTP_STAT_DISP(this.aid));
    msg.setString("SystemPeer" + this.aid, currentData.getNTP_SYSPEER(this.aid));
    msg.setString("PeerReferenceId" + this.aid, currentData.getNTP_PEERREFID(this.aid));
    msg.setString("PeerStratum" + this.aid, currentData.getNTP_PEERSTRAT(this.aid));
    msg.setString("PeerReferenceTime" + this.aid, currentData.getNTP_PEERREFTIME(this.aid));
    msg.setString("PeerPollInterval" + this.aid, currentData.getNTP_PEERPOLL(this.aid));
    msg.setString("PeerReach" + this.aid, currentData.getNTP_PEERREACH(this.aid));
    msg.setString("PeerOffset" + this.aid, currentData.getNTP_PEEROFFSET(this.aid));
    msg.setString("ManageIp" + pairAid, currentData.getNTP_MGMIP(pairAid));
    msg.setString("ManageMask" + pairAid, currentData.getNTP_MGMMASK(pairAid));
    msg.setString("ManageGate" + pairAid, currentData
        .getNTP_MGMGATE(pairAid));
    msg.setString("ManageIp" + this.aid, currentData.getNTP_MGMIP(this.aid));
    msg.setString("ManageMask" + this.aid, currentData.getNTP_MGMMASK(this.aid));
    msg.setString("ManageGate" + this.aid, currentData
        .getNTP_MGMGATE(this.aid));
    // These getters take no aid, so each of these values appears once per message rather than once
    // per card.
    msg.setString("AdminState", currentData
        .getNTP_INSRVC());
    msg.setString("NtpConfiguration", currentData
        .getNTP_NTPPAIR());
    msg.setString("NtpConfigSave", currentData
        .getNTP_NTPPAIR());
    msg.setString("PortsIp", currentData
        .getNTP_PPAIP());
    msg.setString("PortsMask", currentData
        .getNTP_PPAMASK());
    msg.setString("PortsGateway", currentData
        .getNTP_PPAGATE());
    msg.setString("PortsBIp", currentData
        .getNTP_PPBIP());
    msg.setString("PortsBMask", currentData
        .getNTP_PPBMASK());
    msg.setString("PortsBGateway", currentData
        .getNTP_PPBGATE());
    msg.setString("NtpState", currentData.getNTP_STATE());
    if (!(currentData.getNTP_PPAIP()).equals("0.0.0.0")) {
      msg.setString("NtpPortAState", "ENABLED");
    }
    else {
      msg.setString("NtpPortAState", "DISABLED");
    }
    if (!(currentData.getNTP_PPBIP()).equals("0.0.0.0")) {
      msg.setString("NtpPortBState", "ENABLED");
    }
    else {
      msg.setString("NtpPortBState", "DISABLED");
    }
    // Four numbered broadcast entries, _1 to _4, are copied field by field.
    msg.setString("NtpDrvCard_1", currentData.getNTP_DRVCARD_1());
    msg.setString("NtpConCard_1", currentData.getNTP_CONNCARD_1());
    msg.setString("NtpIp_1", currentData.getNTP_BCIP_1());
    msg.setString("MD5Key_1", currentData.getNTP_BCMKEY_1());
    msg.setString("PacketRate_1", currentData.getNTP_BCRATE_1());
    msg.setString("PacketTime_1", currentData.getNTP_BCTTL_1());
    msg.setString("NtpIp_2", currentData.getNTP_BCIP_2());
    msg.setString("MD5Key_2", currentData.getNTP_BCMKEY_2());
    msg.setString("PacketRate_2", currentData.getNTP_BCRATE_2());
    msg.setString("PacketTime_2", currentData.getNTP_BCTTL_2());
    msg.setString("NtpIp_3", currentData.getNTP_BCIP_3());
    msg.setString("MD5Key_3", currentData.getNTP_BCMKEY_3());
    msg.setString("PacketRate_3", currentData.getNTP_BCRATE_3());
    msg.setString("PacketTime_3", currentData.getNTP_BCTTL_3());
    msg.setString("NtpIp_4", currentData.getNTP_BCIP_4());
    msg.setString("MD5Key_4", currentData.getNTP_BCMKEY_4());
    msg.setString("PacketRate_4", currentData.getNTP_BCRATE_4());
    msg.setString("PacketTime_4", currentData.getNTP_BCTTL_4());

    // Server entries 1 to 8 are looked up with the index as a string; for example i = 3 reads
    // getNTP_SVRIP("3") into ServerIp3.
    for (int i = 1; i <= 8; i++) {
      msg.setString("ServerIp" + i, currentData
          .getNTP_SVRIP(Integer.toString(i)));
      msg.setString("ServerMD5Key" + i, currentData
          .getNTP_SVRMKEY(Integer.toString(i)));
      msg.setString("ServerMaxTime" + i, currentData
          .getNTP_SVRMAX(Integer.toString(i)));
      msg.setString("ServerMinTime" + i, currentData
          .getNTP_SVRMIN(Integer.toString(i)));
    }
    msg.setString("ServerPreference", currentData
        .getNTP_SVRPREFER());
    msg.setString("BondMode", currentData
        .getNTP_BONDMODE());
    msg.setString("TODDelay", currentData
        .getNTP_TSDELAY());
    msg.setString("PPAWeight", currentData.getNTP_PPAWT());

    msg.setString("NtpSlot" + pairAid, currentData.getNTP_NTPSLOT(pairAid));
    msg.setString("NtpSlot" + this.aid, currentData.getNTP_NTPSLOT(this.aid));

    // Key slots 1 to 16 use the same index-as-string lookup.
    for (int i = 1; i <= 16; i++) {
      msg.setString("NtpKeyId" + i, currentData.getNTP_MKEYID(Integer.toString(i)));
      msg.setString("NtpKeyVal" + i, currentData.getNTP_MKEYVAL(Integer.toString(i)));
    }

    msg.setString("NtpPortASpeed" + pairAid, currentData.getNTPPortASpd(pairAid));
    msg.setString("NtpPortASpeed" + this.aid, currentData.getNTPPortASpd(this.aid));
    msg.setString("NtpPortBSpeed" + pairAid, currentData.getNTPPortBSpd(pairAid));
    msg.setString("NtpPortBSpeed" + this.aid, currentData.getNTPPortBSpd(this.aid));

    return msg;
  }

  /**
   * Maps an output aid to the two card aids behind it, checks which of them are configured, and
   * fills LED fields for each card found; the second card's keys carry a 1 suffix.
   */
  @Override
  public IStringMessage returnLEDInfo(String aid) {

    String[] mnNtpAidArr = pdRouter.getConnectionInfo().getStringArray("MainNtpAids");
    String[] exNtpAidArr = pdRouter.getConnectionInfo().getStringArray("ExpansionNtpAids");
    boolean aid1Flag = false;
    boolean aid2Flag = false;

    IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

    // Each OUT letter covers an odd and an even slot: "ABCDEFOUTC" gives "ABCDEF5C" and
    // "ABCDEF6C". An aid with none of these suffixes leaves aaid1 and aaid2 unchanged.
    if (aid.endsWith("OUTA")) {
    	aaid1 = aid.substring(0, 6) + "1A";
    	aaid2 = aid.substring(0, 6) + "2A";
    }
    if (aid.endsWith("OUTB")) {
    	aaid1 = aid.substring(0, 6) + "3B";
    	aaid2 = aid.substring(0, 6) + "4B";
    }
    if (aid.endsWith("OUTC")) {
    	aaid1 = aid.substring(0, 6) + "5C";
    	aaid2 = aid.substring(0, 6) + "6C";
    }
    if (aid.endsWith("OUTD")) {
    	aaid1 = aid.substring(0, 6) + "7D";
    	aaid2 = aid.substring(0, 6) + "8D";
    }
    if (aid.endsWith("OUTE")) {
    	aaid1 = aid.substring(0, 6) + "9E";
    	aaid2 = aid.substring(0, 6) + "10E";
    }
    if (aid.endsWith("OUTF")) {
    	aaid1 = aid.substring(0, 6) + "11F";
    	aaid2 = aid.substring(0, 6) + "12F";
    }
    if (aid.endsWith("OUTG")) {
    	aaid1 = aid.substring(0, 6) + "13G";
    	aaid2 = aid.substring(0, 6) + "14G";
    }
    if (aid.endsWith("OUTH")) {
    	aaid1 = aid.substring(0, 6) + "15H";
    	aaid2 = aid.substring(0, 6) + "16H";
    }

    // A card counts as present if the main list, then the expansion list, holds its aid ignoring
    // case; null entries are skipped and the search stops at the first hit.
    for (int i = 0; i < mnNtpAidArr.length; i++) {
      if(mnNtpAidArr[i] != null && (mnNtpAidArr[i].equalsIgnoreCase(aaid1)))
      {
      	aid1Flag = true;
      	break;
      }
    }
    if(!aid1Flag)
    {
    	for (int i = 0; i < exNtpAidArr.length; i++) {
    		if(exNtpAidArr[i] != null && (exNtpAidArr[i].equalsIgnoreCase(aaid1)))
    		{
    			aid1Flag = true;
    			break;
    		}
    	}
    }
    for (int i = 0; i < mnNtpAidArr.length; i++) {
    	if(mnNtpAidArr[i] != null && (mnNtpAidArr[i].equalsIgnoreCase(aaid2)))
    	{
    		aid2Flag = true;
    		break;
    	}
    }
    if(!aid2Flag)
    {
    	for (int i = 0; i < exNtpAidArr.length; i++) {
    		if(exNtpAidArr[i] != null && (exNtpAidArr[i].equalsIgnoreCase(aaid2)))
    		{
    			aid2Flag = true;
    			break;
    		}
    	}
    }

    // LEDPower is set to GREEN for any present card rather than read from data. A card in neither
    // list gets no LED entries, and AID is set only if at least one card is present.
    if (aid1Flag) {
      ledmsg.setString("AID", aid);
      ledmsg.setString("LEDPower", "GREEN");
      ledmsg.setString("LEDAS", (currentData.getNtpAS(aaid1)));
      ledmsg.setString("LEDSTO", (currentData.getNtpSTO(aaid1)));
      ledmsg.setString("LEDFail", (currentData.getNtpFail(aaid1)));
      ledmsg.setString("LEDAlarm", (currentData.getNtpALM(aaid1)));
      ledmsg.setString("LEDSFPA", (currentData.getNtpSFPA(aaid1)));
      ledmsg.setString("LEDSFPB", (currentData.getNtpSFPB(aaid1)));
      ledmsg.setString("LEDFuse", (currentData.getNtpFuse(aaid1)));
    }

    if (aid2Flag) {
      ledmsg.setString("AID", aid);
      ledmsg.setString("LEDPower1", "GREEN");
      ledmsg.setString("LEDAS1", (currentData.getNtpAS(aaid2)));
      ledmsg.setString("LEDSTO1", (currentData.getNtpSTO(aaid2)));
      ledmsg.setString("LEDFail1", (currentData.getNtpFail(aaid2)));
      ledmsg.setString("LEDAlarm1", (currentData.getNtpALM(aaid2)));
      ledmsg.setString("LEDSFPA1", (currentData.getNtpSFPA(aaid2)));
      ledmsg.setString("LEDSFPB1", (currentData.getNtpSFPB(aaid2)));
      ledmsg.setString("LEDFuse1", (currentData.getNtpFuse(aaid2)));
    }
    return ledmsg;
  }
  
  /**
   * Reports the alarm date, time and description arrays from currentData for both cards, keyed by
   * aid; for a single card the pair keys use the empty pairAid.
   */
  @Override
  public IStringMessage returnAlarmData(String aid) {
    IStringMessage alarmMsg = MessagePool.getStringMessage("NTPAlarmConfig");

    alarmMsg.setString("AID", this.aid);
    alarmMsg.setString("PairNtp" + pairAid, currentData.getPAIRNtp(pairAid));
    alarmMsg.setString("PairNtp" + this.aid, currentData.getPAIRNtp(this.aid));

    alarmMsg.setStringArray("Date" + pairAid, currentData.getNTPdate(pairAid));
    alarmMsg.setStringArray("Time" + pairAid, currentData.getNTPtime(pairAid));
    alarmMsg.setStringArray("Description" + pairAid, currentData.getNTPdesc(pairAid));

    alarmMsg.setStringArray("Date" + this.aid, currentData.getNTPdate(this.aid));
    alarmMsg.setStringArray("Time" + this.aid, currentData.getNTPtime(this.aid));
    alarmMsg.setStringArray("Description" + this.aid, currentData.getNTPdesc(this.aid));

    return alarmMsg;
  }
  
  /**
   * Handles every response and notification. It dispatches on the Command field, parses into
   * currentData, updates the outstanding count and craft, wakes waiters, and pushes data to the UI
   * once initialized.
   */
  @Override
  public void setDataFromRtrvCmd(IStringMessage responseMsg) {
    int numberOfCards = 0;
    String command = responseMsg.getString("Command");
    ParseTL1Rtrv parser = new ParseTL1Rtrv(this.aid, currentData, this.pdRouter);

    currentData.reset();

    if (command.equals("AlarmNotification")) {
    }

    // Event notifications go to processEvent, then continue through the rest of the method,
    // including the wake-up and UI push.
    if (command.equals("EventNotification")) {
      processEvent(responseMsg);
    }

    // Alarm responses set alm but leave the outstanding count untouched.
    if (command.equalsIgnoreCase("RTRV-ALM")) {
        if(responseMsg != null && parser != null){
            parser.parseRtrv_Alarm(responseMsg);
        }
      alm = true;
    }
    else if (command.equals("RTRV-NTP-INFO")) {
      String parameter = responseMsg.getString("Parameter");
      // PORTINFO gets the port-link parser only while isNtpManage is true; after the first
      // countdown it falls through to the generic info parser.
      if (parameter.equalsIgnoreCase("NTPSTAT")) {
        parser.parseRtrv_Ntp_Stat(responseMsg);
      }
      else if (parameter.equalsIgnoreCase("LEDS")) {
        parser.parseRtrv_Ntp_Info(responseMsg, parameter);
        leds = true;
      }
      else if (parameter.equalsIgnoreCase("PORTINFO") && isNtpManage) {
    	parser.parseRtrv_Ntp_Info_PaLink(responseMsg);
        leds = true;
      }
      else {
        parser.parseRtrv_Ntp_Info(responseMsg, parameter);
      }

      // A count stored under NoOfCommands replaces the local one and clears craft, so once the map
      // holds a value it drives the countdown.
      if ((IDCI.treeMap).get("NoOfCommands") != null) {
        num_outstanding_commands = ((Integer) (IDCI.treeMap).get("NoOfCommands"))
            .intValue();
        craft = false;
      }
      if ((IDCI.treeMap).get("NoOfCards") != null) {
        numberOfCards = ((Integer) (IDCI.treeMap).get("NoOfCards")).intValue();
      }

      // For a single card with no NoOfCommands in the map, LEDS takes the count from 2 to 1 and
      // PORTINFO from 1 to 0. That sets craft and lowers NoOfCards by one.
      num_outstanding_commands = num_outstanding_commands - 1;
      // Clamping at zero keeps extra responses from driving the count negative.
      if (num_outstanding_commands <= 0) {
        num_outstanding_commands = 0;
        if ((IDCI.treeMap).get("NoOfCards") != null) {
          numberOfCards = numberOfCards - 1;
          (IDCI.treeMap).put("NoOfCards", numberOfCards);
        }
        craft = true;
      }

      // During the initial phase the count stays local; afterwards it is written back, so the next
      // response reads it from the map.
      if(!isNtpManage){
    	  (IDCI.treeMap).put("NoOfCommands", num_outstanding_commands);
      }
    }
    else if (command.equalsIgnoreCase("RTRV-EQPT")) {
      // Same countdown as above, except that NoOfCards is read only when the count reaches zero,
      // and the count is always written back to the map.
      parser.parseRtrv_Eqpt_NTP(responseMsg);

      if ((IDCI.treeMap).get("NoOfCommands") != null) {
        num_outstanding_commands = ((Integer) (IDCI.treeMap).get("NoOfCommands"))
            .intValue();
        craft = false;
      }

      num_outstanding_commands = num_outstanding_commands - 1;
      if (num_outstanding_commands <= 0) {
        num_outstanding_commands = 0;
        if ((IDCI.treeMap).get("NoOfCards") != null) {
          numberOfCards = ((Integer) (IDCI.treeMap).get("NoOfCards")).intValue();
          numberOfCards = numberOfCards - 1;
          (IDCI.treeMap).put("NoOfCards", numberOfCards);
        }
        craft = true;
      }
      (IDCI.treeMap).put("NoOfCommands", num_outstanding_commands);
    }
    
    // Once any countdown finishes, isNtpManage stays false for the rest of the instance's life.
    if (num_outstanding_commands <= 0) {
    	isNtpManage = false;
	}
    // NoOfCards at or below zero releases waiters even if this entity's own count has not
    // finished.
    if ((IDCI.treeMap).get("NoOfCards") != null) {
      if (((Integer) (IDCI.treeMap).get("NoOfCards")).intValue() <= 0) {
        craft = true;
      }
    }

    // Wakes every thread waiting in returnStatusData. Each rechecks craft and waits again if it is
    // still false.
    synchronized (this) {
      this.notifyAll();
    }
    // alm is set on every call, so the craft && alm test below reduces to craft.
    alm = true;

    // initialized latches: once true it stays true for every later response.
    initialized = initialized || leds || (craft && alm);

    if (initialized) {
      currentData.notifyUI(pdRouter);
    }
  }
  
  /**
   * Sends REDUND and NTPSTAT for each card plus one RTRV-ALM, at most once per hour against
   * statusTime. Because isRefreshed is only ever set true, an instance sends this batch at most
   * once.
   */
  public void refreshStatusData() {
    long currentTime = System.currentTimeMillis();

    // 3600000 ms is one hour; statusTime advances even when isRefreshed causes the batch to be
    // skipped.
    if (currentTime > (this.statusTime + 3600000L)) {
      this.statusTime = currentTime;

      if (!isRefreshed) {

        // Clearing craft and setting NoOfCommands to 2, or 4 for a pair, makes returnStatusData
        // wait for the REDUND and NTPSTAT replies; the RTRV-ALM reply is not counted.
        craft = false;
        (IDCI.treeMap).put("NoOfCommands", 2);

        String cmd = "RTRV-NTP-INFO";
        // Built from the first six characters and the last one, so "ABCDEF4B" gives "ABCDEFB" and
        // both cards of a pair share one group key.
        String aidgrp = this.aid.substring(0, 6)
            + this.aid.substring(this.aid.length() - 1, this.aid.length());

        if (isPair) {
          (IDCI.treeMap).put("NoOfCommands", 4);
          this.pdRouter.getConnectionInfo().setString("IsPtpPair" + aidgrp, "TRUE");
          this.pdRouter.getConnectionInfo().setString("PtpAid1" + aidgrp, pairAid);
          utils.issueRtrvCommand(cmd, pairAid, "REDUND"); //$NON-NLS-1$
          utils.issueRtrvCommand(cmd, pairAid, "NTPSTAT"); //$NON-NLS-1$
        }
        // PtpAid2 always names this card; IsPtpPair and PtpAid1 are set only for a pair.
        this.pdRouter.getConnectionInfo().setString("PtpAid2" + aidgrp, this.aid);
        utils.issueRtrvCommand(cmd, this.aid, "REDUND"); //$NON-NLS-1$
        utils.issueRtrvCommand(cmd, this.aid, "NTPSTAT"); //$NON-NLS-1$
        utils.issueRtrvCommand("RTRV-ALM", "");

        isRefreshed = true;
      }
    }
  }

  /**
   * Parses an event and reads its condition type; once initialized, it requests fresh data for
   * that condition on the thread that called setDataFromRtrvCmd.
   */
  public void processEvent(IStringMessage responseMsg) {
    utils.parseEventNotification(responseMsg);
    String condtype = utils.getCondType(responseMsg);
    responseMsg.getString("EventType");
    int timeout = 120;

    if (initialized) {
      // CKTIDCHG events trigger no request.
      if (condtype.equals("CKTIDCHG")) {
        return;
      }

      // Each listed condition sends RTRV-EQPT for this card with the condition name as keyword,
      // and the replies count down in the RTRV-EQPT branch of setDataFromRtrvCmd. Unlisted
      // conditions send nothing.
      String cmd = "RTRV-EQPT";
      if (condtype.equals("AIS")) {
        utils.issueRtrvCommandWithKeyword(cmd, aid, "AIS");
      }
      if (condtype.equals("HLDACT")) {
        utils.issueRtrvCommandWithKeyword(cmd, aid, "HLDACT");
      }
      if (condtype.equals("OMANSSM")) {
        utils.issueRtrvCommandWithKeyword(cmd, aid, "OMANSSM");
      }
      if (condtype.equals("EDRVCRD")) {
        utils.issueRtrvCommandWithKeyword(cmd, aid, "EDRVCRD");
      }
      if (condtype.equals("EPROT")) {
        utils.issueRtrvCommandWithKeyword(cmd, aid, "EPROT");
      }
      if (condtype.equals("INSRVC")) {
        utils.issueRtrvCommandWithKeyword(cmd, aid, "INSRVC");
      }
      if (condtype.equals("OQLEVEL")) {
        utils.issueRtrvCommandWithKeyword(cmd, aid, "OQLEVEL");
      }
      // A standby or active change waits 120 s (timeout * 1000 ms) on the calling thread before
      // requesting REDUND for both cards, holding that setDataFromRtrvCmd call for the whole wait.
      if (condtype.equals("OUTSTBY") || condtype.equals("OUTACT")) {
        try {
          Thread.sleep(timeout * 1000);
        }
        catch (Exception e) {
          e.printStackTrace();
        }
        utils.issueRtrvCommand("RTRV-NTP-INFO", aid, "REDUND");
        utils.issueRtrvCommand("RTRV-NTP-INFO", pairAid, "REDUND");
      }
    }
  }
}
