/*
 * Builds the data messages for the TIMEHUB5500 management screens: status bar, system status,
 * inventory and configuration, alarms, input, output, NTP and PTP summaries and single-port views.
 * Most methods take a named message from MessagePool, fill it from records the network element
 * `ne` returns (status, parameter, alarm, LED and initial configuration data) and from the
 * connection info held by `pdRouter`, then return it. Several single-port methods return the
 * element's status message directly. The constructor fixes the element, the `aid` that selects a
 * port or card, the router and the `wait` flag passed to `returnStatusData`. The static fields are
 * written only by inputsSummary and are shared by every instance, and alarmConfig and
 * commandSecurity permanently overwrite `wait` for later calls on the same instance.
 */
package com.telvenix.dci.th5500.pd.utility;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.th5500.pd.datatree.NetworkElement;

import java.util.StringTokenizer;

/*
 * All queries from the various TIMEHUB5500 are handled over here. 
 */

public class ScreenMessages implements ITIMEHUB5500 {

	/**
	 * Element whose cached records supply almost every value copied into the screen messages.
	 */
	private INetworkElement ne = null;

	/**
	 * AID chosen at construction; it selects the record in the single-port methods. ptpSummaryEx,
	 * ntpSummaryEx and outputsSummaryEx take their own `aid` parameter, and systemConfig and
	 * alarmConfig declare a local `aid`, which hides this field inside those methods.
	 */
	private String aid = null;

	/**
	 * Source of the TID and of the shared connection info, which holds notifications, card AID
	 * lists, firmware strings and per-port flags read across this class.
	 */
	private IPDRouter pdRouter = null;

	/**
	 * Passed as the second argument of `returnStatusData` in most methods. alarmConfig sets it to
	 * false and commandSecurity sets it to true, and the new value stays for every later call on
	 * this instance.
	 */
	private boolean wait = false;

	/**
	 * Used only for `translateAlarm`, which turns a notification code such as "CR" or the
	 * element's highest alarm into the text shown on screen.
	 */
	private CommonUtils cu = new CommonUtils();	
	
	/**
	 * Static, so one value is shared by all instances. inputsSummary sets it to the model number
	 * of the last CLK1 slot it finds and never clears it, so a call that finds no CLK1 slot
	 * publishes the value left by an earlier call.
	 */
	private static String modelno = null;
	/**
	 * Revision field of `modelno`. inputsSummary resets it to null at the start of each call and
	 * sets it only when the model number has at least three dash-separated fields.
	 */
	private static String revno = null;
	/**
	 * Becomes true when the CLK1 model number's revision field is "02". It selects the nine-input
	 * layout in inputsSummary and is set back to false at the start of each inputsSummary call.
	 */
	private static boolean isRev02 = false;
	
	/**
	 * Static flag set from the initial configuration's "MainClock" value: "N" makes it true and
	 * "Y" makes it false. Any other value leaves the result of the previous inputsSummary call. It
	 * selects the remote four-input layout and skips the threshold keys.
	 */
	private static boolean isRemote=false;
	
	/*
	 * Passing the object reference,Aid Value and PdRouter reference to which the
	 * processing is being done to the constructor so as handle the processing
	 * properly.
	 * 
	 * ne - object reference,aid-AIS value,pdRouter- PdRouter reference,wait-Used
	 * to decide whether we have to wait or not
	 */

	public ScreenMessages(INetworkElement ne, String aid, IPDRouter pdRouter,
			boolean wait) {
		// Only stores its arguments. No data is fetched until a screen method runs.
		this.ne = ne;
		this.aid = aid;
		this.pdRouter = pdRouter;
		this.wait = wait;
	}

	/*
	 * IMC Inventory information about the TIMEHUB5500
	 */

	public IStringMessage IMCInventory() {
		
		IStringMessage lscrmsg = MessagePool
				.getStringMessage("IMCInvetoryMessage");

		// Parameter record for the constructor's `aid`. The six inventory fields are copied under
		// the same keys they have in that record.
		IStringMessage lmsg = ne.returnParmData(aid);
		
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("FirmwareRevision", lmsg.getString("FirmwareRevision"));
		lscrmsg.setString("ModelNumber", lmsg.getString("ModelNumber"));
		lscrmsg.setString("SerialNumber", lmsg.getString("SerialNumber"));
		lscrmsg.setString("CleiCode", lmsg.getString("CleiCode"));
		lscrmsg.setString("EciCode", lmsg.getString("EciCode"));
		
		

		return lscrmsg;
	}

	// status-- system status

	public IStringMessage statusBar() {

		IStringMessage lmsg = MessagePool.getStringMessage("StatusBarMessage");

		// CLK status without waiting for a refresh; only its ReferenceClock value is used.
		IStringMessage tempMsg = ne.returnStatusData("CLK", false);
		String status = null;
		String refclk;

		String ntfcn[] = new String[150];
		int index = 0;
		boolean crFlag = false;
		boolean mjFlag = false;
		boolean mnFlag = false;
		boolean clFlag = false;

		String notification = null;
		int no = pdRouter.getConnectionInfo()
				.getStringArray("Notification").length;

		// Notification codes currently held in the connection info. The loop below reads only as
		// many entries as `CommonUtils.getArray` reports, so any unused tail of the array is
		// skipped.
		ntfcn = pdRouter.getConnectionInfo().getStringArray(
				"Notification");
		index = CommonUtils.getArray(ntfcn);

		// Rolls the notification list up to its most severe code. CR ends the scan at once because
		// nothing outranks it. MJ and MN keep scanning because a later entry may still be CR. For
		// example ["MN","MJ"] sets both flags and the status becomes MJ.
		for (int i = 0; i < index; i++) {
			notification = ntfcn[i];

			if (notification.equalsIgnoreCase("CR")) {
				crFlag = true;
				break;
			} else if (notification.equalsIgnoreCase("MJ")) {
				mjFlag = true;
			} else if (notification.equalsIgnoreCase("MN")) {
				mnFlag = true;

			} else if (notification.equalsIgnoreCase("CL")) {
				clFlag = true;
			}

		}

		// Priority is CR, then MJ, then MN. The CL flag is set but plays no part here: an empty
		// list, or one holding only CL or unknown codes, also falls through to CL.
		if (crFlag == true) {
			status = cu.translateAlarm("CR");
		} else if (mjFlag == true) {
			status = cu.translateAlarm("MJ");

		} else if (mnFlag == true) {
			status = cu.translateAlarm("MN");

		} else {
			status = cu.translateAlarm("CL");

		}
		refclk = tempMsg.getString("ReferenceClock");

		lmsg.setString("Status", status);
		// The System field is the target identifier the router reports, not a value from the
		// element.
		lmsg.setString("System", pdRouter.getTid());
		lmsg.setString("ReferenceClock", refclk);

		return lmsg;

	} // End of statusBar

	// for systemstatus-

	public IStringMessage systemStatus() {

		// Same alarm roll-up as statusBar, plus product name and selection mode. The two copies of
		// the severity logic must be kept in step, or the status bar and the system status screen
		// can show different severities.
		IStringMessage lmsg = MessagePool.getStringMessage("SystemStatusMessage");

		String status = null;
		String notification = null;

		String ntfcn[] = new String[150];
		int index = 0;
		boolean crFlag = false;
		boolean mjFlag = false;
		boolean mnFlag = false;
		boolean clFlag = false;
		lmsg.setString("Product", "TIMEHUB5500");
		lmsg.setString("System", pdRouter.getTid());


		// Reference clock and selection mode come from the CLK record, read without waiting for a
		// refresh.
		IStringMessage tempMsg = ne.returnStatusData("CLK", false);
		String refclk = tempMsg.getString("ReferenceClock");
		String selmde = tempMsg.getString("SelectionMode");
		
		int no = pdRouter.getConnectionInfo()
				.getStringArray("Notification").length;
		ntfcn = pdRouter.getConnectionInfo().getStringArray(
				"Notification");
		index = CommonUtils.getArray(ntfcn);

		// Severity scan as in statusBar: CR breaks out at once, and MJ and MN can still be
		// overridden by a later CR.
		for (int i = 0; i < index; i++) {
			notification = ntfcn[i];

			if (notification.equalsIgnoreCase("CR")) {
				crFlag = true;
				break;
			} else if (notification.equalsIgnoreCase("MJ")) {
				mjFlag = true;
			} else if (notification.equalsIgnoreCase("MN")) {
				mnFlag = true;

			} else if (notification.equalsIgnoreCase("CL")) {
				clFlag = true;
			}

		}

		// CR outranks MJ, and MJ outranks MN. Anything else, including an empty notification list,
		// is reported as CL.
		if (crFlag == true) {
			status = cu.translateAlarm("CR");
		} else if (mjFlag == true) {
			status = cu.translateAlarm("MJ");

		} else if (mnFlag == true) {
			status = cu.translateAlarm("MN");

		} else {
			status = cu.translateAlarm("CL");

		}

		lmsg.setString("Status", status);
		lmsg.setString("ReferenceClock", refclk);
		lmsg.setString("SelectionMode", selmde);
		

		return lmsg;

	} // end of systemStatus()

	/*
	 * for systemInventory This method is for the screen systeminventory in that
	 * it filters the empty or no content values from those lists
	 */

	public IStringMessage systemInventory() {
		IStringMessage lmsg = MessagePool.getStringMessage("SystemInventoryMessage");
		// The initial configuration holds parallel arrays indexed by slot. Index 0 is skipped in
		// both loops below, so slot data starts at index 1.
		IStringMessage cfig = ne.getInitialConfigInfo();
		int counter = 0;
		String cstat[] = cfig.getStringArray("ModelNumber");

		// First pass counts the slots whose ModelNumber is neither null nor empty, so the output
		// arrays can be sized exactly. For example ModelNumber [x, "A", "", "B"] gives a counter
		// of 2.
		for (int i = 1; i < cstat.length; i++) {
			if (cstat[i] != null && !cstat[i].equals("")) {
				counter++;
			}
		}

		String iaid[] = new String[counter];
		String idesc[] = new String[counter];
		String iserial[] = new String[counter];
		String ihpart[] = new String[counter];
		String ihrev[] = new String[counter];
		String ispart[] = new String[counter];

		String caid[] = cfig.getStringArray("AID");
		String cdesc[] = cfig.getStringArray("FirmwareRevision");
		// The local names do not match the keys they hold: `cserial` holds ModelNumber, `chpart`
		// SerialNumber, `chrev` CleiCode and `cspart` EciCode. The setStringArray calls below pair
		// them back by key.
		String cserial[] = cfig.getStringArray("ModelNumber");
		String chpart[] = cfig.getStringArray("SerialNumber");
		String chrev[] = cfig.getStringArray("CleiCode");
		String cspart[] = cfig.getStringArray("EciCode");
		// Starts at -1 so the pre-increment in the loop writes the first kept slot to index 0.
		counter = -1;

		// Second pass copies the kept slots, still tested against ModelNumber, compacted in order.
		// With the example above, slots 1 and 3 become output entries 0 and 1. The bound is the
		// AID array's length, so every other configuration array must be at least that long.
		for (int i = 1; i < caid.length; i++) {
			if (cstat[i] != null && !cstat[i].equals("")) {
				counter++;
				iaid[counter] = caid[i];
				idesc[counter] = cdesc[i];
				iserial[counter] = cserial[i];
				ihpart[counter] = chpart[i];
				ihrev[counter] = chrev[i];
				ispart[counter] = cspart[i];
			}

		}

		lmsg.setStringArray("AID", iaid);
		lmsg.setStringArray("FirmwareRevision", idesc);
		lmsg.setStringArray("EciCode", ispart);
		lmsg.setStringArray("ModelNumber", iserial);
		lmsg.setStringArray("CleiCode", ihrev);
		lmsg.setStringArray("SerialNumber", ihpart);
		return lmsg;
	}// End SystemInventory

