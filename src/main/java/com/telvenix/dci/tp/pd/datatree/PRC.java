/*
 * Mirrors one PRS module for the user interface, keeping its alarm and status fields in a
 * CommonData record that TL1 responses fill in. initializeData must run first, because it sets the
 * AID, the router and the CommonUtils used to issue commands. Each response or notification enters
 * through setDataFromRtrvCmd, which parses it, sets the alm or craft flag and wakes all threads
 * blocked in returnAlarmData or returnStatusData. Those readers wait on this object's monitor
 * until their flag is true. Once both flags have been true, every later message also pushes the
 * data to the UI.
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

public class PRC extends TPDataEntity implements ITIMEPROVIDER, IDataEntity {

  // Data Fields Relating to Module as an Object
  private CommonData currentData = new CommonData();

  /**
   * Stays null until initializeData runs, so every method that issues a command depends on
   * initialization having happened first.
   */
  private CommonUtils utils = null;

  /**
   * Set only when an RTRV-ALM response has been parsed and never cleared in this class, so
   * returnAlarmData blocks only until the first alarm retrieval.
   */
  private boolean alm = false;
  /**
   * Set by an RTRV-CRAFT or RTRV-CKTID response and cleared by refreshStatusData when it asks for
   * fresh status, which makes status readers wait for that response.
   */
  private boolean craft = false;
  /**
   * Latches true the first time craft and alm are both true and is never reset, so later clearing
   * of craft does not stop UI updates.
   */
  private boolean initialized = false;

  /*****************************************************************************
   * The PRC constructor sets the connectionContext.
   ****************************************************************************/
  public PRC() {
    this.connectionContext = ConnectionStateContext.getConnectionStateContext();
  }

  /*****************************************************************************
   * Initializes the data in the PRC Object.
   ****************************************************************************/
  public int initializeData( final String aaid, final IPDRouter arouter ) {
    
    
    this.aid = aaid;    
    this.currentData.setAID( this.aid );
    this.currentData.setAIDTYPE( "PRS" );
    this.pdRouter = arouter;
    // Built after pdRouter is assigned because CommonUtils receives the router it will send
    // commands through.
    this.utils = new CommonUtils( this.pdRouter );
    return 0;
  }

  /*****************************************************************************
   * Causes the Proxy NE to issue a RTRV-CRAFT command for this module.
   ****************************************************************************/
  public void refreshModule() {
    this.utils.issueRtrvCommand( "RTRV-CRAFT", this.aid );
  }

  /*****************************************************************************
   * Returns the Parameter Data in a Specialized String Message.
   ****************************************************************************/
  public IStringMessage returnParmData(String aaid) {
    IStringMessage lmsg = MessagePool.getStringMessage("IOCPrcMessage");
    lmsg.setString("AID", this.aid);
    lmsg.setString("AidType", this.currentData.getAIDTYPE());
    return lmsg;
  }

  /*****************************************************************************
   * Returns the Status Information in a Specialized String Message.
   ****************************************************************************/
  public IStringMessage returnStatusData(String aaid, boolean wait) {
    // With wait set, stale status (older than 25 seconds) clears craft and re-issues RTRV-CRAFT,
    // so the loop below blocks until the new response arrives; with wait unset, cached data is
    // returned as soon as craft is true.
    if( wait ){
      refreshStatusData();
    }
    synchronized( this ){
      // An interrupt does not end the wait: the exception is caught and the loop checks the flag
      // again.
      while( !this.craft ){
        try{
          this.wait();
        } catch ( InterruptedException e ){
        }
      }
    }

    IStringMessage lmsg = MessagePool
        .getStringMessage("PrsPortStatusMessage");
    lmsg.setString("AID", this.aid);
    lmsg.setString("AidType", this.currentData.getAIDTYPE());

    lmsg.setString("IocPrcInputState", this.currentData.getIOCPRC_INPSTATE());
    lmsg.setString("IocPrcInputStatus", this.currentData.getIOCPRC_INPSTATUS());
    lmsg.setString("IocPrcQualityLevel", this.currentData.getIOCPRC_QLEVEL());
    lmsg.setString("IocPrcPriority", this.currentData.getIOCPRC_PRIORITY());
    lmsg.setString("IocPrcFrameType", this.currentData.getIOCPRC_FRMTYPE());
    lmsg.setString("IocInpLos", this.currentData.getIOCINP_INPLOS());
    lmsg.setString("IocCktid", this.currentData.getIOCCKTID());
    return lmsg;
  }

  /**************************************************************************
   * Returns the LED Status in a Specialized String Message. 
   * For now, this is not implemented Returns <code>null</code>.
   * **/
  
  public IStringMessage returnLEDInfo(String aaid) {
    return null;
  }
  
  /*****************************************************************************
   * Returns the Alarm Information in a Specialized String Message. First waits
   * until the alarm data has been retrieved for the AID.
   ****************************************************************************/
  public IStringMessage returnAlarmData(String aaid) {

    synchronized( this ){
      // Because alm is never cleared, every call after the first RTRV-ALM response passes this
      // loop immediately with the last parsed alarms.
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

  /*****************************************************************************
   * Stores the data of a TL1 response or notification and wakes any thread
   * waiting for it.
   ****************************************************************************/
  public void setDataFromRtrvCmd(IStringMessage arspmsg) {

    String lcommand = arspmsg.getString("Command");
    ParseTL1Rtrv lparser = new ParseTL1Rtrv(this.aid, this.currentData,
        this.pdRouter);

    // Runs before any branch, for every message type, including notifications that do not parse
    // into the record.
    this.currentData.reset();

    // These command checks are independent ifs, and the notification names never match the
    // retrieval branches below, so a notification leaves both flags unchanged.
    if( lcommand.equals("AlarmNotification") ){      
      this.utils.parseEventNotification(arspmsg);
      String condType = this.utils.getCondType(arspmsg);
      String ntfcnCode = this.utils.getNtfcnCode(arspmsg);
      arspmsg.getString("EventType");
      // Track the input loss of signal from the notification
      if( condType.equals("INPLOS") ){
        // A "CL" code clears the input-loss field to an empty string; any other code for INPLOS
        // stores the fixed text "IocInpLos".
        if( ntfcnCode.equals("CL") ){
          this.currentData.setIOCINP_INPLOS("");
        } else{
          this.currentData.setIOCINP_INPLOS("IocInpLos");
        }
      }

      // Alarm and craft data are re-read after an alarm, but alm is not cleared, so alarm readers
      // get the old data until the new RTRV-ALM response is parsed.
      this.utils.issueRtrvCommand("RTRV-ALM", "");
      this.utils.issueRtrvCommand("RTRV-CRAFT", "");
      this.utils.issueDelayedRtrvCommand("RTRV-LED", "");
    }

    if( lcommand.equals("EventNotification") ){
      processEvent(arspmsg);
    }

    if( lcommand.equalsIgnoreCase("RTRV-ALM") ){
      this.pdRouter.getNetworkElement().setAlarm(this.aid, "XX");
      lparser.parseRtrv_Alarm(arspmsg);
      String[] condTypes = this.currentData.getSCONDTYPE();
      String[] ntfnCodes = this.currentData.getSNTFCNCDE();
      // Only the first INPLOS entry counts. For example, condition types {null, "INPLOS"} with
      // codes {"MJ", "MN"} store "MN", and a "CL" code stores "".
      for( int i = 0; i < condTypes.length; i++ ){
        if( condTypes[i] != null && condTypes[i].equals("INPLOS") ){
          if( !ntfnCodes[i].equals("CL") ){
            this.currentData.setIOCINP_INPLOS(ntfnCodes[i]);
          } else{
            this.currentData.setIOCINP_INPLOS("");
          }
          break;
        }
      }

      this.alm = true;
    } else if( lcommand.equalsIgnoreCase("RTRV-CRAFT") ){
      lparser.parseRtrv_Craft_IOCPRC(arspmsg);
      this.craft = true;
    } else if( lcommand.equalsIgnoreCase("RTRV-CKTID") ){
      lparser.parseRtrv_Craft_IOCCKTID(arspmsg);
      this.craft = true;
    }

    // Also runs for notifications, so waiters wake, find their flag still false and wait again.
    synchronized( this ){
      // The status and alarm readers wait on different flags, so every waiter is woken.
      this.notifyAll();
    }

    // For example, an RTRV-CRAFT response alone leaves this false; the next RTRV-ALM makes both
    // flags true, and from then on every message calls notifyUI.
    this.initialized = this.initialized || (this.craft && this.alm);
    if( this.initialized ){
      this.currentData.notifyUI(this.pdRouter);
    }
  }

  /*****************************************************************************
   * Issues a new RTRV-CRAFT if the status data is older than 25 seconds.
   ****************************************************************************/
  public void refreshStatusData() {
    long currentTime = System.currentTimeMillis();
    // statusTime starts at 0, so the first call always refreshes. With statusTime at 100000, a
    // call at 120000 does nothing, while a call at 125001 clears craft and issues RTRV-CRAFT.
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

    // Before initialization, events are parsed but trigger no retrieval. Afterwards, CKTIDCHG
    // re-reads only this AID's circuit ID, and any other condition re-reads craft data plus a
    // delayed LED retrieval.
    if( this.initialized ){

      if( condtype.equals("CKTIDCHG") ){
        this.utils.issueRtrvCommand("RTRV-CKTID", this.aid);
      } else{
        this.utils.issueRtrvCommand("RTRV-CRAFT", "");
        this.utils.issueDelayedRtrvCommand("RTRV-LED", "");
      }
    }
  }

}
