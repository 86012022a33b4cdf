/*
 * Sends a firmware file to a network element over a serial line, a dialed modem or a TCP socket,
 * with each subclass doing the actual transfer in transferFile. The constructor copies connection
 * settings out of a connect message. connect then opens the shared in and out streams, load opens
 * the firmware file, and disconnect closes what connect opened. login, getFwRevision and
 * cancelUser each write a semicolon-terminated text command and read replies through nextResponse
 * until a reply containing a semicolon arrives. Modem callbacks set isInitialized and isConnected,
 * which connect reads to decide whether dialing worked, and update reports progress to the router.
 */
package com.telvenix.dci.tp.upload;

import Serialio.SerInputStream;
import Serialio.SerOutputStream;
import Serialio.SerialConfig;
import Serialio.SerialPortLocal;
import Serialio.modem.Modem;
import Serialio.modem.ModemEvent;
import Serialio.modem.ModemInterfaceProvider;
import Serialio.modem.ModemStatusAcceptor;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.pd.utility.ResponseData;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Implementing the two modem interfaces lets the Modem built in connect call back into this object
 * for DTR control, the device name and request events.
 */
public abstract class FirmwareTransfer implements ITIMEPROVIDER, ModemInterfaceProvider, ModemStatusAcceptor {
    protected File firmwareFile;

    protected Socket transferSocket;

    /**
     * TCP port number kept as text and parsed in connect; comport is the serial device name, which
     * getDevName also hands to the modem.
     */
    protected String port;
    protected String comport;
    /**
     * Matched by exact string in connect to choose a serial rate code.
     */
    protected String baud;
    /**
     * Path of the firmware file that load opens.
     */
    protected String fileData;
    /**
     * Revision being installed, compared without regard to case against the revisions the device
     * reports in getFwRevision.
     */
    protected String revision;
    protected String host;
    protected String user;
    protected String password;
    protected String aid;

    /**
     * A non-empty value makes connect dial a modem on the serial port; a null value throws inside
     * connect's try and is reported as a failed open.
     */
    protected String phoneNumber;
    protected String connectionName;
    /**
     * "RS232", "Modem" and "TCP/IP" select the branches in connect and disconnect; any other value
     * makes connect return true without opening streams.
     */
    protected String connectionType;

    protected IStringMessage transferMessage;
    protected FileInputStream fileReader;

    protected SerialPortLocal serialPort;
    protected SerialConfig serConfig;
    protected IPDRouter router;

    // Carries firmware download progress to the router
    IMessageEnvelope statusMessageEnvelope;
    /**
     * Shared by every protocol method; connect points them at either the serial port or the
     * socket.
     */
    protected InputStream in;
    protected OutputStream out;

    protected int size = 0;
    /**
     * Sent unchanged in every progress message built by update.
     */
    protected String fileSize;

    protected Modem modem;
    /**
     * Both flags are written only by modemEvent and read by connect right after it issues modem
     * requests.
     */
    protected boolean isConnected = false;
    protected boolean isInitialized = false;

    // Set by getResponse when the last read hit end of stream or a non-timeout error
    private IOException readError;

    /**
     * Leaves every setting null, so connectionType and the other settings must be assigned before
     * connect or disconnect, which call equals on them.
     */
    public FirmwareTransfer() {

    }

    /**
     * A null message leaves all settings null; otherwise each field takes the string stored under
     * its key, such as "Phone" for phoneNumber.
     */
    public FirmwareTransfer(IStringMessage aConnectMessage) {
        if (aConnectMessage != null) {
            transferMessage = aConnectMessage;

            fileData = transferMessage.getString("FileData");
            revision = transferMessage.getString("FileRevision");
            host = transferMessage.getString("Host");
            aid = transferMessage.getString("AID");
            user = transferMessage.getString("UserName");
            password = transferMessage.getString("Password");
            connectionName = transferMessage.getString("ConnectionName");
            connectionType = transferMessage.getString("ConnectionType");
            port = transferMessage.getString("Port");
            comport = transferMessage.getString("CommunicationsPort");
            baud = transferMessage.getString("Baud");
            phoneNumber = transferMessage.getString("Phone");
        }
    }

