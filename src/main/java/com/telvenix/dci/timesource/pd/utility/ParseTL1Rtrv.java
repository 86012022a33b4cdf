/*
 * Parses retrieve-command responses from a timing device and copies the values into one shared
 * CommonData object. Each parse method reads the message's "Data" string, walks it line by line
 * through ResponseData, splits each line on fixed delimiters and reads fields by position, so the
 * response must keep the field order the code expects. Raw values are translated through
 * CommonUtils where needed and stored with CommonData setters; for single-valued fields a later
 * line overwrites an earlier one. Connection info from the IPDRouter (DevName, ROFrequency,
 * PartNumber) picks device-specific layouts and supplies extra values, and the router also
 * receives the TID.
 */
package com.telvenix.dci.timesource.pd.utility;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.timesource.pd.datatree.CommonData;

/**
 * One instance is bound to one AID, one CommonData and one router, and every parse method writes
 * into that same CommonData, so results from separate calls build up there.
 */
public class ParseTL1Rtrv implements ITIMESOURCE
{

	/**
	 * AID this parser was created for; several methods keep only lines whose first token matches
	 * it, and it is passed to the log when a satellite entry is rejected.
	 */
	private String aid = null;
	/**
	 * Sink for every parsed value; each parse method writes into it and returns nothing.
	 */
	private CommonData currentData = null;
	/**
	 * Supplies connection info (DevName, ROFrequency, PartNumber) for device-specific parsing, and
	 * is where the TID is set.
	 */
	private IPDRouter pdRouter = null;
	private INetworkElement ne = null;
	private CommonUtils utils = null;

	private static boolean aaid1 = false;
	private static boolean aaid2 = false;
	private static boolean aclk1 = false;
	private static boolean aclk2 = false;

	/**
	 * Constructor
	 */
	public ParseTL1Rtrv(String aaid, CommonData acd, IPDRouter arouter)
	{
		aid = aaid;
		currentData = acd;
		pdRouter = arouter;
		// The router must be non-null here, because the network element is fetched from it at
		// once.
		ne = pdRouter.getNetworkElement();
		// The helper is built on the same router, so its translations work against the same
		// connection.
		utils = new CommonUtils(pdRouter);
	}

	public void parseRtrv_Hdr(IStringMessage rspmsg)
	{
		
	 ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	 
	 while (rsp.hasMoreLines())
		{
			ResponseData line = 
						new ResponseData(rsp.getLine(),",");
			// The first comma-separated field of each line is taken as the system id; trimming
			// drops padding around it.
			String sid = line.nextToken();
			sid = sid.trim();
			// Every line sets the TID, so with several lines the last line's value is the one that
			// remains.
			pdRouter.setTid(sid);
			// Called once per line, so a response with N lines triggers it N times.
			currentData.setSysConfig();

		}
	        
	    
	}
	
	public void parseLED_Attr(IStringMessage rspmsg)
	{
	
	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	while (rsp.hasMoreLines())
	{
		ResponseData line = 
					new ResponseData(rsp.getLine(),":,");
		// The leading field is skipped; the LED fields start after it.
		line.nextToken();
		
		// One translated field feeds two LEDs, each derived from the same translated string by a
		// different helper.
		String first = utils.translateLED(line.nextToken().trim());
		String GPS = utils.translateCharIndex(first);
		String SystemLed = utils.translateSystemLed(first);
		
		// The second field drives four LEDs: both span LEDs and both RO LEDs.
		String Second = utils.translateLED(line.nextToken().trim());
		String SpanA = utils.translateCharIndex(Second);
		String SpanB = utils.translateSystemLed(Second);
		String ROA = utils.translateROLed(Second);
		String ROB = utils.translateROBLed(Second);
		
		
		String CPU_HIGH = line.nextToken().trim();
		String three = utils.translateLED(CPU_HIGH);
		String Aco = utils.translateACOLed(three);
		
		String CPU_LOW = line.nextToken().trim();
		String four = utils.translateLED(CPU_LOW);
		String major = utils.translateMajorLed(four);
		// Critical is computed from the raw, untranslated CPU_HIGH and CPU_LOW tokens, unlike
		// major and minor, which use the translated value.
		String critical = utils.translateresult(CPU_HIGH,CPU_LOW);
		String minor = utils.translateMinorLed(four);

		// This field is translated but its result is discarded; the call only advances the
		// tokenizer so the next field lines up.
		utils.translateLED(line.nextToken().trim());
		
		String opLo = utils.translateLED(line.nextToken().trim());
		String rtSpanA = utils.translateCharIndex(opLo);
		String rtSpanB = utils.translateSystemLed(opLo);
		String rtByp = utils.translateBypLed(opLo);
				
		// All LEDs are stored per line, so a multi-line response leaves the values from the last
		// line.
		currentData.setGPSLed(GPS);
		currentData.setSystemLed(SystemLed);
		currentData.setSpanALed(SpanA);
		currentData.setSpanBLed(SpanB);
		currentData.setROALed(ROA);
		currentData.setROBLed(ROB);
		currentData.setMinorLed(minor);
		currentData.setMajorLed(major);
		currentData.setCriticalLed(critical);
		currentData.setAcoLed(Aco);
		currentData.setRtSpanA(rtSpanA);
		currentData.setRtSpanB(rtSpanB);
		currentData.setRtByp(rtByp);
		

	}
		
}

