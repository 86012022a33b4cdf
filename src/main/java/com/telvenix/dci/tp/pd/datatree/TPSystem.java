/*
 * Keeps the system-level record of one network element, filled from TL1 retrieve responses and
 * handed out as pooled string messages. Responses enter through setDataFromRtrvCmd, which
 * dispatches on the command name to a ParseTL1Rtrv bound to the shared CommonData cache and raises
 * a flag for each response type. The return methods block on this object's monitor until the flags
 * they need are set, and every response calls notifyAll so they can recheck. initializeData must
 * run before any other method, because it creates the CommonUtils that issues every retrieve
 * command.
 */
package com.telvenix.dci.tp.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.tp.pd.listeners.UpdateInventoryListener;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.pd.utility.ParseTL1Rtrv;

import java.util.StringTokenizer;

public class TPSystem extends TPDataEntity implements ITIMEPROVIDER, IDataEntity {
	private CommonData currentData = new CommonData();
	private CommonUtils utils = null;
	/**
	 * Each flag records that a response has been parsed at least once: ref by RTRV-CRAFT, netype
	 * by RTRV-NETYPE, alm by RTRV-ALM, ver by RTRV-INV, and conf by either RTRV-CRAFT or RTRV-INV;
	 * only conf is ever cleared, in refreshStatusData.
	 */
	private boolean alm=false, ref=false, ver=false, netype=false;
	/**
	 * dateTime is set once an RTRV-DAT response has been parsed.
	 */
	private boolean conf=false, delay=false, dateTime=false;
	/**
	 * Latches true at the start of a response once ref, ver, alm, conf and netype were all set by
	 * earlier responses, and from then on gates UI notification and the re-retrievals in
	 * processEvent.
	 */
	private boolean initialized = false;
	/**
	 * True until the first returnStatusData call made with wait false, which spends it on
	 * refreshMonitorConfigData.
	 */
	private boolean refreshMon = true;

	public TPSystem() {
		super();
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}
	
	/**
	 * Must precede refreshModule and every response, since utils stays null until here; the AID is
	 * copied into the cache with its type fixed as SystemType, and the result is always 0.
	 */
	public int initializeData( String aaid, IPDRouter arouter ) {
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("SystemType");
		pdRouter = arouter;
		this.utils = new CommonUtils(pdRouter);
		return 0;
	}

