/*
 * Opens a link to a TSG-3800 over a direct serial line, a dialed modem or TCP, logs in over serial
 * and switches the unit to binary mode, then leaves the streams in in and out for a subclass's
 * transferFile to send the firmware. The constructor copies connection settings from the connect
 * message. SSUUpload calls load, then connect, and finally disconnect and finalize, in that order.
 * During connect, the modem callbacks in modemEvent set isInitialized and isConnected, and connect
 * reads those flags after its modem requests. Progress reaches the router through update.
 */
package com.telvenix.dci.tsg3800.upload;

import Serialio.SerInputStream;
import Serialio.SerOutputStream;
import Serialio.SerialConfig;
import Serialio.SerialPortLocal;
import Serialio.modem.Modem;
import Serialio.modem.ModemEvent;
import Serialio.modem.ModemInterfaceProvider;
import Serialio.modem.ModemStatusAcceptor;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Locale;

/**
 * Firmware transfer class that connects to the connection
 * medium and sets up the communication
 */
public abstract class FirmwareTransfer
    implements
        ITSG3800,
        ModemInterfaceProvider,
        ModemStatusAcceptor {

    protected File firmwareFile;
    protected String host;
    protected String port;
    protected String aid;
    protected String user;
    protected String password;
    /**
     * Set only by connect; the serial path points them at the serial port and the TCP path at the
     * socket, and subclasses read and write them directly.
     */
    protected InputStream in;
    protected OutputStream out;
    protected Socket transferSocket;
    protected String connectionName;
    protected String connectionType;
    protected String fileData;
    /**
     * Text form of the file size, filled in by a subclass before the transfer and sent with every
     * progress message from update.
     */
    protected String fileSize;
    protected IStringMessage transferMessage;
    protected FileInputStream fileReader;
    protected int size = 0;
    protected String comport;
    protected String baud;
    protected String phoneNumber;
    protected SerialPortLocal serialPort;
    protected SerialConfig serConfig;
    protected Modem modem;
    /**
     * Both flags are written only from modemEvent, while the modem requests in connect are
     * running.
     */
    protected boolean isConnected = false;
    protected boolean isInitialized = false;
    protected IPDRouter router;
    IMessageEnvelope statusMessageEnvelope;

    /**
     * Provide default constructor 
     */
    public FirmwareTransfer() {
        // do nothing
    }

    /** 
     * Construct from the connect message
     */
    public FirmwareTransfer(IStringMessage aConnectMessage) {
        // With a null message every field stays null, and connect would then fail on the first
        // equals call.
        if (aConnectMessage != null) {
            transferMessage = aConnectMessage;
            fileData = transferMessage.getString("FileData");
            host = transferMessage.getString("Host");
            aid = transferMessage.getString("AID");
            user = transferMessage.getString("UserName");
            password = transferMessage.getString("Password");
            connectionName = transferMessage.getString("ConnectionName");
            connectionType = transferMessage.getString("ConnectionType");
            port = transferMessage.getString("Port");
            comport = (transferMessage.getString("CommunicationsPort"));
            baud = transferMessage.getString("Baud");
            phoneNumber = transferMessage.getString("Phone");
        }
    }

    /**
     * Call the transfer file
     */
    public abstract boolean transferFile();

    /**
     * Main Connection method 
     */
    public boolean connect() {

        boolean successful = true;
        // connectionType must be non-null; a value other than "RS232", "Modem" or "TCP/IP" matches
        // neither branch, so connect opens nothing and returns true.
        if ((connectionType.equals("RS232")) || connectionType.equals("Modem")) {
            try {

                // Serial setup is shared by "RS232" and "Modem"; the dialing below depends only on
                // whether a phone number was given.
                serConfig = new SerialConfig(comport);
                serConfig.setHandshake(2);
                //set up for most common baud rates in Datum equipment
                if (baud.equals("2400")) {
                    // Only "2400", "4800" and "19200" get their own codes; any other baud string,
                    // including an empty one, falls through to code 7.
                    serConfig.setBitRate(5);
                } else if (baud.equals("4800")) {
                    serConfig.setBitRate(6);
                } else if (baud.equals("19200")) {
                    serConfig.setBitRate(8);
                } else {
                    serConfig.setBitRate(7);
                }

                serialPort = new SerialPortLocal(serConfig);

                // The modem is given its own stream pair, while in and out are a second pair over
                // the same port.
                SerInputStream sinput = new SerInputStream(serialPort);
                SerOutputStream soutput = new SerOutputStream(serialPort);
                in = new SerInputStream(serialPort);
                out = new SerOutputStream(serialPort);

                //Perform initial modem connection
                if (!(phoneNumber.equals(""))) {
                    // Dialing happens only when the phone number is non-empty, so an empty "Phone"
                    // value gives a direct serial link even for the "Modem" type.
                    modem = new Modem(this, soutput, sinput);
                    modem.setLocale(new Locale("en", "US"));
                    modem.setModemStatusAcceptor(this);
                    modem.setShowModemStatusExpert(true);
                    modem.setPhoneNumber(phoneNumber);
                    modem.setNotifyBeforeModemEvent(false);

                    //synchronize with modem
                    modem.request(1);
                    modem.request(6);
                    // modemEvent sets isInitialized when request 1 completes with event type 5, so
                    // request 3 is issued only after that initialization was reported.
                    if (isInitialized) {
                        modem.request(3);
                        modem.request(6);
                    }

                    // isConnected is set only by an event of type 5 for request 3, so it must have
                    // arrived before request returns or the connection is treated as failed.
                    if (!(isConnected)) {
                        DCILog.error(
                            "SerialOpen::open",
                            "ModemConnectionFailed",
                            null,
                            null,
                            null);
                        successful = false;
                    }

                    //Since the modem connect responds immediately
                    //check the input buffer for data and dispose of it.
                    if (successful == true) {
                        int rdata;
                        rdata = 0;
                        // Reads and discards whatever bytes are already waiting, so the connect
                        // text does not get mixed into the login replies.
                        while (in.available() > 0) {
                            rdata = in.read();
                            ;
                        }
                    }
                }

                //perform manual dataset login
                if (successful == true) {
                    // Writes to the serial port now give up after 5000 ms.
                    serialPort.setTimeoutTx(5000);//set timout of 5seconds
                    // Send escape characters before logging in
                    out.write(27);
                    out.write(27);
                    out.write(27);

                    // Each write waits and reads back the echo, so successful holds the result of
                    // the most recent write only.
                    successful = write("\n");
                    successful = write("\n");
                    successful =
                        write("\n\nlogin " +
                            user + "\n");
                    // the password is kept out of the log
                    successful =
                        write(
                            password + "\n",
                            false);

                    //Go to binary mode
                    successful = write("COMM MODE BINARY\n");

                    // wait before ready to send data after entering isc mode
                    try {
                        // Lets the unit answer the mode change, then the loop below discards that
                        // reply so the stream is empty before binary data starts.
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                    }
                    StringBuffer asciiLine = new StringBuffer();
                    int rdata;
                    rdata = 0;
                    while (in.available() > 0) {
                        rdata = in.read();
                    }
                }
            } catch (Exception e) {
                // Any failure in serial setup, dialing or login ends here and makes connect return
                // false.
                DCILog.error(
                    "FirmwareTransfer::connect1",
                    "FirmwareSerialOpenFailed",
                    "TSG3800",
                    e.getMessage(),
                    null);
                DCILog.debug(e.toString());
                e.printStackTrace(Log.logData);
                successful = false;
            }

        } else if (connectionType.equals("TCP/IP")) {
            // set the port for the default
            int binport = 12288;
            try {
                // The port is fixed at 12288, whatever the "Port" setting says.
                transferSocket = new Socket(host, binport);

                // Turning off Nagle batching makes small command packets go out at once.
                transferSocket.setTcpNoDelay(true);
                // Reads on this socket block for at most 10000 ms and then throw
                // SocketTimeoutException, an IOException that the caller's read handling has to
                // deal with.
                transferSocket.setSoTimeout(10000);
                in = transferSocket.getInputStream();
                out = transferSocket.getOutputStream();
            } catch (UnknownHostException uhe) {
                DCILog.error(
                    "FirmwareTransfer::connect2",
                    "FirmwareTCPOpenFailed",
                    "TSG3800",
                    uhe.getMessage(),
                    null);
                successful = false;
            } catch (IOException ioe) {
                DCILog.error(
                    "FirmwareTransfer::connect3",
                    "FirmwareTCPOpenFailed",
                    "TSG3800",
                    ioe.getMessage(),
                    null);
                successful = false;
            }
        }
        return successful;
    }

    /**
     * Opens the file reader
     */
    public void load() {
        firmwareFile = new File(fileData);
        try {
            // If the file cannot be opened, fileReader stays null and only a log entry records the
            // failure.
            fileReader = new FileInputStream(firmwareFile);
        } catch (FileNotFoundException fnfe) {
            DCILog.error(
                "FirmwareTransfer:load",
                "FirmwareFileOpenFailure",
                firmwareFile.getName(),
                fnfe.getMessage(),
                null);
        }
    }

    /**
     * Disconnect from the connection medium
     */
    public void disconnect() {
        // This is a separate if, so the "RS232" case also falls through to the chain below, where
        // neither branch matches.
        if (connectionType.equals("RS232")) {
            try {
                serialPort.close();
            } catch (Exception e) {
                DCILog.error(
                    "FirmwareTransfer::disconnect1",
                    "FirmwareFileCloseFailure",
                    e.getMessage(),
                    null,
                    null);
            }
        }
        if (connectionType.equals("Modem")) {
            try {
                // modem is null when no phone number was dialed, and the port is still closed in
                // that case.
                if (modem != null) {
                    modem.commandMode();
                    byte[] hangup = new String("ATH\r").getBytes();
                    byte[] ok = new String("\r\nOK").getBytes();
                    // Sends the hang-up command and waits up to 4000 for the "\r\nOK" reply before
                    // closing the port.
                    modem.cmdReply(hangup, ok, (4000)); //FIXME:remove magic number
                }
                serialPort.close();
            } catch (Exception e) {
                DCILog.error(
                    "FirmwareTransfer::disconnect1",
                    "FirmwareFileCloseFailure",
                    e.getMessage(),
                    null,
                    null);
            }
        } else if (connectionType.equals("TCP/IP")) {
            try {
                transferSocket.close();
            } catch (Exception e) {
                DCILog.error(
                    "FirmwareTransfer::disconnect2",
                    "FirmwareFileCloseFailure",
                    e.getMessage(),
                    null,
                    null);
            }
        }
    }

    /**
     * Clean up FirmwareTransfer data members.
     */
    @Override
    protected void finalize() {
        // Called explicitly by SSUUpload.cleanup and may run again on garbage collection; since
        // fileReader is nulled below, a second call skips the close.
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
            // Close the file.
            if (fileReader != null) {
                fileReader.close();
            }
        } catch (IOException ioe) {
            DCILog.error(
                "FirmwareTransfer:finalize",
                "FirmwareFileCloseFailure",
                ioe.getMessage(),
                null,
                null);
        }
        fileReader = null;
    }

    /**
     * Sets the router
     */
    public void setRouter(IPDRouter aRouter) {
        router = aRouter;
    }

    /**
     * Send a progress update to the router
     */
    protected void update(int theByteCount) {
        // Each call builds a new envelope carrying the byte count so far and the total file size,
        // both as strings.
        Integer totalBytesWrapper = new Integer(theByteCount);
        IStringMessage statusMessage =
            new StringMessage("FirmwareProgressMessage");
        statusMessage.setString("ByteCount", totalBytesWrapper.toString());
        statusMessage.setString("FileSize", fileSize);
        statusMessageEnvelope =
            new MessageEnvelope("FirmwareDataUpdateCommand");
        statusMessageEnvelope.addMessage(statusMessage);
        // router is set only through setRouter, so it must be called before the first progress
        // update.
        router.update(statusMessageEnvelope);
    }

    /**
     * Set the serial port DTR
     */
    @Override
    public void setDTR(boolean onOff) throws IOException {
        // Modem callback, delegating straight to the serial port opened in connect.
        serialPort.setDTR(onOff);
    }

    /**
     * Get the device name
     */
    @Override
    public String getDevName() {
        // The modem identifies its device by the configured communications port name.
        return comport;
    }

    /**
     * Handle modem events
     */
    @Override
    public void modemEvent(ModemEvent mev) {
        int reqType = mev.getEventRequest();
        int mevType = mev.getEventType();
        // Events for request 2 are ignored entirely.
        if (reqType == 2) {
            return;
        }

        switch (mevType) {

            case 1 :
                // Type 1 events are logged as errors, and the stack trace of a fresh exception
                // records the call path in the log.
                DCILog.error(
                    "SerialOpen::modemEvent",
                    "ModemMessage",
                    mev.getEventMessage(),
                    null,
                    null,
                    connectionName);

                System.out.flush();
                Exception e = new Exception();

                e.printStackTrace(Log.logData);
                break;

            case 5 :
                // Type 5 is the only type that sets the flags connect checks: request 1 marks
                // initialization, request 3 marks a live connection.
                if (reqType == 1) {
                    isInitialized = true;
                }
                if (reqType == 3) {
                    // The modem's connect text is logged for the named connection before the flag
                    // is set.
                    String msg = new String(modem.getConnectMsg());
                    DCILog.info(
                        "SerialOpen::modemEvent",
                        "ModemMessage",
                        msg,
                        null,
                        null,
                        connectionName);
                    isConnected = true;
                }
                break;

            default :
                break;
        } //switch

        System.out.flush();

    }

    /**
     * Log modem status messages
     */
    @Override
    public void statusMsgEvent(String msg) {
        // Modem status text is logged at info level under the connection name.
        DCILog.info(
            "SerialOpen::modemEvent",
            "ModemMessage",
            msg,
            null,
            null,
            connectionName);

    }

    /**
     * Handle writing to the data stream
     */
    private boolean write(String text) {
        // Logs the text, which suits everything except the password.
        return write(text, true);
    }

    /**
     * Handle writing to the data stream, logging the text only if logText is set
     */
    private boolean write(String text, boolean logText) {

        boolean retcode;
        retcode = true;
        try {
            // The string is encoded with the platform default charset before writing.
            out.write(text.getBytes());
            if (logText) {
                DCILog.debug("line out: " + text);
            }
            // wait before ready to send data after entering isc mode
            try {
                // The 500 ms pause gives the unit time to reply, because the loop below reads only
                // bytes that are already available.
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            StringBuffer asciiLine = new StringBuffer();
            int rdata;
            rdata = 0;
            while (in.available() > 0) {
                rdata = in.read();
                asciiLine.append((char) rdata);
                // Byte 10 (line feed) ends a line; for example the reply "Unknown command\r\n" is
                // logged as one line and makes the method return false.
                if (rdata == 10) {
                    DCILog.debug(new StringBuilder("line in: ")
                        .append(asciiLine)
                        .toString());
                    String line = asciiLine.toString();
                    if (line.indexOf("Unknown") >= 0)
                        retcode = false;
                    // Text left after the last line feed is dropped without being checked for
                    // "Unknown".
                    asciiLine = new StringBuffer();
                }

            }
        } catch (IOException ioe) {
            // An I/O error while writing or reading back also reports failure.
            retcode = false;
        }
        return retcode;
    }

}
