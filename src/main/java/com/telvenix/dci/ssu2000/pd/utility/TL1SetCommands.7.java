package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.SNMPListener;
import com.telvenix.dci.ssu2000.pd.listeners.SetListener;

/**
 * Builds TL1 SET commands for SNMP settings by comparing the submitted values in msg with the
 * current values in pd. Each command is handed to a SetListener or SNMPListener registered on the
 * connection context, and the matching RTRV command is then queued.
 */
public class TL1SetCommands implements ISSU2000 {

	// ------------------------------------------------------------------
	// Private Members
	// ------------------------------------------------------------------
	private IPDRouter router = null;
	private String tid = null;
	// context
	private IConnectionContext connectionContext = null;
	private CommonUtils utils 					= null;
	/**
	 * setPrmtrSNMPV3Mode
	 * @param msg
	 * @param pd
	 */
	public void setPrmtrSNMPV3Mode(IStringMessage msg, IStringMessage pd) {
		boolean change = false;
		String parm2 = "";
		String parm1 = "";
		String parm3="";
		String newsnmpmode = msg.getString("SNMP");
		String newsnmpv2mode = msg.getString("SNMPV");
		String oldsnmpmode = pd.getString("SNMP");
		String newtrapfilter = msg.getString("TrapOn");
		String oldtrapfilter = pd.getString("TrapOn");
		// Parm3 takes the SNMPV value only when the SNMP mode itself differs. Changing SNMPV alone
		// leaves change false and sends nothing.
		if (isStringDifferent(newsnmpmode, oldsnmpmode)) {
			parm1 = newsnmpmode;
			parm3=newsnmpv2mode;
			change = true;
		}
		if (isStringDifferent(newtrapfilter, oldtrapfilter)) {
			parm2 = newtrapfilter;
			change = true;
		}
		// A parameter that did not change stays "", so the command carries an empty field for it.
		if (change) {
			// send set command
			IStringMessage ltl_msg = MessagePool
			.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-SNMP-MODE");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", "");
			// need to change parm1 value properly
			if (parm1.equalsIgnoreCase("ENABLED"))parm1 = "ENA";
			if (parm1.equalsIgnoreCase("DISABLED"))parm1 = "DIS";
			ltl_msg.setString("Parm1", parm1);
			if (parm1.equalsIgnoreCase("ENAV2"))parm1 = "ENAV2";
			if (parm1.equalsIgnoreCase("DISV2"))parm1 = "DISV2";
			ltl_msg.setString("Parm3",parm3);
			// need to change parm2 value properly
			if (parm2.equalsIgnoreCase("ALARMS"))parm2 = "ALM";
			if (parm2.equalsIgnoreCase("EVENTS AND ALARMS"))parm2 = "ALL";
			ltl_msg.setString("Parm2", parm2);
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");
		}
	}
	/**
	 * setPrmtrSNMPV3Notification
	 * @param msg
	 * @param pd
	 */
	public void setPrmtrSNMPV3Notification(IStringMessage msg, IStringMessage pd) {

		boolean change = false;
		String parm1 = "";
		String newsnmpv3notification = msg.getString("SNMPV3Notification");
		String oldsnmpv3notification = pd.getString("SNMPV3Notification");
		if (isStringDifferent(newsnmpv3notification, oldsnmpv3notification)) {
			parm1 = newsnmpv3notification;
			change = true;
		}
		if (change) {
			IStringMessage ltl_msg = MessagePool
			.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-SNMPV3-NOTIFICATION");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", "");
			// need to change parm1 value properly
			if (parm1.equalsIgnoreCase("SNMPV2"))parm1 = "V2";
			if (parm1.equalsIgnoreCase("SNMPV3"))parm1 = "V3";
			if (parm1.equalsIgnoreCase("SNMPV2 & SNMPV3"))parm1 = "ALL";
			ltl_msg.setString("Parm1", parm1);
            ITLListener ltl_listener = new SetListener(ltl_msg,router);
            connectionContext.register(ltl_listener);
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION","");
		}
	}
	/**
	 * setPrmtrSNMPUser
	 * @param msg
	 * @param pd
	 */
	public void setPrmtrSNMPUser(IStringMessage msg, IStringMessage pd) {

		boolean change = false;
		String parm1 = "";
		String parm2 = "";
		String parm3 ="";
		String parm4="";
		//read community string
		String[] newlevel = msg.getStringArray("Level");
		String[] oldlevel = pd.getStringArray("Level");
		String[] newread = msg.getStringArray("Read");
		String[] oldread = pd.getStringArray("Read");
		//set community string
		String[]newwrite=msg.getStringArray("Write");
		String[]oldwrite=pd.getStringArray("Write");
		//delete old read snmp user entries from system which are not there in new entries
		for(int i = 0;i<oldread.length;i++) 
		{
			if(!(oldread[i].equals("")))
			{
				if(!(isValueInArray(oldread[i],newread)))
				{
					IStringMessage ltl_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command", "SET-PRMTR-SNMP-USER");
					ltl_msg.setString("TID", tid);
					ltl_msg.setString("AID", "");
					ltl_msg.setString("Parm1", "DEL");
					ltl_msg.setString("Parm2", oldread[i]);
					ITLListener ltl_listener = new SetListener(ltl_msg,router);
					connectionContext.register(ltl_listener);
					utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER","");
				}
			}
		}
		//add new snmp user entries in the system which are not there in existing entries
		for(int i=0;i<newread.length;i++)
		{
			if(!(newread[i].equals("")))
			{
				if(!(isValueInArray(newread[i],oldread)))
				{
					IStringMessage ltl_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command", "SET-PRMTR-SNMP-USER");
					ltl_msg.setString("TID", tid);
					ltl_msg.setString("AID", "");
					ltl_msg.setString("Parm1", "ADD");
					ltl_msg.setString("Parm2", newread[i]);
					ltl_msg.setString("Parm3", newwrite[i]);
					//need tochange submit level vlaue
					String level = "1";
					if((newlevel[i]!=null)&&(newlevel[i].equalsIgnoreCase("Craft"))) level = "2";
					if((newlevel[i]!=null)&&(newlevel[i].equalsIgnoreCase("Supervisor")))level = "3";
					ltl_msg.setString("Parm4",level);
					ITLListener ltl_listener = new SetListener(ltl_msg,router);
					connectionContext.register(ltl_listener);
					utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER","");
				}
			}
		}
		//modify existing snmp user entries in the system 
		for (int i = 0; i < newread.length; i++) {
			// MOD goes out for every user present in both lists with a non-empty write value, even
			// if nothing about it changed. Users added in the pass above are not in oldread, so
			// they get no MOD.
			if (!(newread[i].equals(""))&&
					(isValueInArray(newread[i],oldread))&&
					!(newwrite[i].equals(""))) {
				IStringMessage ltl_msg = MessagePool
				.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "SET-PRMTR-SNMP-USER");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", "");
				ltl_msg.setString("Parm1","MOD");
				ltl_msg.setString("Parm2",newread[i]);
				ltl_msg.setString("Parm3",newwrite[i]);
				//need to change submit level value
				String level="1";
				// This match is exact-case: only "Craft" gives 2 and only "Supervisor" gives 3.
				// "craft" gives 1.
				if(newlevel[i].equals("Craft"))level="2";
				if(newlevel[i].equals("Supervisor"))level="3";
				ltl_msg.setString("Parm4",level);
				ITLListener ltl_listener = new SetListener(ltl_msg,router);
				connectionContext.register(ltl_listener);
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER","");
			}
		}			
	}
	/**
	 * setPrmtrSNMPV3User
	 * @param msg
	 * @param pd
	 */
	public void setPrmtrSNMPV3User(IStringMessage msg, IStringMessage pd){

		boolean change = false;
		String userName = msg.getString("SNMPV3UserName");
		String authAlg = msg.getString("SNMPV3AuthAlgo");
		String authKey = msg.getString("SNMPV3AuthKey");
		String privKey = msg.getString("SNMPV3PrivKey");
		String type = msg.getString("type");
		// The user name is wrapped in double quotes, so admin is sent as "admin".
		String user = "\""+userName+"\"";
		//do only one snmpv3 user operation at a time depending upon the type of the submit
		if(type.startsWith("New"))
		{
			IStringMessage ltl_msg = MessagePool
			.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-SNMPV3-USER");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", "");
			ltl_msg.setString("Parm1","ADD");
			ltl_msg.setString("Parm2", user);
			ltl_msg.setString("Parm3", authAlg);
			ltl_msg.setString("Parm4", authKey);
			ltl_msg.setString("Parm5", privKey);
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");
		}
		else if(type.startsWith("Edit"))
		{
			IStringMessage ltl_msg = MessagePool
			.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-SNMPV3-USER");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", "");
			ltl_msg.setString("Parm1","MOD");
			ltl_msg.setString("Parm2", user);
			ltl_msg.setString("Parm3", authAlg);
			ltl_msg.setString("Parm4", authKey);
			ltl_msg.setString("Parm5", privKey);
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");
		}
		else if(type.startsWith("Del"))
		{
			IStringMessage ltl_msg = MessagePool
			.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-SNMPV3-USER");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", "");
			ltl_msg.setString("Parm1","DEL");
			ltl_msg.setString("Parm2", user);
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");
		}
		else if(type.startsWith("Clear"))
		{
			IStringMessage ltl_msg = MessagePool
			.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-SNMPV3-USER");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", "");
			ltl_msg.setString("Parm1","INIT");
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");
		}
	}
	
	/**
	 * Generic Method for sending SNMP add/delete manager commands to the card
	 * @param currentManagers - current manager IP values.
	 * @param newManagers   - New Manager IP values.
	 * @param mode - ADD or DEL so that either add or delete command can be sent.*/ 
	private void sendSNMPManagerCommand(String[] currentManagers,String[] newManagers,String command,String tid,String aid,String mode,int ipCounter)
	{
		// The loop runs over currentManagers.length, so newManagers must be at least that long.
		// Null or "" slots are skipped. Every command gets its own SNMPListener with the same
		// ipCounter.
		for(int counter=0; counter < currentManagers.length; counter++)
		{
			if(newManagers[counter]!=null && !(newManagers[counter].equals(""))) {
				SNMPListener snmpListener = new SNMPListener(ipCounter, router);
				IStringMessage strMsg = MessagePool.getStringMessage("TL1CommandMessage");
				strMsg.setString("Command", command);
				strMsg.setString("TID", tid);
				strMsg.setString("AID", aid);
				strMsg.setString("Parm1",mode);
				strMsg.setString("Parm2", newManagers[counter]);
				snmpListener.addTL1Command(strMsg);
				connectionContext.register(snmpListener);
				//pause between consecutive commands sent to the card
				try
				{
					// This blocks the calling thread for 2 s after each command, so 5 commands
					// take about 10 s. An interrupt is swallowed and the loop goes on.
					Thread.sleep(2000);
				}
				catch(InterruptedException e){
					
				}
			}
		}
	}
	/**
	 * setPrmtrSNMPManager
	 * @param msg
	 * @param pd
	 */
	public void setPrmtrSNMPManager(IStringMessage msg, IStringMessage pd) {
		
		final String SET_COMMAND = "SET-PRMTR-SNMP-MANAGER";
		final String RTRV_COMMAND = "RTRV-PRMTR-SNMP-MANAGER";
		final String DEL = "DEL"; 
		final String ADD = "ADD";
		boolean change = false;
		boolean isModifyOption = false;
		boolean isDeleteOption = false;
		boolean isAddOption = false;
		boolean sendRtrvCommand = false;
		String aid = "";
		// With RADIUS enabled, the AID is sent as "".
		if (! SynCraftConfig.isRadiusEnabled()) {
			aid = msg.getString("AID");
		}
		int ipcount = 1;
		String [] newips = msg.getStringArray("IPAddress");
		String [] oldips = pd.getStringArray("IPAddress");
		// Both arrays are indexed by manager slot and sized to oldips. Slots left null are skipped
		// when sending.
		String [] deletedManagers = new String[oldips.length];
		String [] addedManagers = new String [oldips.length];
		
		// The loop indexes oldips by newips positions, so oldips must be at least as long as
		// newips. Only an IP difference sets change.
		for (int i = 0 ; i < newips.length ; i++)
		{
			if (isStringDifferent(newips[i], oldips[i]))
			{ 
				change = true; 
			}
		}
		// A slot is modified when both its old and new IP are non-empty and they differ. The old
		// IP is then deleted and the new IP added in the same slot.
		for (int counter=0; counter < oldips.length; counter++)
		{
			if ((oldips[counter] != null) && (newips[counter] != null))
			{
				if ( !(oldips[counter].equals("")) && ! (newips[counter].equals("")))
				{
					if ( isStringDifferent (newips[counter], oldips[counter]) )
					{
						isModifyOption = true;
						deletedManagers[counter] = oldips[counter];
						addedManagers[counter] = newips[counter];
					}
				}
			}
		}
		// A slot is deleted when its old IP is non-empty and its new IP is "".
		for (int counter= 0; counter < oldips.length; counter++) 
		{
			if ((oldips[counter] != null) && (newips[counter] != null ))
			{
				if (!(oldips[counter].equals("")) && (newips[counter].equals("") ))
				{
					isDeleteOption = true;
					deletedManagers[counter] = oldips[counter];
				}
			}
		}
		// A slot is added only when its old IP is null. An old "" slot given a new IP is not
		// picked up here.
		for (int counter=0 ; counter < oldips.length ; counter++)
		{
			if (oldips[counter]==null && newips[counter] !=null && !(newips[counter].equals("")))
			{
				isAddOption = true;
				addedManagers[counter] = newips[counter];
			}
		}
		// The delete and add arrays are shared across the three cases above. In the modify branch,
		// one DEL pass and one ADD pass therefore also cover pure deletes and pure adds. The
		// branch order only decides which passes run.
		if (change)
		{
			// If IP address are just modified by user, then they should be deleted from the card followed by the addition
			//of the new manager IP addresses.
			if (isModifyOption)
			{
				// DEL runs before ADD. One modified slot gives two commands and about 4 s of
				// sleeping.
				sendSNMPManagerCommand(oldips, deletedManagers, SET_COMMAND, tid, aid, DEL, ipcount);
				sendSNMPManagerCommand(oldips, addedManagers, SET_COMMAND, tid, aid, ADD, ipcount);
				isModifyOption = false;
				sendRtrvCommand = true;
			}
			
			//If IP addresses are deleted by the user, delete them from the card followed by the addition of any 
			// new IP addresses.
			else if (isDeleteOption)
			{
				sendSNMPManagerCommand(oldips, deletedManagers, SET_COMMAND, tid, aid, DEL, ipcount);
				if (isAddOption)
				{
					sendSNMPManagerCommand(oldips, addedManagers, SET_COMMAND, tid, aid, ADD, ipcount);
				}
				isDeleteOption = false;
				isAddOption = false;
				sendRtrvCommand = true;
			}
			
			// If IP addresses are just added by the user, these will be sent to the card via ADD command.
			else if (isAddOption)
			{
				sendSNMPManagerCommand(oldips, addedManagers, SET_COMMAND, tid, aid, ADD, ipcount);
				isAddOption = false;
				sendRtrvCommand = true;
			}
		}
		if (sendRtrvCommand)
		{
			// With RADIUS enabled the retrieve is issued at once; otherwise it is delayed.
			if (SynCraftConfig.isRadiusEnabled()) {
				utils.issueRtrvCommand(RTRV_COMMAND,"");
			} else {
				utils.issueDelayedRtrvCommand(RTRV_COMMAND,"");
			}
		}
	}
	
	/**
	 * Generic Method for sending SNMP add/delete manager commands to the card
	 * @param currentManagers - current manager IP values.
	 * @param newManagers   - New Manager IP values.
	 * @param mode - ADD or DEL so that either add or delete command can be sent.*/ 
	private void sendSNMPv3DeleteManagerCommand(String[] currentManagers,String[] newManagers,String command,String tid,String aid,String mode,int ipCounter)
	{
		// This sends only the IP, with no user name, and pauses 2 s per command as in
		// sendSNMPManagerCommand.
		for(int counter=0; counter < currentManagers.length; counter++)
		{
			if(newManagers[counter]!=null && !(newManagers[counter].equals(""))) {
				SNMPListener snmpListener = new SNMPListener(ipCounter, router);
				IStringMessage strMsg = MessagePool.getStringMessage("TL1CommandMessage");
				strMsg.setString("Command", command);
				strMsg.setString("TID", tid);
				strMsg.setString("AID", aid);
				strMsg.setString("Parm1",mode);
				strMsg.setString("Parm2", newManagers[counter]);
				snmpListener.addTL1Command(strMsg);
				connectionContext.register(snmpListener);
				//pause between consecutive commands sent to the card
				try
				{
					Thread.sleep(2000);
				}
				catch(InterruptedException e){
					
				}
			}
		}
	}
	
	/**
	 * Generic Method for sending SNMPv3 add manager commands to the card
	 * @param currentManagers - current manager IP values.
	 * @param newManagers   - New Manager IP values.
	 * @param mode - ADD or DEL so that either add or delete command can be sent.*/ 
	private void sendSNMPv3AddManagerCommand(String[] currentManagers,String[] newManagers,String [] currentUserNames,String command,String tid,String aid,String mode,int ipCounter)
	{
		// This is the same as the delete pass but also sends Parm3, the user name from the same
		// slot of currentUserNames.
		for(int counter=0; counter < currentManagers.length; counter++)
		{
			if(newManagers[counter]!=null && !(newManagers[counter].equals(""))) {
				SNMPListener snmpListener = new SNMPListener(ipCounter, router);
				IStringMessage strMsg = MessagePool.getStringMessage("TL1CommandMessage");
				strMsg.setString("Command", command);
				strMsg.setString("TID", tid);
				strMsg.setString("AID", aid);
				strMsg.setString("Parm1",mode);
				strMsg.setString("Parm2", newManagers[counter]);
				strMsg.setString("Parm3",currentUserNames[counter]);
				snmpListener.addTL1Command(strMsg);
				connectionContext.register(snmpListener);
				//pause between consecutive commands sent to the card
				try
				{
					Thread.sleep(2000);
				}
				catch(InterruptedException e){
					
				}
			}
		}
	}
	
	/**
	 * setPrmtrSNMPV3Manager
	 * @param msg
	 * @param pd
	 */
	public void setPrmtrSNMPV3Manager(IStringMessage msg, IStringMessage pd) {
		String aid = "";
		if (! SynCraftConfig.isRadiusEnabled()) {
			aid = msg.getString("AID");
		}
		final String SET_COMMAND = "SET-PRMTR-SNMPV3-MANAGER";
		final String RTRV_COMMAND = "RTRV-PRMTR-SNMPV3-MANAGER";
		final String DEL = "DEL"; 
		final String ADD = "ADD";
		boolean change = false;
		boolean isModifyOption = false;
		boolean isDeleteOption = false;
		boolean isAddOption = false;
		boolean sendRtrvCommand = false;
		
		int ipcount = 1;
		String [] newips = msg.getStringArray("SNMPV3ManagerIP");
		String [] oldips = pd.getStringArray("SNMPV3ManagerIP");
		String [] newNames = msg.getStringArray("SNMPV3ManagerName");
		String [] oldNames = pd.getStringArray("SNMPV3ManagerName");
		String [] deletedManagers = new String[oldips.length];
		String [] addedManagers = new String [oldips.length];
		String [] deletedUserNames = new String [oldips.length];
		String [] addedUserNames = new String [oldips.length];
		
		// Only an IP difference sets change. A name-only edit is marked below, but on its own it
		// sends nothing.
		for (int i = 0 ; i < newips.length ; i++)
		{
			if (isStringDifferent(newips[i], oldips[i]))
			{ 
				change = true; 
			}
		}
		for (int counter=0; counter < oldips.length; counter++)
		{
			if ((oldips[counter] != null) && (newips[counter] != null))
			{
				// Names are dereferenced here, so where both IPs are non-empty, oldNames and
				// newNames must be non-null in that slot.
				if ( !(oldips[counter].equals("")) && ! (newips[counter].equals(""))
						&& !(oldNames[counter].equals(""))&& !(newNames[counter].equals("")))
				{
					if ( isStringDifferent (newips[counter], oldips[counter])
							|| isStringDifferent (newNames[counter],oldNames[counter]) )
					{
						isModifyOption = true;
						deletedManagers[counter] = oldips[counter];
						addedManagers[counter] = newips[counter];
						deletedUserNames[counter] = oldNames[counter];
						addedUserNames[counter] = newNames[counter];
						
					}
				}
			}
		}
		for (int counter= 0; counter < oldips.length; counter++) 
		{
			if ((oldips[counter] != null) && (newips[counter] != null ))
			{
				// Deleting needs only the old IP; no name is checked.
				if (!(oldips[counter].equals("")) && (newips[counter].equals("") )
						)
				{
					isDeleteOption = true;
					deletedManagers[counter] = oldips[counter];
					
				}
			}
		}
		for (int counter=0 ; counter < oldips.length ; counter++)
		{
			// A new manager is added only when it has both a non-empty IP and a non-empty name.
			if (oldips[counter]==null && newips[counter] !=null && 
				!(newips[counter].equals("")) && !(newNames[counter].equals("")))
			{
				isAddOption = true;
				addedManagers[counter] = newips[counter];
				addedUserNames[counter] = newNames[counter];
			}
		}
		if (change)
		{
			// If IP address are just modified by user, then they should be deleted from the card followed by the addition
			//of the new manager IP addresses.
			if (isModifyOption)
			{
				sendSNMPv3DeleteManagerCommand(oldips, deletedManagers, SET_COMMAND, tid, aid, DEL, ipcount);
				sendSNMPv3AddManagerCommand(oldips, addedManagers, addedUserNames, SET_COMMAND, tid, aid, ADD, ipcount);
				isModifyOption = false;
				sendRtrvCommand = true;
			}
			
			//If IP addresses are deleted by the user, delete them from the card followed by the addition of any 
			// new IP addresses.
			else if (isDeleteOption)
			{
				sendSNMPv3DeleteManagerCommand(oldips, deletedManagers, SET_COMMAND, tid, aid, DEL, ipcount);
				if (isAddOption)
				{
					sendSNMPv3AddManagerCommand(oldips, addedManagers, addedUserNames, SET_COMMAND, tid, aid, ADD, ipcount);
				}
				isDeleteOption = false;
				isAddOption = false;
				sendRtrvCommand = true;
			}
			
			// If IP addresses are just added by the user, these will be sent to the card via ADD command.
			else if (isAddOption)
			{
				sendSNMPv3AddManagerCommand(oldips, addedManagers, addedUserNames, SET_COMMAND, tid, aid, ADD, ipcount);
				isAddOption = false;
				sendRtrvCommand = true;
			}
		}
		if (sendRtrvCommand)
		{
			if (SynCraftConfig.isRadiusEnabled()) {
				utils.issueRtrvCommand(RTRV_COMMAND,"");
			} else {
				utils.issueDelayedRtrvCommand(RTRV_COMMAND,"");
			}
		}
	}
}
