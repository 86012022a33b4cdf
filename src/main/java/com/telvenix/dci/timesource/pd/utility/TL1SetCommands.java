/*
 * Turns edits to a device's settings into TL1 command messages and hands them to the shared
 * connection context. Each public set method takes a message of new values and a message of old
 * values and compares them field by field. For each difference it fills a TL1CommandMessage from
 * MessagePool with command, TID, AID and either key/value or Parm fields, then registers a
 * listener that wraps it. After registering, most methods sleep for two to four seconds and then
 * issue a retrieve command (RTRV-COM, RTRV-EQPT or RTRV-INVENTORY) to read the device's values
 * back. The router, TID, device AID and CommonUtils helper are captured once in the constructor
 * and used by every method.
 */
package com.telvenix.dci.timesource.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.timesource.pd.commands.CommAdmin;
import com.telvenix.dci.timesource.pd.listeners.RtrvAlmConfigListener;
import com.telvenix.dci.timesource.pd.listeners.RtrvComListener;
import com.telvenix.dci.timesource.pd.listeners.RtrvHdrListener;
import com.telvenix.dci.timesource.pd.listeners.RtrvInventoryListener;
import com.telvenix.dci.timesource.pd.listeners.SetEqptListener;
import com.telvenix.dci.timesource.pd.listeners.SetListener;
import com.telvenix.dci.timesource.pd.listeners.SetSidListener;
import com.telvenix.dci.timesource.pd.listeners.SetSysDateListener;

import java.util.StringTokenizer;

/**
 * Implements ITIMESOURCE so its constants are in scope; an instance is tied to the single router
 * given to its constructor, and every command it builds targets that router's device.
 */
public class TL1SetCommands implements ITIMESOURCE
{
	
	/**
	 * Router of the device being edited; it supplies the connection info entries DevName,
	 * PartNumber and ROFrequency, and setSid changes its TID.
	 */
	private IPDRouter router = null;
	/**
	 * Target identifier read from the router once, at construction; it is not read again, so after
	 * setSid calls router.setTid this field still holds the earlier TID.
	 */
	private String tid = null;
	/**
	 * Device AID taken from the DevName connection property and used for device-wide ED-EQPT
	 * commands; setComms and setAlarmEdConfig declare a local aid that hides this field.
	 */
	private String aid = null;
	private INetworkElement ne = null;
	/**
	 * Shared connection state context; nearly every command message built here is handed over by
	 * registering a listener that wraps it with this context.
	 */
	private IConnectionContext connectionContext = null;
	/**
	 * Helper used for issueRtrvCommand, which also carries the ENT-EQPT and DLT-EQPT commands, and
	 * for getToken.
	 */
	private CommonUtils utils = null;  
	private int allIndex = -1;
	private String[] allAids = null;
	private String DLG_MESSAGE= "Value should be in the range 0-255";
	

	/**
	 * The router must already hold a TID and connection info with a DevName entry, because both
	 * are read here.
	 */
	public TL1SetCommands(INetworkElement ane, IPDRouter arouter)
	{
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		this.router =arouter;
		tid = router.getTid();
		aid = router.getConnectionInfo().getString("DevName");
		ne = ane;
		// CommonUtils is built on the same router, so the retrieve commands it issues go to the
		// same device.
		this.utils = new CommonUtils(router);
	}
	
