/*
 * Builds the screen-ready IStringMessage objects for one AID of one network element: config
 * screens, status screens, LED and inventory views, the status bar and a logical alarm view. Each
 * public method takes a named message from MessagePool and reads parameter, status or alarm data
 * from the INetworkElement, either for the stored AID or for a fixed target such as "SYS", "ENG"
 * or "COM". It then copies the fields under display key names, passing some values through the
 * CommonUtils translators. The element, AID, router and wait flag are set once in the constructor
 * and never changed, so the methods can be called in any order and each call re-reads the element.
 * Most status screens share one alarm step: the non-null slots of the alarm data are packed to the
 * front of 60-entry arrays.
 */
package com.telvenix.dci.ot21.pd.utility;

import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * Each instance serves a single AID on a single element; no method assigns a field, so nothing
 * read from the element is cached between calls.
 */
public class ScreenMessages implements IOT21
{
	/**
	 * Source of every parameter, status and alarm read in this class.
	 */
	private INetworkElement ne = null;
	/**
	 * Target for most reads; the output methods cut it to its first five characters, and the
	 * system-wide methods use it only when logging.
	 */
	private String aid = null;
	/**
	 * Read only by statusBar, which takes the TID from it.
	 */
	private IPDRouter pdRouter = null;
	/**
	 * Passed as the second argument of returnStatusData in most status reads; gpsSateliteTracking
	 * always passes true, and portConfig and systemInventory always pass false, whatever this
	 * field holds.
	 */
	private boolean wait = false;
	/**
	 * Supplies translateAlarm, translateYesNo, translateState and getAlarmIndex, which turn raw
	 * element codes into display values and alarm slot positions.
	 */
	private CommonUtils cu = new CommonUtils();
	
	/**
	 * Stores the arguments without checks, so a null element, router or AID fails only when a
	 * method first dereferences it.
	 */
	public ScreenMessages(INetworkElement networkElement, String aid, IPDRouter router, boolean wait)
	{
		this.ne = networkElement;
		this.aid = aid;
		this.pdRouter = router;
		this.wait = wait;
	}

	//**********************************************************************************************
	// Alarm Config
	//**********************************************************************************************
	public IStringMessage            alarmConfig()
	{
		// Parameter data comes from "SYS" rather than the stored AID; the AID appears here only in
		// the error log.
		IStringMessage lscrmsg = MessagePool.getStringMessage("AlarmConfigMessage"),
					   lmsg = ne.returnParmData("SYS");
		
		// On a type mismatch the violation is logged and the still-unfilled screen message is
		// dumped, but the method goes on and fills the screen from whatever data came back.
		if (!lmsg.getString("AIDType").equals("SystemType"))
		{
			DCILog.error("ScreenMessages::alarmConfig", "ProtocolViolation", "SystemType", null, null, aid);
			DCILog.debug(lscrmsg.getObjectAsString());
		}		

		lscrmsg.setStringArray("Alarm",	lmsg.getStringArray("ALRM"));
		lscrmsg.setStringArray("AlarmName",			lmsg.getStringArray("AlarmName"));
		lscrmsg.setStringArray("ClearDelay",			lmsg.getStringArray("ClearD"));
		
		// Each notification code is replaced in place in the array returned by getStringArray,
		// then that same array is stored under Ntfcncde; it must be non-null for the loop to run.
		String[] ntfcncde = lmsg.getStringArray("Ntfcncde");
		
		for (int i = 0; i < ntfcncde.length; i++)
			ntfcncde[i] = cu.translateAlarm(ntfcncde[i]);		
		
		lscrmsg.setStringArray("Ntfcncde",	ntfcncde);
		lscrmsg.setStringArray("SetDelay",	lmsg.getStringArray("SetD"));
		lscrmsg.setString("Elev1",			lmsg.getString("Elev1"));
		lscrmsg.setString("Elev2",			lmsg.getString("Elev2"));

		return(lscrmsg);
	}

	//**********************************************************************************************
	// CDMA Config
	//*************************************************************************************************
	public IStringMessage            cdmaConfig()
	{
		// Reads the "ENG" parameter set and expects its AIDType to be CDMAType.
		IStringMessage lscrmsg = MessagePool.getStringMessage("CDMAConfigMessage"),
					   lmsg = ne.returnParmData("ENG");

		if (!lmsg.getString("AIDType").equals("CDMAType"))
		{
			DCILog.error("ScreenMessages::cdmaConfig", "ProtocolViolation", "CDMAType", null, null, aid);
			DCILog.debug(lscrmsg.getObjectAsString());
		}		

		lscrmsg.setString("AID",       lmsg.getString("AID"));
		lscrmsg.setStringArray("Frequency",	  lmsg.getStringArray("Frequency"));
		// lmsg is replaced by live status data for the stored AID, so AID and Frequency must be
		// copied from the parameter data before this line, and ScanningStatus comes from status
		// rather than parameters.
		lmsg = ne.returnStatusData(aid, wait);
		lscrmsg.setString("ScanningStatus", lmsg.getString("ScanningStatus"));

		return(lscrmsg);

	}

