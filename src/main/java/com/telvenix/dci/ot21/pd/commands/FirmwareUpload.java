/*
 * Uploads firmware to an OT21 device by logging in over TCP port 23 or a serial line, which may be
 * dialed through a modem, and sending a load command that names an FTP source for the file. For
 * each message, execute either starts a local FTPServer with a random password and waits for its
 * ftpStatus callback, or uses the FTP details in the message. It then opens the link, sends the
 * login and load commands, and reads reply lines until it sees completion, an error or too many
 * timeouts. Progress, success and failure go to the router as FirmwareDataUpdateCommand envelopes.
 * The Modem calls back into setDTR, getDevName, modemEvent and statusMsgEvent, which set the flags
 * that execute reads after each modem request.
 */
package com.telvenix.dci.ot21.pd.commands;

import Serialio.SerInputStream;
import Serialio.SerOutputStream;
import Serialio.SerialConfig;
import Serialio.SerialPortLocal;
import Serialio.modem.Modem;
import Serialio.modem.ModemEvent;
import Serialio.modem.ModemInterfaceProvider;
import Serialio.modem.ModemStatusAcceptor;

import com.telvenix.dci.ot21.upload.FTPServer;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

/**
 * Implements both modem interfaces so the Modem built in execute can use this object for DTR
 * control and for status events.
 */
