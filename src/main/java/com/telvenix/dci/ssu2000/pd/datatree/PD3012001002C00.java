/*
 * Keeps the communication card's configuration, alarm and LED data for one AID and builds the
 * messages the GUI asks for. initializeData and refreshModule send retrieve commands, and each
 * reply comes back through setDataFromRtrvCmd. That method passes the reply to a parser that fills
 * the shared CommonData, sets that command's flag and wakes every thread waiting on this object.
 * returnParmData, returnAlarmData and returnLEDInfo block on this object's monitor until the flags
 * they need are set. Event notifications go to processEvent, which re-queries the data named by
 * the event's condition type.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv;

/**
 * DataEntity for the Comm Card CState tree
 */
public class PD3012001002C00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
  /**
   * The single record that every parser call writes into and every return method reads from;
   * setDataFromRtrvCmd resets it before each reply is parsed.
   */
  private CommonData currentData = new CommonData();

  /**
   * Has 32 slots, but the constructor fills only indexes 0 to 10, so the rest stay null; the whole
   * array is handed to currentData as the alarm names.
   */
  private String[] names = new String[32];	// default alarm names

  private CommonUtils utils = null;
  /**
   * Each flag is set to true once the first reply to one retrieve command has been parsed, and
   * none is ever cleared here, so the waiting return methods block only until that first reply
   * arrives.
   */
  private boolean alm = false, salarm=false, palarm=false, peltime=false;
  private boolean conf=false, inv=false, name=false, ref=false, sntp=false, pcomm=false, pip=false, pntp=false;
  private boolean iref=false, pkeepalive=false, popermode=false, psmode=false, psuser=false, psmanager=false;
  /**
   * initialized latches true once all the parameter and alarm flags are set; firstTime limits the
   * module status screen message to a single send.
   */
  private boolean initialized = false, firstTime=true;

  /**
   * Builds the default alarm names; the network data itself is only requested later by
   * initializeData.
   */
  public PD3012001002C00()
  {
    connectionContext = ConnectionStateContext.getConnectionStateContext();
    names[0] = "Communication";
    names[1] = "InterCommunication";
    names[2] = "Power A";
    names[3] = "Power B";
    names[4] = "SPI Watchdog";
    names[5] = "Shelf #2 Comm";
    names[6] = "Shelf #3 Comm";
    names[7] = "Shelf #4 Comm";
    names[8] = "Shelf #5 Comm";
    names[9] = "Module removed";
    names[10] = "System Conflict";

  }


  @Override
  public int initializeData(String aaid, IPDRouter arouter)
  {
	  // The count covers the eleven unconditional commands plus one RTRV-PRMTR-COMM ALL, which
	  // gives 12. With RADIUS enabled, the ALL query is replaced by six commands (RADIUS,
	  // FIREWALL, IMAGE and three COMM port queries), so the count becomes 11 + 6 = 17, which is
	  // 12 + 5.
	  int totalCommandsSent = 12;
	  aid = aaid;
	
	  currentData.setAID(aid);
	  currentData.setAIDTYPE("CommType");

	  pdRouter=arouter;
	  // utils is created only here, so refreshModule, processEvent and the alarm re-query in
	  // setDataFromRtrvCmd would throw NullPointerException if they ran before this method.
	  utils = new CommonUtils(pdRouter);

	  currentData.setAlarmName(names);	// default alarm names

	  // None of these replies sets inv or the alarm flags; those depend on the RTRV-INV and alarm
	  // queries sent by refreshModule.
	  utils.issueRtrvCommand("RTRV-CONF", aid);
	  utils.issueRtrvCommand("RTRV-INPUT-REF", "");
	  utils.issueRtrvCommand("RTRV-NAME", aid);
	  utils.issueRtrvCommand("RTRV-REF", "");
	  if (!SynCraftConfig.isRadiusEnabled()){
		  utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
	  }
	  utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
	  utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
	  utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
	  utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
	  utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
	  utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
	  utils.issueRtrvCommand("RTRV-LED", "ALL");
	  if (SynCraftConfig.isRadiusEnabled()) {
		  // the comm parameters are queried one port type at a time here
		  utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
		  utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
		  utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
		  utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
		  utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
		  utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
		  totalCommandsSent += 5;
	  }
	  
	  return totalCommandsSent;
  }

  /**
   * Gets a static message for the Comm Card containing parameter data
   * @return IStringMessage; the Comm Card repsonse message
   */
  @Override
  public IStringMessage returnParmData(String aaid)
  {
	  synchronized (this)
	  {
		  // Blocks until all twelve parameter flags are set, which includes inv and so needs a
		  // reply to refreshModule's RTRV-INV. The wait has no timeout, and an interrupt is
		  // swallowed so the loop simply keeps waiting.
		  while( !conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !psmode || !psuser || !psmanager || !popermode )
		  {
			  try
			  {
				  this.wait();
			  }
			  catch (InterruptedException ie)
			  {}
		  }
	  }
	  
	  // The message fields are read after the lock is released, so a reply parsed at the same
	  // moment can change currentData while the message is being filled.
	  IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
	  lcommcard_msg.setString("AID",aid);
	  lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
	  
	  lcommcard_msg.setString("BootRevision", currentData.getBOOTREV());
	  lcommcard_msg.setString("Description", currentData.getDESC());
	  lcommcard_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
	  lcommcard_msg.setString("HardwarePart", currentData.getHW_PART());
	  lcommcard_msg.setString("HardwareRevision", currentData.getHW_REV());
	  lcommcard_msg.setString("ManufactureDate", currentData.getMANDAT());
	  lcommcard_msg.setString("Adapter", currentData.getADAPTER());
	  lcommcard_msg.setString("PLDRevision", currentData.getPLDREV());
	  lcommcard_msg.setString("Serial", currentData.getSERIAL());
	  lcommcard_msg.setString("Status", currentData.getSTATUS());
	  lcommcard_msg.setString("ServiceDate", currentData.getSVCDAT());
	  lcommcard_msg.setString("ServiceTime", currentData.getSVCTIM());
	  lcommcard_msg.setString("UserData", currentData.getUSERDAT());
	  lcommcard_msg.setString("SoftwarePart", currentData.getSW_PART());
	  lcommcard_msg.setString("SoftwareRevision", currentData.getSW_REV());
	  
	  lcommcard_msg.setString("SystemName", currentData.getSYSTEMNAME());
	  
	  lcommcard_msg.setString("BypassClock", currentData.getBYPASSCLOCK());
	  lcommcard_msg.setString("RefClkSource", currentData.getREFCLKSRC());
	  lcommcard_msg.setString("RefPort", currentData.getREFPORT());  
	  lcommcard_msg.setString("Port", currentData.getPORT()); 
			  
	  lcommcard_msg.setString("SelectionMode", currentData.getSELMODE());
	  lcommcard_msg.setString("SWTMode", currentData.getSWTMODE());
	  
	  lcommcard_msg.setStringArray("Baud",currentData.getBAUD());
	  lcommcard_msg.setStringArray("CommunicationsCardAID",currentData.getCOMMAID());
	  lcommcard_msg.setStringArray("Echo",currentData.getECHO());
	  lcommcard_msg.setStringArray("EOL",currentData.getEOL());
	  lcommcard_msg.setStringArray("CommMode",currentData.getCOMMMODE());
	  lcommcard_msg.setStringArray("TOut",currentData.getTOUT());
	  lcommcard_msg.setString("Address",currentData.getADDRESS());
	  lcommcard_msg.setString("Gateway", currentData.getGATEWAY());
	  lcommcard_msg.setString("Mask", currentData.getMASK());
	  lcommcard_msg.setString("Mac", currentData.getMAC());
	  lcommcard_msg.setString("TL1Time", currentData.getTL1_TIME());
	  lcommcard_msg.setString("SNMPTime", currentData.getSNMP_TIME());
	  lcommcard_msg.setString("SNMPMode", currentData.getSNMPMODE());
	  lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());

	  lcommcard_msg.setStringArray("ReadCommunity",currentData.getREAD_COMMUNITY());
	  lcommcard_msg.setStringArray("Level",currentData.getSNMPLEVEL());
	  lcommcard_msg.setStringArray("IPAddress",currentData.getIP_ADDRESS());
			  
	  lcommcard_msg.setString("OMode", currentData.getOMODE());
	  // These fields are added only with RADIUS enabled, matching the image, RADIUS and firewall
	  // queries that initializeData sends only in that mode.
	  if (SynCraftConfig.isRadiusEnabled()) {
		  lcommcard_msg.setString("CurrentPartition", currentData.getCurrentPartition());
		  lcommcard_msg.setString("RebootPartition", currentData.getRebootPartition());
		  lcommcard_msg.setStringArray("PartitionRevision", currentData.getPartitionRevision());
		  lcommcard_msg.setStringArray("PartitionDate", currentData.getPartitionDate());
		  lcommcard_msg.setString("RadiusServer", currentData.getRadiusServer());
		  lcommcard_msg.setString("RadiusServerStatus", currentData.getRadiusServerStatus());
		  lcommcard_msg.setStringArray("FirewallService", currentData.getFirewallServices());
		  lcommcard_msg.setStringArray("FirewallServiceStatus", currentData.getServiceStatus());
	  }

	  return lcommcard_msg;
	  
  }
  
  
  @Override
  public IStringMessage returnStatusData(String aaid, boolean wait)
  {
	  // Returns at once with only the identifiers; it does not wait on any flag, and it uses the
	  // stored aid rather than the aaid argument.
	  IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
	  lcommcard_msg.setString("AID",aid);
	  lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
	  return lcommcard_msg;
  }


  /**
   * Gets a static message for the Comm Card containing alarm data
   * @return IStringMessage; the Comm Card repsonse message
   */
  @Override
  public IStringMessage returnAlarmData(String aaid)
  {
	  synchronized (this)
	  {
		  // Needs replies to RTRV-ALM or RTRV-ALM-ALL, RTRV-PRMTR-ALARM and RTRV-PRMTR-ELTIME, all
		  // of which are sent by refreshModule.
		  while( !alm || !palarm || !peltime)
		  {
			  try
			  {
				  this.wait();
			  }
			  catch (InterruptedException ie)
			  {}
		  }
	  }
	  
	  IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
	  lalarm_data_msg.setString("AID",aid);
	  lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
	  lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
	  lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
	  lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
	  lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
	  lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
	  lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
	  lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());

	  lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

	  return lalarm_data_msg;
  }
  
  
  
  /**
   * Gets a static message for the Comm Card containing LED information
   * @return IStringMessage; the Comm Card repsonse message
   */
  @Override
  public IStringMessage returnLEDInfo(String aaid)
  {
	  //While the Comm Card is in the middle of initializing wait for
	  //the alarm data to return
	  synchronized (this)
	  {
		  // Only the alarm reply is awaited here; the RTRV-LED reply has no flag, so the device's
		  // LED line may not have arrived yet, in which case the fallback below is used.
		  while(!alm)
		  {
			  try
			  {
				  this.wait();
			  }
			  catch (InterruptedException ie)
			  {}
		  }
	  }
	  
	  IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
	  // Uses the LED line for this AID taken from the RTRV-LED reply; the device's own colours are
	  // used only when that line exists and its first token equals aaid, ignoring case.
	  String leds = currentData.getCARDLEDS(aaid);
	  if (leds != null)
	  {
		  // The line is split on ':' and ','; after the AID, two tokens are skipped and the next
		  // eight are read in this fixed order, each mapped to a colour name by getLEDColor.
		  ResponseData lline = new ResponseData(leds, ":,");
		  if (lline.nextToken().equalsIgnoreCase(aaid))
		  {
			  //skip the two tokens following the AID
			  lline.nextToken(); lline.nextToken();
			  ledmsg.setString("AID", aaid);
			  ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
			  ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
			  ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
			  ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
			  ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
			  ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
			  ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
			  ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));
			  // Records on the connection that LED colours came from the device rather than being
			  // derived.
			  pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
			  return ledmsg;
		  }
	  }
	  
	  //else create the led messages from the aggregation of alarms and other conditions
	  String[] ntfcncde = currentData.getNTFCNCDE();
	  ledmsg.setString("AID", aaid);
	  ledmsg.setString("Power", "Green");
	  
	  // getSTATUS must be non-null here; any value other than "OK" (ignoring case) shows as
	  // "BYellow".
	  if (currentData.getSTATUS().equalsIgnoreCase("OK"))
	  {
		  ledmsg.setString("Status", "Green");
	  }
	  else
	  {
		  ledmsg.setString("Status", "BYellow");
	  }
	  
	  // Indexes 2 and 3 line up with the "Power A" and "Power B" entries of names; a non-null
	  // notification code there turns that supply's LED off. The array needs at least four
	  // entries.
	  if (ntfcncde[2] != null)
	  {
		  ledmsg.setString("VDCA", "Off");
	  }
	  else
	  {
		  ledmsg.setString("VDCA", "Green");
	  }
	  if (ntfcncde[3] != null)
	  {
		  ledmsg.setString("VDCB", "Off");
	  }
	  else
	  {
		  ledmsg.setString("VDCB", "Green");
	  }
	  
	  // The critical, major and minor LEDs are driven by the network element's initial
	  // configuration, not by this card's alarm array, which is why ntfcncde is reassigned.
	  IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
	  ntfcncde = initconfig.getStringArray("NotificationCode");
	  boolean crit = false;
	  boolean maj = false;
	  boolean min = false;
	  
	  // Each entry is checked against all three codes, so a single pass can set several of the
	  // severity flags.
	  for (int i = 0; i < ntfcncde.length; i++)
	  {
		  if (ntfcncde[i] != null)
		  {
			  if (ntfcncde[i].equalsIgnoreCase("CR"))
			  {
				  crit = true;
			  }
			  if (ntfcncde[i].equalsIgnoreCase("MJ"))
			  {
				  maj = true;
			  }
			  if (ntfcncde[i].equalsIgnoreCase("MN"))
			  {
				  min = true;
			  }
		  }
	  }
	  
	  String[] majoralm = initconfig.getStringArray("MajorAlms");
	  String[] minoralm = initconfig.getStringArray("MinorAlms");
	  
	  // Any entry other than "CL" counts as active, including null, because "CL".equals(null) is
	  // false. For example, {"CL", "MJ"} sets maj at i = 1 and then breaks.
	  for (int i = 0; i < majoralm.length; i ++)
	  {
		  if (!"CL".equals(majoralm[i]))
		  {
			  maj = true;
			  break;
		  }
	  }
	  
	  for (int i = 0; i < minoralm.length; i ++)
	  {
		  if (!"CL".equals(minoralm[i]))
		  {
			  min = true;
			  break;
		  }
	  }
	  
	  // An active critical condition is shown with the colour name "Redundancy" rather than a red
	  // value.
	  if (crit)
	  {
		  ledmsg.setString("AlarmCritical", "Redundancy");
	  }
	  else
	  {
		  ledmsg.setString("AlarmCritical", "Off");
	  }
	  
	  if (maj)
	  {
		  ledmsg.setString("AlarmMajor", "Orange");
	  }
	  else
	  {
		  ledmsg.setString("AlarmMajor", "Off");
	  }
	  
	  if (min)
	  {
		  ledmsg.setString("AlarmMinor", "Yellow");
	  }
	  else
	  {
		  ledmsg.setString("AlarmMinor", "Off");
	  }
	  
	  return ledmsg;
  }
  
  
  /**
   * Parses the return from a query issued to the Comm Card
   * @param arspmsg the result from querying the Comm Card
   */
  @Override
  public void setDataFromRtrvCmd(IStringMessage arspmsg)
  {
	  // Computed from the flags before this reply is parsed, so a flag set during this call takes
	  // effect only on the next reply. If the last missing flag is set now, initialized becomes
	  // true one call later.
	  initialized = (initialized || ((conf && inv && name && ref && pcomm && pip && iref && pkeepalive && psmode && psuser && popermode && psmanager) && (alm && palarm && peltime)));
	  String lcommand = arspmsg.getString("Command");
	  
	  // For alarm replies, the network element's alarm for this AID is set to "XX" before the
	  // parser runs.
	  if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
	  {
		  pdRouter.getNetworkElement().setAlarm(aid,"XX");
	  }

	  // A new parser is built for every reply, and it writes into the shared currentData.
	  ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData,pdRouter);
	  currentData.reset();
	  // An alarm notification is not parsed itself, since it matches none of the branches below.
	  // Instead, the calling thread sleeps for 1 s and then sends the per-AID RTRV-ALM on legacy
	  // shelves or RTRV-ALM-ALL otherwise.
	  if (lcommand.equals("AlarmNotification"))
	  {
		  // short pause before re-querying the alarms
		  try
		  {
			  Thread.sleep(1000);
		  }
		  catch (InterruptedException ie){}

		  if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
		  {
			  utils.issueRtrvCommand("RTRV-ALM", aid);
		  }
		  else
			  utils.issueRtrvCommand("RTRV-ALM-ALL", "");
	  }
	  // Event notifications set no flag; processEvent only schedules follow-up queries.
	  if (lcommand.equals("EventNotification"))
	  {
		  processEvent(arspmsg);
	  }
	  else if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
	  {
		  // Each branch parses the reply and only then sets its flag, so a thread woken by
		  // notifyAll sees the data already stored in currentData.
		  lparser.parseRtrv_Alm(arspmsg);
		  alm = true;
	  }
	  else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
	  {
		  lparser.parseRtrv_Prmtr_Alarm(arspmsg);
		  palarm=true;
	  }
	  else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
	  {
		  lparser.parseRtrv_Prmtr_Eltime(arspmsg);
		  peltime=true;
	  }
	  else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
	  {
		  lparser.parseRtrv_Conf(arspmsg);
		  conf=true;
	  }
	  else if (lcommand.equalsIgnoreCase("RTRV-INV"))
	  {
		  lparser.parseRtrv_Inv(arspmsg);
		  inv = true;
	  }
      else if (lcommand.equalsIgnoreCase("RTRV-NAME"))
	  {
		  lparser.parseRtrv_SystemName(arspmsg);
		  name=true;
	  }
	  else if (lcommand.equalsIgnoreCase("RTRV-REF"))
	  {
		  lparser.parseRtrv_Ref(arspmsg);
		  ref=true;
	  }
	  else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
	  {
		  // With RADIUS enabled, three separate COMM replies arrive, and pcomm becomes true after
		  // the first of them.
		  lparser.parseRtrv_Prmtr_Comm(arspmsg);
		  pcomm=true;
	  }
	  else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
	  {
		  lparser.parseRtrv_Prmtr_Ip(arspmsg);
		  pip=true;
	  }
	  else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
	  {
		  lparser.parseRtrv_Input_Ref(arspmsg);
		  iref=true;
	  }
	  else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
	  {
		  lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
		  pkeepalive=true;
	  }
	  else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE"))
	  {
		  lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
		  psmode=true;
	  }
	  else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))
	  {
		  lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
		  psuser=true;
	  }
	  else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER"))
	  {
		  lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
		  psmanager=true;
	  }
	  else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
	  {
		  lparser.parseRtrv_Prmtr_Opermode(arspmsg);
	      popermode=true;
	  }
	  else if (lcommand.equalsIgnoreCase("RTRV-LED"))
	  {
		  // The LED, image, RADIUS and firewall replies set no flag, so none of the waits depends
		  // on them.
		  lparser.parseRtrv_LedAll(arspmsg);
	  }
	  else if (lcommand.equalsIgnoreCase("RTRV-IMAGE"))
	  {
		  lparser.parseRtrv_Image(arspmsg);
	  }
	  else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS"))
	  {
		  lparser.parseRtrv_Radius(arspmsg);
	  }
	  else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL"))
	  {
		  lparser.parseRtrv_Firewall(arspmsg);
	  }
	  
	  // The notifyAll wakes every waiting return method, and each one rechecks its own condition.
	  // Taking the monitor here also makes the flag writes made above visible to those threads.
	  synchronized (this)
	  {
			this.notifyAll();
	  }
	  
	  // Once initialized, every reply pushes currentData to the UI, and the first such reply also
	  // sends a CommModuleStatusMessage screen message for this AID.
	  if  ( initialized )
	  {
		  currentData.notifyUI(pdRouter);
		  if (firstTime) {
			  IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			  lsm.setString("AID", aid);
			  lsm.setString("MessageType", "CommModuleStatusMessage");
			  pdRouter.getNetworkElement().processCommand(lsm);
			  
			  firstTime = false;
		  }
	  }
  }

  /** Nothing to refresh for this module */
  public void refreshStatusData()
  {
  }
  public void processEvent(IStringMessage arspmsg)
  {
	  // Maps the event's condition type to delayed re-queries of the affected data; codes not
	  // listed, and 131 to 133, cause no action.
	  String condstr = utils.parseEventNotification(arspmsg);
	  String condtype = utils.getCondType(arspmsg);
	  arspmsg.getString("EventType");
	  if (condtype.equals("129"))  //New Module
	  {
		  // Condition 129 registers this AID as a module and writes a warning log entry naming it.
		  pdRouter.getNetworkElement().addModule(aid);
		  DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
	  }
	  else if (condtype.equals("130")) //RemoteConfirm
	  {
		  // Condition 130 re-queries the configuration for ALL AIDs, whereas the other
		  // configuration events query only this AID.
		  utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
	  }
	  else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133"))
	  {
		  // no action for these events
	  }
	  else if (condtype.equals("134"))
	  {
		  utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
	  }
	  else if (condtype.equals("148")) //VDC Change
	  {
		  utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
	  }
	  else if (condtype.equals("150")) //RCV1Change
	  {
		  utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
	  }
	  else if (condtype.equals("157")) //Conf Change
	  {
		  utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
	  }
	  else if (condtype.equals("158")) //NTP Change
	  {
		  // The NTP query is sent only when RADIUS is disabled.
		  if (!SynCraftConfig.isRadiusEnabled()) {
			  utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
		  }
	  }
	  else if (condtype.equals("159")) //Parameter Change
	  {
		  // Condition 159 refreshes clock parameters, clock status and both reference queries,
		  // while 160 refreshes only the two reference queries.
		  utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
		  utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
		  utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
		  utils.issueDelayedRtrvCommand("RTRV-REF", "");
	  }
	  else if (condtype.equals("160")) //PortChange
	  {
		  utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
		  utils.issueDelayedRtrvCommand("RTRV-REF", "");
	  }
	  else if (condtype.equals("198")) //System Name
	  {
		  utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
	  }
	  else if (condtype.equals("202")) //SNMP User Change
	  {
		  utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
	  }
	  else if (condtype.equals("203"))
	  {
		  utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
	  }
	  else if (condtype.equals("204")) //SNMP Manager Change
	  {
		  utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
	  }
	  else if (condtype.equals("205"))
	  {
		  utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
	  }
	  else if (condtype.equals("206"))
	  {
		  utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
	  }
	  else if (condtype.equals("207"))
	  {
		  // Keepalive
		  utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
	  }
	  else if (condtype.equals("216")) //Datachange
	  {
		  utils.issueDelayedRtrvCommand("RTRV-DAT", "");
	  }
	  else if (condtype.equals("251"))
	  {
		  utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
	  }
	  else if (condtype.equals("252"))
	  {
		  utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
	  }
	  else if (condtype.equals("253"))
	  {
		  utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
	  }
	  else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1)
	  {
		  // Condition 254, when the string does not contain "Save", repeats the full startup query
		  // set, which also replaces utils with a new CommonUtils. The flags stay set, so the
		  // waiting return methods do not block again.
		  initializeData(aid, pdRouter);
		  refreshModule();
		  
		  //if the event is User Default or Factory Default then generate operator log entry
		  String addr = null;
		  // The log address is the connection name when the AID is "ALL" or empty, and the AID
		  // itself otherwise.
		  if (aid.equalsIgnoreCase("ALL"))
			  addr = pdRouter.getNetworkElement().getConnectionName();
		  else if (aid.equals(""))
			  addr = pdRouter.getNetworkElement().getConnectionName();
		  else
			  addr = aid;
		  // The two checks are independent, so a condition string containing both phrases logs two
		  // entries.
		  if (condstr.indexOf("User Default") > 0)
			  DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
		  if (condstr.indexOf("Factory Default") > 0)
			  DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
	  }
  }
  
  /** Refresh all data*/
  @Override
  public void refreshModule()
  {
	  // Sends the queries whose replies set inv, palarm, peltime and alm, which returnParmData,
	  // returnAlarmData and returnLEDInfo wait for; it depends on utils created by initializeData.
	  utils.issueRtrvCommand("RTRV-INV", "");
	  utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
	  utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
	  if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
	  {
		  utils.issueRtrvCommand("RTRV-ALM", aid);
	  }
	  else
		  utils.issueRtrvCommand("RTRV-ALM-ALL", "");
  }
}
