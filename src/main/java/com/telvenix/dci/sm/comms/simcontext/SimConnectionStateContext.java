package com.telvenix.dci.sm.comms.simcontext;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.IConnectionState;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.comms.PortProperties;
import com.telvenix.dci.sm.comms.simcontext.simport.SimPort;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.utility.Utility;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The <code>SimConnectionStateContext</code> handles emulation of the TL port type construct to simulate DCS calls in the
 * DCI Framework.
 *
 * This Port service construct implemented here is intended to allow one time development for a supervisor
 * object. The supervisor does not need know how the implementation is done,
 * which allows the construct to implement the difference with regards to the connection type so the supervisor
 * doesn't have to make a shift. It also cleans up the code in the
 * supervisor object.
 *
 *
 * <p>Package: com.telvenix.dci.sm.comms.simcontext</p>
 *
 * @see IConnectionContext
 * @see IConnectionState
 * @see IDCI
 */
public class SimConnectionStateContext implements IConnectionContext, IConnectionState, IDCI {

    /**
     * Reference to the connection state in use.
     */
    private IConnectionState currentState;

    /**
     * Holds the CTAG LIMIT for the value CTAG can be.
     */
    private static final int CTAG_LIMIT = 999;

    /**
     * Value that CTAG always starts from, zero because it counts up to 999.
     */
    private static final int CTAG_START = 0;

    /**
     * This is the current CTAG we will inject into the list of TL's we are currently
     * processing into this state object. This CTAG will always be limited to 999 before it cycles
     * back to zero.
     */
    private int CTAGCounter = CTAG_START;

    /**
     * This is the list of all TL objects setup as listeners to the Connection context.
     */
    private List currentListeners = Collections.synchronizedList(new LinkedList());

    /**
     * The simulated SSU card.
     * @link aggregation com.telvenix.dci.sm.comms.simcontext.SimSSUCardTL
     */
    private SimSSUCardTL simSSU;

    /**
     * Demo path.
     */
    private final String simFilePath = "connections" + File.separator;

    /**
     * Demo Name.
     */
    private String simConnectionName;

    /**
     * Demo Type.
     */
    private String simConnectionType;

    /**
     * Demo Source File Name.
     */
    private String simSourceFileName;

    /**
     * Demo Delim.
     */
    private String simDelim = ":";

    /**
     * Demo Date.
     */
    private final String DEFAULT_DATE = "00-11-14 17-29-48";

    /**
     * Demo EOL.
     */
    private String simEOL = ";";

    /**
     * Is the port open? True true=port open false port is not open.
     */
    private boolean connectionOpen = false;

