package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.SetListener;
import com.telvenix.dci.ssu2000.pd.utility.ScreenMessages;
import com.telvenix.dci.ssu2000.pd.utility.TL1SetCommands;

import java.util.Iterator;

/**
 * Applies the configuration changes carried in an envelope, one string message at a time. Each
 * message ID is matched to a handler that issues set commands through TL1SetCommands.
 */
public class ChangeData implements ICommand, ISSU2000 {

	private IPDRouter router = null;
	private INetworkElement ne = null;
	private TL1SetCommands setCmds = null;
	private ScreenMessages sm = null;
	
	public ChangeData() {
		super();
	}
	
	/**
	 * Messages are handled only when protocolViolation returns false. router and ne are read once
	 * per envelope and shared by every message in it, while setCmds and sm are replaced for each
	 * message.
	 */
	@Override
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
		// Check to see whether we have the correct message
		if (!protocolViolation(envelope)) {
			// The object message must hold an IPDRouter under "PDRouter" and an INetworkElement
			// under "NetworkElement". Any other type fails the cast with a ClassCastException
			// before any message is handled.
			router = (IPDRouter) objectMessage.getObject("PDRouter");
			ne = (INetworkElement) objectMessage.getObject("NetworkElement");
			// An empty envelope never enters the loop, so no helpers are built and no commands are
			// issued.
			Iterator it = envelope.getMessages();
			// loop through all messages.
			while (it.hasNext()) {
				// Every element of the envelope must be an IStringMessage. Any other type stops
				// the loop with a ClassCastException, and the messages after it are not processed.
				IStringMessage msg = (IStringMessage) it.next();
				// The ID must be non-null, because equals is called on it in the dispatch below.
				String messid = msg.getMessageID();		
				// Both helpers are rebuilt for every message, because sm is constructed with this
				// message's AID. Every handler below reads these two fields, so they must be
				// assigned before the dispatch.
				setCmds = new TL1SetCommands(ne, router);
				sm = new ScreenMessages(ne,msg.getString("AID"),router,false);
				// IDs are matched exactly and case-sensitively, and the first match wins, so at
				// most one handler runs for each message.
				if (messid.equals("CCOutputModuleAlarmConfigMessage")) {
					CCOutputModuleAlarmConfig(msg);
				} else if (messid.equals("CCOutputModuleConfigMessage")) {
					CCOutputModuleConfig(msg);
				} else if (messid.equals("CCOutputPortConfigMessage")) {
					CCOutputPortConfig(msg);
				} else if (messid.equals("ClockModuleAlarmConfigMessage")) {
					ClockModuleAlarmConfig(msg);
				} else if (messid.equals("ClockModuleConfigMessage")) {
					ClockModuleConfig(msg);
				} else if (messid.equals("CommModuleAlarmConfigMessage")) {
					CommModuleAlarmConfig(msg);
				} else if (messid.equals("CommModuleConfigMessage")) {
					CommModuleConfig(msg);
				} else if (messid.equals("NTPConfigMessage")) {
					NTPConfig(msg);
				} else if (messid.equals("SNMPConfigMessage")) {
					SNMPConfig(msg);
				} else if (messid.equals("SNMPV3ConfigMessage")) {
					SNMPV3Config(msg);
				} else if (messid.equals("CCInputModuleConfigMessage")) {
					CCInputModuleConfig(msg);
				} else if (messid.equals("CCInputPortAlarmConfigMessage")) {
					CCInputPortAlarmConfig(msg);
				} else if (messid.equals("CCInputPortConfigMessage")) {
					CCInputPortConfig(msg);
				} else if (messid.equals("CCInputPortPerformanceMessage")) {
					CCInputPortPerformance(msg);
				} else if (messid.equals("DS1InputModuleConfigMessage")) {
					DS1InputModuleConfig(msg);
				} else if (messid.equals("DS1InputPortAlarmConfigMessage")) {
					DS1InputPortAlarmConfig(msg);
				} else if (messid.equals("DS1InputPortConfigMessage")) {
					DS1InputPortConfig(msg);
				} else if (messid.equals("DS1InputPortPerformanceMessage")) {
					DS1InputPortPerformance(msg);
				} else if (messid.equals("DS1OutputModuleAlarmConfigMessage")) {
					DS1OutputModuleAlarmConfig(msg);
				} else if (messid.equals("DS1OutputModuleConfigMessage")) {
					DS1OutputModuleConfig(msg);
				} else if (messid.equals("DS1OutputPortConfigMessage")) {
					DS1OutputPortConfig(msg);
				} else if (messid.equals("E1InputModuleConfigMessage")) {
					E1InputModuleConfig(msg);
				} else if (messid.equals("E1InputPortAlarmConfigMessage")) {
					E1InputPortAlarmConfig(msg);
				} else if (messid.equals("E1InputPortConfigMessage")) {
					E1InputPortConfig(msg);					
				} else if (messid.equals("E1InputPortPerformanceMessage")) {
					E1InputPortPerformance(msg);
				} else if (messid.equals("E1OutputModuleAlarmConfigMessage")) {
					E1OutputModuleAlarmConfig(msg);
				} else if (messid.equals("E1OutputModuleConfigMessage")) {
					E1OutputModuleConfig(msg);
				} else if (messid.equals("E1OutputPortConfigMessage")) {
					E1OutputPortConfig(msg);					
				} else if (messid.equals("GPSModuleAlarmConfigMessage")) {
					GPSModuleAlarmConfig(msg);
				} else if (messid.equals("GPSModuleConfigMessage")) {
					GPSModuleConfig(msg);
				} else if (messid.equals("Output2048ModuleAlarmConfigMessage")) {
					Output2048ModuleAlarmConfig(msg);
				} else if (messid.equals("Output2048ModuleConfigMessage")) {
					Output2048ModuleConfig(msg);
				} else if (messid.equals("Output2048PortConfigMessage")) {
					Output2048PortConfig(msg);
				} else if (messid.equals("OutputJSWPortConfigMessage")) {
					OutputJSWPortConfig(msg);
				} else if (messid.equals("OutputJSWModuleAlarmConfigMessage")) {
					OutputJSWModuleAlarmConfig(msg);
				} else if (messid.equals("OutputJSWModuleConfigMessage")) {
					OutputJSWModuleConfig(msg);
				} else if (messid.equals("OutputJCCPortConfigMessage")) {
					OutputJCCPortConfig(msg);
				} else if (messid.equals("OutputJCCModuleAlarmConfigMessage")) {
					OutputJCCModuleAlarmConfig(msg);
				} else if (messid.equals("OutputJCCModuleConfigMessage")) {
					OutputJCCModuleConfig(msg);
				} else if (messid.equals("OutputE12048ModuleAlarmConfigMessage")) {
					OutputE12048ModuleAlarmConfig(msg);
				} else if (messid.equals("OutputE12048ModuleConfigMessage")) {
					OutputE12048ModuleConfig(msg);
				} else if (messid.equals("OutputE12048PortConfigMessage")) {
					OutputE12048PortConfig(msg);
				} else if (messid.equals("RS422OutputModuleAlarmConfigMessage")) {
					RS422OutputModuleAlarmConfig(msg);
				} else if (messid.equals("RS422OutputModuleConfigMessage")) {
					RS422OutputModuleConfig(msg);
				} else if (messid.equals("RS422OutputPortConfigMessage")) {
					RS422OutputPortConfig(msg);
				} else if (messid.equals("JCCInputModuleConfigMessage")) {
					JCCInputModuleConfig(msg);
				} else if (messid.equals("JCCInputPortAlarmConfigMessage")) {
					JCCInputPortAlarmConfig(msg);
				} else if (messid.equals("JCCInputPortConfigMessage")) {
					JCCInputPortConfig(msg);
				} else if (messid.equals("JSWInputModuleConfigMessage")) {
					JSWInputModuleConfig(msg);
				} else if (messid.equals("JSWInputPortAlarmConfigMessage")) {
					JSWInputPortAlarmConfig(msg);									
				} else if (messid.equals("JSWInputPortPerformanceMessage")) {
					JSWInputPortPerformance(msg);
				} else if (messid.equals("JSWInputPortConfigMessage")) {
					JSWInputPortConfig(msg);
				} else if (messid.equals("LRUModuleConfigMessage")) {
					LRUModuleConfig(msg);
				} else if (messid.equals("LRUPortAlarmConfigMessage")) {
					LRUPortAlarmConfig(msg);
				} else if (messid.equals("LRUPortConfigMessage")) {
					LRUPortConfig(msg);
				} else if (messid.equals("E1LRUModuleConfigMessage")) {
					E1LRUModuleConfig(msg);
				} else if (messid.equals("E1LRUPortAlarmConfigMessage")) {
					E1LRUPortAlarmConfig(msg);
				} else if (messid.equals("E1LRUPortConfigMessage")) {
					E1LRUPortConfig(msg);
				} else if (messid.equals("SystemConfigMessage")) {
					SystemConfig(msg);
				} else if (messid.equals("BufferModuleAlarmConfigMessage")) {
					BufferModuleAlarmConfig(msg);
				} else if (messid.equals("GPSMonitoringConfigurationMessage")) {
					GPSInputPortMonitoringConfig(msg);
				} else if (messid.equals("UserListMessage")) {
					UserListConfig(msg);
				} else if (messid.equals("NtpOutputModuleConfigMessage")) {
					NtpOutputModuleConfig(msg); 
				} else if (messid.equals("NtpOutputPortConfigMessage")) {
					NtpOutputPortConfig(msg);	
				} else if (messid.equals("NtpOutputModuleAlarmConfigMessage")) {
					NtpModuleAlarmConfig(msg);
				} else if (messid.equals("PtpOutputModuleConfigMessage")) {
					PtpOutputModuleConfig(msg);
				} else if (messid.equals("PtpOutputPortStatusMessage")) {
					PtpOutputPortConfig(msg);
				} else if (messid.equals("PtpOutputModuleAlarmConfigMessage")) {
					PtpModuleAlarmConfig(msg);
				} else if (messid.equals("PartitionMessage")) {
					radiusRebootConfig(msg);
				} else if (messid.equals("RadiusServerMessage")) {
					radiusServerConfig(msg);
				} else if (messid.equals("FirewallServiceMessage")) {
					radiusFirewallConfig(msg);
				} else {
					ModuleStatus(msg);
				}
			}
		}
	}
	
	/**
	 * This method is to check to make sure the DCI passes the correct message
	 * type for processing.
	 * @param env
	 * @return
	 */
	private boolean protocolViolation(IMessageEnvelope env) {
		boolean p = false;
		if (p) {
			DCILog.error("ChangeData::protocolViolation","ProtocolViolation",env.getAddress(),null, null);
			DCILog.debug(env.showEnvelopeContents());
		}
		return p;
	}

	/**
	 * This command will handle the setting of the Alarm Threshold
	 * parameters of the CC Output Module
	 * @param msg
	 */
	private void CCOutputModuleAlarmConfig (IStringMessage msg) {
		// Every alarm handler follows this pattern. The current values are read into oldmsg first,
		// and setPrmtrAlarm receives both the requested and the current message.
		IStringMessage oldmsg = sm.ccOutputModuleAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}

	/**
	 * This command will handle the setting of the Alarm Threshold
	 * parameters of the Buffer Module
	 * @param msg
	 */
	private void BufferModuleAlarmConfig (IStringMessage msg) {
		IStringMessage oldmsg = sm.bufferModuleAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameter of 
	 * the CC Output Module
	 * @param msg
	 */
	private void CCOutputModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.ccOutputModuleConfig();
		// The setters run in the order written, which is the order their commands are issued. Each
		// one receives the same oldmsg, which is read once before any of them runs.
		setCmds.actModule(msg, oldmsg);
		setCmds.setPrmtrEltime(msg,oldmsg);
		setCmds.setPrmtrCCOutModule(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameters for 
	 * the CC Output Port
	 * @param msg
	 */
	private void CCOutputPortConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.ccOutputPortConfig();
		setCmds.setPrmtrCCOutPort(msg, oldmsg);
		setCmds.setNames(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameter of 
	 * the Clock Module
	 * @param msg
	 */
	private void ClockModuleAlarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.clockModuleAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameter of 
	 * the Clock Module
	 * @param msg
	 */
	private void ClockModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.clockModuleConfig();
		setCmds.actModule(msg,oldmsg);
		setCmds.setPrmtrCLK(msg,oldmsg);
		setCmds.setPrmtrEltime(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameter of 
	 * the Communications Module
	 * @param msg
	 */
	private void CommModuleAlarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.commModuleAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameter of 
	 * the Communications Module
	 * @param msg
	 */
	private void CommModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.commModuleConfig();
		setCmds.setPrmtrEltime(msg,oldmsg);
		setCmds.setPrmtrComm(msg,oldmsg);
		setCmds.setPrmtrIP(msg,oldmsg);
		setCmds.setPrmtrKeepAlive(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameter of 
	 * the NTP Services
	 * @param msg
	 */
	private void NTPConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.ntpConfig();
		setCmds.setPrmtrNTP(msg, oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameter of 
	 * the SNMP Services
	 * @param msg
	 */
	private void SNMPConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.snmpConfig();
		// setPrmtrKeepAlive is also called from SNMPV3Config and CommModuleConfig, each time with
		// that handler's own oldmsg.
		setCmds.setPrmtrKeepAlive(msg, oldmsg);
		setCmds.setPrmtrSNMPManager(msg, oldmsg);
		setCmds.setPrmtrSNMPMode(msg, oldmsg);
		setCmds.setPrmtrSNMPUser(msg, oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameter of 
	 * the SNMPv3 Services
	 * @param msg
	 */
	private void SNMPV3Config(IStringMessage msg) {
		IStringMessage oldmsg = sm.snmpv3Config();
		setCmds.setPrmtrKeepAlive(msg, oldmsg);
		setCmds.setPrmtrSNMPV3Mode(msg, oldmsg);
		setCmds.setPrmtrSNMPV3User(msg, oldmsg);
		setCmds.setPrmtrSNMPV3Notification(msg, oldmsg);
		setCmds.setPrmtrSNMPV3Manager(msg, oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameters for 
	 * the CC Input Module
	 * @param msg
	 */
	private void CCInputModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.ccInputModuleConfig();
		// Here setPrmtrEltime runs before actModule. Keep this order when editing, since it
		// decides the sequence of the commands.
		setCmds.setPrmtrEltime(msg,oldmsg);
		setCmds.actModule(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameters for 
	 * the CC Input Port
	 * @param msg
	 */
	private void CCInputPortAlarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.ccInputPortAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameters for 
	 * the CC Input Port
	 * @param msg
	 */
	private void CCInputPortConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.ccInputPortConfig();
		setCmds.setName(msg, oldmsg);
		setCmds.setPrmtrCCInput(msg,oldmsg);
	}

	/**
	 * This method handles updating the threshold parameters of the performance
	 * for the CC Input Port
	 * @param msg
	 */
	private void CCInputPortPerformance(IStringMessage msg) {
		IStringMessage oldmsg = sm.ccInputPortPerformance();
		// The performance thresholds are set one group per call, from AIS through MTIE, all
		// against the same oldmsg.
		setCmds.setPrmtrAIS(msg, oldmsg);
		setCmds.setPrmtrBPV(msg, oldmsg);
		setCmds.setPrmtrCRC(msg, oldmsg);
		setCmds.setPrmtrLOS(msg, oldmsg);
		setCmds.setPrmtrOOF(msg, oldmsg);
		setCmds.setPrmtrFreq(msg,oldmsg);
		setCmds.setPrmtrMTIE(msg,oldmsg);
	}
	
	/**
	 * This method handles the setting of configuration parameter of 
	 * the DS1 Input Module
	 * @param msg
	 */
	private void DS1InputModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.ds1InputModuleConfig();
		setCmds.setPrmtrEltime(msg,oldmsg);
		setCmds.actModule(msg, oldmsg);
		// setPrmtrMTIECalc is called only when MtieCalc is present and non-empty. A null or ""
		// value skips that call, and the elapsed-time and actModule calls above still run.
		if ((msg.getString("MtieCalc") != null) && (msg.getString("MtieCalc").length() > 0)) {
			setCmds.setPrmtrMTIECalc(msg,oldmsg);
		}
	}

	/**
	 * This method handles the setting of configuration parameter of 
	 * the DS1 Input Port
	 * @param msg
	 */
	private void DS1InputPortAlarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.ds1InputPortAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameters for 
	 * the DS1 Input Port
	 * @param msg
	 */
	private void DS1InputPortConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.ds1InputPortConfig();
		setCmds.setName(msg, oldmsg);
		setCmds.setPrmtrInput(msg,oldmsg);
	}

	/**
	 * This method handles updating the threshold parameters of the performance
	 * for the DS1 Input
	 * @param msg
	 */
	private void DS1InputPortPerformance(IStringMessage msg) {
		IStringMessage oldmsg = sm.ds1InputPortPerformance();
		setCmds.setPrmtrAIS(msg, oldmsg);
		setCmds.setPrmtrBPV(msg, oldmsg);
		setCmds.setPrmtrCRC(msg, oldmsg);
		setCmds.setPrmtrLOS(msg, oldmsg);
		setCmds.setPrmtrOOF(msg, oldmsg);
		setCmds.setPrmtrFreq(msg,oldmsg);
		setCmds.setPrmtrMTIE(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameter of 
	 * the DS1 Output Module
	 * @param msg
	 */
	private void DS1OutputModuleAlarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.ds1OutputModuleAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameter of 
	 * the DS1 Output Module
	 * @param msg
	 */
	private void DS1OutputModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.ds1OutputModuleConfig();
		setCmds.actModule(msg,oldmsg);
		setCmds.setPrmtrEltime(msg,oldmsg);
		setCmds.setPrmtrOutputModule(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameters for 
	 * the DS1 Output Port
	 * @param msg
	 */
	private void DS1OutputPortConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.ds1OutputPortConfig();
		setCmds.setPrmtrOutputPort(msg,oldmsg);
		setCmds.setNames(msg, oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameter of 
	 * the E1 Input Module
	 * @param msg
	 */
	private void E1InputModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.e1InputModuleConfig();
		setCmds.setPrmtrEltime(msg,oldmsg);
		setCmds.actModule(msg,oldmsg);
		// Same guard as in DS1InputModuleConfig: a null or empty MtieCalc skips setPrmtrMTIECalc.
		if ((msg.getString("MtieCalc") != null) && (msg.getString("MtieCalc").length() > 0)) {
			setCmds.setPrmtrMTIECalc(msg,oldmsg);
		} 
	}
	
	/**
	 * This method handles the setting of configuration parameter of 
	 * the E1 Input Port
	 * @param msg
	 */
	private void E1InputPortAlarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.e1InputPortAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameters for 
	 * the E1 Input Port
	 * @param msg
	 */
	private void E1InputPortConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.e1InputPortConfig();
		setCmds.setName(msg, oldmsg);
		setCmds.setPrmtrInput(msg,oldmsg);
	}

	/**
	 * This method handles updating the threshold parameters of the performance
	 * for the E1 Input
	 * @param msg
	 */
	private void E1InputPortPerformance(IStringMessage msg) {
		IStringMessage oldmsg = sm.e1InputPortPerformance();
		setCmds.setPrmtrAIS(msg, oldmsg);
		setCmds.setPrmtrBPV(msg, oldmsg);
		setCmds.setPrmtrCRC(msg, oldmsg);
		setCmds.setPrmtrLOS(msg, oldmsg);
		setCmds.setPrmtrOOF(msg, oldmsg);
		setCmds.setPrmtrFreq(msg,oldmsg);
		setCmds.setPrmtrMTIE(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameter of 
	 * the E1 Output Module
	 * @param msg
	 */
	private void E1OutputModuleAlarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.e1OutputModuleAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameter of 
	 * the E1 Output Module
	 * @param msg
	 */
	private void E1OutputModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.e1OutputModuleConfig();
		setCmds.actModule(msg,oldmsg);
		setCmds.setPrmtrEltime(msg,oldmsg);
		setCmds.setPrmtrOutputModule(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameters for 
	 * the E1 Output Port
	 * @param msg
	 */
	private void E1OutputPortConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.e1OutputPortConfig();
		setCmds.setPrmtrOutputPort(msg,oldmsg);
		setCmds.setNames(msg, oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameter of 
	 * the GPS Module
	 * @param msg
	 */
	private void GPSModuleAlarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.gpsModuleAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameter of 
	 * the GPS Module
	 * @param msg
	 */
	private void GPSModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.gpsModuleConfig();
		setCmds.actModule(msg,oldmsg);
		setCmds.setGPSPos(msg,oldmsg);
		setCmds.setPrmtrGPS(msg,oldmsg);
		setCmds.setPrmtrEltime(msg,oldmsg);
	    setCmds.setGpsGnssCMode(msg,oldmsg);
	}
	
	/**
	 * This method handles the setting of configuration parameter of 
	 * the 2048 Output Module
	 * @param msg
	 */
	private void Output2048ModuleAlarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.output2048ModuleAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameter of 
	 * the 2048 Output Module
	 * @param msg
	 */
	private void Output2048ModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.output2048ModuleConfig();
		setCmds.actModule(msg,oldmsg);
		setCmds.setPrmtrEltime(msg,oldmsg);
		setCmds.setPrmtrClkoutModule(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameters for 
	 * the 2048 Output Port
	 * @param msg
	 */
	private void Output2048PortConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.output2048PortConfig();
		setCmds.setPrmtrClkoutPort(msg,oldmsg);
		setCmds.setNames(msg, oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameter of 
	 * the E1/2048 Output Module
	 * @param msg
	 */
	private void OutputE12048ModuleAlarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.outputE12048ModuleAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}
	
	/**
	 * This method handles the setting of configuration parameter of 
	 * the SINE Module
	 * @param msg
	 */
	private void OutputJSWModuleAlarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.outputJSWModuleAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}
	
	/**
	 * This method handles the setting of configuration parameter of 
	 * the SINE Module
	 * @param msg
	 */
	private void OutputJSWModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.outputJSWModuleConfig();
		setCmds.actModule(msg,oldmsg);
		setCmds.setPrmtrEltime(msg,oldmsg);
		setCmds.setPrmtrOutsineModule(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameters for 
	 * the SINE Output Port
	 * @param msg
	 */
	private void OutputJSWPortConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.outputJSWPortConfig();
		setCmds.setPrmtrOutsinePort(msg,oldmsg);
		setCmds.setNames(msg, oldmsg);
	}
	

	/**
	 * This method handles the setting of configuration parameter of 
	 * the JCC Output Module
	 * @param msg
	 */
	private void OutputJCCModuleAlarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.outputJCCModuleAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}
	
	/**
	 * This method handles the setting of configuration parameter of 
	 * the JCC Output Module
	 * @param msg
	 */
	private void OutputJCCModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.outputJCCModuleConfig();
		setCmds.actModule(msg,oldmsg);
		setCmds.setPrmtrEltime(msg,oldmsg);
		setCmds.setPrmtrOutjccModule(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameters for 
	 * the JCC Output Port
	 * @param msg
	 */
	private void OutputJCCPortConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.outputJCCPortConfig();
		setCmds.setPrmtrOutjccPort(msg,oldmsg);
		setCmds.setNames(msg, oldmsg);
	}
	
	/**
	 * This method handles the setting of configuration parameter of 
	 * the E12048 Output Module
	 * @param msg
	 */
	private void OutputE12048ModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.outputE12048ModuleConfig();
		setCmds.actModule(msg,oldmsg);
		setCmds.setPrmtrEltime(msg,oldmsg);
		setCmds.setPrmtrOutE12048Module(msg,oldmsg);
		setCmds.setOutPqlE12048Module(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameters for 
	 * the E12048 Output Port
	 * @param msg
	 */
	private void OutputE12048PortConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.outputE12048PortConfig();
		setCmds.setPrmtrOutE12048Port(msg,oldmsg);
		setCmds.setNames(msg, oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameter of 
	 * the RS422/232 Output Module
	 * @param msg
	 */
	private void RS422OutputModuleAlarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.rs422OutputModuleAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}
	
	/**
	 * This method handles the setting of configuration parameter of 
	 * the RS422/232 Output Module
	 * @param msg
	 */
	private void RS422OutputModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.rs422OutputModuleConfig();
		setCmds.actModule(msg,oldmsg);
		setCmds.setPrmtrEltime(msg,oldmsg);
		setCmds.setPrmtrOutRS422Module(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameters for 
	 * the RS422/232 Output Port
	 * @param msg
	 */
	private void RS422OutputPortConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.rs422OutputPortConfig();
		setCmds.setPrmtrOutRS422Port(msg,oldmsg);
		setCmds.setNames(msg, oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameters for 
	 * the JCC Input Module
	 * @param msg
	 */
	private void JCCInputModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.jccInputModuleConfig();
		setCmds.setPrmtrEltime(msg,oldmsg);
		setCmds.actModule(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameters for 
	 * the JCC Input Port
	 * @param msg
	 */
	private void JCCInputPortAlarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.jccInputPortAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}
	
	/**
	 * This method handles the setting of configuration parameters for 
	 * the JCC Input Port
	 * @param msg
	 */
	private void JCCInputPortConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.jccInputPortConfig();
		setCmds.setName(msg, oldmsg);
		setCmds.setPrmtrJCCInput(msg,oldmsg);
	}

	/**
	 * This method handles the setting of configuration parameters for 
	 * the JSW Input Module
	 * @param msg
	 */
	private void JSWInputModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.jswInputModuleConfig();
		setCmds.setPrmtrEltime(msg,oldmsg);
		setCmds.actModule(msg,oldmsg);
	}
	
	/**
	 * This method handles the setting of configuration parameter of 
	 * the JSW Input Port
	 * @param msg
	 */
	private void JSWInputPortAlarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.jswInputPortAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}
	
	/**
	 * This method handles the setting of configuration parameters for 
	 * the JSW Input Port
	 * @param msg
	 */
	private void JSWInputPortConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.jswInputPortConfig();
		setCmds.setName(msg, oldmsg);
		setCmds.setPrmtrJSWInput(msg,oldmsg);
	}
	
	/**
	 * This method handles updating the threshold parameters of the performance
	 * for the JSW Input
	 * @param msg
	 */
	private void JSWInputPortPerformance(IStringMessage msg) {
		IStringMessage oldmsg = sm.jswInputPortPerformance();
		
		// Only the frequency and MTIE thresholds are set here. The CC, DS1 and E1 performance
		// handlers also set AIS, BPV, CRC, LOS and OOF.
		setCmds.setPrmtrFreq(msg,oldmsg);
		setCmds.setPrmtrMTIE(msg,oldmsg);
	}
	/**
	 * This method handles the setting of configuration parameters for 
	 * the System 
	 * @param msg
	 */
	private void SystemConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.systemConfig();
		// All fifteen setters share the oldmsg read above and run in sequence, so moving one
		// changes the order in which its command is issued.
		setCmds.setClkAR(msg, oldmsg);
		setCmds.setDat(msg,oldmsg);
		setCmds.setPrmtrEltime(msg,oldmsg);
		setCmds.setPrmtrPBO(msg,oldmsg);
		setCmds.setClk(msg,oldmsg);
		setCmds.setClkMode(msg,oldmsg);
		setCmds.setInputRef(msg,oldmsg);
		setCmds.setPrmtrOpermode(msg,oldmsg);
		setCmds.setSystemName(msg,oldmsg);
		setCmds.setPrmtrTl1Format(msg, oldmsg);
		setCmds.setDateOffset(msg, oldmsg);
		setCmds.setRefreshStatus(msg, oldmsg);
		setCmds.setAutoRefresh(msg, oldmsg);
		setCmds.setRefreshInterval(msg, oldmsg);
		setCmds.setPrmtrTODSource(msg,oldmsg);
	}

	/**
	 * Method handles the module status messages
	 * @param msg
	 */
	private void ModuleStatus(IStringMessage msg) {
		String messid = msg.getMessageID();
		IStringMessage oldmsg = null;
		// These are separate ifs rather than an else-if chain. The IDs are distinct, so at most
		// one of them assigns oldmsg.
		if (messid.equals("CCOutputModuleStatusMessage")) {
			oldmsg = sm.ccOutputModuleStatus();
		} 
		if (messid.equals("ClockModuleStatusMessage")) {
			oldmsg = sm.clockModuleStatus();
		} 
		if (messid.equals("DS1InputModuleStatusMessage")) {
			oldmsg = sm.ds1InputModuleStatus();
		} 
		if (messid.equals("DS1OutputModuleStatusMessage")) {
			oldmsg = sm.ds1OutputModuleStatus();
		} 
		if (messid.equals("E1InputModuleStatusMessage")) {
			oldmsg = sm.e1InputModuleStatus();
		} 
		if (messid.equals("E1OutputModuleStatusMessage")) {
			oldmsg = sm.e1OutputModuleStatus();
		}
		if (messid.equals("GPSModuleStatusMessage")) {
			oldmsg = sm.gpsModuleStatus();
		} 
		if (messid.equals("Output2048ModuleStatusMessage")) {
			oldmsg = sm.output2048ModuleStatus();
		} 
		if (messid.equals("OutputE12048ModuleStatusMessage")) {
			oldmsg = sm.outputE12048ModuleStatus();
		}
		if (messid.equals("RS422OutputModuleStatusMessage")) {
			oldmsg = sm.rs422OutputModuleStatus();
		} 
		if (messid.equals("OutputJSWModuleStatusMessage")) {
			oldmsg = sm.outputJSWModuleStatus();
		} 
		if (messid.equals("OutputJCCModuleStatusMessage")) {
			oldmsg = sm.outputJCCModuleStatus();
		} 
		if (messid.equals("JCCInputModuleStatusMessage")) {
			oldmsg = sm.jccInputModuleStatus();
		}
		if (messid.equals("JSWInputModuleStatusMessage")) {
			oldmsg = sm.jswInputModuleStatus();
		}
		if (messid.equals("LRUModuleStatusMessage")) {
			oldmsg = sm.LRUModuleStatus();
		} 
		if (messid.equals("E1LRUModuleStatusMessage")) {
			oldmsg = sm.E1LRUModuleStatus();
		}
		if (messid.equals("NtpOutputModuleStatusMessage")) {
			oldmsg = sm.ntpOutputModuleStatus();
		}
		if (messid.equals("PtpOutputModuleStatusMessage")) {
			oldmsg = sm.ptpOutputModuleStatus();
		}
		// oldmsg stays null for an ID that none of the checks above matched, and then no command
		// is issued. Only the recognized status IDs reach actModule.
		if (oldmsg !=null) {
			setCmds.actModule(msg, oldmsg);
		}
	} 
	
	/**
	 * This Method handles setting configuration parameters of  module in LRU.
	 * @param msg
	 */
	private void LRUModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.LRUModuleConfig();
		setCmds.setPrmtrEltime(msg,oldmsg);
		setCmds.actModule(msg,oldmsg);
	}
	
	/**
	 * This Method handles setting Alarm Threshold parameters of LRU module.
	 * @param msg
	 */
	private void LRUPortAlarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.LRUPortAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	  }
	
	/**
	 * This Method handles setting Config parameters of LRU module.
	 * @param msg
	 */
	private void LRUPortConfig(IStringMessage msg) {
		// setLRUCid runs before setPrmtrLRU, in the same order as in E1LRUPortConfig.
		IStringMessage oldmsg = sm.LRUPortConfig();
		setCmds.setLRUCid(msg, oldmsg);
		setCmds.setPrmtrLRU(msg,oldmsg);
	}
	
	/**
	 * This Method handles setting configuration parameters of E1 module in LRU.
	 * @param msg
	 */
	private void E1LRUModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.E1LRUModuleConfig();
		setCmds.setPrmtrEltime(msg,oldmsg);
		setCmds.actModule(msg,oldmsg);
	   }
	
	/**
	 * This Method handles setting Alarm Threshold parameters of E1 LRU module.
	 * @param msg
	 */
	private void E1LRUPortAlarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.E1LRUPortAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}
	
	/**
	 * This method handles setting of e1 LRU module Config. parameters
	 * @param msg
	 */
	private void E1LRUPortConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.E1LRUPortConfig();
		setCmds.setLRUCid(msg, oldmsg);
		setCmds.setPrmtrE1LRU(msg,oldmsg);
	}
		
	/**
	 * This method handles setting some of the parameters of performance
	 * for the GPS Input/Port monitoring configuration.
	 * @param msg
	 */
	private void GPSInputPortMonitoringConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.gpsMonitoringConfiguration();
		
		// As with JSW performance, only the frequency and MTIE thresholds are set.
		setCmds.setPrmtrFreq(msg,oldmsg);
		setCmds.setPrmtrMTIE(msg,oldmsg);
	}
	/**
	 * This method handles the setting of configuration parameter of 
	 * the NTP Modules
	 * @param msg
	 */
	
	private void NtpOutputModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.ntpOutputModuleConfig();
		// The NTP module setters run in the order written, all against the single oldmsg read
		// above.
		setCmds.setPrmtrNtp(msg, oldmsg);
		setCmds.setPrmtrVlan(msg, oldmsg);
		setCmds.setPrmtrService(msg, oldmsg);
		setCmds.setProbe(msg,oldmsg);
	    setCmds.setPrmtrBond(msg,oldmsg);
		setCmds.setBond(msg,oldmsg);
		setCmds.setModule(msg,oldmsg);
		setCmds.setPrmtrAuth(msg,oldmsg);
		setCmds.setPrmtrEltime(msg,oldmsg);
	}
	
	/**
	 * This method handles the setting of configuration parameter of 
	 * the NTP Ip Ports
	 * @param msg
	 */
	
	private void NtpOutputPortConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.ntpOutputPortConfig();
		setCmds.setPrmtrNtpIp(msg, oldmsg);
	}
	
	/**
	 * This method handles the setting of NTP Alarms.
	 * @param msg
	 */
	
	private void NtpModuleAlarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.ntpOutputAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}
	
	/**
	 * This method handles the setting of configuration parameter of 
	 * the PTP Modules
	 * @param msg
	 */
	private void PtpOutputModuleConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.ptpOutputModuleConfig();
		// setPtpFwImage runs before every other PTP setting, and the guarded optional settings run
		// last.
		setCmds.setPtpFwImage(msg,oldmsg);
		setCmds.setPrmtrDscp(msg, oldmsg);
		setCmds.setPrmtrPtpUnicast(msg, oldmsg);
		setCmds.setPrmtrPtpService(msg, oldmsg);
		setCmds.setPrmtrPtpMsgRate(msg,oldmsg);
		setCmds.setPrmtrPtpPort(msg,oldmsg);
		setCmds.setPrmtrEltime(msg,oldmsg);		
		setCmds.setPrmtrPtpMod(msg, oldmsg);
		setCmds.setPtpModule(msg,oldmsg);
		// The optional PTP settings below are applied only when their field is present and
		// non-empty. A null or "" field skips that call, while the unconditional setters above
		// still run.
		if((msg.getString("PTPTwoStepState") != null) && (msg.getString("PTPTwoStepState").length() > 0) ) {
			setCmds.setPrmtrPtpTwoStep(msg, oldmsg);
		}
		if((msg.getString("PTPProfile") != null) && (msg.getString("PTPProfile").length() > 0) ) {
			setCmds.setPrmtrPtpProfile(msg, oldmsg);
		}
		if((msg.getString("PTPSSMOption") != null) && (msg.getString("PTPSSMOption").length() > 0) ) {
			setCmds.setPrmtrPtpSSMOption(msg, oldmsg);
		}
		// PTPSynce is read as an array, and only its first element is tested. The array must be
		// non-null, and element 0 must be non-null and non-empty. A zero-length array throws
		// ArrayIndexOutOfBoundsException at index 0 before setPrmtrPtpSyncE is reached.
		if((msg.getStringArray("PTPSynce") != null) && (msg.getStringArray("PTPSynce")[0] != null)
				&& (msg.getStringArray("PTPSynce")[0].length() > 0) ) {
			setCmds.setPrmtrPtpSyncE(msg, oldmsg);
		}
	}
	
	/**
	 * This method handles the setting of configuration parameter of 
	 * the PTP Ip Ports
	 * @param msg
	 */
	private void PtpOutputPortConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.ptpOutputPortConfig();
		setCmds.setPrmtrPtpIp(msg, oldmsg);
	}
	
	/**
	 * This method handles the setting of PTP Alarms.
	 * @param msg
	 */
	
	private void PtpModuleAlarmConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.ptpOutputAlarmConfig();
		setCmds.setPrmtrAlarm(msg,oldmsg);
	}
	
	/**
	 * Handles PartitionMessage. The partition details are read into oldmsg and passed with the
	 * request to setRadiusRebootConfig.
	 */
	private void radiusRebootConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.partitionDetails();
		setCmds.setRadiusRebootConfig(msg,oldmsg);
	}
	
	/**
	 * Handles RadiusServerMessage. The server details are read into oldmsg and passed with the
	 * request to setRadiusServerConfig.
	 */
	private void radiusServerConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.radiusServerDetails();
		setCmds.setRadiusServerConfig(msg,oldmsg);
	}
	
	/**
	 * Handles FirewallServiceMessage. The firewall service details are read into oldmsg and passed
	 * with the request to setRadiusFirewallConfig.
	 */
	private void radiusFirewallConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.firewallServiceDetails();
		setCmds.setRadiusFirewallConfig(msg,oldmsg);
	}

	/**
	 * Handles UserListMessage. Its security settings go out in one SET-PRMTR-SECU, as EditSecurity
	 * sends them.
	 */
	private void UserListConfig(IStringMessage msg) {
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
		ltl_msg.setString("Command", "SET-PRMTR-SECU");
		ltl_msg.setString("TID", router.getTid());
		ltl_msg.setString("AID", "");
		ltl_msg.setString("Parm1", msg.getString("SecuThreshold"));
		ltl_msg.setString("Parm2", msg.getString("SecuRecovery"));
		ltl_msg.setString("Parm3", msg.getString("SecuAging"));
		ConnectionStateContext.getConnectionStateContext().register(new SetListener(ltl_msg, router));
	}
}