	//**********************************************************************************************
	// CDMA Status
	//*************************************************************************************************
	public IStringMessage            cdmaStatus()
	{
		// Status data is read first; the alarm read later overwrites lmsg, so every status field
		// has to be copied before that.
		IStringMessage lscrmsg = MessagePool.getStringMessage("CDMAStatusMessage"),
					   lmsg = ne.returnStatusData(aid, wait);

		if (!lmsg.getString("AIDType").equals("CDMAType"))
		{
			DCILog.error("ScreenMessages::cdmaStatus", "ProtocolViolation", "CDMAType", null, null, aid);
			DCILog.debug(lscrmsg.getObjectAsString());
		}		

		lscrmsg.setString("AID",            lmsg.getString("AID"));		
		lscrmsg.setString("Status",       lmsg.getString("CDMAStatus"));
		lscrmsg.setString("Frequency",      lmsg.getString("SFrequency"));
		lscrmsg.setString("SignalStrength",lmsg.getString("SS"));
		lscrmsg.setString("ScanningStatus", lmsg.getString("ScanningStatus"));
		// From here lmsg holds alarm data, and every read below uses the alarm keys.
		lmsg = ne.returnAlarmData(aid);

		// The alarms are compacted into these 60-slot arrays: non-null source slots are packed to
		// the front in order, and the slots after them stay null. For example, hits at source
		// slots 0, 3 and 7 land at output slots 0, 1 and 2.
		String[] nalrms = new String[60],
				 nalrmnames = new String[60],
				 nsumstats = new String[60],
				 nntfcncdes = new String[60],
				 nsrveffs = new String[60],
				 nocrdats = new String[60],
				 nocrtims = new String[60],
				 ntexts = new String[60];
		// The index starts at -1 and is incremented before each write, so the first alarm found
		// lands at slot 0 and the index ends as the count minus one.
		int     index = -1;

		// These are parallel arrays indexed by the same alarm slot; each is read at every index of
		// alrms, so each must be at least as long as alrms.
		String[] alrms = lmsg.getStringArray("SAlarm"),
				 alrmnames = lmsg.getStringArray("SAlarmName"),
			     sumstats = lmsg.getStringArray("SumStat"),
				 ntfcncdes = lmsg.getStringArray("SNtfcncde"),
				 srveffs = lmsg.getStringArray("SrvEff"),
				 ocrdats = lmsg.getStringArray("OccuranceDate"),
				 ocrtims = lmsg.getStringArray("OccuranceTime"),
				 texts = lmsg.getStringArray("Text");

		for (int i = 0; i < alrms.length; i++)
		{
			// A null SAlarm entry marks an empty slot, and that slot is skipped in all the
			// parallel arrays even where they hold values.
			if (alrms[i] != null)
			{
				index++;
				nalrms[index] = alrms[i];
				nalrmnames[index] = alrmnames[i];
				nsumstats[index] = sumstats[i];
				// The notification code and the service-effect value both go through
				// translateAlarm before display.
				nntfcncdes[index] = cu.translateAlarm(ntfcncdes[i]);
				nsrveffs[index] = cu.translateAlarm(srveffs[i]);
				nocrdats[index] = ocrdats[i];
				nocrtims[index] = ocrtims[i];
				ntexts[index] = texts[i];
			}
		}
		
		lscrmsg.setStringArray("Alarm",		 nalrms);
		lscrmsg.setStringArray("AlarmName",			 nalrmnames);
		lscrmsg.setStringArray("Ntfcncde",	 nntfcncdes);
		lscrmsg.setStringArray("ServiceAffect",		 nsrveffs);
		lscrmsg.setStringArray("OccuranceDate", nocrdats);
		lscrmsg.setStringArray("OccuranceTime", nocrtims);
		lscrmsg.setStringArray("Text",		 ntexts);

		return(lscrmsg);
	}

	//**********************************************************************************************
	// Comm Config
	//*************************************************************************************************
	public IStringMessage            commConfig()
	{
		// Reads the parameter data of the stored AID and expects CommType.
		IStringMessage lscrmsg = MessagePool.getStringMessage("CommConfigMessage"),
					   lmsg = ne.returnParmData(aid);

		if (!lmsg.getString("AIDType").equals("CommType"))
		{
			DCILog.error("ScreenMessages::commConfig", "ProtocolViolation", "CommType", null, null, aid);
			DCILog.debug(lscrmsg.getObjectAsString());
		}		

		// The per-port settings are arrays, with one entry per port row; CommAID is shown under
		// the key AID.
		lscrmsg.setStringArray("AID",          lmsg.getStringArray("CommAID"));
		lscrmsg.setStringArray("ANSI",			     lmsg.getStringArray("ANSI"));
		lscrmsg.setStringArray("Baud",			     lmsg.getStringArray("Baud"));
		lscrmsg.setStringArray("Echo",			     lmsg.getStringArray("Echo"));
		lscrmsg.setStringArray("EOL",			     lmsg.getStringArray("EOL"));
		lscrmsg.setStringArray("HardHandShake", lmsg.getStringArray("Hard"));
		lscrmsg.setStringArray("Mode",			 lmsg.getStringArray("Mode"));
		lscrmsg.setStringArray("SoftHandShake", lmsg.getStringArray("Soft"));

		// The Ethernet and IP settings are single values, not per-port arrays.
		lscrmsg.setString("EthAddr",  lmsg.getString("EthAddr"));
		lscrmsg.setString("EthConnect",  lmsg.getString("EthConnect"));
		lscrmsg.setString("Gateway",  lmsg.getString("GateAddr"));
		lscrmsg.setString("IPAddress", lmsg.getString("IPAddr"));
		lscrmsg.setString("IPMask",    lmsg.getString("IPMask"));
		return(lscrmsg);
	}

