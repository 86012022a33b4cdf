package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.NTPListener;
import com.telvenix.dci.ssu2000.pd.listeners.SetListener;

/**
 * Builds and sends TL1 SET commands for NTP, operating mode, TL1 format, output module,
 * RS-422 and output port, PBO and SNMP settings, comparing new and old values first.
 */
public class TL1SetCommands	implements ISSU2000
{
	/**
	 * Every set method dereferences connectionContext and utils, and puts router and tid into each
	 * command, so these must be assigned before any call.
	 */
	private IPDRouter router = null;
	private String tid = null;
	private IConnectionContext connectionContext = null;
	private CommonUtils utils = null;
	
	
	/**
	 * Sends SET-PRMTR-NTP commands when any of the three references or the Prefer flag differs
	 * from the current values.
	 */
	public void setPrmtrNTP(IStringMessage msg, IStringMessage pd)
	{
			boolean change = false;
			boolean flag = false;
			boolean preferChange = false;
			int cmdcount = 1;
			
			String[] newips = msg.getStringArray("IPAddress");
			String[] oldips  = pd.getStringArray("IPAddress");
			String[] newntpmodes = msg.getStringArray("Mode");
			String[] oldntpmodes = pd.getStringArray("Mode");
			String[] newintervals = msg.getStringArray("Interval");
			String[] oldintervals= pd.getStringArray("Interval");
			String newPrefer = msg.getString("Prefer");
			String oldPrefer = pd.getString("Prefer");
			
			
			// Exactly three NTP references are compared, so all three arrays from both messages
			// must hold at least three entries.
			for(int i=0; i < 3; i++)
			{
				if(isStringDifferent(newips[i], oldips[i]))
				 		change = true;
				if(isStringDifferent(newntpmodes[i], oldntpmodes[i]))
				 		change = true;
				if(isStringDifferent(newintervals[i], oldintervals[i]))
				  	change = true;
			}
			
			if (!newntpmodes[0].startsWith("N"))
			{
				cmdcount++;
			}
			
			if (!newntpmodes[1].startsWith("N"))
			{
				cmdcount++;
			}
			
			if (!newntpmodes[2].startsWith("N"))
			{
				cmdcount++;
			}
			
			if(isStringDifferent(newPrefer, oldPrefer)) {
				preferChange = true;
				cmdcount++;
			}

			// The listener is told up front how many commands to expect. One is the CLRALL
			// command, one is added for each reference whose new mode does not start with "N", and
			// one more if Prefer changed. For example, three active references plus a Prefer
			// change give 1 + 3 + 1 = 5.
			NTPListener ltl_listener = new NTPListener(cmdcount,router);
			

			if(change)
			{
				// clear all references first, then set each one
				IStringMessage ltl_msg1 = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg1.setString("Command", "SET-PRMTR-NTP");
				ltl_msg1.setString("TID" , tid);
				ltl_msg1.setString("AID", msg.getString("AID"));
				ltl_msg1.setString("Parm1", "CLRALL");
				
				IStringMessage ltl_msg2 = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg2.setString("Command", "SET-PRMTR-NTP");
				ltl_msg2.setString("TID" , tid);
				ltl_msg2.setString("AID", msg.getString("AID"));
				// Display names are rewritten in place in the newntpmodes array before sending:
				// "BROADCAST CLIENT" becomes "BCLIENT" and "BROADCAST SERVER" becomes "BROADCAST".
				// Any other mode is sent as given.
				if (newntpmodes[0].equalsIgnoreCase("BROADCAST CLIENT"))
					newntpmodes[0] = "BCLIENT";
				if (newntpmodes[0].equalsIgnoreCase("BROADCAST SERVER"))
					newntpmodes[0] = "BROADCAST";
				ltl_msg2.setString("Parm1", newntpmodes[0]);
				ltl_msg2.setString("Parm2", newips[0]);
				ltl_msg2.setString("Parm3", newintervals[0]);
				ltl_msg2.setString("Parm4", newPrefer);
				
				IStringMessage ltl_msg3 = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg3.setString("Command", "SET-PRMTR-NTP");
				ltl_msg3.setString("TID" , tid);
				ltl_msg3.setString("AID", msg.getString("AID"));
				if (newntpmodes[1].equalsIgnoreCase("BROADCAST CLIENT"))
					newntpmodes[1] = "BCLIENT";
				if (newntpmodes[1].equalsIgnoreCase("BROADCAST SERVER"))
					newntpmodes[1] = "BROADCAST";
				ltl_msg3.setString("Parm1", newntpmodes[1]);
				ltl_msg3.setString("Parm2", newips[1]);
				ltl_msg3.setString("Parm3", newintervals[1]);
				ltl_msg3.setString("Parm4", newPrefer);
				
				IStringMessage ltl_msg4 = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg4.setString("Command", "SET-PRMTR-NTP");
				ltl_msg4.setString("TID" , tid);
				ltl_msg4.setString("AID", msg.getString("AID"));
				if (newntpmodes[2].equalsIgnoreCase("BROADCAST CLIENT"))
					newntpmodes[2] = "BCLIENT";
				if (newntpmodes[2].equalsIgnoreCase("BROADCAST SERVER"))
					newntpmodes[2] = "BROADCAST";
				ltl_msg4.setString("Parm1", newntpmodes[2]);
				ltl_msg4.setString("Parm2", newips[2]);
				ltl_msg4.setString("Parm3", newintervals[2]);
				ltl_msg4.setString("Parm4", newPrefer);

					ltl_listener.addTL1Command(ltl_msg1);
					connectionContext.register(ltl_listener);
					try{
						// Each register is followed by a fixed pause before the next command is
						// queued, so the commands go out in order: CLRALL first, then references
						// one to three. The final pause is shorter, 2000 ms instead of 3500 ms.
						Thread.sleep(3500);
					}
					catch(Exception ex) {}
						
						
					// A reference whose mode starts with "N" still has its command queued, but
					// there is no extra register call or wait for it. This matches cmdcount, which
					// does not count that reference either.
					ltl_listener.addTL1Command(ltl_msg2);				
					if (!newntpmodes[0].startsWith("N"))
						{
							connectionContext.register(ltl_listener);
							try{
								Thread.sleep(3500);
							}
							catch(Exception ex) {}
						}
						
					ltl_listener.addTL1Command(ltl_msg3);
					if (!newntpmodes[1].startsWith("N"))
					{
						connectionContext.register(ltl_listener);
						try{
							Thread.sleep(3500);
						}
						catch(Exception ex) {}
					}
					
					ltl_listener.addTL1Command(ltl_msg4);
					
					if (!newntpmodes[2].startsWith("N"))
					{
							connectionContext.register(ltl_listener);
							try{
								Thread.sleep(2000);
							}
							catch(Exception ex) {}
					}		
					
				
			
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			
			}
			
			// When Prefer changes, a separate command is sent with only Parm4 filled. It reuses
			// the same listener, whose count already includes it. This runs even if the reference
			// commands above were sent too.
			if (preferChange) {
				IStringMessage ltl_msg2 = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg2.setString("Command", "SET-PRMTR-NTP");
					ltl_msg2.setString("TID" , tid);
					ltl_msg2.setString("AID", msg.getString("AID"));
					ltl_msg2.setString("Parm1", "");
					ltl_msg2.setString("Parm2", "");
					ltl_msg2.setString("Parm3", "");
					ltl_msg2.setString("Parm4", newPrefer);
					ltl_listener.addTL1Command(ltl_msg2);
					connectionContext.register(ltl_listener);
					utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			}
	}
	
