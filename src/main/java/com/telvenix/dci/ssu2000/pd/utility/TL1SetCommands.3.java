package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.SetListener;

// Builds and sends SET TL1 commands by comparing incoming messages with the stored state
// and registering a listener for each changed command.
public class TL1SetCommands implements ISSU2000 {

	/**
	 * tid, router, connectionContext and utils start as null and must be set before any set method
	 * runs. tid is copied into each command, and the other three are called directly.
	 */
	private IPDRouter router = null;
	private String tid = null;
	private IConnectionContext connectionContext = null;
	private CommonUtils utils = null;

	/**
	 * this function compares the informaion contains in msg and PD and sets the
	 * PD information as entered by the user to device. Only issues a set
	 * command if there is a parameter difference between the 2 messages.
	 * 
	 */
	public void setPrmtrCCOutModule(IStringMessage msg, IStringMessage pd){

		// Set to true by any parameter that differs between msg and pd, and this is the only
		// condition for building a command.
		boolean change = false;

		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		String parm4 = "";
		String parm5 = "";
		String parm6 = "";
		
		String newlevel = msg.getString("MinClock");
		String oldlevel = pd.getString("MinClock");

		String newbypass = msg.getString("ClockCBypass");
		String oldbypass = pd.getString("ClockCBypass");

		// Module-level parameters all go into one command, and fields that did not change are sent
		// empty. No command is sent when nothing differs.
		if(isStringDifferent(newlevel, oldlevel)){
			parm3 = newlevel;
			change = true;
		}
		if(isStringDifferent(newbypass, oldbypass)){
			parm4 = newbypass;
			change = true;
		}
		if(change){
			// Each changed command gets its own message from the pool and its own SetListener.
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-CCOUT");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", msg.getString("AID"));
			ltl_msg.setString("Parm1",parm1);
			ltl_msg.setString("Parm2",parm2);
			// Values are abbreviated only after the change check, so pd is compared in the long
			// form (for example "WARMUP") while the device receives the short one ("WARM"). An
			// unchanged parameter stays empty, which matches none of the names.
			if(parm3.equalsIgnoreCase("WARMUP"))
				parm3 = "WARM";
			if(parm3.equalsIgnoreCase("ACQUIRE"))
				parm3 = "ACQ";
			if(parm3.equalsIgnoreCase("LOCKED"))
				parm3 = "LOCK";
			ltl_msg.setString("Parm3",parm3);
			if(parm4.equalsIgnoreCase("ENABLED"))
				parm4 = "ON";
			if(parm4.equalsIgnoreCase("DISABLED"))
				parm4 = "OFF";
			ltl_msg.setString("Parm4",parm4);
			ltl_msg.setString("Parm5",parm5);
			ltl_msg.setString("Parm6",parm6);

			// The listener is registered before the retrieve is queued, so the set command goes
			// out first and the retrieve then reloads the module's stored state.
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT",msg.getString("AID"));
		}
	}

	/**
	 * this function compares the informaion contains in msg and PD and sets the
	 * PD information as entered by the user to device. Only issues a set
	 * command if there is a parameter difference between the 2 messages.
	 * 
	 */
	public void setPrmtrCCOutPort(IStringMessage msg, IStringMessage pd){

		// change is reused for each port, while isModuleStatusChanged covers the whole call.
		boolean change = false;
		boolean isModuleStatusChanged = false;

		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		String parm4 = "";
		String parm5 = "";
		String parm6 = "";

		String[] newpstate = msg.getStringArray("Status");
		String[] oldpstate = pd.getStringArray("Status");

		String[] newduty = msg.getStringArray("Duty");
		String[] oldduty = pd.getStringArray("Duty");

		String[] newpcomp = msg.getStringArray("LineComp");
		String[] oldpcomp = pd.getStringArray("LineComp");

		// Ports are always walked as indexes 0 to 19, so every Status, Duty and LineComp array
		// from both messages must hold at least 20 entries, or indexing past the end throws.
		for(int i=0; i<20; i++){
			// change, parm1, parm5 and parm6 are cleared for each port so values from one port
			// never reach the next. parm2 to parm4 are never filled here and are always sent
			// empty.
			change = false;
			parm1 = "";
			parm5 = "";
			parm6 = "";
			if(isStringDifferent(newpstate[i], oldpstate[i])){
				/** if mod status is changed from FAULTED to ENABLED then dont set for ports**/
				/** set for port state if the module status is ENABLED and port status is DISABLED **/
				if(oldpstate[i].equalsIgnoreCase("FAULTED")){
					if(newpstate[i].equalsIgnoreCase("DISABLED")){
						parm1 = newpstate[i];
						change = true;
						isModuleStatusChanged = true;
					}
				}
				else{
					parm1 = newpstate[i];
					change = true;
					isModuleStatusChanged = true;
				}
			}
			if(isStringDifferent(newduty[i], oldduty[i])){
				parm5 = newduty[i];
				change = true;
			}
			if(isStringDifferent(newpcomp[i], oldpcomp[i])){
				parm6 = newpcomp[i];
				change = true;
			}

			if(change){
				String port=null;
				// Port numbers are zero-padded to two digits so the AID suffix is always three
				// characters: i=0 gives "-01", i=8 gives "-09", i=9 gives "-10", and i=19 gives
				// "-20".
				if(i<9){
					port = "-0" + Integer.toString(i+1);
				}
				else{
					port ="-" +  Integer.toString(i+1);
				}
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "SET-PRMTR-CCOUT");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", msg.getString("AID") + port);
				if(parm1.equalsIgnoreCase("ENABLED"))
					parm1 = "ON";
				if(parm1.equalsIgnoreCase("DISABLED"))
					parm1 = "OFF";
				ltl_msg.setString("Parm1",parm1);
				ltl_msg.setString("Parm2",parm2);
				ltl_msg.setString("Parm3",parm3);
				ltl_msg.setString("Parm4",parm4);
				// Duty "5/8" is sent as "1" and "50/50" as "0". Other values pass through as they
				// are.
				if(parm5.equalsIgnoreCase("5/8"))
					parm5 = "1";
				if(parm5.equalsIgnoreCase("50/50"))
					parm5 = "0";
				ltl_msg.setString("Parm5",parm5);
				// Line compensation values map in steps of 275 in reverse order: "275" becomes
				// "7", "1100" becomes "4", and "2200" becomes "0". Any other value, including an
				// empty one, is sent unchanged.
				if(parm6.equalsIgnoreCase("275"))
					parm6 = "7";
				if(parm6.equalsIgnoreCase("550"))
					parm6 = "6";
				if(parm6.equalsIgnoreCase("825"))
					parm6 = "5";
				if(parm6.equalsIgnoreCase("1100"))
					parm6 = "4";
				if(parm6.equalsIgnoreCase("1375"))
					parm6 = "3";
				if(parm6.equalsIgnoreCase("1650"))
					parm6 = "2";
				if(parm6.equalsIgnoreCase("1925"))
					parm6 = "1";
				if(parm6.equalsIgnoreCase("2200"))
					parm6 = "0";
				ltl_msg.setString("Parm6",parm6);

				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				// The retrieve uses the module AID without the port suffix, so it is queued once
				// for each changed port.
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT",msg.getString("AID"));

				/** make LED Query if Module Status has changed **/
				if(isModuleStatusChanged){
					// The LED retrieve uses only the first five characters of a longer AID, so it
					// goes to the module rather than the port. An AID of five characters or fewer
					// is passed whole.
					if((msg.getString("AID")).length() > 5){
						utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID").substring(0,5));
					}
					else{
						utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID"));
					}
				}

			}
		}
	}

	/**
	 * this function compares the informaion contains in msg and PD and sets the
	 * PD information as entered by the user to device. Only issues a set
	 * command if there is a parameter difference between the 2 messages.
	 * 
	 */
	public void setPrmtrCLK(IStringMessage msg, IStringMessage pd){

		boolean change = false;

		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		String parm4 = "";
		String parm5 = "";

		String newwarmup = msg.getString("WarmupDelay");
		String oldwarmup = pd.getString("WarmupDelay");
		String newmintau = msg.getString("MinTAU");
		String oldmintau = pd.getString("MinTAU");
		String newmaxtau = msg.getString("MaxTAU");
		String oldmaxtau = pd.getString("MaxTAU");
		String freqTimeOut = msg.getString("FrequencyTimeOut");
		// Frequency timeout is compared only when the incoming message carries a non-empty value.
		// Otherwise Parm4 and Parm5 are left out of the command entirely.
		if(freqTimeOut!=null &&freqTimeOut.length()>0){
			String newFreqTimeOut = msg.getString("FrequencyTimeOut");
			String oldFreqTimeOut = pd.getString("FrequencyTimeOut");
			if(isStringDifferent(newFreqTimeOut, oldFreqTimeOut)){
				parm5 = newFreqTimeOut;
				change = true;
			}
		}

		if(isStringDifferent(newwarmup, oldwarmup)){
			parm1 = newwarmup;
			change = true;
		}
		if(isStringDifferent(newmintau, oldmintau)){
			parm2 = newmintau;
			change = true;
		}
		if(isStringDifferent(newmaxtau, oldmaxtau)){
			parm3 = newmaxtau;
			change = true;
		}
		if(change){
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-CLK");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", msg.getString("AID"));
			ltl_msg.setString("Parm1",parm1);
			ltl_msg.setString("Parm2",parm2);
			ltl_msg.setString("Parm3",parm3);
			// This must use the same test as above so Parm5 is present exactly when it may hold a
			// changed timeout. Parm4 is always sent empty.
			if(freqTimeOut!=null &&freqTimeOut.length()>0){	
				ltl_msg.setString("Parm4",parm4);
				ltl_msg.setString("Parm5",parm5);
			}
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", msg.getString("AID"));
		}
	}

	/**
	 * this function compares the informaion contains in msg and PD and sets the
	 * PD information as entered by the user to device. Only issues a set
	 * command if there is a parameter difference between the 2 messages.
	 * 
	 */

	public void setPrmtrClkoutModule(IStringMessage msg, IStringMessage pd){

		boolean change = false;

		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		String parm4 = "";
		String parm5 = "";

		String newlevel = msg.getString("MinClock");
		String oldlevel = pd.getString("MinClock");
		String newbypass = msg.getString("ClockCBypass");
		String oldbypass = pd.getString("ClockCBypass");

		/** add fault mode **/
		String newfault = msg.getString("FaultMode");
		String oldfault = pd.getString("FaultMode");

		if(isStringDifferent(newlevel, oldlevel)){
			parm3 = newlevel;
			change = true;
		}
		if(isStringDifferent(newbypass, oldbypass)){
			parm4 = newbypass;
			change = true;
		}
		if(isStringDifferent(newfault, oldfault)){
			parm5 = newfault;
			change = true;
		}
		if(change){
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-CLKOUT");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", msg.getString("AID"));
			ltl_msg.setString("Parm1",parm1);
			ltl_msg.setString("Parm2",parm2);
			if(parm3.equalsIgnoreCase("WARMUP"))
				parm3 = "WARM";
			if(parm3.equalsIgnoreCase("ACQUIRE"))
				parm3 = "ACQ";
			if(parm3.equalsIgnoreCase("LOCKED"))
				parm3 = "LOCK";
			ltl_msg.setString("Parm3",parm3);
			if(parm4.equalsIgnoreCase("ENABLED"))
				parm4 = "ON";
			if(parm4.equalsIgnoreCase("DISABLED"))
				parm4 = "OFF";
			ltl_msg.setString("Parm4",parm4);
			// Only AUTOMATIC is shortened (to AUTO). Any other fault mode is sent as entered.
			if(parm5.equalsIgnoreCase("AUTOMATIC"))
				parm5 = "AUTO";
			ltl_msg.setString("Parm5",parm5);

			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT",msg.getString("AID"));
		}
	}

	/**
	 * this function compares the informaion contains in msg and PD and sets the
	 * PD information as entered by the user to device. Only issues a set
	 * command if there is a parameter difference between the 2 messages.
	 * 
	 */
	public void setPrmtrClkoutPort(IStringMessage msg, IStringMessage pd){

		boolean change = false;
		boolean isModuleStatusChanged = false;
		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		String parm4 = "";
		String parm5 = "";
		String parm6 = "";

		String[] newpstate = msg.getStringArray("Status");
		String[] oldpstate = pd.getStringArray("Status");

		String[] newsquelch = msg.getStringArray("Squelch");
		String[] oldsquelch = pd.getStringArray("Squelch");

		// Starts true so the squelch parameters are included unless a Squelch array is absent.
		boolean squelch = true;

		for(int i=0; i<20; i++){
			change = false;
			parm1 = "";
			parm6 = "";
			if(isStringDifferent(newpstate[i], oldpstate[i])){
				/** if mod status is changed from FAULTED to ENABLED then dont set for ports**/
				/** set for port state if the module status is ENABLED and port status is DISABLED **/
				if(oldpstate[i].equalsIgnoreCase("FAULTED")){
					if(newpstate[i].equalsIgnoreCase("DISABLED")){
						parm1 = newpstate[i];
						change = true;
						isModuleStatusChanged = true;
					}
				}
				else{
					parm1 = newpstate[i];
					change = true;
					isModuleStatusChanged = true;
				}
			}
			// When either Squelch array is null, squelch becomes false and stays false, so every
			// port's command carries only Parm1. Both arrays are fetched once, so the flag holds
			// for all 20 ports.
			if(newsquelch!=null && oldsquelch!=null){
				if(isStringDifferent(newsquelch[i], oldsquelch[i])){
					parm6 = newsquelch[i];
					change = true;
				}
			}else{
				squelch=false;
			}
			if(change){
				String port=null;
				if(i<9){
					port = "-0" + Integer.toString(i+1);
				}
				else{
					port ="-" +  Integer.toString(i+1);
				}
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "SET-PRMTR-CLKOUT");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", msg.getString("AID") + port);
				if(parm1.equalsIgnoreCase("ENABLED"))
					parm1 = "ON";
				if(parm1.equalsIgnoreCase("DISABLED"))
					parm1 = "OFF";
				ltl_msg.setString("Parm1",parm1);
				if(squelch){
					// parm2 to parm5 are never filled in this method, so only Parm6 can carry a
					// value here.
					ltl_msg.setString("Parm2",parm2);
					ltl_msg.setString("Parm3",parm3);
					ltl_msg.setString("Parm4",parm4);
					ltl_msg.setString("Parm5",parm5);
					ltl_msg.setString("Parm6",parm6);
				}
				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT",msg.getString("AID"));

				/** make LED Query if Module Status has changed **/
				if(isModuleStatusChanged){
					if((msg.getString("AID")).length() > 5){
						utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID").substring(0,5));
					}
					else{
						utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID"));
					}
				}
			}
		}
	}

	/**
	 * this function compares the informaion contains in msg and PD and sets the
	 * PD information as entered by the user to device. Only issues a set
	 * command if there is a parameter difference between the 2 messages.
	 * 
	 */
	public void setPrmtrOutsineModule(IStringMessage msg, IStringMessage pd){

		boolean change = false;

		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		String parm4 = "";

		String newfreq = msg.getString("Frequency");
		String oldfreq = pd.getString("Frequency");

		String newbypass = msg.getString("ClockCBypass");
		String oldbypass = pd.getString("ClockCBypass");

		if(isStringDifferent(newfreq, oldfreq)){
			parm3 = newfreq;
			change = true;
		}
		if(isStringDifferent(newbypass, oldbypass)){
			// For OUTSINE the bypass goes in Parm2 and the frequency in Parm3, unlike CCOUT and
			// CLKOUT where the bypass is Parm4.
			parm2 = newbypass;
			change = true;
		}
		if(change){
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-OUTSINE");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", msg.getString("AID"));
			ltl_msg.setString("Parm1",parm1);
			if(parm2.equalsIgnoreCase("ENABLED"))
				parm2 = "ON";
			if(parm2.equalsIgnoreCase("DISABLED"))
				parm2 = "OFF";
			ltl_msg.setString("Parm2",parm2);
			ltl_msg.setString("Parm3",parm3);
			ltl_msg.setString("Parm4",parm4);

			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTSINE",msg.getString("AID"));	
		}
	}

	/**
	 * this function compares the informaion contains in msg and PD and sets the
	 * PD information as entered by the user to device. Only issues a set
	 * command if there is a parameter difference between the 2 messages.
	 * 
	 */
	public void setPrmtrOutsinePort(IStringMessage msg, IStringMessage pd){

		boolean change = false;
		boolean isModuleStatusChanged = false;

		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		String parm4 = "";

		String[] newpstate = msg.getStringArray("Status");
		String[] oldpstate = pd.getStringArray("Status");

		String[] newsquelch = msg.getStringArray("Squelch");
		String[] oldsquelch = pd.getStringArray("Squelch");

		boolean squelch = true;

		for(int i=0; i<20; i++){
			change = false;
			parm1 = "";
			parm4 = "";
			if(isStringDifferent(newpstate[i], oldpstate[i])){
				/** if mod status is changed from FAULTED to ENABLED then dont set for ports**/
				/** set for port state if the module status is ENABLED and port status is DISABLED **/
				if(oldpstate[i].equalsIgnoreCase("FAULTED")){
					if(newpstate[i].equalsIgnoreCase("DISABLED")){
						parm1 = newpstate[i];
						change = true;
						isModuleStatusChanged = true;
					}
				}
				else{
					parm1 = newpstate[i];
					change = true;
					isModuleStatusChanged = true;
				}
			}

			if(newsquelch!=null && oldsquelch!=null){
				if(isStringDifferent(newsquelch[i], oldsquelch[i])){
					parm4 = newsquelch[i];
					change = true;
				}
			}else{
				squelch=false;
			}

			if(change){
				String port=null;
				if(i<9){
					port = "-0" + Integer.toString(i+1);
				}
				else{
					port ="-" +  Integer.toString(i+1);
				}
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "SET-PRMTR-OUTSINE");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", msg.getString("AID") + port);
				if(parm1.equalsIgnoreCase("ENABLED"))
					parm1 = "ON";
				if(parm1.equalsIgnoreCase("DISABLED"))
					parm1 = "OFF";
				ltl_msg.setString("Parm1",parm1);
				if(squelch){
					ltl_msg.setString("Parm2",parm2);
					ltl_msg.setString("Parm3",parm3);
					ltl_msg.setString("Parm4",parm4);
				}

				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				// Unlike the CCOUT and CLKOUT port methods, this retrieve targets the single port
				// by appending its suffix.
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTSINE", (msg.getString("AID") + port));

				/** make LED Query if Module Status has changed **/
				if(isModuleStatusChanged){
					if((msg.getString("AID")).length() > 5){
						utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID").substring(0,5));
					}
					else{
						utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID"));
					}
				}
			}
		}
	}

	/**
	 * this function compares the informaion contains in msg and PD and sets the
	 * PD information as entered by the user to device. Only issues a set
	 * command if there is a parameter difference between the 2 messages.
	 * 
	 */
	public void setPrmtrOutjccModule(IStringMessage msg, IStringMessage pd){

		boolean change = false;

		String parm1 = "";
		String parm2 = "";
		String parm3 = "";	
		String parm4 = "";	

		String newbpv = msg.getString("BPV400Hz");
		String oldbpv = pd.getString("BPV400Hz");
		String newbypass = msg.getString("ClockCBypass");
		String oldbypass = pd.getString("ClockCBypass");

		// For OUTJCC the BPV setting goes in Parm3 and the bypass in Parm2. Both are shortened
		// from ENABLED/DISABLED to ON/OFF.
		if(isStringDifferent(newbpv, oldbpv)){
			parm3 = newbpv;
			change = true;
		}

		if(isStringDifferent(newbypass, oldbypass)){
			parm2 = newbypass;
			change = true;
		}

		if(change){
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-OUTJCC");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", msg.getString("AID"));
			ltl_msg.setString("Parm1",parm1);
			if(parm3.equalsIgnoreCase("ENABLED"))
				parm3 = "ON";
			if(parm3.equalsIgnoreCase("DISABLED"))
				parm3 = "OFF";
			if(parm2.equalsIgnoreCase("ENABLED"))
				parm2 = "ON";
			if(parm2.equalsIgnoreCase("DISABLED"))
				parm2 = "OFF";
			ltl_msg.setString("Parm2",parm2);
			ltl_msg.setString("Parm3",parm3);
			ltl_msg.setString("Parm4",parm4);

			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTJCC",msg.getString("AID"));		
		}

	}
}
