/*
 * Connects to a TS3X50 timing device over TL1, builds the data tree of per-AID data entities and
 * the initial configuration message, and then routes later queries, alarms and commands to those
 * entities by AID. buildDataTree sends a fixed sequence of retrieve commands with pauses between
 * them. The answers come back through setConfigData, which parses each one into fields and
 * connection-info keys and lowers a shared counter of outstanding initial commands. When that
 * counter reaches zero and no FAIL was reported, the entities for the detected hardware are
 * created, the notification listeners are registered and the initial config envelope is returned.
 * Every AID is mapped to one slot of the parallel arrays aid, status, ntfcncde and handles by
 * getAidIndex, and a per-AID and an overall alarm severity are kept in that state.
 */
package com.telvenix.dci.ts3x50.pd.datatree;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.sm.utility.Utility;
import com.telvenix.dci.ts3x50.pd.listeners.AlarmNotificationListener;
import com.telvenix.dci.ts3x50.pd.listeners.EventNotificationListener;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvAlarmListener;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvHdrListener;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvInventoryListener;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvLEDListener;
import com.telvenix.dci.ts3x50.pd.listeners.SetListener;
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;
import com.telvenix.dci.ts3x50.pd.utility.KeepAliveThread;
import com.telvenix.dci.ts3x50.pd.utility.ProcessCommand;

import java.util.StringTokenizer;

/**
 * Network element of a TS3X50 device. Runs the initial command sequence, keeps the
 * data entities of the device modules and builds the initial configuration info.
 */

public class NetworkElement implements ITS3X50, INetworkElement {

	//--------------------------------------------------------------------------
    // FIELDS -------------------------------------------------------------------
    //--------------------------------------------------------------------------
	
	/** The current data of the device. */
    private CommonData currentData = new CommonData();
    
    /** The aid. */
    private String[] aid = new String[NUMBER_OF_AIDS];
      
    /**
     * Indexed by the same AID slot numbers as aid; not written anywhere in this class.
     */
    private String[] type= new String[NUMBER_OF_AIDS];
    
    /**
     * Holds "OK" in the slot of each AID reported by RTRV-EQPT; initialConfigInfo and
     * refreshModule use it to pick the modules that are present.
     */
    private String[] status = new String[NUMBER_OF_AIDS];
    
    /**
     * Alarm severity per AID slot (CL, MN, MJ or CR as ranked by setAlarm), filled by the
     * constructor with CL so every entry is non-null.
     */
    private String[] ntfcncde = new String[NUMBER_OF_AIDS];
       
    /**
     * AIDs starting with T1 or E1 from the RTRV-EQPT response, stored from index 0 without gaps so
     * createDataEntities can stop at the first null.
     */
    private String[] outAids = new String[20];

    /**
     * Highest severity across all AIDs, returned by getAlarm for a null or "ALL" AID.
     */
    private String hntfcncde = "CL";
    
    private String softrev = null;
    
    private String softpart = null;
        
    /**
     * Data entity per AID slot; a slot stays null until its module is created in the constructor
     * or in createDataEntities.
     */
    private IDataEntity[] handles = new IDataEntity[NUMBER_OF_AIDS];
    
    private String connectionName = null;    
    /**
     * The network element type.
     */
    private String netype = null;

    private String tid = null;
    
    /**
     * Number of counted responses that buildDataTree waits for; each counted response and each
     * FAIL lowers it by one, and it never goes below zero.
     */
    private int initialCommands = 5;
    
    private IConnectionContext connectionContext = null;
    
    private IPDRouter pdRouter = null;
    
    /**
     * Set only by initialConfigInfo(); getInitialConfigInfo polls it from another thread, which is
     * why it is volatile.
     */
    private volatile IStringMessage initialConfigInfo = null;
    
    private KeepAliveThread kaThread  = null;
    
    private ProcessCommand cmdThread = null;
    
    private boolean createcomplete = false;
    
    private CommonUtils utils = null;
    
    /**
     * Cleared by a FAIL response; buildDataTree then returns null and getInitialConfigInfo stops
     * waiting.
     */
    private volatile boolean success = true;
    /** The UI connection address where the messages from the objects in the
     * data tree will be sent. */
    public String uiConnectionAddress =  "temp";
    
    private String version = "";
    
    private String devName = null;
    
    private String todFormat = null;
    
    private String addOutput = null;
    
    private String invAid = null;
    
    private String cardType = null;
    
    private String optionBoard = null;
    
    private String partNo = null;
    
    private String serialNo = null;
    
    private String macAddress = null;
    
    private String sysSwVer = null;
    
    private String gpsSwVer = null;
    
    private String devSwVer = null;
    
    private String countryOrigin = null;
    
    private String mfgID = null;
    
    private String ts3xLicense = null;
    
    private String clei = null;
    
    /**
     * LOS condition text for SPAN-A and SPAN-B from the alarm retrieval; stays empty when no such
     * alarm was reported.
     */
    private String spanaLos = "";
    private String spanbLos = "";
    
    private String freq = null;
    
    /**
     * Up to five license strings from RTRV-LICENSE; replaced by a new array on each response so
     * entries from an earlier response do not remain.
     */
    private String[] licenseData = new String[5];

	/**
	 * 
	 * @param aName
	 * @param arouter
	 */
	public NetworkElement(String aName, IPDRouter arouter) {
		// Registers this element with the router and creates the four entities that exist whatever
		// hardware is fitted: the "ALL" slot, both system AIDs and MEM.
		connectionName = aName;
		
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		
		// Every severity slot starts as CL so setAlarm and getAlarm can call methods on any entry
		// without a null check.
		for (int i = 0; i < aid.length; i++)
			ntfcncde[i] = "CL";

		pdRouter.setNetworkElement(this);

		/*
		 * Initialize the Aid names for this device.
		 */
		aid[0] = "ALL";
		aid[TS3050_AID_INDEX] = "TS3050";
		aid[TS3550_AID_INDEX] = "TS3550";
		aid[ROA_AID_INDEX] = "RO-A";
		aid[ROB_AID_INDEX] = "RO-B";
		aid[SPANA_AID_INDEX] = "SPAN-A";
		aid[SPANB_AID_INDEX] = "SPAN-B";
		aid[GPS_AID_INDEX] = "GPS";
		aid[T1A_AID_INDEX] = "T1-A";
		aid[T1B_AID_INDEX] = "T1-B";
		aid[E1A_AID_INDEX] = "E1-A";
		aid[E1B_AID_INDEX] = "E1-B";
		aid[OPT1_AID_INDEX] = "OPT-1";
		aid[OPT2_AID_INDEX] = "OPT-2";
		aid[OPT3_AID_INDEX] = "OPT-3";
		aid[OPT4_AID_INDEX] = "OPT-4";
		aid[OPT5_AID_INDEX] = "OPT-5";
		aid[OPT6_AID_INDEX] = "OPT-6";
		aid[OPT7_AID_INDEX] = "OPT-7";
		aid[OPT8_AID_INDEX] = "OPT-8";
		aid[MEM_AID_INDEX] = "MEM";
		
		// The MEM slot gets an LED card entity; inputs, GPS and outputs are created only after
		// RTRV-EQPT has reported which modules are present.
		handles[MEM_AID_INDEX] = new LedCard();
		handles[MEM_AID_INDEX].initializeData(aid[MEM_AID_INDEX], pdRouter);
		
		// Slot 0 is the "ALL" AID, which is also where getAidIndex sends any AID it does not know.
		handles[0] = new TSSystem();
		handles[0].initializeData(aid[0], pdRouter);
		
		handles[TS3050_AID_INDEX] = new TSSystem();
		handles[TS3050_AID_INDEX].initializeData(aid[TS3050_AID_INDEX], pdRouter);
				
		handles[TS3550_AID_INDEX] = new TSSystem();
		handles[TS3550_AID_INDEX].initializeData(aid[TS3550_AID_INDEX], pdRouter);

	}
	 
