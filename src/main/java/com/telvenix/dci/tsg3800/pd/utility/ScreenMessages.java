/*
 * Builds screen messages for one element. Each public method takes a named message from
 * MessagePool and reads parameter, status, alarm or LED data from ne, either for the aid given at
 * construction or for the fixed "SYS" entry. It then copies chosen keys into the message under the
 * same names. Status screens follow one pattern: status data first, then alarm data whose
 * notification codes are passed through utils.translateAlarm, then a HighestAlarm string. The
 * fields are set only in the constructor, so the public methods can be called in any order.
 */
package com.telvenix.dci.tsg3800.pd.utility;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 *
 * This is the utility class that generates graphical messages
 * for all of the appropriate messages.
 */
public class ScreenMessages implements ITSG3800 {

	private INetworkElement ne 			= null;
	/**
	 * Passed to most ne lookups. inputConfig and inputStatus append "-1", "-2" or "-3" to it to
	 * address individual ports.
	 */
	private String 			aid 	 	= null;
	private IPDRouter		pdRouter 	= null;
	/**
	 * Passed as the second argument of returnStatusData for the aid's own status and for
	 * systemStatus. Port status and system inventory lookups pass false instead.
	 */
	private boolean			wait		= false;
	/**
	 * Each instance holds its own CommonUtils, used only for translateAlarm.
	 */
	private CommonUtils     utils		= new CommonUtils();

	/**
	 *
	 * Constructor for ScreenMessages.
	 */
	public ScreenMessages(INetworkElement ane, String aaid, IPDRouter arouter, boolean await){
		// Arguments are stored as given. A null ne fails at the first method call, and a null
		// pdRouter fails only in systemConfig and statusBar.
		ne = ane;
		aid = aaid;
		pdRouter = arouter;
		wait = await;
	}

	/**
	 * This method generates the "Clock Config" screen message.
	 * @return LSM message with "Clock Config" info.
	 */
	public IStringMessage clockConfig(){
		IStringMessage screenMsg = MessagePool.getStringMessage("ClockConfigMessage");
		// Reads parameter data, not status data, so the wait flag plays no part in this screen.
		IStringMessage msg = ne.returnParmData(aid);
		screenMsg.setString("AID",msg.getString("AID"));
		screenMsg.setString("AidType",msg.getString("AidType"));
		screenMsg.setString("ClockMode",msg.getString("ClockMode"));
		screenMsg.setString("PTau",msg.getString("PTau"));
		// The key includes a trailing colon and space, and it must match the source message's key
		// character for character.
		screenMsg.setString("Auto Return: ",msg.getString("Auto Return: "));
		screenMsg.setString("Sel",msg.getString("Sel"));
		screenMsg.setString("ClockType",msg.getString("ClockType"));
		screenMsg.setString("CV",msg.getString("CV"));
		return screenMsg;
	}

	/**
	 * This method generates the "Clock Status" screen message.
	 * @return LSM message with "Clock Status" info.
	 */
	public IStringMessage clockStatus(){
		IStringMessage screenMsg = MessagePool.getStringMessage("ClockStatusMessage");
		// Status data is read first, passing wait. The alarm data later reuses the same msg
		// variable, so every status key must be copied before msg is reassigned.
		IStringMessage msg = ne.returnStatusData(aid, wait);
		screenMsg.setString("AID",msg.getString("AID"));
		screenMsg.setString("AidType",msg.getString("AidType"));
		screenMsg.setString("Mode",msg.getString("Mode"));
		// translateStatus turns REF, FAIL, MON and DIS into words and passes any other value
		// through unchanged. For example, "fail" becomes "Failed".
		screenMsg.setString("Status",translateStatus(msg.getString("Status")));
		screenMsg.setString("ModuleType",msg.getString("ModuleType"));
		screenMsg.setString("Config",msg.getString("Config"));
		screenMsg.setString("CV1",msg.getString("CV1"));
		screenMsg.setString("CV100",msg.getString("CV100"));
		screenMsg.setString("STau",msg.getString("STau"));
		msg = ne.returnAlarmData(aid);
		screenMsg.setStringArray("StatusAlarm",msg.getStringArray("StatusAlarm"));
		screenMsg.setStringArray("StatusAlarmAid",msg.getStringArray("StatusAlarmAid"));
		// Each notification code in the array is replaced by utils.translateAlarm's result before
		// the array is stored under the same key.
		String[] ncodes = msg.getStringArray("StatusNtfcncde");
		for(int i = 0; i < ncodes.length; i++) {
			if (ncodes != null)
				ncodes[i] = utils.translateAlarm(ncodes[i]);
		}
		screenMsg.setStringArray("StatusNtfcncde",ncodes);
		screenMsg.setStringArray("ServiceEffecting",msg.getStringArray("ServiceEffecting"));
		screenMsg.setStringArray("StatusCondType",msg.getStringArray("StatusCondType"));
		screenMsg.setStringArray("StatusCondScr",msg.getStringArray("StatusCondScr"));
		// HighestAlarm comes from ne.getAlarm(aid), not from the alarm arrays just copied.
		screenMsg.setString("HighestAlarm",utils.translateAlarm(ne.getAlarm(aid)));
		return screenMsg;
	}