	/**
	 *  Method to create the SET-PRMTR-OPERMODE TL1 command if the user changes the Operating Mode
	 */
	public void setPrmtrOpermode(IStringMessage msg, IStringMessage pd)
	{
		String parm1 = null;

		String newOpermode = msg.getString("OMode");
		String oldOpermode = pd.getString("OMode");
		
		if(isStringDifferent(newOpermode, oldOpermode))
		{
			parm1 = newOpermode;
			// "N/A" counts as no selection, so no command is sent even though the value differs.
			if(parm1.equals("N/A"))
				parm1 = null;
		}
			
		if(parm1 != null)
		{
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-OPERMODE");
			ltl_msg.setString("TID" , tid);
			ltl_msg.setString("AID", msg.getString("AID"));
			ltl_msg.setString("Parm1", parm1);
			
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OPERMODE", msg.getString("AID"));
		}
	}
	
	
	/**
	 * Sends SET-PRMTR-TL1FORMAT with an empty AID when the format differs and is not "N/A".
	 */
	public void setPrmtrTl1Format(IStringMessage msg, IStringMessage pd) {
		
		String parm1 = null;
		String newTl1Format = msg.getString("TL1Format");
		String oldTl1Format = pd.getString("TL1Format");
		
		if(isStringDifferent(newTl1Format, oldTl1Format))
		{
			parm1 = newTl1Format;
			if(parm1.equals("N/A"))
				parm1 = null;
		}
			
		if(parm1 != null)
		{
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-TL1FORMAT");
			ltl_msg.setString("TID" , tid);
			ltl_msg.setString("AID", "");
			ltl_msg.setString("Parm1", parm1);
			
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");					
		}
	}
	
	
	