	/**
	 * The responses to these two commands set netype, ver and conf, but not ref or alm, which need
	 * RTRV-CRAFT and RTRV-ALM responses.
	 */
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-NETYPE","");
		utils.issueRtrvCommand("RTRV-INV","");
	}

	// populate the message with the cached (mapped) data and return it.
	public IStringMessage returnParmData( String aaid ) {
		synchronized(this)
                {
                   // Blocks until RTRV-CRAFT, RTRV-NETYPE and RTRV-ALM responses have all been
                   // parsed; an interrupt is swallowed and the loop waits again, so an interrupt
                   // does not end the wait.
                   while( !(ref && netype && alm) )
                   {
                      try {
		         wait();
                      }
		      catch(InterruptedException ie) {}
		   }
                }

		IStringMessage lmsg = 
			MessagePool.getStringMessage("SystemMessage");

		currentData.setNAME(this.pdRouter.getTid());

		lmsg.setString("Reference AID: ", currentData.getREFAID());
		lmsg.setString("AID", this.aid);
		lmsg.setString("Date", currentData.getDATE());
		lmsg.setString("Time", currentData.getTIME());
		lmsg.setString("SysLocTime", currentData.getSYS_LOCTIME());
		lmsg.setString("AidType", currentData.getAIDTYPE());
		lmsg.setString("SysPowerAStatus", currentData.getSYS_PWRA());
		lmsg.setString("SysPowerBStatus", currentData.getSYS_PWRB());
		lmsg.setString("SysExpStatus", currentData.getSYS_EXPSTATUS());
		lmsg.setString("SysExtFault1", currentData.getSYS_EXTFAULT1());
		lmsg.setString("SysExtFault2", currentData.getSYS_EXTFAULT2());
		lmsg.setString("SysIoc1Eqpt", currentData.getSYS_IOC1EQPT());
		lmsg.setString("SysIoc2Eqpt", currentData.getSYS_IOC2EQPT());
		lmsg.setString("SysOutputQLevel", currentData.getSYS_OUTPUTQLEVEL());
		lmsg.setString("SysSyncMode", currentData.getSYS_SYNCMODE());
		lmsg.setString("SysRefMode", currentData.getSYS_REFMODE());
		lmsg.setString("SysRefInput", currentData.getSYS_REFINPUT());
		lmsg.setString("SysLastChange", currentData.getSYS_LASTCHG());
		lmsg.setString("SysClearDelay", currentData.getSYS_CLRDELAY());
		lmsg.setString("SysFaultDelay", currentData.getSYS_FLTDELAY());
		lmsg.setString("SysInactTime", currentData.getSYS_INACTTIME());
		lmsg.setString("SysLogEcho", currentData.getSYS_LOGECHO());
		lmsg.setString("SysEvtFormat", currentData.getSYS_EVTFORMAT());
		lmsg.setStringArray("StatusAlarmAid", currentData.getSALRMAID());
		lmsg.setStringArray("StatusAidType", currentData.getSAIDTYPE());
		lmsg.setStringArray("StatusNtfcncde", currentData.getSNTFCNCDE());
		lmsg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		lmsg.setStringArray("StatusCondType", currentData.getSCONDTYPE());
		lmsg.setStringArray("StatusAlarmDate", currentData.getSALRMDATE());
		lmsg.setStringArray("StatusAlarmTime", currentData.getSALRMTIME());
		lmsg.setStringArray("StatusCondScr", currentData.getSCONDSCR());
		
		lmsg.setStringArray("AlarmAttrAid", currentData.getALARM_ATTR_AID());
		lmsg.setStringArray("AlarmAttrId", currentData.getALARM_ATTR_ID());
		lmsg.setStringArray("AlarmAttrLevel", currentData.getALARM_ATTR_LEVEL());

		lmsg.setStringArray("PmGps", currentData.getPM_GPS());
		lmsg.setStringArray("PmPrs", currentData.getPM_PRS());
		lmsg.setStringArray("PmInp1", currentData.getPM_INP1());
		lmsg.setStringArray("PmInp2", currentData.getPM_INP2());
		
		lmsg.setStringArray("UserName",currentData.getUserName());
		lmsg.setStringArray("AccessLevel",currentData.getAccessLevel());	
		lmsg.setStringArray("UserType",currentData.getUserType());
		lmsg.setStringArray("Engine_ID",currentData.getEngineId());
	
		return ( lmsg );
	}

	// populate the message with the cached (mapped) data and return it.
	// if the receiver requests it (wait == true) force a status refresh,
	// otherwise just assume the cached data is ok
	public IStringMessage returnStatusData( String aaid, boolean wait ) {
		
		// wait true forces a rate-limited status refresh; otherwise only the first such call sends
		// the monitor-config retrievals, and later calls use the cache as is.
		if (wait) {
			refreshStatusData();
		} else if (refreshMon) {
			refreshMonitorConfigData();
			refreshMon = false;
		}
			
		synchronized(this)
                {
                   // After refreshStatusData clears conf, this blocks until a fresh RTRV-CRAFT or
                   // RTRV-INV response arrives; when the 25 s window skipped the refresh, conf
                   // stays set and the cache is returned at once, provided netype and ver are
                   // already set.
                   while( !(conf && netype && ver) )
                   {
                      try {
		         wait();
                      }
		      catch(InterruptedException ie) {}
		   }
                }

		IStringMessage lmsg = 
			MessagePool.getStringMessage("SystemInventoryMessage");

		lmsg.setString("AID", this.aid);
		
		String compArray[] = { "IMC", "IOC1", "IOC2", "E422A", "E422B", "E422C",
			"E422D", "RTMA", "RTMB", "RTMC", "RTMD" };
		
		for (int idx=0; idx < compArray.length; idx++) {
			String actcomp = compArray[idx];
			// Keys are the field name followed by the component, e.g. PartNumberIOC1 or
			// ClockTypeRTMD, giving six keys for each of the 11 components.
			lmsg.setString("PartNumber"+actcomp, currentData.getPART_NUMBER(actcomp));
			lmsg.setString("SerialNumber"+actcomp, currentData.getSERIAL_NUMBER(actcomp));
			lmsg.setString("Clei"+actcomp, currentData.getCLEI(actcomp));
			lmsg.setString("HardwareVersion"+actcomp, currentData.getHW_VER(actcomp));
			lmsg.setString("FirmwareVersion"+actcomp, currentData.getFW_VER(actcomp));
			lmsg.setString("ClockType"+actcomp, currentData.getCLOCK_TYPE(actcomp));
		}
		
		lmsg.setString("SysPowerAStatus", currentData.getSYS_PWRA());
		lmsg.setString("SysPowerBStatus", currentData.getSYS_PWRB());
		lmsg.setString("SysExpStatus", currentData.getSYS_EXPSTATUS());
		lmsg.setString("SysExtFault1", currentData.getSYS_EXTFAULT1());
		lmsg.setString("SysExtFault2", currentData.getSYS_EXTFAULT2());
		lmsg.setString("SysIoc1Eqpt", currentData.getSYS_IOC1EQPT());
		lmsg.setString("SysIoc2Eqpt", currentData.getSYS_IOC2EQPT());
		lmsg.setString("SysOutputQLevel", currentData.getSYS_OUTPUTQLEVEL());
		lmsg.setString("SysSyncMode", currentData.getSYS_SYNCMODE());
		lmsg.setString("SysRefMode", currentData.getSYS_REFMODE());
		lmsg.setString("SysRefInput", currentData.getSYS_REFINPUT());
		lmsg.setString("SysLastChange", currentData.getSYS_LASTCHG());
		lmsg.setString("SysClearDelay", currentData.getSYS_CLRDELAY());
		lmsg.setString("SysFaultDelay", currentData.getSYS_FLTDELAY());
		lmsg.setString("SysInactTime", currentData.getSYS_INACTTIME());
		lmsg.setString("SysEvtFormat", currentData.getSYS_EVTFORMAT());
		lmsg.setString("SysLogEcho", currentData.getSYS_LOGECHO());

		lmsg.setStringArray("StatusAlarmAid", currentData.getSALRMAID());
		lmsg.setStringArray("StatusAidType", currentData.getSAIDTYPE());
		lmsg.setStringArray("StatusNtfcncde", currentData.getSNTFCNCDE());
		lmsg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		lmsg.setStringArray("StatusCondType", currentData.getSCONDTYPE());
		lmsg.setStringArray("StatusAlarmDate", currentData.getSALRMDATE());
		lmsg.setStringArray("StatusAlarmTime", currentData.getSALRMTIME());
		lmsg.setStringArray("StatusCondScr", currentData.getSCONDSCR());

		lmsg.setStringArray("AlarmAttrAid", currentData.getALARM_ATTR_AID());
		lmsg.setStringArray("AlarmAttrId", currentData.getALARM_ATTR_ID());
		lmsg.setStringArray("AlarmAttrLevel", currentData.getALARM_ATTR_LEVEL());
		lmsg.setString("AlarmAttrElevTime", currentData.getALARM_ATTR_ELEVTIME());
		
		 // Unlike returnParmData, this message also carries the command security table, the
		 // current users and the alarm elevation time.
		 lmsg.setStringArray("Commands",currentData.getCommands_CMD_SECU());
		 lmsg.setStringArray("Levels",currentData.getLevels_CMD_SECU());
		 lmsg.setStringArray("CurrentUsers",currentData.getCurrentUser_RTRV_USER());
		 lmsg.setStringArray("UserName",currentData.getUserName());
	     lmsg.setStringArray("AccessLevel",currentData.getAccessLevel());	
		 lmsg.setStringArray("UserType",currentData.getUserType());
		 lmsg.setStringArray("Engine_ID",currentData.getEngineId());
 
		return ( lmsg );
	}

	/**
	 * Returns null; no LED message is built for this entity.
	 */
	public IStringMessage returnLEDInfo( String aaid ) {
		return null;
	}

	// populate the message with the cached (mapped) alarm data and return it.
	public IStringMessage returnAlarmData( String aaid ) {
		synchronized(this)
                {
                   // Needs only the RTRV-ALM flag, so alarm data can be returned before inventory,
                   // NE type or craft responses arrive.
                   while( !(alm) )
                   {
                      try {
		         wait();
                      }
		      catch(InterruptedException ie) {}
		   }
                }

		IStringMessage lalarm_data_msg = 
			MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID", this.aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("StatusAlarmAid", currentData.getSALRMAID());
		lalarm_data_msg.setStringArray("StatusNtfcncde", currentData.getSNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("StatusCondType", currentData.getSCONDTYPE());
		lalarm_data_msg.setStringArray("StatusCondScr", currentData.getSCONDSCR());

		return ( lalarm_data_msg );
	}
	
	

	// get the appropriate data from the rspmsg and parse depending 
	// upon the type of command response.
	public void setDataFromRtrvCmd( IStringMessage arspmsg ) {
            // Computed from the flags as they stood before this response is parsed, so the
            // response that sets the last of the five flags does not yet notify the UI; e.g. if
            // RTRV-INV arrives last, ver is still false here and notifyUI first runs on the next
            // response.
            initialized = initialized || 
		(ref && ver && alm && conf && netype);

	    String lcommand = arspmsg.getString("Command");
	    // A new parser is built for each response, bound to this AID, the shared currentData cache
	    // and the router.
	    ParseTL1Rtrv lparser = new ParseTL1Rtrv( this.aid, currentData, pdRouter );
		
	 	currentData.reset();

		// Notification names are matched case-sensitively, while the RTRV names below use
		// equalsIgnoreCase.
		if (lcommand.equals("AlarmNotification")) {
			String condStr = this.utils.parseEventNotification( arspmsg );
			this.utils.getCondType(arspmsg);
			arspmsg.getString("EventType");
			// An unequipped condition does not issue RTRV-CRAFT directly: a command message for
			// it, addressed to this router's TID with an empty AID, is wrapped in an
			// UpdateInventoryListener and registered with the connection context.
			if ( condStr.indexOf("IS UNEQUIPPED") >=0 ) {
				IStringMessage invMsg = 
					MessagePool.getStringMessage("TL1CommandMessage");
				invMsg.setString("Command","RTRV-CRAFT");
				invMsg.setString("TID",this.pdRouter.getTid());
				invMsg.setString("AID", "");
				ITLListener uil = new UpdateInventoryListener(invMsg,this.pdRouter);
				connectionContext.register(uil);
			}
			else {
				// Any other alarm condition re-reads alarms and craft data at once and LED state
				// through the delayed path.
				utils.issueRtrvCommand("RTRV-ALM","");
				utils.issueRtrvCommand("RTRV-CRAFT","");
				utils.issueDelayedRtrvCommand("RTRV-LED","");
			}
		}
		else if (lcommand.equals("EventNotification")) {
			this.processEvent(arspmsg );
		}
		else if (lcommand.equalsIgnoreCase("RTRV-NETYPE")) {
                  	lparser.parseRtrv_Netype( arspmsg );
                 	netype = true;
                }
		else if (lcommand.equalsIgnoreCase("RTRV-ALM")) {
			pdRouter.getNetworkElement().setAlarm(this.aid, "XX");
                        lparser.parseRtrv_Alarm_All( arspmsg );
                        alm = true;
		}
                else if (lcommand.equalsIgnoreCase("RTRV-CRAFT")) {
                	// One craft response satisfies both the conf and the ref waits.
                	lparser.parseRtrv_Craft( arspmsg );
                	conf = true;
			ref = true;
		}
                else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
                        // Inventory also sets conf, so either RTRV-INV or RTRV-CRAFT can release a
                        // returnStatusData wait on conf.
                        lparser.parseRtrv_Inv( arspmsg );
                        conf = true;
			ver = true;
                }
                else if (lcommand.equalsIgnoreCase("RTRV-ATTR")) {
                        // RTRV-ATTR, RTRV-CMD-SECU, RTRV-USER, RTRV-TH and RTRV-USER-SECU update
                        // the cache without setting any flag that a return method waits on.
                        lparser.parseRtrv_Attr( arspmsg );
                }
		else if (lcommand.equalsIgnoreCase("RTRV-CMD-SECU")) {
			lparser.parseRtrv_cmd_secu( arspmsg );
		}
		else if (lcommand.equalsIgnoreCase("RTRV-USER")) {
			lparser.parseRtrv_user( arspmsg );
		}
		else if (lcommand.equalsIgnoreCase("RTRV-DAT")) {
			lparser.parseRtrv_Dat( arspmsg );
			dateTime = true;
		}
                else if (lcommand.equalsIgnoreCase("RTRV-TH")) {
			lparser.parseRtrv_Th( arspmsg );
		}
		else if (lcommand.equalsIgnoreCase("RTRV-USER-SECU")) {
			lparser.parse_Rtrv_User_Secu( arspmsg );
		}

                // Every response wakes every waiter, even an unrecognised command, as they wait on
                // different flags. Waiters recheck their own flags in their loops.
                synchronized(this)
                {
                   this.notifyAll();
                }

		if (initialized ) {
			// notify UI
			currentData.notifyUI(pdRouter);
		}
	}


	public void refreshStatusData() {
		long currentTime = System.currentTimeMillis();
		// At most one refresh per 25000 ms; e.g. with statusTime at 100000, a call at 110000 fails
		// 110000 > 125000, issues nothing and leaves conf set.
		if (currentTime > statusTime+25000) {
			statusTime = currentTime;
			// conf is cleared before RTRV-CRAFT is sent so that returnStatusData waits for the
			// fresh response instead of returning the old cache.
			this.conf = false;
			this.utils.issueRtrvCommand("RTRV-CRAFT","");
			String imcFwVer = currentData.getFW_VER("IMC");
			// The IMC firmware version must hold at least two dot-separated numeric parts, or
			// nextToken throws NoSuchElementException or the Integer constructor throws
			// NumberFormatException; parts after the second are ignored.
			StringTokenizer st = new StringTokenizer(imcFwVer, ".");
			String major = st.nextToken();
			String minor = st.nextToken();
			Integer majorVer = new Integer(major);
			Integer minorVer = new Integer(minor);
			// thresholds are only retrieved from IMC firmware 1.2 onwards
			if ((majorVer.intValue() == 1 && minorVer.intValue() >=2) ||
			     majorVer.intValue() > 1) {
				 this.utils.issueRtrvCommand("RTRV-TH","GPS");
				 this.utils.issueRtrvCommand("RTRV-TH","PRS");
				 this.utils.issueRtrvCommand("RTRV-TH","INP1");
				 this.utils.issueRtrvCommand("RTRV-TH","INP2");
			}
			
		}
	}

	/**
	 * Uses the same version parsing as refreshStatusData, but has no 25 s rate limit and does not
	 * clear conf.
	 */
	public void refreshMonitorConfigData() {
		String imcFwVer = currentData.getFW_VER("IMC");
	        StringTokenizer st = new StringTokenizer(imcFwVer, ".");
	        String major = st.nextToken();
        	String minor = st.nextToken();
	        Integer majorVer = new Integer(major);
	        Integer minorVer = new Integer(minor);
	        // E.g. version 1.1 issues nothing, 1.2 issues the four threshold retrievals, and 1.3
	        // or 2.0 issue those four plus RTRV-CKTID.
	        if ((majorVer.intValue() == 1 && minorVer.intValue() >=2) ||
	             majorVer.intValue() > 1) {
	                 this.utils.issueRtrvCommand("RTRV-TH","GPS");
	                 this.utils.issueRtrvCommand("RTRV-TH","PRS");
	                 this.utils.issueRtrvCommand("RTRV-TH","INP1");
	                 this.utils.issueRtrvCommand("RTRV-TH","INP2");
        	}	
		if ((majorVer.intValue() == 1 && minorVer.intValue() >=3) ||
	             majorVer.intValue() > 1) {
	                 this.utils.issueRtrvCommand("RTRV-CKTID","");
        	}
	}

	public void processEvent(IStringMessage arspmsg) {
		this.utils.parseEventNotification(arspmsg);
		String condt = this.utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		// Any condition type other than CMDCHG and ALMCHG re-reads craft data, and LED state
		// through the delayed path, but only after initialized has latched.
		if (!condt.equals("CMDCHG") && !condt.equals("ALMCHG")) {
			if (this.initialized) {
				this.utils.issueRtrvCommand("RTRV-CRAFT","");
				this.utils.issueDelayedRtrvCommand("RTRV-LED","");
                        }
                }
		// LOCTIM also asks for the system date and time whether or not initialized is set, and its
		// response sets dateTime; since LOCTIM is neither CMDCHG nor ALMCHG, once initialized it
		// triggers the craft and LED retrievals as well.
		if (condt.equals("LOCTIM")) {
                        this.utils.issueRtrvCommand("RTRV-DAT","SYS");
		}
	}
}