	/**
	 * This method generates the "CPU status" screen message.
	 * @return LSM message with "CPU status" info.
	 */
	public IStringMessage cpuStatus(){
		IStringMessage screenMsg = MessagePool.getStringMessage("CpuStatusMessage");
		// Same sequence as clockStatus, but only four status fields are copied before the alarm
		// data.
		IStringMessage msg = ne.returnStatusData(aid, wait);
		screenMsg.setString("AID",msg.getString("AID"));
		screenMsg.setString("AidType",msg.getString("AidType"));
		screenMsg.setString("Mode",msg.getString("Mode"));
		screenMsg.setString("Status",translateStatus(msg.getString("Status")));
		msg = ne.returnAlarmData(aid);
		screenMsg.setStringArray("StatusAlarmAid",msg.getStringArray("StatusAlarmAid"));
		screenMsg.setStringArray("StatusAlarm",msg.getStringArray("StatusAlarm"));
		String[] ncodes = msg.getStringArray("StatusNtfcncde");
		for(int i = 0; i < ncodes.length; i++) {
			if (ncodes != null)
				ncodes[i] = utils.translateAlarm(ncodes[i]);
		}
		screenMsg.setStringArray("StatusNtfcncde",ncodes);
		screenMsg.setStringArray("ServiceEffecting",msg.getStringArray("ServiceEffecting"));
		screenMsg.setStringArray("StatusCondType",msg.getStringArray("StatusCondType"));
		screenMsg.setStringArray("StatusCondScr",msg.getStringArray("StatusCondScr"));
		screenMsg.setString("HighestAlarm",utils.translateAlarm(ne.getAlarm(aid)));
		return screenMsg;
	}

	/**
	 * This method generates the "Frame Generator Status" screen message.
	 * @return LSM message with "Frame Generator Status" info.
	 */
	public IStringMessage frameGeneratorStatus(){
		IStringMessage screenMsg = MessagePool.getStringMessage("FrameGeneratorStatusMessage");
		IStringMessage msg = ne.returnStatusData(aid, wait);
		screenMsg.setString("AID",msg.getString("AID"));
		screenMsg.setString("AidType",msg.getString("AidType"));
		screenMsg.setString("Mode",msg.getString("Mode"));
		screenMsg.setString("Status",translateStatus(msg.getString("Status")));
		screenMsg.setString("ModuleType",msg.getString("ModuleType"));
		// The Clock1 and Clock2 keys mirror each other, each covering frame type, signal type,
		// Crc, Zs and Ssm. A new per-clock field has to be added to both groups.
		screenMsg.setString("Clock1FrameType",msg.getString("Clock1FrameType"));
		screenMsg.setString("Clock1SignalType",msg.getString("Clock1SignalType"));
		screenMsg.setString("Clock1Crc",msg.getString("Clock1Crc"));
		screenMsg.setString("Clock1Zs",msg.getString("Clock1Zs"));
		screenMsg.setString("Clock1Ssm",msg.getString("Clock1Ssm"));
		screenMsg.setString("Clock2FrameType",msg.getString("Clock2FrameType"));
		screenMsg.setString("Clock2SignalType",msg.getString("Clock2SignalType"));
		screenMsg.setString("Clock2Crc",msg.getString("Clock2Crc"));
		screenMsg.setString("Clock2Zs",msg.getString("Clock2Zs"));
		screenMsg.setString("Clock2Ssm",msg.getString("Clock2Ssm"));
		msg = ne.returnAlarmData(aid);
		screenMsg.setStringArray("StatusAlarm",msg.getStringArray("StatusAlarm"));
		screenMsg.setStringArray("StatusAlarmAid",msg.getStringArray("StatusAlarmAid"));
		String[] ncodes = msg.getStringArray("StatusNtfcncde");
		for(int i = 0; i < ncodes.length; i++) {
			if (ncodes != null)
				ncodes[i] = utils.translateAlarm(ncodes[i]);
		}
		screenMsg.setStringArray("StatusNtfcncde",ncodes);
		screenMsg.setStringArray("ServiceEffecting",msg.getStringArray("ServiceEffecting"));
		screenMsg.setStringArray("StatusCondType",msg.getStringArray("StatusCondType"));
		screenMsg.setStringArray("StatusCondScr",msg.getStringArray("StatusCondScr"));
		screenMsg.setString("HighestAlarm",utils.translateAlarm(ne.getAlarm(aid)));
		return screenMsg;
	}

	/**
	 * This method generates the "Input Config" screen message.
	 * @return LSM message with "Input Config" info.
	 */
	public IStringMessage inputConfig(){
		IStringMessage screenMsg = MessagePool.getStringMessage("InputConfigMessage");
		// The aid's own parameters supply AID and AidType, while ModuleType comes from the first
		// port's entry. For example, aid "X" is read again as "X-1".
		IStringMessage msg = ne.returnParmData(aid);
		screenMsg.setString("AID",msg.getString("AID"));
		screenMsg.setString("AidType",msg.getString("AidType"));
		msg = ne.returnParmData(aid + "-1");
		screenMsg.setString("ModuleType",msg.getString("ModuleType"));
		return screenMsg;
	}