    public abstract boolean transferFile();

    /**
     * Returns true unless an open step fails; serial and modem types share one path, and whether
     * to dial depends on phoneNumber rather than on the type.
     */
    public boolean connect() {
        // Open the serial port using the serial configuration class.
        boolean successful = true;
        if (connectionType.equals("RS232") || connectionType.equals("Modem")) {
            try {
                serConfig = new SerialConfig(comport);
                // Handshake 0 is set before the rate so the port is opened with both already
                // configured.
                serConfig.setHandshake(0);
                // Each listed baud string maps to a rate code; any other string falls to code 7,
                // so "9600" gets 7 and "57600" gets 10. A null baud throws and is caught below as
                // a failed open.
                if (baud.equals("2400")) {
                    serConfig.setBitRate(5);
                }
                else if (baud.equals("4800")) {
                    serConfig.setBitRate(6);
                }
                else if (baud.equals("19200")) {
                    serConfig.setBitRate(8);
                }
                else if (baud.equals("38400")) {
                    serConfig.setBitRate(9);
                }
                else if (baud.equals("57600")) {
                    serConfig.setBitRate(10);
                }
                else if (baud.equals("115200")) {
                    serConfig.setBitRate(11);
                }
                else {
                    serConfig.setBitRate(7);
                }

                serialPort = new SerialPortLocal(serConfig);
                // sinput and soutput go to the Modem, while in and out are separate stream objects
                // over the same port that the protocol methods use.
                SerInputStream sinput = new SerInputStream(serialPort);
                SerOutputStream soutput = new SerOutputStream(serialPort);

                in = new SerInputStream(serialPort);
                out = new SerOutputStream(serialPort);

                if (!phoneNumber.equals("")) {
                    // This is a modem connection
                    modem = new Modem(this, soutput, sinput);
                    modem.setLocale(new Locale("en", "US"));
                    modem.setModemStatusAcceptor(this);
                    modem.setShowModemStatusExpert(true);
                    modem.setPhoneNumber(phoneNumber);
                    modem.setNotifyBeforeModemEvent(false);
                    // A type-5 event for request 1 sets isInitialized, and only then is request 3
                    // issued; a type-5 event for request 3 sets isConnected, which is the test for
                    // a successful dial.
                    modem.request(1);
                    modem.request(6);

                    if (isInitialized) {
                        modem.request(3);
                        modem.request(6);
                    }

                    if (!isConnected) {
                        DCILog.error("SerialOpen::open", "ModemConnectionFailed", null, null, null);
                        successful = false;
                    }
                    if (successful) {
                        // flush the input buffer in order to remove incorrectly input characters
                        int rdata = 0;
                        // Bytes already waiting are read and discarded so later replies start
                        // clean.
                        while (in.available() > 0) {
                            rdata = in.read();
                        }
                    }

                }

                // Adjust output timeout for firmware loading
                if (successful) {
                    // Raises the output timeout to 5000 ms so long firmware writes are not cut
                    // short.
                    serialPort.setTimeoutTx(5000); // 5 second output timeout

                    // Sleep for 1 second to make sure that IMC is listening.
                    try {
                        // An interruption just ends the one-second wait early; the drain below
                        // still runs.
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException ie) {
                    }
                    // flush the input buffer in order to remove incorrectly input characters
                    StringBuffer asciiLine = new StringBuffer();
                    int rdata = 0;
                    while (in.available() > 0) {
                        rdata = in.read();
                    }
                }
            }
            catch (Exception e) {
                // Any exception in serial setup, including null settings, is logged and turns into
                // a false return; streams assigned before the failure stay set.
                DCILog.error("FirmwareTransfer::connect1", "FirmwareSerialOpenFailed", "TimeProvider", e.getMessage(), null);
                DCILog.debug(e.toString());
                e.printStackTrace(Log.logData);
                successful = false;
            }
        }
        else if (connectionType.equals("TCP/IP")) {
            // Get the port number
            Integer portIntWrapper = new Integer(port);

            try {
                transferSocket = new Socket(host, portIntWrapper.intValue());
                // Disabling Nagle's algorithm sends each short command write right away instead of
                // holding it to be coalesced.
                transferSocket.setTcpNoDelay(true);
                in = transferSocket.getInputStream();
                out = transferSocket.getOutputStream();
            }
            catch (UnknownHostException uhe) {
                DCILog.error("FirmwareTransfer::connect2", "FirmwareTCPOpenFailed", "TimeProvider", uhe.getMessage(), null);
                successful = false;
            }
            catch (IOException ioe) {
                DCILog.error("FirmwareTransfer::connect3", "FirmwareTCPOpenFailed", "TimeProvider", ioe.getMessage(), null);
                successful = false;
            }
        }

        return successful;
    }