	/***********************************************************************************
	 * RTRV-EQPT::MODULE[A] response format (TS3000 default configuration):
	 * DEFAULT_GATEWAY_IP = 192.168.1.254 NE_IP = 192.168.1.64 SUB_NE_IP =
	 * 255.255.255.0 PRI_IP = 192.168.1.45 PRI_PORT = 12345 SEC_IP = 0.0.0.0
	 * SEC_PORT = 4003 INAVTIV_TIMER = 15
	 ***********************************************************************************/
	public void parseRtrv_EthernetConfig(IStringMessage rspmsg)
	{
		int alarmnum = 0;
		int i = 0;
		String NEIP = null;
		String alarm1 = null;
		String subnet = "";
		String gate = "";
		String sev1 = null;
		String sev2 = null;
		String sevAff1 = null;
		String sevAff2 = null;
		
		// Each array has 40 slots indexed by line position, so a response longer than 40 lines
		// would raise ArrayIndexOutOfBoundsException.
		String[] ROFreq = new String[40];
		String[] Timers = new String[40];
		String[] NEs = new String[40];
		String[] Gateway = new String[40];
		String[] subnets = new String[40];
		String[] priIP = new String[40];
		String[] subIP = new String[40];
		String[] priPort = new String[40];
		String[] subPort = new String[40];
		
		String[] times = new String[40];
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		while (rsp.hasMoreLines())
		{
			// Splitting on '=' as well as ':' and ',' turns each KEY=VALUE pair into two tokens,
			// so keys and values alternate from here on.
			ResponseData line = new ResponseData(rsp.getLine(),":,=");
			String daid = line.nextToken();
			// equals(null) is false for any non-null String, so every line with a first token is
			// stored.
			if (!daid.equals(null))
			{
				// Four tokens before the first value are skipped; the reads below depend on this
				// exact count.
				line.nextToken();
				line.nextToken();
				line.nextToken();
				line.nextToken();
				// From here, each odd read skips a key and the next read takes its value, so
				// fields must arrive in this order.
				NEIP = line.nextToken();//NE_IP=
				line.nextToken();
				subnet = line.nextToken();//SUB_NE_IP=
				line.nextToken();
				gate = line.nextToken();//DEFAULT_GATEWAY_IP=
				line.nextToken();
				String preIP = line.nextToken();//PRI_IP=
				line.nextToken();
				String port1 = line.nextToken();//PRI_PORT=
				line.nextToken();
				String subip = line.nextToken();//SEC_IP=
				line.nextToken();
				String port2 = line.nextToken();//SEC_PORT=
				line.nextToken();
				String time = line.nextToken();//INAVTIV_TIMER=
				// The trailing token is consumed, though nothing uses it.
				line.nextToken();
				Timers[i] = daid;
				NEs[i] = NEIP;
				subnets[i] = subnet;
				Gateway[i] = gate;
				times[i] = time;
				priIP[i] = preIP;
				priPort[i] = port1;
				subIP[i] = subip;
				subPort[i] = port2;
			}
			// The index advances for every line, stored or not, so slot k always holds line k of
			// the response.
			i++;
		}
		// The whole arrays are handed over, so slots for lines that were not present stay null.
		currentData.setINAVTIV_TIMER(times);
		currentData.setDEFAULT_GATEWAY_IP(Gateway);
		currentData.setNE_IP(NEs);
		currentData.setSUB_NE_IP(subnets);
		currentData.setPRI_IP(priIP);
		currentData.setPRI_PORT(priPort);
		currentData.setSEC_IP(subIP);
		currentData.setSEC_PORT(subPort);
	}