	/**
	 * This method generates the "Input Status" screen message.
	 * @return LSM message with "Input Status" info.
	 */
	public IStringMessage inputStatus(){
		IStringMessage screenMsg = MessagePool.getStringMessage("InputStatusMessage");
		IStringMessage msg = ne.returnStatusData(aid, wait);
		screenMsg.setString("AID",msg.getString("AID"));
		screenMsg.setString("AidType",msg.getString("AidType"));
		// Port 1 status is read with false rather than wait, so only the aid's own status call
		// honors wait. Its ModuleType chooses the branch below and must not be null.
		msg = ne.returnStatusData(aid + "-1", false);
		String modtype = msg.getString("ModuleType");
		screenMsg.setString("ModuleType",modtype);

		// Modules of type 3xx have three ports whose alarms are merged
		if (modtype.startsWith("3")){
			// Alarm data from the ports aid-1, aid-2 and aid-3 is read up front, with six parallel
			// arrays per port.
			msg = ne.returnAlarmData(aid + "-1");
			String[] salrm1 = msg.getStringArray("StatusAlarm");
			String[] salrmaid1 = msg.getStringArray("StatusAlarmAid");
			String[] sntfcncde1 = msg.getStringArray("StatusNtfcncde");
			String[] srveff1 = msg.getStringArray("ServiceEffecting");
			String[] scondtype1 = msg.getStringArray("StatusCondType");
			String[] scondscr1 = msg.getStringArray("StatusCondScr");

			msg = ne.returnAlarmData(aid + "-2");
			String[] salrm2 = msg.getStringArray("StatusAlarm");
			String[] salrmaid2 = msg.getStringArray("StatusAlarmAid");
			String[] sntfcncde2 = msg.getStringArray("StatusNtfcncde");
			String[] srveff2 = msg.getStringArray("ServiceEffecting");
			String[] scondtype2 = msg.getStringArray("StatusCondType");
			String[] scondscr2 = msg.getStringArray("StatusCondScr");

			msg = ne.returnAlarmData(aid + "-3");
			String[] salrm3 = msg.getStringArray("StatusAlarm");
			String[] salrmaid3 = msg.getStringArray("StatusAlarmAid");
			String[] sntfcncde3 = msg.getStringArray("StatusNtfcncde");
			String[] srveff3 = msg.getStringArray("ServiceEffecting");
			String[] scondtype3 = msg.getStringArray("StatusCondType");
			String[] scondscr3 = msg.getStringArray("StatusCondScr");

			// The merged arrays hold at most 40 rows across all three ports, and a 41st row would
			// raise ArrayIndexOutOfBoundsException. Slots after the last copied row stay null.
			String[] salrm = new String[40];
			String[] salrmaid = new String[40];
			String[] sntfcncde = new String[40];
			String[] srveff = new String[40];
			String[] scondtype = new String[40];
			String[] scondscr = new String[40];

			// j is the index of the last merged row, starting at -1 so the first row lands at 0.
			// It carries on across all three loops. For example, with two port-1 rows, one port-2
			// row and none for port 3, the rows fill indices 0, 1 and 2, j ends at 2, and slots 3
			// to 39 stay null.
			int j = -1;
			// The loop stops at the first null in the port's StatusAlarm array and has no length
			// bound. Each such array must therefore hold a null after its last row, and the other
			// five arrays must be at least as long at that index.
			for(int i = 0; salrm1[i] != null;i++){
				j++;
				salrm[j] = salrm1[i];
				salrmaid[j] = salrmaid1[i];
				// Only the notification code is translated while copying; the other five columns
				// are copied as they are.
				sntfcncde[j] = utils.translateAlarm(sntfcncde1[i]);
				srveff[j] = srveff1[i];
				scondtype[j] = scondtype1[i];
				scondscr[j] = scondscr1[i];
			}
			for(int i = 0; salrm2[i] != null;i++){
				j++;
				salrm[j] = salrm2[i];
				salrmaid[j] = salrmaid2[i];
				sntfcncde[j] = utils.translateAlarm(sntfcncde2[i]);
				srveff[j] = srveff2[i];
				scondtype[j] = scondtype2[i];
				scondscr[j] = scondscr2[i];
			}
			for(int i = 0; salrm3[i] != null;i++){
				j++;
				salrm[j] = salrm3[i];
				salrmaid[j] = salrmaid3[i];
				sntfcncde[j] = utils.translateAlarm(sntfcncde3[i]);
				srveff[j] = srveff3[i];
				scondtype[j] = scondtype3[i];
				scondscr[j] = scondscr3[i];
			}
			screenMsg.setStringArray("StatusAlarm",salrm);
			screenMsg.setStringArray("StatusAlarmAid",salrmaid);
			screenMsg.setStringArray("StatusNtfcncde",sntfcncde);
			screenMsg.setStringArray("ServiceEffecting",srveff);
			screenMsg.setStringArray("StatusCondType",scondtype);
			screenMsg.setStringArray("StatusCondScr",scondscr);
		}else{
			// Other module types show only port 1's alarm data, with codes translated in place as
			// on the other status screens.
			msg = ne.returnAlarmData(aid + "-1");
			screenMsg.setStringArray("StatusAlarm",msg.getStringArray("StatusAlarm"));
			screenMsg.setStringArray("StatusAlarmAid",msg.getStringArray("StatusAlarmAid"));
			String[] ncodes = msg.getStringArray("StatusNtfcncde");
			for(int i = 0; i < ncodes.length; i++) {
				if (ncodes != null)
					ncodes[i] = utils.translateAlarm(ncodes[i]);
			}
			screenMsg.setStringArray("StatusNtfcncde",ncodes);
			screenMsg.setStringArray("ServiceEffecting",msg.getStringArray("ServiceEffecting"));
			screenMsg.setStringArray("StatusCondType",msg.getStringArray("StatusCondType"));
			screenMsg.setStringArray("StatusCondScr",msg.getStringArray("StatusCondScr"));			
		}
		// In both branches HighestAlarm comes from the aid itself, not from the port rows merged
		// above.
		screenMsg.setString("HighestAlarm",utils.translateAlarm(ne.getAlarm(aid)));
		return screenMsg;
	}