	//**********************************************************************************************
	// GPS Config
	//*************************************************************************************************
	public IStringMessage	gpsConfig()
	{
		// Unlike most screens, this one does no AIDType check before copying fields.
		IStringMessage lscrmsg = MessagePool.getStringMessage("GPSConfigMessage"),
					   lmsg = ne.returnParmData(aid);

		lscrmsg.setString("AID",       lmsg.getString("AID"));
		lscrmsg.setString("Average",        lmsg.getString("Avg"));
		lscrmsg.setString("Height",         lmsg.getString("Hgt"));
		lscrmsg.setString("Latitude",       lmsg.getString("Lat"));
		lscrmsg.setString("Longitude",      lmsg.getString("Lon"));
		lscrmsg.setString("PDOP",           lmsg.getString("PDOP"));
		lscrmsg.setString("Posel",        lmsg.getString("Posel"));
		lscrmsg.setString("Source",       lmsg.getString("Source"));
		lscrmsg.setString("Timel",        lmsg.getString("Timel"));

		// Source is saved before lmsg is reassigned to alarm data, because the Searching decision
		// below needs both.
		String src = lmsg.getString("Source");
		lmsg = ne.returnAlarmData(aid);

		String[] alrms = lmsg.getStringArray("SAlarm");

		// This flag stays true only when alarm slots 0 to 4 are all null; slots after 4 are not
		// examined, and the array must have at least five entries.
		boolean alarmnotset = true;

		if (alrms[0] != null) alarmnotset = false;
		if (alrms[1] != null) alarmnotset = false;
		if (alrms[2] != null) alarmnotset = false;
		if (alrms[3] != null) alarmnotset = false;
		if (alrms[4] != null) alarmnotset = false;

		// Searching is "Yes" only when none of the first five alarms is set and Source equals
		// "NONE" exactly. For example, Source "NONE" with slot 2 set gives "No".
		if (alarmnotset && src.equals("NONE"))
			lscrmsg.setString("Searching", "Yes");
		else lscrmsg.setString("Searching", "No");

		return(lscrmsg);
	}

	
	//**********************************************************************************************
	// GPS Satellite Tracking
	//*************************************************************************************************
	public IStringMessage     gpsSateliteTracking()
	{
		// Always passes true as the wait argument, whatever the wait field holds.
		IStringMessage lscrmsg = MessagePool.getStringMessage("GPSSatelliteTrackingMessage"),
					   lmsg = ne.returnStatusData(aid, true);

		if (!lmsg.getString("AIDType").equals("GPSTYPE"))
		{
			DCILog.error("ScreenMessages::gpsSateliteTracking", "ProtocolViolation", "GPSTYPE", null, null, aid);
			DCILog.debug(lscrmsg.getObjectAsString());
		}

		// The source arrays are parallel by row, while the 33-slot outputs are indexed by channel
		// number, as the loop below shows.
		String[] chans	  = lmsg.getStringArray("Chan"),
			     stats	  = lmsg.getStringArray("GPSStatus"),
				 snrs	  = lmsg.getStringArray("SNR"),
				 svs		  = lmsg.getStringArray("SV"),
				 azimuths  = lmsg.getStringArray("Azimuth"),
				 elevations= lmsg.getStringArray("Elevation"),
				 healths	  = lmsg.getStringArray("Health"),
				 pdops	  = lmsg.getStringArray("StatusPDOP"),

				 nchans	  = new String[33],
				 nstats	  = new String[33],
				 nsnrs	  = new String[33],
				 nsvs	  = new String[33],
				 nazimuths = new String[33],
				 nelevations= new String[33],
				 nhealths  = new String[33],
				 npdops    = new String[33];

		
		// Holds the parsed channel number of the current row.
		Integer channum = new Integer(0);
		lscrmsg.setString("AID",   lmsg.getString("AID"));

		// Entries are placed at the slot given by their channel number
		for (int i = 1; i < chans.length; i++)
		{ 
			// The loop starts at 1, so source row 0 is never copied; rows whose channel entry is
			// null are skipped.
			if (chans[i] != null)
			{
				try
				{				
					// The channel text is trimmed before parsing, so "5 " parses to 5; non-numeric
					// text throws NumberFormatException and lands in the catch.
					channum = new Integer(chans[i].trim());
					// The parsed channel picks the output slot, so a row reporting channel 5 fills
					// slot 5 whatever its source row. Two rows with the same channel write the
					// same slot, and the later row wins.
					int index = (channum).intValue();
				    nchans[index] = chans[i];
					nstats[index] = stats[i];
					nsnrs[index] = snrs[i];
					nsvs[index] = svs[i];
					nhealths[index] = healths[i];
					nazimuths[index] = azimuths[i];
					nelevations[index] = elevations[i];
					npdops[index] = pdops[i];
				}
				catch(NumberFormatException e)
				{
					// A bad channel is logged with its raw text and the whole status message is
					// dumped; that row is dropped and the loop carries on.
					DCILog.warning("ScreenMessages::gpsSateliteTracking",	"BadChannel", chans[i], null, null, aid);
					DCILog.debug(lmsg.getObjectAsString());
				}
			}
		}

		// Slots for channels that no row reported remain null in every output array.
		lscrmsg.setStringArray("Channel", nchans);
		lscrmsg.setStringArray("Status", nstats);
		lscrmsg.setStringArray("SNR", nsnrs);
		lscrmsg.setStringArray("SatelliteVehicle", nsvs);
		lscrmsg.setStringArray("Azimuth", nazimuths);
		lscrmsg.setStringArray("Elevation", nelevations);
		lscrmsg.setStringArray("Health", nhealths);
		lscrmsg.setStringArray("PDOP", npdops);
		return(lscrmsg);	
	}
	
	//**********************************************************************************************
	// GPS Status
	//*************************************************************************************************
	public IStringMessage            gpsStatus()
	{
		// Only the AID is taken from status data; the rest of the screen is the compacted alarm
		// list built below.
		IStringMessage lscrmsg = MessagePool.getStringMessage("GPSStatusMessage"),
					   lmsg = ne.returnStatusData(aid, wait);

		if (!lmsg.getString("AIDType").equals("GPSTYPE"))
		{
			DCILog.error("ScreenMessages::gpsStatus", "ProtocolViolation", "GPSTYPE", null, null, aid);
			DCILog.debug(lscrmsg.getObjectAsString());
		}

		lscrmsg.setString("AID",            lmsg.getString("AID"));
		lmsg = ne.returnAlarmData(aid);

		// Uses the same compaction as cdmaStatus: non-null alarm slots are packed to the front of
		// 60-slot arrays.
		String[] nalrms = new String[60],
				 nalrmnames = new String[60],
				 nsumstats = new String[60],
				 nntfcncdes = new String[60],
				 nsrveffs = new String[60],
				 nocrdats = new String[60],
				 nocrtims = new String[60],
				 ntexts = new String[60];
		int     index = -1;

		String[] alrms = lmsg.getStringArray("SAlarm"),
				 alrmnames = lmsg.getStringArray("SAlarmName"),
			     sumstats = lmsg.getStringArray("SumStat"),
				 ntfcncdes = lmsg.getStringArray("SNtfcncde"),
				 srveffs = lmsg.getStringArray("SrvEff"),
				 ocrdats = lmsg.getStringArray("OccuranceDate"),
				 ocrtims = lmsg.getStringArray("OccuranceTime"),
				 texts = lmsg.getStringArray("Text");

		for (int i = 0; i < alrms.length; i++)
		{
			if (alrms[i] != null)
			{
				index++;
				nalrms[index] = alrms[i];
				nalrmnames[index] = alrmnames[i];
				nsumstats[index] = sumstats[i];
				nntfcncdes[index] = cu.translateAlarm(ntfcncdes[i]);
				nsrveffs[index] = cu.translateAlarm(srveffs[i]);
				nocrdats[index] = ocrdats[i];
				nocrtims[index] = ocrtims[i];
				ntexts[index] = texts[i];
			}
		}
		
		lscrmsg.setStringArray("Alarm",		 nalrms);
		lscrmsg.setStringArray("AlarmName",			 nalrmnames);
		lscrmsg.setStringArray("Ntfcncde",	 nntfcncdes);
		lscrmsg.setStringArray("ServiceAffect",		 nsrveffs);
		lscrmsg.setStringArray("OccuranceDate", nocrdats);
		lscrmsg.setStringArray("OccuranceTime", nocrtims);
		lscrmsg.setStringArray("Text",		 ntexts);
		return(lscrmsg);
	}
	