	/**
	 * Compares each port setting listed in the table and registers one ED-COM per changed setting.
	 * It then handles DCD pass-through and the DCD user port as ED-EQPT commands. If anything
	 * changed, it reads the ports and the equipment back. Each value read from either message is
	 * used with equals, so a null value throws.
	 */
	public void setComms (IStringMessage newValueMsg, IStringMessage oldValueMsg, CommAdmin comAdm)
	{
		// Set by any of the three kinds of change; it alone decides whether the closing retrieve
		// commands are issued.
		boolean modified = false;

		// Communication port settings: { attribute id, TL1 keyword, port AID }
		String commArray[][] = {
				
				{ "BAUD", "BAUD", "COM-1" },
				{ "MONMSG", "MONMSG", "COM-1" },
				{ "ECHO ", "ECHO", "COM-1" },
				{"KEEPALIVE","KEEPALIVE","COM-1"},
				{"ENDOFTEXT","ENDOFTEXT","COM-1"},
				{"COMPRI","COMPRI","COM-1"},
				{"AUTOLOGOFF ","AUTOLOGOFF","COM-1"},
				{"HWCONTROL","HWCONTROL","COM-1"},
				{"SWCONTROL","SWCONTROL","COM-1"},
				{"PARITY","PARITY","COM-1"},
				{"STOP","STOP","COM-1"},
				{ "BAUD", "BAUD", "COM-2" },
				{ "MONMSG", "MONMSG", "COM-2" },
				{ "ECHO ", "ECHO", "COM-2" },
				{"KEEPALIVE","KEEPALIVE","COM-2"},
				{"ENDOFTEXT","ENDOFTEXT","COM-2"},
				{"COMPRI","COMPRI","COM-2"},
				{"AUTOLOGOFF ","AUTOLOGOFF","COM-2"},
				{"HWCONTROL","HWCONTROL","COM-2"},
				{"SWCONTROL","SWCONTROL","COM-2"},
				{"PARITY","PARITY","COM-2"},
				{"STOP","STOP","COM-2"},
				{ "BAUD", "BAUD", "COM-3" },
				{ "MONMSG", "MONMSG", "COM-3" },
				{ "ECHO ", "ECHO", "COM-3" },
				{"KEEPALIVE","KEEPALIVE","COM-3"},
				{"ENDOFTEXT","ENDOFTEXT","COM-3"},
				{"COMPRI","COMPRI","COM-3"},
				{"AUTOLOGOFF ","AUTOLOGOFF","COM-3"},
				{"HWCONTROL","HWCONTROL","COM-3"},
				{"SWCONTROL","SWCONTROL","COM-3"},
				{"PARITY","PARITY","COM-3"},
				{"STOP","STOP","COM-3"},
				{ "MONMSG", "MONMSG", "COM-5551" },
				{ "ECHO ", "ECHO", "COM-5551" },
				{"KEEPALIVE","KEEPALIVE","COM-5551"},
				{"ENDOFTEXT","ENDOFTEXT","COM-5551"},
				{"COMPRI","COMPRI","COM-5551"},
				{"AUTOLOGOFF ","AUTOLOGOFF","COM-5551"},
				{"SWCONTROL","SWCONTROL","COM-5551"},
				{ "MONMSG", "MONMSG", "COM-5001" },
				{ "ECHO ", "ECHO", "COM-5001" },
				{"KEEPALIVE","KEEPALIVE","COM-5001"},
				{"ENDOFTEXT","ENDOFTEXT","COM-5001"},
				{"COMPRI","COMPRI","COM-5001"},
				{"AUTOLOGOFF ","AUTOLOGOFF","COM-5001"},
				{"SWCONTROL","SWCONTROL","COM-5001"},
				{ "MONMSG", "MONMSG", "COM-5002" },
				{ "ECHO ", "ECHO", "COM-5002" },
				{"KEEPALIVE","KEEPALIVE","COM-5002"},
				{"ENDOFTEXT","ENDOFTEXT","COM-5002"},
				{"COMPRI","COMPRI","COM-5002"},
				{"AUTOLOGOFF ","AUTOLOGOFF","COM-5002"},
				{"SWCONTROL","SWCONTROL","COM-5002"},
				{ "MONMSG", "MONMSG", "COM-5003" },
				{ "ECHO ", "ECHO", "COM-5003" },
				{"KEEPALIVE","KEEPALIVE","COM-5003"},
				{"ENDOFTEXT","ENDOFTEXT","COM-5003"},
				{"COMPRI","COMPRI","COM-5003"},
				{"AUTOLOGOFF ","AUTOLOGOFF","COM-5003"},
				{"SWCONTROL","SWCONTROL","COM-5003"},
				{ "MONMSG", "MONMSG", "COM-5004" },
				{ "ECHO ", "ECHO", "COM-5004" },
				{"KEEPALIVE","KEEPALIVE","COM-5004"},
				{"ENDOFTEXT","ENDOFTEXT","COM-5004"},
				{"COMPRI","COMPRI","COM-5004"},
				{"AUTOLOGOFF ","AUTOLOGOFF","COM-5004"},
				{"SWCONTROL","SWCONTROL","COM-5004"},
				{"END", "END", "END" }
		};
		
		CommAdmin comm = comAdm;


		int index = 0;
		// Walks the table until the END sentinel row; the sentinel must stay the last row, or the
		// loop runs past the array and throws.
		while (!commArray[index][0].equals("END"))
		{
			String id = commArray[index][0];
			String keyword = commArray[index][1];
			// The row's port AID, such as COM-2, hides the aid field, so ED-COM commands target
			// the port while the DCD commands further down use the device AID.
			String aid = commArray[index][2];
			
			// Values are stored under the attribute id joined to the port AID, so the id BAUD with
			// port COM-1 is read under the key BAUDCOM-1.
			String oldValue = oldValueMsg.getString(id+aid);
			// Normalize baud rates so that equivalent notations compare equal
			if (keyword.equals("BAUD")){
			// Old baud text is brought to a plain number so that different notations compare
			// equal. For example, an old value of 115k and a new value of 115 both become 115000,
			// and no command is sent. Text matching none of these forms is compared as given.
			if ( oldValue.equals("115k") || oldValue.equals("115") )
			{
				oldValue = "115000"; 	
			}
			if ( oldValue.equals("56k") || oldValue.equals("57.6k") )
			{
				oldValue = "57600";
			}
			if ( oldValue.equals("38.4k") || oldValue.equals("38.4") )
			{
				oldValue = "38400";
			}
			if ( oldValue.equals("19.2k") || oldValue.equals("19.2") )
			{
				oldValue = "19200"; 	
			}
			}

			// The new value is normalised the same way as the old one, so the comparison below
			// sees both in the same notation.
			String newValue = newValueMsg.getString(id+aid);
			
			if (keyword.equals("BAUD")){
				if ( newValue.equals("115k") || newValue.equals("115") )
				{
					newValue = "115000";
				}
				if ( newValue.equals("57.6k") || newValue.equals("56k") )
				{
					newValue = "57600";
				}
				if ( newValue.equals("38.4k") || newValue.equals("38.4") )
				{
					newValue = "38400";
				}
				if ( newValue.equals("19.2k") || newValue.equals("19.2") )
				{
					newValue = "19200";
				}
				}
			
			// Only a real change produces a command; the check is case-sensitive String.equals.
			if (!oldValue.equals(newValue))
			{
				// Convert the baud rate to the notation expected by the device
				if (keyword.equals("BAUD"))
				{
					// The normalised number is turned into the device's short form before sending.
					// For example, an old value of 38.4k and a new value of 57.6k normalise to
					// 38400 and 57600; they differ, and 57600 goes out as 57.6.
					if ( newValue.equals("115000") )      
					{
						newValue = "115";
					}
					if ( newValue.equals("57600") )      
					{
						newValue = "57.6";
					}
					if ( newValue.equals("38400") )      
					{
						newValue = "38.4";
					}
					if ( newValue.equals("19200") )       
					{
						newValue = "19.2";
					}
					
				}
					// Each changed setting gets its own ED-COM message carrying a single
					// KEY00/VALUE00 pair.
					IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command", "ED-COM");
					ltl_msg.setString("TID", tid);
					ltl_msg.setString("AID", aid);
					ltl_msg.setString("KEY00", keyword);
					ltl_msg.setString("VALUE00", newValue);
					ITLListener ltl_listener = new SetListener(ltl_msg, router);
					connectionContext.register(ltl_listener);

					try 
					{

						// Waits two seconds after each ED-COM, so n changed port settings make the
						// call take at least 2n seconds; an interrupt is swallowed and the loop
						// carries on.
						Thread.sleep(2000);
					}
				catch (InterruptedException e) 
				{
				}
				modified =true;
			}
			 index= index+1;
		}
		// DCD PassThru Changes
		String oldValue = oldValueMsg.getString("DCDPassThru");
		// DCD pass-through is a device-wide setting, so it goes out as ED-EQPT with the device AID
		// and the key DCDPASSTHRU; no pause follows it.
		String newValue = newValueMsg.getString("DCDPassThru");
		if(!oldValue.equals(newValue))
		{
			IStringMessage ltl_msg = MessagePool.getStringMessage(
			"TL1CommandMessage");
			ltl_msg.setString("Command", "ED-EQPT");    
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", aid);
			ltl_msg.setString("KEY00", "DCDPASSTHRU");   
			ltl_msg.setString("VALUE00", newValue); 
	
			ITLListener ltl_listener = new SetListener(ltl_msg,
			router);
			connectionContext.register(ltl_listener);
			modified =true;  
		}		
		// DCD UserPort changes
		String oldValue1 = oldValueMsg.getString("DCDUserPort");
		// The user port is reduced from COM-n form to its bare number on both sides before
		// comparing, so COM-2 and 2 count as the same. Only COM-1 to COM-3 and COM-5001 to
		// COM-5004 are mapped; any other text, such as COM-5551, is compared and sent as it is.
		if(oldValue1.equals("COM-1"))
		{
			oldValue1="1";
		}
		if(oldValue1.equals("COM-2"))
		{
			oldValue1="2";
		}
		if(oldValue1.equals("COM-3"))
		{
			oldValue1="3";
		}
		if(oldValue1.equals("COM-5001"))
		{
			oldValue1="5001";
		}
		if(oldValue1.equals("COM-5002"))
		{
			oldValue1="5002";
		}
		if(oldValue1.equals("COM-5003"))
		{
			oldValue1="5003";
		}
		if(oldValue1.equals("COM-5004"))
		{
			oldValue1="5004";
		}
		
		String newValue1 = newValueMsg.getString("DCDUserPort");
		if(newValue1.equals("COM-1"))
		{
			newValue1="1";
		}
		if(newValue1.equals("COM-2"))
		{
			newValue1="2";
		}
		if(newValue1.equals("COM-3"))
		{
			newValue1="3";
		}
		if(newValue1.equals("COM-5001"))
		{
			newValue1="5001";
		}
		if(newValue1.equals("COM-5002"))
		{
			newValue1="5002";
		}
		if(newValue1.equals("COM-5003"))
		{
			newValue1="5003";
		}
		if(newValue1.equals("COM-5004"))
		{
			newValue1="5004";
		}
			
		// The stripped number, for example 5002, is what goes out as the DCDUSERPORT value.
		if(!oldValue1.equals(newValue1))
		{
			IStringMessage ltl_msg = MessagePool.getStringMessage(
			"TL1CommandMessage");
			ltl_msg.setString("Command", "ED-EQPT");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", aid);
			ltl_msg.setString("KEY00", "DCDUSERPORT");
			ltl_msg.setString("VALUE00", newValue1);
	
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			modified =true;
		}
		
		// The readback runs only if at least one command was registered above.
		if (modified)
		{	
			// Issue RTRV-COM for all ports
		
			IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
			lcmd_msg.setString("Command", "RTRV-COM");
			lcmd_msg.setString("TID", router.getTid());
			// RTRV-COM with AID ALL reads every port's settings back through an RtrvComListener
			// built with the caller's CommAdmin.
			lcmd_msg.setString("AID", "ALL");
			// create listener
			RtrvComListener rcl = new RtrvComListener(comm, lcmd_msg, router);
			// register
			connectionContext.register(rcl);
			
			try 
			{
				// Three-second gap between the RTRV-COM and the RTRV-EQPT that follows.
				Thread.sleep(3000);
			}
			catch (java.lang.InterruptedException ex)
			{
			}

			// Refresh the equipment settings of the device
			
			lcmd_msg.setString("Command", "RTRV-EQPT");
			// The same message object is rewritten for RTRV-EQPT on the device AID and handed to a
			// second RtrvComListener.
			lcmd_msg.setString("TID", router.getTid());
			lcmd_msg.setString("AID", router.getConnectionInfo().getString("DevName"));
			RtrvComListener rcl1 = new RtrvComListener(comm, lcmd_msg, router);
			connectionContext.register(rcl1);
		}
	}

	
    /**
     * Updates the HOLDOVER and GPS alarm attributes. In the old message's parallel arrays,
     * position 2 describes the HOLDOVER alarm and position 3 the GPS alarm, and AlarmAttrAid in
     * the new message needs at least four entries; shorter arrays throw
     * ArrayIndexOutOfBoundsException. Each changed field becomes its own ED-EQPT with Parm1 to
     * Parm4, for example ALARM= HOLDOVER SEV1= MJ.
     */
    public void setAlarmEdConfig (IStringMessage newmsg, IStringMessage oldmsg)
    {  
		String laid[] = newmsg.getStringArray("AlarmAttrAid");
		String alarm[] = oldmsg.getStringArray("ALARM");
		String loldLevel[] = oldmsg.getStringArray("Sev1");
		String oldLevel[] = oldmsg.getStringArray("Sev2");
		String SerAff1[] = oldmsg.getStringArray("ServiceAffecting1");
		String SerAff2[] = oldmsg.getStringArray("ServiceAffecting2");
		String oldTime[] = oldmsg.getStringArray("time");  
		// The AID for these commands comes from position 3 of AlarmAttrAid and hides the aid
		// field.
		String aid = laid[3];
		// The HOLDOVER block runs only when position 2 of the ALARM array reads HOLDOVER; the GPS
		// block runs only when position 3 reads GPS.
		String AlARM = alarm[2];
		String AlARM1 = alarm[3];
		// Position of the HOLDOVER entry in the old arrays; the GPS block uses the literal 3
		// instead.
		int index=2;
		
		boolean needRtrv = false;

		// Each new value is checked with equals, so it must be non-null; an empty string means
		// nothing was entered, and that field is skipped.
		String sev1 = newmsg.getString("SEV1");  
		String sev2 = newmsg.getString("SEV2"); 
		String ser1 = newmsg.getString("SERAFF1");
		String ser2 = newmsg.getString("SERAFF2");
		String hour =newmsg.getString("HOUR");
		String Min =newmsg.getString("MIN");
		String Time =null;
		// The time is sent as HOUR-MIN, so 02 and 30 give 02-30. With no hour entered, the old
		// time is used; it then equals the old value and nothing is sent.
		if( !hour.equals("") && hour != null) Time = hour+"-"+Min;
		else Time = oldTime[2];	
		
		String GPS1 = newmsg.getString("GPSSEV1");
		String GPS2 = newmsg.getString("GPSSEV2");
		String GPS3 = newmsg.getString("GPSSERAFF1");
		String GPS4 = newmsg.getString("GPSSERAFF2");
		String Gpshour =newmsg.getString("GPSHOUR");
		String GpsMin =newmsg.getString("GPSMIN");
		String GpsTime =null;
		// The GPS time is built the same way from GPSHOUR and GPSMIN, falling back to position 3
		// of the old time array.
		if( !Gpshour.equals("") && Gpshour != null) GpsTime = Gpshour+"-"+GpsMin;
		else GpsTime = oldTime[3];
		

		if(AlARM.equals("HOLDOVER"))
		{
			// HOLDOVER values are compared with case-sensitive equals against position 2 of the
			// old arrays.
			if(!Time.equals("") && !Time.equals(oldTime[index]))      
			{	

				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","HOLDOVER");
				ltl_msg.setString("Parm3","TIME=");
				ltl_msg.setString("Parm4",Time);

				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				needRtrv = true;
			}


			// The new severity is compared exactly as entered; only the value placed in Parm4 is
			// converted by setLevelTL1, so MAJOR goes out as MJ.
			if(!sev1.equals("") && !sev1.equals(loldLevel[index]))
			{   	
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","HOLDOVER");   
				ltl_msg.setString("Parm3","SEV1="); 
				ltl_msg.setString("Parm4",setLevelTL1(sev1));  
				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router); 
				connectionContext.register(ltl_listener);
				needRtrv = true;
			}


			if(!sev2.equals("") && !sev2.equals(oldLevel[index]))
			{   	 
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","HOLDOVER");   
				ltl_msg.setString("Parm3","SEV2=");   
				ltl_msg.setString("Parm4",setLevelTL1(sev2)); 
				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				needRtrv = true;
			}


			// Service-affecting values are sent as entered, without conversion.
			if(!ser1.equals("") && !ser1.equals(SerAff1[index]))
			{	 
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","HOLDOVER");   
				ltl_msg.setString("Parm3","SERAFF1=");    
				ltl_msg.setString("Parm4",ser1);  
				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				needRtrv = true;
			}


			if(!ser2.equals("") && !ser2.equals(SerAff2[index]))
			{ 	
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","HOLDOVER");   
				ltl_msg.setString("Parm3","SERAFF2=");    
				ltl_msg.setString("Parm4",ser2);  
				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				needRtrv = true;
			}
		}
		
