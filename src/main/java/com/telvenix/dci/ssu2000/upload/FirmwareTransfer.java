package com.telvenix.dci.ssu2000.upload;

import Serialio.SerInputStream;
import Serialio.SerOutputStream;
import Serialio.SerialConfig;
import Serialio.SerialPortLocal;
import Serialio.modem.Modem;
import Serialio.modem.ModemEvent;
import Serialio.modem.ModemInterfaceProvider;
import Serialio.modem.ModemStatusAcceptor;

import com.telvenix.dci.sm.constants.ISSU2000;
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
 * Subclasses supply transferFile. The class is its own modem interface provider and status
 * acceptor, so Modem reports back through modemEvent and statusMsgEvent.
 */
public abstract class FirmwareTransfer implements ISSU2000, ModemInterfaceProvider, ModemStatusAcceptor
{
      /** The file that holds the firmware image. */
    protected File firmwareFile;

      /** 
       * InputStream to next part of file contents. Transfer
       * objects are required to either send contents directly
       * or stream them.
       */
    protected FileInputStream fileReader; 
    protected InputStream in;
    protected OutputStream out;

    protected String host;
    protected String user;
    protected String password;
    protected String comport;
    protected String baud;
    protected String connectionName;
    protected String connectionType;
    protected String fileData;

    protected String aid;
    protected String phoneNumber;
    protected int size = 0;
    protected String fileSize;

    protected IPDRouter router;
    /** From transfer message send by the client to start a session */
    protected IStringMessage transferMessage;
    IMessageEnvelope statusMessageEnvelope;
    protected Socket transferSocket;
    protected String port;
    protected SerialPortLocal serialPort;
    protected SerialConfig serConfig;
    protected Modem modem;
    protected boolean isConnected = false;
    protected boolean isInitialized = false;


      /**
       * Default constructor required for some classes
       */
    public FirmwareTransfer( )
    { }

      /**
       * Creates a FirmwareTransfer from a transfer message.
       *
       * @param aConnectMessage from client
       */
    public FirmwareTransfer( IStringMessage aConnectMessage )
    {
        // With a null message every field stays null. connect and disconnect then fail on
        // connectionType.equals.
        if ( aConnectMessage != null )
        {
            transferMessage = aConnectMessage;
            fileData = transferMessage.getString( "FileData" );

            host = transferMessage.getString( "Host" );
            aid = transferMessage.getString( "AID" );  
            user = transferMessage.getString( "UserName" );
            password = transferMessage.getString( "Password" );
            connectionName = transferMessage.getString( "ConnectionName" );
            connectionType = transferMessage.getString( "ConnectionType" );
            port = transferMessage.getString( "Port" );
            comport = transferMessage.getString( "CommunicationsPort" );
            baud = transferMessage.getString( "Baud" );
            phoneNumber= transferMessage.getString( "Phone" );
        }
    }   

    public abstract boolean transferFile( );
    
