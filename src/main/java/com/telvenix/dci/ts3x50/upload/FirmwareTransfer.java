/*
 * Opens a serial, dial-up modem or TCP/IP link to a unit from the settings in a connect message.
 * It then gives subclasses the shared steps they call from transferFile: logging in and out,
 * changing the unit's port speed, pinging, reading replies and reporting progress. The constructor
 * fills the connection fields, and connect or connect(String) then sets the shared in and out
 * streams that every later write and read uses, so one of them must run first. login and edCom arm
 * a one-shot Swing timer whose callback clears loginFlag, which ends login's wait for a reply.
 * setRouter must be called before update, and before connect() meets a failed TCP open.
 */
package com.telvenix.dci.ts3x50.upload;

import Serialio.SerInputStream;
import Serialio.SerOutputStream;
import Serialio.SerialConfig;
import Serialio.SerialPortLocal;
import Serialio.modem.Modem;
import Serialio.modem.ModemEvent;
import Serialio.modem.ModemInterfaceProvider;
import Serialio.modem.ModemStatusAcceptor;

import com.telvenix.dci.sm.constants.ITS3X50;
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
 * Acts as its own modem interface provider and status acceptor, so the Modem built in connect asks
 * this object for DTR control and the device name and reports its events to modemEvent; as
 * ActionListener it receives the login and edCom timer expiry.
 */
public abstract class FirmwareTransfer implements ITS3X50, ModemInterfaceProvider, ModemStatusAcceptor, ActionListener
{

  protected File firmwareFile;
  protected Socket transferSocket;
  protected String port;
  protected String comport;
  protected String baud;
  /**
   * Path of the firmware file that load opens, taken from the FileData key.
   */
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
  /**
   * Rebuilt by each update call, so it holds only the most recent progress envelope.
   */
  IMessageEnvelope statusMessageEnvelope;
  /**
   * Set by connect from either the serial port or the socket; all command, reply and ping traffic
   * goes through this pair.
   */
  protected InputStream in;
  protected OutputStream out;
  protected int size = 0;
  /**
   * Sent as FileSize in every progress message; it is assigned nowhere in this class.
   */
  protected String fileSize;
  protected Modem modem;
  /**
   * Set to true only by modemEvent, when a type 3 modem request completes; connect reads it to
   * judge the dial-up.
   */
  protected boolean isConnected = false;
  protected boolean isInitialized = false;
  /**
   * Filled by a successful login with the two characters after "LINK:" in the reply; edCom uses it
   * to name the COM port to reconfigure.
   */
  protected String comNum = "";
  protected javax.swing.Timer timer = null;
  /**
   * Written by the timer callback on the Swing event thread and read by login's loop on the
   * calling thread, hence volatile.
   */
  protected volatile boolean loginFlag = true;
  
  /**
   * Implemented by each subclass to carry out the transfer over the streams that connect opened.
   */
  public abstract boolean transferFile();


  public FirmwareTransfer()
  {
  } // end constructor


  /**
   * Copies each connection setting out of the message by key. A null message leaves every field
   * null, and connect then throws a NullPointerException on connectionType.
   */
  public FirmwareTransfer(IStringMessage aConnectMessage)
  {
    if(aConnectMessage != null)
    {
      transferMessage = aConnectMessage;
      fileData = transferMessage.getString("FileData");
      host = transferMessage.getString("Host");
      aid = transferMessage.getString("AID");
      user = transferMessage.getString("UserName");
      password = transferMessage.getString("Password");
      connectionName = transferMessage.getString("ConnectionName");
      connectionType = transferMessage.getString("remoteConnectionType");
      port = transferMessage.getString("Port");
      comport = transferMessage.getString("CommunicationsPort");
      baud = transferMessage.getString("Baud");
      phoneNumber = transferMessage.getString("Phone");
    }
  } // end constructor


