package com.telvenix.dci.tsg3800.pd.commands;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.tsg3800.pd.utility.ScreenMessages;
import com.telvenix.dci.tsg3800.pd.utility.TL1SetCommands;

import java.util.Iterator;

/**
 * Applies configuration changes. Each message is paired with a ScreenMessages snapshot of the
 * current settings, and TL1SetCommands receives both the requested values and the current values.
 */
public class ChangeData implements ICommand, ITSG3800 {

	private IPDRouter router = null;
	private INetworkElement ne = null;
	private TL1SetCommands setCmds = null;
	private ScreenMessages sm = null;

	/**
	 * execute
	 * 
	 * @param ame -
	 *            AppMessageEnvelope
	 * @param aom -
	 *            AppObjectMessage
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {

		if (!protocolViolation(ame)) {
			router = (IPDRouter) aom.getObject("PDRouter");
			ne = (INetworkElement) aom.getObject("NetworkElement");

			for (Iterator it = ame.getMessages(); it.hasNext();) {
				IStringMessage msg = (IStringMessage) it.next();

				String messid = msg.getMessageID();
				// The helpers are rebuilt for each message so each message is handled against the
				// state read for its own AID.
				setCmds = new TL1SetCommands(ne, router);

				// CommConfigMessage uses the fixed AID "COMM" rather than an AID taken from the
				// message. All other types read "AID" from the message itself.
				if(messid.equals("CommConfigMessage")){
                    sm = new ScreenMessages(ne, "COMM", router, false);
                }
                else{
                    sm = new ScreenMessages(ne, msg.getString("AID"), router, false);
                }
				// Message types not matched below are skipped without logging and without any
				// reply.
				if (messid.equals("ClockConfigMessage")) {
					clockConfig(msg);
				}
				else if (messid.equals("InputConfigMessage")) {
					inputConfig(msg);
				}
				else if (messid.equals("InputPortConfigMessage")) {
					inputPortConfig(msg);
				}
				else if (messid.equals("SystemConfigMessage")) {
					systemConfig(msg);
				}
			}
		}
	}

	/**
	 * protocolViolation
	 * 
	 * @param ame -
	 *            AppMessageEnvelope
	 * 
	 * @return - boolean
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;

		if (invalid) {
			DCILog.error("ChangeData::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}

		return invalid;
	}

	/**************************************************************************
	 * C L O C K C O N F I G Start
	 *************************************************************************/

	private void clockConfig(IStringMessage msg) {

		// The current clock settings are read before any setter runs, so the setter sees the state
		// as it was before this change.
		IStringMessage oldmsg = sm.clockConfig();

		setCmds.setPrmtrClk(msg, oldmsg);

	}

	/**************************************************************************
	 * C L O C K C O N F I G E N D
	 *************************************************************************/

	/**************************************************************************
	 * I N P U T C O N F I G S T A R T
	 *************************************************************************/

	private void inputConfig(IStringMessage msg) {

		sm.inputConfig();

	}

	/**************************************************************************
	 * I N P U T C O N F I G E N D
	 *************************************************************************/

	/**************************************************************************
	 * I N P U T P O R T C O N F I G S T A R T
	 *************************************************************************/

	private void inputPortConfig(IStringMessage msg) {

		// One snapshot of the current port settings is taken and shared by all ten setters. None
		// of them re-reads the state after an earlier setter has run.
		IStringMessage oldmsg = sm.inputPortConfig();

		setCmds.setPrmtrAIS(msg, oldmsg);
		setCmds.setPrmtrBPV(msg, oldmsg);
		setCmds.setPrmtrCRC(msg, oldmsg);
		setCmds.setPrmtrLOS(msg, oldmsg);
		setCmds.setPrmtrOOF(msg, oldmsg);

		setCmds.setPrmtrFreq(msg, oldmsg);
		setCmds.setPrmtrMTIE(msg, oldmsg);
		setCmds.setPrmtrPri(msg, oldmsg);
		setCmds.setPrmtrInpt(msg, oldmsg);
		setCmds.setPrmtrSQL(msg, oldmsg);

	}

	/**************************************************************************
	 * I N P U T P O R T C O N F I G E N D
	 *************************************************************************/

	/**************************************************************************
	 * S Y S T E M C O N F I G S T A R T
	 *************************************************************************/

	private void systemConfig(IStringMessage msg) {
		
		// The setters run in this fixed order and all share the single snapshot taken before the
		// first one.
		IStringMessage oldmsg = sm.systemConfig();

		setCmds.setRef(msg, oldmsg);				 // Setting inputs as references
		setCmds.setPrmtrAR(msg, oldmsg);    		 // Auto Restore Set
		setCmds.setPrmtrAS(msg, oldmsg);			 // Auto Switch Set
		setCmds.setPrmtrDelay(msg, oldmsg);			 // Set Delay	
		setCmds.setPrmtrRef(msg, oldmsg);			 // Set Reference
		setCmds.setDate(msg, oldmsg);
		setCmds.setName(msg, oldmsg);

   }

	/**************************************************************************
	 * S Y S T E M C O N F I G E N D
	 *************************************************************************/

}
