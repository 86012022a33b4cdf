/*
 * Keeps a cached picture of an IOC unit and answers status, alarm and LED requests from it,
 * blocking callers until the matching retrieve has been parsed. setDataFromRtrvCmd is the only way
 * data comes in. It parses RTRV-ALM, RTRV-CRAFT and RTRV-LED responses into currentData, sets the
 * matching flag, and wakes waiters. Every alarm notification triggers all three retrieves, and
 * events after initialization trigger craft and LED retrieves. The first time all three have
 * arrived, a one-off screen message is sent to the network element.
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

public class IOC extends TPDataEntity implements ITIMEPROVIDER, IDataEntity {


  private CommonData currentData = new CommonData();

  // Data tree building and management services

  private CommonUtils utils = null;

  /**
   * These flags gate the return methods; alm, craft and led are each set only after their response
   * has been parsed.
   */
  private boolean alm = false;
  private boolean craft = false;
  private boolean led = false;
  private boolean initialized = false;
  /**
   * Lets the ScreenMessageFalse message go out once, on the first message handled after
   * initialization.
   */
  private boolean firstTime = true;

  public IOC() {
    connectionContext = ConnectionStateContext.getConnectionStateContext();
  }

  /**
   * Initialize data
   * @param aaid
   * @param arouter
   */
  public int initializeData(String aaid, IPDRouter arouter) {
    aid = aaid;
    currentData.setAID(aid);
    currentData.setAIDTYPE("IOC");
    pdRouter = arouter;

    utils = new CommonUtils( pdRouter );

    return 0;
  }

  /** Refresh module data */
  public void refreshModule() {
    // Asks for this unit's conditions by its own AID, while the other retrieves here use an empty
    // AID.
    utils.issueRtrvCommand( "RTRV-COND", aid );
  }

  /** returnParmData */
  public IStringMessage returnParmData(String aaid) {
    IStringMessage lmsg = MessagePool.getStringMessage("IOCMessage");
    lmsg.setString("AID", aid);
    lmsg.setString("AidType", currentData.getAIDTYPE());
    return lmsg;
  }

  /** Return the status data */
  public IStringMessage returnStatusData(String aaid, boolean wait) {
    // Put the transaction into the wait queue if not ready

    if ( wait ) this.refreshStatusData();

	// Loops until craft is true, so wake-ups meant for the alarm or LED waiters, and interrupts,
	// send this thread back to waiting.
	synchronized (this) {
      while (!craft) {
        try {
          this.wait();
        } catch (InterruptedException ex) {
        }
      }
    }

    IStringMessage lmsg = null;

    if (aaid.equals(aid)) {
      lmsg = MessagePool.getStringMessage("IocStatusMessage");
      lmsg.setString("AID", aid);
      lmsg.setString("AidType", currentData.getAIDTYPE());
      lmsg.setString("IocState", currentData.getIOC_STATE());
      lmsg.setString("IocStatus", currentData.getIOC_STATUS());
      lmsg.setString("IocMode", currentData.getIOC_MODE());
      lmsg.setString("IocCommunications", currentData.getIOC_COMM());
      lmsg.setString("IocImcCommunications", currentData.getIOC_IMCCOMM());
      lmsg.setString("IocClockMode", currentData.getIOC_CLKMODE());
      lmsg.setString("IocClockType", currentData.getIOC_CLKTYPE());
    }
    // Returns null when the requested AID is not this unit's.
    return lmsg;
  }

  /** Return Alarm data */
  public IStringMessage returnAlarmData(String aaid) {
    // Put the transaction into the wait queue if not ready
    synchronized (this) {
      while (!alm) {
        try {
          this.wait();
        } catch (InterruptedException ex) {
        }
      }
    }

    IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
    lalarm_data_msg.setString("AID", aid);
    lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());

    // Append the statuses
    // For use with a "normal" status summary type screen (easy)
    lalarm_data_msg.setStringArray("StatusAlarmAid", currentData.getSALRMAID());
    lalarm_data_msg.setStringArray("StatusNtfcncde", currentData.getSNTFCNCDE());
    lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
    lalarm_data_msg.setStringArray("StatusCondType", currentData.getSCONDTYPE());
    lalarm_data_msg.setStringArray("StatusCondScr", currentData.getSCONDSCR());
    return lalarm_data_msg;
  }

  /** Return LED info*/
  public IStringMessage returnLEDInfo(String aaid) {

    // Put the transaction into the wait queue if not ready
    synchronized (this) {
      while (!led) {
        try {
          this.wait();
        } catch (InterruptedException ex) {
        }
      }
    }

    IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
    ledmsg.setString("LEDPower", currentData.getLED_POWER());
    ledmsg.setString("LEDFail", currentData.getLED_FAIL());
    ledmsg.setString("LEDAlarm", currentData.getLED_ALARM());
    ledmsg.setString("LEDActive", currentData.getLED_ACTIVE());
    ledmsg.setString("LEDHoldover", currentData.getLED_HOLDOVER());
    ledmsg.setString("LEDPrcA", currentData.getLED_PRC_A());
    ledmsg.setString("LEDInput1A", currentData.getLED_INPUT1_A());
    ledmsg.setString("LEDInput2A", currentData.getLED_INPUT2_A());
    ledmsg.setString("LEDPrcQ", currentData.getLED_PRC_Q());
    ledmsg.setString("LEDInput1Q", currentData.getLED_INPUT1_Q());
    ledmsg.setString("LEDInput2Q", currentData.getLED_INPUT2_Q());
    ledmsg.setString("LEDGps", currentData.getLED_GPS());
    return ledmsg;
  }

  /** Parse the RTRV command strings and put these into the data */
  public void setDataFromRtrvCmd(IStringMessage arspmsg) {

    // Get the command type, and run the correct routine
    String lcommand = arspmsg.getString("Command");

    ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

    // Runs on every message before parsing, notifications included.
    currentData.reset();

    if (lcommand.equals("AlarmNotification")) {
      utils.parseEventNotification( arspmsg );
      utils.getCondType( arspmsg );
      arspmsg.getString( "EventType" );

      // Any alarm notification refreshes alarms, craft data and LEDs, whatever the condition; the
      // LED retrieve uses the delayed path.
      utils.issueRtrvCommand( "RTRV-ALM", "" );
      utils.issueRtrvCommand( "RTRV-CRAFT", "" );
      utils.issueDelayedRtrvCommand( "RTRV-LED", "" );

    }

    if (lcommand.equals("EventNotification")) {
      processEvent(arspmsg);
    }

    if (lcommand.equalsIgnoreCase("RTRV-ALM")) {
      // Sets this AID's alarm on the network element to "XX" just before the new alarm list is
      // parsed.
      pdRouter.getNetworkElement().setAlarm(aid, "XX");
  	  lparser.parseRtrv_Alarm(arspmsg);
      alm = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-CRAFT")) {
      lparser.parseRtrv_Craft_IOC(arspmsg);
      craft = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
      lparser.parseRtrv_LED_IOC(arspmsg);
      led = true;
  	}

    // wake every waiter, each one waits on a different flag
    synchronized (this) {
      // notifyAll wakes the waiters on all three flags, and each one rechecks its own flag.
      this.notifyAll();
    }

    // Latches true once alarm, craft and LED data have each arrived at least once.
    initialized = initialized || ((craft && led && alm));

    if(initialized) {
      currentData.notifyUI(pdRouter);

      // Sends a ScreenMessageFalse for IocStatusMessage with this AID once, then clears firstTime,
      // so later messages only notify the UI.
      if ( firstTime ) {
        IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
        lsm.setString("AID", aid );
        lsm.setString("MessageType", "IocStatusMessage");
        pdRouter.getNetworkElement().processCommand(lsm);

        firstTime = false;
      }
    }
  }

  public void refreshStatusData() {
    long currentTime = System.currentTimeMillis();
    // Sends at most one craft refresh per 25 seconds. Clearing craft makes the next status readers
    // wait for the new answer.
    if (currentTime > (statusTime + 1000 * 25)){
      statusTime = currentTime;
      craft = false;

      utils.issueRtrvCommand( "RTRV-CRAFT", "" );
    }
  }


  public void processEvent(IStringMessage arspmsg){
    utils.parseEventNotification( arspmsg );
    utils.getCondType( arspmsg );
    arspmsg.getString( "EventType" );


    // The condition type is read but not used to choose an action; once initialized, every event
    // refreshes craft data and LEDs.
    if( initialized ){
      utils.issueRtrvCommand( "RTRV-CRAFT", "" );
      utils.issueDelayedRtrvCommand( "RTRV-LED", "" );
    }
  }

}
