/*
 * Keeps the data tree for one connected timing device and answers requests against it by access
 * identifier (AID). The constructor names every AID slot. buildDataTree then sends the initial TL1
 * retrieve commands through registered listeners and polls until setConfigData has counted their
 * responses down. Only after that does it create a data entity per slot for the device type found,
 * register notification listeners and build the initial configuration messages. Later requests
 * reach the entity in the matching slot of the handles array through getAidIndex. Alarm severity
 * is kept per slot in ntfcncde, with the highest across all slots in hntfcncde.
 */
package com.telvenix.dci.timesource.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.sm.utility.Utility;
import com.telvenix.dci.timesource.pd.listeners.AlarmNotificationListener;
import com.telvenix.dci.timesource.pd.listeners.EventNotificationListener;
import com.telvenix.dci.timesource.pd.listeners.RtrvAlarmListener;
import com.telvenix.dci.timesource.pd.listeners.RtrvHdrListener;
import com.telvenix.dci.timesource.pd.listeners.RtrvInventoryListener;
import com.telvenix.dci.timesource.pd.listeners.RtrvListener;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;
import com.telvenix.dci.timesource.pd.utility.ProcessCommand;
import com.telvenix.dci.tp.pd.utility.KeepAliveThread;

public class NetworkElement implements ITIMESOURCE,INetworkElement{

/**
 * Holds the system configuration; setConfigData marks it changed and calls notifyUI on it after
 * every response it handles.
 */
private CommonData  currentData 	= new CommonData();

/**
 * AID names, indexed by the AID index constants; slot 0 is "ALL", and getAidIndex maps each name
 * back to its slot.
 */
private String [] aid				= new String[NUMBER_OF_AIDS];
private String [] type				= new String[NUMBER_OF_AIDS];
/**
 * Set to "OK" for each AID reported in the RTRV-EQPT response; refreshModule and initialConfigInfo
 * only act on slots marked "OK".
 */
private String [] status			= new String[NUMBER_OF_AIDS];
/**
 * Per-slot alarm severity, one of "CL", "MN", "MJ" or "CR"; every slot starts at "CL" so setAlarm
 * never compares against null.
 */
private String [] ntfcncde			= new String[NUMBER_OF_AIDS];
/**
 * Highest severity across all slots; getAlarm returns it for a null or "ALL" module.
 */
private String hntfcncde = "CL";
private String  softrev 			= null;
private String softpart 			= null;

/**
 * Data entity per AID slot; a null slot means that module does not exist on this device type.
 */
private IDataEntity[] handles		= new IDataEntity[NUMBER_OF_AIDS];

private String connectionName   	= null;
private String netype				= null;
private String tid 					= null;

/**
 * Count of initial command responses still awaited; buildDataTree polls until it reaches zero.
 */
private int initialCommands			= 3;

private IConnectionContext  connectionContext 		= null;
private IPDRouter           pdRouter                  = null;

private IStringMessage initialConfigInfo            = null;

private KeepAliveThread kaThread                  		= null;

private ProcessCommand cmdThread       	= null;

private boolean createcomplete 		= false;


private CommonUtils utils 			= null;

/**
 * Cleared by a "FAIL" response; buildDataTree then returns null instead of building the tree.
 */
private boolean success             = true;

/**
 * Address given to MessagePool when the initial configuration envelope is created.
 */
public String				uiConnectionAddress 	= "temp";

private String version 			="";

private String devName 			=null;
private String todFormat 		=null;
private String addOutput		=null;
private String invAid 			=null;
private String cardType 		=null;
private String optionBoard 		=null;
private String partNo 			=null;
private String serialNo 		=null;
private String macAddress 		=null;
private String sysSwVer 		=null;
private String gpsSwVer 		=null;
private String devSwVer 		=null;
private String spanaLos 		="";
private String spanbLos 		="";


/**
 * RO frequency parsed from the first RTRV-EQPT line for TS3000 and TS3100 devices; it stays null
 * for other devices.
 */
String freq						=null;




public NetworkElement (String name, IPDRouter router)
{
     connectionName = name;
     pdRouter = router;
     utils = new CommonUtils(pdRouter);
    
    // Starting every slot at "CL" gives setAlarm a defined baseline to raise from.
    for (int x = 0;x < aid.length ;x++)
     {
     	ntfcncde[x] = "CL";
     }
    
     // Registers with the router before any command is sent, so responses routed through it can
     // reach this instance.
     pdRouter.setNetworkElement(this);
     
     aid[0] ="ALL";
     
     aid[TS3000_AID_INDEX] = "TS3000"; 
     aid[TS3100_AID_INDEX] = "TS3100";
     aid[TS3500_AID_INDEX] = "TS3500"; 
     aid[TS3600_AID_INDEX] = "TS3600";
     aid[ROA_AID_INDEX] = "RO-A" ;
     aid[ROB_AID_INDEX] = "RO-B" ;
     aid[SPANA_AID_INDEX] = "SPAN-A"; 
     aid[SPANB_AID_INDEX] = "SPAN-B"; 
     aid[GPS_AID_INDEX] = "GPS" ;
     aid[T1A_AID_INDEX] = "T1-A";     
     aid[T1B_AID_INDEX] = "T1-B"; 	
     aid[E1A_AID_INDEX] = "E1-A";       
     aid[E1B_AID_INDEX] = "E1-B"; 

     aid[OPT1_AID_INDEX] = "OPT-1"; 	 
     aid[OPT2_AID_INDEX] = "OPT-2"; 	
     aid[OPT3_AID_INDEX] = "OPT-3"; 	
     aid[OPT4_AID_INDEX] = "OPT-4"; 	
     aid[OPT5_AID_INDEX] = "OPT-5"; 	
     aid[OPT6_AID_INDEX] = "OPT-6"; 	
     aid[OPT7_AID_INDEX] = "OPT-7"; 	
     aid[OPT8_AID_INDEX] = "OPT-8"; 	
    
     aid[MEM_AID_INDEX] = "MEM";

    
      
    // The MEM entity is created here rather than in createDataEntities, so it exists before the
    // initial commands, which include a UTL-PEEK on AID "MEM".
    handles[MEM_AID_INDEX] = new LedCard();   
    handles[MEM_AID_INDEX].initializeData(aid[MEM_AID_INDEX],pdRouter);
    
    
	
}

/**
 * This method creates the tree of data for a connection. It issues the initial commands,
 * waits for their responses, creates the data entities and registers the notification listeners.
 * @return the initial configuration messages, or null if the connection closed or a command failed.
 */

public IMessageEnvelope buildDataTree () 
{

	// The connection context must be set before initializeNetworkElement, which registers each
	// command listener with it.
	connectionContext = ConnectionStateContext.getConnectionStateContext();
	
	if (!pdRouter.isConnectionOpen())
	{
		return null;		
	}

												//Alert user of fetching
	Utility.setStatusText(pdRouter,"Fetching Initial Data");	

    // Sends the four initial commands, sleeping 6 seconds after each, so this call alone blocks
    // for at least 24 seconds.
    initializeNetworkElement();		
  
    // Polls every 500 ms until setConfigData has decremented the counter to zero, and returns null
    // as soon as the connection closes; an interrupted sleep is ignored and polling continues.
    while (initialCommands > 0)
    {
            try                                      //Wait for the responses to come in before proceeding
            {
                Thread.sleep(500);	
                
				if(!pdRouter.isConnectionOpen())
				{
					return null;		
				}					


            }
            catch(InterruptedException ire)
            {

            }
            
    }
		
	if (success)
	{
        // Entity creation reads DevName, AdditionalOutput and PartNumber, which setConfigData has
        // stored in the connection info, so it can only run after the wait above.
        createDataEntities();
	    initializeDataTree();  
	    
	    if (!pdRouter.isConnectionOpen())
	    {
	    	return null;		
	    }
	    
	    // Builds the envelope and stores initialConfigInfo, which releases any caller blocked in
	    // getInitialConfigInfo.
	    return initialConfigInfo();
	}
	else
	{
		return null;
	}

}

public IStringMessage buildModule(String gen)
{
        
       
       return null;
       
}

public void addModule(String gen)
{
        
      
}

private void decrementInitialCommands()
{
	// Clamps at zero, so extra or failed responses after the wait cannot drive the counter
	// negative.
	if (initialCommands>0)
		initialCommands--;

}

public String getConnectionName()
{
	return connectionName;
}

public IStringMessage getInitialConfigInfo()
{
    // Blocks the caller, polling every 100 ms, until initialConfigInfo() has run; interruptions
    // are swallowed, so it only returns once that message exists.
    while(initialConfigInfo==null)
    	try
        {Thread.sleep(100);} catch(InterruptedException ire){}

    return initialConfigInfo;
}

public IStringMessage returnAlarmData(String aid)
{
        // An unknown AID maps to slot 0; every slot other than MEM is null until
        // createDataEntities has run.
        return handles[getAidIndex(aid)].returnAlarmData(aid);
}

private IDataEntity returnHandle(String aid)
{
    IDataEntity handle = null;
    
            
            int x = getAidIndex(aid);
            handle = handles[x];
        
    return handle;
}

public IStringMessage returnParmData(String aid)
{
    
   return handles[getAidIndex(aid)].returnParmData(aid);
}

public IStringMessage returnLEDInfo(String aid)
{
    
        return handles[getAidIndex(aid)].returnLEDInfo(aid);
}

public void refreshModule(String module)
{
		 	
	 // Sends RTRV-CRAFT before refreshing; the loop only finds the module's slot, so at most one
	 // entity is refreshed, and only when RTRV-EQPT reported it as present.
	 utils.issueRtrvCommand("RTRV-CRAFT","");
		
	for (int x = 0;x<aid.length;x++)
		{
			if ((x == getAidIndex(module)) && "OK".equals(status[x]))
			{
	          	handles[getAidIndex(module)].refreshModule();
			
			}
		}		
    		 	
}

public IStringMessage returnStatusData(String aid,boolean request)
{
        
         // Returns null rather than failing when the device type has no entity for that AID.
         if (handles[getAidIndex(aid)] !=null)
         {
         	return handles[getAidIndex(aid)].returnStatusData(aid,request);	
         }
         else
         	return null;
         
}

/**
 * This method handles the responses to the initial configuration commands
 * and notifies the UI afterwards.
 */  

public void setConfigData (String command,IStringMessage cd)
{
	// A failed command still counts as a response, so buildDataTree stops waiting, and
	// success=false makes it return null.
	if (command.equalsIgnoreCase("FAIL"))
	{
		
        decrementInitialCommands();	
		
	    success=false;
	        
	}
	else if (command.equalsIgnoreCase("RTRV-HDR"))
	{
	  new ResponseData (cd.getString("Data"));
	  tid = cd.getString("SID");
	  devName = tid; 
	  pdRouter.setTid(tid);
	  netype = "TIMESOURCE 3x00";
	  currentData.setSysConfig();
	  
	}
	
	
	else if (command.equalsIgnoreCase("RTRV-EQPT"))
	{
		decrementInitialCommands();
		
		String temp = null;
		String daid = null;
		// Each response line is split on ':' and ','; the first token is the AID and is marked
		// present in status.
		ResponseData rdata = new ResponseData (cd.getString("Data"));
		ResponseData rd ;
		
		// Starts at 23 and goes up by one per line; index==23 below picks out only the first line.
		int index = 23;  
		
		tid = cd.getString("SID");
		pdRouter.setTid(tid);
		netype = "TIMESOURCE 3x00";
		
		while (rdata.hasMoreLines())
		{
			rd = new ResponseData (rdata.getLine(),":,");
			
			
			daid = rd.nextToken();
			daid.trim();
		 
		 	if (status[getAidIndex(daid)]!="OK")
			{
				aid[index] = daid;
				status[getAidIndex(daid)] = "OK";
			}
			
			// An AID such as "TS3100" starts with "TS" and ends with "00", so it names the device
			// model and becomes DevName.
			if (daid.startsWith("TS")&&daid.endsWith("00"))
			{
				devName = daid;
				pdRouter.getConnectionInfo().setString("DevName",devName);
			}
			
			
			// The three fields after the AID are skipped; the frequency field, read only for
			// TS3000/TS3100 on the first line, comes next.
			rd.nextToken();
			rd.nextToken();
			rd.nextToken();
			if (((pdRouter.getConnectionInfo().getString("DevName").equals("TS3000"))||(pdRouter.getConnectionInfo().getString("DevName").equals("TS3100")))&&(index==23))
			{
			 freq= utils.getToken(1,rd.nextToken(),"=");
			 
			 pdRouter.getConnectionInfo().setString("ROFrequency",freq);
		 	}
			
			// The following field is checked for a TOD setting.
			temp = rd.nextToken();
			
			if (daid.startsWith("OPT"))
			{
            	addOutput = daid;
			}
            
			// Written on every line, so it holds the last "OPT" AID seen; createDataEntities later
			// checks its prefix.
			pdRouter.getConnectionInfo().setString("AdditionalOutput",addOutput);
            
            index++;
			
			if (temp.indexOf("TOD") > -1)
			{
				// The text after '=' is the format; for example "TOD=ABC" has equInd 3, so
				// substring(4) gives "ABC".
				int equInd = temp.indexOf("=");
				todFormat = temp.substring(equInd+1,temp.length());
				pdRouter.getConnectionInfo().setString("TodFormat",todFormat);
				
    			currentData.setSysConfig();
			}
		}
	}
	else if (command.equalsIgnoreCase("UTL-PEEK"))
	{
		decrementInitialCommands();
	}
	else if (command.equalsIgnoreCase("RTRV-INVENTORY"))
	{
		decrementInitialCommands();
		String daid = null;
		ResponseData rdata = new ResponseData (cd.getString("Data"));
		ResponseData rd ;
		
		while (rdata.hasMoreLines())
		{
			// Lines are split on '=' and ','; the skipped tokens sit between the values read, and
			// each line overwrites the inventory fields, so the last line wins.
			rd = new ResponseData (rdata.getLine(),"=,");
			rd.nextToken();
			daid = rd.nextToken();
			daid.trim();
			invAid = daid;
			rd.nextToken();
			macAddress = rd.nextToken();
			rd.nextToken();
			cardType = rd.nextToken();
			optionBoard = rd.nextToken();
			rd.nextToken();
			partNo = rd.nextToken();
			// Stored for createDataEntities, which derives the part prefix that decides how many
			// OPT outputs to build.
			pdRouter.getConnectionInfo().setString("PartNumber",partNo);
			if ((pdRouter.getConnectionInfo().getString("DevName").equals("TS3000"))||(pdRouter.getConnectionInfo().getString("DevName").equals("TS3500")))
			{	// TS3000 and TS3500 report two extra fields here
			rd.nextToken();
			rd.nextToken();
			}
			rd.nextToken();
			serialNo = rd.nextToken();
			
			rd.nextToken();
			sysSwVer = rd.nextToken();
			
			rd.nextToken();
			gpsSwVer = rd.nextToken();
			
			rd.nextToken();
			devSwVer = rd.nextToken();
			
		}
		
	
	
	}  
	else if (command.equalsIgnoreCase("RTRV-ALM-ALL"))
    {
    	
    	decrementInitialCommands();
		String daid = null;
		String tmp = null;
		int count = 0;
		String cond = null;
		String notifyCode = null;
		ResponseData rdata = new ResponseData (cd.getString("Data"));
		ResponseData rd ;
		while (rdata.hasMoreLines())
		{
			rd = new ResponseData (rdata.getLine(),":,");
            
			daid =rd.nextToken();
			tmp =rd.nextToken();
			
			// Lines come either as AID:EQPT,code,cond or as AID:code,cond. The notification code
			// is recorded against the module's slot through setAlarm.
			if (tmp.indexOf("EQPT") >=0)
			{
				notifyCode = rd.nextToken();
				setAlarm(daid,notifyCode);
				cond = rd.nextToken();
				
				// Only a "LOS" condition on SPAN-A or SPAN-B is recorded; these values go into the
				// initial configuration messages.
				if (cond.equalsIgnoreCase("LOS"))
				{
					if (daid.equalsIgnoreCase("SPAN-A"))	
						spanaLos = cond;
					else if (daid.equalsIgnoreCase("SPAN-B"))
						spanbLos = cond;
				}	
			}
			else
			{
				notifyCode = tmp;
				setAlarm(daid,notifyCode);
				cond = rd.nextToken();
				if (cond.equalsIgnoreCase("LOS"))
				{
					if (daid.equalsIgnoreCase("SPAN-A"))	
						spanaLos = cond;
					else if (daid.equalsIgnoreCase("SPAN-B"))
						spanbLos = cond;	
				}
				
			}
			count++;
		}
        
	
		
	}

	// Runs after every response handled here, including "FAIL" and unrecognized commands.
	currentData.notifyUI(pdRouter);
}

/**
 * This method will receive responses to "get" commands that were issued from a Model component's
 * received command listener.
 */
 
public void setDataFromRtrvCmd(IStringMessage cd)
{
    String aidValue = null;
    aidValue = cd.getString("AID");
   
   // A null or "ALL" AID passes the data to every entity that exists; any other AID goes only to
   // the entity in its slot.
   if ((aidValue == null) || (aidValue.equalsIgnoreCase("ALL")))
   {
       for (int x = 0;x< aid.length;x++)
        {
           if (handles[x]!=null)
           {
               handles[x].setDataFromRtrvCmd(cd);
           } 
        }
        
        return ;
    }
    else
    {
    	handles[getAidIndex(aidValue)].setDataFromRtrvCmd(cd);
    	
    }

}

public void runStatusThread()
{

}
/**
 * Creates the data entities for the modules of the connected device type.
 */
private void createDataEntities()
{
    Class commandClass = null;
    
    // Slot 0 ("ALL") and the four chassis AIDs each get a TSSystem, whatever the device model.
    handles[0] = new TSSystem();
    handles[0].initializeData(aid[0],pdRouter);
    
    handles[TS3100_AID_INDEX] = new TSSystem();
    handles[TS3100_AID_INDEX].initializeData(aid[TS3100_AID_INDEX],pdRouter);
    
	// Chassis
	handles[TS3000_AID_INDEX] = new TSSystem();
	handles[TS3000_AID_INDEX].initializeData(aid[TS3000_AID_INDEX],pdRouter);
    
	handles[TS3500_AID_INDEX] = new TSSystem();
	handles[TS3500_AID_INDEX].initializeData(aid[TS3500_AID_INDEX],pdRouter);
    
	handles[TS3600_AID_INDEX] = new TSSystem();
	handles[TS3600_AID_INDEX].initializeData(aid[TS3600_AID_INDEX],pdRouter);
        
    // GPS
	handles[GPS_AID_INDEX] = new GPS();
    handles[GPS_AID_INDEX].initializeData(aid[GPS_AID_INDEX],pdRouter);
    
    // Inputs
    if (pdRouter.getConnectionInfo().getString("DevName").equals("TS3100")||
    	pdRouter.getConnectionInfo().getString("DevName").equals("TS3000"))
    {
	    // RO inputs exist only on TS3100 and TS3000; on other models these slots stay null.
	    handles[ROA_AID_INDEX] = new Input();
	    handles[ROA_AID_INDEX].initializeData(aid[ROA_AID_INDEX],pdRouter);
	    
	    handles[ROB_AID_INDEX] = new Input();
	    handles[ROB_AID_INDEX].initializeData(aid[ROB_AID_INDEX],pdRouter);
    }
    
	handles[SPANA_AID_INDEX] = new Input();
    handles[SPANA_AID_INDEX].initializeData(aid[SPANA_AID_INDEX],pdRouter);
    
	handles[SPANB_AID_INDEX] = new Input();
    handles[SPANB_AID_INDEX].initializeData(aid[SPANB_AID_INDEX],pdRouter);
        
    // TS3100 and TS3600 get E1 outputs; every other model gets T1 outputs instead.
    if ((pdRouter.getConnectionInfo().getString("DevName").equals("TS3100"))||
	    	(pdRouter.getConnectionInfo().getString("DevName").equals("TS3600")))
    {
      handles[E1A_AID_INDEX] = new Output();
      handles[E1A_AID_INDEX].initializeData(aid[E1A_AID_INDEX],pdRouter);   
      handles[E1B_AID_INDEX] = new Output();
      handles[E1B_AID_INDEX].initializeData(aid[E1B_AID_INDEX],pdRouter);  
    	
    }	
    else
    {
	    handles[T1A_AID_INDEX] = new Output();
	    handles[T1A_AID_INDEX].initializeData(aid[T1A_AID_INDEX],pdRouter);
	    handles[T1B_AID_INDEX] = new Output();
		handles[T1B_AID_INDEX].initializeData(aid[T1B_AID_INDEX],pdRouter);
    }
      
    
    if (pdRouter.getConnectionInfo().getString("AdditionalOutput").startsWith("OPT"))
    {
      handles[OPT1_AID_INDEX] = new Output();
      handles[OPT1_AID_INDEX].initializeData(aid[OPT1_AID_INDEX],pdRouter);
      handles[OPT2_AID_INDEX] = new Output();
      handles[OPT2_AID_INDEX].initializeData(aid[OPT2_AID_INDEX],pdRouter);
      // Rejoins the first two '-'-separated tokens of the part number, so "11111-22-33" gives
      // "11111-22"; parts starting with the two listed prefixes get only OPT-1 and OPT-2, and all
      // others get OPT-1 through OPT-8.
      String partnr = utils.getToken(1,pdRouter.getConnectionInfo().getString("PartNumber"),"-")+"-"+utils.getToken(2,pdRouter.getConnectionInfo().getString("PartNumber"),"-");
      if (!partnr.startsWith("72060-04") && !partnr.startsWith("72020-04"))
      {
	      handles[OPT3_AID_INDEX] = new Output();
	      handles[OPT3_AID_INDEX].initializeData(aid[OPT3_AID_INDEX],pdRouter);
	      handles[OPT4_AID_INDEX] = new Output();
	      handles[OPT4_AID_INDEX].initializeData(aid[OPT4_AID_INDEX],pdRouter);
	      handles[OPT5_AID_INDEX] = new Output();
	      handles[OPT5_AID_INDEX].initializeData(aid[OPT5_AID_INDEX],pdRouter);
	      handles[OPT6_AID_INDEX] = new Output();
	      handles[OPT6_AID_INDEX].initializeData(aid[OPT6_AID_INDEX],pdRouter);
	      handles[OPT7_AID_INDEX] = new Output();
		  handles[OPT7_AID_INDEX].initializeData(aid[OPT7_AID_INDEX],pdRouter);
		  handles[OPT8_AID_INDEX] = new Output();
		  handles[OPT8_AID_INDEX].initializeData(aid[OPT8_AID_INDEX],pdRouter);    
      }
    }    
	
}



private void createDataEntities(String networkelement)
{
    
    
	// This overload only builds the slot-0 system entity.
	handles[0] = new TSSystem();
	handles[0].initializeData(aid[0],pdRouter);


    
}


public void setAlarm(String module,String code)
{

 // Severity ranks CL < MN < MJ < CR; the chains below only ever raise a value, so for a slot at MJ
 // a later MN leaves it at MJ, while CR raises it to CR.
 int index = getAidIndex(module);
 // "XX" clears the module's alarm and recomputes the highest severity
 if (code.equals("XX"))
 {
 	// Clearing resets this slot and then rescans every slot to find the new highest; for example,
 	// slots {CL, MN, CR} scan CL→MN→CR, giving "CR".
 	ntfcncde[index] = "CL";
 	
 	
 	hntfcncde = "CL";
 	for (int x = 0;x<ntfcncde.length;x++)
 	{
 		if (hntfcncde.equalsIgnoreCase("CL")&& ntfcncde[x].equalsIgnoreCase("MJ"))
			hntfcncde = ntfcncde[x];					
    	else if (hntfcncde.equalsIgnoreCase("CL")&& ntfcncde[x].equalsIgnoreCase("MN"))
			hntfcncde = ntfcncde[x];					
    	else if (hntfcncde.equalsIgnoreCase("CL")&& ntfcncde[x].equalsIgnoreCase("CR"))
			hntfcncde = ntfcncde[x];					
    	else if (hntfcncde.equalsIgnoreCase("MN")&& ntfcncde[x].equalsIgnoreCase("MJ"))
			hntfcncde = ntfcncde[x];					
    	else if (hntfcncde.equalsIgnoreCase("MN")&& ntfcncde[x].equalsIgnoreCase("CR"))
			hntfcncde = ntfcncde[x];					
    	else if (hntfcncde.equalsIgnoreCase("MJ")&& ntfcncde[x].equalsIgnoreCase("CR"))
			hntfcncde = ntfcncde[x];					
 		
 		
 		
 	}
 	
 }
 
	// "XX" matches none of these branches, so after a clear only the rescan above has set the
	// values.
	if (ntfcncde[index].equalsIgnoreCase("CL")&& code.equalsIgnoreCase("MJ"))
	ntfcncde[index] = code;					
    else if (ntfcncde[index].equalsIgnoreCase("CL")&& code.equalsIgnoreCase("MN"))
	ntfcncde[index] = code;					
    else if (ntfcncde[index].equalsIgnoreCase("CL")&& code.equalsIgnoreCase("CR"))
	ntfcncde[index] = code;					
    else if (ntfcncde[index].equalsIgnoreCase("MN")&& code.equalsIgnoreCase("MJ"))
	ntfcncde[index] = code;					
    else if (ntfcncde[index].equalsIgnoreCase("MN")&& code.equalsIgnoreCase("CR"))
	ntfcncde[index] = code;					
    else if (ntfcncde[index].equalsIgnoreCase("MJ")&& code.equalsIgnoreCase("CR"))
	ntfcncde[index] = code;					
    
    
    // Raises the overall severity by the same ranking, keeping it at least as high as any single
    // slot set through setAlarm.
    if (hntfcncde.equalsIgnoreCase("CL")&& code.equalsIgnoreCase("MJ"))
	hntfcncde = code;					
    else if (hntfcncde.equalsIgnoreCase("CL")&& code.equalsIgnoreCase("MN"))
	hntfcncde = code;					
    else if (hntfcncde.equalsIgnoreCase("CL")&& code.equalsIgnoreCase("CR"))
	hntfcncde = code;					
    else if (hntfcncde.equalsIgnoreCase("MN")&& code.equalsIgnoreCase("MJ"))
	hntfcncde = code;					
    else if (hntfcncde.equalsIgnoreCase("MN")&& code.equalsIgnoreCase("CR"))
	hntfcncde = code;					
    else if (hntfcncde.equalsIgnoreCase("MJ")&& code.equalsIgnoreCase("CR"))
	hntfcncde = code;					
 

}

public String getAlarm(String module)
{
 
 if ((module!=null)&&(!module.equals("ALL")))
 {
 	int index = getAidIndex(module);
 	return ntfcncde[index];
 }
 else
 {
 	return hntfcncde;
 }
}

private int getAidIndex(String AID)
{
	// Matching ignores case; an AID that matches no name falls back to 0, the "ALL" slot, and a
	// null AID throws NullPointerException.
	String upperAid = AID.toUpperCase();
	int index =0;
	 
	if (upperAid.equals("ALL"))
		index = 0;
	else if (upperAid.equals("TS3000"))
		index = TS3000_AID_INDEX;
	else if (upperAid.equals("TS3100"))
		index = TS3100_AID_INDEX;
	else if (upperAid.equals("TS3500"))
		index = TS3500_AID_INDEX;
	else if (upperAid.equals("TS3600"))
		index = TS3600_AID_INDEX;
	else if (upperAid.equals("RO-A"))
		index = ROA_AID_INDEX;
	else if(upperAid.equals("RO-B"))
		index = ROB_AID_INDEX;
	else if(upperAid.equals("SPAN-A"))
		index = SPANA_AID_INDEX;
	else if(upperAid.equals("SPAN-B"))
		index = SPANB_AID_INDEX;
	else if(upperAid.equals("GPS"))
		index = GPS_AID_INDEX;
	else if(upperAid.equals("T1-A"))
		index = T1A_AID_INDEX;
	else if(upperAid.equals("T1-B"))
		index = T1B_AID_INDEX;
	else if(upperAid.equals("E1-A"))
		index = E1A_AID_INDEX;
	else if(upperAid.equals("E1-B"))
		index = E1B_AID_INDEX;
	else if(upperAid.equals("OPT-1"))
		index = OPT1_AID_INDEX;
	else if(upperAid.equals("OPT-2"))
		index = OPT2_AID_INDEX;
	else if(upperAid.equals("OPT-3"))
		index = OPT3_AID_INDEX;
	else if(upperAid.equals("OPT-4"))
		index = OPT4_AID_INDEX;
	else if(upperAid.equals("OPT-5"))
		index = OPT5_AID_INDEX;
	else if(upperAid.equals("OPT-6"))
		index = OPT6_AID_INDEX;
	else if(upperAid.equals("OPT-7"))
		index = OPT7_AID_INDEX;
	else if(upperAid.equals("OPT-8"))
		index = OPT8_AID_INDEX;
	else if(upperAid.equals("OPT-8"))
		index = OPT8_AID_INDEX;
	else if(upperAid.equals("MEM"))
		index = MEM_AID_INDEX;
		
	return index;
}	


private IMessageEnvelope initialConfigInfo()
{
	
	// The first message carries the whole AID array and is the one stored in initialConfigInfo for
	// getInitialConfigInfo.
	IStringMessage message = MessagePool.getStringMessage("InitialConfigInfoMessage");

    message.setStringArray("AID",aid);
	message.setString("NetworkElementType",netype);	
	message.setString("InvAid",invAid);
	message.setString("CardType",cardType);
	message.setString("OptionBoard",optionBoard);
	message.setString("PartNumber",partNo);
	message.setString("SerialNumber",serialNo);
	message.setString("MacAddress",macAddress);
	message.setString("SystemSoftwareVersion",sysSwVer);
	message.setString("GpsSoftwareVersion",gpsSwVer);
	message.setString("DeviceSoftwareVersion",devSwVer);
	message.setString("TodFormat",todFormat);
	message.setString("SpanALos",spanaLos);
	message.setString("SpanBLos",spanbLos);
	message.setString("Freq",freq);
	initialConfigInfo = message;
	
	String [] aidmodel = new String [NUMBER_OF_AIDS];


	IMessageEnvelope messageEnvelope = MessagePool.getMessageEnvelope(uiConnectionAddress);

	for (int x = 1; x < NUMBER_OF_AIDS; x++)
	{
		// Slot 0 is skipped; a message is built for each slot that RTRV-EQPT reported present, and
		// aidmodel keeps the AIDs of those slots.
		if ((aid[x]==null)||((status[x]!=null)&&(status[x].equalsIgnoreCase("OK"))))
		{
			aidmodel[x] = aid[x];
			message = MessagePool.getStringMessage("InitialConfigInfoMessage");
		    message.setString("AID",aid[x]);
			message.setString("NetworkElementType",netype);
			message.setString("InvAid",invAid);
			message.setString("CardType",cardType);
			message.setString("OptionBoard",optionBoard);
			message.setString("PartNumber",partNo);
			message.setString("SerialNumber",serialNo);
			message.setString("MacAddress",macAddress);
			message.setString("SystemSoftwareVersion",sysSwVer);
			message.setString("GpsSoftwareVersion",gpsSwVer);
			message.setString("DeviceSoftwareVersion",devSwVer);
			message.setString("TodFormat",todFormat);
			message.setString("SpanALos",spanaLos);
			message.setString("SpanBLos",spanbLos);
			message.setString("Device",devName);
			message.setString("Freq",freq);
			
	          	  
			messageEnvelope.addMessage(message);
	
	
		}

	}
	
	messageEnvelope.addMessage(message);
	
	// Publishes the per-slot severities and the selected AIDs on the connection info for other
	// components.
	pdRouter.getConnectionInfo().setStringArray("Notification",ntfcncde);
	pdRouter.getConnectionInfo().setStringArray("GPSAids",aidmodel);
 
    return messageEnvelope;
 
 

}

private void initializeDataTree()
{

	ITLListener listener = null;
	
	
    // Notification and Event Listeners
	listener = new AlarmNotificationListener(null,pdRouter);
	// Listeners are registered with a null command message and the router; they are registered
	// only after the entities exist.
	connectionContext.register(listener);
	
	listener = new EventNotificationListener(null,pdRouter);
	connectionContext.register(listener);

	
}

// Retrieve the starting configuration information about the network element.

private void initializeNetworkElement()
{
	IStringMessage temp = null;
	ITLListener rh = null;
	// RTRV-EQPT
	temp =	MessagePool.getStringMessage("TL1CommandMessage");
	temp.setString("Command" ,"RTRV-EQPT");
	temp.setString("TID" ,"");
	temp.setString("AID" ,"ALL");
	// Registering the listener with the connection context is what sends the command; the response
	// reaches setConfigData through the router.
	rh = new RtrvHdrListener(temp,pdRouter);
	connectionContext.register(rh);
		
	// Each 6 second pause lets the previous response arrive first; the inventory command below
	// uses devName, which the RTRV-EQPT response sets.
	try
    {Thread.sleep(6000);} catch(InterruptedException ire){}
    
    // INVENTORY	
	temp =	MessagePool.getStringMessage("TL1CommandMessage");
	temp.setString("Command" ,"RTRV-INVENTORY");
	temp.setString("TID" ,"");
	// devName is whatever RTRV-EQPT handling has set during the pause above, or null if no
	// response has arrived yet.
	temp.setString("AID" ,devName);
	rh = new RtrvInventoryListener(temp,pdRouter);
	connectionContext.register(rh);
	
	try
    {Thread.sleep(6000);} catch(InterruptedException ire){}
	
	// RTRV-ALM-ALL
	temp =	MessagePool.getStringMessage("TL1CommandMessage");
	temp.setString("Command" ,"RTRV-ALM-ALL");
	temp.setString("TID" ,"");
	temp.setString("AID" ,"ALL");
	rh = new RtrvAlarmListener(temp,pdRouter);
	connectionContext.register(rh);
	
	try
    {Thread.sleep(6000);} catch(InterruptedException ire){}


	
	// UTL-PEEK
	temp =	MessagePool.getStringMessage("TL1CommandMessage");
	temp.setString("Command" ,"UTL-PEEK");
	temp.setString("TID" ,"");
	temp.setString("AID" ,"MEM");
	temp.setString("Parm1" ,"60000001");
	rh = new RtrvListener(temp,pdRouter);
	connectionContext.register(rh);
	try
    {Thread.sleep(6000);} catch(InterruptedException ire){}
	
}

public void processCommand(IStringMessage command)
{
     
     // The command processor is created on first use and then reused, so commands queue on one
     // instance.
     if (cmdThread == null)
         cmdThread = new ProcessCommand(pdRouter);

    cmdThread.addCommand(command);
}

public IStringMessage getRefInfo()
{
    IStringMessage message = null;
     
    return message;
}

public void shutdown()
{

    // Each thread is stopped only if it was created.
    if (kaThread != null)
        kaThread.shutdown();

    if (cmdThread != null)
        cmdThread.shutdown();
    
    
}

}