	/**
	 * This method generates the "Input Port Config" screen message.
	 * @return LSM message with "Input Port Config" info.
	 */
	public IStringMessage inputPortConfig(){
		IStringMessage screenMsg = MessagePool.getStringMessage("InputPortConfigMessage");
		// Copies the aid's parameter data key for key, with no translation of any value.
		IStringMessage msg = ne.returnParmData(aid);
		screenMsg.setString("AID",msg.getString("AID"));
		screenMsg.setString("AidType",msg.getString("AidType"));
		screenMsg.setString("ModuleType",msg.getString("ModuleType"));
		screenMsg.setString("FrameType",msg.getString("FrameType"));
		screenMsg.setString("SignalFreq",msg.getString("SignalFreq"));
		screenMsg.setString("Termination",msg.getString("Termination"));
		screenMsg.setString("SignalType",msg.getString("SignalType"));
		screenMsg.setString("Zs",msg.getString("Zs"));
		screenMsg.setString("Crc",msg.getString("Crc"));
		screenMsg.setString("SSM",msg.getString("SSM"));
		screenMsg.setString("E1SsmBit",msg.getString("E1SsmBit"));
		screenMsg.setString("PAisErrorCount",msg.getString("PAisErrorCount"));
		screenMsg.setString("PAisClearCount",msg.getString("PAisClearCount"));
		screenMsg.setString("PAisMode",msg.getString("PAisMode"));
		screenMsg.setString("PBpvErrorCount",msg.getString("PBpvErrorCount"));
		screenMsg.setString("PBpvClearCount",msg.getString("PBpvClearCount"));
		screenMsg.setString("PBpvMode",msg.getString("PBpvMode"));
		screenMsg.setString("PCrcErrorCount",msg.getString("PCrcErrorCount"));
		screenMsg.setString("PCrcClearCount",msg.getString("PCrcClearCount"));
		screenMsg.setString("PCrcMode",msg.getString("PCrcMode"));
		screenMsg.setString("PLosErrorCount",msg.getString("PLosErrorCount"));
		screenMsg.setString("PLosClearCount",msg.getString("PLosClearCount"));
		screenMsg.setString("PLosMode",msg.getString("PLosMode"));
		screenMsg.setString("POofErrorCount",msg.getString("POofErrorCount"));
		screenMsg.setString("POofClearCount",msg.getString("POofClearCount"));
		screenMsg.setString("POofMode",msg.getString("POofMode"));
		// The F and M groups each repeat LIM1, MOD1, LIM2, MOD2 and TMPER for 100, 1000 and 10000.
		// Each key is written out by hand and must match the source message exactly.
		screenMsg.setString("F100LIM1",msg.getString("F100LIM1"));
		screenMsg.setString("F100MOD1",msg.getString("F100MOD1"));
		screenMsg.setString("F100LIM2",msg.getString("F100LIM2"));
		screenMsg.setString("F100MOD2",msg.getString("F100MOD2"));
		screenMsg.setString("F100TMPER",msg.getString("F100TMPER"));
		screenMsg.setString("F1000LIM1",msg.getString("F1000LIM1"));
		screenMsg.setString("F1000MOD1",msg.getString("F1000MOD1"));
		screenMsg.setString("F1000LIM2",msg.getString("F1000LIM2"));
		screenMsg.setString("F1000MOD2",msg.getString("F1000MOD2"));
		screenMsg.setString("F1000TMPER",msg.getString("F1000TMPER"));
		screenMsg.setString("F10000LIM1",msg.getString("F10000LIM1"));
		screenMsg.setString("F10000MOD1",msg.getString("F10000MOD1"));
		screenMsg.setString("F10000LIM2",msg.getString("F10000LIM2"));
		screenMsg.setString("F10000MOD2",msg.getString("F10000MOD2"));
		screenMsg.setString("F10000TMPER",msg.getString("F10000TMPER"));
		screenMsg.setString("M100LIM1",msg.getString("M100LIM1"));
		screenMsg.setString("M100MOD1",msg.getString("M100MOD1"));
		screenMsg.setString("M100LIM2",msg.getString("M100LIM2"));
		screenMsg.setString("M100MOD2",msg.getString("M100MOD2"));
		screenMsg.setString("M100TMPER",msg.getString("M100TMPER"));
		screenMsg.setString("M1000LIM1",msg.getString("M1000LIM1"));
		screenMsg.setString("M1000MOD1",msg.getString("M1000MOD1"));
		screenMsg.setString("M1000LIM2",msg.getString("M1000LIM2"));
		screenMsg.setString("M1000MOD2",msg.getString("M1000MOD2"));
		screenMsg.setString("M1000TMPER",msg.getString("M1000TMPER"));
		screenMsg.setString("M10000LIM1",msg.getString("M10000LIM1"));
		screenMsg.setString("M10000MOD1",msg.getString("M10000MOD1"));
		screenMsg.setString("M10000LIM2",msg.getString("M10000LIM2"));
		screenMsg.setString("M10000MOD2",msg.getString("M10000MOD2"));
		screenMsg.setString("M10000TMPER",msg.getString("M10000TMPER"));
		screenMsg.setString("Level",msg.getString("Level"));
		screenMsg.setString("PLevel",msg.getString("PLevel"));
		screenMsg.setString("SqlMode",msg.getString("SqlMode"));
		screenMsg.setString("Bit",msg.getString("Bit"));
		return screenMsg;
	}

