/*
 * Shared helpers for a device connection. Static tables convert between alarm keys, their indexes
 * and their names; the first initAlarmConvert call fills them and every instance shares them. The
 * retrieve methods build a TL1CommandMessage carrying the router's TID and hand it to a new
 * RtrvListener registered with the connection context. issueDelayedRtrvCommand instead sends
 * straight to the network element and drops repeats of the same command and AID within five
 * seconds. The rest parses notification response lines and maps short device codes to display
 * words.
 */
package com.telvenix.dci.ot21.pd.utility;

import com.telvenix.dci.ot21.pd.listeners.RtrvListener;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;

import java.util.HashMap;

public class CommonUtils implements IOT21 {

	private IPDRouter 						pdRouter					= null;
	private IConnectionContext 	connectionContext	= null;

	/**
	 * Issue time in milliseconds per command string joined with its AID, shared by all instances
	 * and touched only through the static synchronized methods below; a reissue overwrites the
	 * earlier time.
	 */
	private static HashMap activeCommands				= new HashMap();
	
	//	Lookup tables to convert an alarm index to its key and to its alarm name. 
	private static String[] alarmkeys						= null;
	private static String[] alarmnames					= new String[43];

//------------------------------------------------------------------------------	
	public CommonUtils(IPDRouter arouter) {
		pdRouter          = arouter;
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

//------------------------------------------------------------------------------	
	public CommonUtils() {
		pdRouter          = null;
		connectionContext = null;
	}

//------------------------------------------------------------------------------	
	public void initAlarmConvert(String[] akeys, String[] anames) {
		// Only the first call takes effect, whatever arrays later calls pass; anames must be
		// parallel to akeys so index i names the alarm keyed at i.
		if (alarmkeys == null) {
			alarmkeys	 = akeys;
			alarmnames = anames;
		}
	}

//------------------------------------------------------------------------------	
	public int getAlarmIndex(String aalarm) {	
		// Index 0 is also the fallback for an empty table and, below, for an unknown key, so
		// callers cannot tell those cases from a real match at index 0.
		if (alarmkeys == null) return 0;
		int index = -1;
		for (int i = 0;i < alarmkeys.length;i++) {
			if (alarmkeys[i].equals(aalarm)) {
				index = i;
				// Setting i past the end stops at the first match, so a duplicated key resolves to
				// its earliest index.
				i = alarmkeys.length;
			}
		}
		
		if (index == -1) {
			DCILog.error("CommonUtils:getAlarmIndex", "UnknownAlarm", aalarm, null, null);
			return 0;
		}
		
		return index;
	}
	
//------------------------------------------------------------------------------	
	public String getAlarmKey(int aindex) {	
		if (alarmkeys == null) return "";
		
		// Out-of-range indexes are logged and give an empty string instead of throwing.
		if (aindex < 0 || aindex >= alarmkeys.length) {
			DCILog.error("CommonUtils:getAlarmIndex", "UnknownAlarm", Integer.toString(aindex), null, null);
			return "";
		}
		
		return alarmkeys[aindex];
	}

//------------------------------------------------------------------------------	
	public String getAlarmName(String aalarm) {	
		if (alarmkeys == null) return "";
		
		// An unknown key is logged by getAlarmIndex and yields the name at index 0.
		return alarmnames[getAlarmIndex(aalarm)];
	}
	
//------------------------------------------------------------------------------	
	public void issueRtrvCommand(String acmd, String aaid) {
		// When the connection is closed nothing is built or registered and the call returns
		// silently; the message is handed on only through the RtrvListener registered here.
		if (pdRouter.isConnectionOpen()) {
				String tid = pdRouter.getTid();
				IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
				lmsg.setString("Command", acmd);
				lmsg.setString("TID", tid);
				lmsg.setString("AID", aaid);
				ITLListener llistener = new RtrvListener(lmsg, pdRouter);
				connectionContext.register(llistener);
		}
	}

//------------------------------------------------------------------------------	
	public void issueRtrvDataCommand(String acmd, String aaid) {
		if (pdRouter.isConnectionOpen()) {
				String tid = pdRouter.getTid();
				IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
				// Here the command name is fixed and acmd travels as Parm1 instead;
				// issueRtrvPrmtrCommand follows the same pattern.
				lmsg.setString("Command", "RTRV-DATA");
				lmsg.setString("TID", tid);
				lmsg.setString("AID", aaid);
				lmsg.setString("Parm1", acmd);
				ITLListener llistener = new RtrvListener(lmsg, pdRouter);
				connectionContext.register(llistener);
		}
	}

//------------------------------------------------------------------------------	
	public void issueRtrvPrmtrCommand(String acmd, String aaid) {
		if (pdRouter.isConnectionOpen()) {
				String tid = pdRouter.getTid();
				IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
				lmsg.setString("Command", "RTRV-PRMTR");
				lmsg.setString("TID", tid);
				lmsg.setString("AID", aaid);
				lmsg.setString("Parm1", acmd);
				ITLListener llistener = new RtrvListener(lmsg, pdRouter);
				connectionContext.register(llistener);
		}
	}

//------------------------------------------------------------------------------	
	public void issueDelayedRtrvCommand(String acmd, String aaid) {
		if (pdRouter.isConnectionOpen()) {
				String tid = pdRouter.getTid();
				IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
				lmsg.setString("Command", acmd);
				lmsg.setString("TID", tid);
				lmsg.setString("AID", aaid);
				
				// The key is command and AID joined, e.g. "RTRV-ALM" and "ALL" give "RTRV-ALMALL".
				// If it was issued at t=0, a repeat at t=3000 ms is dropped, and one at t=5001 ms
				// is sent and restamps the key.
				if (!isCommandActive(acmd + aaid)) {
					setActiveCommand(acmd + aaid);
					pdRouter.getNetworkElement().processCommand(lmsg);
				}
		}
	}

//------------------------------------------------------------------------------	
	private static synchronized void setActiveCommand(String acmd) {
		long currentTime = System.currentTimeMillis();
		Long ct = new Long(currentTime);
	
		activeCommands.put(acmd, ct);
	}
		
//------------------------------------------------------------------------------	
	// A command counts as active for 5 seconds after it was issued
	private static synchronized boolean isCommandActive(String acmd) {
		boolean active = false;
		long currentTime = System.currentTimeMillis();
		Long setTime = (Long)activeCommands.get(acmd);
		
		if (setTime == null)
			active = false;
		else {
			long st = setTime.longValue();
			
			// Strictly greater, so a call exactly 5000 ms after the stamp still counts as active.
			if (currentTime > (st + 5000))
				active = false;
			else
				active = true;
		}	

		return active;
	}		

//------------------------------------------------------------------------------	
 public String parseEventNotification(IStringMessage rspmsg) {
    	
				String aid     			= null;
				String ntfcncde 		= null;
				String condtype 		= null;
				String srveff				= null;
				String ocrdat				= null;
				String ocrtim				= null;

				String condstr    = null;
				String wcondstr   = null;

		pdRouter.getTid();
		ResponseData lrsp = new ResponseData(rspmsg.getString("Data"));
							
			// Every line is parsed, but the locals are overwritten each time, so only the last
			// line's condition text is returned, and null when the data has no lines.
			while (lrsp.hasMoreLines()) {
				ResponseData line = new ResponseData(lrsp.getLine(),":,");
				aid      = line.nextToken();
				ntfcncde  = line.nextToken();
				condtype  = line.nextToken();
				srveff    = line.nextToken();
				ocrdat    = line.nextToken();
				ocrtim    = line.nextToken();
				
				condstr   = line.nextToken();
				// Condition text may itself contain ':' or ','; rejoining the remaining tokens
				// with the delimiter that separated each restores it.
				while (line.hasMoreTokens())
					condstr = condstr + line.currentDelimiter() + line.nextToken();
				wcondstr  = removeEscape(condstr);
			}
		
		return wcondstr;
	}

//------------------------------------------------------------------------------	
 public String getCondType(IStringMessage rspmsg) {
    	
				String aid     			= null;
				String ntfcncde 		= null;
				String condtype 		= null;
				String srveff				= null;
				String ocrdat				= null;
				String ocrtim				= null;

				String condstr    = null;
				String wcondstr   = null;

		pdRouter.getTid();
		ResponseData lrsp = new ResponseData(rspmsg.getString("Data"));
		
		while (lrsp.hasMoreLines()) {
			// The third ':' or ',' separated token is the condition type; as above, the last line
			// wins and no lines give null.
			ResponseData line = new ResponseData(lrsp.getLine(),":,");
			aid		= line.nextToken();
			ntfcncde  = line.nextToken();
			condtype  = line.nextToken();
		}
		
		return condtype;
	}

//------------------------------------------------------------------------------	
	public String removeEscape(String astr) {
		StringBuffer sb1 = new StringBuffer(astr);
		StringBuffer sb2 = null;
		StringBuffer sb3 = null;

		// A leading and a trailing backslash-quote pair are both removed only when both are
		// present, e.g. \"LOS\" becomes LOS. With only the leading pair, the untouched input
		// string is returned, not the edited buffer.
		if (astr.startsWith("\\\"")) {
			sb2 = sb1.replace(0, 2, "");
			
			if (astr.endsWith("\\\"")) {
				sb3 = sb2.replace(sb2.length() - 2, sb2.length(), "");
				return sb3.toString();
			}
			else 
				return astr;
		}
		else
			return astr;
	}
	
//------------------------------------------------------------------------------	
  public boolean validAid(String astr) {
	  // Prefix match only, so any suffix passes: "OUT-A-1-X" or "SYSTEM" is accepted while
	  // "OUT-C-1" is not.
	  if (astr.startsWith("SYS")) 
	  	return true;
	  	
		if (astr.startsWith("PWR")) 
			return true;

		if (astr.startsWith("COM")) 
	  	return true;

	  if (astr.startsWith("ENG")) 
	  	return true;
	  	
	  if (astr.startsWith("INP-A")) 
	  	return true;

	  if (astr.startsWith("INP-B")) 
	  	return true;
	  	
	  if (astr.startsWith("PORT-A")) 
	  	return true;
	  	
	  if (astr.startsWith("PORT-B")) 
	  	return true;
	  	
	  if (astr.startsWith("OUT-A-1")) 
	  	return true;
	  	
	  if (astr.startsWith("OUT-A-2")) 
	  	return true;
	  	
	  if (astr.startsWith("OUT-A-3")) 
	  	return true;
	  	
	  if (astr.startsWith("OUT-A-4")) 
	  	return true;
	  	
	  if (astr.startsWith("OUT-B-1")) 
	  	return true;
	  	
	  if (astr.startsWith("OUT-B-2"))
	  	return true;
	  
	  if (astr.startsWith("OUT-B-3"))
	  	return true;
	  
	  if (astr.startsWith("OUT-B-4"))
	  	return true;
	  	
	  return false;
	}

//------------------------------------------------------------------------------	
	public String translateAlarm(String orig) {
		// Case-insensitive; two spellings per severity map to the same word, an unrecognised code
		// is returned unchanged, and null stays null.
		if (orig == null)
			return null;
		 
		if (orig.equalsIgnoreCase("CR"))
			return "CRITICAL";

    if (orig.equalsIgnoreCase("MJ"))
    	return "MAJOR";
    
    if (orig.equalsIgnoreCase("MN"))
    	return "MINOR";
    
    if (orig.equalsIgnoreCase("CL"))
    	return "OK";
    
    if (orig.equalsIgnoreCase("IG"))
    	return "IGNORE";
    
    if (orig.equalsIgnoreCase("RE"))
    	return "REPORT";
    
    if (orig.equalsIgnoreCase("SA"))
    	return "YES";
    
    if (orig.equalsIgnoreCase("NSA"))
    	return "NO";
    
    if (orig.equalsIgnoreCase("CRT"))
    	return "CRITICAL";
    
    if (orig.equalsIgnoreCase("MAJ"))
    	return "MAJOR";
    
    if (orig.equalsIgnoreCase("MIN"))
    	return "MINOR";
    
    if (orig.equalsIgnoreCase("RPT"))
    	return "REPORT";
    
    if (orig.equalsIgnoreCase("IGN"))
    	return "IGNORE";
    	
    return orig;
	}
	
//------------------------------------------------------------------------------	
	public String translateState(String orig) {
		if (orig == null)
			return null;
			
		if (orig.equalsIgnoreCase("ENA")) 
			return "ENABLED";
    
		if (orig.equalsIgnoreCase("DIS")) 
			return "DISABLED";
    
		if (orig.equalsIgnoreCase("BYP")) 
			return "BYPASS";
    
		if (orig.equalsIgnoreCase("FLT")) 
			return "FAULTED";
    
		return orig;
	}
	
//------------------------------------------------------------------------------	
	public String translateYesNo(String orig) {
		if (orig == null)
			return null;
			
		// ENA, OK and FLT all give YES and DIS gives NO; other codes pass through unchanged, and
		// null stays null.
		if (orig.equalsIgnoreCase("ENA")) 
			return "YES";
    
		if (orig.equalsIgnoreCase("DIS")) 
			return "NO";
    
		if (orig.equalsIgnoreCase("OK")) 
			return "YES";
    
		if (orig.equalsIgnoreCase("FLT")) 
			return "YES";
    
		return orig;
	}
}
