package com.telvenix.dci.tp.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.pd.utility.ParseTL1Rtrv;

import java.util.StringTokenizer;

/****************************************************************
 * Retimer is an implementation of the ITIMEPROVIDER interface 
 * for Retimers. 
 * It reports the status of the retiming module.
 * *************************************************************/
public class Retimer extends TPDataEntity implements ITIMEPROVIDER, IDataEntity {

  //Data Fields Relating to Module as an Object
  private CommonData currentData = new CommonData();
  
  /**
   * Every other method goes through utils, so initializeData must run before any refresh or
   * response handling.
   */
  private CommonUtils utils = null;

  /**
   * alm and craft become true when the matching response is stored. Readers wait on this object's
   * monitor until they do.
   */
  private boolean alm = false;
  private boolean craft = false;
  /**
   * Set once both craft and alarm data have arrived and never cleared. Until then there are no UI
   * notifications and events trigger no retrievals.
   */
  private boolean initialized = false;
  
  /*****************************************************************************
   * The Retimer constructor sets the connectionContext.
   ****************************************************************************/
  public Retimer() {
    this.connectionContext = ConnectionStateContext.getConnectionStateContext();
  }

  /*****************************************************************************
   * Initializes the data in the Retimer Object.
   ****************************************************************************/
  public int initializeData( final String aaid, final IPDRouter arouter ) {
    this.aid = aaid;
    this.currentData.setAID( this.aid );
    this.currentData.setAIDTYPE( "Retimer" );
    this.pdRouter = arouter;
    this.utils = new CommonUtils( this.pdRouter );
    return 0;
  }

  /**************************************************************************** 
   * Causes the Proxy NE to issue a RTRV-TH command for the first part of the
   * AID.
   ****************************************************************************/ 
  public void refreshModule() {
    // Only the AID part before the first '-' is sent; "RTM1-3" gives "RTM1". An AID made only of
    // '-' characters, or empty, makes nextToken throw NoSuchElementException.
    StringTokenizer tz = new StringTokenizer(this.aid, "-");
    this.utils.issueRtrvCommand("RTRV-TH", tz.nextToken());
  }

  /*****************************************************************************
   * Returns the Parameter Data in a Specialized String Message. 
   ****************************************************************************/
  /* (non-Javadoc)
   * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnParmData(java.lang.String)
   */
  public IStringMessage returnParmData(String aaid) {
    IStringMessage lmsg = MessagePool.getStringMessage("IOCOutputMessage");
    lmsg.setString("AID", this.aid);
    lmsg.setString("AidType", this.currentData.getAIDTYPE());
    return lmsg;
  }

  /*****************************************************************************
   * Returns the Status Information in a Specialized String Message. Only one 
   * status message format is used for the Retimer.
   */
  /* (non-Javadoc)
   * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnStatusData(java.lang.String, boolean)
   */
  public IStringMessage returnStatusData( final String aaid, final boolean wait ) {
    // With wait set and status older than 25 seconds, craft is cleared and RTRV-CRAFT re-issued,
    // so the loop blocks for the fresh response.
    if( wait ){
      refreshStatusData();
    }
    synchronized( this ){
      while( !this.craft ){
        try{
          // Interrupts are swallowed and the condition re-checked, so this returns only once craft
          // is true.
          this.wait();
        } catch ( InterruptedException e ){
        }
      }
    }

    IStringMessage lmsg = MessagePool.getStringMessage("RetimerPortStatusMessage");
    lmsg.setString("AID", this.aid);
    lmsg.setString("AidType", this.currentData.getAIDTYPE());

    lmsg.setString("IocRtmPState", this.currentData.getIOCRTMP_STATE());
    lmsg.setString("IocRtmPStatus", this.currentData.getIOCRTMP_STATUS());
    lmsg.setString("IocRtmPLbo", this.currentData.getIOCRTMP_LBO());
    lmsg.setString("IocRtmPFreeFault", this.currentData.getIOCRTMP_FREEFLT());
    lmsg.setString("IocRtmPHoldFault", this.currentData.getIOCRTMP_HOLDFLT());
    lmsg.setString("IocRtmPSlipChg", this.currentData.getIOCRTMP_SLIPCHG());
    lmsg.setString("IocCktid", this.currentData.getIOCCKTID());
    return lmsg;
  }

  /**************************************************************************
   * Returns the LED Status in a Specialized String Message. For now, this is
   * not implemented, thus we return <code>null</code>
   * **/
  public IStringMessage returnLEDInfo(String aaid) {
    return null;
  }
  
