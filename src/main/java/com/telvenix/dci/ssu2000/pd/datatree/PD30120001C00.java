/*
 * Tracks one communications module through TL1 retrieve commands and hands its data out as pooled
 * string messages. initializeData, refreshModule and processEvent send retrievals through
 * CommonUtils. Replies arrive later at setDataFromRtrvCmd, which parses each one into the shared
 * CommonData, sets a received flag for that command and calls notifyAll. The return methods wait
 * on this object's monitor until the flags they need are set, then copy CommonData fields into a
 * message. initializeData must run first, because it sets the router and creates utils, which
 * every other method that sends commands uses.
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
 * 
 * Data entity for an SSU 2000 module of type CommType
 */
public class PD30120001C00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
	// Instance vairables.
	private CommonData   currentData = new CommonData();;
	/**
	 * Only the first 11 of the 32 slots are filled; the rest stay null. Slots 2 and 3 (Power A,
	 * Power B) are the same indexes returnLEDInfo reads from the notification codes to choose the
	 * VDCA and VDCB LEDs.
	 */
	private String       names[]     = new String[32];
	/**
	 * Stays null until initializeData runs, so refreshModule, refreshStatusData and processEvent
	 * need that call first.
	 */
	private CommonUtils  utils       = null;
	
	
	// Internal processing instructions.
	private boolean alm            = false;
	private boolean salarm         = false;
	private boolean palarm         = false;
	private boolean peltime        = false;
	private boolean conf           = false;
	private boolean inv            = false;
	private boolean name           = false;
	private boolean ref            = false;
	private boolean sntp           = false;
	private boolean pcomm          = false;
	private boolean pip            = false;
	private boolean pntp           = false;
	private boolean iref           = false;
	private boolean pkeepalive     = false;
	private boolean popermode      = false;
	private boolean ptl1format     = false;
	private boolean psmode         = false;
	private boolean psuser         = false;
	private boolean psmanager      = false;
	/**
	 * Latches true once all fourteen startup flags are set; after that, every reply is pushed to
	 * the UI.
	 */
	private boolean initialized    = false;
	/**
	 * Makes sure the one-time screen message in setDataFromRtrvCmd is sent only once.
	 */
	private boolean firstTime      = true;
	


	public PD30120001C00()
	{
		// Stores the shared connection state context in the inherited field.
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
	// Builds a series of rtrv commands for the aid 
	public int initializeData(String inAid, IPDRouter router)
	{
		aid = inAid;
		// Starts at 11, which matches the eleven commands sent below when RADIUS is off. The
		// RADIUS branch adds 2, so the method returns 13 in that mode.
		int totalCommandsSent = 11;
		currentData.setAID(aid);
		currentData.setAIDTYPE( "CommType" );
		pdRouter = router;
		
		// A new CommonUtils is built on each call, including the re-initialisation that
		// processEvent runs for code 254.
		utils = new CommonUtils(pdRouter);		
		
		currentData.setAlarmName(names);
		// Each reply arrives later at setDataFromRtrvCmd and sets the flag that returnParmData
		// waits on. RTRV-INV is not sent here but from refreshModule, so returnParmData also needs
		// refreshModule to have run.
		utils.issueRtrvCommand("RTRV-CONF",        aid); 
		utils.issueRtrvCommand("RTRV-INPUT-REF",   "");
		utils.issueRtrvCommand("RTRV-NAME",        aid);
		utils.issueRtrvCommand("RTRV-REF",         "");
		// With RADIUS on, the all-ports COMM and the NTP parameter retrievals are skipped. COMM is
		// then requested per port name in the branch below, and the NTP flag is forced true
		// elsewhere because no NTP reply will come.
		if (!SynCraftConfig.isRadiusEnabled())
		{
		   utils.issueRtrvCommand("RTRV-PRMTR-COMM",  "ALL");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP",    "");
		if (!SynCraftConfig.isRadiusEnabled())
		{
		   utils.issueRtrvCommand("RTRV-PRMTR-NTP",   "");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE",  "");
		utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		utils.issueRtrvCommand("RTRV-LED",             "ALL");
		
		// These replies (image, RADIUS, firewall) set no received flag in setDataFromRtrvCmd, so
		// nothing waits for them.
		if (SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS",  "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");	
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM",  "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM",  "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM",  "TL1");
			
			
			totalCommandsSent+=2;
			
			
		}
		return totalCommandsSent;
	}

	@Override
	// Returns the initial RTRV data collected for this aid.
	public IStringMessage returnParmData(String aaid)
	{
		
		// RTRV-PRMTR-NTP is never sent in RADIUS mode, so the flag is set here; otherwise the wait
		// below would never end.
		if (SynCraftConfig.isRadiusEnabled())
		{
			pntp = true;
		}
		synchronized (this) 
		{ 
			// Blocks until all eleven configuration flags are set. The loop rechecks after each
			// notifyAll, and an interrupt is swallowed, so the wait continues. If one of these
			// replies never arrives, the caller blocks with no timeout.
			while ((!conf) || (!inv) || (!name) || (!ref) || (!iref) || (!pcomm) || (!pip ) || (!pkeepalive) || (!pntp) || (!popermode) || (!ptl1format))
			{
				try     { this.wait(); }
				catch (InterruptedException ignore) {}
			}	    	
		}

		// The fields are read after the monitor is released, straight from the shared CommonData.
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");  
		lcommcard_msg.setString("AID",                 aid);
		lcommcard_msg.setString("AidType",             currentData.getAIDTYPE()); 
		lcommcard_msg.setString("BootRevision",        currentData.getBOOTREV());  
		lcommcard_msg.setString("Description",         currentData.getDESC());
		lcommcard_msg.setString("FirmwareRevision",    currentData.getFIRMWAREREV());
		lcommcard_msg.setString("HardwarePart",        currentData.getHW_PART());
		lcommcard_msg.setString("HardwareRevision",    currentData.getHW_REV());
		lcommcard_msg.setString("ManufactureDate",     currentData.getMANDAT());
		lcommcard_msg.setString("Adapter",             currentData.getADAPTER());
		lcommcard_msg.setString("PLDRevision",         currentData.getPLDREV());
		lcommcard_msg.setString("Serial",              currentData.getSERIAL());
		lcommcard_msg.setString("Status",              currentData.getSTATUS());
		lcommcard_msg.setString("ServiceDate",         currentData.getSVCDAT());
		lcommcard_msg.setString("ServiceTime",         currentData.getSVCTIM());
		lcommcard_msg.setString("UserData",            currentData.getUSERDAT());
		lcommcard_msg.setString("SoftwarePart",        currentData.getSW_PART());
		lcommcard_msg.setString("SoftwareRevision",    currentData.getSW_REV());
		lcommcard_msg.setString("SystemName",          currentData.getSYSTEMNAME());
		lcommcard_msg.setString("BypassClock",         currentData.getBYPASSCLOCK());
		lcommcard_msg.setString("RefClkSource",        currentData.getREFCLKSRC());
		lcommcard_msg.setString("RefPort",             currentData.getREFPORT());
		lcommcard_msg.setString("Port",                currentData.getPORT());
		lcommcard_msg.setString("SelectionMode",       currentData.getSELMODE());
		lcommcard_msg.setString("SWTMode",             currentData.getSWTMODE());
		// Per-port values are passed as string arrays taken from the RTRV-PRMTR-COMM parse.
		lcommcard_msg.setStringArray("Baud",           currentData.getBAUD());
		lcommcard_msg.setStringArray("CommunicationsCardAID",       currentData.getCOMMAID());
		lcommcard_msg.setStringArray("Echo",           currentData.getECHO());
		lcommcard_msg.setStringArray("EOL",            currentData.getEOL());
		lcommcard_msg.setStringArray("CommMode",       currentData.getCOMMMODE());
		lcommcard_msg.setStringArray("TOut",           currentData.getTOUT());
		lcommcard_msg.setString("Address",             currentData.getADDRESS());
		lcommcard_msg.setString("Gateway",             currentData.getGATEWAY());
		lcommcard_msg.setString("Mask",                currentData.getMASK());
		lcommcard_msg.setString("Mac",                 currentData.getMAC());
		lcommcard_msg.setString("TL1Time",             currentData.getTL1_TIME());
		lcommcard_msg.setString("SNMPTime",            currentData.getSNMP_TIME());
		lcommcard_msg.setStringArray("Interval",       currentData.getINTERVAL());
		lcommcard_msg.setStringArray("IP",             currentData.getIP()); 
		lcommcard_msg.setStringArray("NTPMode",        currentData.getNTPMODE());
		lcommcard_msg.setString("OMode",               currentData.getOMODE());
		lcommcard_msg.setString("TL1Format",           currentData.getTL1Format());

		// These fields come from the RADIUS, firewall and image replies. None of them was waited
		// for above, so they hold whatever has been parsed so far.
		if (SynCraftConfig.isRadiusEnabled())
		{
			lcommcard_msg.setString("CurrentPartition",  currentData.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition",   currentData.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision",   currentData.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate",       currentData.getPartitionDate());
			lcommcard_msg.setString("RadiusServer",        currentData.getRadiusServer());
			lcommcard_msg.setString("RadiusServerStatus",  currentData.getRadiusServerStatus());
			lcommcard_msg.setStringArray("FirewallService",        currentData.getFirewallServices());
			lcommcard_msg.setStringArray("FirewallServiceStatus",  currentData.getServiceStatus());
			
			
		}
		
		return lcommcard_msg;  

	}

	@Override
	// Returns the intermittent RTRV data collected for this aid.
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		// Passing wait=true may clear sntp and send a new RTRV-STATUS-NTP, so the loop below then
		// waits for that fresh reply.
		if (wait)					
		{
			refreshStatusData();
		}

        
		// With RADIUS enabled, RTRV-STATUS-NTP is never requested, so sntp is forced true here.
		if (SynCraftConfig.isRadiusEnabled())
		{
			sntp = true;
		}
		//We will wait for the RTRV-STATUS-NTP data until it comes.
		synchronized (this) 
		{ 
			// Waits only for the NTP status reply. With RADIUS on, the flag was forced true above,
			// so this returns at once.
			while ( !sntp)
			{
				try     { this.wait(); }
				catch (InterruptedException ignore) {}
			}	    		    	
		}

		// Carries only the NTP status fields, reusing the CommCardMessage type that returnParmData
		// also builds.
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");  
		lcommcard_msg.setString("AID",                 aid);
		lcommcard_msg.setString("AidType",             currentData.getAIDTYPE()); 
		lcommcard_msg.setStringArray("Delay",          currentData.getDELAY());
		lcommcard_msg.setStringArray("Dispersion",     currentData.getDISPERSION());
		lcommcard_msg.setStringArray("Offset",         currentData.getOFFSET());
		lcommcard_msg.setString("Prefer",              currentData.getPrefer());		
		lcommcard_msg.setString("NtpCurrentMode",      currentData.getNTP_SYSMODE());
		return lcommcard_msg;  
	}

	
	@Override
	public IStringMessage returnAlarmData(String aaid)
	{     
		synchronized (this) 
		{ 
			// All three flags are set only by replies to commands sent from refreshModule or after
			// an alarm notification, so this blocks until one of those has run.
			while ( (!alm) || (!palarm) || (!peltime))
			{
				try     { this.wait(); }
				catch (InterruptedException ignore) {}
			}	    	
		}
		
		// Alarm names come from the names array installed by initializeData; the other arrays are
		// filled by the alarm and parameter parses.
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType",             currentData.getAIDTYPE()); 
		lalarm_data_msg.setStringArray("AlarmName",      currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString",currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode",currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level",          currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay",     currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay",     currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime",       currentData.getELEVTIME());  
		return lalarm_data_msg;        
	}

	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{
		synchronized (this)
		{
			// Only the alarm flag gates this method, so the LED line or the fallback values may
			// not have arrived yet.
			while (!alm) { try { this.wait(); } catch (InterruptedException ignore) {} }
	    }
		  
		  IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
			//Look for a LED message in the currentData.
			String leds = currentData.getCARDLEDS(aaid);
			if (leds != null)
			{
			  // The line is split on ':' and ','. The first token must equal aaid (ignoring case).
			  // Tokens two and three are skipped, and the next eight map in order to Power,
			  // Status, VDCA, VDCB, the three alarm LEDs and CommLink, each converted by
			  // getLEDColor.
			  ResponseData lline = new ResponseData(leds, ":,");
		      if (lline.nextToken().equalsIgnoreCase(aaid))
		      {
		    	  lline.nextToken(); //Event type
		    	  lline.nextToken(); //BLINKING
		    	  ledmsg.setString("AID", aaid);
		    	  ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
				  ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
				  ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
				  ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
				  ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
				  ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
				  ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
				  ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));
				  // The LEDInfo flag on the connection info is set only on this path, not when the
				  // fallback below is used.
				  pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				  return ledmsg;
		      }
		    }
		  
		  // Fallback: the LEDs are derived from this module's status and notification codes and
		  // from the network element's alarm data.
		  String[] ntfcncde = currentData.getNTFCNCDE();

		  ledmsg.setString("AID", aaid);
		  ledmsg.setString("Power", "Green");
		  // Status is Green only when the status text is OK in any case; any other value gives
		  // BYellow.
		  if (currentData.getSTATUS().equalsIgnoreCase("OK"))
		  {
			  ledmsg.setString("Status", "Green");
		  }
		  else
		  {
			  ledmsg.setString("Status", "BYellow");
		  }

		  // A non-null notification code in slot 2 (Power A) turns VDCA off; the same test on slot
		  // 3 drives VDCB.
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
		  
		  // From here on, the data comes from the network element's initial configuration message,
		  // not from this module, and the array is overwritten.
		  IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		  ntfcncde = initconfig.getStringArray("NotificationCode");
		  boolean crit = false;
		  boolean maj = false;
		  boolean min = false;
		  // Null entries are skipped. Any CR, MJ or MN code (ignoring case) sets the matching
		  // flag, and one entry can set only one of them.
		  for (int i=0; i<ntfcncde.length; i++)
		  {
			  if (ntfcncde[i] != null)
			  {
				  if(ntfcncde[i].equalsIgnoreCase("CR"))
				  {
					  crit = true;
				  }
				  if(ntfcncde[i].equalsIgnoreCase("MJ"))
				  {
					  maj = true;
				  }
				  if(ntfcncde[i].equalsIgnoreCase("MN"))
				  {
					  min = true;
				  }
			  }
		  }
		  String majoralm[] = initconfig.getStringArray("MajorAlms");
		  String minoralm[] = initconfig.getStringArray("MinorAlms");
		  // Any entry other than exactly "CL", including null, sets the flag and stops the scan.
		  // For example, {"CL","MJ"} sets maj at index 1.
		  for (int i=0; i<majoralm.length; i++)
		  {
			  if (!"CL".equals(majoralm[i]))
			  {
				  maj = true;
				  break;
			  }
		  }
		  for (int i=0; i<minoralm.length; i++)
		  {
			  if (!"CL".equals(minoralm[i]))
			  {
				  min = true;
				  break;
			  }
		  }
		  // The critical LED shows the value "Redundancy" rather than a colour name.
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

	  

	@Override
	// This method is used to identify server changes received from the low level server objects.
	public void setDataFromRtrvCmd(IStringMessage rspMsg)
	{
	    // In RADIUS mode no NTP parameter reply is requested, so the flag is forced true before
	    // the initialized check.
	    if (SynCraftConfig.isRadiusEnabled()) pntp = true;
		
		  
	    // Evaluated before this reply is parsed, so the reply that sets the last flag does not
	    // latch it; the next reply does. Once true, it stays true.
	    initialized = initialized || (conf && inv && name && ref &&
	    		                          pcomm && pip && pntp && iref &&
	                                      pkeepalive && popermode && alm && palarm && peltime && ptl1format);

	    String lcommand = rspMsg.getString("Command");
	    // Alarm replies first mark this aid's alarm state as "XX" on the network element; the
	    // alarm parse follows below.
	    if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
	      pdRouter.getNetworkElement().setAlarm(aid,"XX");
	    // A fresh parser writes into the shared CommonData, and reset is called on that data
	    // before any branch below parses.
	    ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter); 
	    currentData.reset();
	    
	    // An alarm notification triggers a new alarm retrieval after a short pause.
	    if (lcommand.equals("AlarmNotification"))
	    {
	      // Sleeps one second on the calling thread before asking for alarms again; an interrupt
	      // just ends the pause early.
	      try
	      {
	        Thread.sleep(1000);
	      }
	      catch (InterruptedException e)
	      {
	      }
	      // Legacy units get the per-aid RTRV-ALM, and others get RTRV-ALM-ALL; refreshModule
	      // makes the same choice.
	      if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
	      {
	        utils.issueRtrvCommand("RTRV-ALM", aid);
	      }
	      else
	      {
	        utils.issueRtrvCommand("RTRV-ALM-ALL", "");
	      }
	    }
	    // Notification messages match none of the command branches below, so after processEvent
	    // they only reach the notifyAll.
	    if (lcommand.equals("EventNotification"))
	      processEvent(rspMsg);

	    // Each branch parses one reply type and sets its received flag. LED, image, RADIUS and
	    // firewall replies set none, and an unknown command only triggers the notifyAll.
	    if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
	    {
	      lparser.parseRtrv_Alm(rspMsg);                        	  
	      alm = true;
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
	    {
	      lparser.parseRtrv_Prmtr_Alarm(rspMsg);                        	  
	      palarm = true;
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
	    {
	      lparser.parseRtrv_Prmtr_Eltime(rspMsg);                        	  
	      peltime = true;
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
	    {
	      lparser.parseRtrv_Conf(rspMsg);                        	  
	      conf = true;
	    }   
	    else if (lcommand.equalsIgnoreCase("RTRV-INV"))
	    {
	      lparser.parseRtrv_Inv(rspMsg);                        	  
	      inv = true;
	    }        
	    else if (lcommand.equalsIgnoreCase("RTRV-NAME"))
	    {
	      lparser.parseRtrv_SystemName(rspMsg);                        	  
	      name = true;
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-REF"))
	    {
	      lparser.parseRtrv_Ref(rspMsg);                        	  
	      ref = true;
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
	    {
	      lparser.parseRtrv_Prmtr_Comm(rspMsg);                        	  
	      pcomm = true;
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
	    {
	      lparser.parseRtrv_Prmtr_Ip(rspMsg);                        	  
	      pip = true;
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
	    {
	      lparser.parseRtrv_Input_Ref(rspMsg);                        	  
	      iref = true;
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
	    {
	      lparser.parseRtrv_Prmtr_KeepAlive(rspMsg);                        	  
	      pkeepalive = true;
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP"))
	    {
	      lparser.parseRtrv_Prmtr_Ntp(rspMsg);                        	  
	      pntp = true;
	    }	
	    else if (lcommand.equalsIgnoreCase("RTRV-STATUS-NTP"))
	    {
	      lparser.parseRtrv_Status_Ntp(rspMsg);                        	  
	      sntp = true;
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
	    {
	      lparser.parseRtrv_Prmtr_Opermode(rspMsg);                        	  
	      popermode = true;
	    }	
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT"))
	    {
	      lparser.parseRtrv_Prmtr_TL1Format(rspMsg);                        	  
	      ptl1format = true;
	    }	
	    else if (lcommand.equalsIgnoreCase("RTRV-LED"))
	    {
	      lparser.parseRtrv_LedAll(rspMsg);                        	  
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-IMAGE"))
	    {
	      lparser.parseRtrv_Image(rspMsg);                        	  
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS"))
	    {   
	    	lparser.parseRtrv_Radius(rspMsg);
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL"))
	    {
	    	lparser.parseRtrv_Firewall(rspMsg);
	    }
	    // Wakes every thread blocked in a return method so that each rechecks its flags.
	    synchronized (this)
	    {
	      this.notifyAll();
	    }            
	    // Once initialized, every reply, including notifications, pushes the whole CommonData to
	    // the UI.
	    if(initialized)        
	    {
	   	  currentData.notifyUI(pdRouter);
	   	  // On the first push after initialization, a ScreenMessageFalse of type
	   	  // CommModuleStatusMessage is also sent for this aid.
	   	  if (firstTime)
	   	  {
	   		  IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
	   		  lsm.setString("AID", aid);
	   		  lsm.setString("MessageType", "CommModuleStatusMessage");
	   		  pdRouter.getNetworkElement().processCommand(lsm);
	   		  firstTime = false;
	   	  }
	    }
	}

    /**
     * Throttles NTP status requests using the inherited statusTime. For example, with a last
     * request at 100000 ms, a call at 120000 sends nothing (120000 > 125000 is false), while a
     * call at 125001 clears sntp and sends again. Clearing sntp makes returnStatusData wait for
     * the new reply.
     */
    public void refreshStatusData()
	{
    		if (!SynCraftConfig.isRadiusEnabled())
    		{
    
    			long currentTime = System.currentTimeMillis();
    	    		    	
        		// Re-request the NTP status at most every 25 seconds.
        		if (currentTime > statusTime + 25000L)
        		{
        			statusTime=currentTime;
        			sntp = false;
        			utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
        		}
    		}
	}


  	/**
  	 * Maps an event's condition type to follow-up retrievals. Most branches use the delayed send;
  	 * code 254 re-runs the full startup sequence.
  	 */
  	public void processEvent(IStringMessage rspMsg)
  	{
  	  // The condition text is used only by the code 254 branch below.
  	  String condstr = utils.parseEventNotification(rspMsg);
       	  
  	  String condtype =utils.getCondType(rspMsg);
          
  	  rspMsg.getString("EventType");
          
  	  // Condition types are compared as strings. Code 129 registers this aid as a new module and
  	  // logs a warning; an unlisted code does nothing.
  	  if (condtype.equals("129")) //New module
  	  {
		  pdRouter.getNetworkElement().addModule(aid);
		  DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
  	  }
  	  else if (condtype.equals("130")) // RTRV-CONF for all
  	  {
  	    // Code 130 asks for the configuration of all modules, not just this aid.
  	    utils.issueDelayedRtrvCommand("RTRV-CONF",    "ALL");
  	  }
  	  else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133")) // Nothing to retrieve.
  	  {
	        
  	  }
  	  else if (condtype.equals("134")) // RTRV-CONF
  	  {
  		  utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
  	  }
  	  else if (condtype.equals("148")) // RTRV-CONF
  	  {
  		  utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
  	  }
  	  else if (condtype.equals("150")) // RTRV-CONF
  	  {
  		  utils.issueDelayedRtrvCommand("RTRV-CONF", aid);  		  
  	  }
  	  else if (condtype.equals("157")) // RTRV-CONF
  	  {
  		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);  		  
  	  }
  	  else if (condtype.equals("158")) // RTRV-PRMTR-NTP
  	  {
  		// Codes 158, 199 and 201 skip the NTP retrievals in RADIUS mode, while code 200 below
  		// sends them in either mode.
  		if (!SynCraftConfig.isRadiusEnabled())
  		{		   
  		   utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");		    
  		   utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
  	    }
  	  }
  	  else if (condtype.equals("159")) // PRMTR-CLK REF PRMTR
  	  {
  	    // Code 159 refreshes the clock parameters and status for all clocks, together with the
  	    // reference data.
  	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
  	    utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
  	    utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
  	    utils.issueDelayedRtrvCommand("RTRV-REF","");
  	  }
  	  else if (condtype.equals("160")) // REF 
  	  {
  	    utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
  	    utils.issueDelayedRtrvCommand("RTRV-REF","");
  	  }
  	  else if (condtype.equals("198")) // RTRV-NAME
  	  {
  	    utils.issueDelayedRtrvCommand("RTRV-NAME",    aid);  	        
  	  }
  	  else if (condtype.equals("199")) // RTRV-PRMTR-NTP
  	  {
  		if (!SynCraftConfig.isRadiusEnabled())
  		{
  		  utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
		  utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
  		}
	    }
  	  else if (condtype.equals("200")) // RTRV-PRMTR-NTP
  	  {
  		  utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
  		  utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
 	  }
  	  else if (condtype.equals("201")) // RTRV-PRMTR-NTP
  	  {
  		if (!SynCraftConfig.isRadiusEnabled())
  		{
  		  utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
		  utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
  		}
  	  }
  	  else if (condtype.equals("207")) // keep alive has changed.
  	  {
  	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE","");  
  	  }
  	  else if (condtype.equals("216")) // RTRV-DAT
  	  {
  	    // Code 216 requests the date.
  	    utils.issueDelayedRtrvCommand("RTRV-DAT","");  	  
  	  }
      else if (condtype.equals("251")) // Alarm PRMTR Changed
	  {
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
	  } 
	  else if (condtype.equals("252")) // Alm PRMTR REF
	  {
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);          
	  }
	  else if (condtype.equals("253")) // Eltime PRMTR REF
	  {
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
	  }
      else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) // Default notification
      {
    	  // Runs only when the condition text lacks "Save". It re-sends every startup and refresh
    	  // command and rebuilds utils. The received flags are not cleared, so waiting callers are
    	  // not blocked again.
    	  initializeData(aid, this.pdRouter);
    	  refreshModule();
    	  String addr = null;
    	  // The log address falls back to the network element's connection name when the aid is
    	  // ALL (any case) or empty.
    	  if (aid.equalsIgnoreCase("ALL"))
    	  {
    		  addr = pdRouter.getNetworkElement().getConnectionName();
    	  }
    	  else if (aid.equals(""))
    	  {
    		  addr = pdRouter.getNetworkElement().getConnectionName();
    	  }
    	  else
    	  {
    		  addr = aid;
    	  }
    	  
    	  // indexOf > 0 requires the phrase to appear after the first character, so text that
    	  // starts with it is not logged.
    	  if (condstr.indexOf("User Default") > 0)
    	  {
			DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
    	  }
    	  if (condstr.indexOf("Factory Default") > 0)
    	  {
			DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
    	  }
    }
	      
  	}



	@Override
	public void refreshModule()
	{
		// These replies set inv, palarm, peltime, alm and sntp, which returnParmData,
		// returnAlarmData and returnStatusData wait on. Sending RTRV-STATUS-NTP here does not
		// update statusTime, so refreshStatusData's 25-second throttle ignores it.
		utils.issueRtrvCommand("RTRV-INV",         ""); 
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
	    if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
	    {
	          utils.issueRtrvCommand("RTRV-ALM", aid);
	        }
	        else
	        {
	          utils.issueRtrvCommand("RTRV-ALM-ALL", "");
	        }

	 	if (!SynCraftConfig.isRadiusEnabled())
	 	{
	 		utils.issueRtrvCommand("RTRV-STATUS-NTP","");
	 	}		
	}
	
}
