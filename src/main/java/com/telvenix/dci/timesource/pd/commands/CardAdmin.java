/*
 * Carries out one card administration action, chosen by the Type field of the first message in the
 * envelope. execute takes the TID from the router and the AID from the connection property
 * DevName. It then either issues retrieve commands through a CommonUtils bound to the router or
 * registers TL1 command listeners with the shared connection state context. An equipment frequency
 * or alarm condition edit is followed, after a two-second pause, by a fresh RTRV-EQPT for all
 * entities.
 */
package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.timesource.pd.listeners.CopyMemoryListener;
import com.telvenix.dci.timesource.pd.listeners.EditCommunicationListener;
import com.telvenix.dci.timesource.pd.listeners.SetEqptListener;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;

import java.util.Iterator;

public class CardAdmin implements ICommand, ITIMESOURCE {

  private IConnectionContext connectionContext = null;
  private IPDRouter router = null;
  String aid = null;
  String tid = null;
  boolean processingCommand = true;
  private CommonUtils utils = new CommonUtils();
    private boolean needRtrv = false;
    private String freq = null;
	/**
	 * Default Constructor
	 *
	 */
	public CardAdmin() {
		
	}

	/**
	 * Performs the card administration action named by the Type field
	 * of the first message in the envelope.
	 */
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
			router = (IPDRouter) aom.getObject("PDRouter");
			
			tid = router.getTid();
			com.telvenix.dci.sm.properties.IProperties lproperties = router.getConnectionInfo();
		    // The device name serves as the AID for the inventory, initialization and equipment
		    // edit commands.
		    aid = lproperties.getString("DevName");
		    connectionContext = ConnectionStateContext
					.getConnectionStateContext();
						Iterator it = ame.getMessages();
						CommonUtils utils = new CommonUtils(router);
			
							// Only the first message is used. An empty envelope makes next() throw
							// NoSuchElementException, and a missing Type gives a
							// NullPointerException at the first comparison.
							IStringMessage msg1 = (IStringMessage) it.next();
							String type = msg1.getString("Type");
							
							// Precomputed for the ROFREQ edit below: a Type of exactly 5MHz,
							// ignoring case, gives 5, and every other Type, including 10MHz, gives
							// 10.
							if (type.equalsIgnoreCase("5MHz"))
                            {
                                    freq = "5";
                                   
                            }
                            else
                            {
                                freq= "10";
                               
                            }
							msg1.setString("Type",type);
							
							// An empty Type only refreshes the equipment view with RTRV-EQPT for
							// ALL.
							if (type.equals("")){
							    utils.issueRtrvCommand("RTRV-EQPT","ALL");
							}
							// READ ALL issues an inventory retrieval, then a retrieval of all
							// alarms, then a UTL-PEEK of MEM, pausing 3 seconds before each of the
							// last two, and finally registers a CPY-MEM listener. Each check here
							// is a separate if, so more than one branch can run for one Type.
							if (type.equalsIgnoreCase("READ ALL")) {
								utils.issueRtrvCommand("RTRV-INVENTORY",aid);
								
								try {
									Thread.sleep(3000);
								} catch (Exception ex) {
								}
								utils.issueRtrvCommand("RTRV-ALM-ALL","ALL");
								
								try {
									Thread.sleep(3000);
								} catch (Exception ex) {
								}
								
								String t_aid = "60000001";
								utils.issueRtrvCommandWithKeyword("UTL-PEEK","MEM",t_aid);
								
								IStringMessage ltl_msg = MessagePool
							    .getStringMessage("TL1CommandMessage");
			                    ltl_msg.setString("Command","CPY-MEM");
			                    ITLListener ltl_listener = new CopyMemoryListener(ltl_msg,router);
								
								connectionContext.register(ltl_listener);
							}
							
							
							if (type.equalsIgnoreCase("Intialize Card")) {
							    utils.issueRtrvCommandWithKeyword("INIT-SYS",aid,"1");   
							}
							
							if (type.equalsIgnoreCase("ALARM CUTOFF")){
							    utils.issueRtrvCommand("OPR-ACO-ALL","ALL");    
							}
							
							// The message carries only the ED-COM command name; the listener is
							// built from it and the router.
							if (type.equalsIgnoreCase("TERMINATE IP CONNECTION")) {
								
							    IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
	                            ltl_msg.setString("Command", "ED-COM");
	                            ITLListener ltl_listener = new EditCommunicationListener(ltl_msg,router);
	                            connectionContext.register(ltl_listener);
							}
							
							// Any Type ending in 5MHz or 10MHz sets key ROFREQ to freq: 5MHz gives
							// VALUE 5, and 10MHz gives VALUE 10.
							if(type.endsWith("5MHz") || type.endsWith("10MHz")) 
							 {
							     
							     IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
							     ltl_msg.setString("Command", "ED-EQPT");
							     ltl_msg.setString("TID",tid);
							     ltl_msg.setString("AID",aid);
							     ltl_msg.setString("KEY","ROFREQ");
							     ltl_msg.setString("VALUE",freq);
							      
							     
							      ITLListener ltl_listener = new SetEqptListener(ltl_msg,router);
							      connectionContext.register(ltl_listener);
							      needRtrv = true;
								}
							
							if(type.endsWith("Enable") || type.endsWith("Disable") )
							{
							    
							    // Only a Type equal to Enable, ignoring case, maps to ALW. Every
							    // other Type ending in Enable or Disable maps to INH, which
							    // becomes the ALMCOND value.
							    if(type.equalsIgnoreCase("Enable"))
							        type = "ALW";
							    else
							        type = "INH";
							    
							     IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
							      ltl_msg.setString("Command", "ED-EQPT");
							      ltl_msg.setString("TID", tid);
							      ltl_msg.setString("AID",aid);
							      ltl_msg.setString("KEY","ALMCOND");
							      ltl_msg.setString("VALUE",type);
							    
							    
							      ITLListener ltl_listener = new SetEqptListener(ltl_msg,router);
							      connectionContext.register(ltl_listener);
							       needRtrv = true;
								}
							
							 // After an edit branch, waits two seconds and then re-reads all
							 // equipment with RTRV-EQPT.
							 if (needRtrv)
                             {
                                 try {
                                     Thread.sleep(2000);
                                 } catch(Exception ex) {}
                                 utils.issueRtrvCommand("RTRV-EQPT","ALL");  
                             }
		}

		/**
		 * Returns true when the return address is null or any message ID differs from CardAdmin,
		 * after logging the envelope address and contents. A null ID throws NullPointerException.
		 */
		private boolean protocolViolation(IMessageEnvelope ame) {
			boolean invalid = false;

			if (ame.getReturnAddress() == null) {
				invalid = true;
			}
			if (!invalid) {
				Iterator it = ame.getMessages();
				while (it.hasNext()) {
					IStringMessage msg = (IStringMessage) it.next();
					String id = msg.getMessageID();
					if (!id.equals("CardAdmin")) {
						invalid = true;
					}
				}
			}
			if (invalid) {
				DCILog.error("CommandSecurity::protocolViolation",
						"ProtocolViolation", ame.getAddress(), null, null);
				DCILog.debug(ame.showEnvelopeContents());
			}
			return invalid;
		}
	
	
}