	/**
	 * This method generates the "Input Port Status" screen message.
	 * @return LSM message with "Input Port Status" info.
	 */
	public IStringMessage inputPortStatus(){
		IStringMessage screenMsg = MessagePool.getStringMessage("InputPortStatusMessage");
		IStringMessage msg = ne.returnStatusData(aid, wait);
		screenMsg.setString("AID",msg.getString("AID"));
		screenMsg.setString("AidType",msg.getString("AidType"));
		screenMsg.setString("Mode",msg.getString("Mode"));
		// Only Status is translated; every other status field below is copied as read.
		screenMsg.setString("Status",translateStatus(msg.getString("Status")));
		screenMsg.setString("ModuleType",msg.getString("ModuleType"));
		screenMsg.setString("FrameType",msg.getString("FrameType"));
		screenMsg.setString("SignalFreq",msg.getString("SignalFreq"));
		screenMsg.setString("Termination",msg.getString("Termination"));
		screenMsg.setString("SignalType",msg.getString("SignalType"));
		screenMsg.setString("Zs",msg.getString("Zs"));
		screenMsg.setString("Crc",msg.getString("Crc"));
		screenMsg.setString("SSM",msg.getString("SSM"));
		screenMsg.setString("E1SsmBit",msg.getString("E1SsmBit"));
		screenMsg.setString("AisErrorCount",msg.getString("AisErrorCount"));
		screenMsg.setString("AisClearCount",msg.getString("AisClearCount"));
		screenMsg.setString("BpvErrorCount",msg.getString("BpvErrorCount"));
		screenMsg.setString("BpvClearCount",msg.getString("BpvClearCount"));
		screenMsg.setString("CrcErrorCount",msg.getString("CrcErrorCount"));
		screenMsg.setString("CrcClearCount",msg.getString("CrcClearCount"));
		screenMsg.setString("LosErrorCount",msg.getString("LosErrorCount"));
		screenMsg.setString("LosClearCount",msg.getString("LosClearCount"));
		screenMsg.setString("OofErrorCount",msg.getString("OofErrorCount"));
		screenMsg.setString("OofClearCount",msg.getString("OofClearCount"));
		// The A, B, F and M counter keys and SLevel are copied without conversion.
		screenMsg.setString("A1",msg.getString("A1"));
		screenMsg.setString("B1",msg.getString("B1"));
		screenMsg.setString("A100",msg.getString("A100"));
		screenMsg.setString("B100",msg.getString("B100"));
		screenMsg.setString("F100",msg.getString("F100"));
		screenMsg.setString("F1000",msg.getString("F1000"));
		screenMsg.setString("F10000",msg.getString("F10000"));
		screenMsg.setString("M100",msg.getString("M100"));
		screenMsg.setString("M1000",msg.getString("M1000"));
		screenMsg.setString("M10000",msg.getString("M10000"));
		screenMsg.setString("SLevel",msg.getString("SLevel"));
		msg = ne.returnAlarmData(aid);
		screenMsg.setStringArray("StatusAlarm",msg.getStringArray("StatusAlarm"));
		screenMsg.setStringArray("StatusAlarmAid",msg.getStringArray("StatusAlarmAid"));
		String[] ncodes = msg.getStringArray("StatusNtfcncde");
		for(int i = 0; i < ncodes.length; i++) {
			if (ncodes != null)
				ncodes[i] = utils.translateAlarm(ncodes[i]);
		}
		screenMsg.setStringArray("StatusNtfcncde",ncodes);
		screenMsg.setStringArray("ServiceEffecting",msg.getStringArray("ServiceEffecting"));
		screenMsg.setStringArray("StatusCondType",msg.getStringArray("StatusCondType"));
		screenMsg.setStringArray("StatusCondScr",msg.getStringArray("StatusCondScr"));

		// StatusNtfcncde is fetched again from the alarm message and checked for the literal codes
		// CR, MJ and MN.
		String [] alms = msg.getStringArray("StatusNtfcncde");
		boolean cr = false;
		boolean mj = false;
		boolean mn = false;
		// Null entries are skipped. The flags are only ever set to true, so a single matching code
		// anywhere in the array is enough.
		for(int k = 0; k < alms.length; k++) {
			if(alms[k] != null && alms[k].equals("CR"))
				cr = true;
			if(alms[k] != null && alms[k].equals("MJ"))
				mj = true;
			if(alms[k] != null && alms[k].equals("MN"))
				mn = true;
		}
		// The ranking is CR over MJ over MN, with "OK" when none of them appears. For example,
		// codes {MN, MJ, null} set mj and mn and pick MJ. Unlike the other status screens, this
		// one never calls ne.getAlarm.
		if(cr)
			screenMsg.setString("HighestAlarm",utils.translateAlarm("CR"));
		else if(mj)
			screenMsg.setString("HighestAlarm",utils.translateAlarm("MJ"));
		else if(mn)
			screenMsg.setString("HighestAlarm",utils.translateAlarm("MN"));
		else
			screenMsg.setString("HighestAlarm","OK");

		return screenMsg;
	}