	/*****************************************************************************
	 * RTRV-EQPT::MODULE[A]:[TID]::[CTAG]; response format:
	 * CARD_STATUS = IS-ACTIVE FREQ = 65536 ACO = DEFAULT PPS = INTERNAL
	 * IDENT = NO ALM_COND = MAJOR TACQ = FREERUN CURRENT_TEMP = +48.8 SET_TEMP =
	 * +48.5
	 *****************************************************************************/
	public void parseRtrv_CardAdmin(IStringMessage rspmsg)
	{
		int i = 0;
		String almcond = null;
		String FREQ = null;
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		while (rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":,=");
			String daid = line.nextToken();
			// A non-null first token always reaches the else branch, so in practice only the first
			// line is parsed.
			if (daid.equals(null))
			{
				i++;
				continue;
			}
			else
			{
				// Three tokens are skipped to reach the optional frequency pair.
				line.nextToken(); // CARD_STATUS = IS-ACTIVE
				line.nextToken();
				line.nextToken();
			      // Only TS3100 and TS3000 report a frequency
			      if (pdRouter.getConnectionInfo().getString("DevName").equalsIgnoreCase(
			            "TS3100") || 
			            (pdRouter.getConnectionInfo().getString("DevName").equalsIgnoreCase("TS3000"))) {
			         // The listed devices carry an extra key/value pair; the key is skipped and
			         // the value is kept.
			         line.nextToken();
			         FREQ = line.nextToken();
			      }
			      else{
			          // Other devices get an empty frequency, and because that pair is not
			          // consumed, the alarm condition is read three tokens later than on the
			          // listed devices.
			          FREQ = "";
			      }
			        line.nextToken();
					line.nextToken();
					line.nextToken();
					almcond = line.nextToken();
					
					// Parsing stops after the first line; any later lines are ignored.
					break;
			}
		}

