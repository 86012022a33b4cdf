package com.telvenix.dci.ot21.pd.commands;

import com.telvenix.dci.ot21.pd.utility.ScreenMessages;
import com.telvenix.dci.ot21.pd.utility.TL1SetCommands;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;

import java.util.Iterator;

/**
 * Description:  For each configuration message this command reads the
 * current configuration and issues the set commands for the new values.
 *  This class implements the ICommand & IOT21 interfaces.
 */

public class ChangeData implements ICommand, IOT21 {
	private IPDRouter router  = null;  // sending and receiving data, between machine and application
	private INetworkElement ne = null;  //sends request commands to corresponding network element, with proper routing address
	private TL1SetCommands setCmds = null; // creates set credential commands set
	private ScreenMessages sm = null; // retrieves data from network and sets in updated configuration values

	/**
	 * This procedure provides constructor for default setting.
	 */
	public ChangeData() {
	}

	/**
	 * This procedure dispatches each configuration message to the
	 * matching configuration handler.
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		// Router and network element are overwritten on every call, so a later envelope replaces
		// the earlier ones.
		if (!protocolViolation(ame)) {
			this.router = (IPDRouter) aom.getObject("PDRouter");
			this.ne = (INetworkElement) aom.getObject("NetworkElement");
			Iterator it = ame.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				/* get the IStringMessage and the type of message it is */
				String messid = msg.getMessageID();
				// A new TL1SetCommands and ScreenMessages are built per message, so each handler
				// reads and sets against that message's own target.
				setCmds = new TL1SetCommands(this.ne, this.router);
				// Comm configuration always reads the fixed COMM target. Every other type reads
				// the target from the message's AID field.
				if (messid.equals("CommConfigMessage")) {
					this.sm = new ScreenMessages(this.ne, "COMM", this.router, false);
				} else {
					this.sm = new ScreenMessages(this.ne, msg.getString("AID"), this.router, false);
				}
				// A message with an unknown ID is skipped without error, although the helpers
				// above were still built for it.
				if (messid.equals("AlarmConfigMessage")) {
					alarmConfig(msg);
				} else if (messid.equals("CDMAConfigMessage")) {
					cdmaConfig(msg);
				} else if (messid.equals("CommConfigMessage")) {
					commConfig(msg);
				} else if (messid.equals("GPSConfigMessage")) {
					gpsConfig(msg);
				} else if (messid.equals("InputConfigMessage")) {
					inputConfig(msg);
				} else if (messid.equals("Output2048ConfigMessage")) {
					output2048Config(msg);
				} else if (messid.equals("OutputAMIConfigMessage")) {
					outputAMIConfig(msg);
				} else if (messid.equals("OutputCCConfigMessage")) {
					outputCCConfig(msg);
				} else if (messid.equals("PortConfigMessage")) {
					portConfig(msg);
				} else if (messid.equals("SNTPConfigMessage")) {
					sntpConfig(msg);
				} else if (messid.equals("SystemConfigMessage")) {
					systemConfig(msg);
				}
			}
		} else {
			return;
		}
	}
	/** 
	 *This procedure checks for protocol violation; currently no violation is detected
	 * @param ame, message envelope object as input to check protocol
	 * @return invalid, true if the protocol is violated
	 */
	private boolean protocolViolation(IMessageEnvelope ame) { 
		// This never reports a violation, so execute processes every envelope, even one without a
		// return address. This class sends no Success or Failure reply.
		boolean invalid = false;
		if (invalid) {
			DCILog.error("ChangeData::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}
	/**
	 * This procedure retrieves the current Alarm configuration data and sets the new values.
	 * */
	
	private void alarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = null;
		// The current values are read before any set command is issued, so each setter receives
		// both the new and the current values.
		oldmsg = this.sm.alarmConfig();  //calls screen messages and request for alarm configuration data in oldmsg object
		this.setCmds.setPrmtrAlarm(msg, oldmsg); // updates new configuration values in network element
		this.setCmds.setPrmtrEltime(msg, oldmsg); // updates new configuration values in network element
	}
	
	/**
	 * This procedure retrieves the current CDMA configuration data and sets the new values.
	 * */
	
	private void cdmaConfig(IStringMessage msg) {
		IStringMessage oldmsg = null;
		oldmsg = this.sm.cdmaConfig(); //calls screen messages and request for cdma configuration data in oldmsg object
		this.setCmds.setPrmtrCDMA(msg, oldmsg); // updates new configuration values in network element
	}
	
	/**
	 * This procedure retrieves the current Communication configuration data and sets the new values.
	 * */
	
	private void commConfig(IStringMessage msg) {
		IStringMessage oldmsg = null;
		oldmsg = this.sm.commConfig(); //calls screen messages and request for comm. configuration data in oldmsg object
		// Comm configuration sets the comm parameters first, then the IP parameters, both from the
		// same current values.
		this.setCmds.setPrmtrComm(msg, oldmsg); // updates new configuration values in network element
		this.setCmds.setPrmtrIP(msg, oldmsg); // updates new configuration values in network element
	}
	
	/**
	 * This procedure retrieves the current GPS configuration data and sets the new values.
	 * */
	
	private void gpsConfig(IStringMessage msg) {
		IStringMessage oldmsg = null;
		oldmsg = this.sm.gpsConfig(); //calls screen messages and request for gps configuration data in oldmsg object
		this.setCmds.setPrmtrGPS(msg, oldmsg); // updates new configuration values in network element
	}
	
	/**
	 * This procedure retrieves the current Input configuration data and sets the new values.
	 * */
	
	private void inputConfig(IStringMessage msg) {
		IStringMessage oldmsg = null;
		oldmsg = this.sm.inputConfig(); //calls screen messages and request for input configuration data in oldmsg object
		this.setCmds.setPrmtrInput(msg, oldmsg); // updates new configuration values in network element
		// The Tim setter is shared with port configuration. Input settings are applied first, then
		// Tim, then Byp.
		this.setCmds.setPrmtrTim(msg, oldmsg); // updates new configuration values in network element
		this.setCmds.setPrmtrByp(msg, oldmsg); // updates new configuration values in network element
	}
	
	/**
	 * This procedure retrieves the current 2048 Output configuration data and sets the new values.
	 * */
	
	private void output2048Config(IStringMessage msg) {
		IStringMessage oldmsg = null;
		oldmsg = this.sm.output2048Config(); //calls screen messages and request for output configuration data in oldmsg object
		// All three output types share setPrmtrOut but read different current configurations.
		this.setCmds.setPrmtrOut(msg, oldmsg); // updates new configuration values in network element
	}
	
	/**
	 * This procedure retrieves the current AMI Output configuration data and sets the new values.
	 * */
	
	private void outputAMIConfig(IStringMessage msg) {
		IStringMessage oldmsg = null;
		oldmsg = this.sm.outputAMIConfig(); //calls screen messages and request for output configuration data in oldmsg object
		this.setCmds.setPrmtrOut(msg, oldmsg); // updates new configuration values in network element
	}
	
	/**
	 * This procedure retrieves the current CC Output configuration data and sets the new values.
	 * */
	
	private void outputCCConfig(IStringMessage msg) {
		IStringMessage oldmsg = null;
		oldmsg = this.sm.outputCCConfig(); //calls screen messages and request for output configuration data in oldmsg object
		this.setCmds.setPrmtrOut(msg, oldmsg); // updates new configuration values in network element
	}
	
	/**
	 * This procedure retrieves the current Port configuration data and sets the new values.
	 * */
	
	private void portConfig(IStringMessage msg) {
		IStringMessage oldmsg = null;
		oldmsg = this.sm.portConfig(); //calls screen messages and request for port configuration data in oldmsg object
		this.setCmds.setPrmtrPort(msg, oldmsg); // updates new configuration values in network element
		this.setCmds.setPrmtrTim(msg, oldmsg); // updates new configuration values in network element
	}
	
	/**
	 * This procedure retrieves the current SNTP configuration data and sets the new values.
	 * */
	
	private void sntpConfig(IStringMessage msg) {
		IStringMessage oldmsg = null;
		oldmsg = this.sm.sntpConfig(); //calls screen messages and request for sntp configuration data in oldmsg object
		// The IP setter is shared with comm configuration and gets the SNTP current values here.
		this.setCmds.setPrmtrIP(msg, oldmsg); // updates new configuration values in network element
	}
	
	/**
	 * This procedure retrieves the current System configuration data and sets the new values.
	 * */
	
	private void systemConfig(IStringMessage msg) {
		IStringMessage oldmsg = null;
		oldmsg = this.sm.systemConfig(); //calls screen messages and request for system configuration data in oldmsg object
		// System settings are applied in order: PQL, date, name, then visual, all against one read
		// of the current values.
		this.setCmds.setPrmtrPQL(msg, oldmsg); // updates new configuration values in network element
		this.setCmds.setDate(msg, oldmsg); // updates new configuration values in network element
		this.setCmds.setName(msg, oldmsg); // updates new configuration values in network element
		this.setCmds.setVisual(msg, oldmsg); // updates new configuration values in network element
	}
}