	/**
	 * Sends one SET-PRMTR-OUTPUT command for the whole module when any module-level setting
	 * changed.
	 */
	public void setPrmtrOutputModule(IStringMessage msg, IStringMessage pd)
	{
		
			boolean change = false;
			String parm1 = "";
			String parm2 = "";
			String parm3 = "";
			String parm4 = "";
			String parm5 = "";
			String parm6 = "";
			String parm7 = "";
			String parm8 = "";
			
		

			String newmode = msg.getString("Mode");
			String oldmode  = pd.getString("Mode");
			String newlevel = msg.getString("MinClock");
			String oldlevel = pd.getString("MinClock");
			String newbypass = msg.getString("ClockCBypass");
			String oldbypass = pd.getString("ClockCBypass");
			String newzs = msg.getString("ZeroSuppression");
			String oldzs = pd.getString("ZeroSuppression");
			String newcrc = msg.getString("CRCGeneration");
			String oldcrc = pd.getString("CRCGeneration");
			String newssmbit = msg.getString("SSMBitPosition");
			String oldssmbit = pd.getString("SSMBitPosition");
			
		
			// Only changed fields get a value. Every other parameter, including Parm1 and Parm7
			// which are never filled here, is sent as an empty string.
			if(isStringDifferent(newmode,oldmode))
		 	{
		 		parm2 = newmode;
		 		change = true;
			}
			if(isStringDifferent(newlevel,oldlevel))
			{
				parm3 = newlevel;
				change = true;
				// Any MinClock value other than LOCKED is sent as ACQ.
				if(parm3.equalsIgnoreCase("LOCKED"))
					parm3 = "LOCK";
				else
					parm3 = "ACQ";
			}
			if(isStringDifferent(newbypass,oldbypass))
			{
				parm4 = newbypass;
				change = true;
				// Any bypass value other than ENABLED is sent as OFF, including a null-free value
				// such as "DISABLED".
				if(parm4.equalsIgnoreCase("ENABLED"))
					parm4 = "ON";
				else
					parm4 = "OFF";
			}
			if(isStringDifferent(newzs,oldzs))
			{
				parm5 = newzs;
				change = true;	
			}
			if(isStringDifferent(newcrc, oldcrc))
			{
				parm6 = newcrc;
				change = true;
			}
			if(isStringDifferent(newssmbit, oldssmbit))
			{
				parm8 = newssmbit;
				change = true;
			}
		
		if(change)
		{
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-OUTPUT");
			ltl_msg.setString("TID" , tid);
			ltl_msg.setString("AID", msg.getString("AID"));
			ltl_msg.setString("Parm1", parm1);
			ltl_msg.setString("Parm2", parm2);
			ltl_msg.setString("Parm3", parm3);
			ltl_msg.setString("Parm4", parm4);
			ltl_msg.setString("Parm5", parm5);
			ltl_msg.setString("Parm6", parm6);
			ltl_msg.setString("Parm7", parm7);
			ltl_msg.setString("Parm8", parm8);
			
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", msg.getString("AID"));
		}
		
		
	}
	