	/*
	 * for systemConfig
	 */

	public IStringMessage systemConfig() {

		IStringMessage lmsg = MessagePool.getStringMessage("SystemConfigMessage");

		// This local `aid` hides the field; it receives the AID of the IMC record.
		String aid = new String();
		String lclao = new String();
		String rmtao = new String();
		String ipne = new String();
		String ipsubnet = new String();
		String ipgate = new String();
		String ipem1 = new String();
		String ipem2 = new String();
		String iplm1 = new String();
		String iplm2 = new String();
		String portcmds = new String();
		String portao = new String();
		String inacttime = new String();
		String aomerge = new String();
		String scramble = new String();
		String name = new String();
		String date = new String();
		String local = new String();
		String remote = new String();
		String LocalBaudRate = new String();

		

		// Most settings come from the IMC status record, read without waiting for a refresh. The
		// name comes from the router's TID, and the security, UTC and firmware values come from
		// the connection info.
		IStringMessage tempMsg = ne.returnStatusData("IMC", false);

		aid = tempMsg.getString("AID");
		lclao = tempMsg.getString("LocalAutomaticMessages");
		LocalBaudRate = tempMsg.getString("LocalBaudRateMessages");
		rmtao = tempMsg.getString("RemoteAutoMaticMessages");

		ipne = tempMsg.getString("IpneAuxMem");
		ipsubnet = tempMsg.getString("IpSubnetAuxMem");
		ipgate = tempMsg.getString("IpGateAuxMem");
		ipem1 = tempMsg.getString("IpEm1AuxMem");
		ipem2 = tempMsg.getString("IpEm2AuxMem");
		iplm1 = tempMsg.getString("IpLm1AuxMem");
		iplm2 = tempMsg.getString("IpLm2AuxMem");
		portcmds = tempMsg.getString("PortCmdsAuxMem");
		portao = tempMsg.getString("PortAoAuxMem");
		inacttime = tempMsg.getString("InActivityTime");
		aomerge = tempMsg.getString("AoMerge");

		scramble = tempMsg.getString("SCRAMBLE");

		name = pdRouter.getTid();
		date = tempMsg.getString("Date");
		local = tempMsg.getString("Local");
		remote = tempMsg.getString("Remote");

		lmsg.setString("AID", aid);

		lmsg.setString("LocalAutomaticMessages", lclao);
		lmsg.setString("RemoteAutoMaticMessages", rmtao);
		lmsg.setString("LocalBaudRateMessages", LocalBaudRate);
		lmsg.setString("IpneAuxMem", ipne);
		lmsg.setString("IpSubnetAuxMem", ipsubnet);

		lmsg.setString("IpGateAuxMem", ipgate);
		lmsg.setString("IpEm1AuxMem", ipem1);
		lmsg.setString("IpEm2AuxMem", ipem2);
		lmsg.setString("IpLm1AuxMem", iplm1);
		lmsg.setString("IpLm2AuxMem", iplm2);

		lmsg.setString("PortCmdsAuxMem", portcmds);
		lmsg.setString("PortAoAuxMem", portao);
		lmsg.setString("InActivityTime", inacttime);
		lmsg.setString("AoMerge", aomerge);

		lmsg.setString("SCRAMBLE", scramble);
		lmsg.setString("Name", name);
		lmsg.setString("Date", date);
		lmsg.setString("Local", local);

		lmsg.setString("Remote", remote);
		
		// Security and UTC offset values are taken from the connection info, not from the IMC
		// record.
		lmsg.setString("LOC_CANC_SECU",pdRouter.getConnectionInfo().getString("LOC_CANC_SECU"));
		lmsg.setString("REM_CANC_SECU",pdRouter.getConnectionInfo().getString("REM_CANC_SECU"));
		lmsg.setString("UTCOffset",pdRouter.getConnectionInfo().getString("UTCOffset"));
		
		
		
		// ModuleType is written only when PTPEXISTS is exactly "PTP". Otherwise the key is left
		// unset in the message.
		if(pdRouter.getConnectionInfo().getString("PTPEXISTS").equals("PTP"))
			{
				lmsg.setString("ModuleType","PTP");
			}
		lmsg.setString("IMCVERSION",pdRouter.getConnectionInfo().getString("THFirmware"));

		// A second status record, CLK, supplies the master shelf version.
		IStringMessage clkMsg = ne.returnStatusData("CLK", false);
		
		lmsg.setString("MasterShelfVersion",clkMsg.getString("MasterShelfVersion"));

		return lmsg;

	}// end of systemConfig()

	/*
	 * eventsAlarms-----alarm info
	 */

	public IStringMessage eventsAndAlarms() {

		IStringMessage lmsg;

		// Alarm and event arrays come from the S0-CLK1 record and honour the instance's `wait`
		// flag. The eight arrays are copied under the same keys.
		lmsg = ne.returnStatusData("S0-CLK1", wait);
		IStringMessage lscrmsg = MessagePool.getStringMessage("EventsAndAlarmsMessage");

		lscrmsg.setStringArray("StatusAlarmAid", lmsg
				.getStringArray("StatusAlarmAid"));
		lscrmsg.setStringArray("StatusAidType", lmsg
				.getStringArray("StatusAidType"));
		lscrmsg.setStringArray("StatusNtfcncde", lmsg
				.getStringArray("StatusNtfcncde"));
		lscrmsg.setStringArray("StatusCondType", lmsg
				.getStringArray("StatusCondType"));
		lscrmsg.setStringArray("ServiceEffecting", lmsg
				.getStringArray("ServiceEffecting"));
		lscrmsg.setStringArray("StatusAlarmDate", lmsg
				.getStringArray("StatusAlarmDate"));
		lscrmsg.setStringArray("StatusAlarmTime", lmsg
				.getStringArray("StatusAlarmTime"));
		lscrmsg.setStringArray("StatusCondScr", lmsg
				.getStringArray("StatusCondScr"));

		return lscrmsg;
	}

	/*
	 * Refresh Event alarm -----alarm info
	 */

	public IStringMessage RefreshEventsAlarms() {

		IStringMessage lmsg;

		// Parameter data fetched with an empty AID. When it is null the returned message carries
		// none of the keys below.
		lmsg = ne.returnParmData("");
		IStringMessage lscrmsg = MessagePool.getStringMessage("EventsAndAlarmsMessage");

		if (lmsg != null) {

			// StatusAlarmAid is published under "AID". The other six arrays keep their names.
			lscrmsg
					.setStringArray("AID",
							lmsg.getStringArray("StatusAlarmAid"));
			lscrmsg.setStringArray("NotificationCode", lmsg
					.getStringArray("NotificationCode"));
			lscrmsg.setStringArray("ConditionType", lmsg
					.getStringArray("ConditionType"));
			lscrmsg.setStringArray("ServiceEffecting", lmsg
					.getStringArray("ServiceEffecting"));
			lscrmsg.setStringArray("ConditionString", lmsg
					.getStringArray("ConditionString"));
			lscrmsg.setStringArray("Date", lmsg.getStringArray("Date"));
			lscrmsg.setStringArray("Time", lmsg.getStringArray("Time"));

		}

		return lscrmsg;
	}