	 /**
		 * Build data tree.
		 */
		public IMessageEnvelope buildDataTree() {

			// Blocks the calling thread until all initial responses have arrived, then returns the
			// UI envelope, or null when the connection closes or a command fails.
			connectionContext = ConnectionStateContext.getConnectionStateContext();

			// The status text is shown only once the connection is known to be open.
			if (!pdRouter.isConnectionOpen())
				return null;
			Utility.setStatusText(pdRouter, "Fetching Initial Data");
			
			String elementType = pdRouter.getConnectionInfo().getString("NetworkElementType");
    		// The flag is reset first so a value left from an earlier connection does not carry
    		// over; it is set only when the configured type matches "ePRTC", ignoring case.
    		SynCraftConfig.setEPRTCElement(false);
    		if (elementType != null && elementType.equalsIgnoreCase("ePRTC")) {
    			SynCraftConfig.setEPRTCElement(true);    			
    		}
			
    		// Sends every initial command with fixed pauses and returns only afterwards; the loop
    		// below then polls every 500 ms until the counter is zero, leaving with null as soon
    		// as the connection closes and ignoring interrupts.
    		initializeNetworkElement();

			// wait until the initial commands have been answered
			while (initialCommands > 0) {
				try {
					Thread.sleep(500);
					if (!pdRouter.isConnectionOpen())
						return null;
					
				} catch (InterruptedException e) {
				}
			}
			// success is false when any FAIL response arrived during the wait.
			if (success) {
				// Entities must exist before the notification listeners are registered, because
				// notifications are passed on to the entities.
				createDataEntities();
					
				initializeDataTree();
				
				
				// Checked again because the connection may have closed while the listeners were
				// being registered.
				if (!pdRouter.isConnectionOpen())
					return null;
				/*
				 * Finally, construct the InitialConfigInfoMessage and send it back.
				 */
				return initialConfigInfo();
			}
			else 
				return null;

		}

	 /**
		 * Build module.
		 * 
		 * @param aaid
		 *            the aaid
		 * 
		 * @return the string message
		 */
		public IStringMessage buildModule(String aaid) {
			
			return null;
		}
		
		/**
		 * @param aaid
		 */
		public void addModule(String aaid){
			
		}
	 
	 /**
		 * Decrement initialCommands. Each response that is needed to build the
		 * initialConfigInfo structure reduces "initialCommands" by one;
		 * buildDataTree(..) waits until the counter has reached zero.
		 */
		private void decrementInitialCommands() {

			// The lower bound keeps responses beyond the first five, or a FAIL on top of them,
			// from driving the counter negative.
			if(initialCommands > 0)
				initialCommands --;
		}
	 
	/*
	 * A helper method that returns the connection name
	 */ 	
     public String getConnectionName()
    {
        return connectionName;
    }
	 
