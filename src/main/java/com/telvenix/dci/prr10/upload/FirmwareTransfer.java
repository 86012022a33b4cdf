/*
 * Base for firmware uploads over a serial line, a dial-up modem or TCP/IP, with subclasses
 * supplying transferFile. The message constructor copies connection settings from string fields.
 * connect opens the link chosen by connectionType and sets the in and out streams, load opens the
 * firmware file, and disconnect closes whichever link type is configured. For modem links the
 * object is also the Serialio callback: modemEvent sets isInitialized and isConnected, and connect
 * checks those flags after its modem requests return. update posts progress through the router, so
 * setRouter must be called first.
 */
package com.telvenix.dci.prr10.upload;

import Serialio.SerInputStream;
import Serialio.SerOutputStream;
import Serialio.SerialConfig;
import Serialio.SerialPortLocal;
import Serialio.modem.Modem;
import Serialio.modem.ModemEvent;
import Serialio.modem.ModemInterfaceProvider;
import Serialio.modem.ModemStatusAcceptor;

import com.telvenix.dci.sm.constants.IPRR10;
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

public abstract class FirmwareTransfer implements IPRR10, ModemInterfaceProvider,
                ModemStatusAcceptor
{

    /**
     * Abstract upload step; this class provides only the connection, file and progress helpers
     * around it.
     */
    public abstract boolean transferFile();

    // Firmware File data
    protected File firmwareFile;

    // network connection
    protected Socket transferSocket;

    // connection settings
    protected String port;
    /**
     * Serial device name, passed to SerialConfig and also reported to the modem by getDevName.
     */
    protected String comport;
    /**
     * Baud as text. connect maps 2400, 4800 and 19200 to their own rate codes and any other value
     * to the final branch.
     */
    protected String baud;

    // filename
    protected String fileData;

    protected String host;
    protected String user;
    protected String password;
    protected String aid;
    protected String phoneNumber;
    protected String connectionName;
    protected String connectionType;

    // incoming message
    protected IStringMessage transferMessage;

    // file reader
    protected FileInputStream fileReader;

    // serial connection objects
    protected SerialPortLocal serialPort;
    protected SerialConfig serConfig;

    // router for updates
    protected IPDRouter router;

    /**
     * Replaced with a fresh envelope on each update call, so it holds only the last one sent.
     */
    IMessageEnvelope statusMessageEnvelope;

    protected InputStream in;
    protected OutputStream out;

    protected int size = 0;
    protected String fileSize;

    /**
     * isConnected and isInitialized are set only in modemEvent and read in connect. Neither is
     * reset, so a second connect on the same object sees the earlier values.
     */
    protected Modem modem;
    protected boolean isConnected = false;
    protected boolean isInitialized = false;

    /**
     * Leaves every setting null. connectionType must be assigned before connect or disconnect,
     * because both call equals on it.
     */
    public FirmwareTransfer()
    {
        super();
    }

    public FirmwareTransfer(IStringMessage aConnectMessage)
    {
        super();

        // A null message leaves every setting null, as the no-arg constructor does. Otherwise each
        // field comes from a fixed key; for example, the serial device comes from
        // CommunicationsPort and the dial number from Phone.
        if (aConnectMessage != null)
        {
            this.transferMessage = aConnectMessage;
            this.fileData = transferMessage.getString("FileData");
            this.host = transferMessage.getString("Host");
            this.aid = transferMessage.getString("AID");
            this.user = transferMessage.getString("UserName");
            this.password = transferMessage.getString("Password");
            this.connectionName = transferMessage.getString("ConnectionName");
            this.connectionType = transferMessage.getString("ConnectionType");
            this.port = transferMessage.getString("Port");
            this.comport = transferMessage.getString("CommunicationsPort");
            this.baud = transferMessage.getString("Baud");
            this.phoneNumber = transferMessage.getString("Phone");
        }
    }

    public boolean connect()
    {
        // Cleared by any failure. A connectionType other than RS232, Modem or TCP/IP opens nothing
        // and still returns true.
        boolean successful = true;

        if (connectionType.equals("RS232") || connectionType.equals("Modem"))
        {
            try
            {
                this.serConfig = new SerialConfig(this.comport);
                this.serConfig.setHandshake(2);

                // A null baud throws inside the try and is reported as a serial open failure.
                if (baud.equals("2400"))
                {
                    this.serConfig.setBitRate(5);
                }
                else if (baud.equals("4800"))
                {
                    this.serConfig.setBitRate(6);
                }
                else if (baud.equals("19200"))
                {
                    this.serConfig.setBitRate(8);
                }
                else
                {
                    this.serConfig.setBitRate(7);
                }

                // Opening failures land in the catch below and make connect return false.
                this.serialPort = new SerialPortLocal(this.serConfig);

                // Two stream pairs are built on the same port: sinput and soutput go to the modem,
                // while in and out are the fields used afterwards for reading and writing.
                SerInputStream sinput = new SerInputStream(serialPort);

                SerOutputStream soutput = new SerOutputStream(serialPort);

                in = new SerInputStream(serialPort);
                out = new SerOutputStream(serialPort);

                // Dialing happens whenever the phone number is non-empty, even for RS232. An empty
                // number skips it, and a null one throws and is reported as an open failure.
                if (!phoneNumber.equals(""))
                {
                    modem = new Modem(this, soutput, sinput);
                    modem.setLocale(new Locale("en", "US"));
                    modem.setModemStatusAcceptor(this);
                    modem.setShowModemStatusExpert(true);
                    modem.setPhoneNumber(this.phoneNumber);
                    modem.setNotifyBeforeModemEvent(false);
                    modem.request(1);
                    modem.request(6);

                    // The second pair of requests goes out only if modemEvent marked
                    // initialization complete. Otherwise isConnected stays false, unless an
                    // earlier call set it, and the check below fails.
                    if (isInitialized)
                    {
                        modem.request(3);
                        modem.request(6);
                    }

                    if (!isConnected)
                    {
                        DCILog.error("SerialOpen::open", "ModemConnectionFailed", null, null, null);
                        successful = false;
                    }

                    if (successful)
                    {
                        int rdata = 0;

                        // Fast read
                        while (in.available() > 0)
                        {
                            rdata = this.in.read();
                        }
                    }
                }

                if (successful)
                {
                    // The transmit timeout is applied only after a successful open, including the
                    // RS232 case with no dialing.
                    this.serialPort.setTimeoutTx(5000);
                }
            }
            catch (Exception e)
            {
                DCILog.error("FirmwareTransfer::connect1", "FirmwareSerialOpenFailed", "PRR10",
                                e.getMessage(), null);
                DCILog.debug(e.toString());
                e.printStackTrace(Log.logData);
                successful = false;
            }
        }
        else if (connectionType.equals("TCP/IP"))
        {
            try
            {
                // A non-numeric or null port string throws NumberFormatException and is reported
                // as "Port is not numeric".
                int binport = Integer.parseInt(this.port);

                transferSocket = new Socket(this.host, binport);
                // get the socket's input, setup output stream and timeouts

                transferSocket.setTcpNoDelay(true);
                // Socket reads time out with SocketTimeoutException after 5000 ms instead of
                // blocking indefinitely. Nagle's algorithm is disabled on the line above so that
                // small writes are sent immediately.
                transferSocket.setSoTimeout(5000);
                in = transferSocket.getInputStream();
                out = transferSocket.getOutputStream();
            }
            catch (UnknownHostException uhe)
            {
                DCILog.error("FirmwareTransfer::connect2", "FirmwareTCPOpenFailed", "PRR10",
                                uhe.getMessage(), null);
                successful = false;
            }
            catch (NumberFormatException nfe)
            {
                DCILog.error("FirmwareTransfer::connect3", "FirmwareTCPOpenFailed", "PRR10",
                                "Port is not numeric", null);
                successful = false;
            }
            catch (IOException ioe)
            {
                DCILog.error("FirmwareTransfer::connect4", "FirmwareTCPOpenFailed", "PRR10",
                                ioe.getMessage(), null);
                successful = false;
            }
        }

        return successful;
    }

    public void load()
    {
        // fileData is the path taken from the FileData key. A missing file is logged and leaves
        // fileReader null rather than throwing to the caller.
        firmwareFile = new File(this.fileData);
        try
        {
            fileReader = new FileInputStream(firmwareFile);
        }
        catch (FileNotFoundException fnfe)
        {
            DCILog.error("FirmwareTransfer:load", "FirmwareFileOpenFailure",
                            firmwareFile.getName(), fnfe.getMessage(), null);
        }
    }

    public void disconnect()
    {
        // RS232 and Modem are tested by separate if statements, but only one can match, so at most
        // one branch runs.
        if (this.connectionType.equals("RS232"))
        {
            try
            {
                this.serialPort.close();
            }
            catch (Exception e)
            {
                DCILog.error("FirmwareTransfer::disconnect1", "FirmwareFileCloseFailure", e
                                .getMessage(), null, null);
            }
        }
        if (this.connectionType.equals("Modem"))
        {
            try
            {
                 // The hang-up is sent only if connect created a modem, which requires a non-empty
                 // phone number. It switches to command mode, sends ATH and waits for an OK reply
                 // before the port is closed.
                 if (modem != null)
                 {
                    this.modem.commandMode();
                    byte[] hangup = "ATH\r".getBytes();
                    byte[] ok = "\r\nOK".getBytes();
                    this.modem.cmdReply(hangup, ok, 4000);
                 }
                // If connect failed before opening the port, serialPort is null; the resulting
                // exception is caught and logged, as with the socket below.
                this.serialPort.close();
            }
            catch (Exception e)
            {
                DCILog.error("FirmwareTransfer::disconnect1", "FirmwareFileCloseFailure", e
                                .getMessage(), null, null);
            }
        }
        else if (this.connectionType.equals("TCP/IP"))
        {
            try
            {
                transferSocket.close();
            }
            catch (Exception e)
            {
                DCILog.error("FirmwareTransfer::disconnect2", "FirmwareFileCloseFailure", e
                                .getMessage(), null, null);
            }
        }
    }

    /**
     * Run by the garbage collector: clears references and closes the firmware file if load opened
     * it. Close failures are logged, not thrown.
     */
    protected void finalize()
    {
        this.host = null;
        this.port = null;
        this.comport = null;
        this.fileData = null;
        this.connectionName = null;
        this.connectionType = null;
        Integer port = null;
        this.serConfig = null;
        this.serialPort = null;
        transferMessage = null;
        try
        {
            if (fileReader != null) fileReader.close();
        }
        catch (IOException ioe)
        {
            DCILog.error("FirmwareTransfer:finalize", "FirmwareFileCloseFailure", ioe.getMessage(),
                            null, null);
        }
        fileReader = null;
    }

    /**
     * Must be set before update, which sends every progress message through this router.
     */
    public void setRouter(IPDRouter aRouter)
    {
        router = aRouter;
    }

    /**
     * Wraps the byte count as decimal text (for example, 1024 becomes "1024") in a
     * FirmwareProgressMessage, places it in a FirmwareDataUpdateCommand envelope and hands it to
     * the router. A null router throws NullPointerException.
     */
    protected void update(int theByteCount)
    {
        Integer totalBytesWrapper = new Integer(theByteCount);

        IStringMessage statusMessage = new StringMessage("FirmwareProgressMessage");
        statusMessage.setString("ByteCount", totalBytesWrapper.toString());
        // Copied from the fileSize field, which this class never assigns.
        statusMessage.setString("FileSize", this.fileSize);

        statusMessageEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");
        statusMessageEnvelope.addMessage(statusMessage);

        router.update(statusMessageEnvelope);
    }

    // Implement ModemInterfaceProvider methods

    public void setDTR(boolean onOff) throws IOException
    {
        // Modem callback that drives the DTR line of the port opened in connect.
        serialPort.setDTR(onOff);

    }

    public String getDevName()
    {
        // Reports the serial device name as the modem's device.
        return comport;
    }

    /**
     * Events for request 2 are ignored. For event type 5, request 1 marks the modem initialized,
     * and request 3 logs the connect message and marks the link connected, which is what connect
     * checks. Event type 1 is logged as an error together with a stack trace.
     */
    public void modemEvent(ModemEvent mev)
    {
        int reqType = mev.getEventRequest();
        int mevType = mev.getEventType();

        if( reqType == 2)
            return;

        switch (mevType)
        {
        case 5:

            if (reqType == 1)
                isInitialized = true;

            if( reqType == 3) {
            		String msg = new String(this.modem.getConnectMsg());
            		DCILog.info("SerialOpen::modemEvent", "ModemMessage", msg, null, null,
            				connectionName);
            		isConnected = true;
            }

            break;

        case 1:
            DCILog.error("SerialOpen::modemEvent", "ModemMessage", mev.getEventMessage(), null,
                            null, connectionName);
            System.out.flush();
            // Never thrown; it only records the current call stack in the log.
            Exception e = new Exception();
            e.printStackTrace(Log.logData);
            break;

        default:
            break;
        }

        System.out.flush();
    }

    /**
     * Logs status text from the modem under the connection name.
     */
    public void statusMsgEvent(String msg)
    {
        DCILog.info("SerialOpen::modemEvent", "ModemMessage", msg, null, null, connectionName);
    }

    /**
     * Sends text, waits half a second, then drains whatever has arrived and splits it into
     * newline-terminated lines. Returns false if any line contains "Unknown" or the write fails; a
     * reply of "Unknown command\r\n", for example, gives false. A trailing partial line with no
     * newline is read but not checked.
     */
    private boolean write(String text)
    {
        boolean retcode = true;

        try
        {
            this.out.write(text.getBytes());
            DCILog.debug("line out: " + text);

            try
            {
                // The pause lets the device answer before available() is polled. Without it the
                // reply could be missed, because the loop stops as soon as no bytes are queued.
                Thread.sleep(500L);
            }
            catch (InterruptedException ie)
            {
            }

            StringBuffer asciiLine = new StringBuffer();
            int rdata = 0;

            // Fast read
            while (in.available() > 0)
            {
                rdata = this.in.read();

                asciiLine.append((char) rdata);

                if (rdata == '\n')
                {
                    // Have a line
                    DCILog.debug(new StringBuilder("line in: ").append(asciiLine).toString());
                    String line = asciiLine.toString();

                    if (line.indexOf("Unknown") >= 0)
                    {
                        retcode = false;
                    }
                    // Resets the buffer so each line is checked on its own.
                    asciiLine = new StringBuffer();
                }
            }
            return retcode;
        }
        catch (IOException ioe)
        {
            retcode = false;
        }

        return retcode;
    }

}