	/**
	 * Works out the input layout and then gathers one status record per input. Local mode with
	 * revision "02" reads CLK-0 to CLK-8, local mode with another revision reads CLK-0 to CLK-4,
	 * and remote mode reads CLK-10, CLK-11, CLK-1 and CLK-2. Per-input values go into arrays
	 * indexed like `inputAids`. Clock-wide settings and, in local mode, the wander threshold keys
	 * are added as single strings. The static fields set here stay in effect for later calls and
	 * other instances.
	 */
	public IStringMessage inputsSummary() {
		IStringMessage cfig = ne.getInitialConfigInfo();
		String mainclk = cfig.getString("MainClock");
		if(mainclk.equalsIgnoreCase("N")){
			isRemote=true;
		}else if(mainclk.equalsIgnoreCase("Y")){
			isRemote=false;
		}
		
		// AID and ModelNumber are parallel arrays of the initial configuration, read from index 1
		// onward.
		String[] caidArr=cfig.getStringArray("AID");
		String aaid=null;
		
		String[] modelArr=cfig.getStringArray("ModelNumber");
		revno=null;
		isRev02=false;
		// Scans every slot whose AID ends in CLK1. When more than one slot matches, the last one
		// decides both `modelno` and the revision.
		for (int i = 1; i < modelArr.length; i++) {
			aaid=caidArr[i];
			if (aaid != null && aaid.endsWith("CLK1") ) {
				modelno = modelArr[i];
				
				if(modelno!=null && !modelno.equals("")){
					// the third dash-separated field of the model number is the revision
					StringTokenizer st=new StringTokenizer(modelno,"-");
					int n=st.countTokens();
					if(n>=3){
						st.nextToken();
						st.nextToken();
						revno=st.nextToken();
					}
					
					if(revno!=null && revno.equals("02") ){
						isRev02=true;
					}
				}
				
			}
		
		}
		
		

		String[] inputAids = null;
		
		// Layout choice: local and revision 02 gives nine inputs, local with any other revision
		// gives five, and remote gives four.
		if(!isRemote){
		
			if(isRev02){
				inputAids = new String[9];
				inputAids[0] = "CLK-0";
				inputAids[1] = "CLK-1";
				inputAids[2] = "CLK-2";
				inputAids[3] = "CLK-3";
				inputAids[4] = "CLK-4";
				inputAids[5] = "CLK-5";
				inputAids[6] = "CLK-6";
				inputAids[7] = "CLK-7";
				inputAids[8] = "CLK-8";
			}else{
				inputAids = new String[5];
				inputAids[0] = "CLK-0";
				inputAids[1] = "CLK-1";
				inputAids[2] = "CLK-2";
				inputAids[3] = "CLK-3";
				inputAids[4] = "CLK-4";
			}
		}else{
			inputAids = new String[4];
			inputAids[0] = "CLK-10";
			inputAids[1] = "CLK-11";
			inputAids[2] = "CLK-1";
			inputAids[3] = "CLK-2";	
		}
		

		String[] aidArray = new String[inputAids.length];
		String[] enableArray = new String[inputAids.length];
		String[] qcutoffArray = new String[inputAids.length];
		String[] tconstArray = new String[inputAids.length];
		String[] esfArray = new String[inputAids.length];
		String[] priArray = new String[inputAids.length];

		String[] tconstsecArr = new String[inputAids.length];
		String[] curssmArr = new String[inputAids.length];
		String[] prc5mhzArr = new String[inputAids.length];
		String[] qlevelArr = new String[inputAids.length];
		String[] autopmArr = new String[inputAids.length];
		String[] ssmenbArr = new String[inputAids.length];
		String[] monitorArr = new String[inputAids.length];
		String[] measdlyArr = new String[inputAids.length];
		String[] b8zsArr = new String[inputAids.length];
		String[] bridgedArr = new String[inputAids.length];
		
		// The Expected State array exists only when the element reports `isSupported()`. Otherwise
		// null is published under "Expected State".
		String[] expStateArr=null;
		if(((NetworkElement)ne).isSupported())
			expStateArr = new String[inputAids.length];
		
		String model = new String();
		String selmde = new String();
		String syncmde = new String();
		String ccalign = new String();
		String manchan = new String();
		String refclk = new String();
		String sngclk = new String();
		String isremote = new String();
		String actssm = new String();
		
		IStringMessage lscrmsg = null;
		lscrmsg = MessagePool.getStringMessage("InputPortsSummary");

		// IMC and CLK records are fetched once without waiting. Each input record below honours
		// `wait`.
		IStringMessage imcmsg = ne.returnStatusData("IMC", false);
		IStringMessage clkmsg = ne.returnStatusData("CLK", false);

		for (int i = 0; i < inputAids.length; i++) {

			// An input whose record is null leaves nulls in its slot of every array and adds no
			// InputStatus key.
			IStringMessage msg = ne.returnStatusData(inputAids[i], wait);

			if (msg != null) {
				aidArray[i] = msg.getString("AID");
				enableArray[i] = msg.getString("Enable");
				qcutoffArray[i] = msg.getString("QualityCutoff");
				tconstArray[i] = msg.getString("TimeConstant");
				esfArray[i] = msg.getString("ESF");
				priArray[i] = msg.getString("Priority");
	
				tconstsecArr[i] = msg.getString("TConstSec");
				curssmArr[i] = msg.getString("CurrentSsmValue");
				prc5mhzArr[i] = msg.getString("PRCSignal");
				qlevelArr[i] = msg.getString("QualityLevel");
				autopmArr[i] = msg.getString("AutoUploadPm");
				ssmenbArr[i] = msg.getString("SSMEnable");
				monitorArr[i] = msg.getString("Monitor");
				measdlyArr[i] = msg.getString("MeasurementDelay");
				b8zsArr[i] = msg.getString("BipolarZeroSubstitution");
				bridgedArr[i] = msg.getString("Bridged Input");
				if(((NetworkElement)ne).isSupported())expStateArr[i] = msg.getString("Expected State");
				
				// Each input's status string is copied from the connection info under a key built
				// from the returned AID, for example "InputStatusCLK-1".
				lscrmsg.setString("InputStatus"+ aidArray[i], pdRouter.getConnectionInfo().getString("InputStatus"+ aidArray[i]));					
				model = modelno;

				// The clock-wide values are reread on every input that returns a record, so they
				// are the same values each time. If no input returns a record they stay empty
				// strings.
				if (clkmsg != null) {
					selmde = clkmsg.getString("SelectionMode");
					syncmde = clkmsg.getString("SyncMode");
					ccalign = clkmsg.getString("CCAlign");
					manchan = clkmsg.getString("ManualChannel");
					refclk = clkmsg.getString("ReferenceClock");
					actssm = clkmsg.getString("ActiveSSM");    
				}
				// IsRemote carries the raw MainClock value ("Y" or "N"), not the boolean derived
				// from it.
				isremote=mainclk;
				if (imcmsg != null) {
					sngclk = imcmsg.getString("SingleClock");
				}
			}

		}

		lscrmsg.setStringArray("AID", aidArray);
		lscrmsg.setStringArray("Enable", enableArray);
		lscrmsg.setStringArray("QualityCutoff", qcutoffArray);
		lscrmsg.setStringArray("TimeConstant", tconstArray);
		lscrmsg.setStringArray("ESF", esfArray);
		lscrmsg.setStringArray("Priority", priArray);
		lscrmsg.setStringArray("TConstSec", tconstsecArr);
		lscrmsg.setStringArray("CurrentSsmValue", curssmArr);
		lscrmsg.setStringArray("PRCSignal", prc5mhzArr);

		lscrmsg.setStringArray("QualityLevel", qlevelArr);
		lscrmsg.setStringArray("AutoUploadPm", autopmArr);
		lscrmsg.setStringArray("SSMEnable", ssmenbArr);
		lscrmsg.setStringArray("Monitor", monitorArr);
		lscrmsg.setStringArray("MeasurementDelay", measdlyArr);

		lscrmsg.setStringArray("BipolarZeroSubstitution", b8zsArr);
		lscrmsg.setStringArray("Bridged Input", bridgedArr);
		lscrmsg.setStringArray("Expected State", expStateArr);
		lscrmsg.setString("ModelNumber", modelno);
		lscrmsg.setString("SelectionMode", selmde);
		lscrmsg.setString("SyncMode", syncmde);
		lscrmsg.setString("CCAlign", ccalign);
		lscrmsg.setString("ManualChannel", manchan);
		lscrmsg.setString("ReferenceClock", refclk);
		lscrmsg.setString("SingleClock", sngclk);
		lscrmsg.setString("IsRemote",isremote);
		lscrmsg.setString("ActiveSSM",actssm);
		
		// Only local mode with a CLK record adds the wander threshold keys. The prefix "SPRD-"
		// plus each interval gives keys such as "THRSPRD-3S", "CRISPRD-3S", "RPTSPRD-3S" and
		// "PMSPRD-3S": 24 keys for the six intervals.
		if (!isRemote && clkmsg != null) {
			String[] paramsFFOFF = { "3S", "12S", "48S", "192S", "768S", "3072S" };
			String key=null;
			for(int p=0; p<paramsFFOFF.length; p++){
				key="SPRD-"+paramsFFOFF[p];
				lscrmsg.setString("THR"+key,clkmsg.getString("THR"+key));	
				lscrmsg.setString("CRI"+key,clkmsg.getString("CRI"+key));
				lscrmsg.setString("RPT"+key,clkmsg.getString("RPT"+key));
				lscrmsg.setString("PM"+key,clkmsg.getString("PM"+key));
			}
		}	
		
		
		return lscrmsg;
		

	}

