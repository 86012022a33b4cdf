package com.telvenix.dci.ot21.pd.datatree;

import com.telvenix.dci.ot21.pd.listeners.AlarmNotificationListener;
import com.telvenix.dci.ot21.pd.listeners.EventNotificationListener;
import com.telvenix.dci.ot21.pd.listeners.RtrvAlarmListener;
import com.telvenix.dci.ot21.pd.listeners.RtrvConfListener;
import com.telvenix.dci.ot21.pd.listeners.RtrvNETypeListener;
import com.telvenix.dci.ot21.pd.utility.ClassName;
import com.telvenix.dci.ot21.pd.utility.CommonUtils;
import com.telvenix.dci.ot21.pd.utility.KeepAliveThread;
import com.telvenix.dci.ot21.pd.utility.ProcessCommand;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.sm.utility.Utility;

/*******************************************************************************
*  Class: NetworkElement
*
*  Description: This is OT21 version of NetworkElement.
* 				This class is the top of the OT21 protocol driver data tree.
*
********************************************************************************/
public class NetworkElement implements IOT21, INetworkElement
{
    /**
     * aid, type, status, ntfcncde and handles are parallel arrays of nine slots, indexed as
     * getAidIndex maps AIDs: 0 SYS, 1 COMM, 2 ENG, 3-4 INP-A/B, 5-6 PORT-A/B, 7-8 OUT-A/B.
     */
    private String[] aid = new String[9]; 	// AIDs of children
    private String[] type = new String[9];  // Types of children
    private String[] status = new String[9];// Status of children
    private String[] ntfcncde = new String[9];	// Alarm notification codes of children
    private String hntfcncde = "CL";		// Highest alarm notification code of the NE
    private String softrev = null;		// Software revision
    private String softpart = null;     // Software part
    private IDataEntity [] handles = new IDataEntity[9]; // Internal handles for datatree methods               
    private String connectionName = null;	// Name of the connection
    private String netype = null;			// Network Element type
    private String tid = null;				// TID (SID) of remote system
    /**
     * Only RTRV-NETYPE, RTRV-CONF, RTRV-INV and RTRV-ALARM responses (or FAIL) decrement this;
     * RTRV-PRMTR does not. Later RTRV-ALARM responses keep decrementing it below zero, which
     * buildDataTree tolerates because it only waits while the count is above zero.
     */
    private int initialCommands = 4;		// Number of commands to check during initialization
    private int totalCommands = 0;			// Number of commands issued for status polling
    private IConnectionContext connectionContext = null;
    private IPDRouter pdRouter;		// ProtocolDriver
    private IStringMessage initialConfigInfo = null;  	// Initialization status return data       
   
    private KeepAliveThread kaThread = null;	// Thread to issue keep alives
    private ProcessCommand cmdThread = null;	// Thread to issue commands sent from AS
    private boolean createcomplete = false;		// Flag to know if all the children data classes have been created
    private CommonUtils cu = null;				// Common OT21 data tree utilities
    private boolean success = true;			// True if initialization returns successfully
    
    /******************************************************************************
    *
    *   Method: NetworkElement
    *
    *   Return: void
    *
    *   Description: Constructor for this class
    *
    ******************************************************************************/
    public NetworkElement(String aName, IPDRouter arouter)
    {
        connectionName = aName;
        pdRouter = arouter;
        cu = new CommonUtils(pdRouter);

        // Every slot starts with alarm code CL and an empty type, so setAlarm's comparisons never
        // see null.
        for (int i=0; i<aid.length; i++)
        {
            ntfcncde[i] = "CL";
            type[i] = "";
        }

        pdRouter.setNetworkElement(this);

        // These AID strings must stay in the same order as the indexes getAidIndex returns.
        aid[0] = "SYS";
        aid[1] = "COMM";
        aid[2] = "ENG";
        aid[3] = "INP-A";
        aid[4] = "INP-B";
        aid[5] = "PORT-A";
        aid[6] = "PORT-B";
        aid[7] = "OUT-A";
        aid[8] = "OUT-B";
        
        // Only SYS and COMM have a status here; the other slots get theirs from the RTRV-CONF
        // response.
        status[0] = "OK";
        status[1] = "OK";
        type[0] = "SYS";
        type[1] = "COMM";
        
        // SYS is the only handle built here, so setConfigData can always forward to handles[0],
        // even before createDataEntities runs.
        handles[0] = new System3142000();
        handles[0].initializeData(aid[0], pdRouter);     
    }