		// GPS fields are compared against position 3 of the old arrays and sent with ALARM= GPS.
		if(AlARM1.equals("GPS"))
		{
			if(!GpsTime.equals("") && !GpsTime.equals(oldTime[3]) && GpsTime !=null)      
			{	

				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","GPS");
				ltl_msg.setString("Parm3","TIME=");                                                            
				ltl_msg.setString("Parm4",GpsTime);
	
				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				needRtrv = true;
			}


			if(!GPS1.equals("") && !GPS1.equals(loldLevel[3]))
			{   	
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","GPS");   
				ltl_msg.setString("Parm3","SEV1="); 
				ltl_msg.setString("Parm4",setLevelTL1(GPS1));  
				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router); 
				connectionContext.register(ltl_listener);
				needRtrv = true;
			}


			if(!GPS2.equals("") && !GPS2.equals(oldLevel[3]))
			{   	 
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","GPS");   
				ltl_msg.setString("Parm3","SEV2=");   
				ltl_msg.setString("Parm4",setLevelTL1(GPS2)); 
				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				needRtrv = true;
			}


			if(!GPS3.equals("") && !GPS3.equals(SerAff1[3]))
			{	 
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","GPS");   
				ltl_msg.setString("Parm3","SERAFF1=");    
				ltl_msg.setString("Parm4",GPS3);  
				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				needRtrv = true;
			}