	//**********************************************************************************************
	// Input Config
	//*************************************************************************************************
	public IStringMessage            inputConfig()
	{
		// Reads the parameter data of the stored AID with no AIDType check; the In-prefixed fields
		// are renamed for display.
		IStringMessage lscrmsg = MessagePool.getStringMessage("InputConfigMessage"),
					   lmsg = ne.returnParmData(aid);

		lscrmsg.setString("AID",       lmsg.getString("AID"));
		lscrmsg.setString("Bit",        lmsg.getString("InBit"));
		lscrmsg.setString("CRC",        lmsg.getString("InCRC"));
		lscrmsg.setString("Framing",    lmsg.getString("InFraming"));
		lscrmsg.setString("PQL",        lmsg.getString("InPQL"));
		lscrmsg.setString("SSM",        lmsg.getString("InSSM"));
		// The raw InState value is turned into the display form by translateYesNo before it is
		// stored as Enabled.
		lscrmsg.setString("Enabled",   cu.translateYesNo(lmsg.getString("InState")) );
		lscrmsg.setString("ZS",         lmsg.getString("InZS"));
		lscrmsg.setString("Term",       lmsg.getString("Term"));	
		lscrmsg.setString("BYP",		     lmsg.getString("BYP"));
		lscrmsg.setString("TIM",		     lmsg.getString("TIM"));
		return(lscrmsg);
	}

	//**********************************************************************************************
	// Input Status
	//*************************************************************************************************
	public IStringMessage            inputStatus()
	{
		// Status data is read first and must be fully copied before lmsg is replaced by alarm
		// data.
		IStringMessage lscrmsg = MessagePool.getStringMessage("InputStatusMessage"),
				             lmsg = ne.returnStatusData(aid,wait);

		if (!lmsg.getString("AIDType").equals("InputType"))
		{
			DCILog.error("ScreenMessages::inputStatus", "ProtocolViolation", "InputType", null, null, aid);
			DCILog.debug(lscrmsg.getObjectAsString());
		}

		// Most of these counters are copied under their own key names; only Prov and InStatus are
		// renamed.
		lscrmsg.setString("AID",	lmsg.getString("AID"));
		lscrmsg.setString("AISC",		lmsg.getString("AISC"));
		lscrmsg.setString("AISS",		 lmsg.getString("AISS"));
		lscrmsg.setString("BPVC",		 lmsg.getString("BPVC"));
		lscrmsg.setString("BPVS",		 lmsg.getString("BPVS"));
		lscrmsg.setString("CRCS",		 lmsg.getString("CRCS"));
		lscrmsg.setString("CRCC",		 lmsg.getString("CRCC"));
		lscrmsg.setString("LOSS",		 lmsg.getString("LOSS"));
		lscrmsg.setString("LOSC",		 lmsg.getString("LOSC"));
		lscrmsg.setString("OOFS",		 lmsg.getString("OOFS"));
		lscrmsg.setString("OOFC",		 lmsg.getString("OOFC"));
		lscrmsg.setString("OutS",		 lmsg.getString("OutS"));
		lscrmsg.setString("OutC",		 lmsg.getString("OutC"));
		lscrmsg.setString("StaS",		 lmsg.getString("StaS"));
		lscrmsg.setString("StaC",		 lmsg.getString("StaC"));
		lscrmsg.setString("PQLS",		 lmsg.getString("PQLS"));
		lscrmsg.setString("PQLC",		 lmsg.getString("PQLC"));
		lscrmsg.setString("ProvisionPQL",lmsg.getString("Prov"));
		// The raw input status passes through translateState for display.
		lscrmsg.setString("Status", cu.translateState(lmsg.getString("InStatus")));

		// Alarm data for the same AID replaces lmsg, and the same slot compaction as the other
		// status screens follows.
		lmsg = ne.returnAlarmData(aid);

		String[] nalrms = new String[60],
				 nalrmnames = new String[60],
				 nsumstats = new String[60],
				 nntfcncdes = new String[60],
				 nsrveffs = new String[60],
				 nocrdats = new String[60],
				 nocrtims = new String[60],
				 ntexts = new String[60];
		int     index = -1;

		String[] alrms = lmsg.getStringArray("SAlarm"),
				 alrmnames = lmsg.getStringArray("SAlarmName"),
			     sumstats = lmsg.getStringArray("SumStat"),
				 ntfcncdes = lmsg.getStringArray("SNtfcncde"),
				 srveffs = lmsg.getStringArray("SrvEff"),
				 ocrdats = lmsg.getStringArray("OccuranceDate"),
				 ocrtims = lmsg.getStringArray("OccuranceTime"),
				 texts = lmsg.getStringArray("Text");

		for (int i = 0; i < alrms.length; i++)
		{
			if (alrms[i] != null)
			{
				index++;
				nalrms[index] = alrms[i];
				nalrmnames[index] = alrmnames[i];
				nsumstats[index] = sumstats[i];
				nntfcncdes[index] = cu.translateAlarm(ntfcncdes[i]);
				nsrveffs[index] = cu.translateAlarm(srveffs[i]);
				nocrdats[index] = ocrdats[i];
				nocrtims[index] = ocrtims[i];
				ntexts[index] = texts[i];
			}
		}
		
		lscrmsg.setStringArray("Alarm",		 nalrms);
		lscrmsg.setStringArray("AlarmName",			 nalrmnames);
		lscrmsg.setStringArray("Ntfcncde",	 nntfcncdes);
		lscrmsg.setStringArray("ServiceAffect",		 nsrveffs);
		lscrmsg.setStringArray("OccuranceDate", nocrdats);
		lscrmsg.setStringArray("OccuranceTime", nocrtims);
		lscrmsg.setStringArray("Text",		 ntexts);
		return(lscrmsg);
	}

	//**********************************************************************************************
	// LED Info
	//*************************************************************************************************
	public IStringMessage            ledInfo()
	{
		// The eight LED fields are copied under the same key names, with no AIDType check.
		IStringMessage lscrmsg = MessagePool.getStringMessage("LEDInfoMessage"),
					   lmsg = ne.returnStatusData(aid, wait);

		lscrmsg.setString("Active" , lmsg.getString("Active" ));
		lscrmsg.setString("Critical" , lmsg.getString("Critical" ));
		lscrmsg.setString("Holdover" , lmsg.getString("Holdover" ));
		lscrmsg.setString("Input" , lmsg.getString("Input" ));
		lscrmsg.setString("Major" , lmsg.getString("Major" ));
		lscrmsg.setString("Minor" , lmsg.getString("Minor" ));
		lscrmsg.setString("Power" , lmsg.getString("Power" ));
		lscrmsg.setString("Tracking" , lmsg.getString("Tracking" ));
		return(lscrmsg);
	}

