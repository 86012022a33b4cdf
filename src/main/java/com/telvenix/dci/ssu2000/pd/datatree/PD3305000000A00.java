/*
 * Tracks one input card and its three ports, requests its data from the network element with TL1
 * retrieve commands, and answers parameter, status, alarm and LED queries from what comes back.
 * initializeData must run first: it sets the router and command helper, builds the three port
 * entities and sends the first retrieve commands. Each response goes through setDataFromRtrvCmd,
 * which passes port-addressed replies to the matching port entity and parses card replies into
 * currentData. It then sets the conf, inv, input and peltime flags and calls notifyAll. The query
 * methods wait on this object until the flags they need are set, so a query made before its
 * response arrives blocks until then.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv;

/**
 * Requests addressed to an AID ending in -01, -02 or -03 are passed to the port entity at the same
 * index; any other AID is answered from card-level data.
 */
public class PD3305000000A00
    extends SSU2000DataEntity
    implements ISSU2000, IDataEntity {

    /**
     * Card-level values parsed from retrieve responses; the query methods read them to build their
     * messages.
     */
    private CommonData currentData = new CommonData();

    /**
     * Alarm names by index; only indices 0 to 14 are assigned, so the remaining slots stay null
     * when the array is handed to currentData.
     */
    private String[]    names = new String[ 32 ];

    private CommonUtils utils = null;

	/**
	 * Sized four so a port number can be used directly as the index; slot 0 is never filled and
	 * every loop starts at 1.
	 */
	private IDataEntity[ ] handles = new IDataEntity[ 4 ];
    private boolean alm  = false;
    private boolean salarm = false;
    private boolean palarm  = false;
    private boolean peltime = false;
    private boolean conf = false;
    private boolean inv  = false;
    private boolean input = false;
    /**
     * Latched once conf, inv, peltime and input have all been seen; it never goes back to false.
     */
    private boolean initialized = false;
    /**
     * Ensures the screen message at the end of setDataFromRtrvCmd is sent only once per instance.
     */
    private boolean firstTime = true;
    /**
     * Set by refreshModule and cleared once the next response after initialization has reset the
     * card data with reset(true).
     */
    private boolean isCardDataRetrieved = false;


    public PD3305000000A00() {

		connectionContext = ConnectionStateContext.getConnectionStateContext();

        names[0] = "LOS";
        names[1] = "";
        names[2] = "";
        names[3] = "";
        names[4] = "";
        names[5] = "MTIE/L1";
        names[6] = "MTIE/L2";
        names[7] = "CS Fault";
        names[8] = "";
        names[9] = "Ref Qualifier";
        names[10] = "Clk PLL";
        names[11] = "Input PLL";
        names[12] = "Phase Hardware fault";
        names[13] = "FREQ";
        names[14] = "Hardware Config";

    }

    //---------------------------------------------------------------

    public int initializeData ( String aaid, IPDRouter arouter ) {
		/** This method fetches the data form the network element and
		* stores it.
		*/
        aid = aaid;
        currentData.setAID (aid);
        currentData.setAIDTYPE ("JSWInputCardType");
        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);
		// Starts at 4 for the four card-level commands sent below, then adds each port's own
		// count, so the caller learns how many responses to expect in total.
		int totalCommands = 4;
        for (int i = 1; i < 4; i++) {
            handles[i] = new PD3305000000A00Port();
            // Builds port AIDs by suffix, e.g. an aid of "A" gives "A-01", "A-02" and "A-03",
            // which are the suffixes the routing checks look for.
            String portaid = aid + "-0" + String.valueOf(i);
			int numcmds = handles[i].initializeData ( portaid, pdRouter );
			totalCommands += numcmds;
        }

        // None of these four commands is RTRV-INV or RTRV-STATUS-INPUT, so the inv and input flags
        // that returnParmData waits for depend on later requests such as refreshModule or
        // refreshStatusData.
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT", "");
        utils.issueRtrvCommand("RTRV-PRMTR-INPSINE", aid);

		return totalCommands;
    }

    //---------------------------------------------------------------

	public IStringMessage returnParmData( String aaid ) {
    synchronized(this) {
		    // Blocks until configuration, inventory and input status have all been parsed; an
		    // interrupt is ignored and the wait repeats. This happens even for port AIDs, before
		    // routing.
		    while (!conf || !inv  || !input ) {
			    try {
				    wait ( );
			    }
			    catch ( InterruptedException ie ) {}
		    }
    }

		if ( aaid.endsWith( "-01" ) )
			return handles[1].returnParmData( aaid );
		else if ( aaid.endsWith( "-02" ) )
	    	return handles[2].returnParmData( aaid );
		else if ( aaid.endsWith( "-03" ) )
	    	return handles[3].returnParmData( aaid );
		else {
	        // Card parameter message built from currentData; the port count is fixed at "3" to
	        // match the three port entities.
	        IStringMessage l_msg = MessagePool.getStringMessage ("JSWInputCardMessage");
	        l_msg.setString ("AID",              currentData.getAID());
	        l_msg.setString ("AidType",          currentData.getAIDTYPE());
	        l_msg.setString ("BootRevision",     currentData.getBOOTREV());
	        l_msg.setString ("Description",      currentData.getDESC());
	        l_msg.setString ("FirmwareRevision", currentData.getFIRMWAREREV());
	        l_msg.setString ("HardwarePart",     currentData.getHW_PART());
	        l_msg.setString ("HardwareRevision", currentData.getHW_REV());
	        l_msg.setString ("ManufactureDate",  currentData.getMANDAT());
	        l_msg.setString ("Adapter",          currentData.getADAPTER());
	        l_msg.setString ("PLDRevision",      currentData.getPLDREV());
	        l_msg.setString ("Serial",           currentData.getSERIAL());
	        l_msg.setString ("Status",           currentData.getSTATUS());
	        l_msg.setString ("ServiceDate",      currentData.getSVCDAT());
	        l_msg.setString ("ServiceTime",      currentData.getSVCTIM());
	        l_msg.setString ("UserData",         currentData.getUSERDAT());
	        l_msg.setString ("SoftwarePart",     currentData.getSW_PART());
	        l_msg.setString ("SoftwareRevision", currentData.getSW_REV());
			l_msg.setString ("Ports",            "3");
			l_msg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());
	        return l_msg;
        }
	}

	//---------------------------------------------------------------

	public IStringMessage returnStatusData( String aaid, boolean wait ) {

		if ( aaid.endsWith( "-01" ) )
			return handles[1].returnStatusData( aaid, wait );
		else if ( aaid.endsWith( "-02" ) )
	    	return handles[2].returnStatusData( aaid, wait );
		else if ( aaid.endsWith( "-03" ) )
	    	return handles[3].returnStatusData( aaid, wait );
		else {

			// With wait set, a refresh may clear input and re-request status, so the loop below
			// then blocks until the new RTRV-STATUS-INPUT response arrives.
			if(wait)
			refreshStatusData();

      synchronized(this) {
        while (!input) {
          try {
            wait();
          }
          catch (InterruptedException ie) {
          }
        }
      }
      IStringMessage l_msg = MessagePool.getStringMessage("JSWInputCardStatusMessage");
      l_msg.setString("AID", aid);
      l_msg.setString("AidType", currentData.getAIDTYPE());
      l_msg.setString("StatusInputMStat", currentData.getSINMSTAT());
      l_msg.setStringArray("PhaseS1Port", currentData.getPhaseS1Port());
 	        return l_msg;
        }
	}

	//---------------------------------------------------------------
    public IStringMessage returnAlarmData(String aaid) {
        synchronized(this) {
            // Waits for the elevation time response before routing, so port alarm queries also
            // block until the card's RTRV-PRMTR-ELTIME reply has been parsed.
            while (!peltime) {
                try {
                    wait();
                }
                catch (InterruptedException ie) {
                }
            }
        }
		if ( aaid.endsWith( "-01" ) )
			return handles[1].returnAlarmData( aaid );
		else if ( aaid.endsWith( "-02" ) )
	    	return handles[2].returnAlarmData( aaid );
		else if ( aaid.endsWith( "-03" ) )
	    	return handles[3].returnAlarmData( aaid );
		else {
	        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
	        lalarm_data_msg.setString("AID", aid);
	        lalarm_data_msg.setString("ElevationTime",    currentData.getELEVTIME());
	        return lalarm_data_msg;
        }
    }


    //---------------------------------------------------------------

    public IStringMessage returnLEDInfo (String aaid) {
        synchronized (this) {
            while ( !input ) {
                try {
                    wait();
                }
                catch (InterruptedException ie) {
                }
            }
        }

			IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
			// Uses the card's own LED string when one has been stored for this AID; otherwise the
			// fallback further down builds the LEDs from status and alarms.
			String leds = currentData.getCARDLEDS(aaid);
			if (leds != null) {
				// Splits on both ':' and ','; the first token must match the requested AID, the
				// next two are skipped, and the following eight map in order to Power, Status,
				// then Reference and Input for ports 1, 2 and 3.
				ResponseData lline = new ResponseData(leds, ":,");
				if (lline.nextToken ().equalsIgnoreCase (aaid)) {
					lline.nextToken ();
					lline.nextToken ();
	                ledmsg.setString("AID", aaid);
					ledmsg.setString("Power",            currentData.getLEDColor(lline.nextToken ()));
	                ledmsg.setString("Status",           currentData.getLEDColor(lline.nextToken ()));
	                ledmsg.setString("Port1Reference",   currentData.getLEDColor(lline.nextToken ()));
	                ledmsg.setString("Port1Input",       currentData.getLEDColor(lline.nextToken ()));
	                ledmsg.setString("Port2Reference",   currentData.getLEDColor(lline.nextToken ()));
	                ledmsg.setString("Port2Input",       currentData.getLEDColor(lline.nextToken ()));
	                ledmsg.setString("Port3Reference",   currentData.getLEDColor(lline.nextToken ()));
	                ledmsg.setString("Port3Input",       currentData.getLEDColor(lline.nextToken ()));
					return ledmsg;
				}
			}
            // No LED data from the card: derive the LEDs from status and alarms
            ledmsg.setString("AID", aaid);
            // Fallback path: also taken when the LED string's first token names a different AID.
            // Power is always shown Green here.
            ledmsg.setString("Power", "Green");
            // Status is Green only when the module status equals "OK" in any case; any other value
            // gives "BYellow".
            if (currentData.getSINMSTAT ().equalsIgnoreCase ("OK"))
                ledmsg.setString("Status", "Green");
            else
                ledmsg.setString("Status", "BYellow");

            // The reference LED of a port is Green only when its full port AID equals the network
            // element's current reference port, e.g. refport "A-02" lights only Port2Reference.
            IStringMessage refdata = pdRouter.getNetworkElement().getRefInfo();
            String refport = refdata.getString("Port");
            String port = aaid + "-01";
			String light = "Off";
            if ( port.equals( refport ) )
                light="Green";
            ledmsg.setString("Port1Reference", light);
            // Asks the port for status with wait set, which may trigger a port refresh and block
            // until it answers, even when the module status then makes the input LED Off.
            IStringMessage statmsg = handles[1].returnStatusData( port, true );
            String mstat = currentData.getSINMSTAT();
            String pstate = statmsg.getString( "StatusInputPState" );
            // Input LED rules: with module status OK, a port state of "DIS" gives Off first.
            // Otherwise a non-null first notification code or a "FLT" state gives Yellow, and
            // anything else gives Green. A module status other than OK gives Off.
            if ( mstat.equalsIgnoreCase("OK") ) {
                IStringMessage portmsg = handles[1].returnAlarmData( port );
                String[] ntfcncde = portmsg.getStringArray("NotificationCode");
                boolean losfound = false;
                if ( ntfcncde[0] != null )
                   losfound = true;
                if (pstate.equalsIgnoreCase("FLT"))
                   losfound = true;
                if (pstate.equalsIgnoreCase("DIS"))
                   ledmsg.setString("Port1Input", "Off");
                else if (losfound)
                   ledmsg.setString("Port1Input", "Yellow");
                else
                   ledmsg.setString("Port1Input", "Green");
            }
            else
                ledmsg.setString("Port1Input", "Off");

            // Same steps as port 1, applied to the second port entity.
            port = aaid + "-02";
			light = "Off";
            if (port.equals( refport ) )
                light="Green";
            ledmsg.setString("Port2Reference", light);
            statmsg = handles[2].returnStatusData( port, true );
            mstat = currentData.getSINMSTAT();
            pstate = statmsg.getString( "StatusInputPState" );
            if (mstat.equalsIgnoreCase("OK")) {
                IStringMessage portmsg = handles[2].returnAlarmData(port);
                String[] ntfcncde = portmsg.getStringArray("NotificationCode");
                boolean losfound = false;
                if (ntfcncde[0] != null)
                   losfound = true;
                if (pstate.equalsIgnoreCase("FLT"))
                   losfound = true;
                if (pstate.equalsIgnoreCase("DIS"))
                   ledmsg.setString("Port2Input", "Off");
                else if (losfound)
                   ledmsg.setString("Port2Input", "Yellow");
                else
                   ledmsg.setString("Port2Input", "Green");
            }
            else
                ledmsg.setString("Port2Input", "Off");

            // Same steps as port 1, applied to the third port entity.
            port = aaid + "-03";
			light = "Off";
            if (port.equals( refport ) )
                light="Green";
            ledmsg.setString("Port3Reference", light);
            statmsg = handles[3].returnStatusData( port, true );
            mstat = currentData.getSINMSTAT();
            pstate = statmsg.getString( "StatusInputPState" );
            if (mstat.equalsIgnoreCase("OK")) {
                IStringMessage portmsg = handles[3].returnAlarmData(port);
                String[] ntfcncde = portmsg.getStringArray("NotificationCode");
                boolean losfound = false;
                if (ntfcncde[0] != null)
                   losfound = true;
                if (pstate.equalsIgnoreCase("FLT"))
                   losfound = true;
                if (pstate.equalsIgnoreCase("DIS"))
                   ledmsg.setString("Port3Input", "Off");
                else if (losfound)
                   ledmsg.setString("Port3Input", "Yellow");
                else
                   ledmsg.setString("Port3Input", "Green");
            }
            else
                ledmsg.setString("Port3Input", "Off");
            return ledmsg;
    }

    //---------------------------------------------------------------

    public void setDataFromRtrvCmd( IStringMessage arspmsg ) {

		// Evaluated before this response is parsed, so initialized turns true only on the first
		// response after all four flags were already set.
		initialized = initialized || (conf && inv  && peltime && input );

        String lcommand = arspmsg.getString( "Command" );
								// Any alarm retrieve reply first updates the card's alarm entry on
								// the network element, whichever AID the reply carries.
								if (lcommand.equalsIgnoreCase("RTRV-ALM")  ||
										lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
              	pdRouter.getNetworkElement ().setAlarm( aid, "XX");
        String laid     = arspmsg.getString( "AID" );

		// A port-suffixed AID goes to that one port only; any other AID is given to all three
		// ports. In both cases the card still parses the response below.
		if ( laid.endsWith( "-01" ) )
			handles[1].setDataFromRtrvCmd( arspmsg );
		else if ( laid.endsWith( "-02" ) )
	    	handles[2].setDataFromRtrvCmd( arspmsg );
		else if ( laid.endsWith( "-03" ) )
	    	handles[3].setDataFromRtrvCmd( arspmsg );
		else {
            for (int i =1; i<4; i++) {
                if (handles[i] != null)
					handles[i].setDataFromRtrvCmd( arspmsg );
			}
		}

    	// A new parser is built per response and writes into the shared currentData after it is
    	// reset.
    	ParseTL1Rtrv lparser = new ParseTL1Rtrv( aid, currentData, pdRouter );

        currentData.reset ();

		if ( lcommand.equals( "AlarmNotification" ) ) {
			try {
				// Pauses the calling thread for one second before asking for alarms again; legacy
				// units get a per-card RTRV-ALM, others an RTRV-ALM-ALL with no AID.
				Thread.sleep ( 1000 );
			}
			catch ( InterruptedException ie ) {}
            if ((pdRouter.getConnectionInfo().getString(
                    "SSUVersion")).equalsIgnoreCase(
                    "SSULegacy"))
                utils.issueRtrvCommand("RTRV-ALM", aid);
            else
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}

		if ( lcommand.equals( "EventNotification" ) )
			processEvent( arspmsg );

		// Each recognised command sets the flag its waiting queries depend on; RTRV-REF, RTRV-LED
		// and the phase reply are parsed without setting any flag.
		if ( lcommand.equalsIgnoreCase( "RTRV-PRMTR-ELTIME" ) ) {
        	lparser.parseRtrv_Prmtr_Eltime( arspmsg );
			peltime = true;
        } else if ( lcommand.equalsIgnoreCase( "RTRV-CONF" ) ) {
            lparser.parseRtrv_Conf( arspmsg );
			// After initialization a configuration change pushes the UI update here as well as at
			// the end of the method.
			if( initialized )
				currentData.notifyUI( pdRouter );
            conf = true;
        }
        else if ( lcommand.equalsIgnoreCase( "RTRV-INV" ) ) {
            lparser.parseRtrv_Inv( arspmsg );
            inv = true;
        }
        else if ( lcommand.equalsIgnoreCase( "RTRV-STATUS-INPUT" ) ) {
            lparser.parseRtrv_Status_Input_Module( arspmsg );
            input = true;
        }
        else if ( lcommand.equalsIgnoreCase( "RTRV-REF" ) )
            lparser.parseRtrv_Ref( arspmsg );
        else if ( lcommand.equalsIgnoreCase( "RTRV-LED" ) )
            lparser.parseRtrv_LedAll( arspmsg );
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT"))
          lparser.parseRtrv_Prmtr_Phase_S1Port( arspmsg );

				// Wakes every thread blocked in a query method so it can re-check its flags, even
				// when this response set none of them.
				synchronized( this ) {
					notifyAll();
        }
        if ( initialized ) {
						// The first response after a refreshModule call resets the card data with
						// reset(true) before the UI is notified.
						if(isCardDataRetrieved) {
							currentData.reset (true);
							isCardDataRetrieved = false;
						}
            currentData.notifyUI( pdRouter );
            if (firstTime) {
                // Sent once after initialization to the network element with the card's AID and
                // the status message type.
                IStringMessage lsm = MessagePool.getStringMessage(
                    "ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType",
                              "JSWInputModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    //---------------------------------------------------------------

    public void processEvent(IStringMessage arspmsg) {
        // Gets the condition text and the condition type code; the type code selects which data to
        // request again below.
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

       // Type "129" immediately requests all configuration and a delayed LED read, then registers
       // the module with the network element and logs a warning.
       if (condtype.equals("129")) {
            utils.issueRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            pdRouter.getNetworkElement ().addModule( aid );
            DCILog.warning("Event Notification","NewModule", aid, null,
                               null, aid);

        }
        else if (condtype.equals("130")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
        }
        else if (condtype.equals("131")) {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("132")) {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("133")) {
            // nothing to retrieve for this event
		}
        else if (condtype.equals("134")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("144"))
            utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);

        else if (condtype.equals("146")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
        }
        else if (condtype.equals("195")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPSINE", aid);
        }
        else if (condtype.equals("199")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPSINE", aid);
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }
        else if (condtype.equals("201")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPSINE", aid);
        }
        else if (condtype.equals("203")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPSINE", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
        }
        else if (condtype.equals("204")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
        }
        else if (condtype.equals("209")) {
           utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
        }
        else if (condtype.equals("210")) {
           utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
        }
        else if (condtype.equals("211")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
        }
        else if (condtype.equals("212")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
        }
        else if (condtype.equals("213")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
        }
        else if (condtype.equals("214")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
        }
        else if (condtype.equals("224")) {
            utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
        }
        else if (condtype.equals("251")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("252")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("253")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        }
        else if (condtype.equalsIgnoreCase("254") && (condstr.indexOf("Save") == -1)) {
            refreshModule ();
            String addr = null;
            // Logs against the connection name when the card AID is "ALL" or empty, and against
            // the AID otherwise.
            if (aid.equalsIgnoreCase ("ALL"))
              addr = pdRouter.getNetworkElement ().getConnectionName ();
            else
              if (aid.equals (""))
                addr = pdRouter.getNetworkElement ().getConnectionName ();
              else
                addr = aid;

            // The check uses > 0, so a "User Default" or "Factory Default" found at the very start
            // of the text is not logged.
            if (condstr.indexOf("User Default")>0)
                DCILog.warning("Event Notification","UserDefault",
                                        aid, null, null, addr);
            if (condstr.indexOf("Factory Default")>0)
                DCILog.warning("Event Notification", "FactoryDefault",
                               aid, null, null, addr);
        }
    }

    //---------------------------------------------------------------
    public void refreshStatusData() {
			long currentTime = System.currentTimeMillis();
 			// Refreshes only when a status response has already been received and more than 25000
 			// ms have passed. For example, a last refresh at t=100000 blocks calls until t=125001,
 			// while t=126000 refreshes. Clearing input makes status queries wait for the new
 			// reply.
 			if (input && (currentTime > (statusTime+25000))) {
	      statusTime = currentTime;
 				input = false;
 				utils.issueRtrvCommand ( "RTRV-DATA-FREQ", aid );
	      utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
			}
	}

    //---------------------------------------------------------------
    public void refreshModule () {
        // Re-requests inventory, alarm settings, elevation time, alarms, frequency, input, MTIE,
        // PBO and status data; the inventory, elevation time and status replies set the flags the
        // query methods wait on.
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        if ((pdRouter.getConnectionInfo().getString(
                "SSUVersion")).equalsIgnoreCase( "SSULegacy"))
            utils.issueRtrvCommand("RTRV-ALM", aid);
        else
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        utils.issueRtrvCommand("RTRV-PRMTR-FREQ", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-INPSINE", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-MTIE", aid);
		utils.issueRtrvCommand ( "RTRV-DATA-FREQ", aid );
        utils.issueRtrvCommand("RTRV-PRMTR-PBO", "");
        utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
				// Marks that a full reread was requested, so the next response after
				// initialization resets the card data before notifying the UI.
				isCardDataRetrieved = true;
    }
    //---------------------------------------------------------------

}