    /**
     * Open the file.
     */
    public void load() {
        // If the file cannot be opened the error is only logged and fileReader keeps its previous
        // value, which is null on first use, so getInputFD can return null.
        firmwareFile = new File(fileData);
        try {
            fileReader = new FileInputStream(firmwareFile);
        }
        catch (FileNotFoundException fnfe) {
            DCILog.error("FirmwareTransfer:load", "FirmwareFileOpenFailure", firmwareFile.getName(), fnfe.getMessage(), null);
        }
    }

    /**
     * Close the connection.
     */
    public void disconnect() {
        // RS232 only closes the port; the Modem branch below also hangs up first, and a TCP/IP
        // connection closes its socket.
        if (connectionType.equals("RS232")) {
            try {
                serialPort.close();
            }
            catch (Exception e) {
                DCILog.error("FirmwareTransfer::disconnect1", "FirmwareFileCloseFailure", e.getMessage(), null, null);
            }
        }
        if (connectionType.equals("Modem")) {
            try {
                if (modem != null) {
                    // Puts the modem back into command mode, sends the standard Hayes hang-up
                    // command ATH and waits up to 4000 for the OK reply before closing the port,
                    // even when no modem was created.
                    modem.commandMode();
                    byte[] hangup = "ATH\r".getBytes();
                    byte ok[] = "\r\nOK".getBytes();
                    modem.cmdReply(hangup, ok, 4000);
                }
                serialPort.close();
            }
            catch (Exception e) {
                DCILog.error("FirmwareTransfer::disconnect1", "FirmwareFileCloseFailure", e.getMessage(), null, null);
            }
        }
        else if (connectionType.equals("TCP/IP")) {
            try {
                // If connect never opened a socket the close throws and the exception is logged
                // rather than passed on.
                transferSocket.close();
            }
            catch (Exception e) {
                DCILog.error("FirmwareTransfer::disconnect2", "FirmwareFileCloseFailure", e.getMessage(), null, null);
            }
        }
    }

    /**
     * Does nothing here; a subclass may override it.
     */
    public void cancel() {
    }

    public FileInputStream getInputFD() {
        return fileReader;
    }

    /**
     * Closes the firmware file if one is open and drops references when the object is
     * garbage-collected; a close failure is only logged.
     */
    protected void finalize() {
        host = null;
        port = null;
        comport = null;
        fileData = null;
        connectionName = null;
        connectionType = null;
        Integer port = null;
        serConfig = null;
        serialPort = null;
        transferMessage = null;
        try {
            if (fileReader != null) fileReader.close();
        }
        catch (IOException ioe) {
            DCILog.error("FirmwareTransfer:finalize", "FirmwareFileCloseFailure", ioe.getMessage(), null, null);
        }

        fileReader = null;
    }

    public void setRouter(IPDRouter aRouter) {
        router = aRouter;
    }