			if(!GPS4.equals("") && !GPS4.equals(SerAff2[3]))
			{ 	
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","GPS");   
				ltl_msg.setString("Parm3","SERAFF2=");    
				ltl_msg.setString("Parm4",GPS4);  
				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				needRtrv = true;
			}
		}
		
		// Any change leads to a four-second pause and then one RTRV-EQPT with AID ALL, issued
		// through CommonUtils.
		if(needRtrv)
		{
			try 
			{
				Thread.currentThread().sleep(4000);
			} catch(Exception e){}

			utils.issueRtrvCommand("RTRV-EQPT",  "ALL");
		}
	}

	/**
	 * Maps a severity name to its TL1 code: CRITICAL to CR, MAJOR to MJ, MINOR to MN, NOT ALARMED
	 * to NA, EVENT to EV, NOT REPORTED to NR and CLEARED to CLEAR. Matching is case-sensitive, and
	 * anything else is returned unchanged, including a code such as MJ or a lower-case major. A
	 * null level throws.
	 */
	private String setLevelTL1(String level)
    	{
	    	if (level.equals("CRITICAL"))    
	    	{
	    		return "CR";
	    	}
	    	else if (level.equals("MAJOR"))
	    	{
	    		return "MJ";
	    	}
	    	else if (level.equals("MINOR"))
	    	{
	    		return "MN";
	    	}
	    	else if (level.equals("NOT ALARMED"))
	    	{
	    		return "NA";
	    	}
	    	else if (level.equals("EVENT"))
	    	{
	    		return "EV";
	    	}
	    	else if (level.equals("NOT REPORTED"))
	    	{
	    		return "NR";
	    	}
	    	else if (level.equals("CLEARED"))
	    	{
	    		return "CLEAR";
	    	}
	    	else
	    	{
	    		return level;
	    	}
    	}

	 /**
	  * Updates the device's IP settings. For each of eight fields, a non-empty new value that
	  * differs from entry 1 of the matching old array is sent as its own ED-EQPT on the device
	  * AID, using plain KEY and VALUE fields and a SetEqptListener. Each old array must have at
	  * least two entries.
	  */
	 public void setEthernetConfig(IStringMessage newmsg, IStringMessage oldmsg)
	    {
		  
		 String timer[]= oldmsg.getStringArray("Inactivity Timer");
		 String ne []=oldmsg.getStringArray("Network Element IP");
		 String gateway []=oldmsg.getStringArray("Default Gateway IP");
		 String subway []=oldmsg.getStringArray("Subnetwork Network IP");
		 String pri_ip []=oldmsg.getStringArray("Primary IP Address");
		 String pri_port []=oldmsg.getStringArray("Primary Port");
		 String sec_ip []=oldmsg.getStringArray("Secondary IP Address");
		 String sec_port []=oldmsg.getStringArray("Secondary Port");
		 String old_time=timer[1];
		 String old_pri=pri_ip[1];
		 String times=newmsg.getString("TIMER");
		 String NE=newmsg.getString("NE");
		 String gateways=newmsg.getString("GATE");
		 String subways=newmsg.getString("SUB");
		 String pri_ips=newmsg.getString("PRIIP");
		 String pri_ports=newmsg.getString("PRIPORT");
		 String sec_ips=newmsg.getString("SECIP");
		 String sec_ports=newmsg.getString("SECPORT");
		 // Entry 1 of every old array holds the current value that the new one is compared with.
		 int index=1;
		
		 boolean needRtrv = false;	
		
		 // TIMER goes out as IPINACT. The other fields map NE to IPNE, GATE to IPGATE, SUB to
		 // IPSUBNET, PRIIP and PRIPORT to IPEM1 and IPEM1PORT, and SECIP and SECPORT to IPEM2 and
		 // IPEM2PORT.
		 if(!times.equals("") && !times.equals(timer[index])) 
		 {
			 IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("KEY","IPINACT");
				ltl_msg.setString("VALUE",times);

				ITLListener ltl_listener = new  SetEqptListener(ltl_msg, router);
				connectionContext.register(ltl_listener);                     
				needRtrv = true;
			
		 }

		 if(!NE.equals("") && !NE.equals(ne[index])) 
		 {
			 IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("KEY","IPNE");
				ltl_msg.setString("VALUE", NE);
				
				ITLListener ltl_listener = new  SetEqptListener(ltl_msg, router);
				connectionContext.register(ltl_listener);                     
				needRtrv = true;
		 }
		 
		 if(!gateways.equals("") && !gateways.equals(gateway[index])) 
		 {
			 IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("KEY","IPGATE");
				ltl_msg.setString("VALUE", gateways);
				
				ITLListener ltl_listener = new  SetEqptListener(ltl_msg, router);
				connectionContext.register(ltl_listener);                     
				needRtrv = true;
		 }
		 
		 if(!subways.equals("") && !subways.equals(subway[index])) 
		 {
			 IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("KEY","IPSUBNET");
				ltl_msg.setString("VALUE", subways);
				
				ITLListener ltl_listener = new  SetEqptListener(ltl_msg, router);
				connectionContext.register(ltl_listener);                     
				needRtrv = true;
		 }
		 if(!pri_ips.equals("") && !pri_ips.equals(pri_ip[index])) 
		 {
			 IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("KEY","IPEM1");
				ltl_msg.setString("VALUE", pri_ips);
				
				ITLListener ltl_listener = new  SetEqptListener(ltl_msg, router);
				connectionContext.register(ltl_listener);                     
				needRtrv = true;
		 }
		 
		 if(!pri_ports.equals("") && !pri_ports.equals(pri_port[index])) 
		 {
			 IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("KEY","IPEM1PORT");
				ltl_msg.setString("VALUE", pri_ports);
				
				ITLListener ltl_listener = new  SetEqptListener(ltl_msg, router);
				connectionContext.register(ltl_listener);                     
				needRtrv = true;
		 }
		 
		 if(!sec_ips.equals("") && !sec_ips.equals(sec_ip[index])) 
		 {
			 IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("KEY","IPEM2");
				ltl_msg.setString("VALUE", sec_ips);
				
				ITLListener ltl_listener = new  SetEqptListener(ltl_msg, router);
				connectionContext.register(ltl_listener);                     
				needRtrv = true;
		 }
		 
		 if(!sec_ports.equals("") && !sec_ports.equals(sec_port[index])) 
		 {
			 IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("KEY","IPEM2PORT");
				ltl_msg.setString("VALUE", sec_ports);
				
				ITLListener ltl_listener = new  SetEqptListener(ltl_msg, router);
				connectionContext.register(ltl_listener);                     
				needRtrv = true;
		 }
		 
		 // After any change it waits three seconds and issues RTRV-EQPT with AID ALL.
		 if(needRtrv)
			{
				try 
				{
					Thread.currentThread().sleep(3000);
				} catch(Exception e){}

				utils.issueRtrvCommand("RTRV-EQPT",  "ALL");
			}
		 
		 
	 }
	 
	 /*
		 * Set the Output Port parameters.
		 */
		public void setOutputPortParams(IStringMessage newValueMsg, IStringMessage oldValueMsg)
		{

			// Output Port parameters.
			boolean[] modified = setOutputPortEdEqpt(newValueMsg, oldValueMsg);
			
			// The two-second pause happens whether or not anything changed.
			try
			{
				Thread.currentThread().sleep(2000);
			}
			catch (Exception e){}

			// setOutputPortEdEqpt only ever sets entries 0 (frame type) and 1 (alarm out); the
			// rest of its array stays false.
			if (modified[0] || modified[1])
			{
				// Issue RTRV-EQPT command to refresh device table.
				utils.issueRtrvCommand("RTRV-EQPT",  "ALL");
			}

		}
		
		/*
		 * Set the input port parameters.
		 */
		public void setInputPortParams(IStringMessage newValueMsg, IStringMessage oldValueMsg)
		{

			// Set input port parameters.
			boolean[] modified = setInputPortEdEqpt(newValueMsg, oldValueMsg);
			
			try
			{
				Thread.currentThread().sleep(2000);
			}
			catch (Exception e){}

			// The refresh targets only the edited port's AID, not ALL.
			if (modified[0] || modified[1] || modified[2] || modified[3] || modified[4])
			{
				// Issue RTRV-EQPT command to refresh device table.
				utils.issueRtrvCommand("RTRV-EQPT",  newValueMsg.getString("AID"));
			}

		}
		
		/*
		 * Set the GPS Antenna parameters.
		 */
		public void setGPSAntennaParams(IStringMessage newValueMsg, IStringMessage oldValueMsg)
		{

			// Set GPS Antenna Parameters.
			boolean[] modified = setGPSAntennaEdEqpt(newValueMsg, oldValueMsg);
			
			try
			{
				Thread.currentThread().sleep(2000);
			}
			catch (Exception e){}

			// All six flags from setGPSAntennaEdEqpt are checked; for devices other than TS3500
			// and TS3600, only the first two can be true.
			if (modified[0] || modified[1] || modified[2] || modified[3] || modified[4] || modified[5] )
			{
				// Issue RTRV-EQPT command to refresh device table.
				utils.issueRtrvCommand("RTRV-EQPT",  newValueMsg.getString("AID"));
			}

		}
		
		/**
		 * Sends the antenna cable delay and elevation mask for every device. Mode, manual
		 * latitude, longitude and elevation are sent only when DevName is TS3500 or TS3600. Each
		 * setting is a separate ED-EQPT on the AID taken from the new message.
		 */
		private boolean[] setGPSAntennaEdEqpt(IStringMessage newValueMsg, IStringMessage oldValueMsg)

		{
			boolean[] modified = new boolean[6];
			
			for (int i = 0; i < 6; i++)
			{
				modified[i] = false; // All items are initially unmodified.
			}
			
			// Each call compares one attribute and registers its own command if it changed; the
			// result marks the matching slot.
			modified[0] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "AntennaLength", "ANTCBLDLY", true);
			modified[1] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "AntennaMask", "ANTELEVMASK", true);
			if ((router.getConnectionInfo().getString("DevName").equals("TS3500")) ||
					(router.getConnectionInfo().getString("DevName").equals("TS3600"))) 
			{
				modified[2] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "AntennaMode", "ANTMODE", true);
				// Pad the decimal minutes of the latitude to three digits unless it already starts with 0.
				String strGpsLatitude = newValueMsg.getString("AntennaLatitude");   
				// The latitude text must have four parts split on '-', the fourth being decimal
				// minutes; fewer parts throw NoSuchElementException, and a non-numeric fourth part
				// throws NumberFormatException.
				StringTokenizer strLatitudeToken = new StringTokenizer(strGpsLatitude,"-");
				String strLatitude = strLatitudeToken.nextToken();
				String strLatDegree = strLatitudeToken.nextToken();
				String strLatMin = strLatitudeToken.nextToken();
				String strLatDecMin = strLatitudeToken.nextToken();
				// Decimal minutes are padded to three digits unless they already start with 0: 5
				// becomes 005, 45 becomes 045, 123 is kept, and 05 is left alone. So a-b-c-5
				// becomes a-b-c-005.
				if (!strLatDecMin.startsWith("0"))
				{
					if (Integer.parseInt(strLatDecMin) < 10) {
						strLatDecMin = "00"+strLatDecMin; 
					} else if((Integer.parseInt(strLatDecMin) >= 10) && (Integer.parseInt(strLatDecMin) <= 99)) {
						strLatDecMin = "0"+strLatDecMin;
					} 	
					strGpsLatitude = strLatitude+"-"+strLatDegree+"-"+strLatMin+"-"+strLatDecMin;	
					// The padded text is written back into the caller's new-value message before
					// the comparison. An old value of a-b-c-005 and a new value of a-b-c-5
					// therefore compare equal, and no command is sent.
					newValueMsg.setString("AntennaLatitude",strGpsLatitude);
				}
				strLatitude= null;
				strLatDegree = null;
				strLatMin = null;
				strLatDecMin = null;
				strGpsLatitude= null;
				modified[3] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "AntennaLatitude", "MANLAT", true);
				// Pad the decimal minutes of the longitude the same way.
				String strGpsLongitude = newValueMsg.getString("AntennaLongitude");   
				// The longitude is split and padded by the same rules as the latitude, with the
				// same exceptions on malformed text.
				StringTokenizer strLongitudeToken = new StringTokenizer(strGpsLongitude,"-");
				String strLongitude = strLongitudeToken.nextToken();
				String strLongDegree = strLongitudeToken.nextToken();
				String strLongMin = strLongitudeToken.nextToken();
				String strLongDecMin = strLongitudeToken.nextToken();
				if (!strLongDecMin.startsWith("0"))
				{
					if (Integer.parseInt(strLongDecMin) < 10) {
						strLongDecMin = "00"+strLongDecMin; 
					} else if((Integer.parseInt(strLongDecMin) >= 10) && (Integer.parseInt(strLongDecMin) <= 99)) {
						strLongDecMin = "0"+strLongDecMin;
					} 	
					strGpsLongitude = strLongitude+"-"+strLongDegree+"-"+strLongMin+"-"+strLongDecMin;	
					newValueMsg.setString("AntennaLongitude",strGpsLongitude);
				}
				strLongitude = null;
				strLongDegree = null;
				strLongMin = null;
				strLongDecMin = null;
				strGpsLongitude = null;
				
				modified[4] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "AntennaLongitude", "MANLONG", true);
				modified[5] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "AntennaElevation", "MANELEVALT", true);
			
			}
			
			return modified;

		}
		
		/**
		 * Ensembler and Monitor are handled for every input port. AIDs starting with RO then get
		 * only the frequency; all other AIDs get SSM, Signal and SSMChannel.
		 */
		private boolean[] setInputPortEdEqpt(IStringMessage newValueMsg, IStringMessage oldValueMsg)

		{
			boolean[] modified = new boolean[15];
			
			for (int i = 0; i < 5; i++)
			{
				modified[i] = false; // All items are initially unmodified.
			}
			
			// A Monitor change to ALW or INH becomes ENT-EQPT or DLT-EQPT inside
			// buildTL1CommandKeyValueParams, rather than an ED-EQPT.
			modified[0] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "Ensembler", "ENSEMBLER", true);
			modified[1] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "Monitor", "MONITOR", true);
			
			
			    if (newValueMsg.getString("AID").startsWith("RO")){
				// The frequency for RO ports goes through a builder that addresses the device AID
				// rather than the port AID.
				modified[2] = buildROFreqCommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "Frequency", "ROFREQ", true);
			    }
				else
				{
					modified[2] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "SSM", "SSM", true);
					modified[3] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "Signal", "SIGNAL", true);
					modified[4] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "SSMChannel", "SSMCHANNEL", true);
				}
					
			return modified;

		}
		
		/**
		 * Sends the alarm-out setting and the frame type for an output port; the TL1 key used for
		 * the frame type depends on the port and on the device part number.
		 */
		private boolean[] setOutputPortEdEqpt(IStringMessage newValueMsg, IStringMessage oldValueMsg)

		{
			boolean[] modified = new boolean[15];
			
			for (int i = 0; i < 2; i++)
			{
				modified[i] = false; // All items are initially unmodified.
			}
			
			// First two fields of the device part number
			String devPartNum = router.getConnectionInfo().getString("PartNumber");
			// The part number is reduced to the tokens that utils.getToken returns at positions 1
			// and 2 of its '-' split, rejoined with '-', so that it can be matched by prefix
			// below.
			String snmpswRev = utils.getToken(1,devPartNum, "-");
			String idSWRev = utils.getToken(2,devPartNum, "-");
			devPartNum = snmpswRev+"-"+idSWRev; 
			
			modified[1] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "AlarmOut", "ALMOUT", true);
			
			// For AIDs starting with OPT on part numbers starting 72060-04 or 72020-04, the frame
			// type is sent under the MONITOR key. An ALW or INH value then becomes ENT-EQPT or
			// DLT-EQPT instead of an ED-EQPT.
			if (newValueMsg.getString("AID").startsWith("OPT") && (devPartNum.startsWith("72060-04") || devPartNum.startsWith("72020-04")))
			{
				modified[0] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "FrameType", "MONITOR", true);
			}
			else 
				modified[0] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "FrameType", "FRAMING", true);
			
			return modified;

		}
		
		/*
		 * Build TL1 commands consisting of one or more key-value pair
		 * parameters.
		 * 
		 * Returns true if at least one key-value pair was added to 
		 * the message, otherwise false.
		 */
		private boolean buildTL1CommandKeyValueParams(IStringMessage newValueMsg, IStringMessage oldValueMsg,
				String tl1Command, String[] attrIdArray, String[] tl1KeyArray, boolean useAid)
		{
			// The attrIdArray and tl1KeyArray parameters must have the same size.
			if (attrIdArray.length != tl1KeyArray.length)
			{
				// A length mismatch is only logged; the loop below is bounded by attrIdArray, so a
				// shorter tl1KeyArray throws ArrayIndexOutOfBoundsException.
				DCILog.debug("TL1SetCommands:buildTL1CommandKeyValueParams: ERROR - attrIdArray and tl1KeyArray are different lengths");
			}

			boolean change = false;
			IStringMessage ltl_msg =
				MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", tl1Command);
			ltl_msg.setString("TID", tid);
			// When useAid is false, the AID field is set to an empty string.
			String aidStr = "";
			if (useAid)
			{
				aidStr = newValueMsg.getString("AID");
			}
			ltl_msg.setString("AID", aidStr);

			// n counts only changed attributes, so the pairs stay contiguous: with attributes A, B
			// and C where only B and C differ, B takes index 0 and C takes index 1.
			int n = 0; // The index for the variable number of Key/Value pairs in the command.

			for (int i = 0; i < attrIdArray.length; i++)
			{
				String newValue = newValueMsg.getString(attrIdArray[i]); 

				String oldValue = oldValueMsg.getString(attrIdArray[i]);

				if (isStringDifferent(newValue, oldValue))
				{
					// Key and value names are built from n, formatted by CommonUtils.formatNumber
					// with width 2.
					String key = "KEY" + CommonUtils.formatNumber(n, 2);
					String value = "VALUE" + CommonUtils.formatNumber(n, 2);
					n++; // Increment the variable parameter index.
					ltl_msg.setString(key, tl1KeyArray[i]);
					ltl_msg.setString(value, newValue); 
					change = true; // The message has changed data to send.
				}
			}

			return change;
		}  
		
		/*
		 * Build TL1 commands consisting of one key-value pair parameter.
		 * 
		 * Returns true if the value has changed, otherwise false.
		 */
		private boolean buildTL1CommandKeyValueParams(IStringMessage newValueMsg, IStringMessage oldValueMsg,
				String tl1Command, String attrId, String tl1Key, boolean useAid)
		{
			// Compares one attribute. A difference produces either an ENT-EQPT or DLT-EQPT through
			// CommonUtils, or a command with one key/value pair registered on a SetListener.
			boolean change = false;
			IStringMessage ltl_msg =
				MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", tl1Command);
			ltl_msg.setString("TID", tid);
			String aidStr = "";
			if (useAid)
			{
				aidStr = newValueMsg.getString("AID");
			}
			ltl_msg.setString("AID", aidStr);

			int n = 0; // The index for the variable number of Key/Value pairs in the command.

			
				String newValue = newValueMsg.getString(attrId); 
				String oldValue = oldValueMsg.getString(attrId); 


				// Differences are judged by isStringDifferent, so a null new value or a difference
				// only in case sends nothing.
				if (isStringDifferent(newValue, oldValue))
				{ 
					// Monitor changes are sent as ENT-EQPT / DLT-EQPT commands
					if (tl1Command.equals("ED-EQPT") && (attrId.equals("Monitor")) && (newValue.equals("ALW"))) 
					{
							// Monitor set to ALW enters the equipment with ENT-EQPT on the port
							// AID instead of editing it, and INH deletes it with DLT-EQPT; any
							// other Monitor value falls through to a normal key/value command.
							utils.issueRtrvCommand("ENT-EQPT",  aidStr);
					}
					else if (tl1Command.equals("ED-EQPT") && (attrId.equals("Monitor")) && (newValue.equals("INH"))) 
					{
							utils.issueRtrvCommand("DLT-EQPT",  aidStr);
					} 
					else if (tl1Command.equals("ED-EQPT") && (aidStr.startsWith("OPT")) && (tl1Key.equals("MONITOR")) && (newValue.equals("ALW")))
					{
							// The same ALW/INH handling applies to OPT ports whose setting arrives
							// under the MONITOR key, which setOutputPortEdEqpt uses for the frame
							// type on some part numbers.
							utils.issueRtrvCommand("ENT-EQPT",  aidStr);
					}
					else if (tl1Command.equals("ED-EQPT") && (aidStr.startsWith("OPT")) && (tl1Key.equals("MONITOR")) && (newValue.equals("INH")))
					{
							utils.issueRtrvCommand("DLT-EQPT",  aidStr);
					}
					else  
					{
					// n starts at 0 and only one pair is added, so this message only ever carries
					// index 0.
					String key = "KEY" + CommonUtils.formatNumber(n, 2);
					String value = "VALUE" + CommonUtils.formatNumber(n, 2);
					n++; // Increment the variable parameter index.
					ltl_msg.setString(key, tl1Key);
					ltl_msg.setString(value, newValue); 
					
					ITLListener ltl_listener = new SetListener(ltl_msg, router);
					connectionContext.register(ltl_listener);
				}
				// Set in the ENT-EQPT and DLT-EQPT branches too, so callers still run their
				// refresh whichever path was taken.
				change = true; // The message has changed data to send.
			}
						

			return change;
		}  
		
		/*
		 * Build a TL1 command that sets a single frame type key-value pair.
		 */
		private boolean buildTL1CommandFrameType(IStringMessage newValueMsg, IStringMessage oldValueMsg,
				String tl1Command, String attrId, String tl1Key, boolean useAid)
		{
			
			// Works like the single-pair builder but without the Monitor special cases: a changed
			// value always goes out as one key/value pair on a SetListener.
			boolean change = false;
			IStringMessage ltl_msg =
				MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", tl1Command);
			ltl_msg.setString("TID", tid);
			
			String aidStr = "";
			if (useAid)
			{
				aidStr = newValueMsg.getString("AID");
			}
			ltl_msg.setString("AID", aidStr);

			int n = 0; // The index for the variable number of Key/Value pairs in the command.

			
				String newValue = newValueMsg.getString(attrId); 
				String oldValue = oldValueMsg.getString(attrId); 

				if (isStringDifferent(newValue, oldValue))
				{ 
					String key = "KEY" + CommonUtils.formatNumber(n, 2);
					String value = "VALUE" + CommonUtils.formatNumber(n, 2);
					n++; // Increment the variable parameter index.
					ltl_msg.setString(key, tl1Key);
					ltl_msg.setString(value, newValue);
					
					ITLListener ltl_listener = new SetListener(ltl_msg, router);
					connectionContext.register(ltl_listener);
				
					change = true; // The message has changed data to send.
				}
						

			return change; 
		}  
		

		/*
		 * Build TL1 command to set RO Frequency parameter.
		 * 
		 * Returns true if the Frequency was added to 
		 * the message, otherwise false.
		 */
		private boolean buildROFreqCommandKeyValueParams( IStringMessage newValueMsg, IStringMessage oldValueMsg,
				String tl1Command, String attrId, String tl1Key, boolean useAid)
		{
			// Sends the RO output frequency; when useAid is true, the AID is the DevName
			// connection property, not the AID in the new message.
			boolean change = false;
			IStringMessage ltl_msg =
				MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", tl1Command);
			ltl_msg.setString("TID", tid);
			String aidStr = "";
			if (useAid)
			{
				aidStr = router.getConnectionInfo().getString("DevName");
			}
			ltl_msg.setString("AID", aidStr);

			int n = 0; // The index for the variable number of Key/Value pairs in the command.

			
				String newValue = newValueMsg.getString(attrId); 

				String oldValue = oldValueMsg.getString(attrId);

				if (isStringDifferent(newValue, oldValue))
				{
					String key = "KEY" + CommonUtils.formatNumber(n, 2);
					String value = "VALUE" + CommonUtils.formatNumber(n, 2);
					n++; // Increment the variable parameter index.
					// 5MHZ and 10MHZ are shortened to 5 and 10 before sending; other text is sent
					// unchanged.
					if(newValue.equals("5MHZ"))
					{	newValue="5";
					}
					if(newValue.equals("10MHZ"))
					{	newValue="10";
					}
					ltl_msg.setString(key, tl1Key);
					ltl_msg.setString(value, newValue); 
					ITLListener ltl_listener = new SetListener(ltl_msg, router);
					connectionContext.register(ltl_listener);
					
					change = true; // The message has changed data to send.
					
					// The router's ROFrequency property is updated right after registration,
					// without waiting for any reply. A value of 5 stores 5MHZ; every other value,
					// including one not shortened above, stores 10MHZ.
					if(newValue.equals("5"))
					{	router.getConnectionInfo().setString("ROFrequency","5MHZ");
					}
					
					else
					{	router.getConnectionInfo().setString("ROFrequency","10MHZ");
					}
				}
				
			return change;
		}
		
		/*
		 * Check if the string value is different between 
		 * the new and old values.  It is possible that
		 * one or both values are null.  This generally
		 * means that the data has not yet been set.
		 * 
		 * The strings are considered the same if the new
		 * value is null, or if they are equal ignoring case.
		 * 
		 */
		private boolean isStringDifferent(String anew, String aold) {
			// A non-null new value against a null old value gives true, and a null new value gives
			// false whatever the old value is. With both non-null, the result is true only if they
			// differ ignoring case, so ALW against alw gives false.
			boolean comp = false;

			if (anew != null && aold == null) {
				comp = true;
			}

			if (anew == null && aold != null) {
				comp = false;
			}

			if (anew != null && aold != null && !anew.equalsIgnoreCase(aold)) {
				comp = true;
			}

			return comp;
		}

 	    
 	    /**
 	     * Changes the device's SID through setSid, then waits two seconds. If the SID changed, it
 	     * issues RTRV-EQPT with AID ALL and an empty TID, read back through an RtrvHdrListener.
 	     */
 	    public void setSystemId(IStringMessage newValueMsg, IStringMessage oldValueMsg)
 		{

 			// Set the system ID.
 			boolean modified = setSid(newValueMsg, oldValueMsg);

 			// Refresh SID 
 			
 			try
 			{
 				Thread.currentThread().sleep(2000);
 			}
 			catch (Exception e){}

 			if (modified)
 			{
 				IStringMessage lnetype_msg = MessagePool.getStringMessage(
				"TL1CommandMessage");
				// Build a "RTRV-EQPT" command with a wildcard AID.
				lnetype_msg.setString("Command", "RTRV-EQPT");
				// The TID is left empty here rather than taken from the tid field.
				lnetype_msg.setString("TID","");
				lnetype_msg.setString("AID", "ALL");
				// Create the listener.
				ITLListener lnetype_listener = new RtrvHdrListener(lnetype_msg, router);
				// Register the listener.
				connectionContext.register(lnetype_listener);
 			}

 		}
 	    
 	 /*
 	 ***********************************************************************************************
 	 * This section contains generic "Set" methods for various devices.
 	 ***********************************************************************************************
 	 */
 	    
 		/*
 		 * Set the system ID (SID) of the device.
 		 */

 		
 		private boolean setSid(IStringMessage newValueMsg, IStringMessage oldValueMsg)
 		{
 			// Compares the Name attributes, and if they differ, sets the router's TID to the new
 			// name before registering a SET-SID with key NAME on a SetSidListener. The message is
 			// filled even when nothing changed, but it is registered only on a change.
 			boolean change = false;
 			
 			String tl1Command = "SET-SID"; 
 			String tl1Key = "NAME";
 			
 			IStringMessage ltl_msg =
 					MessagePool.getStringMessage("TL1CommandMessage");
 				ltl_msg.setString("Command", tl1Command);
 				ltl_msg.setString("TID","");
 				String aidStr = "";
 				
 				String newValue = newValueMsg.getString("Name");
 			 
 				String oldValue = oldValueMsg.getString("Name");

 			
 					if (isStringDifferent(newValue, oldValue))
 					{ 
 						// The router's TID changes before the SET-SID is registered, while this
 						// object's tid field keeps the value read at construction.
 						router.setTid(newValue);
 						change = true; // The message has changed data to send.
 					}
 			
 				ltl_msg.setString("KEY", tl1Key);
				ltl_msg.setString("VALUE", newValue);
 				
 				if (change)
 				{
 					ITLListener ltl_listener = new SetSidListener(ltl_msg, router);
 					connectionContext.register(ltl_listener);
 				} 
 			
 				
 			return change;

 		}
 		
 		
 		/**
 		 * Sets the date, time and mode through setDateTime, then waits two seconds. On a change,
 		 * it reads the inventory back with RTRV-INVENTORY on the DevName AID, but only while the
 		 * router reports the connection open.
 		 */
 		public void setSystemDate(IStringMessage newValueMsg, IStringMessage oldValueMsg)
 		{
 			// Set the system date and time.
 			boolean modified = setDateTime(newValueMsg, oldValueMsg);

 			// Issue RTRV-INVENTORY command to refresh device information.
 			
 			try
 			{
 				Thread.currentThread().sleep(2000);
 			}
 			catch (Exception e){}

 			if (modified)
 			{
 				if(router.isConnectionOpen())
 				{
 				router.getTid(); 
 				String aaid =router.getConnectionInfo().getString("DevName");  
 				IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
 				lmsg.setString("Command", "RTRV-INVENTORY");
 				lmsg.setString("TID","");
 				lmsg.setString("AID",aaid);
 				ITLListener llistener = new RtrvInventoryListener(lmsg, router);
	 			connectionContext.register(llistener);
 				}
 			}

 		}
 			

 		/**
 		 * Passes the attribute names SysDate, SysTime and SysMode, which serve both as the keys to
 		 * compare and as the key names placed in the command.
 		 */
 		private boolean setDateTime(IStringMessage newValueMsg, IStringMessage oldValueMsg)
 		{
 			boolean modified = buildTl1EdDateCommand(newValueMsg, oldValueMsg, 
 					"ED-DAT", "SysDate", "SysTime", "SysMode");

 			
 			return modified;
 		}
 		
 		
 		/**
 		 * Builds one ED-DAT message holding date, time and mode. The date value is always filled
 		 * from the new message, while time and mode carry their new values only when changed and
 		 * an empty value otherwise. If only SysMode differs, DATE_VALUE is the new date,
 		 * TIME_VALUE is empty and MODE_VALUE is the new mode. The command is registered if any of
 		 * the three differs.
 		 */
 		private boolean buildTl1EdDateCommand(IStringMessage newValueMsg,
 				IStringMessage oldValueMsg, String tl1Command, String tl1DateKey,
 				String tl1TimeKey, String tl1ModeKey) {
 			boolean change = false;

 			IStringMessage ltl_msg = MessagePool
 					.getStringMessage("TL1CommandMessage");
 			ltl_msg.setString("Command", tl1Command);
 			ltl_msg.setString("TID", "");

 			String newDateValue = newValueMsg.getString(tl1DateKey);
 			String oldDateValue = oldValueMsg.getString(tl1DateKey);
 			
 			String newTimeValue = newValueMsg.getString(tl1TimeKey);
 			String oldTimeValue = oldValueMsg.getString(tl1TimeKey);
 			
 			String newModeValue = newValueMsg.getString(tl1ModeKey);
 			String oldModeValue = oldValueMsg.getString(tl1ModeKey);
 			

 			// A date change only sets the flag; the date value is added after the time and mode
 			// blocks either way.
 			if (isStringDifferent(newDateValue, oldDateValue)) {
 				change = true; // At least one value in this command has changed.
 			}

 			
 			if (isStringDifferent(newTimeValue, oldTimeValue)){
 				change = true;
 				ltl_msg.setString("TIME_KEY", tl1TimeKey);
 				ltl_msg.setString("TIME_VALUE", newTimeValue);
 				
 			}
 			else{
 				ltl_msg.setString("TIME_KEY", tl1TimeKey);
				ltl_msg.setString("TIME_VALUE", "");
 			}
 			
 			
 			if (isStringDifferent(newModeValue, oldModeValue)){
 				change = true;
 				ltl_msg.setString("MODE_KEY", tl1ModeKey);
					ltl_msg.setString("MODE_VALUE", newModeValue);
 			}
 			else{
 				ltl_msg.setString("MODE_KEY", tl1ModeKey);
				ltl_msg.setString("MODE_VALUE", "");
 			}
 			
 			ltl_msg.setString("DATE_KEY", tl1DateKey);
 				
 			ltl_msg.setString("DATE_VALUE", newDateValue);
 				
 			if (change) {
 				ITLListener ltl_listener = new SetSysDateListener(ltl_msg, router);
 				connectionContext.register(ltl_listener);
 			}

 			return change;
 		}
 		
 		
 		/**
 		 * Sends a change to the time-of-day format, then waits two seconds. On a change, it reads
 		 * the header back with RTRV-EQPT on AID ALL through an RtrvHdrListener.
 		 */
 		public void setSysConfigParams(IStringMessage newValueMsg, IStringMessage oldValueMsg)
 		{

 			// Set system configuration parameters.
 			boolean[] modified = setSysConfigEdEqpt(newValueMsg, oldValueMsg); 

 			// Refresh Header 
 			
 			try
 			{
 				Thread.currentThread().sleep(2000);
 			}
 			catch (Exception e){}

 			// There is only one flag, because setSysConfigEdEqpt handles a single attribute.
 			if (modified[0])  
 			{

 				IStringMessage lnetype_msg1 = MessagePool.getStringMessage(
				"TL1CommandMessage");
				// Build a "RTRV-EQPT" command with a wildcard AID.
				lnetype_msg1.setString("Command", "RTRV-EQPT");
				lnetype_msg1.setString("TID","");
				lnetype_msg1.setString("AID", "ALL");
				// Create the listener.
				ITLListener lnetype_listener1 = new RtrvHdrListener(lnetype_msg1, router);
				// Register the listener.
				connectionContext.register(lnetype_listener1);
 			}

 		}
 	    
 		private boolean[] setSysConfigEdEqpt(IStringMessage newValueMsg, IStringMessage oldValueMsg)

 		{
 			boolean[] modified = new boolean[1];
 			
 			for (int i = 0; i < 1; i++)
 			{
 				modified[i] = false; // All items are initially unmodified.
 			}
 			
 			// useAid is false, but buildSysConfigParams still fills the AID because the key is
 			// TOD.
 			modified[0] = buildSysConfigParams(newValueMsg, oldValueMsg, "ED-EQPT", "TodFormat", "TOD", false);
 			 
 			return modified;
 		}
 		
 		/**
 		 * Compares one attribute and, if it differs, registers a command with plain KEY and VALUE
 		 * fields on a SetListener. The TOD key always takes the DevName AID, overriding useAid.
 		 */
 		private boolean buildSysConfigParams(IStringMessage newValueMsg, IStringMessage oldValueMsg,
 				String tl1Command, String attrId, String tl1Key, boolean useAid)
 		{
 			boolean change = false;
 			IStringMessage ltl_msg =
 				MessagePool.getStringMessage("TL1CommandMessage");
 			ltl_msg.setString("Command", tl1Command);
 			ltl_msg.setString("TID", tid);
 			String aidStr = "";
 			if (useAid)
 			{
 				aidStr = newValueMsg.getString("AID");
 			}
 			if(tl1Key.equals("TOD")){
 				aidStr = router.getConnectionInfo().getString("DevName");
 			}
 			ltl_msg.setString("AID", aidStr);

 			int n = 0;

 			
 				String newValue = newValueMsg.getString(attrId); 

 				String oldValue = oldValueMsg.getString(attrId);

 				if (isStringDifferent(newValue, oldValue))
 				{
 					ltl_msg.setString("KEY", tl1Key);
 					ltl_msg.setString("VALUE", newValue); 
 					change = true; // The message has changed data to send.
 				} 
 			
 			if (change)
 			{
 				ITLListener ltl_listener = new SetListener(ltl_msg, router);
 				connectionContext.register(ltl_listener);
 			}  

 			return change;
 		}
 		
 		/**
 		 * Updates the LOS, AIS and ERROR alarm settings of the input port named by AID in the new
 		 * message. LOS and ERROR are always checked, AIS only for AIDs starting with SPAN. Every
 		 * changed field becomes its own ED-EQPT with Parm1 to Parm4, for example ALARM= LOS
 		 * SEVERITY1= CR, registered on an RtrvAlmConfigListener.
 		 */
 		public void setinputAlarmEdConfig (IStringMessage newmsg, IStringMessage oldmsg)
 	    {  
			// Retrieve the sub meta data values from the old meta data hierarchy.
			oldmsg.getString("Los");
			// Old values here are single strings, not the position-indexed arrays that
			// setAlarmEdConfig reads.
			String oldLosTime = oldmsg.getString("LosTime");
			String oldLosSev1 = oldmsg.getString("LosSeverity1");
			String oldLosSev2 = oldmsg.getString("LosSeverity2");
			String oldLosSerf1 = oldmsg.getString("LosSerAffect1");
			String oldLosSerf2 = oldmsg.getString("LosSerAffect2");
			
			oldmsg.getString("Ais");
			String oldAisTime = oldmsg.getString("AisTime");
			String oldAisSev1 = oldmsg.getString("AisSeverity1");
			String oldAisSev2 = oldmsg.getString("AisSeverity2");
			String oldAisSerf1 = oldmsg.getString("AisSerAffect1");
			String oldAisSerf2 = oldmsg.getString("AisSerAffect2");

			oldmsg.getString("Err");
			String oldErrTime = oldmsg.getString("ErrTime");
			String oldErrSev1 = oldmsg.getString("ErrSeverity1");
			String oldErrSev2 = oldmsg.getString("ErrSeverity2");
			String oldErrSerf1 = oldmsg.getString("ErrSerAffect1");
			String oldErrSerf2 = oldmsg.getString("ErrSerAffect2");
			
			// NEW VALUES ---------------------------------------------------------------------------------
			newmsg.getString("Los");
			String newLosTime = newmsg.getString("LosTime");
			String newLosSev1 = newmsg.getString("LosSeverity1");
			String newLosSev2 = newmsg.getString("LosSeverity2");
			String newLosSerf1 = newmsg.getString("LosSerAffect1");
			String newLosSerf2 = newmsg.getString("LosSerAffect2");
			
			newmsg.getString("Ais");
			String newAisTime = newmsg.getString("AisTime");
			String newAisSev1 = newmsg.getString("AisSeverity1");
			String newAisSev2 = newmsg.getString("AisSeverity2");
			String newAisSerf1 = newmsg.getString("AisSerAffect1");
			String newAisSerf2 = newmsg.getString("AisSerAffect2");

			newmsg.getString("Err");
			String newErrTime = newmsg.getString("ErrTime");
			String newErrSev1 = newmsg.getString("ErrSeverity1");
			String newErrSev2 = newmsg.getString("ErrSeverity2");
			String newErrSerf1 = newmsg.getString("ErrSerAffect1");
			String newErrSerf2 = newmsg.getString("ErrSerAffect2");
			
			// Compare new values with old, build ED-EQPT command where needed.
			// Los
			boolean modified = false; 
			
			// The comparison is case-sensitive equals, so each new value must be non-null; an
			// empty new value means unchanged, and that field is skipped.
			if(!newLosTime.equals("") && !newLosTime.equals(oldLosTime))      
			{	
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", newmsg.getString("AID"));
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","LOS");
				ltl_msg.setString("Parm3","TIME=");                                                            
				ltl_msg.setString("Parm4",newLosTime);
	
				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				modified = true;
			}
				
			if(!newLosSev1.equals("") && !newLosSev1.equals(oldLosSev1))
			{   	
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", newmsg.getString("AID"));
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","LOS");   
				ltl_msg.setString("Parm3","SEVERITY1="); 
				// Severity names are converted by setLevelTL1, while service-affecting and time
				// values go out as entered.
				ltl_msg.setString("Parm4",setLevelTL1(newLosSev1));  
				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router); 
				connectionContext.register(ltl_listener);
				modified = true;
			}

			if(!newLosSev2.equals("") && !newLosSev2.equals(oldLosSev2))
			{   	 
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", newmsg.getString("AID"));
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","LOS");   
				ltl_msg.setString("Parm3","SEVERITY2=");   
				ltl_msg.setString("Parm4",setLevelTL1(newLosSev2)); 
				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				modified = true;
			}


			if(!newLosSerf1.equals("") && !newLosSerf1.equals(oldLosSerf1))
			{	 
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", newmsg.getString("AID"));
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","LOS");   
				ltl_msg.setString("Parm3","SERAFF1=");    
				ltl_msg.setString("Parm4",newLosSerf1);  
				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				modified = true;
			}


			if(!newLosSerf2.equals("") && !newLosSerf2.equals(oldLosSerf2))
			{ 	
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", newmsg.getString("AID"));
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","LOS");   
				ltl_msg.setString("Parm3","SERAFF2=");    
				ltl_msg.setString("Parm4",newLosSerf2);  
				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				modified = true;
			}

			// AIS settings are checked only for AIDs starting with SPAN; other ports skip straight
			// to ERROR.
			if (newmsg.getString("AID").startsWith("SPAN")){  
				//AIS
				if(!newAisTime.equals("") && !newAisTime.equals(oldAisTime))      
				{	
					IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command", "ED-EQPT"); 
					ltl_msg.setString("TID", tid);
					ltl_msg.setString("AID", newmsg.getString("AID"));
					ltl_msg.setString("Parm1","ALARM=");
					ltl_msg.setString("Parm2","AIS");
					ltl_msg.setString("Parm3","TIME=");                                                            
					ltl_msg.setString("Parm4",newAisTime);
		
					ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
					connectionContext.register(ltl_listener);
					modified = true;
				}
				
				if(!newAisSev1.equals("") && !newAisSev1.equals(oldAisSev1))
				{   	
					IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command", "ED-EQPT"); 
					ltl_msg.setString("TID", tid);
					ltl_msg.setString("AID", newmsg.getString("AID"));
					ltl_msg.setString("Parm1","ALARM=");
					ltl_msg.setString("Parm2","AIS");   
					ltl_msg.setString("Parm3","SEVERITY1="); 
					ltl_msg.setString("Parm4",setLevelTL1(newAisSev1));  
					ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router); 
					connectionContext.register(ltl_listener);
					modified = true;
				}

				if(!newAisSev2.equals("") && !newAisSev2.equals(oldAisSev2))
				{   	 
					IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command", "ED-EQPT"); 
					ltl_msg.setString("TID", tid);
					ltl_msg.setString("AID", newmsg.getString("AID"));
					ltl_msg.setString("Parm1","ALARM=");
					ltl_msg.setString("Parm2","AIS");   
					ltl_msg.setString("Parm3","SEVERITY2=");   
					ltl_msg.setString("Parm4",setLevelTL1(newAisSev2)); 
					ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
					connectionContext.register(ltl_listener);
					modified = true;
				}
				
				if(!newAisSerf1.equals("") && !newAisSerf1.equals(oldAisSerf1))
				{	 
					IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command", "ED-EQPT"); 
					ltl_msg.setString("TID", tid);
					ltl_msg.setString("AID", newmsg.getString("AID"));
					ltl_msg.setString("Parm1","ALARM=");
					ltl_msg.setString("Parm2","AIS");   
					ltl_msg.setString("Parm3","SERAFF1=");    
					ltl_msg.setString("Parm4",newAisSerf1);  
					ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
					connectionContext.register(ltl_listener);
					modified = true;
				}


				if(!newAisSerf2.equals("") && !newAisSerf2.equals(oldAisSerf2))
				{ 	
					IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command", "ED-EQPT"); 
					ltl_msg.setString("TID", tid);
					ltl_msg.setString("AID", newmsg.getString("AID"));
					ltl_msg.setString("Parm1","ALARM=");
					ltl_msg.setString("Parm2","AIS");   
					ltl_msg.setString("Parm3","SERAFF2=");    
					ltl_msg.setString("Parm4",newAisSerf2);  
					ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
					connectionContext.register(ltl_listener);
					modified = true;
				}
				//AIS - end
			}
			//ERROR
			if(!newErrTime.equals("") && !newErrTime.equals(oldErrTime))      
			{	
				// ERROR settings follow the same pattern as LOS and are checked for every port.
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", newmsg.getString("AID"));
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","ERROR");
				ltl_msg.setString("Parm3","TIME=");                                                            
				ltl_msg.setString("Parm4",newErrTime);
	
				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				modified = true;
			}
				
			if(!newErrSev1.equals("") && !newErrSev1.equals(oldErrSev1))
			{   	
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", newmsg.getString("AID"));
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","ERROR");   
				ltl_msg.setString("Parm3","SEVERITY1="); 
				ltl_msg.setString("Parm4",setLevelTL1(newErrSev1));  
				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router); 
				connectionContext.register(ltl_listener);
				modified = true;
			}

			if(!newErrSev2.equals("") && !newErrSev2.equals(oldErrSev2))
			{   	 
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", newmsg.getString("AID"));
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","ERROR");   
				ltl_msg.setString("Parm3","SEVERITY2=");   
				ltl_msg.setString("Parm4",setLevelTL1(newErrSev2)); 
				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				modified = true;
			}
				
			if(!newErrSerf1.equals("") && !newErrSerf1.equals(oldErrSerf1))
			{	 
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", newmsg.getString("AID"));
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","ERROR");   
				ltl_msg.setString("Parm3","SERAFF1=");    
				ltl_msg.setString("Parm4",newErrSerf1);  
				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				modified = true;
			}


			if(!newErrSerf2.equals("") && !newErrSerf2.equals(oldErrSerf2))
			{ 	
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT"); 
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", newmsg.getString("AID"));
				ltl_msg.setString("Parm1","ALARM=");
				ltl_msg.setString("Parm2","ERROR");   
				ltl_msg.setString("Parm3","SERAFF2=");    
				ltl_msg.setString("Parm4",newErrSerf2);  
				ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				modified = true;
			}
			//ERROR - end
			if(modified)
			{
				// After a change, a two-second pause comes before an RTRV-EQPT on the port's own
				// AID.
				try 
					    {
						Thread.currentThread().sleep(2000);
						} catch(Exception e){}
			utils.issueRtrvCommand("RTRV-EQPT",  newmsg.getString("AID"));
			}
	    }
 	    
}