      /**
       * Allows equipment objects to do any "non-standard" connection processes.
       * Allows flexibilty to allow page sending to be generated outsid the equipment object.
       *
       */
      public boolean connect( )
      { 
           Integer portIntWrapper;
           boolean successful = true;
           // RS232 and Modem share the serial setup. The modem dial step runs only when
           // phoneNumber is non-empty. A null phoneNumber or baud throws and is caught below as a
           // failed open.
           if(connectionType.equals("RS232") || connectionType.equals("Modem"))
           {
              try
              {
                 serConfig = new SerialConfig(comport);
                 serConfig.setHandshake(2);
                 
                 // Any baud string other than 2400, 4800 or 19200 takes the last branch.
                 if ( baud.equals("2400") )
                       serConfig.setBitRate(5);
                 else if ( baud.equals("4800") )
                       serConfig.setBitRate(6);
                 else if ( baud.equals("19200"))
                       serConfig.setBitRate(8);
                 else
                       serConfig.setBitRate(7);        
                  
                 serialPort = new SerialPortLocal(serConfig);

                 // sinput and soutput belong to the Modem. in and out are separate stream objects
                 // on the same port, used for all later login and transfer traffic.
                 SerInputStream sinput = new SerInputStream(serialPort);
                 SerOutputStream soutput = new SerOutputStream(serialPort);
                 in = new SerInputStream(serialPort);
                 out = new SerOutputStream(serialPort);

                  if (! phoneNumber.equals(""))
                  {  
                        modem = new Modem(this, soutput, sinput );
                        modem.setLocale(new Locale("en", "US"));
                        modem.setModemStatusAcceptor(this);
                        modem.setShowModemStatusExpert(true);           
                        modem.setPhoneNumber(phoneNumber);
                        modem.setNotifyBeforeModemEvent(false);
              
                        //Initialize the modem; dial once it reports initialized
                        modem.request(1);
                        // isInitialized and isConnected are set only by modemEvent callbacks
                        // during these requests. Dialing is attempted only if initialization was
                        // reported by the time request(6) returns. Neither flag is reset here, so
                        // a reused instance keeps earlier values.
                        modem.request(6);                

                        if (isInitialized)
                        {
                           modem.request(3);
                           modem.request(6);
                        }

                        if (! isConnected)
                        {
                            DCILog.error( "SerialOpen::open", "ModemConnectionFailed", null,null, null );
                    		successful = false;
                        }

                        if (successful)
                        {
                            //Drain whatever the modem left in the input
                            int rdata = 0;
                      
                            // Discards modem leftovers so the reply scans in write() do not see
                            // them.
                            while (in.available() > 0)
                               rdata = in.read();
                        }
                  }

                  if (successful)
                  {
                      serialPort.setTimeoutTx(5000);

                      // Three ESC bytes are sent before the login lines.
                      out.write(27);
                      out.write(27);
                      out.write(27);

                      // Each write overwrites successful. Only the password write decides whether
                      // to retry, and only the COMM MODE write decides the returned value.
                      successful = write("\n");
                      successful = write("\n");
        
                      successful = write( "\n\nlogin " +  user +"\n" );
                      // false keeps the password out of the debug log.
                      successful = write( password + "\n", false );
        
                      if (!successful)
                      {
                         // Retry without the "login" keyword when the password reply contained
                         // "Unknown".
                         successful = write( "\n\n" +  user +"\n" );
                         successful = write( password + "\n", false );
                      }
        
                      //Okay, we're in --- set comm mode
                      successful = write( "COMM MODE TL1\n" );
        
                      try
                      {
                           // Gives the device time to answer the mode change before its output is
                           // discarded.
                           Thread.sleep(1000);
                      }
                      catch ( InterruptedException ie ) 
                      { }
        
                      //Drain the pending input
                        StringBuffer asciiLine = new StringBuffer();
                        int rdata = 0;
                        // Empties the input so the subclass starts reading from fresh device
                        // output.
                        while(in.available() > 0)
                        {
                            rdata = in.read();
                        }
                  }
              }
              catch(Exception e)
              {
                   //Note -- when SerOutputStream is closed or attempted
                   //to be closed from the modem interface
                   //it does not always throw an IOException like it should
                     DCILog.error( "FirmwareTransfer::connect1", "FirmwareSerialOpenFailed", "SSU2000", e.getMessage(), null );
                     DCILog.debug(e.toString());
                     e.printStackTrace(Log.logData);
                     successful = false;
              }
           }
           else if(connectionType.equals("TCP/IP"))
           { 
               // port must parse as an integer. Otherwise NumberFormatException is thrown outside
               // the try and propagates out of connect.
               portIntWrapper = new Integer(port);
               try
               {
                   transferSocket = new Socket(host, portIntWrapper.intValue());
                   // Disables Nagle's algorithm so short commands go out without waiting to be
                   // combined.
                   transferSocket.setTcpNoDelay(true);
                   in = transferSocket.getInputStream();
                   out = transferSocket.getOutputStream();
               }
               catch(UnknownHostException uhe)
               {
                     DCILog.error( "FirmwareTransfer::connect2", "FirmwareTCPOpenFailed", "SSU2000", uhe.getMessage(), null );
                     successful = false;
               }
               catch(IOException ioe)
               {
                     DCILog.error( "FirmwareTransfer::connect3", "FirmwareTCPOpenFailed", "SSU2000", ioe.getMessage(), null );
                     successful = false;
               }
           }
           
           // A connectionType other than RS232, Modem or TCP/IP opens nothing and still returns
           // true.
           return successful;
    }

      /**
       * Assumes a file path was passed in the transfer message.
       * Can override though.
       */
    public void load( )
    {
        /* If we have a name, but no handle, open the file. */

        if ( fileData == null && transferMessage != null )
            fileData = transferMessage.getString( "FileData" );

        // Without a file name, fileReader stays as it was and getInputFD returns it unchanged.
        if ( fileData == null )
            return;
        
        firmwareFile = new File( fileData );

        try
        {
            fileReader = new FileInputStream( firmwareFile );
        }
        catch ( FileNotFoundException fnfe )
        {
              // After the error, fileReader keeps its previous value, null on first use.
              DCILog.error( "FirmwareTransfer:load", "FirmwareFileOpenFailure", firmwareFile.getName( ), fnfe.getMessage( ),null );
        }
    }

