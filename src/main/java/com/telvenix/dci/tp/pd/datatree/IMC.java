/*
 * Keeps a cached picture of an IMC unit and answers requests for its parameters, status, alarms
 * and LEDs from that cache. Responses and notifications arrive through setDataFromRtrvCmd. It
 * parses them into currentData, sets a readiness flag for each retrieve type, and wakes threads
 * blocked in the return methods. Notifications and events decide which follow-up retrieves to send
 * through CommonUtils, and each answer comes back later as another setDataFromRtrvCmd call. Status
 * requests for any other AID are passed to the contained Comms entity. initializeData must run
 * before any other method, because it creates utils and the child handle.
 */
package com.telvenix.dci.tp.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.tp.pd.listeners.UpdateInventoryListener;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.pd.utility.ParseTL1Rtrv;
import com.telvenix.dci.tp.pd.utility.ProcessAction;

public class IMC extends TPDataEntity implements ITIMEPROVIDER, IDataEntity
 {


  /**
   * Holds every parsed value for this unit; the parser created in setDataFromRtrvCmd writes into
   * it and the return methods read from it.
   */
  private CommonData currentData = new CommonData();


  // Data tree building and management services

  private CommonUtils utils = null;

  /**
   * Each flag turns true once the matching RTRV response has been parsed; the return methods block
   * until their flag is set.
   */
  private boolean alm = false;
  private boolean craft = false;
  private boolean led = false;
  private boolean initialized = false;
  private boolean eqpt = false;
  private boolean firstTime = true;

  // specific to communicator
  private static final int NUM_CONTAINED_PAGES = 1;
  //The handles are for the components contained on this unit.
  private IDataEntity[] handles = new IDataEntity[NUM_CONTAINED_PAGES];
  private String[] status = new String[NUM_CONTAINED_PAGES];


  /**
   * Takes the shared connection-state context, which later receives the inventory listener and
   * answers isConnectionOpen.
   */
  public IMC() {
    connectionContext = ConnectionStateContext.getConnectionStateContext();
  }

  /** Initialize data */
  public int initializeData(String aaid, IPDRouter arouter) {
    aid = aaid;
    currentData.setAID(aid);
    currentData.setAIDTYPE("IMC");
    pdRouter = arouter;
    utils = new CommonUtils( pdRouter );
	  // Creates and initializes the single contained Comms entity under AID "COM", so RTRV-EQPT
	  // responses and foreign-AID status requests have somewhere to go.
	  handles[0] = new Comms();
	  handles[0].initializeData("COM",pdRouter);
	  status[0] = "";
    return 0;
  }

  /** Refresh module data */
  public void refreshModule() {

  }

  public IStringMessage returnParmData(String aaid) {
    IStringMessage lmsg = MessagePool.getStringMessage("IMCMessage");
    lmsg.setString("AID", aid);
    lmsg.setString("AidType", currentData.getAIDTYPE());
    return lmsg;
  }

  /** Return the status data */
  public IStringMessage returnStatusData(String aaid, boolean wait) {
    // refreshStatusData may clear craft, so this caller then blocks until a fresh RTRV-CRAFT
    // answer is parsed; with wait false the call still blocks until craft has been set at least
    // once.
    if (wait)
      this.refreshStatusData();

    // Put the transaction into the wait queue if not ready
    synchronized (this) {
      // The wait happens in a loop, so a notifyAll that was meant for another flag just sends this
      // thread back to waiting; an interrupt is swallowed the same way.
      while (!craft) {
        try {
          this.wait();
        }
        catch (InterruptedException ex) {
        }
      }
    }

    if (aaid.equals(aid)) {
      IStringMessage lmsg = MessagePool.getStringMessage("ImcStatusMessage");
      lmsg.setString("AID", aid);
      lmsg.setString("AidType", currentData.getAIDTYPE());
      lmsg.setString("ImcIoc1CommStatus", currentData.getIMC_IOC1COMM());
      lmsg.setString("ImcIoc2CommStatus", currentData.getIMC_IOC2COMM());

      String critical = currentData.getLED_CRITICAL();
      String major = currentData.getLED_MAJOR();
      String minor = currentData.getLED_MINOR();
      String status = "";

      // Reports the most severe LED that reads anything other than OFF, ignoring case. For
      // example, critical "OFF", major "ON" and minor "ON" gives "MAJOR".
      if (! critical.equalsIgnoreCase("OFF")) status = "CRITICAL";
      else if (! major.equalsIgnoreCase("OFF")) status = "MAJOR";
      else if (! minor.equalsIgnoreCase("OFF")) status = "MINOR";
      else status = "CLEAR";

      lmsg.setString("HighestAlarm", status);
      return lmsg;
    } else {
	  // getAidIndex returns 0, so every AID other than this unit's is answered by the Comms
	  // entity.
	  return handles[getAidIndex(aaid)].returnStatusData(aaid, wait);

    }
  }

  /** Return the Alarm data */
  public IStringMessage returnAlarmData(String aaid) {
    // Put the transaction into the wait queue if not ready
    synchronized (this) {
      while (!alm) {
        try {
          this.wait();
        }
        catch (InterruptedException ex) {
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



  public IStringMessage returnLEDInfo(String aaid) {

    // Put the transaction into the wait queue if not ready
    synchronized (this) {
      while (!led) {
        try {
          this.wait();
        }
        catch (InterruptedException ex) {
        }
      }
    }

    IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
    ledmsg.setString("LEDPower", currentData.getLED_POWER());
    ledmsg.setString("LEDFail", currentData.getLED_FAIL());
    ledmsg.setString("LEDAlarm", currentData.getLED_ALARM());
    ledmsg.setString("LEDANTSIG", currentData.getLED_ANTSIG());
    ledmsg.setString("LEDANTPWR", currentData.getLED_ANTPWR());
    ledmsg.setString("LEDCritical", currentData.getLED_CRITICAL());
    ledmsg.setString("LEDMajor", currentData.getLED_MAJOR());
    ledmsg.setString("LEDMinor", currentData.getLED_MINOR());
    ledmsg.setString("LEDAco", currentData.getLED_ACO());
    return ledmsg;
  }


  /** Parse the RTRV command strings and put these into the data */
  public void setDataFromRtrvCmd(IStringMessage arspmsg) {

    // Get the command type, and run the correct routine
    String lcommand = arspmsg.getString("Command");

    // A new parser is built for every message, bound to this AID and to the shared currentData.
    ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

    // Runs on every incoming message before any parsing, including notifications that parse
    // nothing into the data.
    currentData.reset();

    if (lcommand.equals("AlarmNotification")) {
      String condStr = utils.parseEventNotification( arspmsg );
      utils.getCondType( arspmsg );
      arspmsg.getString("EventType");

      // Matching is by substring within the parsed condition text. When communications are
      // established, a RTRV-CRAFT with an empty AID is wrapped in a listener and handed to the
      // connection context, rather than being sent at once.
      if ( condStr.indexOf("COMMUNICATIONS ESTABLISHED") >= 0 ) {
        IStringMessage invMsg = MessagePool.getStringMessage( "TL1CommandMessage");
        invMsg.setString("Command", "RTRV-CRAFT" );
        invMsg.setString("TID", pdRouter.getTid() );
        invMsg.setString("AID", "" );

        ITLListener uil = new UpdateInventoryListener(invMsg, pdRouter);
        connectionContext.register(uil);
      } else if ( condStr.indexOf("IMC TO IOC1 COMMUNICATIONS FAILED") >= 0 ||
                  condStr.indexOf("IMC TO IOC2 COMMUNICATIONS FAILED") >= 0  ) {
        // no refresh while the IOC link is down
      } else {
        // Any other alarm condition refreshes alarms, craft data and LEDs; the LED retrieve goes
        // through the delayed path.
        utils.issueRtrvCommand( "RTRV-ALM", "" );
        utils.issueRtrvCommand( "RTRV-CRAFT", "" );
        utils.issueDelayedRtrvCommand( "RTRV-LED", "" );
      }
    }

    if (lcommand.equals("EventNotification")) {
      processEvent(arspmsg);
    }

    // The command name is compared without regard to case. Each branch sets its flag only after
    // parsing, so waiters never see half-filled data.
    if (lcommand.equalsIgnoreCase("RTRV-ALM")) {
      // Sets this AID's alarm on the network element to "XX" before the new alarm list is parsed.
      pdRouter.getNetworkElement().setAlarm(aid, "XX");
      lparser.parseRtrv_Alarm(arspmsg);
      alm = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-CRAFT")) {
	  lparser.parseRtrv_Craft_IMC(arspmsg);
      craft = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
      lparser.parseRtrv_LED_IMC(arspmsg);
      led = true;
    } else if ( lcommand.equalsIgnoreCase("RTRV-EQPT") ) {
      lparser.parseRtrv_Eqpt_COM( arspmsg );
      // The equipment response is passed on to every non-null contained entity after this unit
      // parses its own part.
      for (int i = 0; i < NUM_CONTAINED_PAGES; i++) {
        if (handles[i] != null) {
          handles[i].setDataFromRtrvCmd(arspmsg);
        }
      }
      eqpt = true;
    }

    // wake every waiter, each one waits on a different flag
    synchronized (this) {
      // notifyAll is needed rather than notify, because the waiters check three different flags
      // and a single wake-up could reach the wrong one.
      this.notifyAll();
    }

    // Latches: once alarm, craft and LED data have all arrived, the UI is notified after every
    // later message, even while refreshStatusData has craft cleared.
    initialized = initialized || ((craft && led && alm));
    if (initialized) {
      currentData.notifyUI(pdRouter);
    }

  }

  public void refreshStatusData() {
    long currentTime = System.currentTimeMillis();
    // Throttles refreshes to one per 25 seconds (25000 ms). For example, with statusTime 100000 a
    // call at 120000 does nothing, while a call at 125001 clears craft and sends RTRV-CRAFT.
    if (currentTime > (statusTime + 1000 * 25)){
      statusTime = currentTime;
      craft = false;

      utils.issueRtrvCommand( "RTRV-CRAFT", "" );
    }
  }

  public void processEvent(IStringMessage arspmsg) {
    utils.parseEventNotification(arspmsg);

    String condType = utils.getCondType(arspmsg);
    arspmsg.getString("EventType");

    //events

    if(initialized){
      // Events are ignored until initialized, so no refresh retrieves go out before the first full
      // set of data has arrived.
      if (condType.equals("ALMCHG")) {
    	  utils.issueRtrvCommand( "RTRV-ATTR", "" );
      } else if (condType.equals("CMDCHG")) {
        utils.issueRtrvCommand( "RTRV-CMD-SECU", "ALL" );
      } else if ( condType.equals("LOGOUT") ||
                  condType.equals("LOGIN") ) {

        // Blocks the calling thread for two seconds before checking the connection.
        try {
          Thread.sleep(2000);
        }catch(InterruptedException e){}


        // If the connection has closed, the static craft and LED "active" flags shared through
        // CommonUtils and ProcessAction are cleared instead of retrieving users.
        if (connectionContext.isConnectionOpen()) {
          utils.issueDelayedRtrvCommand( "RTRV-USER", "" );
        } else {
          CommonUtils.setRtrvCraftActive(false);
          ProcessAction.setRtrvLedActive(false);
        }

      } else if (condType.equals("SIDCHG")) {

        // A new SID is taken from the eighth field of the first line of the event data, splitting
        // on ':' and ','. If that field is empty, the last non-empty token on the line is used
        // instead.
        ResponseData rsp = new ResponseData( arspmsg.getString( "Data" )  );
        ResponseData line = new ResponseData( rsp.getLine(), ":," );

        line.nextToken(); line.nextToken(); line.nextToken(); line.nextToken();
        line.nextToken(); line.nextToken(); line.nextToken();
        String data2 = line.nextToken();

        String newSid = null;

        if ( data2.equals("") ) {
          while (line.hasMoreTokens()) {
            String tmp = line.nextToken();
            if ((!(tmp.equals(""))) && (tmp != null)) {
              data2 = tmp;
            }
          }
        }
        int i = data2.indexOf( "," );
        int j = data2.lastIndexOf( "\"" );

        // The router TID and the unit name are updated only when both a comma and a closing quote
        // are present; RTRV-CRAFT is sent either way.
        if ( i >= 0 && j >= 0 ) {
          newSid =  data2.substring( i + 1, j-1 );
          pdRouter.setTid( newSid );
          currentData.setNAME( newSid );
        }

        utils.issueRtrvCommand( "RTRV-CRAFT", "" );
      } else if (condType.equals("AOMERGE")) {
        // Each setting change fetches only that keyword, and only for the COM ports it applies to.
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COMI", "AOMERGE" );
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COML", "AOMERGE" );
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COMR", "AOMERGE" );
      } else if (condType.equals("IPGATE")) {
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COMI", "IPGATE" );
      } else if (condType.equals("IPADDR")) {
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COMI", "IPADDR" );
      } else if (condType.equals("IPSUB")) {
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COMI", "IPSUBNET" );
      } else if (condType.equals("IPHOST1")) {
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COMI", "IPHOST1" );
      } else if (condType.equals("IPHOST2")) {
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COMI", "IPHOST2" );
      } else if (condType.equals("IPHOST3")) {
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COMI", "IPHOST3" );
      } else if (condType.equals("IPHOST4")) {
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COMI", "IPHOST4" );
      } else if (condType.equals("BAUD")) {
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COML", "BAUD" );
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COMR", "BAUD" );
      } else if (condType.equals("ECHO")) {
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COMI", "ECHO" );
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COML", "ECHO" );
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COMR", "ECHO" );
      } else if (condType.equals("FLOW")) {
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COML", "FLOW" );
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COMR", "FLOW" );
      } else if (condType.equals("TIDQUIET")) {
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COMI", "TIDQUIET" );
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COML", "TIDQUIET" );
        utils.issueRtrvCommandWithKeyword( "RTRV-EQPT", "COMR", "TIDQUIET" );
      } else {
        // An unrecognized condition type falls back to a craft and delayed LED refresh.
        utils.issueRtrvCommand( "RTRV-CRAFT", "" );
        utils.issueDelayedRtrvCommand( "RTRV-LED", "" );
      }
    }

  }


  /**
   * Always returns 0, the index of the only contained entity.
   */
  private int getAidIndex(String aaid) {
	int lindex = 0;

	return (lindex);

  }

}