    /***********************************************************************************************
    *
    *   Method: buildDataTree
    *   
    *   Returns: IMessageEnvelope containing IStringMessages for each node in the data tree
    *
    *   Description: Build data tree for this NetworkElement.
    *
    ***********************************************************************************************/
    public IMessageEnvelope buildDataTree()
    {
        // The context must be fetched before initializeNetworkElement, which registers its
        // listeners on it.
        connectionContext = ConnectionStateContext.getConnectionStateContext();

        if(pdRouter.isConnectionOpen() == false)
        {
            return null;
        }

        Utility.setStatusText(pdRouter, "Fetching Initial Data");

        initializeNetworkElement();
        // Polls every 500 ms until all four counted initial responses have arrived, and gives up
        // with null if the connection closes meanwhile. An interrupt does not end the wait.
        while (initialCommands > 0)
        {
            try
            {
                Thread.sleep(500);
                if (pdRouter.isConnectionOpen() == false)
                {
                    return null;
                }
            }
            catch (InterruptedException e)
            {
            }
        }

        // A single FAIL response clears success, and then no data tree is built.
        if (success)
        {
            // Children are created before initializeDataTree issues its retrieve commands, so the
            // responses find handles to route to. Creation also needs the types and software
            // part/revision gathered during the wait.
            createDataEntities();
            initializeDataTree();
            if(pdRouter.isConnectionOpen() == false)
            {
               return null;
            }
            return initialConfigInfo();
        }

        return null;
    }

    /******************************************************************************
    *
    *   Method: buildModule
    *
    *   Return: IStringMessage
    *
    *   Description: Not used
    *
    ******************************************************************************/
    public IStringMessage buildModule(String aaid)
    {
        return null;
    }

    /******************************************************************************
    *
    *   Method: addModule
    *
    *   Return: void
    *
    *   Description: Not used
    *
    ******************************************************************************/
    public void addModule(String aaid)
    {
    }

    /******************************************************************************
    *
    *   Method: decrementInitialCommands
    *
    *   Return: void
    *
    *   Description: During initialization this is called for each retrieve command
    *                to keep track of when they are all done
    *
    ******************************************************************************/
    private void decrementInitialCommands()
    {
        initialCommands = initialCommands - 1;
    }

    /******************************************************************************
    *
    *   Method: getConnectionName
    *
    *   Return: String containing the connection name
    *
    *   Description: Access to connection name for this NE
    *
    ******************************************************************************/
    public String getConnectionName()
    {
        return connectionName;
    }

    /******************************************************************************
    *
    *   Method: getInitialConfigInfo
    *
    *   Return: IStringMessage
    *
    *   Description: Access to the initial inventory for all modules
    *
    ******************************************************************************/
    public IStringMessage getInitialConfigInfo()
    {
        // Blocks with no timeout until initialConfigInfo() has run. That only happens after a
        // successful buildDataTree, so without one this never returns.
        while (initialConfigInfo == null)
        {
            try
            {
	            Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
            }
        }		
        return initialConfigInfo;
    }

    /******************************************************************************
    *
    *   Method: returnAlarmData
    *
    *   Return: IStringMessage
    *
    *   Description: Query the handle of the given AID for its alarm data
    *
    ******************************************************************************/
    public IStringMessage returnAlarmData(String aaid)
    {
        // An AID that matches no known prefix resolves to index 0 and is answered by the SYS
        // handle.
        return handles[getAidIndex(aaid)].returnAlarmData(aaid);
    }
    
    /******************************************************************************
    *
    *   Method: returnHandle
    *
    *   Return: IdataEntity
    *
    *   Description: Return handle for a given AID
    *
     ******************************************************************************/
    private IDataEntity returnHandle(String aaid)
    {
        return handles[getAidIndex(aaid)];
    }    
    
    /******************************************************************************
    *
    *   Method: returnParmData
    *
    *   Return: IStringMessage
    *
    *   Description: Query the handle of the given AID for its parameter data
    *
    ******************************************************************************/
    public IStringMessage returnParmData(String aaid)
    {
        return handles[getAidIndex(aaid)].returnParmData(aaid);
    }