      /**
       * Attempts to gracefully close connection to the client.
       * Error will print message, but it may be possible the object
       * wants to bypass error management this way so that other
       * clean-up code can be executed gracefully.
       */
    public void disconnect( )
    {
       if(connectionType.equals("RS232"))
           try
           { 
               serialPort.close();
           }
           catch(Exception e)
           { 
              DCILog.error( "FirmwareTransfer::disconnect1", "FirmwareFileCloseFailure", e.getMessage( ), null, null );
           }
       else if (connectionType.equals("Modem"))
       {
            try
            { 
                 if ( modem != null )
                 {
                      // The modem must be back in command mode before ATH, the Hayes hang-up
                      // command, is accepted. cmdReply waits up to 4000 for the "\r\nOK" reply.
                      modem.commandMode();
                      byte[] hangup = "ATH\r".getBytes();
                      byte[] ok = "\r\nOK".getBytes();
                      modem.cmdReply(hangup, ok, 4000 );
                 }
                 // The port is closed even when no modem was created.
                 serialPort.close();
            }
            catch(Exception e)
            { 
                  DCILog.error( "FirmwareTransfer::disconnect1", "FirmwareFileCloseFailure", e.getMessage( ), null, null );
            }              
       }
       else if(connectionType.equals("TCP/IP"))
           try
           { 
               transferSocket.close();
           }
           catch(Exception e)
           { 
              DCILog.error( "FirmwareTransfer::disconnect2", "FirmwareFileCloseFailure", e.getMessage( ), null, null );
           }
    }

      /**
       * Called when the client terminates. Good idea to override
       * if client does it because the user canceled the transfer.
       */
    public void cancel( )
    { }

    /**
    *
    * A hook that provides the firmware file stream
    * to transfer objects if they want to do stream processing.
    */
    public FileInputStream getInputFD( )
    { 
       return fileReader; 
    }    
     
    @Override protected void finalize( )
    {
       host=null;
       this.port=null;
       comport=null;
       fileData=null;
       connectionName=null;
       connectionType=null;
       Integer port = null;
       serConfig=null;
       serialPort=null;
       transferMessage = null ;
         
        try
        {        
           if (fileReader != null) fileReader.close();
        }
        catch ( IOException ioe )
        {
              DCILog.error( "FirmwareTransfer:finalize", "FirmwareFileCloseFailure", ioe.getMessage( ), null, null );
        }
        
        fileReader = null;
    }

    public void setRouter( IPDRouter aRouter )
    { router = aRouter; }
	
	/**
	 * router must be set through setRouter before the first progress update. fileSize is sent
	 * as-is, even if null.
	 */
	protected void update(int theByteCount) {
		Integer totalBytesWrapper;
		totalBytesWrapper = new Integer(theByteCount);
		IStringMessage statusMessage = new StringMessage( "FirmwareProgressMessage" );
		statusMessage.setString( "ByteCount", totalBytesWrapper.toString() );
		statusMessage.setString( "FileSize", fileSize);
		statusMessageEnvelope = new MessageEnvelope( "FirmwareDataUpdateCommand" );
		statusMessageEnvelope.addMessage( statusMessage );
		router.update( statusMessageEnvelope );
	}
    
    protected boolean login()
    {
        // Builds a TL1 ACT-USER command with ctag 2. For example, user "adm" with password "pw"
        // gives "ACT-USER::adm:2::pw;".
        String loginCmdStr = "ACT-USER" + "::" + user + ":" + "2:" + ":" + password+ ";";
        byte[] loginCmd = loginCmdStr.getBytes();
        byte[] rdBuff = new byte[256];
        boolean cont = true;
        try 
        {           
            out.write(loginCmd);
            
            int tint = in.read(rdBuff);

            DCILog.debug("rdBuff: " + new String(rdBuff));
            
            // A first reply of 2 to 9 bytes is treated as a short acknowledgement, and the real
            // response is read next. Only that second read is checked for DENY. Any other first
            // length returns true unchecked.
            if (tint > 1 && tint < 10) 
            {
               tint = in.read(rdBuff);
               DCILog.debug("rdBuff: " + new String(rdBuff));               
                  
               String resp = new String(rdBuff);  	
               if (resp.indexOf("DENY") > 0) 
               {
                  cont = false;
                  DCILog.error( "FirmwareTransfer:login", "FirmwareLogonFailed", user, null, null );
               }
               
            } 
        } 
        catch (IOException e) 
        {
            cont = false;
            DCILog.error( "FirmwareTransfer:login", "FirmwareLogonFailed", user, null, null );
        }
        return cont;
    }
    