	public IStringMessage inputPortStatus() {
		
		IStringMessage cfig = ne.getInitialConfigInfo();
		String mainclk = cfig.getString("MainClock");	
		
		IStringMessage lmsg;
		// Returns the element's status record for `aid`, with three keys added to it: the
		// connection info's InputStatus for the record's own AID, the raw MainClock value as
		// IsRemote, and the translated highest alarm for `aid`.
		lmsg = ne.returnStatusData(aid, wait);

		if (lmsg != null) {
			String aaid=lmsg.getString("AID");
			lmsg.setString("InputStatus"+ aaid, pdRouter.getConnectionInfo().getString("InputStatus"+ aaid));
			lmsg.setString("IsRemote",mainclk);

			lmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));
		}

		return lmsg;
	}

	public IStringMessage inputThreshold() {

		IStringMessage lmsg;

		// Threshold records are stored under the AID with a "TH" prefix. For example aid "CLK-1"
		// reads "THCLK-1". The record is returned unchanged.
		lmsg = ne.returnStatusData("TH" + aid, wait);
		return lmsg;
	}

	public IStringMessage monitoringConfig() {

		IStringMessage lscrmsg = MessagePool.getStringMessage("MonitoringConfigMessage");

		
		
		// Same 24 wander threshold keys that inputsSummary adds, copied here without a
		// local/remote check.
		IStringMessage lmsg = ne.returnStatusData("CLK", false);
		String[] paramsFFOFF = { "3S", "12S", "48S", "192S", "768S", "3072S" };
		String key=null;
		for(int p=0; p<paramsFFOFF.length; p++){
			key="SPRD-"+paramsFFOFF[p];			
			lscrmsg.setString("THR"+key,lmsg.getString("THR"+key));	
			lscrmsg.setString("CRI"+key,lmsg.getString("CRI"+key));
			lscrmsg.setString("RPT"+key,lmsg.getString("RPT"+key));
			lscrmsg.setString("PM"+key,lmsg.getString("PM"+key));
		}		
		
		return lscrmsg;
	}

	public IStringMessage outputsSummary() {
		// Main-shelf output AIDs. Any output whose position is taken by an NTP or PTP card is
		// dropped before the status records are read.
		String outAids[] = { "S0-OUTA", "S0-OUTB", "S0-OUTC", "S0-OUTD" };
		String out5Aid = null;
		int aidNum=0;
		String check5MHz = "";
		String[] ntpAids = pdRouter.getConnectionInfo().getStringArray("MainNtpAids");
		String[] ptpAids = pdRouter.getConnectionInfo().getStringArray("MainPtpAids");

		// NTP and PTP card AIDs are checked together, since either kind of card takes an output
		// position.
		String[] ntp_ptp_Aids = CommonUtils.mergeArrays(ntpAids, ptpAids);

		boolean isOut=true;
		String ntp_ntp_Format=null;
		
		// outputs occupied by NTP or PTP cards are left out
		for (int j = 0; j < outAids.length; j++) {
			isOut=true; 
			for (int k = 0; k < ntp_ptp_Aids.length; k++) {
				if (ntp_ptp_Aids[k] != null && !ntp_ptp_Aids[k].equals("")) {

					ntp_ntp_Format = ntp_ptp_Aids[k].substring(0, 6)+ ntp_ptp_Aids[k].substring(ntp_ptp_Aids[k].length() - 1,
							ntp_ptp_Aids[k].length());
					if (ntp_ntp_Format.equals(outAids[j])) {
						isOut=false;
					}
				}
			}

			if(isOut){
				aidNum++;
			}										
		}// end of for loop					

		// Second pass repeats the same test to fill an array sized by the count from the first
		// pass.
		String[] finAids = new String[aidNum];
		aidNum=0;
		for (int j = 0; j < outAids.length; j++) {
			isOut=true;
			for (int k = 0; k < ntp_ptp_Aids.length; k++) {
				if (ntp_ptp_Aids[k] != null && !ntp_ptp_Aids[k].equals("")) {

					ntp_ntp_Format = ntp_ptp_Aids[k].substring(0, 6)+ ntp_ptp_Aids[k].substring(ntp_ptp_Aids[k].length() - 1,
							ntp_ptp_Aids[k].length());
					if (ntp_ntp_Format.equals(outAids[j])) {
						isOut=false;
					}
				}
			}

			if(isOut){
				finAids[aidNum]=outAids[j];
				aidNum++;
			}										
		}// end of for loop

		// Per-output arrays are four wide but are indexed by position in `finAids`. If OUTB is
		// taken by a card, OUTC's data lands in slot 1 and slot 3 stays null.
		String[] aidArray = new String[outAids.length];
		String[] concard1Array = new String[outAids.length];
		String[] concard2Array = new String[outAids.length];
		String[] expcard1Array = new String[outAids.length];
		String[] expcard2Array = new String[outAids.length];

		String[] expecteddrivercardArray = new String[outAids.length];
		String[] expectedprotectionArray = new String[outAids.length];

		String[] framing1Array = new String[outAids.length];
		String[] framing2Array = new String[outAids.length];
		String[] ccdelay1Array = new String[outAids.length];
		String[] ccdelay2Array = new String[outAids.length];

		String[] fiveAidArray = new String[outAids.length];
		String[] fiveConCardArray = new String[outAids.length];
		String[] fiveExpArray = new String[outAids.length];
		String[] fiveExpDriArray = new String[outAids.length];
		String[] fiveExpProtArray = new String[outAids.length];

		String[] inserviceArray = new String[outAids.length];

		// Two-dimensional arrays indexed [port - 1][output position]. NUMBER_OF_PORTS comes from
		// ITIMEHUB5500.
		String[][] squelchArray = new String[NUMBER_OF_PORTS][outAids.length];
		String[][] enableArray = new String[NUMBER_OF_PORTS][outAids.length];
		String[][] portLabelArray = new String[NUMBER_OF_PORTS][outAids.length];

		IStringMessage lscrmsg = null;
		lscrmsg = MessagePool.getStringMessage("OutputPortsSummary");

		IStringMessage msg = null;

		for (int i = 0; i < aidNum; i++) { //aidNum is now representing length of the finAids.
			out5Aid = "";
			
			// The connection info marks a 5 MHz output with a string containing "TRUE". Characters
			// from index 4 onward are taken as the 5 MHz AID, so "TRUES0-OUTA" yields "S0-OUTA".
			// The Output5MHzAid key is rewritten for each flagged output, so the last one wins.
			check5MHz = pdRouter
					.getConnectionInfo()
					.getString(
							"Output5MHzAid"
									+ finAids[i]);

			if (check5MHz.indexOf("TRUE") >= 0) {
				out5Aid = check5MHz.substring(4, check5MHz
						.length());

				lscrmsg.setString("Output5MHzAid", ("TRUE".concat(out5Aid)));

			}

			msg = ne.returnStatusData(finAids[i], wait);
		
			
			if (msg != null) {
				// Only the output named by the 5 MHz flag fills the Five* arrays, with just four
				// labels. Every other output fills the regular arrays and NUMBER_OF_PORTS squelch,
				// enable and label entries.
				if ((out5Aid != null)
						&& (!out5Aid.equals(""))
						&& out5Aid
								.equalsIgnoreCase(finAids[i])) {
					
					fiveAidArray[i] = out5Aid;
					inserviceArray[i] = msg
							.getString("InService");

					fiveConCardArray[i] = pdRouter
							.getConnectionInfo()
							.getString(
									"ConCard1" + out5Aid);

					fiveExpArray[i] = (msg
							.getString("ExpCard1"));

					fiveExpDriArray[i] = msg
							.getString("ExpectedDriverCard");
					fiveExpProtArray[i] = msg
							.getString("ExpectedProtection");

					for (int p = 1; p <= 4; p++) {
						portLabelArray[p - 1][i] = msg
								.getString("Label" + out5Aid
										+ p);

					}

				} else {

					aidArray[i] = finAids[i];
					concard1Array[i] = pdRouter
							.getConnectionInfo().getString(
									"ConCard1"+ finAids[i]);

					concard2Array[i] = pdRouter
							.getConnectionInfo().getString(
									"ConCard2"+ finAids[i]);

					expcard1Array[i] = msg.getString("ExpCard1");
					expcard2Array[i] = msg.getString("ExpCard2");

					expecteddrivercardArray[i] = msg
							.getString("ExpectedDriverCard");
					expectedprotectionArray[i] = msg
							.getString("ExpectedProtection");
					framing1Array[i] = msg.getString("Framing1");
					framing2Array[i] = msg.getString("Framing2");
					ccdelay1Array[i] = msg.getString("CCDelay1");
					ccdelay2Array[i] = msg.getString("CCDelay2");
					inserviceArray[i] = msg
							.getString("InService");

					for (int p = 1; p <= NUMBER_OF_PORTS; p++) { 

						// Main-shelf squelch keys include the output AID, for example
						// "SquelchS0-OUTA1". The expansion-shelf version reads "Squelch1" with no
						// AID.
						squelchArray[p - 1][i] = msg
								.getString("Squelch"
										+ finAids[i] + p);
					}

					for (int p = 1; p <= NUMBER_OF_PORTS; p++) { 
						enableArray[p - 1][i] = msg
								.getString("Enable"
										+ finAids[i] + p);

					}

					for (int p = 1; p <= NUMBER_OF_PORTS; p++) { 
						portLabelArray[p - 1][i] = msg
								.getString("Label" + finAids[i]
										+ p);

					}

				}

			} // ** end of if (msg!= null)

		} // end loop

		lscrmsg.setStringArray("AID", aidArray);
		lscrmsg.setStringArray("ConCard1", concard1Array);
		lscrmsg.setStringArray("ConCard2", concard2Array);
		lscrmsg.setStringArray("ExpCard1", expcard1Array);
		lscrmsg.setStringArray("ExpCard2", expcard2Array);
		lscrmsg.setStringArray("ExpectedDriverCard",
				expecteddrivercardArray);
		lscrmsg.setStringArray("ExpectedProtection",
				expectedprotectionArray);
		lscrmsg.setStringArray("Framing1", framing1Array);
		lscrmsg.setStringArray("Framing2", framing2Array);
		lscrmsg.setStringArray("CCDelay1", ccdelay1Array);
		lscrmsg.setStringArray("CCDelay2", ccdelay2Array);
		lscrmsg.setStringArray("FiveAid", fiveAidArray);
		lscrmsg.setStringArray("FiveConCard", fiveConCardArray);
		lscrmsg.setStringArray("FiveExpCard", fiveExpArray);
		lscrmsg.setStringArray("FiveDriver", fiveExpDriArray);
		lscrmsg.setStringArray("FiveExpProtection",
				fiveExpProtArray);
		lscrmsg.setStringArray("InService", inserviceArray);

		for (int p = 1; p <= NUMBER_OF_PORTS; p++) { 
			lscrmsg.setStringArray("Squelch" + p, squelchArray[p - 1]);
		}

		for (int p = 1; p <= NUMBER_OF_PORTS; p++) {
			lscrmsg.setStringArray("Enable" + p, enableArray[p - 1]);
		}
		
		// Four labels per output are published when `check5MHz`, left over from the last output
		// processed, contains "TRUE". Otherwise NUMBER_OF_PORTS labels are published. With no
		// outputs left after filtering, `check5MHz` stays "" and the loop below does nothing.
		int numOfPorts = NUMBER_OF_PORTS;

		if (check5MHz.indexOf("TRUE") >= 0){ 
			numOfPorts = 4;
		}
		
		for (int n = 0; n < aidNum; n++) {
			for (int p = 1; p <= numOfPorts; p++) {
				lscrmsg.setString("Label" + finAids[n] + p, portLabelArray[p - 1][n]);
			}
		}
		
		lscrmsg.setString("CpuValue", pdRouter.getConnectionInfo().getString("CpuValue"));

		return lscrmsg;
	}//End of outputs Summary

	public IStringMessage ntpSummary() {

		// Non-empty NTP AIDs are counted, and then only the first `aidSize` entries are used. This
		// relies on empty entries coming after the used ones in the list.
		String[] ntpAids = pdRouter.getConnectionInfo().getStringArray("MainNtpAids");
		int aidSize = 0;
		for (int m = 0; m < ntpAids.length; m++) {
			if ((ntpAids[m] != null) && !ntpAids[m].equals("")) {
				aidSize++;
			}
		}

		String[] mnNtpFmWrArray = new String[aidSize];
		for (int m = 0; m < aidSize; m++) {
			String tmp = pdRouter.getConnectionInfo()
					.getString("MainNtpFirmware" + ntpAids[m]);
			mnNtpFmWrArray[m] = tmp;
		}

		String[] aidArray = new String[aidSize];

		String[] CardStatArray = new String[aidSize];
		String[] PaStatArray = new String[aidSize];
		String[] PbStatArray = new String[aidSize];
		String[] SysStratArray = new String[aidSize];
		
		IStringMessage lscrmsg = null;
		lscrmsg = MessagePool.getStringMessage("NtpPortsSummary");
		String theAid = null;

		for (int i = 0; i < aidSize; i++) {			
			// The status record is looked up by the condensed output AID (first six characters
			// plus last character), while the keys inside it use the full card AID.
			theAid = ntpAids[i].substring(0, 6) + ntpAids[i].substring(ntpAids[i].length() - 1, ntpAids[i].length());
			IStringMessage msg = ne.returnStatusData(theAid, wait);

			if (msg != null) {
				aidArray[i] = ntpAids[i];
				PaStatArray[i] = msg.getString("PortAStatus" + ntpAids[i]);
				PbStatArray[i] = msg.getString("PortBStatus" + ntpAids[i]);
				CardStatArray[i] = msg.getString("NtpCardStatus" + ntpAids[i]);

				SysStratArray[i] = msg.getString("SysStratum" + ntpAids[i]);
			}

		} // ** end of for i

		lscrmsg.setStringArray("AID", aidArray);
		lscrmsg.setStringArray("NtpCardStatus", CardStatArray);
		lscrmsg.setStringArray("PortAStatus", PaStatArray);
		lscrmsg.setStringArray("PortBStatus", PbStatArray);
		lscrmsg.setStringArray("SysStratum", SysStratArray);
		lscrmsg.setStringArray("MainNtpFirmware", mnNtpFmWrArray);

		return lscrmsg;

	}//End of ntpSummary

	public IStringMessage ptpSummary() {

		// Counts the PTP AIDs as ntpSummary counts NTP AIDs; the first `aidSize` entries are taken
		// as the used ones.
		String[] ptpAids = pdRouter.getConnectionInfo().getStringArray("MainPtpAids");
		int aidSize = 0;
		for (int m = 0; m < ptpAids.length; m++) {
			if ((ptpAids[m] != null) && (ptpAids[m] != "")) {
				aidSize++;
			}
		}
	
		String[] ptpSummAids = new String[aidSize];
		
	
		IStringMessage lscrmsg = null;
		lscrmsg = MessagePool.getStringMessage("PtpPortsSummary");
		String theAid = null;

		for (int i = 0; i < aidSize; i++) {			
			
			// Card AIDs are condensed to output AIDs, for example "S0-OUT3B" to "S0-OUTB". Both
			// the status lookup and the per-card keys use this condensed form.
			theAid = ptpAids[i].substring(0, 6) + ptpAids[i].substring(ptpAids[i].length() - 1, ptpAids[i].length());
			ptpSummAids[i] = theAid;
			
			IStringMessage msg = ne.returnStatusData(theAid, wait);
			// The AID array is republished on every pass, so it is present even when a card's
			// record is null. The fields of that card are then skipped.
			lscrmsg.setStringArray("AID", ptpSummAids);
			if (msg == null) continue;
			lscrmsg.setString("PtpInsrvc"+ theAid, msg.getString("PtpInsrvc" + theAid));
			lscrmsg.setString("PTPConCard"+ theAid, msg.getString("PTPConCard" + theAid));
			lscrmsg.setString("PTPExpDrvCard"+ theAid, msg.getString("PTPExpDrvCard" + theAid));
			lscrmsg.setString("PTPExpProtection"+ theAid, msg.getString("PTPExpProtection" + theAid));
		}
	
		return lscrmsg;

	}//End of ptpSummary

	public IStringMessage ptpPortStatus() {

		IStringMessage lmsg;
		// The PTP port's status record for `aid` is returned unchanged.
		lmsg = ne.returnStatusData(aid, wait);

		return lmsg;
	}

	public IStringMessage ptpSummaryEx(String aid) {

		int expShelf = 0;
		String aidCheck = "GetData";
		// Holds the matching expansion PTP AIDs; at most 16 fit.
		String[] expAids = new String[16];
		
		// the expansion shelf number is the last character of the request
		if (aid.startsWith(aidCheck)) {
			expShelf = Integer.parseInt(aid.substring(aid.length() - 1,
					aid.length()));
		}

		if (expShelf <= 0)
			return null;
		
		// Only AIDs that start with "S<shelf>-OUT" belong to the requested shelf, for example
		// "S2-OUT".
		String ptpCheck = "S" + expShelf + "-OUT";
		String[] ptpAids = pdRouter.getConnectionInfo().getStringArray(
				"ExpansionPtpAids");
		int aidSize = 0;
		for (int m = 0; m < ptpAids.length; m++) {
			if ( (ptpAids[m] != null) && 
					 (ptpAids[m] != "") && ptpAids[m].startsWith(ptpCheck)) {
				expAids[aidSize] = ptpAids[m];
				aidSize++;
			}
		}
	
		String[] ptpSummAids = new String[aidSize];
		
	
		IStringMessage lscrmsg = null;
		// The message name carries the shelf number, so each expansion shelf gets its own pooled
		// message, for example "ExpPtpPortsSummary2".
		lscrmsg = MessagePool.getStringMessage("ExpPtpPortsSummary" + expShelf);
		String theAid = null;

		for (int i = 0; i < aidSize; i++) {			
			
			theAid = expAids[i].substring(0, 6) + 
					expAids[i].substring(expAids[i].length() - 1, expAids[i].length());
			ptpSummAids[i] = theAid;
			
			IStringMessage msg = ne.returnStatusData(theAid, wait);
			lscrmsg.setStringArray("AID", ptpSummAids);
			if (msg == null) continue;
			lscrmsg.setString("PtpInsrvc"+ theAid, msg.getString("PtpInsrvc" + theAid));
			lscrmsg.setString("PTPConCard"+ theAid, msg.getString("PTPConCard" + theAid));
			lscrmsg.setString("PTPExpDrvCard"+ theAid, msg.getString("PTPExpDrvCard" + theAid));
			lscrmsg.setString("PTPExpProtection"+ theAid, msg.getString("PTPExpProtection" + theAid));
		}
	
		return lscrmsg;
	}//End of ptpSummaryEx

	public IStringMessage ntpPortStatus() {

		IStringMessage lmsg;
		// The NTP port's status record for `aid` is returned unchanged.
		lmsg = ne.returnStatusData(aid, wait);

		return lmsg;
	}

	public IStringMessage ntpStatus() {

		IStringMessage lmsg;
		lmsg = ne.returnStatusData(aid, wait);

		IStringMessage lscrmsg = null;
		lscrmsg = MessagePool.getStringMessage("NtpStatus");
		String aid1 = "";
		String aid2 = "";

		// The output letter picks the pair of NTP AIDs it carries: letter n (A = 1) maps to
		// numbers 2n-1 and 2n after the first six characters. For example "S1-OUTC" gives
		// "S1-OUT5C" and "S1-OUT6C". A letter outside A to H leaves both empty, so the keys fall
		// back to the bare field names.
		if (aid.endsWith("A")) {
			aid1 = aid.substring(0, 6) + "1A";
			aid2 = aid.substring(0, 6) + "2A";
		}

		if (aid.endsWith("B")) {
			aid1 = aid.substring(0, 6) + "3B";
			aid2 = aid.substring(0, 6) + "4B";
		}

		if (aid.endsWith("C")) {
			aid1 = aid.substring(0, 6) + "5C";
			aid2 = aid.substring(0, 6) + "6C";
		}

		if (aid.endsWith("D")) {
			aid1 = aid.substring(0, 6) + "7D";
			aid2 = aid.substring(0, 6) + "8D";
		}

		if (aid.endsWith("E")) {
			aid1 = aid.substring(0, 6) + "9E";
			aid2 = aid.substring(0, 6) + "10E";
		}

		if (aid.endsWith("F")) {
			aid1 = aid.substring(0, 6) + "11F";
			aid2 = aid.substring(0, 6) + "12F";
		}

		if (aid.endsWith("G")) {
			aid1 = aid.substring(0, 6) + "13G";
			aid2 = aid.substring(0, 6) + "14G";
		}

		if (aid.endsWith("H")) {
			aid1 = aid.substring(0, 6) + "15H";
			aid2 = aid.substring(0, 6) + "16H";
		}

		// Fifteen system and peer values are copied for each AID of the pair, keyed by field name
		// plus pair AID.
		if (lmsg != null) {
			lscrmsg.setString("AID", aid);

			lscrmsg.setString("SysLeapIndicator" + aid1, lmsg
					.getString("SysLeapIndicator" + aid1));
			lscrmsg.setString("SysLeapIndicator" + aid2, lmsg
					.getString("SysLeapIndicator" + aid2));

			lscrmsg.setString("SysStratum" + aid1, lmsg
					.getString("SysStratum" + aid1));
			lscrmsg.setString("SysStratum" + aid2, lmsg
					.getString("SysStratum" + aid2));

			lscrmsg.setString("SysPrecision" + aid1, lmsg
					.getString("SysPrecision" + aid1));
			lscrmsg.setString("SysPrecision" + aid2, lmsg
					.getString("SysPrecision" + aid2));

			lscrmsg.setString("SysDelay" + aid1, lmsg.getString("SysDelay"
					+ aid1));
			lscrmsg.setString("SysDelay" + aid2, lmsg.getString("SysDelay"
					+ aid2));

			lscrmsg.setString("SysDispersion" + aid1, lmsg
					.getString("SysDispersion" + aid1));
			lscrmsg.setString("SysDispersion" + aid2, lmsg
					.getString("SysDispersion" + aid2));

			lscrmsg.setString("SystemPeer" + aid1, lmsg
					.getString("SystemPeer" + aid1));
			lscrmsg.setString("SystemPeer" + aid2, lmsg
					.getString("SystemPeer" + aid2));

			lscrmsg.setString("PeerReferenceId" + aid1, lmsg
					.getString("PeerReferenceId" + aid1));
			lscrmsg.setString("PeerReferenceId" + aid2, lmsg
					.getString("PeerReferenceId" + aid2));

			lscrmsg.setString("PeerStratum" + aid1, lmsg
					.getString("PeerStratum" + aid1));
			lscrmsg.setString("PeerStratum" + aid2, lmsg
					.getString("PeerStratum" + aid2));

			lscrmsg.setString("PeerReferenceTime" + aid1, lmsg
					.getString("PeerReferenceTime" + aid1));
			lscrmsg.setString("PeerReferenceTime" + aid2, lmsg
					.getString("PeerReferenceTime" + aid2));

			lscrmsg.setString("PeerPollInterval" + aid1, lmsg
					.getString("PeerPollInterval" + aid1));
			lscrmsg.setString("PeerPollInterval" + aid2, lmsg
					.getString("PeerPollInterval" + aid2));

			lscrmsg.setString("PeerOffset" + aid1, lmsg.getString("PeerOffset"
					+ aid1));
			lscrmsg.setString("PeerOffset" + aid2, lmsg.getString("PeerOffset"
					+ aid2));

			lscrmsg.setString("PeerReach" + aid1, lmsg
					.getString("PeerReach" + aid1));
			lscrmsg.setString("PeerReach" + aid2, lmsg
					.getString("PeerReach" + aid2));

			lscrmsg.setString("PairNtp" + aid1, lmsg.getString("PairNtp"
					+ aid1));
			lscrmsg.setString("PairNtp" + aid2, lmsg.getString("PairNtp"
					+ aid2));

		}

		return lscrmsg;
	}

	public IStringMessage ntpPortInfo() {

		IStringMessage lmsg;
		lmsg = ne.returnStatusData(aid, wait);

		IStringMessage lscrmsg = null;
		lscrmsg = MessagePool.getStringMessage("NtpPortInfo");
		String aid1 = "";
		String aid2 = "";

		// Same letter-to-pair mapping as ntpStatus, for example "S0-OUTA" gives "S0-OUT1A" and
		// "S0-OUT2A".
		if (aid.endsWith("A")) {
			aid1 = aid.substring(0, 6) + "1A";
			aid2 = aid.substring(0, 6) + "2A";
		}

		if (aid.endsWith("B")) {
			aid1 = aid.substring(0, 6) + "3B";
			aid2 = aid.substring(0, 6) + "4B";
		}

		if (aid.endsWith("C")) {
			aid1 = aid.substring(0, 6) + "5C";
			aid2 = aid.substring(0, 6) + "6C";
		}

		if (aid.endsWith("D")) {
			aid1 = aid.substring(0, 6) + "7D";
			aid2 = aid.substring(0, 6) + "8D";
		}

		if (aid.endsWith("E")) {
			aid1 = aid.substring(0, 6) + "9E";
			aid2 = aid.substring(0, 6) + "10E";
		}

		if (aid.endsWith("F")) {
			aid1 = aid.substring(0, 6) + "11F";
			aid2 = aid.substring(0, 6) + "12F";
		}

		if (aid.endsWith("G")) {
			aid1 = aid.substring(0, 6) + "13G";
			aid2 = aid.substring(0, 6) + "14G";
		}

		if (aid.endsWith("H")) {
			aid1 = aid.substring(0, 6) + "15H";
			aid2 = aid.substring(0, 6) + "16H";
		}

		// MAC, speed, duplex, link and type values for both Ethernet ports, plus the pair flag,
		// are copied for each AID of the pair.
		if (lmsg != null) {
			lscrmsg.setString("AID", aid);

			lscrmsg.setString("ManageMac" + aid1, lmsg.getString("ManageMac"
					+ aid1));
			lscrmsg.setString("ManageMac" + aid2, lmsg.getString("ManageMac"
					+ aid2));

			lscrmsg.setString("MGMLink" + aid1, lmsg.getString("MGMLink"
					+ aid1));
			lscrmsg.setString("MGMLink" + aid2, lmsg.getString("MGMLink"
					+ aid2));

			lscrmsg.setString("LocalMac" + aid1, lmsg
					.getString("LocalMac" + aid1));
			lscrmsg.setString("LocalMac" + aid2, lmsg
					.getString("LocalMac" + aid2));
			lscrmsg.setString("SpeedPortA" + aid1, lmsg
					.getString("SpeedPortA" + aid1));
			lscrmsg.setString("SpeedPortA" + aid2, lmsg
					.getString("SpeedPortA" + aid2));

			lscrmsg.setString("DuplexPortA" + aid1, lmsg
					.getString("DuplexPortA" + aid1));
			lscrmsg.setString("DuplexPortA" + aid2, lmsg
					.getString("DuplexPortA" + aid2));

			lscrmsg.setString("LinkPortA" + aid1, lmsg
					.getString("LinkPortA" + aid1));
			lscrmsg.setString("LinkPortA" + aid2, lmsg
					.getString("LinkPortA" + aid2));

			lscrmsg.setString("TypePortA" + aid1, lmsg
					.getString("TypePortA" + aid1));
			lscrmsg.setString("TypePortA" + aid2, lmsg
					.getString("TypePortA" + aid2));

			lscrmsg.setString("LocalBMac" + aid1, lmsg
					.getString("LocalBMac" + aid1));
			lscrmsg.setString("LocalBMac" + aid2, lmsg
					.getString("LocalBMac" + aid2));

			lscrmsg.setString("SpeedPortB" + aid1, lmsg
					.getString("SpeedPortB" + aid1));
			lscrmsg.setString("SpeedPortB" + aid2, lmsg
					.getString("SpeedPortB" + aid2));

			lscrmsg.setString("DuplexPortB" + aid1, lmsg
					.getString("DuplexPortB" + aid1));
			lscrmsg.setString("DuplexPortB" + aid2, lmsg
					.getString("DuplexPortB" + aid2));

			lscrmsg.setString("LinkPortB" + aid1, lmsg
					.getString("LinkPortB" + aid1));
			lscrmsg.setString("LinkPortB" + aid2, lmsg
					.getString("LinkPortB" + aid2));

			lscrmsg.setString("TypePortB" + aid1, lmsg
					.getString("TypePortB" + aid1));
			lscrmsg.setString("TypePortB" + aid2, lmsg
					.getString("TypePortB" + aid2));

			lscrmsg.setString("PairNtp" + aid1, lmsg.getString("PairNtp"
					+ aid1));
			lscrmsg.setString("PairNtp" + aid2, lmsg.getString("PairNtp"
					+ aid2));

		}

		return lscrmsg;
	}

	public IStringMessage ntpSummaryEx(String aid) {

		int expShelf = 0;
		String aidCheck = "GetData";
		// Same "GetData<digit>" request format as ptpSummaryEx: the last character is the shelf,
		// and a request without "GetData" returns null.
		if (aid.startsWith(aidCheck)) {
			expShelf = Integer.parseInt(aid.substring(aid.length() - 1,
					aid.length()));
		}

		if (expShelf <= 0)
			return null;

		String ntpCheck = "S" + expShelf + "-OUT";
		String[] ntpAids = pdRouter.getConnectionInfo().getStringArray(
				"ExpansionNtpAids");

		// Sized to the whole expansion list, so every matching AID fits.
		String[] expAids = new String[ntpAids.length];
		int aidSize = 0;
		// Keeps only NTP AIDs on the requested shelf, in list order. Firmware strings are then
		// read per kept AID under "ExNtpFirmware" keys.
		for (int m = 0; m < ntpAids.length; m++) {
			if ((ntpAids[m] != null) && (ntpAids[m] != "")
					&& ntpAids[m].startsWith(ntpCheck)) {
				expAids[aidSize] = ntpAids[m];
				aidSize++;
			}
		}

		String[] exNtpFmWrArray = new String[aidSize];
		for (int m = 0; m < aidSize; m++) {
			String tmp = pdRouter.getConnectionInfo()
					.getString("ExNtpFirmware" + expAids[m]);
			exNtpFmWrArray[m] = tmp;
		}

		String[] aidArray = new String[aidSize];

		String[] CardStatArray = new String[aidSize];
		String[] PaStatArray = new String[aidSize];
		String[] PbStatArray = new String[aidSize];
		String[] SysStratArray = new String[aidSize];

		IStringMessage lscrmsg = null;
		lscrmsg = MessagePool.getStringMessage("ExpNtpPortsSummary"
				+ expShelf);
		String theAid = null;

		for (int i = 0; i < aidSize; i++) {
			// Condensed output AID for the status lookup; the fields inside the record are keyed
			// by the full card AID.
			theAid = expAids[i].substring(0, 6) + 
					expAids[i].substring(expAids[i].length() - 1, expAids[i].length());
			IStringMessage msg = ne.returnStatusData(theAid, wait);
	
			if (msg != null) {
				aidArray[i] = expAids[i];
				PaStatArray[i] = msg.getString("PortAStatus" + expAids[i]);
				PbStatArray[i] = msg.getString("PortBStatus" + expAids[i]);
				CardStatArray[i] = msg.getString("NtpCardStatus"
						+ expAids[i]);
				SysStratArray[i] = msg.getString("SysStratum" + expAids[i]);
	
			}
	
		} // ** end of for i
	
		lscrmsg.setStringArray("AID", aidArray);
		lscrmsg.setStringArray("NtpCardStatus", CardStatArray);
		lscrmsg.setStringArray("PortAStatus", PaStatArray);
		lscrmsg.setStringArray("PortBStatus", PbStatArray);
		lscrmsg.setStringArray("SysStratum", SysStratArray);
		lscrmsg.setStringArray("ExNtpFirmware", exNtpFmWrArray);
	
		return lscrmsg;

	}//End NtpSummaryEx
	
	public IStringMessage NtpAlarmConfiguration() {

		IStringMessage lscrmsg = MessagePool.getStringMessage("NTPAlarmConfig");
		String aid1 = "";
		String aid2 = "";

		// Matches on "OUT" plus the letter and maps to the same NTP pair as ntpStatus; for example
		// "S0-OUTD" gives "S0-OUT7D" and "S0-OUT8D".
		if (aid.endsWith("OUTA")) {
			aid1 = aid.substring(0, 6) + "1A";
			aid2 = aid.substring(0, 6) + "2A";
		}

		if (aid.endsWith("OUTB")) {
			aid1 = aid.substring(0, 6) + "3B";
			aid2 = aid.substring(0, 6) + "4B";
		}

		if (aid.endsWith("OUTC")) {
			aid1 = aid.substring(0, 6) + "5C";
			aid2 = aid.substring(0, 6) + "6C";
		}

		if (aid.endsWith("OUTD")) {
			aid1 = aid.substring(0, 6) + "7D";
			aid2 = aid.substring(0, 6) + "8D";
		}

		if (aid.endsWith("OUTE")) {
			aid1 = aid.substring(0, 6) + "9E";
			aid2 = aid.substring(0, 6) + "10E";
		}

		if (aid.endsWith("OUTF")) {
			aid1 = aid.substring(0, 6) + "11F";
			aid2 = aid.substring(0, 6) + "12F";
		}

		if (aid.endsWith("OUTG")) {
			aid1 = aid.substring(0, 6) + "13G";
			aid2 = aid.substring(0, 6) + "14G";
		}

		if (aid.endsWith("OUTH")) {
			aid1 = aid.substring(0, 6) + "15H";
			aid2 = aid.substring(0, 6) + "16H";
		}

		// Alarm history comes from the alarm record for the output AID. Date, time and description
		// arrays are copied for each pair AID.
		IStringMessage lmsg = ne.returnAlarmData(aid);

		if (lmsg != null) {

			String[] date1 = lmsg.getStringArray("Date" + aid1);
			String[] time1 = lmsg.getStringArray("Time" + aid1);
			String[] Desc1 = lmsg.getStringArray("Description" + aid1);

			String[] date2 = lmsg.getStringArray("Date" + aid2);
			String[] time2 = lmsg.getStringArray("Time" + aid2);
			String[] Desc2 = lmsg.getStringArray("Description" + aid2);

			lscrmsg.setString("AID", aid);

			lscrmsg.setStringArray("Date" + aid1, date1);
			lscrmsg.setStringArray("Time" + aid1, time1);
			lscrmsg.setStringArray("Description" + aid1, Desc1);

			lscrmsg.setStringArray("Date" + aid2, date2);
			lscrmsg.setStringArray("Time" + aid2, time2);
			lscrmsg.setStringArray("Description" + aid2, Desc2);

			lscrmsg.setString("PairNtp" + aid1, lmsg.getString("PairNtp"
					+ aid1));
			lscrmsg.setString("PairNtp" + aid2, lmsg.getString("PairNtp"
					+ aid2));

		}

		return lscrmsg;
	}
	
	public IStringMessage outputsSummaryEx(String aid) {
		IStringMessage lscrmsg = null;
		int expShelf = 0;
		String aidCheck = "GetData";
		// Shelf number parsed from a "GetData<digit>" request as in ptpSummaryEx. Zero means no
		// request, and null is returned.
		if (aid.startsWith(aidCheck)) {
			expShelf = Integer.parseInt(aid.substring(aid.length() - 1,
					aid.length()));
		}

		if (expShelf <= 0)
			return null;

		String[] outAids = new String[8];

		String A2H[] = { "A", "B", "C", "D", "E", "F", "G", "H" };
		// Expansion shelves have eight outputs, A to H, for example "S2-OUTA" to "S2-OUTH".
		for (int a = 0; a < 8; a++) {
			outAids[a] = "S" + expShelf + "-OUT" + A2H[a];
					
		}

		String out5Aid = null;
		int aidNum=0;
		String check5MHz = "";
		String[] ntpAids = pdRouter.getConnectionInfo().getStringArray("ExpansionNtpAids");
		String[] ptpAids = pdRouter.getConnectionInfo().getStringArray("ExpansionPtpAids");
	
	
		String[] ntp_ptp_Aids = CommonUtils.mergeArrays(ntpAids, ptpAids);
		
		boolean isOut=true;
		String ntp_ntp_Format=null;
		
		// outputs occupied by NTP or PTP cards are left out
		for (int j = 0; j < outAids.length; j++) {
			isOut=true;
			for (int k = 0; k < ntp_ptp_Aids.length; k++) {
				if (ntp_ptp_Aids[k] != null && ntp_ptp_Aids[k] != "") {
	
					ntp_ntp_Format = ntp_ptp_Aids[k].substring(0, 6)
							+ ntp_ptp_Aids[k].substring(ntp_ptp_Aids[k].length() - 1,
									ntp_ptp_Aids[k].length());
					if (ntp_ntp_Format.equals(outAids[j])) {
						isOut=false;
					}
				}
			}
	
			if(isOut){
				aidNum++;
			}										
		}// end of for loop
				
		String[] finAids = new String[aidNum];
		aidNum=0;
		for (int j = 0; j < outAids.length; j++) {
			isOut=true;
			for (int k = 0; k < ntp_ptp_Aids.length; k++) {
				if (ntp_ptp_Aids[k] != null && ntp_ptp_Aids[k] != "") {
	
					ntp_ntp_Format = ntp_ptp_Aids[k].substring(0, 6)
							+ ntp_ptp_Aids[k].substring(ntp_ptp_Aids[k].length() - 1,
									ntp_ptp_Aids[k].length());
					if (ntp_ntp_Format.equals(outAids[j])) {
						isOut=false;
					}
				}
			}
	
			if(isOut){
				finAids[aidNum]=outAids[j];
				aidNum++;
			}										
		}

		
		
		
		// Arrays are eight wide and indexed by position in `finAids`, so data for kept outputs
		// shifts down past any dropped ones.
		String[] aidArray = new String[outAids.length];
		String[] concard1Array = new String[outAids.length];
		String[] concard2Array = new String[outAids.length];
		String[] expcard1Array = new String[outAids.length];
		String[] expcard2Array = new String[outAids.length];

		String[] expecteddrivercardArray = new String[outAids.length];
		String[] expectedprotectionArray = new String[outAids.length];

		String[] framing1Array = new String[outAids.length];
		String[] framing2Array = new String[outAids.length];
		String[] ccdelay1Array = new String[outAids.length];
		String[] ccdelay2Array = new String[outAids.length];

		String[] fiveAidArray = new String[outAids.length];
		String[] fiveConCardArray = new String[outAids.length];
		String[] fiveExpArray = new String[outAids.length];
		String[] fiveExpDriArray = new String[outAids.length];
		String[] fiveExpProtArray = new String[outAids.length];

		String[] inserviceArray = new String[outAids.length];

		String[][] squelchArray = new String[NUMBER_OF_PORTS][outAids.length];
		String[][] enableArray = new String[NUMBER_OF_PORTS][outAids.length];
		String[][] portLabelArray = new String[NUMBER_OF_PORTS][outAids.length];

		// The pooled message name is suffixed with the shelf number, for example
		// "ExOutputPortsSummary2".
		lscrmsg = MessagePool.getStringMessage("ExOutputPortsSummary"
				+ expShelf);

		IStringMessage msg = null;

		for (int i = 0; i < aidNum; i++) { //aidNum is now representing length of the finAids.
			out5Aid = "";
			
			check5MHz = pdRouter
					.getConnectionInfo()
					.getString(
							"Output5MHzAid"
									+ finAids[i]);

			if (check5MHz.indexOf("TRUE") >= 0) {
				out5Aid = check5MHz.substring(4, check5MHz
						.length());

				lscrmsg.setString("Output5MHzAid", ("TRUE".concat(out5Aid)));

			}

			msg = ne.returnStatusData(finAids[i], wait);
		
			
			if (msg != null) {
				if ((out5Aid != null)
						&& (!out5Aid.equals(""))
						&& out5Aid
								.equalsIgnoreCase(finAids[i])) {
					
					fiveAidArray[i] = out5Aid;
					inserviceArray[i] = msg
							.getString("InService");

					fiveConCardArray[i] = pdRouter
							.getConnectionInfo()
							.getString(
									"ConCard1" + out5Aid);

					fiveExpArray[i] = (msg
							.getString("ExpCard1"));

					fiveExpDriArray[i] = msg
							.getString("ExpectedDriverCard");
					fiveExpProtArray[i] = msg
							.getString("ExpectedProtection");

					for (int p = 1; p <= 4; p++) {
						portLabelArray[p - 1][i] = msg
								.getString("Label" + out5Aid
										+ p);

					}

				} else {

					aidArray[i] = finAids[i];
					concard1Array[i] = pdRouter
							.getConnectionInfo().getString(
									"ConCard1"+ finAids[i]);

					concard2Array[i] = pdRouter
							.getConnectionInfo().getString(
									"ConCard2"+ finAids[i]);

					expcard1Array[i] = msg.getString("ExpCard1");
					expcard2Array[i] = msg.getString("ExpCard2");

					expecteddrivercardArray[i] = msg
							.getString("ExpectedDriverCard");
					expectedprotectionArray[i] = msg
							.getString("ExpectedProtection");
					framing1Array[i] = msg.getString("Framing1");
					framing2Array[i] = msg.getString("Framing2");
					ccdelay1Array[i] = msg.getString("CCDelay1");
					ccdelay2Array[i] = msg.getString("CCDelay2");
					inserviceArray[i] = msg
							.getString("InService");

					for (int p = 1; p <= NUMBER_OF_PORTS; p++) { 

						// Unlike the main-shelf version, squelch and enable are read as
						// "Squelch<p>" and "Enable<p>" with no output AID. Labels still include
						// the AID.
						squelchArray[p - 1][i] = msg
								.getString("Squelch" + p);
					}

					for (int p = 1; p <= NUMBER_OF_PORTS; p++) { 
						enableArray[p - 1][i] = msg
								.getString("Enable" + p);

					}

					for (int p = 1; p <= NUMBER_OF_PORTS; p++) { 
						portLabelArray[p - 1][i] = msg
								.getString("Label" + finAids[i]
										+ p);

					}

				}

			} // ** end of if (msg!= null)

		} // end loop

		lscrmsg.setStringArray("AID", aidArray);
		lscrmsg.setStringArray("ConCard1", concard1Array);
		lscrmsg.setStringArray("ConCard2", concard2Array);
		lscrmsg.setStringArray("ExpCard1", expcard1Array);
		lscrmsg.setStringArray("ExpCard2", expcard2Array);
		lscrmsg.setStringArray("ExpectedDriverCard",
				expecteddrivercardArray);
		lscrmsg.setStringArray("ExpectedProtection",
				expectedprotectionArray);
		lscrmsg.setStringArray("Framing1", framing1Array);
		lscrmsg.setStringArray("Framing2", framing2Array);
		lscrmsg.setStringArray("CCDelay1", ccdelay1Array);
		lscrmsg.setStringArray("CCDelay2", ccdelay2Array);
		lscrmsg.setStringArray("FiveAid", fiveAidArray);
		lscrmsg.setStringArray("FiveConCard", fiveConCardArray);
		lscrmsg.setStringArray("FiveExpCard", fiveExpArray);
		lscrmsg.setStringArray("FiveDriver", fiveExpDriArray);
		lscrmsg.setStringArray("FiveExpProtection",
				fiveExpProtArray);
		lscrmsg.setStringArray("InService", inserviceArray);

		for (int p = 1; p <= NUMBER_OF_PORTS; p++) { 
			lscrmsg.setStringArray("Squelch" + p, squelchArray[p - 1]);
		}

		for (int p = 1; p <= NUMBER_OF_PORTS; p++) {
			lscrmsg.setStringArray("Enable" + p, enableArray[p - 1]);
		}
		
		int numOfPorts = NUMBER_OF_PORTS;

		// As in outputsSummary, the label count follows the 5 MHz flag of the last output
		// processed.
		if (check5MHz.indexOf("TRUE") >= 0){ 
			numOfPorts = 4;
		}
		
		for (int n = 0; n < aidNum; n++) {
			for (int p = 1; p <= numOfPorts; p++) {
				lscrmsg.setString("Label" + finAids[n] + p, portLabelArray[p - 1][n]);
			}
		}
		
		lscrmsg.setString("CpuValue", pdRouter.getConnectionInfo().getString("CpuValue"));

		return lscrmsg;
	} // end of outputsSummaryEx

	public IStringMessage outputPortStatus() {

		IStringMessage lmsg;

		// Returns the element's status record for `aid` with extra keys added when it is not null:
		// the connection info's ConCard1 and ConCard2 for that AID, CpuValue, the translated
		// highest alarm, and the 5 MHz flag if the output is marked.
		lmsg = ne.returnStatusData(aid, wait);
		String check5MHz = "";
		String out5Aid = "";
		if (lmsg != null) {

			lmsg.setString("ConCard1" + aid, pdRouter.getConnectionInfo()
					.getString("ConCard1" + aid));
			lmsg.setString("ConCard2" + aid, pdRouter.getConnectionInfo()
					.getString("ConCard2" + aid));

			lmsg.setString("CpuValue", pdRouter.getConnectionInfo()
					.getString("CpuValue"));

			lmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));
			
			check5MHz = pdRouter.getConnectionInfo().getString("Output5MHzAid" + aid);

			if (check5MHz.indexOf("TRUE") >= 0) {

				// Strips the first four characters ("TRUE") to get the 5 MHz AID, then publishes
				// it again with "TRUE" in front.
				out5Aid = check5MHz.substring(4,  check5MHz.length());
				lmsg.setString("Output5MHzAid", ("TRUE".concat(out5Aid)));

			}
			

		}

		return lmsg;
	} // end of outputPortStatus

	public IStringMessage outputPortConfig() {

		IStringMessage lmsg;
		// The output port's status record for `aid` is returned unchanged.
		lmsg = ne.returnStatusData(aid, wait);

		return lmsg;
	}

	public IStringMessage inputPortConfig() {

		IStringMessage lmsg;
		// The input port's status record for `aid` is returned unchanged.
		lmsg = ne.returnStatusData(aid, wait);
		return lmsg;

	}

	public IStringMessage inputThresholdConfig() {

		IStringMessage lmsg;

		// Same "TH"-prefixed lookup as inputThreshold.
		lmsg = ne.returnStatusData("TH" + aid, wait);
		return lmsg;
	}

	public IStringMessage alarmConfig() {
		IStringMessage lscrmsg = MessagePool.getStringMessage("AlarmConfigMessage");
		// Sets the instance field, so later calls on this object also stop waiting.
		wait = false;
		// Number of alarm attributes read: 93, or 95 when the element reports `isSupported()`.
		int size=93;
		if(((NetworkElement)ne).isSupported())
			size=95;
		// One status record fetched with an empty AID holds every alarm attribute.
		IStringMessage lmsg = ne.returnStatusData("", wait);
		for (int i = 0; i < size; i++) {
			// Two-step lookup. "AlarmAttrId<i>" gives an id, and that id keys the AID, level and
			// log values. For i = 0 the id is read from "AlarmAttrId0", then "AlarmAttrAid" plus
			// that id is read. The local `aid` hides the field.
			String id = lmsg.getString("AlarmAttrId"+i);
			String aid = lmsg.getString("AlarmAttrAid"+id);
			String level = lmsg.getString("AlarmAttrLevel"+id);
			String log = lmsg.getString("AlarmAttrLog"+id);
			lscrmsg.setString("AlarmAttrAid"+id, aid);
			lscrmsg.setString("AlarmAttrId"+i, id);
			lscrmsg.setString("AlarmAttrLevel"+id, level);
			lscrmsg.setString("AlarmAttrLog"+id, log);
		}
		return lscrmsg;
	}

	public IStringMessage commandSecurity() {
		IStringMessage lscrmsg = MessagePool.getStringMessage("CommandSecurityMessage");
		// Sets the instance field to true, so later calls on this object wait for fresh data.
		wait = true;
		// Reads 34 commands. Each "Commands<i>" value is a command name, and its security level is
		// stored under "Levels" plus that name. The record is fetched again on every pass.
		for (int i = 0; i < 34; i++) {
			IStringMessage lmsg = ne.returnStatusData("", wait);
			String commands = lmsg.getString("Commands" + i);
			String levels = lmsg.getString("Levels" + commands);
			lscrmsg.setString("Commands" + i, commands);
			lscrmsg.setString("Levels" + commands, levels);
		}
		return lscrmsg;
	}

	public IStringMessage ledInfo() {

		// LED data for `aid`, stamped with the AID when present. When the result is null, null is
		// returned.
		IStringMessage lmsg = ne.returnLEDInfo(aid);
		if (lmsg != null) {
			lmsg.setString("AID", aid);
		}
		return lmsg;
	}

	public IStringMessage ptpPortInfo() {
		IStringMessage lscrmsg;
		String[] PtpFmWrArray;
		String[] ptpMainAids;
		// An AID starting with "S0" is on the main shelf and reads MainPtpAids. Any other AID
		// reads the expansion list. In both cases the first counted entries supply the firmware
		// strings.
		if (aid.startsWith("S0")) {
			ptpMainAids = pdRouter.getConnectionInfo().getStringArray(
								"MainPtpAids");
			int aidSize = 0;
			for (int m = 0; m < ptpMainAids.length; m++) {
				if ( (ptpMainAids[m] != null) && 
				 (ptpMainAids[m] != "")) {
					aidSize++;				
				}
			}
			PtpFmWrArray = new String[aidSize];
			for (int m = 0; m < aidSize; m++) {
				String tmp = pdRouter.getConnectionInfo()
				.getString("MainPtpFirmware" + ptpMainAids[m]);
				PtpFmWrArray[m] = tmp;
			}
		} else {
			String[] ptpExAids = pdRouter.getConnectionInfo().getStringArray(
			"ExpansionPtpAids");
			int aidLen = 0;
			for (int m = 0; m < ptpExAids.length; m++) {
				if ((ptpExAids[m] != null) &&
				(ptpExAids[m] != "")) {
					aidLen++;
				}
			}
			PtpFmWrArray = new String[aidLen];
			for (int m = 0; m < aidLen; m++) {
				String tmp = pdRouter.getConnectionInfo()
				.getString("ExPtpFirmware" + ptpExAids[m]);
				PtpFmWrArray[m] = tmp;
			}
		}
		
		// The status record names the two PTP AIDs of the pair. Every per-card key below is
		// suffixed with one of them, so both must be read before the copies.
		IStringMessage lmsg = ne.returnStatusData(aid, wait);
		lscrmsg = MessagePool.getStringMessage("PtpPortInfoMessage");
		String aid1 = "";
		String aid2 = "";
		if (lmsg != null) {
			lscrmsg.setString("AID", aid);
			aid1 = lmsg.getString("PtpAid1");
			aid2 = lmsg.getString("PtpAid2");
			lscrmsg.setString("PtpAid1", aid1);
			lscrmsg.setString("PtpAid2", aid2);
			lscrmsg.setString("IsPtpPair", lmsg.getString("IsPtpPair"));
			// The firmware array is published only when the status record exists.
			lscrmsg.setStringArray("PTPFirmwareRevision", PtpFmWrArray);
			lscrmsg.setString("PtpCardStatus" + aid1, lmsg.getString("PtpCardStatus" + aid1));
			lscrmsg.setString("PtpCardStatus" + aid2, lmsg.getString("PtpCardStatus" + aid2));
			lscrmsg.setString("PtpLoopStatus" + aid1, lmsg.getString("PtpLoopStatus" + aid1));
			lscrmsg.setString("PtpLoopStatus" + aid2, lmsg.getString("PtpLoopStatus" + aid2));
			lscrmsg.setString("PtpManagementMac" + aid1, lmsg.getString("PtpManagementMac" + aid1));
			lscrmsg.setString("PtpManagementMac" + aid2, lmsg.getString("PtpManagementMac" + aid2));			
			lscrmsg.setString("PtpPortAMac" + aid1, lmsg.getString("PtpPortAMac" + aid1));
			lscrmsg.setString("PtpPortAMac" + aid2, lmsg.getString("PtpPortAMac" + aid2));
			lscrmsg.setString("PtpPortASpeed" + aid1, lmsg.getString("PtpPortASpeed" + aid1));
			lscrmsg.setString("PtpPortASpeed" + aid2, lmsg.getString("PtpPortASpeed" + aid2));
			lscrmsg.setString("PtpPortALink" + aid1, lmsg.getString("PtpPortALink" + aid1));
			lscrmsg.setString("PtpPortALink" + aid2, lmsg.getString("PtpPortALink" + aid2));
			lscrmsg.setString("PtpPortAType" + aid1, lmsg.getString("PtpPortAType" + aid1));
			lscrmsg.setString("PtpPortAType" + aid2, lmsg.getString("PtpPortAType" + aid2));
			lscrmsg.setString("PtpTodFormat" + aid1, lmsg.getString("PtpTodFormat" + aid1));
			lscrmsg.setString("PtpTodFormat" + aid2, lmsg.getString("PtpTodFormat" + aid2));
			lscrmsg.setString("PtpUtcOffset" + aid1, lmsg.getString("PtpUtcOffset" + aid1));
			lscrmsg.setString("PtpUtcOffset" + aid2, lmsg.getString("PtpUtcOffset" + aid2));
			lscrmsg.setString("PairPtp" + aid1, lmsg.getString("PairPtp" + aid1));
			lscrmsg.setString("PairPtp" + aid2, lmsg.getString("PairPtp" + aid2));
		
		}
		
		return lscrmsg;
	}

	/*
	 * Below method is for the retrieval of PTP Event /Alarms.
	 */

	public IStringMessage ptpEventsAlarms() {
		IStringMessage lscrmsg = MessagePool.getStringMessage("PtpEventsAlarmsMessage");
		String aid1 = "";
		String aid2 = "";
		
		// Alarm data for `aid`. The pair AIDs it names key the PTP alarm date, time and
		// description arrays copied below.
		IStringMessage lmsg = ne.returnAlarmData(aid);

		if (lmsg != null) {

			aid1 = lmsg.getString("PtpAid1");
			aid2 = lmsg.getString("PtpAid2");			
			lscrmsg.setString("PtpAid1", aid1);
			lscrmsg.setString("PtpAid2", aid2);
			lscrmsg.setString("IsPtpPair", lmsg.getString("IsPtpPair"));

			String[] strDate = lmsg.getStringArray("PtpAlarmDate"+aid1);
			String[] strTime = lmsg.getStringArray("PtpAlarmTime"+aid1);
			String[] Desc1 = lmsg.getStringArray("PtpAlarmDescription"+aid1);

			String[] date2 = lmsg.getStringArray("PtpAlarmDate"+aid2);
			String[] time2 = lmsg.getStringArray("PtpAlarmTime"+aid2);
			String[] Desc2 = lmsg.getStringArray("PtpAlarmDescription"+aid2);
			
			lscrmsg.setString("AID", aid);

			lscrmsg.setStringArray("PtpAlarmDate"+aid1, strDate);
			lscrmsg.setStringArray("PtpAlarmTime"+aid1,strTime);
			lscrmsg.setStringArray("PtpAlarmDescription"+aid1, Desc1);
			
			lscrmsg.setStringArray("PtpAlarmDate"+aid2, date2);
			lscrmsg.setStringArray("PtpAlarmTime"+aid2, time2);
			lscrmsg.setStringArray("PtpAlarmDescription"+aid2, Desc2);

			lscrmsg.setString("PairPtp"+aid1, lmsg.getString("PairPtp"+aid1));
			lscrmsg.setString("PairPtp"+aid2, lmsg.getString("PairPtp"+aid2));
		}

		return lscrmsg;
	}
	
	public IStringMessage ptpPortClientList() {
		IStringMessage lscrmsg = MessagePool.getStringMessage("PtpPortClientListMessage");
		
		// The client AID comes from the connection info under CLIENT_AID. No element data is read.
		lscrmsg.setString("PtpClientAid",pdRouter.getConnectionInfo().getString("CLIENT_AID"));
			
		return lscrmsg;
		
	}
	
	public IStringMessage ptpPortOperations() {
		
		IStringMessage lscrmsg = MessagePool.getStringMessage("PtpPortOperationsMessage");
		// Status record for the PTP port. Besides filling the screen message, several of its
		// values are stored into the shared connection info.
		IStringMessage lmsg = ne.returnStatusData(aid, wait);
		
		String aid1 = "";
		String aid2 = "";
		
		if (lmsg != null) {
			aid1 = lmsg.getString("PtpAid1");
			aid2 = lmsg.getString("PtpAid2");
			lscrmsg.setString("PtpAid1", aid1);
			lscrmsg.setString("PtpAid2", aid2);
			lscrmsg.setString("IsPtpPair", lmsg.getString("IsPtpPair"));
			lscrmsg.setString("AID", aid);
			lscrmsg.setString("PairPtp"+aid1, lmsg.getString("PairPtp"+aid1));
			lscrmsg.setString("PairPtp"+aid2, lmsg.getString("PairPtp"+aid2));
			lscrmsg.setString("PtpCardStatus" + aid1, lmsg.getString("PtpCardStatus" + aid1));
			lscrmsg.setString("PtpCardStatus" + aid2, lmsg.getString("PtpCardStatus" + aid2));
			lscrmsg.setString("PtpLoopStatus" + aid1, lmsg.getString("PtpLoopStatus" + aid1));
			lscrmsg.setString("PtpLoopStatus" + aid2, lmsg.getString("PtpLoopStatus" + aid2));
			lscrmsg.setString("PPAIP", lmsg.getString("PPAIP"));
			lscrmsg.setString("PtpVlanMode", lmsg.getString("PtpVlanMode"));
			lscrmsg.setString("PtpIPVersion", lmsg.getString("PtpIPVersion"));
			lscrmsg.setString("IMCVERSION",pdRouter.getConnectionInfo().getString("THFirmware"));
			// Stores PPAIP, VLAN mode, IP version and PtpAid1 into the connection info. They stay
			// there after this call, where other code reading the connection info can see them.
			pdRouter.getConnectionInfo().setString("PPAIP", lmsg.getString("PPAIP"));
			pdRouter.getConnectionInfo().setString("PtpVlanMode", lmsg.getString("PtpVlanMode"));
			pdRouter.getConnectionInfo().setString("PtpIPVersion", lmsg.getString("PtpIPVersion"));
			pdRouter.getConnectionInfo().setString("PtpAid1", lmsg.getString("PtpAid1"));
			pdRouter.getConnectionInfo().setString("PtpAid1", lmsg.getString("PtpAid1"));
		}
		
		return lscrmsg;
	}
	
	public IStringMessage ptpPortVLAN() {
	
		// The PTP port's status record supplies the VLAN tables.
		IStringMessage lmsg = ne.returnStatusData(aid, wait);
		IStringMessage lscrn = MessagePool.getStringMessage("PTPPortVLAN");
		
		lscrn.setString("AID",aid);
		// AID is set before the null check, so a missing status record still yields a message
		// carrying only the AID.
		if (lmsg == null) return lscrn;
		// Four VLAN tables for IPv4 and four for IPv6 are copied as arrays, along with PPAIP, VLAN
		// mode and the IMC version from the same record.
		lscrn.setStringArray("VLAN1",lmsg.getStringArray("VLAN1"));
		lscrn.setStringArray("VLAN2",lmsg.getStringArray("VLAN2"));
		lscrn.setStringArray("VLAN3",lmsg.getStringArray("VLAN3"));
		lscrn.setStringArray("VLAN4",lmsg.getStringArray("VLAN4"));
		lscrn.setString("PPAIP",lmsg.getString("PPAIP"));
		lscrn.setStringArray("VLAN1V6",lmsg.getStringArray("VLAN1V6"));
		lscrn.setStringArray("VLAN2V6",lmsg.getStringArray("VLAN2V6"));
		lscrn.setStringArray("VLAN3V6",lmsg.getStringArray("VLAN3V6"));
		lscrn.setStringArray("VLAN4V6",lmsg.getStringArray("VLAN4V6"));
		lscrn.setString("PtpVlanMode",lmsg.getString("PtpVlanMode"));
		lscrn.setString("IMCVERSION",lmsg.getString("IMCVERSION"));
		return lscrn;
		
	}
	
}//End OF Class..