	//**********************************************************************************************
	// Output2048 Config
	//*************************************************************************************************
	public IStringMessage            output2048Config()
	{
		// Output line AIDs use only the first five characters of the AID; for example "OUT-A-3"
		// becomes "OUT-A", while an AID of five characters or fewer is kept as is.
		String oaid = aid;
		if (aid.length() > 5) oaid = aid.substring(0,5);

		// The parameter read still uses the full AID, not the shortened one.
		IStringMessage lscrmsg = MessagePool.getStringMessage("Output2048ConfigMessage"),
					   lmsg = ne.returnParmData(aid);

		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("Framing", lmsg.getString("Framing2048"));
		lscrmsg.setStringArray("Squelch", lmsg.getStringArray("Squelches"));

		String[] states = lmsg.getStringArray("State2048");

		// Only entries 0 to 3 are translated, so the State2048 array must hold at least four
		// entries.
		for (int i = 0; i < 4; i++)
			states[i] = cu.translateYesNo(states[i]);

		lscrmsg.setStringArray("Enabled", states);

		// The four line AIDs are built from the shortened AID, for example "OUT-A-1" through
		// "OUT-A-4".
		String[] lineaids = {oaid+"-1",oaid+"-2",
						  oaid+"-3",oaid+"-4"};

		lscrmsg.setStringArray("OutputLineAid", lineaids);
		return(lscrmsg);
	}

	//**********************************************************************************************
	// Output AMI Config
	//*************************************************************************************************
	public IStringMessage            outputAMIConfig()
	{
		// Cuts the AID to five characters for the line AIDs, as in output2048Config.
		String oaid = aid;
		if (aid.length() > 5) oaid = aid.substring(0,5);

		// Reads the parameter data with the full AID; the AMI-prefixed fields are renamed for
		// display.
		IStringMessage lscrmsg = MessagePool.getStringMessage("OutputAMIConfigMessage"),
					   lmsg = ne.returnParmData(aid);

		lscrmsg.setString("AID",        lmsg.getString("AID"));
		lscrmsg.setString("AIS",		     lmsg.getString("AMIAIS"));
		lscrmsg.setString("Bit",		     lmsg.getString("AMIBit"));
		lscrmsg.setStringArray("Comp",		     lmsg.getStringArray("AMIComp"));
		lscrmsg.setString("CRC",         lmsg.getString("AMICRC"));
		lscrmsg.setString("Framing",     lmsg.getString("AMIFraming"));
		lscrmsg.setString("SSM",         lmsg.getString("AMISSM"));
		lscrmsg.setStringArray("Squelch",     lmsg.getStringArray("Squelches"));

		String[] states = lmsg.getStringArray("AMIState");

		// Translates the first four AMIState entries in place; the array must have at least four.
		for (int i = 0; i < 4; i++)
			states[i] = cu.translateYesNo(states[i]);

		lscrmsg.setStringArray("Enabled", states);
		lscrmsg.setString("ZS", lmsg.getString("AMIZS"));
		String[] lineaids = {oaid+"-1",oaid+"-2",
						     oaid+"-3",oaid+"-4"};

		lscrmsg.setStringArray("OutputLineAid", lineaids);
		return(lscrmsg);
	}


	//**********************************************************************************************
	// Output CC Config
	//*************************************************************************************************
	public IStringMessage            outputCCConfig()
	{
		// Cuts the AID to five characters for the line AIDs, as in the other output config
		// screens.
		String oaid = aid;
		if (aid.length() > 5) oaid = aid.substring(0,5);
		
		IStringMessage lscrmsg = MessagePool.getStringMessage("OutputCCConfigMessage"),
					   lmsg = ne.returnParmData(aid);

		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setStringArray("Comp", lmsg.getStringArray("CCComp"));

		lscrmsg.setString("Framing", lmsg.getString("CCFraming"));
		String[] states = lmsg.getStringArray("CCState");

		// Translates the first four CCState entries; the array must have at least four.
		for (int i = 0; i < 4; i++)
			states[i] = cu.translateYesNo(states[i]);

		lscrmsg.setStringArray("Enabled", states);
		String[] lineaids = {oaid+"-1",oaid+"-2",
						     oaid+"-3",oaid+"-4"};

		lscrmsg.setStringArray("OutputLineAid", lineaids);
		return(lscrmsg);
	}

	//**********************************************************************************************
	// Output Status
	//*************************************************************************************************
	public IStringMessage            outputStatus()
	{
		// The shortened AID is used for both the status and the alarm reads here, unlike the
		// output config screens, which read parameters with the full AID.
		String oaid = aid;
		if (aid.length() > 5) oaid = aid.substring(0,5);

		IStringMessage lscrmsg = MessagePool.getStringMessage("OutputStatusMessage"),
					   lmsg = ne.returnStatusData(oaid,wait);

		lscrmsg.setString("AID",		lmsg.getString("AID"));
		lscrmsg.setString("PQL", lmsg.getString("OutPQL"));
		lscrmsg.setString("SSMDesc", lmsg.getString("OutSSMDesc"));
		String[] states = lmsg.getStringArray("OutStatus");
		// Each of the four output statuses goes through translateState; OutStatus must have at
		// least four entries.
		for (int i = 0; i < 4; i++)
			states[i] = cu.translateState(states[i]);

		lscrmsg.setStringArray("Status", states);
		lscrmsg.setString("Type", lmsg.getString("OutType"));
		// Alarm data for the shortened AID replaces lmsg after every status field has been copied.
		lmsg = ne.returnAlarmData(oaid);

		 String[] nalrms = new String[60],
				 nalrmnames = new String[60],
				 nsumstats = new String[60],
				 nntfcncdes = new String[60],
				 nsrveffs = new String[60],
				 nocrdats = new String[60],
				 nocrtims = new String[60],
				 ntexts = new String[60];
		int     index = -1;

		String[] alrms = lmsg.getStringArray("SAlarm"),
				 alrmnames = lmsg.getStringArray("SAlarmName"),
			     sumstats = lmsg.getStringArray("SumStat"),
				 ntfcncdes = lmsg.getStringArray("SNtfcncde"),
				 srveffs = lmsg.getStringArray("SrvEff"),
				 ocrdats = lmsg.getStringArray("OccuranceDate"),
				 ocrtims = lmsg.getStringArray("OccuranceTime"),
				 texts = lmsg.getStringArray("Text");

		for (int i = 0; i < alrms.length; i++)
		{
			if (alrms[i] != null)
			{
				index++;
				nalrms[index] = alrms[i];
				nalrmnames[index] = alrmnames[i];
				nsumstats[index] = sumstats[i];
				nntfcncdes[index] = cu.translateAlarm(ntfcncdes[i]);
				nsrveffs[index] = cu.translateAlarm(srveffs[i]);
				nocrdats[index] = ocrdats[i];
				nocrtims[index] = ocrtims[i];
				ntexts[index] = texts[i];
			}
		}
		
		lscrmsg.setStringArray("Alarm",		 nalrms);
		lscrmsg.setStringArray("AlarmName",			 nalrmnames);
		lscrmsg.setStringArray("Ntfcncde",	 nntfcncdes);
		lscrmsg.setStringArray("ServiceAffect",		 nsrveffs);
		lscrmsg.setStringArray("OccuranceDate", nocrdats);
		lscrmsg.setStringArray("OccuranceTime", nocrtims);
		lscrmsg.setStringArray("Text",		 ntexts);

		// The line AIDs come from the same shortened AID that was used for the reads.
		String[] lineaids = {oaid+"-1",oaid+"-2",
						     oaid+"-3",oaid+"-4"};

		lscrmsg.setStringArray("OutputLineAid", lineaids);
		return(lscrmsg);
	}

