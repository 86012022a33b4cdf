package com.telvenix.dci.timesource.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;
import com.telvenix.dci.timesource.pd.utility.ParseTL1Rtrv;

/**
 * System-level data entity. Its return* methods block until an RTRV-EQPT response has been parsed
 * into currentData.
 */
public class TSSystem extends TSDataEntity implements ITIMESOURCE,IDataEntity
{
	   private CommonData  currentData = new CommonData();
	   private CommonUtils utils       = null;	   
	   private boolean alm      = false;
	   private boolean ref      = false;
	   private boolean ver      = false;
	   private boolean netype   = false;
	   private boolean conf     = false;
	   private boolean delay    = false;
	   private boolean dateTime = false;
	   private boolean initialized = false; 
	   private boolean refreshMon = true;	 
	   int  num_of_cmd = 0;
	   int  num_of_events = 0;	     
	   private boolean attr  = false;
       private boolean secu  = false;
       private boolean header  = false;
	   
	   /**
	     * Constructor.
	     */
	    public TSSystem()
	    {
	      connectionContext = ConnectionStateContext.getConnectionStateContext();
	    }
	    /**
	     * Method to initialize the data module.
	     * @return int 0 on success
	     */
	    public int initializeData(String aaid, IPDRouter arouter)
	    {
	      // Must run before setDataFromRtrvCmd, which hands aid and pdRouter to the parser.
	      aid = aaid;
	      currentData.setAID(aid);
	      pdRouter =  arouter;
	      utils = new CommonUtils(pdRouter);
	      
	      return 0;
	    }
	    /**
	     * Method to initiate the refresh for all the modules. Nothing to do for
	     * this module.
	     */
	    public void refreshModule()
	    {
	    }
	    /**
	     * Method returns the Ethernet configuration data in a type IStringMessage.
	     * Blocks until the equipment attributes have been retrieved.
	     */
	    public IStringMessage returnParmData(String aaid)
	    {
	    	// Waits on this object's monitor until attr is set. The loop rechecks attr after every
	    	// wakeup because setDataFromRtrvCmd signals on each response, not only RTRV-EQPT.
	    	synchronized (this){
				while (!attr){
					try 
					{
						wait();
					}
					catch (InterruptedException e) {};
				}
			}
			IStringMessage lmsg;
			
			lmsg = MessagePool.getStringMessage("EtherConfigMessage");
			lmsg.setString("AID",aid);
			lmsg.setStringArray("Inactivity Timer",currentData.getINAVTIV_TIMER());
			lmsg.setStringArray("Network Element IP",currentData.getNE_IP());
			lmsg.setStringArray("Default Gateway IP",currentData.getDEFAULT_GATEWAY_IP());
			lmsg.setStringArray("Subnetwork Network IP",currentData.getSUB_NE_IP());	
			lmsg.setStringArray("Primary IP Address",currentData.getPRI_IP());	
			lmsg.setStringArray("Primary Port",currentData.getPRI_PORT());	
			lmsg.setStringArray("Secondary IP Address",currentData.getSEC_IP());	
			lmsg.setStringArray("Secondary Port",currentData.getSEC_PORT());	    	
	    	
	      return lmsg;
	    }
	    /**
	     * Method returns the alarm configuration data in a type IStringMessage.
	     * Blocks until the equipment attributes have been retrieved.
	     */
	    public IStringMessage returnStatusData(String aaid, boolean wait)
	    {
	    	// Same wait as returnParmData; the wait parameter does not change it.
	    	synchronized (this){
				while (!attr){
					try 
					{
						wait();
					}
					catch (InterruptedException e) {};
				}
			}
			IStringMessage lmsg;
			
			lmsg = MessagePool.getStringMessage("AlarmConfigMessage");
			lmsg.setString("AID",aid);
			lmsg.setStringArray("AlarmAttrAid",currentData.getALARM_ATTR_AID());
			lmsg.setStringArray("ALARM",currentData.getALARM_ATTR_ALARM());
			lmsg.setStringArray("time",currentData.getALARM_ATTR_TIME());
			lmsg.setStringArray("Sev1",currentData.getALARM_ATTR_SEV1());
			lmsg.setStringArray("Sev2",currentData.getALARM_ATTR_SEV2());
			lmsg.setStringArray("ServiceAffecting1",currentData.getALARM_ATTR_SEVAFF1());
			lmsg.setStringArray("ServiceAffecting2",currentData.getALARM_ATTR_SEVAFF2());	    	
	    	
	      return lmsg;
	    	
	    }
	    /**
	     * Method to return the LED data for NE table in a type IStringMessage.
	     */
	    
	    public IStringMessage returnLEDInfo(String aaid)
	    {
	    	return null;
	    }
	    /**
	     * Method to return the card administration data (frequency and alarm condition).
	     */
	    
	    public IStringMessage returnAlarmData(String aaid)
	    {
	    	synchronized (this){
				while (!attr){
					try 
					{
						wait();
					}
					catch (InterruptedException e) {};
				}
			}
			IStringMessage lmsg;
			
			lmsg = MessagePool.getStringMessage("CardAdminMessage");
			lmsg.setString("Freq",currentData.getROFREQ());		
			lmsg.setString("AlmCond",currentData.getAlmCond());	
	    	
	      return lmsg;
	    }
	    /**
	     * Method to set the data to a type IStringMessage. The parameter arspmsg can
	     * be parsed to prepare the data table.
	     */
	    public void setDataFromRtrvCmd(IStringMessage arspmsg)
	    {
	    	// Since && binds tighter than ||, this latches true once ref, ver, alm, conf and
	    	// netype are all set. It is evaluated before the current response is parsed.
	    	initialized = initialized || ref && ver && alm && conf && netype;
	    	String lcommand = arspmsg.getString("Command");
	    	
	    	ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData, pdRouter);
	    	// Runs before the command check, so every response clears currentData, not only
	    	// RTRV-EQPT.
	    	currentData.reset();
	    	if(lcommand.equalsIgnoreCase("RTRV-EQPT")){
	    		lparser.parseRtrv_AlarmConfig(arspmsg);
	    		lparser.parseRtrv_EthernetConfig(arspmsg); 
	    		lparser.parseRtrv_CardAdmin(arspmsg); 
	    		// attr is never cleared here, so once it is set, later return* calls return at
	    		// once.
	    		attr = true;
	    	}
	    	
	    	synchronized(this){
	    		// Wakes one thread waiting in a return* method; that thread rechecks attr.
	    		notify();
	    	}
	    	// The UI is notified only after at least one of these flags is set. Earlier responses
	    	// are parsed but not pushed.
	    	if(initialized || header || attr || secu ) 
	    	{
				currentData.notifyUI(pdRouter);
	    	}
	    }
}