	/**
	 * This method generates the "Output Status" screen message.
	 * @return LSM message with "Output Status" info.
	 */
	public IStringMessage outputStatus(){
		IStringMessage screenMsg = MessagePool.getStringMessage("OutputStatusMessage");
		// Only AID and AidType come from the status data; everything else on this screen is alarm
		// data for the aid.
		IStringMessage msg = ne.returnStatusData(aid, wait);
		screenMsg.setString("AID",msg.getString("AID"));
		screenMsg.setString("AidType",msg.getString("AidType"));
		msg = ne.returnAlarmData(aid);
		screenMsg.setStringArray("StatusAlarm",msg.getStringArray("StatusAlarm"));
		screenMsg.setStringArray("StatusAlarmAid",msg.getStringArray("StatusAlarmAid"));
		String[] ncodes = msg.getStringArray("StatusNtfcncde");
		for(int i = 0; i < ncodes.length; i++) {
			if (ncodes != null)
				ncodes[i] = utils.translateAlarm(ncodes[i]);
		}
		screenMsg.setStringArray("StatusNtfcncde",ncodes);
		screenMsg.setStringArray("ServiceEffecting",msg.getStringArray("ServiceEffecting"));
		screenMsg.setStringArray("StatusCondType",msg.getStringArray("StatusCondType"));
		screenMsg.setStringArray("StatusCondScr",msg.getStringArray("StatusCondScr"));
		screenMsg.setString("HighestAlarm",utils.translateAlarm(ne.getAlarm(aid)));
		return screenMsg;
	}

	/**
	 * This method generates the "LED Info" screen message.
	 * @return LSM message with "LED Info" info.
	 */
	public IStringMessage ledInfo(){
		IStringMessage screenMsg = MessagePool.getStringMessage("LEDInfoMessage");
		IStringMessage msg = ne.returnLEDInfo(aid);
		// AID is the stored aid itself, not a value read back from the LED data.
		screenMsg.setString("AID",aid);
		screenMsg.setString("Power", msg.getString("Power"));
		screenMsg.setString("Reference",msg.getString("Reference"));
		screenMsg.setString("LOS",msg.getString("LOS"));
		screenMsg.setString("InputFault",msg.getString("InputFault"));
		screenMsg.setString("ModuleFault",msg.getString("ModuleFault"));
		screenMsg.setString("Fault",msg.getString("Fault"));
		screenMsg.setString("AIS",msg.getString("AIS"));
		screenMsg.setString("OOF",msg.getString("OOF"));
		screenMsg.setString("PortFault1",msg.getString("PortFault1"));
		screenMsg.setString("PortFault2",msg.getString("PortFault2"));
		screenMsg.setString("PortFault3",msg.getString("PortFault3"));
		screenMsg.setString("Run",msg.getString("Run"));
		screenMsg.setString("Minor",msg.getString("Minor"));
		screenMsg.setString("Major",msg.getString("Major"));
		screenMsg.setString("CPU",msg.getString("CPU"));
		screenMsg.setString("SYS",msg.getString("SYS"));
		screenMsg.setString("Locked",msg.getString("Locked"));
		screenMsg.setString("Selected",msg.getString("Selected"));
		screenMsg.setString("Holdover",msg.getString("Holdover"));
		// This key contains spaces and must match the source message exactly.
		screenMsg.setString("End of Range",msg.getString("End of Range"));
		screenMsg.setString("Acquire",msg.getString("Acquire"));
		screenMsg.setString("InputFaultA",msg.getString("InputFaultA"));
		screenMsg.setString("InputFaultB",msg.getString("InputFaultB"));
		screenMsg.setString("OutputFault",msg.getString("OutputFault"));
		return screenMsg;
	}