  /**
   * Same steps as connect(), except the speed comes from baudVal instead of the Baud field, and a
   * failed TCP open is only logged, not reported through the router. Speed text outside the listed
   * values, such as "1200" or "9600", falls through to bit-rate code 7.
   */
  public boolean connect(String baudVal)
  {
    boolean successful = true;
    // A connectionType that matches none of the branches opens nothing and still returns true,
    // leaving in and out as they were.
    if (connectionType.equals("RS232") ||
        connectionType.equals("Modem"))
    {
      try
      {
        serConfig = new SerialConfig(comport);
        serConfig.setHandshake(0);  // no handshake
        // set the baud rate
        if (baudVal.equals("2400"))
        {
          serConfig.setBitRate(5);
        }
        else if (baudVal.equals("4800"))
        {
          serConfig.setBitRate(6);
        }
        else if (baudVal.equals("19200"))
        {
          serConfig.setBitRate(8);
        }
        else if (baudVal.equals("38400"))
        {
          serConfig.setBitRate(9);
        }
        else if (baudVal.equals("57600"))
        {
          serConfig.setBitRate(10);
        }
        else if (baudVal.equals("115200"))
        {
          serConfig.setBitRate(11);
        }
        else // default to 9600
        {
          serConfig.setBitRate(7);
        }
        serialPort = new SerialPortLocal(serConfig);
        // The Modem gets its own stream pair, while in and out are separate wrappers over the same
        // port.
        SerInputStream sinput = new SerInputStream(serialPort);
        SerOutputStream soutput = new SerOutputStream(serialPort);
        
        in = new SerInputStream(serialPort);
        out = new SerOutputStream(serialPort);

        // An empty phone number means a direct link: no dialling, but the port setup below still
        // runs. A null phone number throws inside the try and ends as a failed open.
        if (!phoneNumber.equals(""))
        {
          modem = new Modem(this, soutput, sinput);
          // Notify us when modem events occur.
          modem.setLocale(new java.util.Locale("en", "US"));
          modem.setModemStatusAcceptor(this);
          modem.setShowModemStatusExpert(true);
          modem.setPhoneNumber(phoneNumber);
          modem.setNotifyBeforeModemEvent(false);
          // isInitialized and isConnected, checked below, are set only in modemEvent: the first
          // when a type 1 request completes, the second when a type 3 request completes.
          modem.request(1);
          modem.request(6);

          // The second request pair is made only after initialisation completed; otherwise
          // isConnected is not set here and the open is reported as failed.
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
            // clear any data waiting in the serial input buffer
            int rdata = 0;
            // Discards whatever the modem left in the input, so later replies start with the
            // unit's own output.
            while (in.available() > 0)
            {
              rdata = in.read();
            }
          }
        }
        if (successful)
        {
          // set transmit timeout to 5 seconds
      	  serialPort.setTimeoutTx(5000);

          try
          {
            // Pauses one second, then discards any input that arrived, so the first reply read by
            // getResponse holds no earlier bytes.
            Thread.sleep(1000);  // sleep for 1 second
          }
          catch (InterruptedException ie){}

          StringBuffer asciiLine = new StringBuffer();
          int rdata = 0;
      	  // clear any data waiting in the serial input buffer
      	  while (in.available() > 0)
      	  {
            rdata = in.read();
      	  }
        } // end if
      } // end try
	  catch (Exception e)
	  {
        // Any failure from config, port open, dialling or draining lands here; it is logged with a
        // stack trace to Log.logData and the method returns false.
        DCILog.error("FirmwareTransfer::connect1",
                     "FirmwareSerialOpenFailed",
                     "TimeSource", e.getMessage(), null);
        DCILog.debug(e.toString());
        e.printStackTrace(Log.logData);
        successful = false;
	  }
    } // end if serial
    else if (connectionType.equals("TCP/IP"))
    {
      // A null or non-numeric Port throws NumberFormatException here, outside the try, so it
      // leaves connect as an exception instead of a false result.
      Integer portIntWrapper = new Integer(port);
      try
      {
        transferSocket = new Socket(host, portIntWrapper.intValue());
        // Disables Nagle's algorithm so short command strings go out at once instead of being held
        // back to be combined with later data.
        transferSocket.setTcpNoDelay(true);
        in = transferSocket.getInputStream();
        out = transferSocket.getOutputStream();
      }
      catch (UnknownHostException uhe)
      {
        DCILog.error("FirmwareTransfer::connect2",
                     "FirmwareTCPOpenFailed",
                     "TimeSource", uhe.getMessage(), null);
        successful = false;
      }
      catch (IOException ioe)
      {
        DCILog.error("FirmwareTransfer::connect3",
                     "FirmwareTCPOpenFailed",
                     "TimeSource", ioe.getMessage(), null);
        successful = false;
      }
    } // end else if tcp

