/*
 * Keeps a live model of one communications card. initializeData and refreshModule send retrieve
 * commands, and each response comes back through setDataFromRtrvCmd, which parses it into the
 * shared CommonData and sets a flag for that command. The return methods block on this object's
 * monitor until the flags they need are set, then copy CommonData fields into pooled messages;
 * setDataFromRtrvCmd wakes them with notifyAll after every response. Event notifications go to
 * processEvent, which queues delayed re-retrieves for the area that changed, and alarm
 * notifications trigger a fresh alarm retrieve. With RADIUS enabled the NTP queries are skipped
 * and their flags forced true, and RADIUS, firewall and image data are fetched instead.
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

public class PD30121003H00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
	/**
	 * Shared store: every parser call writes into it and every return method reads from it. It is
	 * reset before each response is parsed.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm display names handed to CommonData by initializeData. Only slots 0 to 10 are filled;
	 * the other 21 slots stay null.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;



	/**
	 * Each flag records that a response to one retrieve command has been parsed at least once.
	 * They are set only in setDataFromRtrvCmd and waited on by the return methods; only sntp is
	 * ever cleared again, by refreshStatusData.
	 */
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	private boolean peltime = false;
	private boolean conf = false;
	private boolean inv = false;
	private boolean name = false;
	private boolean ref = false;
	private boolean sntp = false;
	private boolean pcomm = false;
	private boolean pip = false;
	private boolean pntp = false;
	private boolean iref = false;
	private boolean pkeepalive = false;
	private boolean popermode = false;
	private boolean psmode = false;
	private boolean psuser = false;
	private boolean psmanager = false;

	/**
	 * Latches true once every flag is set. From then on, each parsed response also pushes
	 * CommonData to the UI.
	 */
	private boolean initialized = false;

	/**
	 * Ensures the screen message after initialization is sent only once.
	 */
	private boolean firstTime = true;


	public PD30121003H00()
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


		// Count of commands issued on this path. Without RADIUS it is 13, including
		// RTRV-PRMTR-COMM ALL and RTRV-PRMTR-NTP. With RADIUS those two are dropped and six are
		// added, giving 13 - 2 + 6 = 17.
		int totalCommandsSent=13;

		aid = aaid;

		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");

		pdRouter = arouter;

		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);

		utils.issueRtrvCommand("RTRV-CONF",aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF","");
		utils.issueRtrvCommand("RTRV-NAME",aid);
		utils.issueRtrvCommand("RTRV-REF","");
		// In RADIUS mode this single COMM ALL query is replaced by the three per-target COMM
		// queries further down.
		if (!SynCraftConfig.isRadiusEnabled()) {


			utils.issueRtrvCommand("RTRV-PRMTR-COMM","ALL");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP","");
		// When this query is skipped, pntp is forced true in returnParmData and setDataFromRtrvCmd
		// so that nothing waits for a response that never comes.
		if (!SynCraftConfig.isRadiusEnabled()) {

			utils.issueRtrvCommand("RTRV-PRMTR-NTP","");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER","");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE","");
		utils.issueRtrvCommand("RTRV-LED","ALL");


		if (SynCraftConfig.isRadiusEnabled()) {



			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS","IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL","IMC");
			utils.issueRtrvCommand("RTRV-IMAGE","IMC");


			utils.issueRtrvCommand("RTRV-PRMTR-COMM","TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","TL1");

			totalCommandsSent=17;

		}

		return totalCommandsSent;
	}

	@Override
	public IStringMessage returnParmData(String aaid)
	{
		// Mirrors the skipped RTRV-PRMTR-NTP in initializeData; without this, the wait below could
		// never end in RADIUS mode.
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp=true;
		}

		synchronized(this)
		{
			// Waits for thirteen flags. inv is set only by an RTRV-INV response, which
			// refreshModule requests and initializeData does not. Interrupts are swallowed and the
			// loop waits again, so the method returns only after all thirteen are set.
			while(!(conf && inv && name && ref && iref && pcomm && pip && pkeepalive && pntp && psmode && psuser && psmanager && popermode))
			{
				try
				{
					wait();
				}
				catch(InterruptedException ie){}
			}
		}


		// Fields are read after the monitor is released, so they reflect whatever CommonData holds
		// at the moment each getter runs.
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID",aid);
		lcommcard_msg.setString("AidType",currentData.getAIDTYPE());
		lcommcard_msg.setString("BootRevision",currentData.getBOOTREV());
		lcommcard_msg.setString("Description",currentData.getDESC());
		lcommcard_msg.setString("FirmwareRevision",currentData.getFIRMWAREREV());
		lcommcard_msg.setString("HardwarePart",currentData.getHW_PART());
		lcommcard_msg.setString("HardwareRevision",currentData.getHW_REV());
		lcommcard_msg.setString("ManufactureDate",currentData.getMANDAT());
		lcommcard_msg.setString("Adapter",currentData.getADAPTER());
		lcommcard_msg.setString("PLDRevision",currentData.getPLDREV());
		lcommcard_msg.setString("Serial",currentData.getSERIAL());
		lcommcard_msg.setString("Status",currentData.getSTATUS());
		lcommcard_msg.setString("ServiceDate",currentData.getSVCDAT());
		lcommcard_msg.setString("ServiceTime",currentData.getSVCTIM());
		lcommcard_msg.setString("UserData",currentData.getUSERDAT());
		lcommcard_msg.setString("SoftwarePart",currentData.getSW_PART());
		lcommcard_msg.setString("SoftwareRevision",currentData.getSW_REV());

		///Single Elements of RTR-Conf
		lcommcard_msg.setString("SystemName",currentData.getSYSTEMNAME());
		lcommcard_msg.setString("BypassClock",currentData.getBYPASSCLOCK());
		lcommcard_msg.setString("RefClkSource",currentData.getREFCLKSRC());
		lcommcard_msg.setString("RefPort",currentData.getREFPORT());
		lcommcard_msg.setString("Port",currentData.getPORT());
		lcommcard_msg.setString("SelectionMode",currentData.getSELMODE());
		lcommcard_msg.setString("SWTMode",currentData.getSWTMODE());


		/////Array Elements of RTR-Conf
		lcommcard_msg.setStringArray("Baud",currentData.getBAUD());
		lcommcard_msg.setStringArray("CommunicationsCardAID",currentData.getCOMMAID());
		lcommcard_msg.setStringArray("Echo",currentData.getECHO());
		lcommcard_msg.setStringArray("EOL",currentData.getEOL());
		lcommcard_msg.setStringArray("CommMode",currentData.getCOMMMODE());
		lcommcard_msg.setStringArray("TOut",currentData.getTOUT());

		//Lan Parameters
		lcommcard_msg.setString("Address",currentData.getADDRESS());
		lcommcard_msg.setString("Gateway",currentData.getGATEWAY());
		lcommcard_msg.setString("Mask",currentData.getMASK());
		lcommcard_msg.setString("Mac",currentData.getMAC());

		//Date Time
		lcommcard_msg.setString("TL1Time",currentData.getTL1_TIME());
		lcommcard_msg.setString("SNMPTime",currentData.getSNMP_TIME());

		
		//Array Elements of Comm config		
		 lcommcard_msg.setStringArray("Interval",currentData.getINTERVAL());
		 lcommcard_msg.setStringArray("IP",currentData.getIP());
		 lcommcard_msg.setStringArray("NTPMode",currentData.getNTPMODE());
		 lcommcard_msg.setString("SNMPMode",currentData.getSNMPMODE());
		 lcommcard_msg.setString("TrapFilter",currentData.getTRAP_FILTER());
		 lcommcard_msg.setStringArray("ReadCommunity",currentData.getREAD_COMMUNITY());
		 lcommcard_msg.setStringArray("Level",currentData.getSNMPLEVEL());
		 lcommcard_msg.setStringArray("IPAddress",currentData.getIP_ADDRESS());

		 //Operation mode
		 lcommcard_msg.setString("OMode",currentData.getOMODE());


		 // These fields are filled only by the RADIUS-mode image, RADIUS and firewall responses,
		 // so they are copied only in that mode.
		 if (SynCraftConfig.isRadiusEnabled()) {

			 lcommcard_msg.setString("CurrentPartition",currentData.getCurrentPartition());
			 lcommcard_msg.setString("RebootPartition",currentData.getRebootPartition());

			 lcommcard_msg.setStringArray("PartitionRevision",currentData.getPartitionRevision());
			 lcommcard_msg.setStringArray("PartitionDate",currentData.getPartitionDate());

			 lcommcard_msg.setString("RadiusServer",currentData.getRadiusServer());
			 lcommcard_msg.setString("RadiusServerStatus",currentData.getRadiusServerStatus());

			 lcommcard_msg.setStringArray("FirewallService",currentData.getFirewallServices());
			 lcommcard_msg.setStringArray("FirewallServiceStatus",currentData.getServiceStatus());


		 }

		return lcommcard_msg;
	}

	@Override
	public IStringMessage returnStatusData(String aaid,boolean wait)
	{
		// With wait true, this may send a fresh NTP status poll (throttled to once per 25
		// seconds), which clears sntp so that the loop below waits for the new response. With wait
		// false, cached values are returned as soon as any status response has ever arrived.
		if(wait)
			refreshStatusData();

		if (SynCraftConfig.isRadiusEnabled()) {
			// In RADIUS mode RTRV-STATUS-NTP is never sent, so nothing else sets sntp.
			sntp=true;
		}


		synchronized(this)
		{
			while(!sntp)
			{
				try
				{
					wait();
				}
				catch(InterruptedException ie){}
			}
		}


		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID",aid);
		lcommcard_msg.setString("AidType",currentData.getAIDTYPE());

		lcommcard_msg.setStringArray("Delay",currentData.getDELAY());
		lcommcard_msg.setStringArray("Dispersion",currentData.getDISPERSION());
		lcommcard_msg.setStringArray("Offset",currentData.getOFFSET());
		lcommcard_msg.setString("Prefer",currentData.getPrefer());
		lcommcard_msg.setString("NtpCurrentMode",currentData.getNTP_SYSMODE());


		return lcommcard_msg;
	}

	@Override
	public IStringMessage returnAlarmData(String aaid)
	{
		synchronized(this)
		{
			// Needs the alarm list, the alarm parameters and the elevation time. All three are
			// requested by refreshModule and re-requested by the matching events.
			while(!(alm && palarm && peltime))
			{
				try
				{
					wait();
				}
				catch(InterruptedException ie){}
			}
		}



		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");


		lalarm_data_msg.setString("AID",aid);
		lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());

		lalarm_data_msg.setStringArray("AlarmName",currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString",currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode",currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level",currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay",currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay",currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime",currentData.getELEVTIME());

		return lalarm_data_msg;
	}

	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{
		synchronized(this)
		{
			// Only the alarm flag is awaited. RTRV-LED responses set no flag, so getCARDLEDS may
			// still return null here and the derived branch below is used.
			while(!alm)
			{
				try
				{
					wait();
				}
				catch(InterruptedException ie){}
			}
		}


		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		String leds = currentData.getCARDLEDS(aaid);

		if(leds != null)
		{
			// The LED line is split on ':' and ','. The first token must equal this AID and the
			// next two are skipped. The following eight tokens are LED codes in the fixed order
			// below, each mapped to a colour by getLEDColor.
			ResponseData lline = new ResponseData(leds,":,");


			if(lline.nextToken().equalsIgnoreCase(aaid))
			{
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID",aaid);
				ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCA",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCB",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmCritical",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMajor",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMinor",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("CommLink",currentData.getLEDColor(lline.nextToken()));
				// Records on the connection that a real LED report was available for this card.
				pdRouter.getConnectionInfo().setString("LEDInfo","Y");
				return ledmsg;
			}

		}
		// No LED report for this card: derive the LED states from status and alarms
		String[] ntfcncde = currentData.getNTFCNCDE();

		ledmsg.setString("AID",aaid);

		// In the derived case, Power always shows green.
		ledmsg.setString("Power","Green");

		// Any status other than OK (compared without regard to case) shows BYellow.
		if (currentData.getSTATUS().equalsIgnoreCase("OK"))
			ledmsg.setString("Status","Green");
		else
			ledmsg.setString("Status","BYellow");
		// Slots 2 and 3 line up with the Power A and Power B alarm names. A non-null notification
		// code in a slot turns that feed's LED Off.
		if (ntfcncde[2] != null)
			ledmsg.setString("VDCA","Off");
		else
			ledmsg.setString("VDCA","Green");
		if (ntfcncde[3] != null)
			ledmsg.setString("VDCB","Off");
		else
			ledmsg.setString("VDCB","Green");

		// The alarm LEDs are derived from the network element's initial configuration, not from
		// this card's own alarm list.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();

		ntfcncde = initconfig.getStringArray("NotificationCode");

		boolean crit = false;
		boolean maj = false;
		boolean min = false;

		// Null entries are skipped, and codes are compared without regard to case, so "cr" also
		// sets crit.
		for(int i=0;i<ntfcncde.length;i++)
		{
			if(ntfcncde[i] != null)
			{
				if(ntfcncde[i].equalsIgnoreCase("CR"))
					crit = true;
				if(ntfcncde[i].equalsIgnoreCase("MJ"))
					maj = true;
				if(ntfcncde[i].equalsIgnoreCase("MN"))
					min = true;
			}
		}
		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");

		// Any entry other than exactly "CL", including null, marks the level as active. For
		// example, MajorAlms {"CL","MJ"} stops at index 1 with maj true. Unlike the loop above,
		// this comparison is case-sensitive.
		for(int i=0;i<majoralm.length;i++)
		{
			if(!"CL".equals(majoralm[i]))
			{
				maj = true;
				break;
			}
		}
		for(int i=0;i<minoralm.length;i++)
		{
			if(!"CL".equals(minoralm[i]))
			{
				min = true;
				break;
			}
		}

		if(crit)
			ledmsg.setString("AlarmCritical","Redundancy");
		else
			ledmsg.setString("AlarmCritical","Off");
		if(maj)
			ledmsg.setString("AlarmMajor","Orange");
		else
			ledmsg.setString("AlarmMajor","Off");
		if(min)
			ledmsg.setString("AlarmMinor","Yellow");
		else
			ledmsg.setString("AlarmMinor","Off");
		return ledmsg;
	}

	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{

		// Same RADIUS override as in returnParmData, applied before the initialized check below.
		if (SynCraftConfig.isRadiusEnabled()) {

			pntp=true;
		}

		// Computed from the flags before this response is parsed, and ORed so that it never drops
		// back to false. The response that completes the set therefore does not itself trigger
		// notifyUI; the next response does. Unlike returnParmData, this check also requires alm,
		// palarm and peltime.
		initialized = initialized || (conf&&inv&&name&&ref&&pcomm&&pip&&pntp&&iref&&pkeepalive&&psmode&&psuser&&psmanager&&alm&&palarm&&peltime&&popermode);

		String lcommand = arspmsg.getString("Command");

		// The network element's alarm for this AID is set to "XX" before the new alarm list is
		// parsed.
		if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
			pdRouter.getNetworkElement().setAlarm(aid,"XX");

		// The parser is bound to this card's AID and writes into currentData.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);
		currentData.reset();
		
		// Pauses the calling thread for one second before re-requesting alarms. SSUVersion chooses
		// between a per-AID RTRV-ALM for legacy units and RTRV-ALM-ALL for all others.
		if(lcommand.equals("AlarmNotification"))
		{
			try
			{
				Thread.sleep(1000);
			}
			catch(InterruptedException ie){}

			if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			{
				utils.issueRtrvCommand("RTRV-ALM",aid);
			}
			else
			{
				utils.issueRtrvCommand("RTRV-ALM-ALL","");
			}

		}
		
		if(lcommand.equals("EventNotification"))
		{
			processEvent(arspmsg);
		}



		// Each recognised command is compared without regard to case, updates its part of
		// CommonData and sets its flag. RTRV-LED, RTRV-IMAGE, RTRV-PRMTR-RADIUS and
		// RTRV-PRMTR-FIREWALL set no flag. Notifications and unknown commands fall through without
		// parsing.
		if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}
		else
			if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
			{
				lparser.parseRtrv_Prmtr_Alarm(arspmsg);
				palarm = true;
			}

			else
				if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
				{
					lparser.parseRtrv_Prmtr_Eltime(arspmsg);
					peltime = true;

				} else
					if(lcommand.equalsIgnoreCase("RTRV-CONF"))
					{
						lparser.parseRtrv_Conf(arspmsg);
						conf = true;
					}
					else
						if(lcommand.equalsIgnoreCase("RTRV-INV"))
						{
							lparser.parseRtrv_Inv(arspmsg);
							inv = true;
						}
						else
							if(lcommand.equalsIgnoreCase("RTRV-NAME"))
							{
								lparser.parseRtrv_SystemName(arspmsg);
								name = true;
							}
							else
								if(lcommand.equalsIgnoreCase("RTRV-REF"))
								{
									lparser.parseRtrv_Ref(arspmsg);
									ref = true;
								}

								else
									if(lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
									{
										lparser.parseRtrv_Prmtr_Comm(arspmsg);
										pcomm = true;
									}

									else
										if(lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
										{
											lparser.parseRtrv_Prmtr_Ip(arspmsg);
											pip = true;
										}

										else
											if(lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
											{
												lparser.parseRtrv_Input_Ref(arspmsg);
												iref = true;
											}
											else
												if(lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
												{
													lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
													pkeepalive = true;
												}
												else
													if(lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP"))

													{
														lparser.parseRtrv_Prmtr_Ntp(arspmsg);
														pntp = true;
													}
													else
														if(lcommand.equalsIgnoreCase("RTRV-STATUS-NTP"))
														{
															lparser.parseRtrv_Status_Ntp(arspmsg);
															sntp = true;
														}
														else
															if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE"))
															{
																lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
																psmode = true;
															}
															else
																if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))
																{
																	lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
																	psuser = true;
																}
																else
																	if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER"))
																	{
																		lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
																		psmanager = true;
																	}
																	else
																		if(lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
																		{
																			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
																			popermode = true;
																		}
																		else
																			if(lcommand.equalsIgnoreCase("RTRV-LED"))
																			{
																				lparser.parseRtrv_LedAll(arspmsg);
																			}

																			else if (lcommand.equalsIgnoreCase("RTRV-IMAGE"))
																			{
																				/* for radius */
																				lparser.parseRtrv_Image(arspmsg);
																			}


																			else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS"))
																			{
																				/* for radius */
																				lparser.parseRtrv_Radius(arspmsg);
																			}

																			else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL"))
																			{
																				/* for radius */
																				lparser.parseRtrv_Firewall(arspmsg);
																			}


		// Wakes every waiter after any response; each waiter re-checks its own condition and waits
		// again if that condition is still false.
		synchronized(this)
		{
			this.notifyAll();
		}
		if(initialized)
		{
			currentData.notifyUI(pdRouter);

			if(firstTime)
			{
				// Sent once, on the first response processed after initialization, to signal the
				// comm-module status screen for this AID.
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");

				lsm.setString("AID",aid);

				lsm.setString("MessageType","CommModuleStatusMessage");

				pdRouter.getNetworkElement().processCommand(lsm);


				firstTime = false;
			}

		}



	}
	
	/**
	 * Sends an NTP status poll only when RADIUS is off and the last poll is old enough. statusTime
	 * is the inherited time of the last poll.
	 */
	public void refreshStatusData()
	{
		if (!SynCraftConfig.isRadiusEnabled()) {

			// poll the NTP status at most once every 25 seconds
			long currentTime = System.currentTimeMillis();
			// For example, with the last poll at 100000 ms, a call at 120000 sends nothing and
			// leaves sntp set, while a call at 125001 sends a poll.
			if(currentTime>statusTime+25000)
			{
				statusTime=currentTime;

				// Cleared before sending so that a waiting returnStatusData blocks for this
				// response rather than returning the previous values.
				sntp = false;
				utils.issueRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
	}

	public void processEvent(IStringMessage arspmsg)
	{
		// condstr is used only in the 254 branch.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");



		// The condition type is matched as an exact string. Types with no branch, and the empty
		// branches below, cause no action.
		if(condtype.equals("129"))//New Module
		{
			// A new-module event registers this AID with the network element and logs a warning.
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}

		else if(condtype.equals("130"))//System Parameter
		{
			// This branch asks for the configuration of all AIDs; the other RTRV-CONF re-reads
			// below ask only for this card.
			utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");

		}

		else if(condtype.equals("131"))//Card Connect
		{

		}

		else if(condtype.equals("132"))//Card Disconnect
		{

		}

		else if(condtype.equals("133"))//System Status
		{

		}

		else if(condtype.equals("134"))//Name
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);

		}


		else if(condtype.equals("148"))//Reference Status Change
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}



		else if(condtype.equals("150"))//Holdover Capacitor Status Change
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}


		else if(condtype.equals("157"))//Card Status Notification
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}


		else if(condtype.equals("158")) //NTP Change System mode notif
		{

			// NTP re-reads are suppressed in RADIUS mode, matching initializeData.
			if (!SynCraftConfig.isRadiusEnabled()) {


				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}

		else if(condtype.equals("159"))
		{


			// Re-reads clock parameters and clock status for all AIDs, then the input reference
			// and reference data.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK","ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK","ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		}

		else if(condtype.equals("160")) //Port selection changed.
		{
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		}
		else if(condtype.equals("198"))
		{
			utils.issueDelayedRtrvCommand("RTRV-NAME",aid);
		}
		else if(condtype.equals("199"))
		{
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}

		else if(condtype.equals("200"))
		{
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}

		else if(condtype.equals("201"))
		{
			if (!SynCraftConfig.isRadiusEnabled()) {

				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
		else if(condtype.equals("202"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER","");
		}
		else if(condtype.equals("203"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		}
		else if(condtype.equals("204"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER","");
		}
		else if(condtype.equals("205"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		}else if(condtype.equals("206"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		}else if(condtype.equals("207"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
		}
		
		else if(condtype.equals("216"))
		{
			utils.issueDelayedRtrvCommand("RTRV-DAT","");
		}
		else if(condtype.equals("251")) //Parameters for alarms were changed.
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);

		}
		else if(condtype.equals("252")) //Parameters for alarms were changed.
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);

		}
		else if(condtype.equals("253")) //Parameters for alarms were changed.
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		}

		else if(condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1)
		{
			// Any 254 event whose text lacks "Save" re-runs the full startup query set plus
			// refreshModule's queries. The flags are not cleared, so waiters keep returning cached
			// data until the responses arrive.
			initializeData(aid,pdRouter);

			refreshModule();
			String addr = null;
			// The log address falls back to the connection name when the AID is "ALL" or empty.
			if(aid.equalsIgnoreCase("ALL"))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if(aid.equals(""))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else
				addr = aid;

			// Uses indexOf greater than 0, so a match at the very start of condstr is not logged.
			if(condstr.indexOf("User Default") > 0)
			{
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			}
			if(condstr.indexOf("Factory Default") > 0)
			{
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
			}
		}


	}

	@Override
	public void refreshModule()
	{
		// Supplies inv, palarm, peltime and alm. Together with initializeData, these fill every
		// flag that returnParmData and returnAlarmData wait for.
		utils.issueRtrvCommand("RTRV-INV","");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);

		// Same SSUVersion choice as in the alarm-notification path of setDataFromRtrvCmd.
		if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
		{
			utils.issueRtrvCommand("RTRV-ALM",aid);
		}
		else
		{
			utils.issueRtrvCommand("RTRV-ALM-ALL","");
		}
		if (!SynCraftConfig.isRadiusEnabled()) {


			// Requests the first NTP status. Unlike refreshStatusData, this neither clears sntp
			// nor updates statusTime.
			utils.issueRtrvCommand("RTRV-STATUS-NTP","");
		}
	}



}