    /**
     * simPort.
     * @link aggregation com.telvenix.dci.sm.comms.simcontext.simport.SimPort
     */
    private SimPort simPort;

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.comms.IConnectionState#open(com.telvenix.dci.sm.messaging.IStringMessage )
     */
    public boolean open(IStringMessage asm) {

        // Cleared first and set only after the port is built, so an exception on the way leaves
        // the connection reported closed.
        connectionOpen = false;
        simConnectionName = asm.getString("ConnectionName");
        simConnectionType = asm.getString("ConnectionType");
        // For a ConnectionName of "SSU1", the map file is "connections" + separator +
        // "SSU1src.txt".
        simSourceFileName = simConnectionName + "src.txt";

        PortProperties openSettings = new PortProperties();
        openSettings.put("ConnectionName", simConnectionName);
        openSettings.put("ConnectionType", simConnectionType);

        // open(PortProperties) reads the fields set just above. Called before them, it builds the
        // map path from null and the map stays empty.
        open(openSettings);
        connectionOpen = true;
        return true;
    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.comms.IConnectionState#open(com.telvenix.dci.sm.comms.PortProperties )
     */
    public boolean open(PortProperties theProperties) {
        SimPort lPort = setupSimContext(
                simSourceFileName,
                simFilePath,
                simEOL,
                simConnectionName);

        // One SimPort serves as both reader and writer.
        theProperties.put("PORT_READER", lPort);
        theProperties.put("PORT_WRITER", lPort);
        return true;
    }

    /**
     * Unregister the TLListener from this TLSupervisor. This does not effect any interfaces.
     * @param aRemovable -  Remove some other DCI from this object's scope.
     */
    public void unregister(ITLListener aRemovable) {
        currentListeners.remove(aRemovable);
    }

    /**
     * Add a TLListener into the TLSupervisor's scope, and issue its TL command.
     * This also sets the CTAG for this TL. This currently does not check if it is
     * already being listened to.
     *
     * @param aRegisterTL - new listener to be added.
     */
    public void register(ITLListener aRegisterTL) {
        // The CTAG is assigned and the listener listed before its command is sent, so any response
        // to that command can find it.
        setCTAG(aRegisterTL);
        currentListeners.add(aRegisterTL);
        sendTLCommand(aRegisterTL.getTLCommand());
    }

    /**
     * Set the aRegisterTL CTAG value (by increment, wrapping to zero past CTAG_LIMIT).
     * @param aRegisterTL TL Listener that needs setup.
     */
    private void setCTAG(ITLListener aRegisterTL) {
        // Pre-increment, so the first CTAG handed out is 1. After 999 the next is 0, then 1 again.
        ++CTAGCounter;
        if (CTAGCounter > CTAG_LIMIT) { CTAGCounter = CTAG_START; }
        aRegisterTL.setCTAG(CTAGCounter);
    }

    /**
     * Send the aTLout TL command to the connection.
     * @param aTLout the command/request to be written
     */
    public void sendTLCommand(String aTLout) {
        if (aTLout != null) { simTLSend(aTLout); }
    }

    /**
     * Pass a response to the registered listeners; the first one that accepts it is unregistered.
     * @param aNotify String the response received.
     */
    public synchronized void notify(String aNotify) {

        // Iterates over a snapshot, so unregister inside the loop does not disturb it. Only the
        // first listener whose processResponse returns true is removed; if none does, the response
        // is dropped.
        Object[] arrayOfListeners = currentListeners.toArray();
        IStringMessage message = Utility.responseToMessage(aNotify);
        ITLListener currentTL;
        for (int i = 0; i < arrayOfListeners.length; i++) {
            currentTL = (ITLListener) arrayOfListeners[i];
            if (currentTL.processResponse(message)) {
                unregister(currentTL);
                break;
            }
        }
    }

    /**
     * Setup the SSU Device by using the parameters and creating the SimPort that serves it.
     * @param aFileName - aName of the demo text file.
     * @param aFilePath - path of the aName of the demo text file.
     * @param anEOL - is the end of line character for the SSU.
     * @param aConnectionName - aName of the SSU being emulated.
     * @return SimPort - the SimPort which has been setup with the participate emulator element for the demo.
     */
    private SimPort setupSimContext(
    final String aFileName,
    final String aFilePath,
    final String anEOL,
    final String aConnectionName) {
        simSSU = new SimSSUCardTL(aFileName, aFilePath, anEOL);

        simSSU.setupDemo(aConnectionName, DEFAULT_DATE);
        simPort = new SimPort(simSSU, this);

        return simPort;
    }

    /**
     * Simulate sending a TL command. This method does not write to the
     * stream of the SSU being emulated, but hands the command and its CTAG to the SimPort.
     * @param aTLout String - TL Request to be simulated.
     */
    private void simTLSend(String aTLout) {
        simPort.simTLSend(aTLout, parseCTAG(aTLout));
    }

    /**
     * Extract the Command Tag of a TL command. The command is tokenized on ':' keeping the
     * delimiters; the token following the third ':' is the CTAG, with a trailing ';' removed.
     *
     * @param aTLCommand String - a command String not parsed for it's CTAG.
     * @return String - the extracted String containing the CTAG for the TL request passed in,
     * or null if there is none.
     */
    private String parseCTAG(String aTLCommand) {

        // Delimiters come back as tokens so the colons can be counted.
        StringTokenizer lCommand = new StringTokenizer(aTLCommand, simDelim, true);
        int CTAG_POS = 4;
        int lColonParse = 1;
        String lToken = null;
        String lReturn = null;
        boolean lFoundCTAG = false;

        while (lCommand.hasMoreTokens()) {

            lToken = lCommand.nextToken();
            // lColonParse starts at 1, so it reaches 4 on the token after the third ':'. For
            // "RTRV-ALM:SSU1:ALL:123;" that token is "123;", returned as "123".
            if (lColonParse == CTAG_POS) {
                lFoundCTAG = true;

                // Whenever the token contains simEOL, only its last character is removed, so ';'
                // is expected to end it. A command with fewer than three colons yields null.
                if (lToken.indexOf(simEOL) > -1) {
                    lReturn = lToken.substring(0, lToken.length() - 1);

                } else {
                    lReturn = lToken;
                }
                break;
            }

            if (lToken.equals(simDelim)) {
                lColonParse++;
            }
        }
        if (lFoundCTAG == true) {
            return lReturn;
        } else {
            return null;
        }
    }

    /**
     * Main method to simulate SSU and it's reactions to API events.
     * @param aTLout String - The line to be written to the SSU device.
     */
    public void relayTLResponse(String aTLout) {
        if (aTLout != null) {
            // simSSU exists only after open. Match returns null when no entry matches or the
            // return type gives no response.
            String lResponse = simSSU.Match(aTLout, parseCTAG(aTLout));
            if (lResponse != null) { notify(lResponse); }
        }
    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.comms.IConnectionState#closePort()
     */
    public void closePort() {
    }

    public void closePort(IConnectionState noState) {

    }

    public void changeState() {

    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.comms.IConnectionState#changeState(com.telvenix.dci.sm.comms.IConnectionState)
     */
    public void changeState(IConnectionState noState) {
    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.comms.IConnectionState#close(com.telvenix.dci.sm.messaging.IStringMessage )
     */
    public void close(IStringMessage asm) {
        // Only the flag changes; the SimPort and the loaded map are kept.
        connectionOpen = false;
    }

    public void simRegister(String aString) {
    }

    public void simUnregister(String aString) {
    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.comms.IConnectionState#isConnectionOpen()
     */
    public boolean isConnectionOpen() {
        return connectionOpen;
    }
}