	/******************************************************************************
	*
	*   Method: returnLEDInfo
	*
	*   Return: IStringMessage
	*
	*   Description: Not used
	*
	******************************************************************************/
	public IStringMessage returnLEDInfo(String aaid)
	{
		return null; 
	}
	
    /******************************************************************************
    *
    *   Method: refreshModule
    *
    *   Return: void
    *
    *   Description: Issues the retrieve commands again and refreshes the module
    *                of the given AID
    *
    ******************************************************************************/
    public void refreshModule(String aaid)
    {
	    int i;
	    
	    // These are the same six retrieve commands that initializeDataTree issues at startup.
	    cu.issueRtrvCommand("RTRV-ALARM", "");
	    cu.issueRtrvPrmtrCommand("ALARM", "");
	    cu.issueRtrvPrmtrCommand("ELTIME", "");
	    cu.issueRtrvPrmtrCommand("PQL", "");
	    cu.issueRtrvCommand("RTRV-REF", "");
	   	cu.issueRtrvCommand("RTRV-VISUAL", "");
	    
        for (i=0; i<aid.length; i++)
        {
            if (status[i].equals("OK"))
            {
		        handles[getAidIndex(aaid)].refreshModule();
   	        }
        }
    }
    
    /******************************************************************************
    *
    *   Method: returnStatusData
    *
    *   Return: IStringMessage
    *
    *   Description: Query the handle of the given AID for its status data
    *
    ******************************************************************************/
    public IStringMessage returnStatusData(String aaid, boolean wait)
    {
        return handles[getAidIndex(aaid)].returnStatusData(aaid, wait);
    }
    
	/******************************************************************************
	*
	*   Method: setConfigData
	*
	*   Return:  void
	*
	*   Description:  Sets configuration data based on incoming responses during
	*				  initialization and periodic refresh.
	*
	******************************************************************************/
	public void setConfigData(String acmd, IStringMessage arspmsg)
	{
		if(acmd.equalsIgnoreCase("FAIL"))
		{
			// FAIL still counts as a finished initial command, so the wait in buildDataTree ends
			// instead of polling forever.
			decrementInitialCommands();
			success = false;
		}
		else if(acmd.equalsIgnoreCase("RTRV-NETYPE"))
		{
			decrementInitialCommands();
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
			// The SID of the response becomes the TID, both here and in the router. The NE type is
			// the first data line.
			tid = arspmsg.getString("SID");
			pdRouter.setTid(tid);
			netype = lrsp.getLine();
		}
		else if(acmd.equalsIgnoreCase("RTRV-CONF"))
		{
			decrementInitialCommands();
			String laid = null;
			String engine = null;
			String inptype = null;
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));

			// Only the first line is split on '/' as well as ':' and ','. Its tokens are AID,
			// skipped, input type, skipped, engine.
			if(lrsp.hasMoreLines())
			{
				ResponseData lline = new ResponseData(lrsp.getLine(), ":,/");
				laid = lline.nextToken();
				lline.nextToken();

				int index = getAidIndex(laid);
				inptype = lline.nextToken();

				type[3] = "INP" + inptype;
				type[4] = "INP" + inptype;
				// Both input modules are marked present only when the input type is SSU
				// (case-insensitive). Any other value marks both NONE.
				if(inptype.equalsIgnoreCase("SSU"))
				{
					status[3] = "OK";
					status[4] = "OK";
				}
				else
				{
					status[3] = "NONE";
					status[4] = "NONE";
				}
				lline.nextToken();

				engine = lline.nextToken();
				type[2] = engine;
				if(engine.equals("NONE"))
				{
					status[2] = "NONE";
				}
				else
				{
					status[2] = "OK";
				}
			}

			// Hard code for now
			type[5] = "PORTAMI";
			status[5] = "OK";
			type[6] = "PORTAMI";
			status[6] = "OK";

