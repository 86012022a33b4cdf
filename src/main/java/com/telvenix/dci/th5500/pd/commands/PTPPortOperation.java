/*
 * Carries out the PTP card action named by the first message in the envelope: making card 1 or 2
 * active, rebooting card 1 after a confirmation dialog, or refreshing state. Activation and
 * refresh both issue RTRV-PTP-INFO for REDUND and LEDS on each non-empty card AID through
 * CommonUtils. A separate RebootAid field can ask to reboot card 2; it is checked after the Type
 * action, so one request can combine both.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.th5500.pd.listeners.SetEqptListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * PTPPort Command is implemented to activate, reboot or refresh the PTP cards from PC Application.
 */
public class PTPPortOperation implements ICommand, ITIMEHUB5500 {

  /** State of the connection. */
  private IConnectionContext connectionContext = null;
    
  /** Router for message routing */
  private IPDRouter			router = null;
 
  /**
   * Target ID taken from the router, reused in every ED-EQPT command.
   */
  private String tid = null;
  private CommonUtils utils = null;
  /** Metadata */
  private String	aid1 = "";
  private String 	aid2 = "";
  private String 	type = "";
  private String 	rebootType = "";
  /**
   * Dialog text; the card AID and a question mark are appended.
   */
  private String    alert = "Are you sure you want to reboot ";
  /**
   * Milliseconds to block after a reboot prompt, whether or not the reboot was confirmed.
   */
  private long	 	time = 1000;


  /**
  * Executes the requested PTP card operation: make a card active, reboot a card
  * or refresh the redundancy and LED status of both cards.
  * @param ame - the message envelope.
  * @param aom - the API message envelope.
  */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {

		router = (IPDRouter) aom.getObject("PDRouter");
		utils		= new CommonUtils(router);
		tid = router.getTid();
		connectionContext = ConnectionStateContext
				.getConnectionStateContext();
		// Only the first message is read; an envelope with no messages makes next() throw.
		Iterator it1 = ame.getMessages();
		IStringMessage msg;
		msg = (IStringMessage) it1.next();
		aid1 = msg.getString("PtpAid1");
		aid2 = msg.getString("PtpAid2");
		type = msg.getString("Type");
		rebootType = msg.getString("RebootAid");
		String cmd = "RTRV-PTP-INFO";
		// Type is matched ignoring case. A value matching no branch issues nothing here, though
		// RebootB is still checked below.
		if(type.equalsIgnoreCase("ActiveCard1")||type.equalsIgnoreCase("ActiveCard2")){
			ITLListener ltl_listener;
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "ED-EQPT");
			ltl_msg.setString("TID",tid);
			ltl_msg.setString("KEY", "PTPSLOT");
			// VALUE ACT makes the chosen card active: ActiveCard1 targets aid1 and ActiveCard2
			// targets aid2.
			ltl_msg.setString("VALUE", "ACT");
			if(type.equalsIgnoreCase("ActiveCard1")){
				ltl_msg.setString("AID",aid1);
			}
			else{
				ltl_msg.setString("AID",aid2);
			}
			ltl_listener = new SetEqptListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			// Both cards' status is retrieved after the switch; an empty AID is skipped.
			if(!"".equals(aid1)){
				utils.issueRtrvCommand(cmd,aid1,"REDUND");
				utils.issueRtrvCommand(cmd,aid1,"LEDS");
			}
			if(!"".equals(aid2)){
				utils.issueRtrvCommand(cmd,aid2,"REDUND");
				utils.issueRtrvCommand(cmd,aid2,"LEDS");
			}
		} else if(type.equalsIgnoreCase("RebootA")){
			// showConfirmDialog with a null parent blocks this thread until the user answers; only
			// YES sends the REBOOT edit.
			int n = JOptionPane.showConfirmDialog(null, alert+aid1+" ?", "Confirmation", JOptionPane.YES_NO_OPTION);
			if(n == JOptionPane.YES_OPTION){
				ITLListener ltl_listener;
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid1);
				ltl_msg.setString("KEY", "PTPSLOT");
				ltl_msg.setString("VALUE", "REBOOT");
				ltl_listener = new SetEqptListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
			}
			try {
				Thread.sleep(time);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		} else if(type.equalsIgnoreCase("REFRESH")){
			if(!"".equals(aid1)){
				utils.issueRtrvCommand(cmd,aid1,"REDUND");
				utils.issueRtrvCommand(cmd,aid1,"LEDS");
			}
			if(!"".equals(aid2)){
				utils.issueRtrvCommand(cmd,aid2,"REDUND");
				utils.issueRtrvCommand(cmd,aid2,"LEDS");
			}
		}
		// Independent of Type: a RebootAid of RebootB asks for aid2 to be rebooted after its own
		// confirmation.
		if(rebootType.equalsIgnoreCase("RebootB")){
			int n = JOptionPane.showConfirmDialog(null, alert+aid2+" ?", "Confirmation", JOptionPane.YES_NO_OPTION);
			if(n == JOptionPane.YES_OPTION){
				ITLListener ltl_listener;
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid2);
				ltl_msg.setString("KEY", "PTPSLOT");
				ltl_msg.setString("VALUE", "REBOOT");
				ltl_listener = new SetEqptListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
			}
			try {
				Thread.sleep(time);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		
	}
  
}