	/**
	 * Sets the output format for the RS422 module
	 */
	public void setPrmtrOutRS422Module(IStringMessage msg, IStringMessage pd)
	{
			boolean change = false;
			String parm1 = "";
			String parm2 = "";
			String parm3 = "";
			String parm4 = "";
			
			String newfreq = msg.getString("MinClock");
			String oldfreq  = pd.getString("MinClock");
			String newbypass = msg.getString("ClockCBypass");
			String oldbypass = pd.getString("ClockCBypass");
			String newfltmode = msg.getString("FLTMode");
			String oldfltmode = pd.getString("FLTMode");
		
			
			// Only Parm2 and Parm3 can carry values here. Parm1 and Parm4 are always sent empty.
			if(isStringDifferent(newbypass,oldbypass))
			{
				parm2 = newbypass;
				change =true;
				if(parm2.equalsIgnoreCase("ENABLED"))
					parm2 = "ON";
				else
					parm2 = "OFF";
			}
			if(isStringDifferent(newfltmode, oldfltmode))
			{
				parm3 = newfltmode;
				change = true;
			}
			
		if(change)
		{
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-OUT422");
			ltl_msg.setString("TID" , tid);
			ltl_msg.setString("AID", msg.getString("AID"));
			ltl_msg.setString("Parm1", parm1);
			ltl_msg.setString("Parm2", parm2);
			ltl_msg.setString("Parm3", parm3);
			ltl_msg.setString("Parm4", parm4);
			
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", msg.getString("AID"));
		}
		
		
	}
	/**
	 * Method to set the individual ports on the RS-422 module
	 */
	public void setPrmtrOutRS422Port(IStringMessage msg, IStringMessage pd)
	{
				boolean change = false;
				boolean isModuleStatusChanged = false;
				String parm1 = "";
				String parm2 = "";
				String parm3 = "";
				String parm4 = "";
			
				String[] newpstate = msg.getStringArray("Status");
				String[] oldpstate = pd.getStringArray("Status");
				String[] newlen = msg.getStringArray("OutputLenght");
				String[] oldlen = pd.getStringArray("OutputLenght");

				
				// Twenty ports are walked, so every array read here must hold at least 20 entries.
				// The array keys must match the sender exactly as spelled.
				for(int i = 0; i < 20; i++)
				{
					change = false;
					parm1 = "";
					parm2 = "";
					parm3 = "";
					parm4 = "";
					
					if(isStringDifferent(newpstate[i],oldpstate[i]))
						{
							
								// "DISABLED" is matched case-sensitively and "ENABLED" is not. Any
								// other differing status leaves Parm1 empty, but the port still
								// counts as changed.
								if (newpstate[i].equals("DISABLED"))
									parm1 = "OFF";
								else if (newpstate[i].equalsIgnoreCase("ENABLED"))
									parm1 = "ON";
							
							change = true;
							isModuleStatusChanged = true;	
						}
					
					if(isStringDifferent(newlen[i],oldlen[i]))
						{
				 		 	parm4 = newlen[i];
				 			change = true;
						}
					
				if(change) {
					String port = null;
										// Port numbers are 1-based and two digits wide: i=0 gives
										// "-01", i=8 gives "-09", i=9 gives "-10".
										if(i < 9)
											port = "-0" + Integer.toString(i+1);
										else
											port = "-" + Integer.toString(i + 1);
										
										IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
										ltl_msg.setString("Command", "SET-PRMTR-OUT422");
										ltl_msg.setString("TID" , tid);
										ltl_msg.setString("AID", msg.getString("AID") + port);
										ltl_msg.setString("Parm1", parm1);
										ltl_msg.setString("Parm2", parm2);
										ltl_msg.setString("Parm3", parm3);
										ltl_msg.setString("Parm4", parm4);
										
										ITLListener ltl_listener = new SetListener(ltl_msg,router);
										connectionContext.register(ltl_listener);
										utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", msg.getString("AID"));
										// isModuleStatusChanged is never reset inside the loop.
										// After one port's status changes, every later changed
										// port in this call also triggers RTRV-LED.
										if (isModuleStatusChanged)
										{
											// An AID longer than five characters is cut to its
											// first five characters for the LED retrieve. A
											// shorter AID is used whole.
											if (msg.getString("AID").length() > 5)
												utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID").substring(0,5));
											else
												utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID"));
										}		
				}
			}
			
		
	}
	
