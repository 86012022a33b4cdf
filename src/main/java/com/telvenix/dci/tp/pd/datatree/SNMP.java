/*
 * Mirrors the SNMP configuration of the element, filling a CommonData record from the responses to
 * the commands that initializeData sends out. Responses enter through setDataFromRtrvCmd, which
 * parses the four known command types, sets the single craft flag and wakes one thread blocked in
 * returnStatusData. There is no alarm flag, so initialization completes with the first recognised
 * response and every message after it updates the UI.
 */
package com.telvenix.dci.tp.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.pd.utility.ParseTL1Rtrv;

public class SNMP extends TPDataEntity implements ITIMEPROVIDER, IDataEntity {

  // Data Fields Relating to Module as an Object
  private CommonData currentData = new CommonData();

  private CommonUtils utils = null;
  
  /**
   * Set by any of the four recognised responses and never cleared in this class, so status readers
   * block only until the first of them arrives.
   */
  private boolean craft = false;
  private boolean initialized = false;

  /*****************************************************************************
   * The SNMP constructor sets the connectionContext.
   */
  public SNMP() {
    this.connectionContext = ConnectionStateContext.getConnectionStateContext();
  }

  /*****************************************************************************
   * Initializes the data in the SNMP Object.
   */
  public int initializeData( final String aaid, final IPDRouter arouter ) {
    this.aid = aaid;
    this.currentData.setAID( this.aid );
    this.currentData.setAIDTYPE( "SNMP" );
    this.pdRouter = arouter;
    this.utils = new CommonUtils( this.pdRouter );
    
    // Issues seven requests in a row: the SNMP feature, five RTRV-EQPT keywords, one per
    // configuration item, and the user security list. Each response arrives separately through
    // setDataFromRtrvCmd.
    this.utils.issueRtrvCommand( "ACT-FEATURE", "SNMP" );
    this.utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", this.aid, "SNMPPORT" );
    this.utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", this.aid, "SNMPDESC" );
    this.utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", this.aid, "SNMPCTAC" );
    this.utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", this.aid, "SNMPNAME" );
    this.utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", this.aid, "SNMPLOC" );
    this.utils.issueRtrvCommand( "RTRV-USER-SECU", "" );
    return 0;
  }

  /*****************************************************************************
   * Causes the Proxy NE to issue an ACT-FEATURE command for SNMP.
   */
  public void refreshModule() {
    this.utils.issueRtrvCommand( "ACT-FEATURE", "SNMP" );
  }

  /*****************************************************************************
   * There is no Alarm Data for the SNMP Object.
   */
  public IStringMessage returnAlarmData( final String aaid ) {
    // Callers must handle a null result, since no alarm message is built for this entity.
    return null;
  }

  /*****************************************************************************
   * Returns the Parameter Data in a Specialized String Message.
   */
  public IStringMessage returnParmData( final String aaid ) {
    IStringMessage lmsg = MessagePool.getStringMessage( "SNMPConfigMessage" );
    lmsg.setString( "AID", this.aid );
    lmsg.setString( "AidType", this.currentData.getAIDTYPE() );
    return lmsg;
  }

  /*****************************************************************************
   * Returns the Status Information in a Specialized String Message.
   */
  public IStringMessage returnStatusData( final String aaid, final boolean wait ) {
    if( wait ){
      refreshStatusData();
    }
    synchronized( this ){
      // An interrupt does not end the wait: the exception is caught and the flag is tested again.
      while( !this.craft ){
        try{
          this.wait();
        } catch ( InterruptedException e ){
        }
      }
    }
    
    // Uses the same message name as returnParmData but adds the SNMP fields and no AidType. The
    // five array fields carry one element per configured entry.
    IStringMessage lmsg = MessagePool.getStringMessage("SNMPConfigMessage");
    lmsg.setString("AID", this.aid);
    lmsg.setString("SNMPMode", this.currentData.getSNMPMode());
    lmsg.setString("SNMPKey", this.currentData.getSNMPKey());
    lmsg.setString("SNMPPortStatus", this.currentData.getSNMPPortStatus());
    lmsg.setString("SNMPPortValue", this.currentData.getSNMPPortValue());
    lmsg.setString("SNMP-MIBDesc", this.currentData.getSNMP_MIBDesc());
    lmsg.setString("SNMP-MIBContact", this.currentData.getSNMP_MIBContact());
    lmsg.setString("SNMP-MIBName", this.currentData.getSNMP_MIBName());
    lmsg.setString("SNMP-MIBLocation", this.currentData.getSNMP_MIBLocation());
    lmsg.setStringArray("SnmpIPAddress", this.currentData.getSNMP_IPAddress());
    lmsg.setStringArray("SnmpUserName", this.currentData.getSNMP_UserName());
    lmsg.setStringArray("SnmpTimeOut", this.currentData.getSNMP_TimeOut());
    lmsg.setStringArray("SnmpRetryCount", this.currentData.getSNMP_RetryCount());
    lmsg.setString("SnmpTrapPort", this.currentData.getSNMP_TrapPort());
    return lmsg;
  }

  /*****************************************************************************
   * Stores the data of a TL1 response and wakes any thread waiting for it.
   */
  public void setDataFromRtrvCmd( final IStringMessage arspmsg ) {
    
    String lcommand = arspmsg.getString("Command");
    ParseTL1Rtrv lparser = new ParseTL1Rtrv( this.aid, this.currentData, this.pdRouter );
    
    this.currentData.reset();
    
    // Any other command leaves craft unchanged but still reaches the notify below.
    if( lcommand.equalsIgnoreCase("ACT-FEATURE") ){
      lparser.parseRtrv_Act_Feature_SNMP( arspmsg );
      this.craft = true;
    } else if( lcommand.equalsIgnoreCase("RTRV-EQPT") ){
      lparser.parseRtrv_Eqpt_SNMP( arspmsg );
      this.craft = true;
    } else if( lcommand.equalsIgnoreCase("RTRV-CRAFT") ){
      lparser.parseRtrv_Craft_SNMP( arspmsg );
      this.craft = true;
    } else if( lcommand.equalsIgnoreCase("RTRV-USER-SECU") ){
      lparser.parse_Rtrv_User_Secu( arspmsg );
      this.craft = true;
    }
    
    // Notify blocking thread that we just received a rtrv message
    // 
    synchronized( this ){ 
      // notify wakes a single waiter, so when several status readers are blocked, each further
      // response releases one more of them.
      this.notify(); 
    }

    // Since craft alone decides it, the first recognised response, for example ACT-FEATURE,
    // already makes every later message call notifyUI.
    this.initialized = this.initialized || this.craft ;
    if( this.initialized ){
      this.currentData.notifyUI( this.pdRouter );
    }
  }

  /***************************************************************************
   * Updates the status timestamp if it is older than 25 seconds.
   */
  public void refreshStatusData() {
    long currentTime = System.currentTimeMillis();
    // Only moves the timestamp forward: it neither clears craft nor sends a command, so
    // returnStatusData with wait set still returns cached data at once.
    if (currentTime > statusTime + 25000) {
      statusTime = currentTime;
    }
  }
  


}