    /**
     * Builds a fresh progress message on each call, so update(4096) sends ByteCount "4096" with
     * the current fileSize. setRouter must have been called first, since the router is used
     * directly.
     */
    protected void update(int theByteCount) {
        Integer totalBytesWrapper = new Integer(theByteCount);
        IStringMessage statusMessage = new StringMessage("FirmwareProgressMessage");
        statusMessage.setString("ByteCount", totalBytesWrapper.toString());
        statusMessage.setString("FileSize", fileSize);
        statusMessageEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");
        statusMessageEnvelope.addMessage(statusMessage);
        router.update(statusMessageEnvelope);
    }

    /**
     * Sends an inventory query and returns false only when a reported IMC or IOC revision equals
     * the one being loaded and the user answers No; any other outcome, including a read or write
     * IOException, returns true.
     */
    protected boolean getFwRevision()
    {
        boolean cont = true;
        boolean gotResponse = false;
        String cmdStr = "RTRV-INV:::2;";
        System.out.println("the command : " + cmdStr);
        byte[] cmd = cmdStr.getBytes();
        try {
            out.write(cmd);
            // Replies without COMPLD are skipped, so the loop keeps reading until a completed
            // reply arrives or nextResponse throws.
            while (!gotResponse)
            {
                String reply = nextResponse();

                // A reply may arrive split across reads; pieces are joined until a semicolon shows
                // it is complete.
                while (reply.indexOf(";") == -1)
                {
                    reply = reply + nextResponse();
                }
                if (reply.indexOf("COMPLD") >= 0)
                {
                    //there is a response for the query
                    gotResponse = true;
                    ResponseData rsp = new ResponseData(reply);
                    while (rsp.hasMoreLines())
                    {
                        String s = rsp.getLine();
                        // Each reply line is split on colons and commas; after the first token,
                        // four are skipped and the next token is taken as the revision.
                        ResponseData lline = new ResponseData(s, ":,");
                        String laid = lline.nextToken();
                        if (laid.indexOf("IMC") >= 0)
                        {
                            lline.nextToken();
                            lline.nextToken();
                            lline.nextToken();
                            lline.nextToken();
                            String imcFwRev = lline.nextToken();
                            // Comparison ignores case, so "r2.0" matches a revision of "R2.0".
                            if (imcFwRev.equalsIgnoreCase(revision))
                            {
                                int opt = JOptionPane.showConfirmDialog(
                                                                        null,
                                                                        "The Revision "
                                                                                + imcFwRev
                                                                                + " already exists on the IMC."
                                                                                + " Do you wish to continue?",
                                                                        "Confirmation", JOptionPane.YES_NO_OPTION);

                                if (opt == JOptionPane.NO_OPTION)
                                {
                                    cont = false;
                                    // Leaves the line loop at once; gotResponse is already true,
                                    // so the outer loop ends too and false is returned.
                                    break;
                                }
                            }
                        }
                        // Checked separately from IMC, so one line can prompt twice only if its
                        // first token contains both markers.
                        if (laid.indexOf("IOC") >= 0)
                        {
                            lline.nextToken();
                            lline.nextToken();
                            lline.nextToken();
                            lline.nextToken();
                            String iocFwRev = lline.nextToken();
                            if (iocFwRev.equalsIgnoreCase(revision))
                            {

                                int opt = JOptionPane
                                        .showConfirmDialog(null,
                                                           "The Revision "
                                                                   + iocFwRev
                                                                   + " already exists on the IOC."
                                                                   + " Do you wish to continue?", "Confirmation",
                                                           JOptionPane.YES_NO_OPTION);

                                if (opt == JOptionPane.NO_OPTION)
                                {
                                    cont = false;
                                    break;
                                }
                            }
                        }
                    }

                }

            }
        }
        catch (IOException ioe) {
            cont = true;
        }
        return cont;
    }

