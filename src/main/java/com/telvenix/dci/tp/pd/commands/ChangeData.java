/*
 * Applies configuration changes to a network element. execute takes the router and network element
 * from the object message, then walks each string message in the envelope and picks one handler by
 * its message ID. Each handler first reads the element's current settings for its area through
 * ScreenMessages, then passes the requested and current messages together to TL1SetCommands. Both
 * helpers are rebuilt for every message before dispatch, so a handler always works against that
 * message's element and target. A message whose ID matches no branch is ignored.
 */
package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.tp.pd.utility.ScreenMessages;
import com.telvenix.dci.tp.pd.utility.TL1SetCommands;

import java.util.Iterator;

/**
 * This command class changes the data on the ne.
 */
public class ChangeData implements ICommand, ITIMEPROVIDER
{

	/**
	 * Taken from the "PDRouter" entry of the object message on each execute and passed to both
	 * helper objects.
	 */
	private IPDRouter router = null;

	private INetworkElement ne = null;
	
	/**
	 * Set inside the message loop before any handler runs; every handler depends on it being
	 * non-null.
	 */
	private TL1SetCommands setCmds = null;

    /**
     * Rebuilt for each message; the target it reads from depends on the kind of message being
     * handled.
     */
    private ScreenMessages sm = null;
    
    /**
     * Constructor
     */
    public ChangeData()
    {
    	super();
    }
    