    protected boolean logout() 
    {
        // Uses ctag 3. The reply is handled with the same two-read pattern as login.
        String logoutCmdStr = "CANC-USER" + ":" + ":" + ":" + "3" + ";";
        byte[] logoutCmd = logoutCmdStr.getBytes();
        byte[] rdBuff = new byte[256];
        boolean cont = true;
        try 
        {			
           if ( out != null )
                 out.write(logoutCmd);
           
           int tint = in.read(rdBuff);
           DCILog.debug("rdBuff: " + new String(rdBuff));
           
           if (tint > 1 && tint < 10) 
           {
              tint = in.read(rdBuff);
               DCILog.debug("rdBuff: " + new String(rdBuff));                   
              String resp = new String(rdBuff);  
               	
              if (resp.indexOf("DENY") > 0) 
              {
                 cont = false;
                 DCILog.error( "FirmwareTransfer:logout", "FirmwareLogonFailed", user, null, null );
              }
           } 
        } 
        catch (IOException e) 
        {
           cont = false;
           DCILog.error( "FirmwareTransfer:logout", "FirmwareLogoutFailed", user, null, null );
        }
        
        return cont;
    }
    
    /**  
     * Sets the state of the DTR control signal. If <tt>true</tt> turns
     * DTR ON, else turns it OFF. You should set DTR only if DTR/DSR
     * handshaking is enabled.
     *
     * @param onOff Desired state of DTR control signal.
     * @exception  IOException    Thrown on I/O errors. 
     * @see Serialio.modem.ModemInterfaceProvider
     */
   public void setDTR(boolean onOff) throws IOException
   { 
      serialPort.setDTR(onOff);
   }

   /**
   * Gets the serial port device name on which the instance of a class
   * that implements this interface is open.
   * @return port device name
   * @see Serialio.modem.ModemInterfaceProvider
   */
    public String getDevName() 
    {
      return comport; 
    }


//****************************************************************
//              Methods specific for ModemStatusAcceptor
//****************************************************************

    /**
    * Processes Modem events.
    * @param  mev Event class data.
    * @see Serialio.modem.ModemInterfaceProvider
    */
    public void modemEvent(ModemEvent mev) 
    {   
       int     reqType = 0;
       int     mevType = 0;
      
       // Request 2 events are ignored entirely. Event type 5 sets isInitialized for request 1 and
       // isConnected for request 3. These are the flags connect checks.
       reqType = mev.getEventRequest();   
       mevType = mev.getEventType();

       //Do not show any messages for request type 2
       if (reqType == 2)
           return;
         
       switch (mevType) 
       {
          case 1:
       		 	DCILog.error( "SerialOpen::modemEvent", "ModemMessage", mev.getEventMessage(), null, null, connectionName );
                System.out.flush();
                // The exception is created only to record the current call stack in the log.
                Exception e = new Exception();
            	e.printStackTrace(Log.logData);
                break;
          //modem is online
          case 5:
                  if (reqType == 1)
                     isInitialized= true;
                
                  if (reqType == 3)
                  {
		               String msg = new String(modem.getConnectMsg());
                       DCILog.info( "SerialOpen::modemEvent", "ModemMessage", msg, null, null, connectionName );
                       isConnected = true;
                  }
          break;
       }//end switch (mevType) 
                
       System.out.flush();
     }

     public void statusMsgEvent(String msg) 
     {
       DCILog.info( "SerialOpen::modemEvent", "ModemMessage", msg, null, null, connectionName );
     }


    private boolean write( String text )
    {
       // The text is logged by default. Use the two-argument form for secrets.
       return write( text, true );
    }

    /**
     * Writes text to the device and scans the reply for "Unknown".
     *
     * @param text to send
     * @param logText false keeps the sent text (e.g. a password) out of the log
     * @return false if the device rejected the text or the write failed
     */
    private boolean write( String text, boolean logText )
    {
       boolean retcode = true;

       try
       {
          // Encoded with the platform default charset.
          out.write( text.getBytes() );
          
          if ( logText )
             DCILog.debug("line out: " +text );   
          
          try
          {
            // Only the reply that arrives within this pause is scanned. Later output is left for
            // the next call or the next drain.
            Thread.sleep(500);
          }
          catch ( InterruptedException ie )
          { }                        

          StringBuffer asciiLine = new StringBuffer();
          int rdata = 0;

          while ( in.available() > 0 )
          {
             rdata = in.read();

             // Each byte becomes one char, so only single-byte text reads correctly.
             asciiLine.append( (char) rdata );

             // Only complete lines ending in LF are checked. A trailing partial line is dropped
             // when the loop ends.
             if ( rdata == 0x0A )
             {
                DCILog.debug("line in: " + asciiLine);
                String line =  asciiLine.toString();
                
                // One line with "Unknown" makes the whole call return false. Later lines cannot
                // reset it.
                if ( line.indexOf("Unknown") >= 0 )
                        retcode = false;

               asciiLine = new StringBuffer();
             }
          }

       }
       catch ( IOException ioe )
       {
           retcode = false;
       }

       return retcode;
    }

}