    protected void cancelUser()
    {
        // Logs off the user given in the connect message and waits for a completed reply
        // containing COMPLD, SROF or LOGOUT; an IOException is printed and the method returns
        // normally.
        String cancelUserCmd = "CANC-USER::" + user + ":1764;";
        byte[] cancelUser = cancelUserCmd.getBytes();
        boolean gotResponse = false;
        try
        {
            out.write(cancelUser);
            while (!gotResponse)
            {
                String response = nextResponse();
                while (response.indexOf(";") == -1)
                {
                    response += nextResponse();
                }
                // indexOf greater than zero ignores a match at the very first character, so a
                // marker must follow other reply text to count.
                if (response.indexOf("COMPLD") > 0 || response.indexOf("SROF") > 0 || response.indexOf("LOGOUT") > 0)
                {
                    gotResponse = true;
                }
            }
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }

    }
    /**
     * Returns true at once when the user name is null or blank, skipping login entirely.
     */
    protected boolean login()
    {
        String caseSensitivePassword = password;

        String loginCmdStr = "ACT-USER::" + user + ":2" + "::" + caseSensitivePassword + ";";
        byte[] loginCmd = loginCmdStr.getBytes();
        boolean cont = true;
        boolean gotResponse = false;
        try {

            // Do not attempt to login if user name is null or blank
            if (!(user == null || user.equals("")))
            {
                this.out.write(loginCmd);
                while (!gotResponse)
                {
                    String reply = nextResponse();
                    while (reply.indexOf(";") == -1)
                    {
                        reply = reply + nextResponse();
                    }
                    // COMPLD means the login was accepted; a reply with neither COMPLD nor DENY is
                    // ignored and the next one is read.
                    if (reply.indexOf("COMPLD") > 0)
                    {
                        cont = true;
                        gotResponse = true;

                    }
                    else
                        if (reply.indexOf("DENY") > 0)
                        {
                            // After a DENY, the user security list is queried to decide whether
                            // the session can still go on.
                            String rtrvUsersCmdStr = "RTRV-USER-SECU:::3;";
                            byte[] rtrvUsersCmd = rtrvUsersCmdStr.getBytes();
                            this.out.write(rtrvUsersCmd);
                            while (!gotResponse)
                            {
                                reply = nextResponse();
                                while (reply.indexOf(";") == -1)
                                {
                                    reply = reply + nextResponse();
                                }
                                if (reply.indexOf("DENY") > 0)
                                {
                                    cont = false;
                                    gotResponse = true;
                                    DCILog.error("FirmwareTransfer:login", "FirmwareLogonFailed DENY", user, null, null);
                                }
                                else
                                    if (reply.indexOf("COMPLD") > 0)
                                    {
                                        gotResponse = true;
                                        // A comma in the completed list reply counts as another
                                        // user being logged in, and login fails; without one the
                                        // transfer goes on.
                                        if (reply.indexOf(",") > 0)
                                        {
                                            // Another human is logged in
                                            cont = false;
                                            DCILog.error("FirmwareTransfer:login", "FirmwareLogonFailed DENY", user, null, null);
                                        }
                                        else
                                        {
                                            // No human is logged on
                                            cont = true;
                                        }
                                    }
                            }
                        }
                }
            }
        }
        catch (IOException ioe) {
            // Any read or write failure, including end of stream raised by nextResponse, ends the
            // login as failed.
            cont = false;
            DCILog.error("FirmwareTransfer:login", "FirmwareLogonFailed with IOException", user, null, null);
        }
        return cont;
    }

    /**
     * Sets the serial port DTR output.
     */
    // Implemention of modemInterfaceProvider
    public void setDTR(boolean onOff) throws IOException {
        // Called by the Modem to drive the DTR line of the port opened in connect.
        serialPort.setDTR(onOff);
    }

    /**
     * Return the name of the serial port device
     */
    // Implemention of modemInterfaceProvider
    public String getDevName() {
        return comport;
    }