		// If the response has no lines, both setters receive null.
		currentData.setFreq(FREQ);
		currentData.setAlmCond(almcond);
	}


	// Parses the alarm configuration
	public void parseRtrv_AlarmConfig(IStringMessage rspmsg)
	{
		int alarmnum = 0;
		int i = 0;
		String alarm = null;
		String alarm1 = null;
		String time = "";
		String sev1 = null;
		String sev2 = null;
		String sevAff1 = null;
		String sevAff2 = null;

		String[] aaids = new String[40];
		String[] alarms = new String[40];
		String[] times = new String[40];
		String[] sevs1 = new String[40];
		String[] sevs2 = new String[40];
		String[] sevsAff1 = new String[40];
		String[] sevsAff2 = new String[40];
		
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		while (rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":,=");
			String daid = line.nextToken();
			// As in the Ethernet parser, every line with a first token takes this branch.
			if (!daid.equals(null))
			{
				// Four leading tokens are skipped before ALARM_IDENTIFIER's value; after that,
				// keys and values alternate.
				line.nextToken();
				line.nextToken();
				line.nextToken();
				line.nextToken();
				alarm = line.nextToken();//ALARM_IDENTIFIER=
				line.nextToken();
				time = line.nextToken();//TIME=
				line.nextToken();
				sev1 = line.nextToken();//SEVERITY1=
				line.nextToken();
				sev2 = line.nextToken();//SEVERITY2=
				line.nextToken();
				sevAff1 = line.nextToken();//SERAFF1=
				line.nextToken();
				sevAff2 = line.nextToken();//SERAFF2=
				
				
				// Entries are stored at the line's position, so slot k matches line k, and at most
				// 40 lines fit.
				aaids[i] = daid;
				alarms[i] = alarm;
				times[i] = time;
				// Translate severity codes; other values are kept as they are
				if (sev1.equalsIgnoreCase("CR") || sev1.equalsIgnoreCase("MJ") || sev1.equalsIgnoreCase("MN")  
						|| sev1.equalsIgnoreCase("CL") || sev1.equalsIgnoreCase("NA") || sev1.equalsIgnoreCase("NR")
						|| sev1.equalsIgnoreCase("EV")){	
					sevs1[i] = utils.translateAlarm(sev1);
					sevs2[i] = utils.translateAlarm(sev2);
				}
				else {
					sevs1[i] = sev1;
					sevs2[i] = sev2;
				}

				sevsAff1[i] = sevAff1;
				sevsAff2[i] = sevAff2;
			}
			// The index advances for every line, which keeps all seven arrays aligned by line
			// number.
			i++;
		}
		currentData.setALARM_ATTR_AID(aaids);
		currentData.setALARM_ATTR_ALARM(alarms);
		currentData.setALARM_ATTR_TIME(times);
		currentData.setALARM_ATTR_SEV1(sevs1);
		currentData.setALARM_ATTR_SEV2(sevs2);
		currentData.setALARM_ATTR_SEVAFF1(sevsAff1);
		currentData.setALARM_ATTR_SEVAFF2(sevsAff2);
	}

	  public void parseRtrv_Eqpt_IOCSPAN (IStringMessage rspmsg)
	  {
	          ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	          // Counts every line from 1, matching or not, so a line's meaning comes from its
	          // absolute position in the response.
	          int lnindex = 1;
	          while (rsp.hasMoreLines())
	          {
	                  ResponseData line = new ResponseData(rsp.getLine(),":,");
	                  String daid = line.nextToken();
	                  // Three fields after the AID are skipped on every line before the AID check.
	                  line.nextToken();
	                  line.nextToken();
	                  line.nextToken();
	                  // Only lines whose AID equals this parser's AID exactly are read; other
	                  // lines still advance lnindex.
	                  if(daid.equals(aid))
	                  {
	                	  if (lnindex == 1)
	                	  {
	                			currentData.setAID(daid);
	                		  
		                	  	String Ensembler = utils.getToken(1,line.nextToken(),"=");
		                        currentData.setIOCSPAN_ENSEMBLER(Ensembler);
		                         
		                        String Monitor = utils.getToken(1,line.nextToken(),"=");
		                        currentData.setIOCSPAN_MONITOR(Monitor);
		                         
		                        String Ssm = utils.getToken(1,line.nextToken(),"=");
		                        currentData.setIOCSPAN_SSM(Ssm);
		                         
		                        String Signal = utils.getToken(1,line.nextToken(),"=");
		                        currentData.setIOCSPAN_SIGNAL(Signal);
		                                                
		                        String SSMChannel = utils.getToken(1,line.nextToken(),"=");
		                        currentData.setIOCSPAN_SSMCHANNEL(SSMChannel);
	                	  
		                        // Frequency and device type come from the connection info, not
		                        // from the response.
		                        currentData.setFrequency(pdRouter.getConnectionInfo().getString("ROFrequency"));
		                        currentData.setDeviceType(pdRouter.getConnectionInfo().getString("DevName"));
	                	  }
	                	  if (lnindex == 2)
	                	  {
		                		String Alarm = utils.getToken(1,line.nextToken(),"=");//ALARM_IDENTIFIER=LOS
		                        currentData.setINPALM1_ALARM(Alarm);
		                                                
		                        String Time = utils.getToken(1,line.nextToken(),"=");//TIME=
		                        currentData.setINPALM1_TIME(Time);
		                        
		                        String lossev1 = utils.getToken(1,line.nextToken(),"=");
		                        String Severity1 = utils.translateAlarm(lossev1);
		                        currentData.setINPALM1_SEVERITY1(Severity1);
		                        		       
		                        String lossev2 = utils.getToken(1,line.nextToken(),"=");
		                        String Severity2 = utils.translateAlarm(lossev2);
		                        currentData.setINPALM1_SEVERITY2(Severity2);
	                        
		                        String Seraff1 = utils.getToken(1,line.nextToken(),"=");
		                        currentData.setINPALM1_SERAFF1(Seraff1);
	                        
		                        String Seraff2 = utils.getToken(1,line.nextToken(),"=");
		                        currentData.setINPALM1_SERAFF2(Seraff2);
	                	  }
	                	  if (lnindex == 3)	//SPAN - RFI or ERROR
	                	  {
	                		  if (daid.startsWith("SPAN"))
	                		  {
	                			  String Alarm = utils.getToken(1,line.nextToken(),"=");//ALARM_IDENTIFIER=RFI
	  		                      currentData.setINPALM2_ALARM(Alarm);
		                                                  
	  		                      String Time = utils.getToken(1,line.nextToken(),"=");//TIME=
	  		                      currentData.setINPALM2_TIME(Time);
		                          
	  		                      String aissev1 = utils.getToken(1,line.nextToken(),"=");
	  		                      String Severity1 = utils.translateAlarm(aissev1);
	  		                      currentData.setINPALM2_SEVERITY1(Severity1);
	                                		       
	  		                      String aissev2 = utils.getToken(1,line.nextToken(),"=");
	  		                      String Severity2 = utils.translateAlarm(aissev2);
	  		                      currentData.setINPALM2_SEVERITY2(Severity2);
	                          
	  		                      String Seraff1 = utils.getToken(1,line.nextToken(),"=");
	  		                      currentData.setINPALM2_SERAFF1(Seraff1);
	                          
	  		                      String Seraff2 = utils.getToken(1,line.nextToken(),"=");
	  		                      currentData.setINPALM2_SERAFF2(Seraff2);
	                		  }
	                		  else 					// NOT A SPAN ALARM
	                		  {
	                			  String Alarm = utils.getToken(1,line.nextToken(),"=");//ALARM_IDENTIFIER=ERROR
	  		                      currentData.setINPALM3_ALARM(Alarm);
		                                                  
	  		                      String Time = utils.getToken(1,line.nextToken(),"=");//TIME=
	  		                      currentData.setINPALM3_TIME(Time);
		                          
	  		                      String errsev1 = utils.getToken(1,line.nextToken(),"=");
	  		                      String Severity1 = utils.translateAlarm(errsev1);
	  		                      currentData.setINPALM3_SEVERITY1(Severity1);
	                                		       
	  		                      String errsev2 = utils.getToken(1,line.nextToken(),"=");
	  		                      String Severity2 = utils.translateAlarm(errsev2);
	  		                      currentData.setINPALM3_SEVERITY2(Severity2);
	                          
	  		                      String Seraff1 = utils.getToken(1,line.nextToken(),"=");
	  		                      currentData.setINPALM3_SERAFF1(Seraff1);
	                          
	  		                      String Seraff2 = utils.getToken(1,line.nextToken(),"=");
	  		                      currentData.setINPALM3_SERAFF2(Seraff2);	                			  
	                		  }
	                	  }	
	                	  if (lnindex == 4)	// ERROR
	                	  {
		                		String Alarm = utils.getToken(1,line.nextToken(),"=");//ALARM_IDENTIFIER=ERROR
		                        currentData.setINPALM3_ALARM(Alarm);
		                                                
		                        String Time = utils.getToken(1,line.nextToken(),"=");//TIME=
		                        currentData.setINPALM3_TIME(Time);
		                        
		                        String errsev1 = utils.getToken(1,line.nextToken(),"=");
		                        String Severity1 = utils.translateAlarm(errsev1);
		                        currentData.setINPALM3_SEVERITY1(Severity1);
		                        		       
		                        String errsev2 = utils.getToken(1,line.nextToken(),"=");
		                        String Severity2 = utils.translateAlarm(errsev2);
		                        currentData.setINPALM3_SEVERITY2(Severity2);
	                        
		                        String Seraff1 = utils.getToken(1,line.nextToken(),"=");
		                        currentData.setINPALM3_SERAFF1(Seraff1);
	                        
		                        String Seraff2 = utils.getToken(1,line.nextToken(),"=");
		                        currentData.setINPALM3_SERAFF2(Seraff2);
	                	  }	                	  
	                  }
	                  // Incremented after each line whatever its AID, which keeps the position
	                  // rule above.
	                  lnindex++;
	          }
	  }
	  
	  
	public void parseRtrv_GPS_Stat(IStringMessage rspmsg) {
		   ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	      // Altitude is held until the GPS mode is known, because the mode decides whether it is
	      // converted.
	      String strElev = ""; 
		while (rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":,");
			String daid = line.nextToken();
            // Position fields are set only for lines whose AID starts with "GPS" or "ENEQ", but
            // the satellite loop below runs for every line.
            if (daid.startsWith("GPS")
            || daid.startsWith("ENEQ")) 
            {
               currentData.setAID(daid);
					
				String LATITUDE = utils.getToken(1,line.nextToken(),"=");//GPSPOSITION=LATITUDE
				
				currentData.setGPS_LATITUDE(LATITUDE);
	                        
				String LONGITUDE = utils.getToken(1,line.nextToken(),"=");//GPSPOSITION=LONGITUDE
				
				currentData.setGPS_LONGITUDE(LONGITUDE);
	                        
	                       // Read here but stored only after the mode check, which sits after the
	                       // optional mode field.
	                       strElev = utils.getToken(1,line.nextToken(),"=");//GPSPOSITION=ALTITUDE

				currentData.setGPS_UTC(utils.getToken(1,line.nextToken(),"="));
	                        
				// Mode and merit are present only for the two listed devices; for others the mode
				// check below sees whatever CommonData already holds.
				if ((pdRouter.getConnectionInfo().getString("DevName").equals("TS3500")
               || (pdRouter.getConnectionInfo().getString("DevName").equals("TS3600"))))
		         {   
	             currentData.setGPS_MODE(utils.getToken(1,line.nextToken(),"="));
	                        
	             currentData.setGPS_MERIT(utils.getToken(1,line.nextToken(),"="));
		         }

				// Example: mode "AUTO" or "" converts an altitude read in feet to meters; any
				// other mode stores the string as read.
				if (currentData.getGPS_MODE().equalsIgnoreCase("AUTO")||currentData.getGPS_MODE().equals("")){
				currentData.setGPS_ALTITUDE(utils.convFeetToMtr(strElev));}
 				else
 				{
 					currentData.setGPS_ALTITUDE(strElev);
 				}
			}
            // Fresh arrays are made for each line, so satellites from an earlier line are not
            // carried over.
            Integer svNum = null;
            int chanNum = 0;
            String[] chans = new String[35];
			String[] sids = new String[35];
			String[] inuses = new String[35];
			String[] cnos = new String[35];
			String[] elevations = new String[35];
			String[] azimuths = new String[35];
			String[] locks = new String[35];
			// Reads one satellite group per pass until a token starts with neither "SAT" nor
			// "SUCCESS".
			while(true)
			{
				chanNum++;
				String sid = line.nextToken();//SATID=04
				sid = sid.trim();
				if(sid.startsWith("SUCCESS")){
				String suc = utils.getToken(1,sid,"=");
				// Keeps at most three characters: a value "ABCDE" is stored as "ABC", while "AB"
				// is kept whole.
				if (suc.length()>3)
		             suc = suc.substring(0,3);
		           currentData.setGPS_SUCCESS(suc);
				}
				// No more satellite entries: store the collected data
				if (!sid.startsWith("SAT")
                && !sid.startsWith("SUCCESS")) 
                {
					currentData.setGPS_SATID(sids);
					currentData.setGPS_INUSE(inuses);
					currentData.setGPS_CNO(cnos);
					currentData.setGPS_LOCK(locks);
					currentData.setGPS_ELEVATION(elevations);
					currentData.setGPS_AZIMUTH(azimuths);
					break;
				}
				// Keeps the satellite number from the token split on '-'; it becomes the array
				// index below.
				sid = utils.getToken(1,sid, "-");
				// These five fields are consumed even if the id turns out empty or invalid, which
				// keeps the next group aligned.
				String inuse = utils.getToken(1,line.nextToken(),"=");//INUSE=T
				String cno = utils.getToken(1,line.nextToken(),"=");//C/NO=030.5
	                        
				String elevation = utils.getToken(1,line.nextToken(),"=");//ELEVATION=65
				String azimuth = utils.getToken(1,line.nextToken(),"=");//AZIMUTH=265
				String lock = utils.getToken(1,line.nextToken(),"=");//LOCK=Q
				 // An empty id is skipped without a log entry.
				 if(!sid.equalsIgnoreCase("")){
					 try{
					 // The satellite number is the array slot: id "04" parses to 4 and fills index
					 // 4 of every array; only 0 to 34 fit.
					 svNum = new Integer(sid.trim()); 
                     int index = svNum.intValue();
                     if (index < 0 || index >= sids.length) {
                        // An out-of-range number is logged with the raw message, and the group is
                        // dropped.
                        DCILog.warning("ParseTL1Rtrv::parseRtrv_GPS_Stat", "BadChannel", sid, null, null, aid);
                        DCILog.debug(rspmsg.getObjectAsString());
                     }
                     else {
                     chans[index] = Integer.toString(chanNum);
							 sids[index] = sid;
							 inuses[index] = inuse;
							 cnos[index] = cno;
							 elevations[index] = elevation;
							 azimuths[index] = azimuth;
							 locks[index] = lock;										 
                     }
					 }
					 catch(NumberFormatException nfe){	
                     // A non-numeric id is logged the same way, and parsing goes on with the next
                     // group.
                     DCILog.warning("ParseTL1Rtrv::parseRtrv_GPS_Stat", "BadChannel", sid, null, null, aid);
                     DCILog.debug(rspmsg.getObjectAsString());
					 }
					
				}
			}
		}
	}

	/**********************************************************************************
	 * RTRV-EQPT::MODULE[A]:[TID]::[CTAG]; response format
	 * ANTENNA_LENGTH = DEFAULT ANTENNA_MASK = 10.00DEGREES ANTENNA_MODE =
	 * AUTOMATIC SATELLITE SCAN ANTENNA_LATITUDE = +95.94.81.0 ANTENNA_LONGITUDE =
	 * 011.11.11.3 ANTENNA_ALTITUDE = 011.11.40.5 CARD_TYPE = GPS04-06 GPS_GNSS =
	 * USA/GPS ENABLE_TRAIM = ENABLED ADMIN = IS
	 **********************************************************************************/
	public void parseRtrv_Eqpt_GPS(IStringMessage rspmsg)
	{
		
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		while (rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":,");
			String daid = line.nextToken();
			// Three fields after the AID are skipped before the antenna fields.
			line.nextToken();
			line.nextToken();//CARD_STATUS=IS-ACTIVE
			line.nextToken();
			
			// A prefix match, so any line whose AID begins with this parser's AID is accepted, and
			// each match overwrites the previous one.
			if (daid.startsWith(aid))
			{
				currentData.setAID(daid);
				String antennaLength = utils.getToken(1,line.nextToken(),"=");//ANTENNA_LENGTH=DEFAULT
				currentData.setANTENNA_LENGTH(antennaLength);
	                       
				String antennaMask = utils.getToken(1,line.nextToken(),"=");
				currentData.setANTENNA_MASK(antennaMask);
	                        
				String antennaMode = utils.getToken(1,line.nextToken(),"=");
				currentData.setANTENNA_MODE(antennaMode);
	                        
				String antennaLatitude = utils.getToken(1,line.nextToken(),"=");
				currentData.setANTENNA_LATITUDE(antennaLatitude);
	                        
				String antennaLongitude = utils.getToken(1,line.nextToken(),"=");
				currentData.setANTENNA_LONGITUDE(antennaLongitude);
	                        
				String antennaAltitude = utils.getToken(1,line.nextToken(),"=");
				// The antenna altitude is stored in the elevation field.
				currentData.setANTENNA_ELEVATION(antennaAltitude);
				currentData.setDeviceType(pdRouter.getConnectionInfo().getString("DevName"));
			}
		}
	}
	
	  public void parseRtrv_Eqpt_IOCOUT (IStringMessage rspmsg)
	  {
	          ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	          while (rsp.hasMoreLines())
	          {
	                  ResponseData line = new ResponseData(rsp.getLine(),":,");
	                  String daid = line.nextToken();
	                  line.nextToken();
	                  line.nextToken();
	                  line.nextToken();
	                  // Exact AID match, as in the span parser; the frame type and alarm output
	                  // values are taken from index 1 of each '='-split token.
	                  if(daid.equals(aid))
	                  {
	                      String Frm_Typ = utils.getToken(1,line.nextToken(),"=");
	                      currentData.setIOCOUT_FRMTYPE(Frm_Typ);
	                                                
	                      String Alm_Out = utils.getToken(1,line.nextToken(),"=");
	                      currentData.setIOCOUT_ALMOUT(Alm_Out);
	                      
	                      // Keep the first two dash-separated parts of the part number
	                      String  partNumber= utils.getToken(1,pdRouter.getConnectionInfo().getString("PartNumber"),"-");
	                      // PartNumber is read and split twice, and the index-1 and index-2 fields
	                      // are joined with '-'; the result and DevName are stored for each
	                      // matching line.
	                      partNumber += "-"
	                      + utils.getToken(2,pdRouter.getConnectionInfo().getString("PartNumber"),"-");
	                      currentData.setPartNumber(partNumber);
	                      currentData.setDeviceType(pdRouter.getConnectionInfo().getString("DevName"));
	                  }

	          }


	  }	  
	  
}