     /*
 	 * A helper method that returns the initialConfigInfo structure
 	 */ 
     public IStringMessage getInitialConfigInfo()
    {
    	/*
    	 * The whole point of this algorithm is to hold back the return statement
    	 * until the structure has been validly returned. It returns null when an
    	 * initial command failed or the connection closed first.
    	 */
        while (initialConfigInfo == null && success && pdRouter.isConnectionOpen()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
        return initialConfigInfo;
    }
    
    /**
	 * Return alarm data.
	 * 
	 * @param aaid
	 *            the aaid
	 * 
	 * @return the string message
	 */
	public IStringMessage returnAlarmData(String aaid) {

		// An AID that getAidIndex does not know falls to slot 0, so the "ALL" system entity
		// answers for it.
		return (handles[getAidIndex(aaid)]).returnAlarmData(aaid);
		

	}

    private IDataEntity returnHandle(String aaid)
    {
    	return handles[getAidIndex(aaid)];
    }

    public IStringMessage returnParmData(String aaid) {
		/*
			       * Navigate through the data tree and look for the value for the
			       * specified aid, return that parm message
			       */

		return (handles[getAidIndex(aaid)]).returnParmData(aaid);

	}
    
    // Returns the LED info of the given module
    public IStringMessage returnLEDInfo(String aaid){
    	// As with the other return methods, the slot must already hold an entity, or the call
    	// fails on a null handle.
    	return (handles[getAidIndex(aaid)]).returnLEDInfo(aaid); 
    }

	public void refreshModule(String aaid) {
				// Asks the device for fresh data first; the refresh below runs at most once, and
				// only if at least one AID was reported present.
				utils.issueRtrvCommand("RTRV-CRAFT", "");
					
				
				for (int i = 0; i < aid.length; i++) {
					if("OK".equals(status[i])) { 
					(handles[getAidIndex(aaid)])
									.refreshModule();
					break;
					}
				}
	}

public IStringMessage returnStatusData(String aaid, boolean wait) {
		/*
					* Navigate through the data tree and look for the value for the
					* specified aid, return that parm message
					*/
		if (handles[getAidIndex(aaid)] != null) {
			// Unlike the other return methods, this one returns null instead of calling into an
			// empty slot.
			return (handles[getAidIndex(aaid)]).returnStatusData(aaid, wait);
		} else
			return null;
		

	}
	 
	/**
	 * This function is called when the complete response has been received for
	 * a command and stores the retrieved data.
	 * 
	 * @param acmd
	 *            The command for which all the responses have been received
	 *            (including any data) if applicable.
	 * 
	 * @param arspmsg
	 *            the arspmsg
	 */

public void setConfigData(String acmd, IStringMessage arspmsg) {
		
    // A FAIL still counts as an answered initial command, so the wait in buildDataTree can finish
    // and then return null.
    if (acmd.equalsIgnoreCase("FAIL")) {
		decrementInitialCommands();
		success = false;
	}
    else if (acmd.equalsIgnoreCase("RTRV-HDR")) {
    		
					/* Set attribuites of the network element */
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
			
			// RTRV-HDR does not lower the counter; it only records the SID as TID and device name.
			tid = arspmsg.getString("SID");
			devName = tid;
			pdRouter.setTid(tid);
			
			netype = "TIMESOURCE 3x50";
			currentData.setSysConfig();
			
    }else if (acmd.equalsIgnoreCase("RTRV-EQPT")) {
    	
    	// RTRV-EQPT lists one module per line; the fields taken from each line are its AID, the
    	// fifth field (a NAME=VALUE pair) and the sixth field.
    	decrementInitialCommands();
    	
    	ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
    	String temp = null;
    
    	
    	 // Reported AIDs are written into aid from slot 21 upward; the index rises for every line,
    	 // whether or not the AID was new.
    	 int lindex = 21;
    	 int outIndex = 0;
    	 String roFreq = "";
    	 String roFreqName = "";
		tid = arspmsg.getString("SID");
		pdRouter.setTid(tid);
    	netype = "TIMESOURCE 3x50";	
    	 	
    	 
    	while (lrsp.hasMoreLines()) {
    		
    					
			// Fields are split at both ':' and ',', so a line reads as AID followed by a flat list
			// of fields.
			ResponseData line = new ResponseData(lrsp.getLine(),":,");
				
			String daid = line.nextToken();
			daid = daid.trim();
			// Marks the module present in the slot getAidIndex gives for it; an unknown AID marks
			// slot 0.
			if(status[getAidIndex(daid)]!="OK"){
				aid[lindex] = daid;
				status[getAidIndex(daid)]="OK";
			}
			// An AID such as "TS3050" or "TS3550" names the device and becomes the AID for the
			// later inventory and reference status commands.
			if(daid.startsWith("TS") && daid.endsWith("50")){
				devName=daid;
				pdRouter.getConnectionInfo().setString("DevName", devName) ;
				
			}
			
			// Fields two to four are skipped; the fifth is split at '=' into a name and a value.
			line.nextToken();
			line.nextToken();
			line.nextToken();
			// For example "EPRTC=ON" gives the name EPRTC and the value ON, which is stored as
			// eprtcState; IPNE replaces the host set in initializeNetworkElement.
			freq = line.nextToken();
			 roFreqName = utils.getToken(0, freq, "=");
			 roFreq = utils.getToken(1, freq, "=");
			 if(roFreqName.equals("ROFREQ"))
			 { 
				 pdRouter.getConnectionInfo().setString("ROFrequency", roFreq) ;
			 }
			 else if(roFreqName.equals("EPRTC")) {
				 pdRouter.getConnectionInfo().setString("eprtcState", roFreq) ;
			 }
			 else if (roFreqName.equals("IPNE")) {
				 SynCraftConfig.setNEHost(roFreq);
			 }
			// The sixth field is checked below for a TOD setting.
			temp = line.nextToken();
				if (daid.startsWith("E1") || daid.startsWith("T1")) {
					outAids[outIndex] = daid;
					outIndex++;
				}
					if (daid.startsWith("OPT")) {
						addOutput = daid;
					}
				// Written on every line, so it holds the last OPT AID reported so far, or null if
				// none.
				pdRouter.getConnectionInfo().setString("AdditionalOutput", addOutput) ;
			
			lindex++;
			int equInd;
			// Keeps the text after the first '=', for example "TOD=NMEA" gives "NMEA".
			if (temp.indexOf("TOD") > -1) {
				equInd = temp.indexOf("=");
				todFormat = temp.substring(equInd+1, temp.length());
				pdRouter.getConnectionInfo().setString("TodFormat", todFormat) ;
				currentData.setSysConfig();
			}			
			
    	}
    	// OUT_LEN is the last character of the last OPT AID, for example "OPT-8" gives "8".
    	if(addOutput !=null) {
		int aidLength = addOutput.length();
		String outAid = addOutput.substring(aidLength-1, aidLength);
		pdRouter.getConnectionInfo().setString("OUT_LEN", outAid);
    	}
    	
    }
     
    
     else if (acmd.equalsIgnoreCase("RTRV-LED")) {
    	 // The LED response is only counted here; its data reaches the entities through the
    	 // listener.
    	 decrementInitialCommands();
    	 }

     else if (acmd.equalsIgnoreCase("RTRV-INVENTORY")) {
    
    	// Each inventory line is a list of KEY=VALUE pairs split at '=' and ',', so the even
    	// tokens are keys and only the odd tokens are kept as values.
    	decrementInitialCommands();
 	
    	ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
  	
    	
		while (lrsp.hasMoreLines()) {
			
			ResponseData line = new ResponseData(lrsp.getLine(),"=,");
				
			// The fixed order read here is AID, MAC address, card type, part number, CLEI, serial
			// number and system software version.
			String junk = line.nextToken();
			String daid = line.nextToken();
			daid = daid.trim();
			invAid = daid;
			junk = line.nextToken();
			macAddress = line.nextToken();
			junk = line.nextToken();
			cardType = line.nextToken();
			junk = line.nextToken();
			partNo = line.nextToken();
			pdRouter.getConnectionInfo().setString("PartNumber",partNo);
			junk = line.nextToken();
			clei = line.nextToken();
			
			junk = line.nextToken();
			serialNo = line.nextToken();
			junk = line.nextToken();
			sysSwVer = line.nextToken();
			// The next two pairs can be in either order, so each key is matched by content, in all
			// upper or all lower case.
			String parameter = line.nextToken();
			String paramValue = line.nextToken();
			if(parameter.indexOf("GPS") != -1 || parameter.indexOf("gps") != -1) {
				gpsSwVer = paramValue;
			} else if(parameter.indexOf("DEV") != -1 || parameter.indexOf("dev") != -1) {
				devSwVer = paramValue;
			}
			
			// The last common pair may also hold the country of origin.
			String finalParameter = line.nextToken();
			String finalParamValue = line.nextToken();
			if(finalParameter.indexOf("GPS") != -1 || finalParameter.indexOf("gps") != -1) {
				gpsSwVer = finalParamValue;
			} else if(finalParameter.indexOf("DEV") != -1 || finalParameter.indexOf("dev") != -1) {
				devSwVer = finalParamValue;
			} else if(finalParameter.indexOf("COUNTRY") != -1 || finalParameter.indexOf("country") != -1) {
				countryOrigin = finalParamValue;
			}
			// The first three characters with dots removed form a number, for example "1.2.0"
			// gives "12" and so 12, which is above 10 and marks an ePRTC version; "1.0.4" gives
			// 10, which does not.
			String systemSoftwareVersion = sysSwVer.substring(0, 3);
			systemSoftwareVersion = systemSoftwareVersion.replace(".", "");
			try {
				int sysSoftwareVersion = Integer.parseInt(systemSoftwareVersion);
				SynCraftConfig.setEPRTCVersion(false);
				// The flag is cleared before the test so a value from an earlier line or
				// connection does not remain; text that is not a number also clears it.
				if (sysSoftwareVersion > 10) {
					SynCraftConfig.setEPRTCVersion(true);
				}	
			} catch (NumberFormatException e) {
				SynCraftConfig.setEPRTCVersion(false);
			}
			
			// ePRTC versions carry two more pairs, country of origin and manufacturer ID, again in
			// either order.
			if (SynCraftConfig.isEPRTCVersion()){
				String oneParameter = line.nextToken();
				String oneParameterValue = line.nextToken();
				
				if(oneParameter.indexOf("COUNTRY") != -1 || oneParameter.indexOf("country") != -1) {
					countryOrigin = oneParameterValue;
				} else if(oneParameter.indexOf("MFG") != -1 || oneParameter.indexOf("mfg") != -1) {
					mfgID = oneParameterValue;
				}
				
				String secondParameter = line.nextToken();
				String secondParameterValue = line.nextToken();
				if(secondParameter.indexOf("COUNTRY") != -1 || secondParameter.indexOf("country") != -1 ) {
					countryOrigin = secondParameterValue;
				} else if(secondParameter.indexOf("MFG") != -1 || secondParameter.indexOf("mfg") != -1 ) {
					mfgID = secondParameterValue;
				}
			}	
			
			
		}
    
	}
    else if (acmd.equalsIgnoreCase("RTRV-ALM-ALL")) {
    	
    	// Each alarm line starts with the AID; the second field is either a type containing EQPT
    	// followed by the severity, or the severity itself.
    	decrementInitialCommands();
 	
    	int count = 0;
    	
    	String cond = null;
    	String lntfcncde = "CL";
    	String laid = null;
    	ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
    	
    	while (lrsp.hasMoreLines()) {
    		
			// Severities are written straight into ntfcncde, so they replace the CL defaults
			// without the ranking used by setAlarm.
			ResponseData line = new ResponseData(lrsp.getLine(), ":,");
			laid = line.nextToken();
			String tmp = line.nextToken();
				// With an EQPT type the severity and condition are one field further along than in
				// the other branch.
				if(tmp.indexOf("EQPT") >= 0) {
					lntfcncde = line.nextToken();
					ntfcncde[getAidIndex(laid)] = lntfcncde;
					cond = line.nextToken();
					if(cond.equalsIgnoreCase("LOS")) {
						if(laid.equalsIgnoreCase("SPAN-A")) {
							spanaLos = cond;
						} else if(laid.equalsIgnoreCase("SPAN-B")) {
							spanbLos = cond;
						}
					}			             
				} else {  
					// Here the second field is taken as the severity and the condition follows it.
					lntfcncde = tmp;
					ntfcncde[getAidIndex(laid)] = lntfcncde;
					cond = line.nextToken();
					if(cond.equalsIgnoreCase("LOS")) {
						if(laid.equalsIgnoreCase("SPAN-A")) {
							spanaLos = cond;
						} else if(laid.equalsIgnoreCase("SPAN-B")) {
							spanbLos = cond;
						}
					}
					
				}
			
			count++;
    	}
    			
    }  
    
    else if (acmd.equalsIgnoreCase("RTRV-REF-STATUS")) {

			// The data is split at double quotes; the token before each quoted part is skipped and
			// the quoted part is split at ',' into AID and reference status.
			decrementInitialCommands();
			
			String[] aids = new String[5];
			String[] refs = new String[5];
			String strResponse = arspmsg.getString("Data");
			// For example quoted parts "RO-A,OK" and "RO-B,FAIL" fill aids and refs at indexes 0
			// and 1.
			StringTokenizer strTokens = new StringTokenizer(strResponse, "\"");
			int i = 0;
			while (strTokens.hasMoreTokens()) {
				strTokens.nextToken();
				
				StringTokenizer line = null;
				if (strTokens.hasMoreTokens()) {
					line = new StringTokenizer(strTokens.nextToken(), ",");
					String daid = line.nextToken();
					String ref = line.nextToken();
					// Only entries with an AID are kept, at most five because both arrays hold
					// five slots.
					if (!daid.equals("")) {
							aids[i] = daid;
							refs[i] = ref;
							i++;
					}
					
				}
			}
			currentData.setINPREF_AID(aids);
			currentData.setINPREF_STATUS(refs);
			pdRouter.getConnectionInfo().setStringArray("INPREF_AID", currentData
					.getINPREF_AID());
			pdRouter.getConnectionInfo().setStringArray("INPREF_STATUS", currentData
					.getINPREF_STATUS());

		}
    else if (acmd.equalsIgnoreCase("RTRV-LICENSE")) {
		decrementInitialCommands();
		
		String strResponse = arspmsg.getString("Data");
		// Text after the last double quote is cut off before splitting, so nothing trailing the
		// last quoted part becomes a license entry.
		strResponse = strResponse.substring(0, strResponse.lastIndexOf('"') + 1);
		StringTokenizer strTokens = new StringTokenizer(strResponse, "\"");
		String licenseVal = "";
		licenseData = new String[5];
		int i = 0;
		while(strTokens.hasMoreTokens()) {
			licenseVal = strTokens.nextToken();
			
			// Blank tokens and tokens starting with "/" are dropped; the rest fill licenseData in
			// order, up to its five slots.
			if(!licenseVal.trim().equals("") && !licenseVal.trim().startsWith("/")) { 
				licenseData[i] = licenseVal;
				i++;
			}
		}
		pdRouter.getConnectionInfo().setStringArray("TS3XLicense", licenseData);
		currentData.setTS3X_LICENSE(licenseData);
    }
    else if (acmd.equalsIgnoreCase("RTRV-REMCON")) {
		decrementInitialCommands();
		
		String remConnResponse = arspmsg.getString("Data");
		remConnResponse = remConnResponse.trim();
		// Takes the text between the first '=' and the last double quote, for example "REMCON=X"
		// quoted gives X.
		String remoteConnectionType = remConnResponse.substring(remConnResponse.indexOf("=")+1, remConnResponse.lastIndexOf("\""));
		pdRouter.getConnectionInfo().setString("remoteConnectionType", remoteConnectionType);
		currentData.setSysConfig();	
	}
    else if (acmd.equalsIgnoreCase("RTRV-PM-AO")) {
		decrementInitialCommands();
		
		String pmAOStateResponse = arspmsg.getString("Data");
		pmAOStateResponse = pmAOStateResponse.trim();
		// Parsed the same way as the RTRV-REMCON response.
		String pmAOMessageState = pmAOStateResponse.substring(pmAOStateResponse.indexOf("=")+1, pmAOStateResponse.lastIndexOf("\""));
		pdRouter.getConnectionInfo().setString("pmAOState", pmAOMessageState);
		currentData.setSysConfig();	
	}
    else if ((acmd.equalsIgnoreCase("ED-REMCON") || acmd.equalsIgnoreCase("RST-COM")) && SynCraftConfig.isEPRTCVersion()) {
    	// On ePRTC versions, editing the remote connection or resetting the COM port ends the
    	// session: the user is cancelled, the session exits, and the connection is closed.
    	final IStringMessage cancUser_msg = MessagePool.getStringMessage( "TL1CommandMessage" );
    	cancUser_msg.setString( "Command", "CANC-USER" );
    	cancUser_msg.setString( "TID", pdRouter.getTid());
    	cancUser_msg.setString( "AID", pdRouter.getConnectionInfo().getString("UserName"));
    	ITLListener cancUserListener =  new RtrvHdrListener(cancUser_msg, pdRouter);
    	connectionContext.register(cancUserListener);
    	
    	// The pause lets CANC-USER go out before the same message object is set up as EXIT.
    	try {
			Thread.sleep(1000);
		} catch (Exception e) {

		}
    	
    	cancUser_msg.setString( "Command", "EXIT" );
    	cancUser_msg.setString( "TID", pdRouter.getTid());
    	cancUser_msg.setString( "AID", "");
    	ITLListener extlistener =  new RtrvHdrListener(cancUser_msg, pdRouter);
    	connectionContext.register(extlistener);
    	
    	// The UI is told to close the connection before the router marks it closed.
    	IMessageEnvelope lme = MessagePool.getMessageEnvelope(getConnectionName());
		IStringMessage lsm = MessagePool.getStringMessage("CloseConnectionMessage");
		lme.addMessage(lsm);
		pdRouter.update(lme);
		// Marking the connection closed ends the polling loops in buildDataTree and
		// getInitialConfigInfo.
		pdRouter.setConnectionOpen(false);
    	
		// The connection-info message is what identifies the connection to close.
		IStringMessage closeMsg = pdRouter.getConnectionInfo();
		if (closeMsg != null) {
			connectionContext.close(closeMsg);
		}
    }

		
		// Runs for every command, including ones not matched above.
		currentData.notifyUI(pdRouter);

	}
	 

 
/**
 * Passes a response of a retrieve command to the data entity of its AID, or to
 * all data entities if the AID is missing or "ALL".
 * @param arspmsg 
 *            The response message.
 */
public void setDataFromRtrvCmd(IStringMessage arspmsg) {
	
					/* Set attributes of the network element */
	    String laid = null;

		laid = arspmsg.getString("AID");
		// A null or "ALL" AID is passed to every created entity; any other AID goes to the single
		// entity in its slot.
		if (laid == null || (laid.equalsIgnoreCase("ALL"))) {

					for (int i = 0; i < aid.length; i++) {
					  if (handles[i] != null) {
						  (handles[i])
								.setDataFromRtrvCmd(arspmsg);
					  }
					}
			} else {
				(handles[getAidIndex(laid)])
						.setDataFromRtrvCmd(arspmsg);
			}
			return;
		
} 
	 
public void runStatusThread() {
}

	/**
	 * Creates GPS and the four input entities always, outputs only for T1/E1 AIDs collected in
	 * outAids, and all eight OPT outputs when an OPT AID was reported.
	 */
	private void createDataEntities() {
		Class commandClass = null;
	
			/*GPS*/
			handles[GPS_AID_INDEX] = new GPS();
			handles[GPS_AID_INDEX].initializeData(aid[GPS_AID_INDEX], pdRouter);
			 
			/*INPUTS*/
			handles[ROA_AID_INDEX] = new Input();
			handles[ROA_AID_INDEX].initializeData(aid[ROA_AID_INDEX], pdRouter);
			
			handles[ROB_AID_INDEX] = new Input();
			handles[ROB_AID_INDEX].initializeData(aid[ROB_AID_INDEX], pdRouter);
			
			handles[SPANA_AID_INDEX] = new Input();
			handles[SPANA_AID_INDEX].initializeData(aid[SPANA_AID_INDEX], pdRouter);
			
			handles[SPANB_AID_INDEX] = new Input();
			handles[SPANB_AID_INDEX].initializeData(aid[SPANB_AID_INDEX], pdRouter);
			
			/*OUTPUTS*/
			
			for(int i=0; i < outAids.length; i++) {
				// outAids is filled from index 0 without gaps, so the first null ends the list.
				if(outAids[i] == null)
					break;
				if(outAids[i].equals("E1-A")) {
					handles[E1A_AID_INDEX] = new Output();
					handles[E1A_AID_INDEX].initializeData(aid[E1A_AID_INDEX], pdRouter);
				}
				if(outAids[i].equals("E1-B")) {
					handles[E1B_AID_INDEX] = new Output();
					handles[E1B_AID_INDEX].initializeData(aid[E1B_AID_INDEX], pdRouter);
				}
				if(outAids[i].equals("T1-A")) {
					handles[T1A_AID_INDEX] = new Output();
					handles[T1A_AID_INDEX].initializeData(aid[T1A_AID_INDEX], pdRouter);
				}
				if(outAids[i].equals("T1-B")) {
					handles[T1B_AID_INDEX] = new Output();
					handles[T1B_AID_INDEX].initializeData(aid[T1B_AID_INDEX], pdRouter);
				}
			}
			// Any OPT AID creates all eight OPT entities, whichever OPT numbers the device
			// reported.
			if (pdRouter.getConnectionInfo().getString("AdditionalOutput").startsWith("OPT")){			
				handles[OPT1_AID_INDEX] = new Output();
				handles[OPT1_AID_INDEX].initializeData(aid[OPT1_AID_INDEX], pdRouter);
				
				handles[OPT2_AID_INDEX] = new Output();
				handles[OPT2_AID_INDEX].initializeData(aid[OPT2_AID_INDEX], pdRouter);
				
				handles[OPT3_AID_INDEX] = new Output();
				handles[OPT3_AID_INDEX].initializeData(aid[OPT3_AID_INDEX], pdRouter);
				
				handles[OPT4_AID_INDEX] = new Output();
				handles[OPT4_AID_INDEX].initializeData(aid[OPT4_AID_INDEX], pdRouter);
				
				handles[OPT5_AID_INDEX] = new Output();
				handles[OPT5_AID_INDEX].initializeData(aid[OPT5_AID_INDEX], pdRouter);
				
				handles[OPT6_AID_INDEX] = new Output();
				handles[OPT6_AID_INDEX].initializeData(aid[OPT6_AID_INDEX], pdRouter);
				
				handles[OPT7_AID_INDEX] = new Output();
				handles[OPT7_AID_INDEX].initializeData(aid[OPT7_AID_INDEX], pdRouter);
				
				handles[OPT8_AID_INDEX] = new Output();
				handles[OPT8_AID_INDEX].initializeData(aid[OPT8_AID_INDEX], pdRouter);
				
			}

	}
	
	/**
	 * The argument is not read; slot 0 gets a new system entity that replaces the one from the
	 * constructor.
	 */
	private void createDataEntities(String aaid) {
		handles[0] = new TSSystem();
		handles[0].initializeData(aid[0], pdRouter);
	}
	/**
	 * Raises the severity of one AID and of the whole element by the ranking CL < MN < MJ < CR;
	 * the code "XX" clears the AID instead.
	 */
	public void setAlarm(String aaid, String acode) {
		int index = getAidIndex(aaid);

		// Clearing resets the AID to CL, then finds the new overall severity by scanning all
		// slots, each step only moving up the ranking.
		if (acode.equals("XX")) {
			ntfcncde[index] = "CL";
			hntfcncde = "CL";
			// For example slots holding CL, MN, MJ give CL to MN, then MN to MJ, so the overall
			// result is MJ.
			for (int i = 0; i < ntfcncde.length; i++)
				if (hntfcncde.equalsIgnoreCase("CL")
							  && ntfcncde[i].equalsIgnoreCase("MJ"))
					hntfcncde = ntfcncde[i];
				else if (hntfcncde.equalsIgnoreCase("CL")
							  && ntfcncde[i].equalsIgnoreCase("MN"))
					hntfcncde = ntfcncde[i];
				else if (hntfcncde.equalsIgnoreCase("CL")
							  && ntfcncde[i].equalsIgnoreCase("CR"))
					hntfcncde = ntfcncde[i];
				else if (hntfcncde.equalsIgnoreCase("MN")
							  && ntfcncde[i].equalsIgnoreCase("MJ"))
					hntfcncde = ntfcncde[i];
				else if (hntfcncde.equalsIgnoreCase("MN")
							  && ntfcncde[i].equalsIgnoreCase("CR"))
					hntfcncde = ntfcncde[i];
				else if (hntfcncde.equalsIgnoreCase("MJ")
							  && ntfcncde[i].equalsIgnoreCase("CR"))
					hntfcncde = ntfcncde[i];

		}
		// A new code replaces the AID's severity only if it ranks higher, for example MJ over MN
		// gives MJ, while MN over CR keeps CR; "XX" matches no branch.
		if (ntfcncde[index].equalsIgnoreCase("CL")
					  && acode.equalsIgnoreCase("MJ"))
					   ntfcncde[index] = acode;
		else if (ntfcncde[index].equalsIgnoreCase("CL")
					  && acode.equalsIgnoreCase("MN"))
					   ntfcncde[index] = acode;
		else if (ntfcncde[index].equalsIgnoreCase("CL")
					  && acode.equalsIgnoreCase("CR"))
				       ntfcncde[index] = acode;
		else if (ntfcncde[index].equalsIgnoreCase("MN")
					  && acode.equalsIgnoreCase("MJ"))
					   ntfcncde[index] = acode;
		else if (ntfcncde[index].equalsIgnoreCase("MN")
					  && acode.equalsIgnoreCase("CR"))
					   ntfcncde[index] = acode;
		else if (ntfcncde[index].equalsIgnoreCase("MJ")
					  && acode.equalsIgnoreCase("CR"))
					    ntfcncde[index] = acode;

		// The overall severity is raised in the same way, so it never drops except through the
		// "XX" recompute.
		if (hntfcncde.equalsIgnoreCase("CL")
					  && acode.equalsIgnoreCase("MJ"))
		 hntfcncde = acode;
		else if (hntfcncde.equalsIgnoreCase("CL")
					  && acode.equalsIgnoreCase("MN"))
					   hntfcncde = acode;
		else if (hntfcncde.equalsIgnoreCase("CL")
					  && acode.equalsIgnoreCase("CR"))
		  		   hntfcncde = acode;
		else if (hntfcncde.equalsIgnoreCase("MN")
					  && acode.equalsIgnoreCase("MJ"))
					   hntfcncde = acode;
		else if (hntfcncde.equalsIgnoreCase("MN")
					  && acode.equalsIgnoreCase("CR"))
					   hntfcncde = acode;
		else if (hntfcncde.equalsIgnoreCase("MJ")
					  && acode.equalsIgnoreCase("CR"))
					    hntfcncde = acode;
	}

	/**
	 * A null or "ALL" AID returns the overall severity; any other AID returns its slot's value.
	 */
	public String getAlarm(String aaid) {
		int index;
		if (aaid == null || aaid.equals("ALL"))
			return hntfcncde;
		else {
			index = getAidIndex(aaid);

			return ntfcncde[index];
		}
	}                                                     

    /**
     * Maps an AID, ignoring case, to its slot index; the AID must not be null since it is
     * upper-cased first.
     */
    private int getAidIndex(String aaid) {

		int lindex = 0;
		String laid = aaid.toUpperCase();

		if (laid.equals("ALL")) {
			lindex = 0;
		} else if (laid.equals("TS3050")) {
			lindex = TS3050_AID_INDEX;
		} else if (laid.equals("TS3550")) {
			lindex = TS3550_AID_INDEX;
		} else if (laid.equals("RO-A")) {
			lindex = ROA_AID_INDEX;
		} else if (laid.equals("RO-B")) {
			lindex = ROB_AID_INDEX;
		} else if (laid.equals("SPAN-A")) {
			lindex = SPANA_AID_INDEX;
		} else if (laid.equals("SPAN-B")) {
			lindex = SPANB_AID_INDEX;
		} else if (laid.equals("GPS")) {
			lindex = GPS_AID_INDEX;
		} else if (laid.equals("T1-A")) {
			lindex = T1A_AID_INDEX;
		} else if (laid.equals("T1-B")) {
			lindex = T1B_AID_INDEX;
		} else if (laid.equals("E1-A")) {
			lindex = E1A_AID_INDEX;
		} else if (laid.equals("E1-B")) {
			lindex = E1B_AID_INDEX;
		} else if (laid.equals("OPT-1")) {
			lindex = OPT1_AID_INDEX;
		} else if (laid.equals("OPT-2")) {
			lindex = OPT2_AID_INDEX;
		} else if (laid.equals("OPT-3")) {
			lindex = OPT3_AID_INDEX;
		} else if (laid.equals("OPT-4")) {
			lindex = OPT4_AID_INDEX;
		} else if (laid.equals("OPT-5")) {
			lindex = OPT5_AID_INDEX;
		} else if (laid.equals("OPT-6")) {
			lindex = OPT6_AID_INDEX;
		} else if (laid.equals("OPT-7")) {
			lindex = OPT7_AID_INDEX;
		} else if (laid.equals("OPT-8")) {
			lindex = OPT8_AID_INDEX;
		} else if (laid.equals("MEM")) {
			lindex = MEM_AID_INDEX;
		}

		

		// Any AID not listed above, including AIDs appended by RTRV-EQPT, maps to 0, the "ALL"
		// slot.
		return lindex;

	}

	 /**
	 * Initial config info.
	 * 
	 * @return the message envelope
	 */
	private IMessageEnvelope initialConfigInfo() {
			
			/*
			 * In the following IStringMessage lconfig_msg, all the necessary global port
			 * data is copied to the InitialConfigInfoMessage format
			 */
			IStringMessage lconfig_msg = MessagePool
					.getStringMessage("InitialConfigInfoMessage");
			
			/* First copy the connection data to the initialConfigInfo structure */
			
			lconfig_msg.setStringArray("AID", aid);
			// The first message carries every AID and all element data and is stored for
			// getInitialConfigInfo; per-AID messages follow in the envelope.
			lconfig_msg.setString("NetworkElementType", netype);
			lconfig_msg.setString("InvAid", invAid);
			lconfig_msg.setString("CardType", cardType);
			lconfig_msg.setString("OptionBoard", optionBoard);
			lconfig_msg.setString("PartNumber", partNo);
			lconfig_msg.setString("SerialNumber", serialNo);
			lconfig_msg.setString("MacAddress", macAddress);
			lconfig_msg.setString("Clei", clei);
			lconfig_msg.setString("SystemSoftwareVersion", sysSwVer);
			lconfig_msg.setString("GpsSoftwareVersion", gpsSwVer);
			lconfig_msg.setString("DeviceSoftwareVersion", devSwVer);
			lconfig_msg.setString("countryOrigin", countryOrigin);
			lconfig_msg.setString("manufactureID", mfgID);
			lconfig_msg.setString("TodFormat", todFormat);
			lconfig_msg.setString("SpanALos", spanaLos);
			lconfig_msg.setString("SpanBLos", spanbLos);
			lconfig_msg.setString("Freq", freq);
			lconfig_msg.setStringArray("InputRefAid", currentData.getINPREF_AID());
			lconfig_msg.setStringArray("InputRefStatus", currentData.getINPREF_STATUS());
			lconfig_msg.setStringArray("TS3XLicense", licenseData);
			lconfig_msg.setString("Port", pdRouter.getConnectionInfo().getString("Port"));
			if(SynCraftConfig.isEPRTCVersion()) {
				lconfig_msg.setString("eprtcState", pdRouter.getConnectionInfo().getString("eprtcState"));
				lconfig_msg.setString("remoteConnectionType", pdRouter.getConnectionInfo().getString("remoteConnectionType"));
				lconfig_msg.setString("pmAOState", pdRouter.getConnectionInfo().getString("pmAOState"));
			}
			
			// Publishing the message here ends the polling in getInitialConfigInfo.
			initialConfigInfo = lconfig_msg;
			
			// Records the AIDs that get a per-AID message, stored below under GPSAids.
			String[] aidmodel = new String[NUMBER_OF_AIDS];
			
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(uiConnectionAddress);
			// Slot 0 ("ALL") is skipped; a slot qualifies when its AID is null or its module was
			// reported present.
			for(int i=1;i<NUMBER_OF_AIDS;i++){
				if(aid[i] == null || status[i] != null && status[i].equalsIgnoreCase("OK")) {
					aidmodel[i]= aid[i];
					lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");
					lconfig_msg.setString("AID", aid[i]);
					lconfig_msg.setString("NetworkElementType", netype);
					lconfig_msg.setString("InvAid", invAid);
					lconfig_msg.setString("CardType", cardType);
					lconfig_msg.setString("OptionBoard", optionBoard);
					lconfig_msg.setString("PartNumber", partNo);
					lconfig_msg.setString("SerialNumber", serialNo);
					lconfig_msg.setString("MacAddress", macAddress);
					lconfig_msg.setString("SystemSoftwareVersion", sysSwVer);
					lconfig_msg.setString("GpsSoftwareVersion", gpsSwVer);
					lconfig_msg.setString("DeviceSoftwareVersion", devSwVer);
					lconfig_msg.setString("countryOrigin", countryOrigin);
					lconfig_msg.setString("manufactureID", mfgID);
					lconfig_msg.setString("TodFormat", todFormat);
					lconfig_msg.setString("SpanALos", spanaLos);
					lconfig_msg.setString("SpanBLos", spanbLos);
					lconfig_msg.setString("Device", devName);
					lconfig_msg.setString("Freq", freq);
					if(SynCraftConfig.isEPRTCVersion()) {
						lconfig_msg.setString("eprtcState", pdRouter.getConnectionInfo().getString("eprtcState"));
						lconfig_msg.setString("remoteConnectionType", pdRouter.getConnectionInfo().getString("remoteConnectionType"));
						lconfig_msg.setString("pmAOState", pdRouter.getConnectionInfo().getString("pmAOState"));
					}
					lme.addMessage(lconfig_msg);
				}
			}
			lme.addMessage(lconfig_msg);

			// The alarm severities from RTRV-ALM-ALL are published with the connection info.
			pdRouter.getConnectionInfo().setStringArray("Notification", ntfcncde);
			pdRouter.getConnectionInfo().setStringArray("GPSAids", aidmodel);
			
			return lme;



		}
		

	
	/**
	 * Registers listeners for unsolicited alarm and event notifications and starts the keep-alive
	 * worker; called only after the entities exist.
	 */
	private void initializeDataTree()  {
		
		// Alarm notifications
		ITLListener llistener = new AlarmNotificationListener(
		  null   , pdRouter);
		connectionContext.register(llistener);

		// Event notifications
		llistener = new EventNotificationListener(
		  null   , pdRouter);
		connectionContext.register(llistener);
		// Keep the connection alive
		kaThread = new KeepAliveThread(pdRouter);

	
		
	} // initializeDataTree
	
	/**
	 * Sends the initial commands in a fixed order with fixed pauses between them.
	 */
	private void initializeNetworkElement() {
		/*
		 * The purpose of a NetworkElement class is to have just one place where
		 * we keep the definition of the starting sequence of commands which is
		 * almost always constant for all elements
		 */
		String port = pdRouter.getConnectionInfo().getString("Port");
		
		// RTRV-EQPT may later replace this host with the IPNE value it reports.
		SynCraftConfig.setNEHost(pdRouter.getConnectionInfo().getString("Host"));
		// over SSH the COM port is derived from the SSH user name
		if(port.equalsIgnoreCase("22")) {
			// User names other than the five listed leave the port at 22.
			String sshUser = pdRouter.getConnectionInfo().getString("SSHUserName");
			if(sshUser != null) {
				if(sshUser.equalsIgnoreCase("user1")) 
					port = "5001";
				else if(sshUser.equalsIgnoreCase("user2")) 
					port = "5002";
				else if(sshUser.equalsIgnoreCase("user3")) 
					port = "5003";
				else if(sshUser.equalsIgnoreCase("user4")) 
					port = "5004";
				else if(sshUser.equalsIgnoreCase("user5")) 
					port = "5551";
				
			}
			
		}
		// ED-COM sets the ENDOFTEXT key of the COM port used by this session, named "COM-" plus
		// the port.
		final IStringMessage ltl_msg = MessagePool
		.getStringMessage( "TL1CommandMessage" );
		ltl_msg.setString( "Command", "ED-COM" );
		ltl_msg.setString( "TID", tid);
		ltl_msg.setString( "AID", "COM-" + port);
		ltl_msg.setString( "KEY00", "ENDOFTEXT");		
		ltl_msg.setString( "VALUE00", "00" );		
		ltl_msg.setString("FROM", "NE");
		
		ITLListener ltl_listener = new SetListener(ltl_msg, pdRouter);
		connectionContext.register(ltl_listener);
		
		// Each command is registered with its listener and then followed by a fixed sleep, so
		// responses arrive and are parsed in this order.
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			
		}
			
		final IStringMessage lnetype_msg1 = MessagePool
				.getStringMessage("TL1CommandMessage");
		// RTRV-EQPT must come before inventory and reference status, because those two use devName
		// taken from its response.
		lnetype_msg1.setString("Command", "RTRV-EQPT");
		lnetype_msg1.setString("TID", "");
		lnetype_msg1.setString("AID", "ALL");

		ITLListener lnetype_listener1 = new RtrvHdrListener(
				lnetype_msg1, pdRouter);
		connectionContext.register(lnetype_listener1);
		
		try {
			Thread.sleep(6000);
		} catch (InterruptedException e) {
			
		}
		
		final IStringMessage linv_msg = MessagePool
		.getStringMessage("TL1CommandMessage");
		linv_msg.setString("Command", "RTRV-INVENTORY");
		linv_msg.setString("TID", "");
		// devName is the TS..50 AID from RTRV-EQPT, or the SID if no such AID was reported.
		linv_msg.setString("AID", devName);
		
		ITLListener linv_listener = new RtrvInventoryListener(
		linv_msg, pdRouter);
			
		connectionContext.register(linv_listener);		
		
		try {
			Thread.sleep(6000);
		} catch (InterruptedException e) {
			
		}
		
		// The alarm retrieval fills ntfcncde and the SPAN LOS fields.
		final IStringMessage lalm_msg = MessagePool
		.getStringMessage("TL1CommandMessage");
		lalm_msg.setString("Command", "RTRV-ALM-ALL");
		lalm_msg.setString("TID", "");
		lalm_msg.setString("AID", "ALL");
		
		ITLListener lalm_listener = new RtrvAlarmListener(
		lalm_msg, pdRouter);
			
		connectionContext.register(lalm_listener);		
		
		try {
			Thread.sleep(6000);
		} catch (InterruptedException e) {
			
		}
		
		final IStringMessage lrefStatus_msg = MessagePool
		.getStringMessage("TL1CommandMessage");
		lrefStatus_msg.setString("Command", "RTRV-REF-STATUS");
		lrefStatus_msg.setString("TID", "");
		// The reference status is asked for on the device AID, like the inventory.
		lrefStatus_msg.setString("AID", devName);
		
		ITLListener lrefStatus_listener = new RtrvHdrListener(
				lrefStatus_msg, pdRouter);
		connectionContext.register(lrefStatus_listener);		
		
		try {
			Thread.sleep(6000);
		} catch (InterruptedException e) {
			
		}
		
		final IStringMessage license_msg = MessagePool
		.getStringMessage("TL1CommandMessage");
		// An empty AID asks for all licenses.
		license_msg.setString("Command", "RTRV-LICENSE");
		license_msg.setString("TID", "");
		license_msg.setString("AID", "");

		ITLListener license_listener = new RtrvHdrListener(
				license_msg, pdRouter);
		connectionContext.register(license_listener);		
		
		try {
			Thread.sleep(6000);
		} catch (InterruptedException e) {
			
		}
		
		IStringMessage lled_msg = MessagePool
		.getStringMessage("TL1CommandMessage");
		// The LED retrieval is aimed at the MEM slot, whose LED card entity exists from the
		// constructor.
		lled_msg.setString("Command", "RTRV-LED");
		lled_msg.setString("TID", "");
		lled_msg.setString("AID", "MEM");
		
		ITLListener lled_listener = new RtrvLEDListener(
		lled_msg, pdRouter);
			
		connectionContext.register(lled_listener);		
		try {
			Thread.sleep(6000);
		} catch (InterruptedException e) {
			
		}	
		
    	final IStringMessage remConnMsg;  
        final ITLListener remConnListener;
    	try {
			// The ePRTC flag is set from the inventory response parsed earlier, so these two
			// commands are sent only to ePRTC versions.
			if (SynCraftConfig.isEPRTCVersion()) {
				
				remConnMsg = MessagePool.getStringMessage( "TL1CommandMessage" );
				remConnMsg.setString( "Command", "RTRV-REMCON" );
				remConnMsg.setString( "TID", "");
		    	remConnMsg.setString( "AID", "");
		    	remConnListener = new RtrvHdrListener(remConnMsg, pdRouter);
		    	connectionContext.register(remConnListener);
		    	Thread.sleep(2000);
		    	
		    	 final IStringMessage pmAOStateMsg = MessagePool.getStringMessage( "TL1CommandMessage" );
		    	 pmAOStateMsg.setString( "Command", "RTRV-PM-AO" );
		    	 pmAOStateMsg.setString( "TID", "");
		    	 pmAOStateMsg.setString( "AID", "");
		    	 final ITLListener pmAOStatelistener =  new RtrvHdrListener(pmAOStateMsg, pdRouter);
		    	 connectionContext.register(pmAOStatelistener);
		    	 Thread.sleep(2000);		    	 
			}		
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Commands go to one worker, created on the first call and reused afterwards.
	 */
	public void processCommand(IStringMessage acmd) {
	
		if (cmdThread == null)
			cmdThread = new ProcessCommand(pdRouter);
		
		cmdThread.addCommand(acmd);
		
	}
	public IStringMessage getRefInfo() {
		return null;

	}
	
	/**
	 * Stops the keep-alive and command workers if they were started.
	 */
	public void shutdown() {
		if (kaThread != null)
			kaThread.shutdown();
		if(cmdThread != null)
			cmdThread.shutdown();
	}
}