    /**
     * The method is invoked when a modem event happens such as phone answered
     */
    // Implemention of modemStatusAcceptor
    public void modemEvent(ModemEvent mev) {
        // Events for request 2 are ignored; type 1 is logged as an error with the current call
        // stack, and type 5 marks request 1 or 3 as done.
        int reqType = mev.getEventRequest();
        int mevType = mev.getEventType();
        if (reqType == 2) {
            return; // This request should be ignored
        }

        switch (mevType) {
            case 1:
                DCILog.error("SerialOpen::modemEvent", "ModemMessage", mev.getEventMessage(), null, null, connectionName);
                System.out.flush();
                // The exception is never thrown; it only records the call stack in the log.
                Exception e = new Exception();
                e.printStackTrace(Log.logData);
                break;
            case 5:
                if (reqType == 1) {
                    isInitialized = true;
                }
                if (reqType == 3) {
                    // The modem's connect message is logged before the connection flag is set.
                    String msg = new String(modem.getConnectMsg());
                    DCILog.info("SerialOpen::modemEvent", "ModemMessage", msg, null, null, connectionName);
                    isConnected = true;
                }
                break;
            default:
        }

        System.out.flush();
    }

    // Implemention of modemStatusAcceptor
    public void statusMsgEvent(String msg) {
        // Modem status text goes to the info log under the connection name.
        DCILog.info("SerialOpen::modemEvent", "ModemMessage", msg, null, null, connectionName);
    }

    /**
     * Sends text, waits half a second, then reads whatever has arrived; returns false on an
     * IOException or if any complete reply line contains "Unknown".
     */
    private boolean write(String text) {
        boolean retcode = true;
        try {
            out.write(text.getBytes());
            DCILog.debug("line out: " + text);

            // Sleep for half a second.
            try {
                Thread.sleep(500);
            }
            catch (InterruptedException ie) {
            }
            // drain the input buffer, logging each received line
            StringBuffer asciiLine = new StringBuffer();
            int rdata = 0;
            while (in.available() > 0) {
                rdata = in.read();

                // A '\n' ends a line, which is then logged and checked
                asciiLine.append((char) rdata);
                // Byte 10 ends a line, which is logged and checked; bytes after the last newline
                // are read and dropped.
                if (rdata == 10) {
                    DCILog.debug("line in: " + asciiLine);
                    String line = asciiLine.toString();

                    if (line.indexOf("Unknown") >= 0) {
                        // A reply containing "Unknown" marks the write as failed
                        retcode = false;
                    }
                    asciiLine = new StringBuffer();

                }
            }
        }
        catch (IOException ioe) {
            retcode = false;
        }
        return retcode;
    }

    /**
     * Read the data as an ASCII stuffed string
     */
    protected String getResponse() {
        // Blocks for one byte, then takes only bytes already available, up to 256 in all; with 300
        // bytes waiting it returns the first 256 and leaves 44 for the next call. Each byte
        // becomes one char.
        int rdata = 0;
        int index = 0;

        String rcvdata = "";

        readError = null;
        try {
            int iChar = this.in.read();
            // End of stream returns an empty string and records an EOFException, so callers can
            // tell it apart from a timeout.
            if (iChar < 0) {
                readError = new EOFException("End of stream");
                return rcvdata;
            }

            rcvdata += (char) iChar;

            index++;

            // The 256 cap keeps one call bounded even while data keeps arriving.
            while (this.in.available() > 0 && index < 256) {
                iChar = this.in.read();
                rcvdata += (char) iChar;
                index++;
            }
        }
        catch (IOException ioe) {
            String msg = ioe.getMessage();
            // An exception whose message contains "timed" is taken as a read timeout: nothing is
            // logged and readError stays null, so the text read so far is returned.
            if (msg.indexOf("timed") < 0) {
                DCILog.error("FirmwareTransfer::readBin", "FirmwareFileTransferFailed", ioe.getMessage(), null, null);
                readError = ioe;
            }
        }

        return rcvdata;
    }

    /**
     * Turns a recorded read error into a thrown exception, so the reply loops in login,
     * getFwRevision and cancelUser stop on end of stream instead of spinning on empty strings; a
     * timeout returns an empty string and reading goes on.
     */
    private String nextResponse() throws IOException {
        String reply = getResponse();
        if (readError != null) {
            throw readError;
        }
        return reply;
    }

}