	/**
	 * Method to set the status and length of the individual output ports
	 */
	public void setPrmtrOutputPort(IStringMessage msg, IStringMessage pd)
	{
				boolean change = false;
				boolean isModuleStatusChanged = false;
				String parm1 = "";
				String parm2 = "";
				String parm3 = "";
				String parm4 = "";
				String parm5 = "";
				String parm6 = "";
				String parm7 = "";
				String parm8 = "";
			
				String[] newpstate = msg.getStringArray("Status");
				String[] oldpstate = pd.getStringArray("Status");
				String[] newlen = msg.getStringArray("Length");
				String[] oldlen = pd.getStringArray("Length");
				
				
				for(int i = 0; i < 20; i++)
				{
					change = false;
					parm1 = "";
					parm7 = "";
					
									
					if(isStringDifferent(newpstate[i],oldpstate[i]))
						{
							// a faulted port may only be disabled
							if (oldpstate[i].equalsIgnoreCase("FAULTED"))
							{
								if (newpstate[i].equalsIgnoreCase("DISABLED"))
								{
									parm1 = newpstate[i];
									change = true;
									isModuleStatusChanged = true;
								}
							}
							else
							{
								parm1 = newpstate[i];
								change = true;
								isModuleStatusChanged = true;
							}
						}
			 						
					// The Length arrays may be absent. In that case only status changes are sent.
					if(newlen != null && oldlen != null && isStringDifferent(newlen[i],oldlen[i]))
						{
				 		 	parm7 = newlen[i];
				 			change = true;
						}
					
				if(change) {
										String port = null;
										if(i < 9)
											port = "-0" + Integer.toString(i+1);
										else
											port = "-" + Integer.toString(i + 1);
										
										
										IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
										ltl_msg.setString("Command", "SET-PRMTR-OUTPUT");
										ltl_msg.setString("TID" , tid);
										ltl_msg.setString("AID", msg.getString("AID") + port);
										// ENABLED and DISABLED become ON and OFF. Any other status
										// is sent unchanged.
										if(parm1.equalsIgnoreCase("ENABLED"))
											parm1 = "ON";
										if(parm1.equalsIgnoreCase("DISABLED"))
											parm1 = "OFF";
																						
										ltl_msg.setString("Parm1", parm1);
										ltl_msg.setString("Parm2", parm2);
										ltl_msg.setString("Parm3", parm3);
										ltl_msg.setString("Parm4", parm4);
										ltl_msg.setString("Parm5", parm5);
										ltl_msg.setString("Parm6", parm6);
										ltl_msg.setString("Parm7", parm7);
										ltl_msg.setString("Parm8", parm8);
										
										
										ITLListener ltl_listener = new SetListener(ltl_msg,router);
										connectionContext.register(ltl_listener);
										// A 3000 ms pause follows each port command before its
										// retrieve, so a call that changes all 20 ports blocks for
										// at least a minute.
										try{
											Thread.currentThread().sleep(3000);
										}
										catch(Exception e)
										{}
										
										
										utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", msg.getString("AID"));
										if (isModuleStatusChanged)
										{
											if (msg.getString("AID").length() > 5)
												utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID").substring(0,5));
											else
												utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID"));	
										}	
			
				}
			}
	}
	
	
	/**
	 * Method to create the command to set the PBO mode
	 */
	public void setPrmtrPBO(IStringMessage msg, IStringMessage pd) {
		
		boolean change = false;
		String parm1 = "";
		
		String newpbomode = msg.getString("PhaseBuildOut");
		String oldpbomode = pd.getString("PhaseBuildOut");
		
		if(isStringDifferent(newpbomode, oldpbomode))
	 		{
				parm1 = newpbomode;
				change = true;
			}
		
		if(change)
		{
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-PBO");
			ltl_msg.setString("TID" , tid);
			ltl_msg.setString("AID", "");
			// DISABLED, EVENT and REPORT are shortened to DIS, EVT and REP. NONE and any other
			// value are sent as given.
			if(parm1.equalsIgnoreCase("DISABLED"))
				parm1="DIS";
			if(parm1.equalsIgnoreCase("EVENT"))
			    parm1="EVT"; 	
			if(parm1.equalsIgnoreCase("REPORT"))
			    parm1="REP"; 
			if(parm1.equalsIgnoreCase("NONE"))
			    parm1="NONE";	
			ltl_msg.setString("Parm1", parm1);
					
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
		}
	}
	