  /**************************************************************************** 
   * Returns the Alarm Information in a Specialized String Message. First, 
   * we wait until the alarm data has been retrieved for the AID.
   ****************************************************************************/
  public IStringMessage returnAlarmData(String aaid) {

    synchronized( this ){
      // Blocks until the first RTRV-ALM response is stored. alm is never cleared, so later calls
      // return at once.
      while( !this.alm ){
        try{
          this.wait();
        } catch ( InterruptedException e ){
        }
      }
    }

    IStringMessage lalarm_data_msg = MessagePool
        .getStringMessage("AlarmDataMessage");
    lalarm_data_msg.setString("AID", this.aid);
    lalarm_data_msg.setString("AidType", this.currentData.getAIDTYPE());
    lalarm_data_msg.setStringArray("StatusAlarmAid", this.currentData
        .getSALRMAID());
    lalarm_data_msg.setStringArray("StatusNtfcncde", this.currentData
        .getSNTFCNCDE());
    lalarm_data_msg.setStringArray("ServiceEffecting", this.currentData
        .getSRVEFF());
    lalarm_data_msg.setStringArray("StatusCondType", this.currentData
        .getSCONDTYPE());
    lalarm_data_msg.setStringArray("StatusCondScr", this.currentData
        .getSCONDSCR());

    return lalarm_data_msg;
  }

  /**************************************************************************** 
   * Stores the data of a TL1 response or notification and wakes any thread
   * waiting for it.
   ****************************************************************************/
  public void setDataFromRtrvCmd(IStringMessage arspmsg) {

    String lcommand = arspmsg.getString("Command");
    ParseTL1Rtrv lparser = new ParseTL1Rtrv(this.aid, this.currentData,
        this.pdRouter);

    // Every incoming message resets the shared data before it is handled.
    this.currentData.reset();

    // The notification itself is not parsed; it only triggers re-retrieval, with LED data delayed.
    if( lcommand.equals("AlarmNotification") ){
      this.utils.issueRtrvCommand("RTRV-ALM", "");
      this.utils.issueRtrvCommand("RTRV-CRAFT", "");
      this.utils.issueDelayedRtrvCommand("RTRV-LED", "");
    }

    if( lcommand.equals("EventNotification") ){
      processEvent(arspmsg);
    }

    if( lcommand.equalsIgnoreCase("RTRV-ALM") ){
      // The NE alarm for this AID is set before the new alarm list is parsed.
      this.pdRouter.getNetworkElement().setAlarm(this.aid, "XX");
      lparser.parseRtrv_Alarm(arspmsg);
      this.alm = true;
    } else if( lcommand.equalsIgnoreCase("RTRV-CRAFT") ){
      lparser.parseRtrv_Craft_IOCRETIMER(arspmsg);
      this.craft = true;
    } else if( lcommand.equalsIgnoreCase("RTRV-CKTID") ){
      lparser.parseRtrv_Craft_IOCCKTID(arspmsg);
      this.craft = true;
    } else if( lcommand.equalsIgnoreCase("RTRV-TH") ){
      // An RTRV-TH response also counts as status data and releases a waiting status request.
      lparser.parseRtrv_Retimer_Th(arspmsg);
      this.craft = true;
    }

    synchronized( this ){
      // The status and alarm readers wait on different flags, so every waiter is woken.
      this.notifyAll();
    }
    
    // Once craft and alm have both been true, the module stays initialized even after
    // refreshStatusData clears craft.
    this.initialized = this.initialized || (this.craft && this.alm);
    if( this.initialized ){
      this.currentData.notifyUI( this.pdRouter );
    }
  }

  /*****************************************************************************
   * Issues a new RTRV-CRAFT if the status data is older than 25 seconds.
   ****************************************************************************/
  public void refreshStatusData() {
    long currentTime = System.currentTimeMillis();
    // statusTime starts at 0, so the first call always refreshes. Example: with statusTime 100000,
    // a refresh happens only when now exceeds 125000.
    if( currentTime > ( this.statusTime + 25000 ) ){
      this.statusTime = currentTime;
      this.craft = false;
      this.utils.issueRtrvCommand("RTRV-CRAFT", "");
    }
  }

  /*****************************************************************************
   * Re-retrieves the data affected by an event notification.
   ****************************************************************************/
  public void processEvent(IStringMessage arspmsg) {

    this.utils.parseEventNotification(arspmsg);
    String condtype = this.utils.getCondType(arspmsg);
    arspmsg.getString("EventType");

    if( this.initialized ){

      // SLIPCHG re-reads via a delayed RTRV-TH on the AID's first '-' token. CKTIDCHG delays
      // RTRV-CKTID for the AID carried in the notification, not this.aid.
      if( condtype.equals("SLIPCHG") ){
        StringTokenizer tz = new StringTokenizer(this.aid, "-");
        this.utils.issueDelayedRtrvCommand("RTRV-TH",tz.nextToken());
      } else if( condtype.equals("CKTIDCHG") ){
        this.utils.issueDelayedRtrvCommand("RTRV-CKTID", arspmsg.getString("AID"));
      } else{
        this.utils.issueRtrvCommand("RTRV-CRAFT", "");
        this.utils.issueDelayedRtrvCommand("RTRV-LED", "");
      }
    }
  }

}