	/**
	 * This method generates the "System Config" screen message.
	 * @return LSM message with "System Config" info.
	 */
	public IStringMessage systemConfig(){
		IStringMessage screenMsg = MessagePool.getStringMessage("SystemConfigMessage");
		// Uses the fixed "SYS" entry instead of aid, so this screen is the same whatever aid the
		// instance holds.
		IStringMessage msg = ne.returnParmData("SYS");
		screenMsg.setString("AID",msg.getString("AID"));
		screenMsg.setString("AidType",msg.getString("AidType"));
		// Several keys end in a colon and space. statusBar reads "Reference AID: " with the same
		// spelling, so a rename must change both places.
		screenMsg.setString("Delay: ",msg.getString("Delay: "));
		screenMsg.setString("Reference AID: ",msg.getString("Reference AID: "));
		screenMsg.setString("Reference Mode: ",msg.getString("Reference Mode: "));
		screenMsg.setString("Auto Switch: ",msg.getString("Auto Switch: "));
		screenMsg.setString("Auto Return: ",msg.getString("Auto Return: "));
		screenMsg.setString("TL1 Security: ",msg.getString("TL1 Security: "));
		screenMsg.setString("Date",msg.getString("Date"));
		screenMsg.setString("Time",msg.getString("Time"));
		// Name is the router's getTid value, not data read through ne.
		screenMsg.setString("Name", pdRouter.getTid());
		return screenMsg;
	}

	/**
	 * This method generates the "System Inventory" screen message.
	 * @return LSM message with "System Inventory" info.
	 */
	public IStringMessage systemInventory(){
		IStringMessage screenMsg = MessagePool.getStringMessage("SystemInventoryMessage");
		// Reads SYS status with false, whatever the wait field holds.
		IStringMessage msg = ne.returnStatusData("SYS", false);
		screenMsg.setString("FirmwareRevision",msg.getString("FirmwareRevision"));
		screenMsg.setString("BootCodeVersion",msg.getString("BootCodeVersion"));
		return screenMsg;
	}

	/**
	 * This method generates the "System Status" screen message.
	 * @return LSM message with "System Status" info.
	 */
	public IStringMessage systemStatus(){
		IStringMessage screenMsg = MessagePool.getStringMessage("SystemStatusMessage");
		// Unlike systemInventory, this call passes the wait field.
		IStringMessage msg = ne.returnStatusData("SYS", wait);
		screenMsg.setString("AID",msg.getString("AID"));
		screenMsg.setString("AidType",msg.getString("AidType"));
		screenMsg.setString("NetworkElementType",msg.getString("NetworkElementType"));

		msg = ne.returnAlarmData("SYS");
		screenMsg.setStringArray("StatusAlarm",msg.getStringArray("StatusAlarm"));
		screenMsg.setStringArray("StatusAlarmAid",msg.getStringArray("StatusAlarmAid"));
		String[] ncodes = msg.getStringArray("StatusNtfcncde");
		for(int i = 0; i < ncodes.length; i++) {
			if (ncodes != null)
				ncodes[i] = utils.translateAlarm(ncodes[i]);
		}
		screenMsg.setStringArray("StatusNtfcncde",ncodes);
		screenMsg.setStringArray("ServiceEffecting",msg.getStringArray("ServiceEffecting"));
		screenMsg.setStringArray("StatusCondType",msg.getStringArray("StatusCondType"));
		screenMsg.setStringArray("StatusCondScr",msg.getStringArray("StatusCondScr"));
		// Asks getAlarm for "ALL" rather than "SYS", so HighestAlarm covers more than the SYS
		// entry.
		screenMsg.setString("HighestAlarm",utils.translateAlarm(ne.getAlarm("ALL")));
		return screenMsg;
	}

	/**
	 * This method generates the "Status Bar" screen message.
	 * @return LSM message with "Status Bar" info.
	 */
	public IStringMessage statusBar(){
		IStringMessage screenMsg = MessagePool.getStringMessage("StatusBarMessage");
		String[] aids;
		String[] status;
		String clock = "";
		// The initial config info must hold parallel AID and Status arrays. Status is indexed by
		// the same i as aids, so it needs at least as many entries, none of them null.
		IStringMessage tempMsg = ne.getInitialConfigInfo();

		aids = tempMsg.getStringArray("AID");
		status = tempMsg.getStringArray("Status");


		// Find the selected clock among the healthy clock modules
		for(int i = 0; i < aids.length; i++) {
			// Only entries whose status is exactly "OK" and whose AID begins with "CLK" have their
			// parameters read for Sel. The comparison with "SEL" ignores case.
			if(status[i].equals("OK") && aids[i].startsWith("CLK")){
				tempMsg = ne.returnParmData(aids[i]);
				String sel = tempMsg.getString("Sel");
				if(sel.equalsIgnoreCase("SEL"))
					clock = aids[i];
			}
		}
		// If several clocks report SEL, the last one in array order wins. If none does, Clock
		// stays the empty string.
		screenMsg.setString("Clock",clock);
		tempMsg = ne.returnParmData("SYS");
		screenMsg.setString("Reference AID: ",tempMsg.getString("Reference AID: "));
		screenMsg.setString("Name", pdRouter.getTid());
		// Status here is the overall alarm from ne.getAlarm("ALL"), passed through translateAlarm.
		screenMsg.setString("Status",utils.translateAlarm(ne.getAlarm("ALL")));
		return screenMsg;
	}