	/**
	 * Sends SET-PRMTR-SNMP-MODE when the SNMP mode or the trap filter differs. Unchanged fields
	 * are sent empty.
	 */
	public void setPrmtrSNMPMode(IStringMessage msg, IStringMessage pd) {
		
		boolean change = false;
		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		
		String newsnmpmode = msg.getString("SNMP");
		// SNMPV is not compared with the current value. It is sent in Parm3 only when the SNMP
		// mode itself changed, so a change to SNMPV alone sends nothing.
		String newsnmpv2mode= msg.getString("SNMPV");
		String oldsnmpmode = pd.getString("SNMP");
		String newtrapfilter = msg.getString("TrapOn");
		String oldtrapfilter = pd.getString("TrapOn");
		
		if(isStringDifferent(newsnmpmode, oldsnmpmode))
	 		{
				parm1 = newsnmpmode;
				parm3 = newsnmpv2mode;
				change = true;
			}
			
			if(isStringDifferent(newtrapfilter, oldtrapfilter))
	 		{
				parm2 = newtrapfilter;
				change = true;
			}
		
		if(change)
		{
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-SNMP-MODE");
			ltl_msg.setString("TID" , tid);
			ltl_msg.setString("AID", "");
			if(parm1.equalsIgnoreCase("ENABLED"))
				parm1="ENA";
			if(parm1.equalsIgnoreCase("DISABLED"))
				parm1="DIS"; 	
			ltl_msg.setString("Parm1", parm1);
			
			if(parm1.equalsIgnoreCase("ENAV2"))
				parm1="ENAV2";
			if(parm1.equalsIgnoreCase("DISV2"))
				parm1="DISV2"; 			
			ltl_msg.setString("Parm3", parm3);
			
			// Trap filter names are shortened: ALARMS becomes ALM and "EVENTS AND ALARMS" becomes
			// ALL. Other values pass through.
			if(parm2.equalsIgnoreCase("ALARMS"))
				parm2="ALM";
			if(parm2.equalsIgnoreCase("EVENTS AND ALARMS"))
				parm2="ALL"; 	
			ltl_msg.setString("Parm2", parm2);
			
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			
			// Both the mode and the user settings are retrieved after an SNMP mode change.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");	
		}
	}
	
	
	
}