	/**
	 * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope, com.telvenix.dci.sm.messaging.IObjectMessage)
	 */
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		// All reading and dispatching below happens only when protocolViolation reports no
		// violation.
		if(!protocolViolation(ame))
		{
			this.router = (IPDRouter)aom.getObject("PDRouter");
			this.ne = (INetworkElement)aom.getObject("NetworkElement");

			Iterator it = ame.getMessages();
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();
				
				String messid = msg.getMessageID();
				setCmds = new TL1SetCommands(ne,router);
				// Communications settings are read for the fixed target "COMM". Every other
				// message supplies its own "AID" value, which selects whose current settings are
				// read, for example which port.
				if (messid.equals("CommConfigMessage")){
					sm = new ScreenMessages(ne, "COMM",router,false);
				}else
					sm = new ScreenMessages(ne, msg.getString("AID"),router,false);
				// Each ID maps to one handler. An ID that matches none of these strings is
				// skipped, after the helpers above have already been built for it.
				if(messid.equals("AlarmConfigMessage"))
				{
					alarmConfig(msg);
				}
				else if(messid.equals("CommandSecurityMessage"))
				{
					commandSecurity(msg);
				}
				else if(messid.equals("GetCurrentUsersMessage"))
				{
					currentUser(msg);
				}
				else if(messid.equals("SystemConfigMessage"))
				{
					systemConfig(msg);
				}
				else if(messid.equals("MonitoringConfigMessage"))
				{
					monitoringConfig(msg);
				}
				else if(messid.equals("InputPortStatusMessage"))
				{
					inputPortConfig(msg);
				}
				else if(messid.equals("OutputPortStatusMessage"))
				{
					outputPortConfig(msg);
				}
				else if(messid.equals("E422PortStatusMessage"))
				{
					e422PortConfig(msg);
				}
				else if(messid.equals("PrsPortStatusMessage"))
				{
					prsPortConfig(msg);
				}
				else if(messid.equals("GpsPortStatusMessage"))
				{
					gpsPortStatus(msg);
				}
				else if(messid.equals("GpsConfigMessage"))
				{
					gpsConfig(msg);
				}
				else if(messid.equals("IocStatusMessage"))
				{
					iocConfig(msg);
				}
				else if(messid.equals("ImcConfigMessage"))
				{
					commsConfig(msg);
				}
				else if(messid.equals("RetimerPortStatusMessage"))
				{
					retimerPortConfig(msg);
				}
				else if(messid.equals("NTPConfigMessage"))
				{
					NTPConfig(msg);
				}
				else if(messid.equals("SNMPConfigMessage"))
				{
					SNMPConfig(msg);
				}
			}
		}
	}
	
	/**
	 * Checks to see if there was a PROTOCOL violation.
	 */
	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;
		if(invalid)
		{
			// When flagged, the envelope address is logged as an error and the full envelope
			// contents are written at debug level.
			DCILog.error("ChangeData::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}
	
//	SNMP Config
	private void SNMPConfig(IStringMessage msg) {
		// The current SNMP settings are fetched first, so the set helper receives both the
		// requested and the existing values.
		IStringMessage oldmsg = sm.snmpConfig();
		setCmds.setSnmpConfig(msg,oldmsg);
	}
	
//	NTP Config
	private void NTPConfig(IStringMessage msg) {
		IStringMessage oldmsg = sm.ntpConfig();
		setCmds.setNtpConfig(msg,oldmsg);
	}
//	alarmConfig
	private void alarmConfig(IStringMessage adm)
	{
		IStringMessage oldmsg = sm.alarmConfig();
		setCmds.setAlarmParams(adm,oldmsg);
	}
	
//	commandSecurity
	private void commandSecurity(IStringMessage adm)
	{
		IStringMessage oldmsg = sm.commandSecurity();
		setCmds.setCommandSecurityParams(adm,oldmsg);
	}
	
//	Current User Params
	private void currentUser(IStringMessage adm)
	{
		IStringMessage oldmsg = sm.currentUsers();
		setCmds.setCurrentUserParams(adm,oldmsg);
	}
	
//	COMM
	private void commsConfig(IStringMessage adm)
	{
		IStringMessage oldmsg = sm.imcConfig();
		setCmds.setComms(adm,oldmsg);
	}
	
//	INPORT
	private void inputPortConfig(IStringMessage adm)
	{
		IStringMessage oldmsg = sm.inputPortConfig();
		setCmds.setInputPortParams(adm,oldmsg);
	} 

//	PORT Paramaters	
	private void prsPortConfig(IStringMessage adm)
	{
		IStringMessage oldmsg = sm.inputPortConfig();
		setCmds.setPrsPortParams(adm,oldmsg);
	}
	
//	GPSPORT
	private void gpsPortStatus(IStringMessage adm)
	{
		IStringMessage oldmsg = sm.gpsPortStatus();
		setCmds.setGpsPortParams(adm,oldmsg);
	}
	
//	RTRV-GPS
	private void gpsConfig(IStringMessage adm)
	{
		IStringMessage oldmsg = sm.gpsConfig();
		setCmds.setGpsPortParams(adm,oldmsg);
	}
	
//	OUTPUT PORTS
	private void outputPortConfig(IStringMessage adm)
	{
		IStringMessage oldmsg = sm.outputPortConfig();
		setCmds.setOutputPortParams(adm,oldmsg);
	}

//	E422 CONFIG
	private void e422PortConfig(IStringMessage adm)
	{
		IStringMessage oldmsg = sm.e422PortConfig();
		setCmds.setOutputPortParams(adm,oldmsg);
	}
	
//	RETIMER
	private void retimerPortConfig(IStringMessage adm)
	{
		IStringMessage oldmsg = sm.retimerPortConfig();
		setCmds.setRetimerPortParams(adm,oldmsg);
	}
	
	
//	IOC
	private void iocConfig(IStringMessage adm)
	{
		IStringMessage oldmsg = sm.iocConfig();
		setCmds.setIocParams(adm,oldmsg);
	}
	
//	System CONFIG
	private void systemConfig(IStringMessage adm)
	{
		// System changes go out as five separate calls in this order: date, mode, SID, sync and
		// equipment. Each call gets the same requested and current messages.
		IStringMessage oldmsg = sm.systemConfig();
		setCmds.setDate(adm,oldmsg);
		setCmds.setSystemMode(adm,oldmsg);
		setCmds.setSid(adm,oldmsg);
		setCmds.setSysSync(adm,oldmsg);
		setCmds.setSysEqpt(adm,oldmsg);
	}
	
//	MON
	private void monitoringConfig(IStringMessage adm)
	{
		IStringMessage oldmsg = sm.monitoringConfig();
		setCmds.setMonitoringConfig(adm,oldmsg);
	}
}