	/**
	 * This method generates the "Logical View Alarms" screen message.
	 * @return LSM message with "Logical View Alarms" info.
	 */
	public IStringMessage logicalViewAlarms(){
		IStringMessage screenMsg = MessagePool.getStringMessage("LogicalViewAlarmMessage");
		IStringMessage configinfo = ne.getInitialConfigInfo();
		boolean cr = false;
		boolean mj = false;
		boolean mn = false;
		// Both output arrays have 23 slots. Each configured AID takes one, and each type-3 AID
		// takes three more, so the total must stay within 23. Unused slots remain null.
		String[] outAids = new String[23];
		String[] outAlarms = new String[23];
		// conaids and types are parallel arrays indexed by i, so types needs at least as many
		// entries as conaids, none of them null.
		String[] conaids = configinfo.getStringArray("AID");
		String[] types = configinfo.getStringArray("Type");
		// j is the last written slot, -1 before the first, and it advances once for each module
		// row and once for each port row.
		int j =  -1;
		for(int i = 0; i < conaids.length; i++) {
			j++;
			outAids[j] = conaids[i];
			// Module rows use ne.getAlarm for the module's AID, while port rows below are ranked
			// from their notification codes.
			outAlarms[j] = utils.translateAlarm(ne.getAlarm(conaids[i]));
			// Modules of type 3xx also get an entry for each of their three ports
			if(types[i].startsWith("3")){
				for(int l = 1; l <= 3; l++){
					j++;
					// Port rows are named AID-1 to AID-3. For example, a type-3 module "X" at slot
					// 0 fills slots 1 to 3 with "X-1", "X-2" and "X-3", and the next module starts
					// at slot 4.
					outAids[j] = conaids[i] + "-" + String.valueOf(l);
					IStringMessage ad = ne.returnAlarmData(outAids[j]);
					String[] alms = ad.getStringArray("StatusNtfcncde");
					// The flags are reset for each port so one port's alarms cannot raise the next
					// port's result.
					cr = false;
					mj = false;
					mn = false;
					for(int k = 0; k < alms.length; k++) {
						if(alms[k] != null && alms[k].equals("CR"))
							cr = true;
						if(alms[k] != null && alms[k].equals("MJ"))
							mj = true;
						if(alms[k] != null && alms[k].equals("MN"))
							mn = true;
					}
					// Same CR over MJ over MN ranking as inputPortStatus, with "OK" when a port
					// has none of those codes.
					if(cr)
						outAlarms[j] = utils.translateAlarm("CR");
					else if(mj)
						outAlarms[j] = utils.translateAlarm("MJ");
					else if(mn)
						outAlarms[j] = utils.translateAlarm("MN");
					else
						outAlarms[j] = "OK";
				}
			}
		}
		screenMsg.setStringArray("AID",outAids);
		screenMsg.setStringArray("Alarm",outAlarms);
		return screenMsg;
	}

	/**
	 *
	 * This method checks to see what should be the highest alarm.
	 * It works on a rank of alarm scheme as follows:
	 * CL -> MN -> MJ -> CR first checking the current alarm
	 * against the new one.
	 */
	private String checkAlarm(String currentAlarm, String newAlarm){
		// Only six upward pairs replace the current value. Any other pair keeps currentAlarm,
		// including equal codes, a lower new code or an unrecognized code. For example, (MN, CR)
		// gives CR, and (CR, MN) also gives CR. currentAlarm must not be null.
		String highest = currentAlarm;
		if(currentAlarm.equalsIgnoreCase("CL") && newAlarm.equalsIgnoreCase("MJ"))
			highest = newAlarm;
		if(currentAlarm.equalsIgnoreCase("CL") && newAlarm.equalsIgnoreCase("MN"))
			highest = newAlarm;
		if(currentAlarm.equalsIgnoreCase("CL") && newAlarm.equalsIgnoreCase("CR"))
			highest = newAlarm;
		if(currentAlarm.equalsIgnoreCase("MN") && newAlarm.equalsIgnoreCase("MJ"))
			highest = newAlarm;
		if(currentAlarm.equalsIgnoreCase("MN") && newAlarm.equalsIgnoreCase("CR"))
			highest = newAlarm;
		if(currentAlarm.equalsIgnoreCase("MJ") && newAlarm.equalsIgnoreCase("CR"))
			highest = newAlarm;
		return highest;
	}

	/**
	 * Maps REF, FAIL, MON and DIS, ignoring case, to display words and returns any other value
	 * unchanged. The checks run one after another on stat, and no output word matches a later
	 * code, so at most one mapping applies. For example, "mon" becomes "Monitor". A null rawStatus
	 * throws NullPointerException at the first check.
	 */
	private String translateStatus(String rawStatus){
		String stat = rawStatus;
		if(stat.equalsIgnoreCase("REF"))
			stat = "Reference";
		if(stat.equalsIgnoreCase("FAIL"))
			stat = "Failed";
		if(stat.equalsIgnoreCase("MON"))
				stat = "Monitor";
		if(stat.equalsIgnoreCase("DIS"))
			stat = "Disabled";
		return stat;
	}

}
