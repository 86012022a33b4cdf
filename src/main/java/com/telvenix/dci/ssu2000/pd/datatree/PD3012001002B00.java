/*
 * Tracks one communications module of a network element by sending TL1 retrieve commands, parsing
 * each reply into one shared CommonData holder, and building messages from that data for callers.
 * initializeData and refreshModule issue the retrieves. setDataFromRtrvCmd receives each reply,
 * hands it to the matching ParseTL1Rtrv method, sets that command's flag and calls notifyAll.
 * returnParmData, returnAlarmData and returnLEDInfo wait on this object's monitor until their
 * flags are set, so they block until replies to those retrieves have arrived. Event notifications
 * are mapped by condition type to delayed re-retrievals, and a power-on reset restarts the whole
 * retrieve cycle.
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

public class PD3012001002B00 extends SSU2000DataEntity implements ISSU2000 , IDataEntity
{
	/**
	 * Every parsed reply is written into this one object, and every message built below reads from
	 * it.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Handed to CommonData as the alarm name list; only the first five of the 32 slots are filled,
	 * and the rest stay null.
	 */
	private String[] names;
	private CommonUtils utils = null;

	/**
	 * Each flag turns true once a reply to its retrieve command has been parsed in
	 * setDataFromRtrvCmd. Nothing here sets one back to false, so after the first full cycle the
	 * waits below pass at once.
	 */
	private boolean alm=false;
	private boolean salarm=false;
	private boolean palarm=false;
	private boolean peltime=false;
	private boolean conf=false;
	private boolean inv=false;
	private boolean name=false;
	private boolean ref=false;
	private boolean sntp=false;
	private boolean pcomm=false;
	private boolean pip=false;
	private boolean pntp=false;
	private boolean iref=false;
	private boolean pkeepalive=false;
	private boolean popermode=false;
	private boolean psmode=false;
	private boolean psuser=false;
	private boolean psmanager=false;

	/**
	 * Latches true once all fifteen flags checked in setDataFromRtrvCmd are set. From then on
	 * every reply pushes data to the UI.
	 */
	private boolean initialized = false;
        
	// Set until the initial comm module status screen message has been sent
	private boolean firstTime = true;

	/**
	 * Only connection state and alarm names are set up here. aid, pdRouter and utils stay unset
	 * until initializeData runs, and every other method needs them.
	 */
	public PD3012001002B00()
	{
		names = new String[32];
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0]="Communication";
		names[1]="InterCommunication";
		names[2]="Power A";
		names[3]="Power B";
		names[4]="SPI Watchdog";
	}

	/**
	 * Must run before the other methods, since it creates utils and stores the router they use. It
	 * returns how many retrieve commands it queued.
	 */
	public int initializeData(String aaid,IPDRouter arouter)
	{
		aid=aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter=arouter;
		utils=new CommonUtils(pdRouter);
		// Without RADIUS this counts CONF, INPUT-REF, NAME, REF, COMM ALL, IP, the three SNMP
		// retrieves, KEEPALIVE, OPERMODE and LED, which makes 12. With RADIUS, COMM ALL is skipped
		// and six commands are added below: 11 + 6 = 17 = 12 + 5.
		int totalCommandsSent = 12;
		currentData.setAlarmName(names);
		utils.issueRtrvCommand("RTRV-CONF",aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF","");
		utils.issueRtrvCommand("RTRV-NAME",aid);
		utils.issueRtrvCommand("RTRV-REF","");

            // With RADIUS enabled, COMM is queried per type further down instead. Each of those
            // replies sets pcomm.
            if(!SynCraftConfig.isRadiusEnabled())
            {
                
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","ALL");
            }
		utils.issueRtrvCommand("RTRV-PRMTR-IP","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER","");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE","");
		utils.issueRtrvCommand("RTRV-LED","ALL");

		if(SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS","IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL","IMC");
			utils.issueRtrvCommand("RTRV-IMAGE","IMC");	
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","TL1");
			totalCommandsSent+=5;
		}
		return totalCommandsSent;
	}

	/**
	 * aaid is not read; the message always carries the AID stored by initializeData.
	 */
	public IStringMessage returnParmData(String aaid)
	{
		synchronized(this)
		{
			// Waits for the twelve flags behind the fields below. inv is set only by the RTRV-INV
			// reply that refreshModule requests. An interrupt is caught and ignored, so the loop
			// keeps waiting until notifyAll arrives and every flag is true.
			while( (!conf) || (!inv) || (!name) || (!ref) ||(!iref) || (!pcomm) || (!pip) || (!pkeepalive) || (!psmode) || (!psuser) ||(!psmanager) || (!popermode)
					) 
			{
				try { wait(); }
				catch (InterruptedException e) { }
			}
		}
		IStringMessage lcommcard_msg = MessagePool.getStringMessage( "CommCardMessage" );

		lcommcard_msg.setString( "AID", aid);
		lcommcard_msg.setString( "AidType", currentData.getAIDTYPE());
		lcommcard_msg.setString( "BootRevision", currentData.getBOOTREV());
		lcommcard_msg.setString( "Description", currentData.getDESC());
		lcommcard_msg.setString( "FirmwareRevision", currentData.getFIRMWAREREV());
		lcommcard_msg.setString( "HardwarePart", currentData.getHW_PART());
		lcommcard_msg.setString( "HardwareRevision", currentData.getHW_REV());
		lcommcard_msg.setString( "ManufactureDate", currentData.getMANDAT());
		lcommcard_msg.setString( "Adapter", currentData.getADAPTER());
		lcommcard_msg.setString( "PLDRevision", currentData.getPLDREV());
		lcommcard_msg.setString( "Serial", currentData.getSERIAL());
		lcommcard_msg.setString( "Status", currentData.getSTATUS());
		lcommcard_msg.setString( "ServiceDate", currentData.getSVCDAT());
		lcommcard_msg.setString( "ServiceTime", currentData.getSVCTIM());
		lcommcard_msg.setString( "UserData", currentData.getUSERDAT());
		lcommcard_msg.setString( "SoftwarePart", currentData.getSW_PART());
		lcommcard_msg.setString( "SoftwareRevision", currentData.getSW_REV());
		lcommcard_msg.setString( "SystemName", currentData.getSYSTEMNAME());
		lcommcard_msg.setString( "BypassClock", currentData.getBYPASSCLOCK());
		lcommcard_msg.setString( "RefClkSource", currentData.getREFCLKSRC());
		lcommcard_msg.setString( "RefPort", currentData.getREFPORT());
		lcommcard_msg.setString( "Port", currentData.getPORT());
		lcommcard_msg.setString( "SelectionMode", currentData.getSELMODE());
		lcommcard_msg.setString( "SWTMode", currentData.getSWTMODE());
		lcommcard_msg.setStringArray( "Baud", currentData.getBAUD());
		lcommcard_msg.setStringArray( "CommunicationsCardAID", currentData.getCOMMAID());
		lcommcard_msg.setStringArray( "Echo", currentData.getECHO());
		lcommcard_msg.setStringArray( "EOL", currentData.getEOL());
		lcommcard_msg.setStringArray( "CommMode", currentData.getCOMMMODE());
		lcommcard_msg.setStringArray( "TOut", currentData.getTOUT());
		lcommcard_msg.setString( "Address", currentData.getADDRESS());
		lcommcard_msg.setString( "Gateway", currentData.getGATEWAY());
		lcommcard_msg.setString( "Mask", currentData.getMASK());
		lcommcard_msg.setString( "Mac", currentData.getMAC());
		lcommcard_msg.setString( "TL1Time", currentData.getTL1_TIME());
		lcommcard_msg.setString( "SNMPTime", currentData.getSNMP_TIME());
		lcommcard_msg.setString( "SNMPMode", currentData.getSNMPMODE());
		lcommcard_msg.setString( "TrapFilter", currentData.getTRAP_FILTER());
		lcommcard_msg.setStringArray( "ReadCommunity", currentData.getREAD_COMMUNITY());
		lcommcard_msg.setStringArray( "Level", currentData.getSNMPLEVEL());
		lcommcard_msg.setStringArray( "IPAddress", currentData.getIP_ADDRESS());
		lcommcard_msg.setString( "OMode", currentData.getOMODE());
		
		// These fields come from the IMAGE, RADIUS and FIREWALL replies, which set no flag. The
		// wait above does not cover them, so they hold whatever the parser has stored so far.
		if(SynCraftConfig.isRadiusEnabled())
		{
			lcommcard_msg.setString( "CurrentPartition", currentData.getCurrentPartition());
			lcommcard_msg.setString( "RebootPartition", currentData.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision", currentData.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate", currentData.getPartitionDate());
			lcommcard_msg.setString("RadiusServer", currentData.getRadiusServer());
			lcommcard_msg.setString("RadiusServerStatus", currentData.getRadiusServerStatus());
			lcommcard_msg.setStringArray("FirewallService", currentData.getFirewallServices());
			lcommcard_msg.setStringArray("FirewallServiceStatus", currentData.getServiceStatus());
		}
		return lcommcard_msg;
	}

	/**
	 * Returns at once, whatever the flags say, with only AID and AidType filled.
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		IStringMessage lcommcard_msg = MessagePool.getStringMessage( "CommCardMessage" );

		lcommcard_msg.setString( "AID", aid);
		lcommcard_msg.setString( "AidType", currentData.getAIDTYPE());	
		return lcommcard_msg;
	}


	/**
	 * Waits for the alarm list plus the alarm and elevation-time parameters. refreshModule
	 * requests all three; an AlarmNotification requests the alarm list again.
	 */
	public IStringMessage returnAlarmData(String aaid)
	{
		synchronized(this)
		{
			while( (!alm) || (!palarm) || (!peltime)  )
			{
				try { wait(); }
				catch (InterruptedException e) { }
			}
		}
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage( "AlarmDataMessage" );

		lalarm_data_msg.setString( "AID", aid);
		lalarm_data_msg.setString( "AidType", currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray( "AlarmName", currentData.getAlarmName());
		lalarm_data_msg.setStringArray( "ConditionString", currentData.getCONDSTR());
		lalarm_data_msg.setStringArray( "NotificationCode", currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray( "ServiceEffecting", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray( "Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray( "ClearDelay", currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray( "StartDelay", currentData.getSTARTDELAY());
		lalarm_data_msg.setString( "ElevationTime", currentData.getELEVTIME());
		return lalarm_data_msg;

	}

	/**
	 * Waits only for the alarm list. It then builds the LED states either from the module's own
	 * RTRV-LED line or, when no matching line is found, from derived status and alarm data.
	 */
	public IStringMessage returnLEDInfo(String aaid)
	{
		synchronized(this)
		{
			while( (!alm))
			{
				try { wait(); }
				catch (InterruptedException e) { }
			}
		}
		IStringMessage ledmsg = MessagePool.getStringMessage( "LEDInfoMessage" );
		String leds = currentData.getCARDLEDS(aaid);
		if(leds!=null)
		{
			// The line is split on ':' and ','. The first token must equal aaid, ignoring case.
			// Tokens 2 and 3 are skipped, and tokens 4 to 11 give the eight LEDs in the order set
			// below.
			ResponseData lline = new ResponseData(leds,":,");
			if(lline.nextToken().equalsIgnoreCase(aaid))
			{
				lline.nextToken();lline.nextToken();
				ledmsg.setString("AID",aaid);
				ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));                             //Power
				ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));                            //Status
				ledmsg.setString("VDCA",currentData.getLEDColor(lline.nextToken()));                              //VDCA
				ledmsg.setString("VDCB",currentData.getLEDColor(lline.nextToken()));                              //VDCB
				ledmsg.setString("AlarmCritical",currentData.getLEDColor(lline.nextToken()));                     //Alarm Critical
				ledmsg.setString("AlarmMajor",currentData.getLEDColor(lline.nextToken()));                        //Alarm  Major
				ledmsg.setString("AlarmMinor",currentData.getLEDColor(lline.nextToken()));                        //Alarm Minor
				ledmsg.setString("CommLink",currentData.getLEDColor(lline.nextToken()));                          //Comm Link
				// Only this parsed path marks LEDInfo as available on the connection.
				pdRouter.getConnectionInfo().setString("LEDInfo","Y");
				return ledmsg;
			}
		}
		// Fallback path. Power is always Green, and Status is Green only when STATUS reads OK.
		// VDCA and VDCB are Off when a notification code is present at index 2 or 3.
		String ntfcncde[]=currentData.getNTFCNCDE();
		ledmsg.setString("AID",aaid);
		ledmsg.setString("Power","Green");
		if(currentData.getSTATUS().equalsIgnoreCase("OK"))
			ledmsg.setString("Status","Green");
		else
			ledmsg.setString("Status","BYellow");
		if(ntfcncde[2]!=null)
			ledmsg.setString("VDCA","Off");
		else
			ledmsg.setString("VDCA","Green");
		if(ntfcncde[3]!=null)
			ledmsg.setString("VDCB","Off");
		else
			ledmsg.setString("VDCB","Green");

		// The alarm LEDs here come from the network element's initial configuration, not from this
		// module's CommonData.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		// Critical Alarms
		ntfcncde = initconfig.getStringArray("NotificationCode");
		// Example: codes {null, "MJ", "CR"} set crit and maj but leave min false.
		boolean crit=false;
		boolean maj=false;
		boolean min=false;
		for(int i=0;i<ntfcncde.length;i++)
			if(ntfcncde[i]!=null)
			{
				if(ntfcncde[i].equalsIgnoreCase("CR"))
					crit=true;
				if(ntfcncde[i].equalsIgnoreCase("MJ"))
					maj=true;
				if(ntfcncde[i].equalsIgnoreCase("MN"))
					min=true;
			}
		// Merge major and minor alarms
		String majoralm[]=initconfig.getStringArray("MajorAlms");
		String minoralm[]=initconfig.getStringArray("MinorAlms");
		// Any entry other than "CL" sets the flag, including null, since "CL".equals(null) is
		// false. Example: {"CL","MJ"} turns on AlarmMajor.
		for(int i=0;i<majoralm.length;i++)
			if(!"CL".equals(majoralm[i]))
			{
				maj=true;
				break;
			}
		for(int i=0;i<minoralm.length;i++)
			if(!"CL".equals(minoralm[i]))
			{
				min=true;
				break;
			}
		if(crit) ledmsg.setString("AlarmCritical","Redundancy"); else  ledmsg.setString("AlarmCritical","Off");
		if(maj)  ledmsg.setString("AlarmMajor","Orange");  else ledmsg.setString("AlarmMajor","Off");
		if(min)  ledmsg.setString("AlarmMinor","Yellow");  else ledmsg.setString("AlarmMinor","Off");

		return ledmsg;
	}

	/**
	 * Single entry point for every reply and notification for this module. Replies are dispatched
	 * on the Command string, and the method ends by waking waiters and updating the UI.
	 */
	public void setDataFromRtrvCmd( IStringMessage arspmsg )
	{
		// Evaluated before this reply's flag is set. If RTRV-PRMTR-OPERMODE is the last reply to
		// arrive, initialized stays false during that call and first turns true on the next
		// message.
		initialized = initialized || ( (conf) && (inv) && (name)  &&  (ref)  &&  (pcomm) && (pip) && (iref) && (pkeepalive)&& (psmode) && (psuser) && (popermode) && (psmanager) && (alm)&& (palarm) && (peltime) );
		String lcommand = arspmsg.getString("Command");
		// Before a new alarm list is parsed, this AID's entry on the network element is set to
		// "XX".
		if(lcommand.equalsIgnoreCase("RTRV-ALM")||lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
			pdRouter.getNetworkElement().setAlarm(aid,"XX");
		// A fresh parser is bound to the shared currentData for each message. reset runs on every
		// message, before any parsing.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);
		currentData.reset();
		// Sleeps one second on the calling thread, then asks for the alarm list again. Legacy
		// units are asked with RTRV-ALM for this AID; others with RTRV-ALM-ALL.
		if (lcommand.equals("AlarmNotification"))
		{
			try	{ Thread.sleep(1000);} catch (InterruptedException e){};
			if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM",aid);
			else
			utils.issueRtrvCommand("RTRV-ALM-ALL","");
		}
		// Events are handled here. Their command matches none of the branches below, so they only
		// trigger notifyAll and the UI update.
		if(lcommand.equals("EventNotification"))
			processEvent(arspmsg);
		// Each branch parses its reply and sets its flag. LED, IMAGE, RADIUS and FIREWALL replies
		// are parsed without a flag, and unknown commands fall through untouched.
		if( (lcommand.equalsIgnoreCase("RTRV-ALM")) || (lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) )
		{
			lparser.parseRtrv_Alm(arspmsg);
			alm=true;
		}
		else
			if( lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM") )
			{
				lparser.parseRtrv_Prmtr_Alarm(arspmsg);
				palarm=true;
			}
			else
				if( lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME") )
				{
					lparser.parseRtrv_Prmtr_Eltime(arspmsg);
					peltime=true;
				}
				else

					if( lcommand.equalsIgnoreCase("RTRV-CONF") )
					{
						lparser.parseRtrv_Conf(arspmsg);
						conf=true;
					}
					else
						if( lcommand.equalsIgnoreCase("RTRV-INV") )
						{
							lparser.parseRtrv_Inv(arspmsg);
							inv=true;
						}
						else
							if( lcommand.equalsIgnoreCase("RTRV-NAME") )
							{
								lparser.parseRtrv_SystemName(arspmsg);
								name=true;
							}
							else
								if( lcommand.equalsIgnoreCase("RTRV-REF") )
								{
									lparser.parseRtrv_Ref(arspmsg);
									ref=true;
								}
								else
									if( lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM") )
									{
										lparser.parseRtrv_Prmtr_Comm(arspmsg);
										pcomm=true;
									}
									else
										if( lcommand.equalsIgnoreCase("RTRV-PRMTR-IP") )
										{
											lparser.parseRtrv_Prmtr_Ip(arspmsg);
											pip=true;
										}
										else
											if( lcommand.equalsIgnoreCase("RTRV-INPUT-REF") )
											{
												lparser.parseRtrv_Input_Ref(arspmsg);
												iref=true;
											}
											else
												if( lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE") )
												{
													lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
													pkeepalive=true;
												}

												else
													if( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE") )
													{
														lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
														psmode=true;
													}
													else
														if( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER") )
														{
															lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
															psuser=true;
														}
														else
															if( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER") )
															{
																lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
																psmanager=true;
															}
															else
																if( lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
																{
																	lparser.parseRtrv_Prmtr_Opermode(arspmsg);
																	popermode=true;
																}
				else
					if( lcommand.equalsIgnoreCase("RTRV-LED") )
						lparser.parseRtrv_LedAll(arspmsg);
					else if( lcommand.equalsIgnoreCase("RTRV-IMAGE"))
						lparser.parseRtrv_Image(arspmsg);
					else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS"))
						lparser.parseRtrv_Radius(arspmsg);
					else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL"))
						lparser.parseRtrv_Firewall(arspmsg);
					

		// Runs after every message, matched or not, so each waiter re-checks its own flags.
		synchronized(this)
		{  notifyAll();}
		// Once initialized, every message pushes the current data to the UI.
		if(initialized)
		{
			currentData.notifyUI(pdRouter);

                        // The comm module status screen message goes out on the first message
                        // after initialization, and only then.
                        if(firstTime)
                        {
                            IStringMessage lsm = MessagePool.getStringMessage( "ScreenMessageFalse" );
                            lsm.setString("AID",aid);
                            lsm.setString("MessageType","CommModuleStatusMessage");
                            pdRouter.getNetworkElement().processCommand(lsm);
                            firstTime = false;
                        }
                    }
		
	}
	/**
	 * Does nothing; status here is refreshed only through events and retrieves.
	 */
	public void refreshStatusData(){ return ;}

	/**
	 * Maps the event's condition type to delayed retrieves. Their replies come back through
	 * setDataFromRtrvCmd. Unlisted types do nothing.
	 */
	public void processEvent(IStringMessage arspmsg)
	{

		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		// A new module is added under this AID and logged.
		if(condtype.equals("129"))//New Comm Card
		{
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}
		else if (condtype.equals("130")) //Reset
			utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
		else if(condtype.equals("131") || condtype.equals("132") || condtype.equals("133") ) //CClock,SepPort,SePortNM
		{
			// nothing to refresh
		}
		else if(condtype.equals("134"))// Communication Port Configuration
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		else if(condtype.equals("148") ) //Legacy Redundancy Alarms
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		else if(condtype.equals("150") ) //Software Upgrade
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		else if(condtype.equals("157") ) //Modem MGMT
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		else if(condtype.equals("158") ) //SNTP Configuration
                {
                    // NTP is re-queried only when RADIUS is disabled.
                    if(!SynCraftConfig.isRadiusEnabled())    
                        utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
                }
		else if(condtype.equals("159") ) //System Configuration
		{
			// Clock parameters and clock status are requested along with both reference retrieves.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK","ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK","ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		}
		else if(condtype.equals("160") )//Reference Configuration
		{
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		}
		else if(condtype.equals("198") )//SystemInfo  Alarm
			utils.issueDelayedRtrvCommand("RTRV-NAME",aid);
		else if(condtype.equals("202") ) //SNMP Configuration
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER","");
		else if(condtype.equals("203") ) //SNMP Configuration
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		else if(condtype.equals("204") ) //SNMP Configuration
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER","");
		else if(condtype.equals("205") ) //SNMP Configuration
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		else if(condtype.equals("206") ) //SNMP Configuration
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		else if(condtype.equals("207") ) //KeepAlive 
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
		else if(condtype.equals("216") ) //Backupfile
			utils.issueDelayedRtrvCommand("RTRV-DAT","");
		else if(condtype.equals("251") || condtype.equals("252") ) //General Alarm Parameters
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		else if(condtype.equals("253") ) //General Alarm Parameters
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		else if(condtype.equalsIgnoreCase("254") && condstr.indexOf("Save")==-1)//PowerOn. Reset
		{
			// Runs only for condition 254 when the condition string lacks "Save". It creates a new
			// CommonUtils and re-sends the full retrieve batch plus refreshModule's four. The
			// flags stay true, so callers do not wait for the fresh replies.
			initializeData(aid,pdRouter);
			refreshModule();
			// The log address is the connection name when aid is "ALL" or empty; otherwise it is
			// the AID itself.
			String addr = null;
			if(aid.equalsIgnoreCase("ALL"))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else
			{
				if (aid.equals(""))
					addr = pdRouter.getNetworkElement().getConnectionName(); 
				else
					addr = aid; 
			}
			// indexOf must be greater than 0, so a condition string that begins with the phrase
			// (index 0) is not logged.
			if(condstr.indexOf("User Default")>0)  DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			if(condstr.indexOf("Factory Default")>0)  DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr); 
		}
		else return;

	}

	/**
	 * Issues the four retrieves whose replies set inv, palarm, peltime and alm. Until they arrive,
	 * returnParmData and returnAlarmData keep waiting.
	 */
	public void refreshModule()
	{
		utils.issueRtrvCommand("RTRV-INV","");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		// Same version check as the AlarmNotification path: legacy units get RTRV-ALM for this
		// AID, others RTRV-ALM-ALL.
		if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM",aid);
		else
		utils.issueRtrvCommand("RTRV-ALM-ALL","");
	}
}