    return successful;

  } // end connect
  
  
  /**
   * Opens the link at the speed in the Baud field, with the same serial, modem and TCP/IP steps as
   * connect(String). Unlike that overload, a failed TCP open also sends a FirmwareCompleteMessage
   * with Results set to Failure, inside a FirmwareDataUpdateCommand envelope, to the router.
   */
  public boolean connect()
  {
    boolean successful = true;
    if (connectionType.equals("RS232") ||
        connectionType.equals("Modem"))
    {
      try
      {
        serConfig = new SerialConfig(comport);
        serConfig.setHandshake(0);  // no handshake
        // set the baud rate
        if (baud.equals("2400"))
        {
          serConfig.setBitRate(5);
        }
        else if (baud.equals("4800"))
        {
          serConfig.setBitRate(6);
        }
        else if (baud.equals("19200"))
        {
          serConfig.setBitRate(8);
        }
        else if (baud.equals("38400"))
        {
          serConfig.setBitRate(9);
        }
        else if (baud.equals("57600"))
        {
          serConfig.setBitRate(10);
        }
        else if (baud.equals("115200"))
        {
          serConfig.setBitRate(11);
        }
        else // default to 9600
        {
          serConfig.setBitRate(7);
        }
        serialPort = new SerialPortLocal(serConfig);
        SerInputStream sinput = new SerInputStream(serialPort);
        SerOutputStream soutput = new SerOutputStream(serialPort);
        
        in = new SerInputStream(serialPort);
        out = new SerOutputStream(serialPort);

        if (!phoneNumber.equals(""))
        {
          modem = new Modem(this, soutput, sinput);
          // Notify us when modem events occur.
          modem.setLocale(new java.util.Locale("en", "US"));
          modem.setModemStatusAcceptor(this);
          modem.setShowModemStatusExpert(true);
          modem.setPhoneNumber(phoneNumber);
          modem.setNotifyBeforeModemEvent(false);
          modem.request(1);
          modem.request(6);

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
            // clear any data waiting in the serial input buffer
            int rdata = 0;
            while (in.available() > 0)
            {
              rdata = in.read();
            }
          }
        }
        if (successful)
        {
          // set transmit timeout to 5 seconds
      	  serialPort.setTimeoutTx(5000);

          try
          {
            Thread.sleep(1000);  // sleep for 1 second
          }
          catch (InterruptedException ie){}

          StringBuffer asciiLine = new StringBuffer();
          int rdata = 0;
      	  // clear any data waiting in the serial input buffer
      	  while (in.available() > 0)
      	  {
            rdata = in.read();
      	  }
        } // end if
      } // end try
	  catch (Exception e)
	  {
        DCILog.error("FirmwareTransfer::connect1",
                     "FirmwareSerialOpenFailed",
                     "TimeSource", e.getMessage(), null);
        DCILog.debug(e.toString());
        e.printStackTrace(Log.logData);
        successful = false;
	  }
    } // end if serial
    else if (connectionType.equals("TCP/IP"))
    {
      Integer portIntWrapper = new Integer(port);
      try
      {
        transferSocket = new Socket(host, portIntWrapper.intValue());
        transferSocket.setTcpNoDelay(true);
        in = transferSocket.getInputStream();
        out = transferSocket.getOutputStream();
      }
      catch (UnknownHostException uhe)
      {
        DCILog.error("FirmwareTransfer::connect2",
                     "FirmwareTCPOpenFailed",
                     "TimeSource", uhe.getMessage(), null);
        successful = false;
        // The failure envelope lets whatever listens on the router end the transfer; router must
        // have been set, or this throws from inside the catch.
        IMessageEnvelope firmwareEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");
        IStringMessage firmwareMessage = MessagePool.getStringMessage("FirmwareCompleteMessage");
        firmwareMessage.setString("Results","Failure");
        firmwareEnvelope.addMessage(firmwareMessage);
        router.update(firmwareEnvelope);
      }
      catch (IOException ioe)
      {
        DCILog.error("FirmwareTransfer::connect3",
                     "FirmwareTCPOpenFailed",
                     "TimeSource", ioe.getMessage(), null);
        successful = false;
        IMessageEnvelope firmwareEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");
        IStringMessage firmwareMessage = MessagePool.getStringMessage("FirmwareCompleteMessage");
        firmwareMessage.setString("Results","Failure");
        firmwareEnvelope.addMessage(firmwareMessage);
        router.update(firmwareEnvelope);
      }
    } // end else if tcp

    return successful;

  } // end connect

  public void load()
  {
    // Opens fileData as the stream that getInputFD hands to subclasses. A missing file is logged
    // and fileReader keeps its previous value, which is null on a first call.
    firmwareFile = new File(fileData);
    try
    {
      fileReader = new FileInputStream(firmwareFile);
    }
    catch (FileNotFoundException fnfe)
    {
      DCILog.error("FirmwareTransfer" + ":load",
                   "FirmwareFileOpenFailure",
                   firmwareFile.getName(), fnfe.getMessage(), null);
    } // end catch
  } // end load

  
  /**
   * Clean up.
   */
  public void disconnect()
  {

    // Closes whatever link connectionType names. RS232 just closes the port. Modem first hangs up,
    // then closes the port. TCP/IP closes the socket. Failures are logged, except for TCP/IP,
    // where they are ignored.
    if (connectionType.equals("RS232"))
    {
      try
      {
        serialPort.close();
      }
      catch (Exception e)
      {
        DCILog.error("FirmwareTransfer::disconnect1",
                     "FirmwareFileCloseFailure",
                     e.getMessage(), null, null);
      }
    } // end if close
    // Not chained to the RS232 test, but a type cannot equal both strings, so only one close runs.
    if (connectionType.equals("Modem"))
    {
      try
      {
        // modem stays null when no phone number was given, so a Modem link opened without dialling
        // only closes the port.
        if (modem != null)
        {
          // hangup the modem
          modem.commandMode();
          // ATH is the Hayes hang-up command. commandMode runs first so the modem takes it as a
          // command rather than data, and cmdReply waits for an OK reply, passing a 4000 timeout.
          byte[] hangup = "ATH\r".getBytes();
          byte[] ok = "\r\nOK".getBytes();
          modem.cmdReply(hangup, ok, 4000);
        }

        serialPort.close();
      }
      catch(Exception e)
      {
        DCILog.error("FirmwareTransfer::disconnect1",
                     "FirmwareFileCloseFailure",
                     e.getMessage(), null, null);
      }
      
    } // end if close
    else if (connectionType.equals("TCP/IP"))
    {
      try
      {
        transferSocket.close();
      }
      catch (Exception e) {}
    } // end else if lan
  } // end disconnect

  /**
   * Does nothing in this class; subclasses can override it.
   */
  public void cancel()
  {

  } // end cancel

  /**
   * Returns the stream opened by load, or null if load has not run or could not open the file.
   */
  public FileInputStream getInputFD() { return fileReader; }

  /**
   * Runs only if the garbage collector finalizes the object. It drops references and closes the
   * firmware file stream if one is open, logging a close failure. It does not close the serial
   * port or socket; disconnect does that.
   */
  protected void finalize()
  {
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
    try
    {
      if (fileReader != null) fileReader.close();
    }
    catch (IOException ioe)
    {
      DCILog.error("FirmwareTransfer:finalize",
                   "FirmwareFileCloseFailure",
                   ioe.getMessage(), null, null);
      System.out.println("finalize ioexception : " + ioe.getMessage());
    }
    fileReader = null;
  } // end finalize


  public void setRouter(IPDRouter aRouter)
  {
    router = aRouter;
  }


  /**
   * Builds a new FirmwareProgressMessage and routes it. For example, update(4096) with fileSize
   * "65536" sends ByteCount "4096" and FileSize "65536". router must already be set.
   */
  protected void update(int theByteCount)
  {
    Integer totalBytesWrapper = new Integer(theByteCount);
    IStringMessage statusMessage = new StringMessage("FirmwareProgressMessage");
    statusMessage.setString("ByteCount",totalBytesWrapper.toString());
    statusMessage.setString("FileSize",fileSize);
    statusMessageEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");
    statusMessageEnvelope.addMessage(statusMessage);

    router.update(statusMessageEnvelope);

  } // end update(int)
  
  
  /**
   * Sends a bare ";" and reports whether any bytes arrived during getPingResponse's 10-second
   * wait. A write failure is ignored, so the result then rests on input left over from earlier.
   * The reply bytes are counted but stay unread in the stream.
   */
  public boolean pingUnit()
  {
    boolean respond = true;
    
    String val= ";";
    byte[] valBytes = val.getBytes();
    
    try
    {
      out.write(valBytes);
    }
    catch (Exception e) {}

  int bytesRead = getPingResponse();
  if (bytesRead > 0) respond = true;
  else respond = false;
  
  return respond;
    
  }

  
  /**
   * Sends ACT-USER with the user and password, then collects replies until one holds ';' or the
   * timer clears loginFlag. COMPLD succeeds and records comNum. SCSN or PLNA logs out and returns
   * the result of a fresh login. DENY resends the login up to six times. Any other complete reply
   * is dropped, and the next one is read.
   */
  protected boolean login()
  {
    String caseSensitivePassword = password;
    String loginCmdStr = "ACT-USER::" + user + ":2::" + caseSensitivePassword + ";";
    byte[] loginCmd = loginCmdStr.getBytes();
    // One-shot 30-second timer; if it fires, actionPerformed clears loginFlag. The COMPLD,
    // SCSN/PLNA and DENY branches below stop it.
    timer = new javax.swing.Timer(30000, this);
    timer.setRepeats(false);
    
    String key = "LINK:";
    boolean cont = true;
    boolean gotResponse = false;
    String reply ="";
    
    try
    {
      // Reset before the command goes out, since an earlier timeout may have left it false.
      loginFlag = true;
      out.write(loginCmd);
      timer.start();
      while(!gotResponse)
      {	
        reply = "";
        reply = getResponse();

        // getResponse returns at once when nothing is waiting, so this loop keeps polling without
        // a pause until a ';' arrives or the timer fires.
        while (reply.indexOf(";") == -1 && loginFlag)
        {
  	      reply += getResponse();
        }
        // Still no ';' means the timer cleared loginFlag, so login gives up and returns false.
        if (reply.indexOf(";") == -1)
        {
          cont = false;
          break;
        }
      
      	// Tests for a position above zero, so a reply that begins with COMPLD at its very first
      	// character is not counted as success.
      	if (reply.indexOf("COMPLD") > 0)
      	{
      	  timer.stop();
          cont = true;	  
          gotResponse = true;
          
      	  // For a reply holding "LINK:07", startPos lands just past the colon and comNum becomes
      	  // "07". If "LINK:" is absent, indexOf gives -1, so startPos is 4 and comNum takes the
      	  // reply's characters 4 and 5.
      	  int startPos = reply.indexOf(key) + key.length();
      	  comNum = reply.substring(startPos, startPos + 2);
      	}
      	else if (reply.indexOf("SCSN") >= 0 || reply.indexOf("PLNA") >= 0)
        {
      	  timer.stop();
          // The nested login creates and starts its own timer in the field, so the stop that
          // follows acts on that new timer.
          boolean logout = logout();
          boolean login = false;
          if (logout)
            login = login();
          if (login)
        	  timer.stop();
          return login;
        }
      	else if (reply.indexOf("DENY") >= 0)
      	{
      	  timer.stop();
          reply="";
          cont = false;
          // Each of up to six tries resends the login, waits 500 ms, then reads while input is
          // available, pausing 1500 ms after each chunk, until COMPLD appears; reply keeps growing
          // across tries.
          for (int tries=0; tries<6 && !cont; tries++)
          {
            forceLogin();
          	try 
          	{
              Thread.sleep(500);
          	  while (in.available() > 0)
          	  {
    		    reply = reply + getResponse();
    		    Thread.sleep(1500);
    		    if (reply.indexOf("COMPLD") >= 0) 
    		    {
                  cont = true;
                  break;
    		    }
    		    else
    		    	cont = false;
          	  }
        	}
            catch (InterruptedException ie) {}
          }
          // The outcome of the resends is returned whether or not data arrived.
          return (cont);
        }
      	else		   
	  	{
          // An unrecognised complete reply is dropped and the outer loop reads again. The loop
          // ends only on COMPLD, one of the handled replies, an I/O error or the timeout.
          cont = false;	  	  
        }
      } // end while
    } // end try
    catch (IOException ioe)
    {
      // Clears loginFlag as the timer would, so the state matches a timed-out login.
      cont = false;
      loginFlag = false;
      DCILog.error("FirmwareTransfer:login",
                   "FirmwareLogonFailed with IOException",
                   user, null, null);
    }
    return (cont);
  } // end login
  
  
  /**
   * Resends the same ACT-USER command without waiting for a reply. Write errors are printed, not
   * returned, so the caller judges success only from what it reads afterwards.
   */
  private void forceLogin()
  {
    String reLogin = "ACT-USER::" + user + ":2::" + password + ";";
    byte[] Cmd = reLogin.getBytes();
    try 
    {
      out.write(Cmd);
  	} 
 	catch (IOException e) 
 	{
  	  e.printStackTrace();
  	}
 }
  
  /**
   * Resends CANC-USER the same way forceLogin resends the login: write errors are printed and no
   * reply is read.
   */
  private void forceLogout()
  {
    String reLogout = "CANC-USER::" + user + ":1;";
    byte[] Cmd = reLogout.getBytes();
    try 
    {
      out.write(Cmd);
  	} 
 	catch (IOException e) 
 	{
  	  e.printStackTrace();
  	}
 }
  
  
  /**
   * Sends CANC-USER and reads until a reply holds ';'. COMPLD returns true, and DENY resends up to
   * six times as login does; both only count at a position above zero. A reply containing
   * NORESPONSE returns false. Unlike login, no timer bounds the wait for ';'.
   */
  protected boolean logout()
  {
    String logoutCmdStr = "CANC-USER::" + user + ":1;";
    byte[] logoutCmd = logoutCmdStr.getBytes();
    boolean cont = true;
    boolean gotResponse = false;
    try
    {
      out.write(logoutCmd);
      while(!gotResponse)
      {	
        String reply = getResponse();
        // Checked before waiting for ';', so a NORESPONSE chunk ends the logout at once with
        // false.
        if (reply.indexOf("NORESPONSE") >= 0)
        { 
          cont = false;  
          break;
        }

        while (reply.indexOf(";") == -1)
        {
	      reply = reply + getResponse();
        }
      
      	if (reply.indexOf("COMPLD") > 0)
      	{
          cont = true;	  
          gotResponse = true;
      	}
      	else if (reply.indexOf("DENY") > 0)
        {
          reply="";
          cont = false;
          // Same retry pattern as login's DENY branch: resend, wait 500 ms, then read chunks 1500
          // ms apart until COMPLD shows up.
          for (int tries=0; tries<6 && !cont; tries++)
          {
            forceLogout();

            try 
            {
              Thread.sleep(500);
        	  while (in.available() > 0)
        	  {
        		reply = reply + getResponse();
        		Thread.sleep(1500);
        		if (reply.indexOf("COMPLD") >= 0)
        		{
        		  cont = true;
        		  break;
        		}   
        		else cont = false;
        	  }
          	}
            catch (InterruptedException ie) {}
            
          }
          return (cont);
        }
      }
    }
    catch (IOException ioe)
    {
      cont = false;
      DCILog.error("FirmwareTransfer:login",
                   "FirmwareLogonFailed with IOException",
                   user, null, null);
    }
    return (cont);
  }



  ////////////////////////////////////////////////////////////////////////////
  //
  // ModemInterfaceProvider interface
  //
  ////////////////////////////////////////////////////////////////////////////
  /**
   * Sets the DTR signal (high or low).
   * This method is used by a Serial Communications Expert to toggle the
   * modem's DTR signal.
   *
   * @param   onOff   if true, DTR is turned on, if false, DTR is turned off
   * @exception     IOException  if the requested DTR signal cannot be set or 
   *                             unset.
   */
  public void setDTR(boolean onOff) throws java.io.IOException
  {
    // Uses the port opened in connect, so it relies on connect having created serialPort first.
    serialPort.setDTR(onOff);
  }


  /**
   * Gets the serial communication device name for this modem.
   * This method is used to aid the display of a modem status by the
   * Modem Status User-Interface Expert.
   *
   * @return        the name of the serial communications device for this modem.
   */
  public String getDevName()
  {
    // Returns the CommunicationsPort setting that connect passed to SerialConfig.
    return comport;
  }


  ////////////////////////////////////////////////////////////////////////////
  //
  // ModemStatusAcceptor interface
  //
  ////////////////////////////////////////////////////////////////////////////
  /**
   * Called when modem events and modem status messages occur.
   *
   * @param   mev   the modem event object describing this modem event
   */
  public void modemEvent(ModemEvent mev)
  {
    // get the user request type
    int reqType = mev.getEventRequest();
    // get the modem event type
    int mevType = mev.getEventType();

    // DATA requests need no handling here.
    if (reqType == 2) return;

    /**
     * HANDLE MODEM EVENTS
     */
    switch(mevType)
    {
      // unexpected errors
      case 1:
        // Write an error message to our log
        DCILog.error("SerialOpen::modemEvent",
                     "ModemMessage",
                     mev.getEventMessage(), null, null, connectionName);
        // Also, log a stack trace for debugging
        System.out.flush();
        // The exception is never thrown; it is created only to write the current call stack to the
        // log.
        Exception e = new Exception();
        e.printStackTrace(Log.logData);
        break;
  
      // command complete
      case 5:
        // Record that the modem has been initialized or connected.
        if (reqType == 1) isInitialized = true;
        // isConnected becomes true only here; connect checks it right after its modem requests to
        // decide whether the dial-up worked.
        if (reqType == 3)
        {
          // log the connection line
          String msg = new String(modem.getConnectMsg());
          DCILog.info("SerialOpen::modemEvent",
                      "ModemMessage",
                      msg, null, null, connectionName);
          isConnected = true;
        }
        break;
  
      default:
        // don't do anything for other events
        break;
  
    } // switch
  
  
    System.out.flush();
  
  }

  
  public void statusMsgEvent(String msg)
  {
    // Logs every status text the modem library sends, under the same tag and connection name that
    // modemEvent uses.
    DCILog.info("SerialOpen::modemEvent",
                "ModemMessage",
                msg, null, null, connectionName);
  }


  /**
   * Sends text, waits half a second, then reads whatever has arrived, logging each line when its
   * line feed arrives. Returns false if any completed line contains "Unknown" or an I/O error
   * occurs. Bytes after the last line feed are read but neither logged nor checked.
   */
  private boolean write(String text)
  {
    boolean retcode = true;
    try
    {
      out.write(text.getBytes());
      DCILog.debug("line out: " + text);
  
      // wait for modem response
      try
      {
        Thread.sleep(500);  // sleep for 1/2 second
      }
      catch (InterruptedException ie){}
  
      StringBuffer asciiLine = new StringBuffer();
      int rdata = 0;
      while (in.available() > 0)
      {
        // read a character
        rdata = in.read();
        // Each byte becomes one char, so replies are treated as single-byte text.
        asciiLine.append((char)rdata);
        // display the server response
        if (rdata == 0x0A) // line feed
        {
          // print out the response
          DCILog.debug("line in: " + asciiLine);
          String line = asciiLine.toString();
          if (line.indexOf("Unknown") >= 0)
          {
            retcode = false;
          }
          // reset the stringBuffer
          asciiLine = new StringBuffer();
        }
      } // end while
    } // end try
    catch (IOException ioe)
    {
      retcode = false;
    }
    return retcode;
  } // end write
  
  /**
   * Always sleeps ten seconds, then returns how many bytes are waiting without reading them; the
   * result is 0 on an I/O error.
   */
  protected int getPingResponse()
  {
    int numBytesRead = 0;
    try
    {
      Thread.sleep(10000);  // sleep for 10 seconds
    }
    catch (Exception e) {}

    try
    {
      numBytesRead = in.available();
    }
    catch (IOException ioe) 
    {
    }
    return numBytesRead;
  } // end getPingResponse
  

  
  /**
   * Reads only what is already available, without blocking, and returns "" when nothing is
   * waiting. Callers join successive calls until a reply ends in ';'.
   */
  protected String getResponse()
  {
    int rdata = 0;
    int index = 0;
    int iChar = 0;
    String rcvdata = "";
    try
    {
      while (in.available() > 0)
      {
        // read a character
        iChar = in.read();
        // build new string
        rcvdata+=(char)iChar;
        index ++;
        // Caps each chunk at 256 characters; the rest stays in the stream for the next call.
        if(index >= 256) break;
      } // end while
    } // end try
    catch (IOException ioe)
    {
      String msg = ioe.getMessage();
      // Reads whose message contains "timed" are not logged; any other I/O error is, and the
      // characters read so far are still returned.
      if (msg.indexOf("timed") < 0)
      {
        DCILog.error("FirmwareTransfer::readBin",
                       "FirmwareFileTimeSourceFailed",
                       ioe.getMessage(), null, null);
      }
    }
    return rcvdata;
  } // end getResponse


  /**
   * Runs on the Swing event thread when a login or edCom timer expires. Only login's waiting loop
   * reads the flag this clears.
   */
  public void actionPerformed(ActionEvent e)
  {
    loginFlag = false;
  }

  protected String getBaudRate()
  {
	 DCILog.trace("baud value is...."+baud);
     return baud;
   }
  
  /**
   * Sends ED-COM for the port in comNum, then reads chunks 1500 ms apart, judging the whole reply
   * so far after each one. COMPLD gives true. PLNA logs in again and repeats edCom. DENY or other
   * text gives false. If nothing arrives within 500 ms the loop never runs and true is returned.
   * Exceptions are swallowed and compld keeps its value.
   */
  protected boolean edCom(String baudValue)
  {
    boolean compld = true;
    String reply="";
    // With comNum "07" and baudValue "19200" the command is "ED-COM::COM-07:1:::BAUD=19200;". trim
    // removes spaces picked up from the login reply.
    String edComCmdStr = "ED-COM::COM-" + comNum.trim() + ":1:::BAUD=" + baudValue + ";";
    byte[] edComCmd = edComCmdStr.getBytes();

    timer = new javax.swing.Timer(30000, this);
    timer.setRepeats(false);
    
    try
    {
      out.write(edComCmd);
      timer.start();
      try 
      {
    	Thread.sleep(500);
        while (in.available() > 0)
        {
          reply = reply + getResponse();
          Thread.sleep(1500);
          if (reply.indexOf("COMPLD") >= 0)
          {
        	timer.stop();  
            compld = true;
          }  
          else if (reply.indexOf("PLNA") >= 0)
          {
            timer.stop();
            boolean logIn = login();
            // After a successful login the whole command is sent again, and its result replaces
            // compld. If login fails, compld keeps its earlier value.
            if (logIn) compld = edCom(baudValue);
          }  
          else if (reply.indexOf("DENY") >= 0)
          {
          	timer.stop();
            compld = false;
          }
          else compld = false;
    	}
      }
      catch (InterruptedException ie) {}
 
    }
    catch (Exception e) {}    

    return compld;
  }

}// end FirmwareTransfer