			// The remaining lines update only the OUT and PORT slots. PORT-A/B are already marked
			// PORTAMI/OK above, even when no PORT line arrives.
			while(lrsp.hasMoreLines())
			{
				ResponseData lline = new ResponseData(lrsp.getLine(), ":,");
				laid = lline.nextToken();

				int index = getAidIndex(laid);
				if(laid.equals("OUT-A"))
				{
					String otype = lline.nextToken();
					type[7] = "OUT" + otype;
					if(otype.equals("NONE"))
					{
						status[7] = "NONE";
					}
					else
					{
						status[7] = "OK";
					}
				}
				if(laid.equals("OUT-B"))
				{
					String otype = lline.nextToken();
					type[8] = "OUT" + otype;
					if(otype.equals("NONE"))
					{
						status[8] = "NONE";
					}
					else
					{
						status[8] = "OK";
					}
				}
				if(laid.equals("PORT-A"))
				{
					type[5] = "PORTAMI";
					status[5] = "OK";
				}
				if(laid.equals("PORT-B"))
				{
					type[6] = "PORTAMI";
					status[6] = "OK";
				}
			}
		}
		else if(acmd.equalsIgnoreCase("RTRV-INV"))
		{
			decrementInitialCommands();
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
			// The first two inventory lines carry nothing kept here. Software part and revision
			// both come from the third line.
			if(lrsp.hasMoreLines())
			{
				ResponseData lline = new ResponseData(lrsp.getLine(), ":,");
			}
			if(lrsp.hasMoreLines())
			{
				ResponseData lline = new ResponseData(lrsp.getLine(), ":,");
			}
			if(lrsp.hasMoreLines())
			{
				ResponseData lline = new ResponseData(lrsp.getLine(), ":,");
				softpart = lline.nextToken();
				// The first four characters of the revision token are dropped, so the token needs
				// at least four characters. Any revision beginning with C is normalised to C00.
				softrev = lline.nextToken().substring(4);
				if(softrev.startsWith("C"))
				{
					softrev = "C00";
				}
			}
		}
		else if(acmd.equalsIgnoreCase("RTRV-ALARM"))
		{
			decrementInitialCommands();
			String laid = null;
			String lntfcncde = null;
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
			// On each alarm line the fourth token is the notification code, applied to the module
			// named by the first token.
			while(lrsp.hasMoreLines())
			{
				ResponseData lline = new ResponseData(lrsp.getLine(), ":,");
				laid = lline.nextToken();
				lline.nextToken();
				lline.nextToken();
				lntfcncde = lline.nextToken();
				setAlarm(laid, lntfcncde);
			}
		}
		else if(acmd.equalsIgnoreCase("RTRV-PRMTR"))
		{
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
			int index = -1;
			// Holds at most 60 alarm definitions. A 61st line throws
			// ArrayIndexOutOfBoundsException. Unused trailing slots stay null when passed to
			// initAlarmConvert.
			String[] alrms = new String[60];
			String[] alarmnames = new String[60];
			while(lrsp.hasMoreLines())
			{
				ResponseData line = new ResponseData(lrsp.getLine(), ":,");
				String alrm = line.nextToken();
				line.nextToken();
				line.nextToken();
				line.nextToken();
				String aname = cu.removeEscape(line.nextToken());
				
				index++;
				alrms[index] = alrm;
				alarmnames[index] = aname;
			}
			
			cu.initAlarmConvert(alrms, alarmnames);
		}

		// Every response, including FAIL and unrecognised commands, is also handed to the SYS
		// handle.
		handles[0].setDataFromRtrvCmd(arspmsg);
	}

    /******************************************************************************
    *
    *   Method: setDataFromRtrvCmd
    *
    *   Return: void
    *
    *   Description: Set data based on incoming responses during initialization and
    *                periodic refresh.
    *
    ******************************************************************************/
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
	    String laid = null;
        try
        {
        	laid = arspmsg.getString("AID");
            // A null, empty or ALL AID (case-insensitive) is broadcast to every module whose
            // status is OK and whose handle exists. Any other AID goes to one module.
            if (laid == null || laid.equalsIgnoreCase("ALL") || laid.equalsIgnoreCase(""))
            {
		 		for (int i=0; i<aid.length; i++)
                {
	                if (status[i].equals("OK"))
	                {
			            if(handles[i] != null)
			            {
		 	                handles[i].setDataFromRtrvCmd(arspmsg);
		 	            }
		 	        }
                }
            }
            else
            {
		        // Modules whose status is not OK are skipped. That includes those cleared to ""
		        // when their class could not be loaded.
		        if (status[getAidIndex(laid)].equals("OK"))
		        {
		            handles[getAidIndex(laid)].setDataFromRtrvCmd(arspmsg);
   	            }
            }
        }
        catch (Exception e)
        {
	       String addr = null;
           // The log address is the connection name for a broadcast, otherwise the AID.
           if (laid == null || laid.equalsIgnoreCase("ALL"))
           {
		       addr = connectionName;
           }
           else if (laid.equals(""))
           {
	           addr = connectionName;
	       }
           else
           {
               addr = laid;
           }
           String message = "Exception processing retrieve command from OT21";
           if (e.getMessage() != null)
           {
	           message = e.getMessage();
           }

	       DCILog.error("NetworkElement:setDataFromRtrvCmd", "InternalException", message, null, null, addr);
	       DCILog.debug(e.toString());
	       e.printStackTrace(Log.logData);
        }
    }

    /******************************************************************************
    *
    *   Method: runStatusThread
    *
    *   Return: void
    *
    *   Description: Does nothing for now
    *
    ******************************************************************************/
    public void runStatusThread()
    {
    }

    /******************************************************************************
    *
    *   Method: createDataEntities
    *
    *   Return: void
    *
    *   Description: Create data classes for all children of this NE
    *
    ******************************************************************************/
    private void createDataEntities()
    {
	    int numcmds = 0;
	    String firmRev = "";
	    String spart = "";
	
	    Class commandClass = null;

        // The loop starts at 1 because the constructor already built the SYS handle.
        for (int i=1; i<aid.length; i++)
        {
            if (status[i].equals("OK"))
            {
	            // Create appropriate class name based on module type and software part and revision
		  	   	
		  	   	ClassName className = new ClassName("com.telvenix.dci.ot21.pd.datatree.");
		  	    // The class is chosen by module type plus software part and revision, so the same
		  	    // type can map to different classes on different software.
		  	    String classname = className.getClassName(type[i], softpart, softrev);
		  	   	
		  	   	try
		  	   	{
			  	   	commandClass = Class.forName(classname);
				  	   	
			  	   	// Instantiate the required data class
				  	   	
			  	   	handles[i] = (IDataEntity) commandClass.newInstance();
			  	    numcmds = handles[i].initializeData(aid[i], pdRouter);
			  	    // totalCommands sums the command counts reported by every child that
			  	    // initialised.
			  	    totalCommands = totalCommands + numcmds;
		  	   	}
		  	   	catch(ClassNotFoundException cnfe)
		  	   	{
			  	   	// Clearing the status drops the module from initialConfigInfo and from
			  	   	// response routing. Its handle stays null.
			  	   	status[i] = "";
			  	   	DCILog.error("NetworkElement::createDataEntities1", "BadItem", type[i], softpart, softrev, aid[i]);
		  	   	}
		  	   	catch(InstantiationException ie)
		  	   	{
			  	    status[i] = "";
			  	    DCILog.error("NetworkElement::createDataEntities2", "BadItem", type[i], softpart, softrev, aid[i]);
		  	    }
		  	    catch(ClassCastException cce)
		  	    {
			  	    status[i] = "";
			  	    DCILog.error("NetworkElement::createDataEntities3", "BadItem", type[i], softpart, softrev, aid[i]);
		  	    }
		  	    catch(IllegalAccessException iae)
		  	    {
			  	    status[i] = "";
			  	    DCILog.error("NetworkElement::createDataEntities4", "BadItem", type[i], softpart, softrev, aid[i]);
		  	    }
	        }
        }
        // Set even when some children failed to load.
        createcomplete = true;
    }

    /******************************************************************************
    *
    *   Method: createDataEntities
    *
    *   Return: void
    *
    *   Description: Not used
    *
    ******************************************************************************/
    private void createDataEntities(String aaid)
    {
    }
    
    /******************************************************************************
    *
    *   Method: setAlarm
    *
    *   Return: void
    *
    *   Description: Set the notification code for a given module
    *
    ******************************************************************************/
    public void setAlarm(String aaid, String acode)
    {
        // Codes rank CL < MN < MJ < CR, and a module's code only ever rises. Unknown codes change
        // nothing.
        int index = getAidIndex(aaid);

	    // XX clears this module's alarm and recomputes the highest alarm of all modules

	    if (acode.equals("XX"))
	    {
			ntfcncde[index] = "CL";
            hntfcncde = "CL";
  			for (int i = 0; i < ntfcncde.length; i++)
  			{
   				if (hntfcncde.equalsIgnoreCase("CL") && ntfcncde[i].equalsIgnoreCase("MJ"))
   				{
       				hntfcncde = ntfcncde[i];
   				}
   				else if (hntfcncde.equalsIgnoreCase("CL") && ntfcncde[i].equalsIgnoreCase("MN"))
   				{
       				hntfcncde = ntfcncde[i];
   				}
   				else if (hntfcncde.equalsIgnoreCase("CL") && ntfcncde[i].equalsIgnoreCase("CR"))
   				{
       				hntfcncde = ntfcncde[i];
   				}
   				else if (hntfcncde.equalsIgnoreCase("MN") && ntfcncde[i].equalsIgnoreCase("MJ"))
   				{
       				hntfcncde = ntfcncde[i];
   				}
   				else if (hntfcncde.equalsIgnoreCase("MN") && ntfcncde[i].equalsIgnoreCase("CR"))
   				{
       				hntfcncde = ntfcncde[i];
   				}
   				else if (hntfcncde.equalsIgnoreCase("MJ") && ntfcncde[i].equalsIgnoreCase("CR"))
   				{
       				hntfcncde = ntfcncde[i];
   				}
   			}
	    }

        // Find highest alarm for this AID

        if (ntfcncde[index].equalsIgnoreCase("CL") && acode.equalsIgnoreCase("MJ"))
        {
            ntfcncde[index] = acode;
        }
        else if (ntfcncde[index].equalsIgnoreCase("CL") && acode.equalsIgnoreCase("MN"))
        {
            ntfcncde[index] = acode;
        }
        else if (ntfcncde[index].equalsIgnoreCase("CL") && acode.equalsIgnoreCase("CR"))
        {
            ntfcncde[index] = acode;
        }
        else if (ntfcncde[index].equalsIgnoreCase("MN") && acode.equalsIgnoreCase("MJ"))
        {
            ntfcncde[index] = acode;
        }
        else if (ntfcncde[index].equalsIgnoreCase("MN") && acode.equalsIgnoreCase("CR"))
        {
            ntfcncde[index] = acode;
        }
        else if (ntfcncde[index].equalsIgnoreCase("MJ") && acode.equalsIgnoreCase("CR"))
        {
            ntfcncde[index] = acode;
        }


        // Find highest alarm for the network element
        if (hntfcncde.equalsIgnoreCase("CL") && acode.equalsIgnoreCase("MJ"))
        {
            hntfcncde = acode;
        }
        else if (hntfcncde.equalsIgnoreCase("CL") && acode.equalsIgnoreCase("MN"))
        {
            hntfcncde = acode;
        }
        else if (hntfcncde.equalsIgnoreCase("CL") && acode.equalsIgnoreCase("CR"))
        {
            hntfcncde = acode;
        }
        else if (hntfcncde.equalsIgnoreCase("MN") && acode.equalsIgnoreCase("MJ"))
        {
            hntfcncde = acode;
        }
        else if (hntfcncde.equalsIgnoreCase("MN") && acode.equalsIgnoreCase("CR"))
        {
            hntfcncde = acode;
        }
        else if (hntfcncde.equalsIgnoreCase("MJ") && acode.equalsIgnoreCase("CR"))
        {
            hntfcncde = acode;
        }
    }

    /******************************************************************************
    *
    *   Method: getAlarm
    *
    *   Return: String
    *
    *   Description: Return the alarm for the specified module
    *
    ******************************************************************************/
    public String getAlarm(String aaid)
    {
        // Only an exact uppercase ALL returns the NE-wide code. Lowercase all falls through to
        // getAidIndex and gets the SYS code.
        if (aaid == null || aaid.equals("ALL"))
        {
            return hntfcncde;
        }

        int index = getAidIndex(aaid);
        return ntfcncde[index];
    }

    /***********************************************************************************************
    *
    *   Method: getAidIndex
    *
    *   Return: The index into the arrays for the specified AID
    *
    *   Description: Return the index into the arrays for the specified AID
    *
    ************************************************************************************************/
    private int getAidIndex(String aaid)
    {
        int lindex  = 0;
        // Matching is by case-insensitive prefix, so COM matches COMM, and PWR also maps to SYS. A
        // null AID throws NullPointerException.
        String laid = aaid.toUpperCase();

        if (laid.startsWith("SYS"))
        {
            lindex = 0;
        }
        else if (laid.startsWith("PWR"))
        {
            lindex = 0;
        }
        else if (laid.startsWith("COM"))
        {
            lindex = 1;
        }
        else if (laid.startsWith("ENG"))
        {
            lindex = 2;
        }
        else if (laid.startsWith("INP-A"))
        {
            lindex = 3;
        }
        else if (laid.startsWith("INP-B"))
        {
            lindex = 4;
        }
        else if (laid.startsWith("PORT-A"))
        {
            lindex = 5;
        }
        else if (laid.startsWith("PORT-B"))
        {
            lindex = 6;
        }
        else if (laid.startsWith("OUT-A"))
        {
            lindex = 7;
        }
        else if (laid.startsWith("OUT-B"))
        {
            lindex = 8;
        }

        // Any AID matching no prefix falls back to 0 (SYS).
        return lindex;
    }

    /******************************************************************************
    *
    *   Method: initialConfigInfo
    *
    *   Return: IMessageEnvelope
    *
    *   Description: Create map to modules for initial config data retrieval and
    *                return the configuration for all modules
    *
    ******************************************************************************/
    private IMessageEnvelope initialConfigInfo()
    {

        // Key the Sys information
        IStringMessage lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");
        // The SYS message carries the whole arrays and the raw codes, unlike the per-module
        // messages below, which carry translated codes.
        lconfig_msg.setStringArray("AID", aid);
        lconfig_msg.setStringArray("Status", status);
        lconfig_msg.setStringArray("Type", type);
        lconfig_msg.setStringArray("HighestAlarm", ntfcncde);
        lconfig_msg.setString("NetworkElementType", netype);
        lconfig_msg.setString("SoftwareRev",softrev);
        lconfig_msg.setString("SoftwarePart",softpart);
        // Setting this field releases callers waiting in getInitialConfigInfo. The SYS message
        // itself is not added to the returned envelope.
        initialConfigInfo = lconfig_msg;
        IMessageEnvelope lme = MessagePool.getMessageEnvelope("temp");
       
        for (int i=1; i<aid.length; i++)	// skip SYS
        {
            // Only present, successfully created modules are reported.
            if (status[i].equals("OK"))
            {
                lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");                              
                lconfig_msg.setString("AID", aid[i]);
                lconfig_msg.setString("Status", status[i]);
                lconfig_msg.setString("Type", type[i]);
                lconfig_msg.setString("HighestAlarm", cu.translateAlarm(ntfcncde[i]));
                lconfig_msg.setString("NetworkElementType", netype);
                lconfig_msg.setString("SoftwareRev",softrev);
                lconfig_msg.setString("SoftwarePart",softpart);
                lme.addMessage(lconfig_msg);
            }
        }
        return lme;
    }

    /******************************************************************************
    *
    *   Method: initializeDataTree
    *
    *   Return: void
    *
    *   Description: Issue the retrieve commands, register the alarm and event
    *                listeners with the comms layer and start the keep alive thread.
    *
    ******************************************************************************/
    private void initializeDataTree()
    {
 	       
	    cu.issueRtrvCommand("RTRV-ALARM", "");
	    cu.issueRtrvPrmtrCommand("ALARM", "");
	    cu.issueRtrvPrmtrCommand("ELTIME", "");
	    cu.issueRtrvPrmtrCommand("PQL", "");
	    cu.issueRtrvCommand("RTRV-REF", "");
	   	cu.issueRtrvCommand("RTRV-VISUAL", "");
        
        // Register ALARM and EVENT listener
        ITLListener llistener = new AlarmNotificationListener(null, pdRouter);
        // The alarm and event listeners are created with a null command message, unlike the
        // retrieve listeners.
        connectionContext.register(llistener);
        
        llistener = new EventNotificationListener(null, pdRouter);
        connectionContext.register(llistener); 

        kaThread = new KeepAliveThread(pdRouter);
    }

    /******************************************************************************
    *
    *   Method: initializeNetworkElement
    *
    *   Return: void
    *
    *   Description: Initialize communications for receiving network element info,
    *                equipment inventory, alarm inventory, and get the alarm codes
    *                for this NE
    *
    ******************************************************************************/
    private void initializeNetworkElement()
    {
        // Network Element Type

        IStringMessage lnetype_msg = MessagePool.getStringMessage("TL1CommandMessage");
        lnetype_msg.setString("Command", "RTRV-NETYPE");
        lnetype_msg.setString("TID", "");
        lnetype_msg.setString("AID", "");
        // Five requests are registered, but RTRV-PRMTR's response does not decrement
        // initialCommands, so only four are waited for.
        ITLListener lnetype_listener = new RtrvNETypeListener(lnetype_msg, pdRouter);
        connectionContext.register(lnetype_listener);

        // Equipment Status

        IStringMessage lconf_msg = MessagePool.getStringMessage("TL1CommandMessage");
        lconf_msg.setString("Command", "RTRV-CONF");
        lconf_msg.setString("TID", "");
        lconf_msg.setString("AID", "ALL");
        ITLListener lconf_listener = new RtrvConfListener(lconf_msg, pdRouter);
        connectionContext.register(lconf_listener);

        // Equipment Inventory

        IStringMessage linv_msg = MessagePool.getStringMessage("TL1CommandMessage");
        linv_msg.setString("Command", "RTRV-INV");
        linv_msg.setString("TID", "");
        linv_msg.setString("AID", "");
        // Inventory uses the same listener class as RTRV-CONF.
        ITLListener linv_listener = new RtrvConfListener(linv_msg, pdRouter);
        connectionContext.register(linv_listener);

        // Alarm codes and names
            
        IStringMessage lpalarm_msg = MessagePool.getStringMessage("TL1CommandMessage");
        lpalarm_msg.setString("Command", "RTRV-PRMTR");
        lpalarm_msg.setString("TID", "");
        lpalarm_msg.setString("AID", "");
        lpalarm_msg.setString("Parm1", "ALARM");
        ITLListener lpalarm_listener = new RtrvAlarmListener(lpalarm_msg, pdRouter);
        connectionContext.register(lpalarm_listener);            

        // Current Alarms

        IStringMessage lalarm_msg = MessagePool.getStringMessage("TL1CommandMessage");
        lalarm_msg.setString("Command", "RTRV-ALARM");
        lalarm_msg.setString("TID", "");
        lalarm_msg.setString("AID", "ALL");
        ITLListener lalarm_listener = new RtrvAlarmListener(lalarm_msg, pdRouter);
        connectionContext.register(lalarm_listener);
    }
    
    /******************************************************************************
     *  Name: getRefInfo()
     *
     *  Returns: IStringMessage
     *
     *  Parameters: None
     *
     *  Description:
     *	Returns the current OT21 reference taken from the SYS parameter data.
     *****************************************************************************/	
    public IStringMessage getRefInfo()
    {
	    IStringMessage lrefmsg = MessagePool.getStringMessage("RefInfoMessage");
		// The reference text is the Description field of the SYS parameter data.
		IStringMessage lrefdata = returnParmData("SYS");
		lrefmsg.setString("Reference", lrefdata.getString("Description"));
		return lrefmsg;
	}

	/******************************************************************************
     *  Name: processCommand()
     *
     *  Parameters: IStringMessage acmd
     *              Command to be processed.
     *
     *  Returns: void
     *
     *  Description:
     *	Queues the command on the command thread, creating the thread on first use.
     *****************************************************************************/
    public void processCommand(IStringMessage acmd)
    {
		// The command thread is created on the first command, not during initialisation.
		if (cmdThread == null)
		{
	        cmdThread = new ProcessCommand(pdRouter);
		}
		
		cmdThread.addCommand(acmd);
    }

    /******************************************************************************
     * Method: shutdown()
     *
     * Description:
     *	Shutdown monitors and processors on detecting disconnection.
     ******************************************************************************/
    public void shutdown()
    {
	    // Both threads may never have been created (build never finished, no command sent), hence
	    // the null checks.
	    if (kaThread != null)
	    	kaThread.shutdown();
	    
	    if (cmdThread != null)
   	    	cmdThread.shutdown();
    }
}
