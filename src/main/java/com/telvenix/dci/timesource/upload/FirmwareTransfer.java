package com.telvenix.dci.timesource.upload;

import Serialio.SerInputStream;
import Serialio.SerOutputStream;
import Serialio.SerialConfig;
import Serialio.SerialPortLocal;
import Serialio.modem.Modem;
import Serialio.modem.ModemEvent;
import Serialio.modem.ModemInterfaceProvider;
import Serialio.modem.ModemStatusAcceptor;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Locale;

import javax.swing.Timer;

/**
 * This class is responsible for transferring the Time Source Firmware
 * File defined by the User.
 */
public abstract class FirmwareTransfer implements
												ITIMESOURCE, 
												ModemInterfaceProvider,
												ModemStatusAcceptor,
												ActionListener {
	protected File firmwareFile;
	protected Socket transferSocket;
	protected String port;
	protected String comport;
	protected String baud;
	protected String fileData;
	protected String host;
	protected String user;
	protected String password;
	protected String aid;
	protected String phoneNumber;
	protected String connectionName;
	protected String connectionType;
	protected IStringMessage transferMessage;
	protected FileInputStream fileReader;
	protected SerialPortLocal serialPort;
	protected SerialConfig serConfig;
	protected IPDRouter router;
	IMessageEnvelope statusMessageEnvelope;
	protected InputStream in = null;
	protected OutputStream out = null;
	protected int size = 0;
	protected String fileSize;
	protected Modem modem;
	protected boolean isConnected = false;
	protected boolean isInitialized = false;
	protected String comNum = "";	//first two characters comPort for ED-COM 
	protected Timer timer = null;
	protected volatile boolean loginFlag = true;
	
	/**
	 * All fields stay null, so a subclass must set connectionType and the connection fields before
	 * connect or disconnect.
	 */
	public FirmwareTransfer(){
	}
		
	/**
		Construct a FirmwareTransfer instance.
		@param aConnectMessage The connect message created by the Data Transfer Session
		describing the file Connection information to be used for the transfer.
   */
	public FirmwareTransfer(IStringMessage aConnectMessage) {
		// With a null message every connection field stays null, and connect and disconnect then
		// fail on connectionType.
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
			comport = transferMessage.getString("CommunicationsPort");
			baud = transferMessage.getString("Baud");
			phoneNumber = transferMessage.getString("Phone");
		}
	}
   
	/**
		Transfers the firmware file; implemented by subclasses.
		@return true if the transfer succeeded.
   */
    public abstract boolean transferFile();

	/**
	Create the communications connection using the Message defined by the
	TimeSource Configuration Structure. This call deviates from the TCP or RS232
	only version by adding baud rate capabilities.
	
	@param baud2 the baud rate to use for a serial connection
	@return true if the connection was opened, false otherwise
	*/
	public boolean connect( String baud2){
		boolean successful = true;
		// Open a serial/modem connection or a Socket based upon the
		// connection type defined in the time source configuration strings.
		if (connectionType.equals("RS232") || connectionType.equals("Modem")) {
			try {
				serConfig = new SerialConfig(comport);
				serConfig.setHandshake(0);
				//9600 baud is the default
				if(baud2.equals("2400")) serConfig.setBitRate(5);
				else if (baud2.equals("4800")) serConfig.setBitRate(6);
				else if (baud2.equals("19200")) serConfig.setBitRate(8);
				else if (baud2.equals("38400")) serConfig.setBitRate(9);
				else if (baud2.equals("57600")) serConfig.setBitRate(10);
				else if (baud2.equals("115200")) serConfig.setBitRate(11);
				else  serConfig.setBitRate(7);
				serialPort = new SerialPortLocal(serConfig);
				SerInputStream sinput = new SerInputStream(serialPort);
				SerOutputStream soutput = new SerOutputStream(serialPort);
				in = new SerInputStream(serialPort);
				out = new SerOutputStream(serialPort);

				// An empty phone number means a direct RS232 line with no modem dialling. The
				// number must not be null.
				if (!phoneNumber.equals("")) {
					modem = new Modem(this, soutput, sinput);
					modem.setLocale(new Locale("en", "US"));
					modem.setModemStatusAcceptor(this);
					modem.setShowModemStatusExpert(true);
					modem.setPhoneNumber(phoneNumber);
					modem.setNotifyBeforeModemEvent(false);
					// initialize the modem
					modem.request(1);
					modem.request(6);
					// The dial step runs only if modemEvent has already set isInitialized by the
					// time request(6) returns.
					if (isInitialized) {
						// dial and connect
						modem.request(3);
						modem.request(6);
					}
					// isConnected is set only by modemEvent on a success event for the connect
					// request.
					if (!isConnected) {
						DCILog.error(
							"SerialOpen::open",
							"ModemConnectionFailed",
							null,
							null,
							null);
						successful = false;
					}
					if (successful) {
						int rdata = 0;
						while (in.available() > 0)  	rdata = in.read(); 
					}
				}
				if (successful) {
					int rdata = 0;
					serialPort.setTimeoutTx(5000);
					try{
						// The one-second pause lets bytes still in flight arrive, so the drain
						// below clears them before the first command.
						Thread.sleep(1000);
					}catch (InterruptedException ie){}
					StringBuffer asciiLine = new StringBuffer();
					// discard any pending input
					while (in.available() > 0) {
						rdata = in.read();
					}
				}
			} catch (Exception e) {
				DCILog.error(
					"FirmwareTransfer::connect1",
					"FirmwareSerialOpenFailed",
					"TimeSource",e.getMessage(), null);
				DCILog.debug(e.toString());
				e.printStackTrace(Log.logData);
				successful = false;
			}
		} else if (connectionType.equals("TCP/IP")) {
			// The port is parsed outside the try, so a non-numeric port throws
			// NumberFormatException out of connect.
			Integer portIntWrapper = new Integer(port);
			try {
				transferSocket = new Socket(host, portIntWrapper.intValue());
				transferSocket.setTcpNoDelay(true);
				in = transferSocket.getInputStream();
				out = transferSocket.getOutputStream();
			} catch (UnknownHostException uhe) {
				DCILog.error(
					"FirmwareTransfer::connect2",
					"FirmwareTCPOpenFailed",
					"TimeSource", uhe.getMessage(), null);
				successful = false;
			} catch (IOException ioe) {
				DCILog.error(
					"FirmwareTransfer::connect3",
					"FirmwareTCPOpenFailed", 
					"TimeSource", ioe.getMessage(), null);
				successful = false;
			}
		}
		return successful;
	}
	
	public boolean connect() {
		boolean successful = true;
		// Open a serial/modem connection or a Socket based upon the
		// connection type defined in the time source configuration strings.
		if (connectionType.equals("RS232") || connectionType.equals("Modem")) {
			try {
				serConfig = new SerialConfig(comport);
				serConfig.setHandshake(0);
				//9600 baud is the default
				if(baud.equals("2400")) serConfig.setBitRate(5);
				else if (baud.equals("4800")) serConfig.setBitRate(6);
				else if (baud.equals("19200")) serConfig.setBitRate(8);
				else if (baud.equals("38400")) serConfig.setBitRate(9);
				else if (baud.equals("57600")) serConfig.setBitRate(10);
				else if (baud.equals("115200")) serConfig.setBitRate(11);
				else  serConfig.setBitRate(7);
				serialPort = new SerialPortLocal(serConfig);
				SerInputStream sinput = new SerInputStream(serialPort);
				SerOutputStream soutput = new SerOutputStream(serialPort);
				in = new SerInputStream(serialPort);
				out = new SerOutputStream(serialPort);

				if (!phoneNumber.equals("")) {
					modem = new Modem(this, soutput, sinput);
					modem.setLocale(new Locale("en", "US"));
					modem.setModemStatusAcceptor(this);
					modem.setShowModemStatusExpert(true);
					modem.setPhoneNumber(phoneNumber);
					modem.setNotifyBeforeModemEvent(false);
					// initialize the modem
					modem.request(1);
					modem.request(6);
					if (isInitialized) {
						// dial and connect
						modem.request(3);
						modem.request(6);
					}
					if (!isConnected) {
						DCILog.error(
							"SerialOpen::open",
							"ModemConnectionFailed",
							null,
							null,
							null);
						successful = false;
					}
					if (successful) {
						int rdata = 0;
						while (in.available() > 0)  	rdata = in.read(); 
					}
				}
				if (successful) {
					int rdata = 0;
					serialPort.setTimeoutTx(5000);
					try{
						Thread.sleep(1000);
					}catch (InterruptedException ie){}
					StringBuffer asciiLine = new StringBuffer();
					// discard any pending input
					while (in.available() > 0) {
						rdata = in.read();
					}
				}
			} catch (Exception e) {
				DCILog.error(
					"FirmwareTransfer::connect1",
					"FirmwareSerialOpenFailed",
					"TimeSource",e.getMessage(), null);
				DCILog.debug(e.toString());
				e.printStackTrace(Log.logData);
				successful = false;
			}
		} else if (connectionType.equals("TCP/IP")) {
			// The port is parsed outside the try, so a non-numeric port throws
			// NumberFormatException out of connect.
			Integer portIntWrapper = new Integer(port);
			try {
				transferSocket = new Socket(host, portIntWrapper.intValue());
				transferSocket.setTcpNoDelay(true);
				in = transferSocket.getInputStream();
				out = transferSocket.getOutputStream();
			} catch (UnknownHostException uhe) {
				DCILog.error(
					"FirmwareTransfer::connect2",
					"FirmwareTCPOpenFailed",
					"TimeSource", uhe.getMessage(), null);
				successful = false;
				IMessageEnvelope firmwareEnvelope =
					new MessageEnvelope("FirmwareDataUpdateCommand");
				// Unlike connect(String), this overload also reports the failure to the router as
				// a FirmwareCompleteMessage, so setRouter must be called before connect().
				IStringMessage firmwareMessage =
					MessagePool.getStringMessage(
						"FirmwareCompleteMessage");
				firmwareMessage.setString(
					"Results",
					"Failure");
				firmwareEnvelope.addMessage(firmwareMessage);
				router.update(firmwareEnvelope);
			} catch (IOException ioe) {
				DCILog.error(
					"FirmwareTransfer::connect3",
					"FirmwareTCPOpenFailed", 
					"TimeSource", ioe.getMessage(), null);
				successful = false;
				IMessageEnvelope firmwareEnvelope =
					new MessageEnvelope("FirmwareDataUpdateCommand");
				IStringMessage firmwareMessage =
					MessagePool.getStringMessage(
						"FirmwareCompleteMessage");
				firmwareMessage.setString(
					"Results",
					"Failure");
				firmwareEnvelope.addMessage(firmwareMessage);
				router.update(firmwareEnvelope);
			}
		}
		return successful;
		  }
	   
	     
	/**
	Load a file in to memory.
	*/
	public void load() {
		// Create a File Object using the Filename.
		firmwareFile = new File(fileData);
		// Create a FileInputStream using the File Object.
		try {
			// If the file cannot be opened, fileReader keeps its previous value (null after
			// construction), and getInputFD returns that.
			fileReader = new FileInputStream(firmwareFile);
		} catch (FileNotFoundException fnfe) {
			DCILog.error(
				"FirmwareTransfer:load",
				"FirmwareFileOpenFailure",
				firmwareFile.getName(),fnfe.getMessage(), null);
		}
    }
    	
	/**
	Disconnect the Socket connection or RS232/Modem connection if it was openened.
	*/
	public void disconnect() {
		// RS232 and Modem are separate checks, and the else below belongs to the Modem test, so
		// exactly one close path runs for a known type.
		if (connectionType.equals("RS232")) {
			try {
				serialPort.close();
			} catch (Exception e) {
				DCILog.error(
					"FirmwareTransfer::disconnect1",
					"FirmwareFileCloseFailure",
					e.getMessage(), null, null);
			}
		}
		if (connectionType.equals("Modem")) {
			try {
				if (modem != null) {
					// The modem must be back in command mode before ATH is sent. Then the code
					// waits up to 4000 for "\r\nOK" before the port is closed.
					modem.commandMode();
					byte[] hangup = "ATH\r".getBytes();
					byte[] ok = "\r\nOK".getBytes();
					modem.cmdReply(hangup, ok, 4000);
				}
				serialPort.close();
			} catch (Exception e) {
				DCILog.error(
					"FirmwareTransfer::disconnect1",
					"FirmwareFileCloseFailure",
					e.getMessage(), null, null);
			}
		} // closes Connection Type If Statement
		 
		else if (connectionType.equals("TCP/IP")) {
			try {
				// Close failures on the socket are ignored.
				transferSocket.close();
			} catch (Exception e) {}
		}
	}
	
	public void cancel(){
	}

    
	/**
	 * @return FileInputStream Pointer.
	 */
	public FileInputStream getInputFD() {
		return fileReader;
    } 
	
	/**
	finalize the instance variables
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
			// fileReader is closed only if load opened it.
			if (fileReader != null)
				fileReader.close();
		} catch (IOException ioe) {
			DCILog.error(
				"FirmwareTransfer:finalize",
				"FirmwareFileCloseFailure",
				ioe.getMessage(), null, null);
			System.out.println("finalize ioexception : " + ioe.getMessage());
		}
		fileReader = null;
    }
	
		/**
		setRouter is responsible for setting the IPDRouter variable so messages can
		be put out of this transfer and into the Router.
		@param aRouter The router for this Session.
		@see IPDRouter
		*/

	public void setRouter(IPDRouter aRouter) {
		router = aRouter;
	}
	
	/**
		Update will create a status message and forward it to the router periodically during 
		the transfer.
		@param theByteCount The number of bytes that have been transferred at this point 
		in the transfer.
		*/

	protected void update(int theByteCount) {
		Integer totalBytesWrapper = new Integer(theByteCount);
		IStringMessage statusMessage =
			new StringMessage("FirmwareProgressMessage");
		statusMessage.setString(
				"ByteCount",
				totalBytesWrapper.toString());

		// fileSize is sent as stored. Subclasses are expected to set it before reporting progress.
		statusMessage.setString("FileSize", fileSize);
		statusMessageEnvelope =
		new MessageEnvelope("FirmwareDataUpdateCommand");
		statusMessageEnvelope.addMessage(statusMessage);
		// The router must have been set with setRouter before any progress update.
		router.update(statusMessageEnvelope);
	}

	
	/**Ping the unit and return true if the ping sucessful. 
	 *@return true if the ping successful.
	 */
	public boolean pingUnit(){
 		boolean respond = true;
 		String val=";";
		byte[] valBytes = val.getBytes();
		try {
			// A failed write is ignored. The result depends only on whether any bytes are pending
			// after the wait, including bytes left over from earlier traffic.
			out.write(valBytes);
		} catch (Exception e){
		}
	
		int bytesRead = getPingResponse();
		if (bytesRead > 0) {
			respond = true;
		} else {
			respond = false;
		}
		return respond;
	}
	
	/**
	 * Login to the DCM/SCM.
	 * Waits for response to ACT-USER command
	 * if "SCSN" or "PLNA" reviece from rtu, logout and login again.
	 * Return true if Logon succeeded, false otherwise 
	 * */
	protected boolean login() {
		
		String caseSensitivePassword = password;
		String loginCmdStr = 
		"ACT-USER::" 
		+ user
		+ ":2::" 
		+ caseSensitivePassword 
		+ ";"; 
		
 		byte[] loginCmd = loginCmdStr.getBytes();
 		// Wait 30 seconds for a response
 		timer = new Timer( 30000, this );	//for the waiting response on login
 		timer.setRepeats( false );
 		boolean cont = true;
 		boolean gotResponse = false;
 		int numTries = 0;
 		
 		try {
 			out.write(loginCmd);
 			loginFlag = true;
 			timer.start();
 			while( !gotResponse ){
	 			String reply = "";
	 	 		//make sure we get the whole response to understand result.
	 	 		// If the reply doesnt have a ; in it then the responses are
	 	 		// coming in parts. So keep reading til the ';"
	 	 		while (reply.indexOf(";") == -1 && loginFlag) {
 	 				// getResponse returns an empty string when no bytes are pending, so this loop
 	 				// keeps polling until a ';' has arrived or the response timer expires.
 	 				reply = reply + getResponse();
	 	 		} 
	 	 		if (reply.indexOf(";") == -1)
	 	 			return false;
	 			// This test needs "COMPLD" past position 0, while the retry loops below accept it
	 			// anywhere.
	 			if (reply.indexOf("COMPLD") > 0){
	 				timer.stop();
	 				//login succeeded
	 				cont =  true;
	 				gotResponse = true;
	 				//get the com num following "LINK:" in the reply
	 				String key = "LINK:";
	 				int    startPos = 0;
	 				startPos = reply.indexOf(key) + key.length();
		 			// The two characters after "LINK:" become comNum, which edCom sends as the
		 			// COM-xx target. If "LINK:" is absent, indexOf gives -1, so startPos is 4 and
		 			// the two characters at positions 4 and 5 of the reply are taken instead.
		 			comNum = reply.substring(startPos, startPos+2);
	 			} else if (reply.indexOf("SCSN") >= 0
	 					|| reply.indexOf("PLNA") >= 0) {
	 				timer.stop();
	 				//log out, then log in again
					boolean logout = logout();
					boolean login = false;
					if(logout){
						login = login();
					}
					if(login){
						timer.stop();
					}
					cont = login;
					gotResponse = cont;
					return cont;
	 			} else if (reply.indexOf("DENY") >= 0) {
	 				timer.stop();
	 				//force login user with synonyms after re-login 
	 				reply = "";
	 				// This sends ACT-USER up to six times and returns as soon as a reply contains
	 				// "COMPLD". numTries keeps the last attempt that read a reply
	 				// without "COMPLD". Only when that was the sixth attempt (index 5) does the
	 				// method return here. Otherwise it falls back into the outer loop to read
	 				// another reply.
	 				for(int tries = 0; tries < 6; tries++){
	 					forceLogin();
	 					try{
	 						Thread.sleep(500);
	 						while( in.available() > 0 ){
	 							reply = reply + getResponse();
	 							Thread.sleep(1500);
	 							if( reply.indexOf("COMPLD") >= 0 ){
	 								cont = true;
	 								return cont;
	 							} else {
	 								cont = false;
	 								numTries = tries;
	 							}
	 						}
	 					} catch (InterruptedException ex){
	 					}
	 				}
	 				if (numTries == 5)
	 					return cont;
	 			} else {
	 				timer.stop();
	 				cont = false;
	 			}
 			}

 		} catch (IOException e) {
			cont = false;
			// An I/O failure during login also clears loginFlag, the same as a response timeout.
			loginFlag = false;
   			DCILog.error(
   					"FirmwareTransfer:login",
   					"FirmwareLogonFailed with IOException", 
   					user, null, null);
 		}
		return cont;
	}
	
	/** Forcing login the DCM/SCM with Synonyms
	 * */
	private  void forceLogin(){
			String reLogin = 
				"ACT-USER::" 
				+ user
				+ ":2::" 
				+ password 
				+ ";"; 
			byte[] Cmd = reLogin.getBytes();
	    	try {
	    		out.write(Cmd);
			} catch (IOException e) {
				e.printStackTrace();
		   	}
	  }

	/** Forcing logout the DCM/SCM with Synonyms
	 * */
	private void forceLogout(){
			String reLogout = 
				"CANC-USER::" 
				+ user
				+ ":1;" ;
			byte[] Cmd = reLogout.getBytes();
	    	try {
	    		out.write(Cmd);
			} catch (IOException e) {
				e.printStackTrace();
		   	}
	}
	
	/**
	 * Logout the DCM/SCM.
	 * Waits for response to CANC-USER command
	 * Return true if logout succeeded, false otherwise
	 * */
	protected boolean logout(){
	
		String logoutCmdStr = 
		"CANC-USER::" 
		+ user
		+ ":1;" ;
		
 		byte[] logoutCmd = logoutCmdStr.getBytes();
 		boolean cont = true;
 		boolean gotResponse = false;
 		// TimeSourceUpload.fail drops the streams when a write fails.
 		if (out == null)
 			return false;
 		try {
 			out.write(logoutCmd);
 			//for responses
 			while( !gotResponse ){
	 			String reply = getResponse();
	 			// The "NORESPONSE" marker is checked only on the first chunk read after CANC-USER.
	 			if (reply.indexOf("NORESPONSE") >= 0) {
	 				cont =  false;
	 				return cont;
	 			} 
	 			
	 			//make sure we get the whole response to understand result.
	 	 		// If the reply doesnt have a ; in it then the responses are
	 	 		// coming in parts. So keep reading til the ';"
	 	 		long deadline = System.currentTimeMillis() + 30000;
	 	 		while (reply.indexOf(";") == -1 && System.currentTimeMillis() < deadline) 
	 	 			reply = reply + getResponse();
	 	 		if (reply.indexOf(";") == -1)
	 	 			return false;
	 				if (reply.indexOf("COMPLD") > 0){
		 				cont =  true;
		 				gotResponse = true;
		 			} else if (reply.indexOf("DENY") > 0) {
		 				//force logout user with synonyms
		 				reply = "";
		 				cont = false;
		 				for(int tries = 0; tries < 6 && !cont; tries++){
		 					forceLogout();
		 					try{
		 						Thread.sleep(500);
		 						while( in.available() > 0 ){
		 							reply = reply + getResponse();
		 							Thread.sleep(1500);
		 							if( reply.indexOf("COMPLD") >= 0 ){
		 								cont = true;
		 								break;
		 							} else {
		 								cont = false;
		 							}
		 						}
		 					} catch (InterruptedException ex){}
		 				}
		 				return cont;
		 			} 
 			}
			return cont;
 		} catch (IOException e) {
			cont = false;
   			DCILog.error(
   					"FirmwareTransfer:login",
   					"FirmwareLogonFailed with IOException", 
   					user, null, null);
 		}
		return cont;
		
	} // END logout command.
	
	// **************************************************************
	//
	// ModemInterfaceProvider methods
	//
	// **************************************************************

	/**
	 * setDTR() is called modem is ready for activation
	 */	
	public void setDTR(boolean onOff) throws IOException{
		serialPort.setDTR(onOff);
	}	
	/** 
	 * getDevName() returns the device port name
	 */
	public String getDevName() {
		return comport;
	}

	/**
	 * Called when a change in Modem state occurs.
	 * @param mev event that occured
	 */
	public void modemEvent(ModemEvent mev) {
		int reqType = mev.getEventRequest();
		int mevType = mev.getEventType();
		// Events for request type 2 are ignored entirely.
		if (reqType == 2)
			return;
		switch (mevType) {
			case 1 :
				// error event
				DCILog.error(
					"SerialOpen::modemEvent",
					"ModemMessage",
					mev.getEventMessage(), null, null, connectionName);
				System.out.flush();
				// A fresh exception is printed only to record the call path that led to the modem
				// error.
				Exception e = new Exception();
				e.printStackTrace(Log.logData);
				break;
			case 5 :
				// success event: 1 = initialize request, 3 = connect request
				if (reqType == 1) {
					isInitialized = true;
				}
				if (reqType == 3) {
					String msg = new String(modem.getConnectMsg());
					DCILog.info(
						"SerialOpen::modemEvent",
						"ModemMessage",
						msg, null, null, connectionName);
					isConnected = true;
				}
				break;
			default :
				break;
		}
		System.out.flush();
	}

	/**
	 * Called when you need to display or record status messages.
	 */
	public void statusMsgEvent(String msg) {
		DCILog.info(
			"SerialOpen::modemEvent",
			"ModemMessage",
			msg, null, null, connectionName);
	}

	/**
	 * @param text the text to send
	 *
	 * @return false if the write failed or a reply line contained "Unknown".
	*/
	private boolean write(String text) {
		boolean retcode = true;
		//try to write, catch a IOException in the case if failure to send
		try {
			out.write(text.getBytes());
			//log the output
			DCILog.debug("line out: " + text);
			try {
				Thread.sleep(500);
			} catch (InterruptedException ie) {
			}
			int rdata = 0;
			StringBuffer asciiLine = new StringBuffer();
			// Input is split on line feed (10). Only complete lines are logged and checked for
			// "Unknown", and a trailing fragment without a line feed is dropped.
			while (in.available() > 0) {
				rdata = in.read();
				asciiLine.append((char) rdata);
				if (rdata == 10) {
					//log the input
					DCILog.debug("line in: " + asciiLine);
					String line = asciiLine.toString();
					if (line.indexOf("Unknown") >= 0) {
						retcode = false;
					}
					asciiLine = new StringBuffer();
				}
			}
		} catch (IOException ioe) {
			retcode = false;
		}
		return retcode;
	}
	
	/**
	 * Used for receiving the response from the 
	 * ping if it worked.
	 */
	protected int getPingResponse() {
		int numBytesRead = 0;
		try {
			// This waits 10 seconds and then only counts pending bytes without consuming them, so
			// the ping reply stays in the input stream for the next reader.
			Thread.sleep(1000 * 10);
		} catch (Exception ex) {
	    }
		try {
			numBytesRead = in.available();
				  // Get the number of bytes available
		} catch (IOException ioe) {
		}
		return numBytesRead;
	}
    
	/**
	 * Used for receiving the response from the TL1 
	 * command data if it worked.
	 */
	protected String getResponse() {
		int rdata       = 0;
		int index       = 0;
		int iChar       = 0;
		String rcvdata = "";
		try {
			// This reads only bytes already buffered, at most 256 per call. A longer TL1 reply
			// arrives over several calls, so callers keep appending until they see the terminator.
			while( in.available() > 0 ){
				iChar = in.read();
				rcvdata = rcvdata + (char)iChar;
				// Just read enough bytes.
				if (++index >= 256) break; 
			}
		}
		catch(IOException ioe){
			String msg = ioe.getMessage();
			// A read timeout ends the response, and the partial text read so far is returned
			// without logging.
			if( msg.indexOf("timed") >= 0)
				return rcvdata;					//got time out error, response end
			DCILog.error(
				"FirmwareTransfer::readBin",
				"FirmwareFileTimeSourceFailed",
				ioe.getMessage(), null, null);
		}
		return rcvdata;
	}
		
	public void actionPerformed( ActionEvent e ){
		// response timer expired
		loginFlag = false;
	}
	
	protected String getBaudRate() {
		DCILog.trace("baud value is...."+baud);
		return baud;
	}

	protected boolean edCom(String baudValue){
		boolean compld = true;
		// compld starts true, so if nothing arrives within the first 500 ms the command counts as
		// accepted. Each pass re-tests the whole accumulated reply, and "COMPLD" is checked first,
		// so once it has arrived it decides the result.
		String reply = "";
		String edComCmdStr = 
		"ED-COM::COM-" 
		+ comNum.trim()
		+ ":1:::BAUD=" 
		+ baudValue
		+ ";";
 		
		byte[] edComCmd = edComCmdStr.getBytes();
 		timer = new Timer( 30000, this );	//for the waiting response on ED-COM
 		timer.setRepeats( false );
 		try {
 			out.write(edComCmd);
 			timer.start();
 			Thread.sleep(500);
 			while( in.available() > 0 ){
 				reply = reply + getResponse();
 				Thread.sleep(1500);
 				if( reply.indexOf("COMPLD") >= 0 ){
 					timer.stop();
 					compld = true;
 				} else if(reply.indexOf("PLNA") >=0 ){
 					timer.stop();
 					// On PLNA this logs in again, which refreshes comNum, and then resends ED-COM
 					// recursively with the same baud value.
 					boolean logIn = login();
 					if (logIn)
 						compld = edCom(baudValue);
 				} else if(reply.indexOf("DENY") >= 0 ){
 					timer.stop();
 					compld = false;
	 			} else {
	 				compld = false;
	 			}
 			}
 	 	} catch (Exception ex2){
 		}
		return compld;
	}
}