public class FirmwareUpload implements ICommand, IOT21, 
					ModemInterfaceProvider, ModemStatusAcceptor
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private boolean ftpServerStarted = false;
	/**
	 * Stays true until ftpStatus runs; execute polls it every 100 ms before going on.
	 */
	private boolean waitingFTPStatus = true;

	private IMessageEnvelope userEnvelope;
	private IObjectMessage objectMessage;
	
	SerialPortLocal serialPort;
	
	Socket ot21Socket;
	String user;
	String password;
	
	String FTPuser;
	String FTPpassword;
	String FTPaddress;
	
	BufferedReader ot21Input = null;
	DataOutputStream ot21Output = null;
	InputStreamReader asciiin = null;
	
	/**
	 * Cleared by any setup failure; when false, the login and load are skipped and only
	 * returnFailure is sent for that message.
	 */
	boolean issueload = true;
	
	/**
	 * Set by modemEvent when request 3 reports event type 5, as isInitialized is for request 1.
	 */
	boolean isConnected = false;
	boolean isInitialized = false;
	
	Modem modem = null;
	String connectionName = "";
	String portName = "";
	
	protected boolean upload_successful = false;
	/**
	 * Keeps the exception handler from sending a second completion after returnSuccess or
	 * returnFailure has already run.
	 */
	private boolean completionReported = false;
	
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMsg)
	{
		userEnvelope = envelope;
		objectMessage = objectMsg;
		
		// Validate the envelope
		if(!protocolViolation(envelope))
		{
		
			// Get the Router
			router = (IPDRouter)objectMsg.getObject("PDRouter");
			Iterator it = envelope.getMessages();
			
			// The envelope may hold multiple files to upload.
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				connectionContext = ConnectionStateContext.getConnectionStateContext();
				// Reset for each message so a failure on an earlier file does not suppress the
				// next one.
				issueload = true;
				completionReported = false;
				String file = msg.getString("FileData");
				user = msg.getString("UserName");
				password = msg.getString("Password");
				FTPaddress = msg.getString("FTPIPAddress");
				// An empty FTPIPAddress means the device fetches the file from a local FTP server
				// started here, with user "ot21" and a password from SecureRandom.nextInt.
				if (FTPaddress.equals("")) {
					Random rand = new SecureRandom();
					int temppass1 = rand.nextInt();
					Integer temppass2 = new Integer(temppass1);
					
					// The int's decimal form, which may carry a leading minus sign, for example
					// -12345 gives "-12345".
					FTPpassword = temppass2.toString();
					FTPuser = "ot21";
					
					// Both flags are reset before the server starts so the loop waits for this
					// server's callback, not an earlier one.
					waitingFTPStatus = true;
					ftpServerStarted = false;
					new FTPServer(this,FTPpassword,file);
					while (waitingFTPStatus) {
						try
						{
							Thread.sleep(100);
						}
						catch(InterruptedException inte)
						{
							
						}
					}

					// FTP Server Started!
					if (ftpServerStarted) {		
						String IPaddress = "";
						try {
							// The load command gives the device this host's address as returned by
							// getLocalHost.
							FTPaddress = InetAddress.getLocalHost().getHostAddress();
						}
						catch (UnknownHostException uhe) {
							// Unable to set up the FTP Server.
							// No IP Address for then local host.
							DCILog.error("FirmwareUpload::execute",
								"NoLocalHost", null,null,null);
							issueload = false;
						}
						
					} else {
						// Unable to set up the FTP Server.
						issueload = false;
					}
				} else {
					FTPuser = msg.getString("FTPUser");
					FTPpassword = msg.getString("FTPPassword");
					FTPaddress = msg.getString("FTPIPAddress");
				}
				if (msg.getString("ConnectionType").equals("TCP/IP"))
				{	
					try {
						// Reads time out after 3000 ms; the reply loop counts these timeouts.
						ot21Socket = new Socket(msg.getString("Host"), 23);
						ot21Socket.setSoTimeout(3000);
						asciiin = new InputStreamReader(ot21Socket.getInputStream());
						ot21Input = new BufferedReader(asciiin);
						ot21Output = new DataOutputStream(ot21Socket.getOutputStream());
					}
					catch(Exception e) {
						DCILog.warning("FirmwareUpload::open",
							"TransferException", e.getMessage(), null, null,
							msg.getString("ConnectionName"));
						DCILog.debug(e.toString());
						e.printStackTrace(Log.logData);
						issueload = false;
						try
						{
							ot21Socket.close();
							ot21Input.close();
							ot21Output.close();
						}
						catch(Exception ex)
						{
						}
					}
				} else if ((msg.getString("ConnectionType").equals("RS232")) || (msg.getString("ConnectionType").equals("Modem"))) {
					try {
						portName = msg.getString("CommunicationsPort");
						String baud = msg.getString("Baud");
						String phoneNumber = msg.getString("Phone");
						SerialConfig serConfig = new SerialConfig(portName);
						// Each serial link uses handshake 2; the bit-rate codes below map "2400"
						// to 5, "4800" to 6, "19200" to 8, "38400" to 9, and any other string,
						// empty included, to 7.
						serConfig.setHandshake(2);
						if (baud.equals("2400")) {
							serConfig.setBitRate(5);
						} else if (baud.equals("4800")) {
							serConfig.setBitRate(6);
						}else if (baud.equals("19200")) {
							serConfig.setBitRate(8);
						}else if (baud.equals("38400")) {
							serConfig.setBitRate(9);
						}else {
							// default rate
							serConfig.setBitRate(7);
						}
						serialPort = new SerialPortLocal(serConfig);
						
						SerInputStream sinput = new SerInputStream(serialPort);
						SerOutputStream soutput = new SerOutputStream(serialPort);
						
						ot21Output = new DataOutputStream(soutput);
						asciiin = new InputStreamReader(sinput);
						serialPort.setTimeoutTx(5000);
						// An empty Phone means a direct RS232 link, so all modem steps are skipped
						// and the port is used as is.
						if (!phoneNumber.equals("")) {
							modem = new Modem(this, soutput,
								sinput);
							modem.setLocale(new Locale("en", "US"));
							modem.setModemStatusAcceptor(this);
							modem.setShowModemStatusExpert(true);
							
							modem.setPhoneNumber(phoneNumber);
							modem.setNotifyBeforeModemEvent(false);
						
							// Request 1 initializes the modem; request 3 dials
							isInitialized = false;
							isConnected = false;
							// The flags are read straight after these calls return, and dialing
							// happens only if modemEvent already marked the modem initialized.
							modem.request(1);
							modem.request(6);
							if (isInitialized) {
									modem.request(3);
									modem.request(6);
							}
							if (!isConnected) {
								DCILog.error("SerialOpen::open",
									"ModemConnectionFailed", null, null, null);
								issueload = false;
								serialPort.close();
								ot21Output.close();
							}
							if (isConnected && issueload) {
								// Discard any pending input
								int rdata = 0;
								// Leftover bytes from dialing are discarded so they are not read
								// as replies to the login.
								while(asciiin.ready()) {
									rdata = asciiin.read();
									char c = (char) rdata;
								}
							}
						}
						// Built for both direct and modem links, after any dialing.
						ot21Input = new BufferedReader(asciiin);
					}
					catch(Exception e) {
						DCILog.warning("FirmwareUpload::open",
							"TransferException", e.getMessage(), null, null,
							msg.getString("ConnectionName"));
						DCILog.debug(e.toString());
						e.printStackTrace(Log.logData);
						issueload = false;
						try
						{
							serialPort.close();
							ot21Input.close();
							ot21Output.close();
						}
						catch(Exception ex)
						{
						}
					}
				}
				if (issueload)
					try {
						// Three bytes of value 27 and two newlines go out before any login; each
						// write also waits 500 ms and drains whatever the device echoes.
						ot21Output.writeByte(27);
						ot21Output.writeByte(27);
						ot21Output.writeByte(27);

						write("\n");
						write("\n");
						// Login is sent only when UserName is non-empty, with the password on its
						// own line.
						if (!user.equals("")) {
							write("\n\nlogin " + user + "\n");
							write(password + "\n");
						}
						// For file fw.bin, address H, user ot21 and password 42, this sends: load
						// "fw.bin H ot21 42 followed by a newline.
						String loadcmd = "load \"" + file + " " + FTPaddress + " "
									+ FTPuser + " " + FTPpassword + "\n";
						write(loadcmd);
										
						upload_successful = false;
						int waitcount = 0;
						String line = "";
						// Ends on transferError, which includes end of stream, on a line
						// containing "Complete", or after more than 30 read timeouts; waitcount is
						// never reset, so on TCP that is over 90 seconds of timeouts in total, not
						// in a row.
						while (true)
						{
							try
							{
								line = ot21Input.readLine();
								DCILog.debug("in : " + line);
								// Progress lines are forwarded before the error and completion
								// checks.
								updateProgress(line);
							}
							catch(InterruptedIOException iioe)
							{
								waitcount++;
								if (waitcount > 30)
									break;
							}
							if (transferError(line))
								break;
							if (line.indexOf("Complete") >= 0)
							{
								upload_successful = true;
								break;
							}
						}
						if (upload_successful)
						{
							// The restart is sent only after success; returnSuccess then holds
							// this thread for about 30 seconds.
							write("restart 1\n");
							returnSuccess();
							completionReported = true;
						} else {
							returnFailure();
							completionReported = true;
						}
						ot21Input.close();
						ot21Output.close();
						if (msg.getString("ConnectionType").equals("TCP/IP"))
							ot21Socket.close();
					}
					catch(Exception e) {
						DCILog.warning("FirmwareUpload::open",
							"TransferException", e.getMessage(), null, null,
							msg.getString("ConnectionName"));
						DCILog.debug(e.toString());
						e.printStackTrace(Log.logData);
						// The exception may come after a completion was already sent, for example
						// while closing streams, so only an unreported upload gets a failure here.
						if (!completionReported)
							returnFailure();
						try
						{
							if (msg.getString("ConnectionType").equals("TCP/IP"))
								ot21Socket.close();
							ot21Input.close();
							ot21Output.close();
						}
						catch(Exception ex)
						{
						}
					}
				else
					returnFailure();
			}
		}
	}

	/**
	 * Invalid when the return address is null or any message ID is not "FirmwareMessage"; an
	 * envelope with no messages passes, and invalid ones are logged with their full contents.
	 */
	private boolean protocolViolation(IMessageEnvelope envelope) {
		boolean invalid = false;

		if (envelope.getReturnAddress() == null) {
			invalid = true;
		}

		if (!invalid) {
			Iterator i = envelope.getMessages();
			IStringMessage msg;

			while (i.hasNext()) {
				msg = (IStringMessage) i.next();
				String id = msg.getMessageID();
				if (!id.equals("FirmwareMessage")) {
					invalid = true;
				}
			}
		}

		if (invalid) {
			DCILog.error("FirmwareUpload::protocolViolation",
				"ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}

		return invalid;
	}	
	
	/**
	 * Sends the text, waits 500 ms, then reads every byte that is ready and logs it line by line
	 * at each byte 10; the bytes are consumed, so the reply loop in execute never sees them, and a
	 * trailing partial line is not logged.
	 */
	public void write(String text) throws IOException {
		ot21Output.writeBytes(text);	
		DCILog.debug("line out: " + text);
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) { }
		
		StringBuffer asciiLine = new StringBuffer();
		
		int rdata = 0;
		while(asciiin.ready()) {
			rdata = asciiin.read();
			asciiLine.append((char) rdata);
			if (rdata == 10) {
				DCILog.debug("line in: " + asciiLine);
				asciiLine = new StringBuffer();
			}
		}
	}
	
	/**
	 * Callback from FTPServer; clearing waitingFTPStatus releases the polling loop in execute.
	 */
	public void ftpStatus(boolean newstatus)
	{
		ftpServerStarted = newstatus;
		waitingFTPStatus = false;	
	}

	/**
	 * The first keyword found, in the order Download, Loaded, Validating, Erasing, Programming,
	 * wins, and the status is the line from that keyword on: "  Erasing sector 3" gives "Erasing
	 * sector 3". Null lines and lines without a keyword send nothing.
	 */
	public void updateProgress(String msg)
	{
		boolean sendMessage = false;
		int index = 0;
		
			if (msg == null)
				return;
			if (msg.indexOf("Download") >=0)
			{
				sendMessage = true;
				index = msg.indexOf("Download");
			} else if (msg.indexOf("Loaded") >=0) {
				sendMessage = true;
				index = msg.indexOf("Loaded");
			} else if (msg.indexOf("Validating") >=0) {
				sendMessage = true;
				index = msg.indexOf("Validating");
			} else if (msg.indexOf("Erasing") >=0) {
				sendMessage = true;
				index = msg.indexOf("Erasing");
			} else if (msg.indexOf("Programming") >=0) {
				sendMessage = true;
				index = msg.indexOf("Programming");
			}
			if (sendMessage)
			{
				IMessageEnvelope lme = MessagePool.getMessageEnvelope("FirmwareDataUpdateCommand");
				IStringMessage lsm = MessagePool.getStringMessage("FirmwareProgressMessage");
				lsm.setString("Status", msg.substring(index));
				lme.addMessage(lsm);
				router.update(lme);		
			} 
		}
	/**
	 * Sends "Restarting OT21", waits 25 s, sends a Success FirmwareCompleteMessage, waits 5 s,
	 * then sends SSUUpdateProgressMessage Finished/Success in a new MessageEnvelope rather than a
	 * pooled one.
	 */
	public void returnSuccess() {
		IMessageEnvelope lme = MessagePool.getMessageEnvelope("FirmwareDataUpdateCommand");
		IStringMessage lsm = MessagePool.getStringMessage("FirmwareProgressMessage");
		lsm.setString("Status", "Restarting OT21");
		lme.addMessage(lsm);
		router.update(lme);

		try
		{
			Thread.sleep(25000);
		}
		catch(InterruptedException inte)
		{
		}
		
		lme = MessagePool.getMessageEnvelope("FirmwareDataUpdateCommand");
		lsm = MessagePool.getStringMessage("FirmwareCompleteMessage");
		lsm.setString("Status", "Success");
		lme.addMessage(lsm);
		router.update(lme);
		
		try
		{
			Thread.sleep(5000);
		}
		catch(InterruptedException inte)
		{
		}
		
		IMessageEnvelope firmwareEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");
		IStringMessage firmwareMessage = MessagePool.getStringMessage("SSUUpdateProgressMessage");
		firmwareMessage.setString("Status", "Finished");
		firmwareMessage.setString("Results", "Success");
		firmwareEnvelope.addMessage(firmwareMessage);
		router.update(firmwareEnvelope);

	}
	
	/**
	 * Sends only the Failure FirmwareCompleteMessage; unlike returnSuccess there is no restart
	 * notice or SSUUpdateProgressMessage.
	 */
	public void returnFailure() {
		IMessageEnvelope lme = MessagePool.getMessageEnvelope("FirmwareDataUpdateCommand");
		IStringMessage lsm = MessagePool.getStringMessage("FirmwareCompleteMessage");
		lsm.setString("Status", "Failure");
		lme.addMessage(lsm);
		router.update(lme);
	}

	/**
	 * Each fragment is a substring match, so any line containing "Field" also counts as an error;
	 * a null line returns true without being logged.
	 */
	private boolean transferError(String line) {
		boolean retvalue = false;
		if(line == null)
		{
			// End of stream ends the transfer
			return true;
		}
		if (line.indexOf("No filename") >= 0)
			retvalue = true;
		if (line.indexOf("Could not find four numbers") >= 0)
			retvalue = true;
		if (line.indexOf("Field") >= 0)
			retvalue = true;
		if (line.indexOf("No username") >= 0)
			retvalue = true;
		if (line.indexOf("Unable to reach Host") >= 0)
			retvalue = true;
		if (line.indexOf("FTP error loading file") >= 0)
			retvalue = true;
		if (line.indexOf("Not enough memory") >= 0)
			retvalue = true;
		if (line.indexOf("Error reading file") >= 0)
			retvalue = true;
		if (line.indexOf("FTP load not complete") >= 0)
			retvalue = true;
		if (line.indexOf("FTP disconnection failed") >= 0)
			retvalue = true;
		if (line.indexOf("Invalid file") >= 0)
			retvalue = true;
		if (line.indexOf("Error erasing flash") >= 0)	
			retvalue = true;
		if (line.indexOf("Programming failed") >= 0) 	
			retvalue = true;

		if (retvalue)
		{
			DCILog.error("FirmwareUpload::transferError",
				"UploadOT21FirmwareError", line, null, null);
		}

		return retvalue;
	}

	/*
	 * One method of the ModemInterfaceProvider interface, lets the
	 * modem set DTR on the serial port.
	 */
	public void setDTR(boolean onOff) throws IOException {
		// serialPort is assigned only in the RS232 or Modem branch of execute.
		serialPort.setDTR(onOff);
	}

		
	/**
	 * Returns the CommunicationsPort value from the current message, or "" before any serial
	 * message.
	 */
	public String getDevName() {
		return portName;
	}
	/*
	 * One method of the ModemStatusAcceptor interface, the modem
	 * needs it to report back on its activities.
	 */

	public void modemEvent(ModemEvent mev) {
		int reqType = mev.getEventRequest();
		int mevType = mev.getEventType();
		// Events for request type 2 are ignored
		if (reqType == 2)
			return;

		// Type 1 is logged with a stack trace; type 5 marks request 1 as initialized or request 3
		// as connected; every other type is ignored.
		switch (mevType) {

			case 1 :
				// Error event
				DCILog.error("SerialOpen::modemEvent",
					"ModemMessage", mev.getEventMessage(),
						null, null, connectionName);
					System.out.flush();
					// Created only to write the current call stack to the log.
					Exception e = new Exception();
					e.printStackTrace(Log.logData);
				break;

			case 5 :
				if (reqType == 1)
					isInitialized = true;
				if (reqType == 3) {
					// The modem's connect message is logged before isConnected is set for execute.
					String msg = new String(modem.getConnectMsg());
					DCILog.info("SerialOpen::modemEvent",
						"ModemMessage", msg,
						null, null, connectionName);
					isConnected = true;
				}
				break;

			default :
				break;
		}
		System.out.flush();
	}

	/*
	 * The other method in the ModemStatusAcceptor. Report extra stuff
	 * that doesn't really fit all that anywhere else.
	 */

	public void statusMsgEvent(String msg) {
		// Status text from the modem is logged at info level and has no effect on the upload.
		DCILog.info("SerialOpen::modemEvent",
			"ModemMessage", msg,
			null, null, connectionName);
	}
}