	//**********************************************************************************************
	// Port Config
	//*************************************************************************************************
	public IStringMessage            portConfig()
	{
		// Reads the port parameters of the stored AID with no AIDType check; the Port-prefixed
		// fields are renamed for display.
		IStringMessage lscrmsg = MessagePool.getStringMessage("PortConfigMessage"),
					   lmsg = ne.returnParmData(aid);

		lscrmsg.setString("AID",		lmsg.getString("AID"));
		lscrmsg.setString("AIS", lmsg.getString("PortAIS"));
		lscrmsg.setString("Bit", lmsg.getString("PortBit"));
		lscrmsg.setString("Comp", lmsg.getString("PortComp"));
		lscrmsg.setString("CRC", lmsg.getString("PortCRC"));
		lscrmsg.setString("Framing", lmsg.getString("PortFraming"));
		lscrmsg.setString("PQL", lmsg.getString("PortPQL"));
		lscrmsg.setString("SSM", lmsg.getString("PortSSM"));
		lscrmsg.setString("Enabled", cu.translateYesNo(lmsg.getString("PortState")));
		lscrmsg.setString("ZS", lmsg.getString("PortZS"));
		lscrmsg.setString("Squelch", lmsg.getString("Squelch"));
		// A second read fetches system status for "SYS" with wait false, so Port comes from system
		// status; the port fields above must be copied before lmsg is replaced.
		lmsg = ne.returnStatusData("SYS", false);
		lscrmsg.setString("Port", lmsg.getString("Port"));
		return(lscrmsg);
	}

	//**********************************************************************************************
	// Port Status
	//*************************************************************************************************
	public IStringMessage            portStatus()
	{
		// Reads port status for the stored AID and expects PortType.
		IStringMessage lscrmsg = MessagePool.getStringMessage("PortStatusMessage"),
					   lmsg = ne.returnStatusData(aid, wait);

		if (!lmsg.getString("AIDType").equals("PortType"))
		{
			DCILog.error("ScreenMessages::portStatus", "ProtocolViolation", "PortType", null, null, aid);
			DCILog.debug(lscrmsg.getObjectAsString());
		}

		lscrmsg.setString("AID",		lmsg.getString("AID"));
		lscrmsg.setString("SSMDesc", lmsg.getString("PortSSMDesc"));
		// The raw port status passes through translateState.
		lscrmsg.setString("Status", cu.translateState(lmsg.getString("PortStatus")));
		lscrmsg.setString("PQL", lmsg.getString("SPortPQL"));
		lscrmsg.setString("PortType", lmsg.getString("PortType"));
		// Alarm data replaces lmsg, and the same compaction as the other status screens follows.
		lmsg = ne.returnAlarmData(aid);

		 String[] nalrms = new String[60],
				 nalrmnames = new String[60],
				 nsumstats = new String[60],
				 nntfcncdes = new String[60],
				 nsrveffs = new String[60],
				 nocrdats = new String[60],
				 nocrtims = new String[60],
				 ntexts = new String[60];
		int     index = -1;

		String[] alrms = lmsg.getStringArray("SAlarm"),
				 alrmnames = lmsg.getStringArray("SAlarmName"),
			     sumstats = lmsg.getStringArray("SumStat"),
				 ntfcncdes = lmsg.getStringArray("SNtfcncde"),
				 srveffs = lmsg.getStringArray("SrvEff"),
				 ocrdats = lmsg.getStringArray("OccuranceDate"),
				 ocrtims = lmsg.getStringArray("OccuranceTime"),
				 texts = lmsg.getStringArray("Text");

		for (int i = 0; i < alrms.length; i++)
		{
			if (alrms[i] != null)
			{
				index++;
				nalrms[index] = alrms[i];
				nalrmnames[index] = alrmnames[i];
				nsumstats[index] = sumstats[i];
				nntfcncdes[index] = cu.translateAlarm(ntfcncdes[i]);
				nsrveffs[index] = cu.translateAlarm(srveffs[i]);
				nocrdats[index] = ocrdats[i];
				nocrtims[index] = ocrtims[i];
				ntexts[index] = texts[i];
			}
		}
		
		lscrmsg.setStringArray("Alarm",		 nalrms);
		lscrmsg.setStringArray("AlarmName",			 nalrmnames);
		lscrmsg.setStringArray("Ntfcncde",	 nntfcncdes);
		lscrmsg.setStringArray("ServiceAffect",		 nsrveffs);
		lscrmsg.setStringArray("OccuranceDate", nocrdats);
		lscrmsg.setStringArray("OccuranceTime", nocrtims);
		lscrmsg.setStringArray("Text",		 ntexts);
		return(lscrmsg);
	}

	//**********************************************************************************************
	// SNTP Config
	//*************************************************************************************************
	public IStringMessage            sntpConfig()
	{
		// Reads the "COM" parameter set; the stored AID is not used.
		IStringMessage lscrmsg = MessagePool.getStringMessage("SNTPConfigMessage"),
					   lmsg = ne.returnParmData("COM");

		lscrmsg.setString("BroadCastMask", lmsg.getString("BrdCtMsk"));
		lscrmsg.setString("Interval",   lmsg.getString("Interval"  ));
		return(lscrmsg);
	}

	//**********************************************************************************************
	// System Config
	//*************************************************************************************************
	public IStringMessage            systemConfig()
	{
		// Reads the "SYS" parameter set; the DS1 and E1 tables are copied as arrays.
		IStringMessage lscrmsg = MessagePool.getStringMessage("SystemConfigMessage"),
					   lmsg = ne.returnParmData("SYS");

		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setStringArray("DS1Desc", lmsg.getStringArray("DS1Desc"));
		lscrmsg.setStringArray("DS1SSM", lmsg.getStringArray("DS1SSM"));
		lscrmsg.setStringArray("DS1Standard", lmsg.getStringArray("DS1Standard"));
		lscrmsg.setStringArray("E1Desc", lmsg.getStringArray("E1Desc"));
		lscrmsg.setStringArray("E1SSM", lmsg.getStringArray("E1SSM"));
		lscrmsg.setStringArray("E1Standard", lmsg.getStringArray("E1Standard"));
		lscrmsg.setStringArray("PQLNumber", lmsg.getStringArray("PQLN"));
		String active = lmsg.getString("Active");
		// Only the exact, case-sensitive value "Off" gives "OFF"; any other value, including "OFF"
		// or "off", is shown as "ON".
		if (active.equals("Off"))
			lscrmsg.setString("Active", "OFF");
		else lscrmsg.setString("Active", "ON");
		lscrmsg.setString("Date",   lmsg.getString("Date"));
		lscrmsg.setString("Time",   lmsg.getString("Time"));
		lscrmsg.setString("Name",   lmsg.getString("Name"));
		return(lscrmsg);
	}

	//**********************************************************************************************
	// System Inventory
	//*************************************************************************************************
	public IStringMessage            systemInventory()
	{
		// Always reads "SYS" status with wait false and renames the inventory fields for display.
		IStringMessage lscrmsg = MessagePool.getStringMessage("SystemInventoryMessage"),
					   lmsg = ne.returnStatusData("SYS", false);

		lscrmsg.setString("ManufactureDate",   lmsg.getString("ManDate"));
		lscrmsg.setString("HardwarePart",   lmsg.getString("PartNumber"));
		lscrmsg.setString("Serial",   lmsg.getString("Serial"));
		lscrmsg.setString("SoftwarePart",   lmsg.getString("SoftwarePart"));
		lscrmsg.setString("SoftwareRev"   ,   lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("HardwareRevision"   ,   lmsg.getString("HardwareRevision"));
		
		return(lscrmsg);
	}

	//**********************************************************************************************
	// System Status
	//*************************************************************************************************
	public IStringMessage            systemStatus()
	{
		// Reads "SYS" status, honouring the wait field, and expects SystemType.
		IStringMessage lscrmsg = MessagePool.getStringMessage("SystemStatusMessage"),
					   lmsg = ne.returnStatusData("SYS", wait);

		if (!lmsg.getString("AIDType").equals("SystemType"))
		{
			DCILog.error("ScreenMessages::systemStatus", "ProtocolViolation", "SystemType", null, null, aid);
			DCILog.debug(lscrmsg.getObjectAsString());
		}			

		lscrmsg.setString("Engine",   lmsg.getString("Engine"));
		lscrmsg.setString("GroupTypeA",   lmsg.getString("GroupTypeA"));
		lscrmsg.setString("GroupTypeB",   lmsg.getString("GroupTypeB"));
		lscrmsg.setString("Oscillator",   lmsg.getString("Oscillator"));
		lscrmsg.setString("Port",   lmsg.getString("Port"));
		// The element type is the constant "OT21", not a value read from the element.
		lscrmsg.setString("NetworkElementType",	"OT21");
		// The status Description field is shown as InputReference.
		lscrmsg.setString("InputReference",   lmsg.getString("Description"));	
		
		// System alarm data replaces lmsg after every status field has been copied.
		lmsg = ne.returnAlarmData("SYS");

		// There is an extra naids array because system-level alarms carry the AID each alarm
		// belongs to.
		String[] naids = new String[60],
				 nalrms = new String[60],
				 nalrmnames = new String[60],
				 nsumstats = new String[60],
				 nntfcncdes = new String[60],
				 nsrveffs = new String[60],
				 nocrdats = new String[60],
				 nocrtims = new String[60],
				 ntexts = new String[60];

		int     index = -1;

		String[] aids = lmsg.getStringArray("AIDS"),
				 alrms = lmsg.getStringArray("SAlarm"),
				 alrmnames = lmsg.getStringArray("SAlarmName"),
			     sumstats = lmsg.getStringArray("SumStat"),
				 ntfcncdes = lmsg.getStringArray("SNtfcncde"),
				 srveffs = lmsg.getStringArray("SrvEff"),
				 ocrdats = lmsg.getStringArray("OccuranceDate"),
				 ocrtims = lmsg.getStringArray("OccuranceTime"),
				 texts = lmsg.getStringArray("Text");

		for (int i = 0; i < alrms.length; i++)
		{
			if (alrms[i] != null)
			{
				index++;
				// The source AID is copied at the same compacted index, so each alarm row keeps
				// its own AID.
				naids[index] = aids[i];
				nalrms[index] = alrms[i];
				nalrmnames[index] = alrmnames[i];
				nsumstats[index] = sumstats[i];
				nntfcncdes[index] = cu.translateAlarm(ntfcncdes[i]);
				nsrveffs[index] = cu.translateAlarm(srveffs[i]);
				nocrdats[index] = ocrdats[i];
				nocrtims[index] = ocrtims[i];
				ntexts[index] = texts[i];				
			}
		}
		
		lscrmsg.setStringArray("AIDS", naids);
		lscrmsg.setStringArray("Alarm",		 nalrms);
		lscrmsg.setStringArray("AlarmName",			 nalrmnames);
		lscrmsg.setStringArray("Ntfcncde",	 nntfcncdes);
		lscrmsg.setStringArray("ServiceAffect",		 nsrveffs);
		lscrmsg.setStringArray("OccuranceDate", nocrdats);
		lscrmsg.setStringArray("OccuranceTime", nocrtims);
		lscrmsg.setStringArray("Text",		 ntexts);
		
		return(lscrmsg);
	}

	//**********************************************************************************************
	// Status Bar Message
	//*************************************************************************************************
	public IStringMessage            statusBar()
	{
		// Only the Description field is taken from system status, and it is shown as Port.
		IStringMessage lmsg = MessagePool.getStringMessage("StatusBarMessage"),
					   tempMsg = ne.returnStatusData("SYS", wait);			
	
		lmsg.setString("Port", tempMsg.getString("Description"));
		// The System field holds the TID from the router, not a value from the element.
		lmsg.setString("System", pdRouter.getTid());
		// The overall alarm level comes from ne.getAlarm("ALL") and is passed through
		// translateAlarm.
		lmsg.setString("Status", cu.translateAlarm(ne.getAlarm("ALL")));
		return(lmsg);
	}	

	//**********************************************************************************************
	// Logical View Alarms
	//*************************************************************************************************
	public IStringMessage            logicalViewAlarms()
	{
		// Built from the initial config info, where HighestAlarm and AID are parallel arrays with
		// one entry per configured AID.
		IStringMessage lmsg = MessagePool.getStringMessage("LogicalViewAlarmMessage"),
					   configinfo = ne.getInitialConfigInfo();

		String[] alarms = configinfo.getStringArray("HighestAlarm");
		String[] conaids = configinfo.getStringArray("AID");

		// This first pass only records whether any AID starts with OUT-A or OUT-B, so the output
		// arrays can be sized before they are filled.
		boolean outa = false, outb = false;
		for (int i = 0; i < conaids.length; i++)
		{
			if (conaids[i].startsWith("OUT-A")) outa = true;
			if (conaids[i].startsWith("OUT-B")) outb = true;
		}

		// Allocate Array for AIDs and Alarms
		int alength = conaids.length;

		// For example, configured AIDs of "SYS", "OUT-A" and one other give 3 + 4 = 7 rows: SYS at
		// 0, OUT-A at 1, its four lines at 2 to 5, and the last AID at 6.
		if (outa) alength += 4;  // Add 4 entries for OUT-A
		if (outb) alength += 4;  // Add 4 entries for OUT-B

		String[] newalarms = new String[alength];
		String[] newaids = new String[alength];

		int alarm1 = -1, alarm2 = -1, alarm3 = -1, alarm4 = -1;
		
		// Populate new Arrays

		String[] outalarms = null, outntfcncdes = null;
		// j is the write index into the output arrays and advances separately from i, because one
		// OUT-A or OUT-B input produces five rows.
		int j = -1;

		for (int i = 0; i < conaids.length; i++)
		{
			j++;
			// An OUT-A entry writes its own row with its highest alarm, then four line rows that
			// follow it directly.
			if (conaids[i].startsWith("OUT-A"))  // Initialize OUT-A
			{
				newaids[j] = conaids[i];
				newalarms[j] = cu.translateAlarm(alarms[i]);

				// Fetches the OUT-A group's alarm data once; each of the four line rows reads from
				// it.
				IStringMessage outa_msg = ne.returnAlarmData("OUT-A");

				outalarms = outa_msg.getStringArray("SAlarm");
				outntfcncdes = outa_msg.getStringArray("SNtfcncde");

				j++;
				newaids[j] = "OUT-A-1";
				// Each line's state is read at the slot that getAlarmIndex returns for its code: a
				// null SAlarm there shows as the translated "CL", otherwise the notification code
				// in the same slot is translated.
				alarm1 = cu.getAlarmIndex("20-1");

				if (outalarms[alarm1] == null)
					newalarms[j] = cu.translateAlarm("CL");
				else
					newalarms[j] = cu.translateAlarm(outntfcncdes[alarm1]);

				j++;
				newaids[j] = "OUT-A-2";
				alarm2 = cu.getAlarmIndex("20-2");
				if (outalarms[alarm2] == null)
					newalarms[j] = cu.translateAlarm("CL");
				else
					newalarms[j] = cu.translateAlarm(outntfcncdes[alarm2]);

				j++;
				newaids[j] = "OUT-A-3";
				alarm3 = cu.getAlarmIndex("20-3");
				if (outalarms[alarm3] == null)
					newalarms[j] = cu.translateAlarm("CL");
				else
					newalarms[j] = cu.translateAlarm(outntfcncdes[alarm3]);

				j++;
				newaids[j] = "OUT-A-4";
				alarm4 = cu.getAlarmIndex("20-4");
				if (outalarms[alarm4] == null)
					newalarms[j] = cu.translateAlarm("CL");
				else
					newalarms[j] = cu.translateAlarm(outntfcncdes[alarm4]);
			}
			else if (conaids[i].startsWith("OUT-B"))  // Initialize OUT-B
			{
				newaids[j] = conaids[i];
				newalarms[j] = cu.translateAlarm(alarms[i]);

				// Despite its name, outa_msg here holds the OUT-B group's alarm data.
				IStringMessage outa_msg = ne.returnAlarmData("OUT-B");

				outalarms = outa_msg.getStringArray("SAlarm");
				outntfcncdes = outa_msg.getStringArray("SNtfcncde");

				j++;
				newaids[j] = "OUT-B-1";
				// The OUT-B lines use the codes "21-1" to "21-4", where OUT-A uses "20-1" to
				// "20-4"; otherwise the logic matches the OUT-A branch.
				alarm1 = cu.getAlarmIndex("21-1");

				if (outalarms[alarm1] == null)
					newalarms[j] = cu.translateAlarm("CL");
				else
					newalarms[j] = cu.translateAlarm(outntfcncdes[alarm1]);

				j++;
				newaids[j] = "OUT-B-2";
				alarm2 = cu.getAlarmIndex("21-2");
				if (outalarms[alarm2] == null)
					newalarms[j] = cu.translateAlarm("CL");
				else
					newalarms[j] = cu.translateAlarm(outntfcncdes[alarm2]);

				j++;
				newaids[j] = "OUT-B-3";
				alarm3 = cu.getAlarmIndex("21-3");
				if (outalarms[alarm3] == null)
					newalarms[j] = cu.translateAlarm("CL");
				else
					newalarms[j] = cu.translateAlarm(outntfcncdes[alarm3]);

				j++;
				newaids[j] = "OUT-B-4";
				alarm4 = cu.getAlarmIndex("21-4");
				if (outalarms[alarm4] == null)
					newalarms[j] = cu.translateAlarm("CL");
				else
					newalarms[j] = cu.translateAlarm(outntfcncdes[alarm4]);
			}
			else
			{				
				// Every other AID produces exactly one row, holding its translated highest alarm.
				newaids[j] = conaids[i];
				newalarms[j] = cu.translateAlarm(alarms[i]);
			}
		}

		// AID and Alarm are returned as parallel arrays, one entry per display row.
		lmsg.setStringArray("AID", newaids);
		lmsg.setStringArray("Alarm", newalarms);
		return(lmsg);
	}

	/**
	 * Returns the more severe of two alarm codes in the order CL, MN, MJ, CR, comparing without
	 * regard to case. nalarm is returned only when it ranks above chalarm, so ("MN","MJ") gives
	 * "MJ" and ("MJ","MN") gives "MJ". Any other pair, including equal or unlisted codes, returns
	 * chalarm with its original casing.
	 */
	private String checkAlarm(String chalarm, String nalarm)
	{
		String halarm = chalarm;

		if ((chalarm.equalsIgnoreCase("CL")) && (nalarm.equalsIgnoreCase("MJ")))
			halarm = nalarm;

		if ((chalarm.equalsIgnoreCase("CL")) && (nalarm.equalsIgnoreCase("MN")))
			halarm = nalarm;

		if ((chalarm.equalsIgnoreCase("CL")) && (nalarm.equalsIgnoreCase("CR")))
			halarm = nalarm;

		if ((chalarm.equalsIgnoreCase("MN")) && (nalarm.equalsIgnoreCase("MJ")))
			halarm = nalarm;
		
		if ((chalarm.equalsIgnoreCase("MN")) && (nalarm.equalsIgnoreCase("CR")))
			halarm = nalarm;
		
		if ((chalarm.equalsIgnoreCase("MJ")) && (nalarm.equalsIgnoreCase("CR")))
			halarm = nalarm;

		return halarm;
	}
}
