package com.telvenix.dci.sm.comms.serialcontext;

import Serialio.SerInputStream;
import Serialio.SerOutputStream;
import Serialio.SerialConfig;
import Serialio.SerialPortLocal;
import Serialio.modem.Modem;
import Serialio.modem.ModemEvent;
import Serialio.modem.ModemInterfaceProvider;
import Serialio.modem.ModemStatusAcceptor;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.IConnectionState;
import com.telvenix.dci.sm.comms.PortProperties;
import com.telvenix.dci.sm.comms.abstractstate.AbstractOpen;
import com.telvenix.dci.sm.comms.port.BufferedTLReader;
import com.telvenix.dci.sm.comms.port.Port;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class SerialOpen extends AbstractOpen implements ModemInterfaceProvider, ModemStatusAcceptor
{
	static SerialPortLocal serialPort = null;        
	
	String portName = null;        // User defined port name
    boolean isConnected = false;
    boolean isInitialized = false;

    Modem modem = null;
    String connectionName = "";

    /** The ascii input stream to display the response */
    InputStreamReader asciiin = null;
    
    /** The ascii output stream */
    DataOutputStream asciiout = null;
    
    /**
	* The constructor for this class
	*
	* @param aParentConnectionState the state manager
	* @param aPort the port to manage
	*/        
	public SerialOpen(IConnectionState aParentConnectionState, Port aPort)
	{
		super(aParentConnectionState, aPort);
	}
        
	public boolean open(PortProperties portProperties)
	{
		boolean successful = true;
		connectionName = portProperties.getString("ConnectionName");
		System.out.println("PATH : " + System.getProperty("java.library.path"));

		try
		{
			// Close the previously opened port first
			if (serialPort != null) {
				// serialPort is static, so this closes whatever port any SerialOpen opened last.
				serialPort.close();
			}
					
			portName = portProperties.getString("Port");
			String baud = portProperties.getString("Baud");
			SerialConfig serConfig = new SerialConfig(portName);
			serConfig.setHandshake(0);
				// Stop bits and transmit length change only for TIMEHUB; handshake is always 0.
				if (SynCraftConfig.getNeType().equals("TIMEHUB"))
				{
						serConfig.setStopBits(0);
						serConfig.setTxLen( 4096);				
				}
			// Throws if Baud is missing; any unlisted value falls through to the default code 7.
			if (baud.equals("2400")) {
				serConfig.setBitRate(5);			
			} else if (baud.equals("4800")) {
				serConfig.setBitRate(6);			
			} else if (baud.equals("19200")) {
				serConfig.setBitRate(8);			
			} else if (baud.equals("38400")) {
				serConfig.setBitRate(9);			
			} else if (baud.equals("57600")) {
				serConfig.setBitRate(10);						
			} else if (baud.equals("115200")){
				serConfig.setBitRate(11);			
			} else {
				// Default to 9600
				serConfig.setBitRate(7);			
			}

			serialPort = new SerialPortLocal(serConfig);
             
			String phoneNumber = portProperties.getString("Phone");
             
			SerInputStream sinput = new SerInputStream(serialPort);
			SerOutputStream soutput = new SerOutputStream(serialPort);
			asciiin = new InputStreamReader(sinput);          
			asciiout = new DataOutputStream(soutput);
              
			// An empty phone number skips the modem; a missing one throws.
			if (phoneNumber.equals("") == false)
			{
				modem = new Modem(this, soutput, sinput);
				modem.setLocale(new Locale("en","US"));
				modem.setModemStatusAcceptor(this);
				modem.setShowModemStatusExpert(true);
				modem.setPhoneNumber(phoneNumber);
				modem.setNotifyBeforeModemEvent(false);
				// 1: initialize the modem
				modem.request(1);
				modem.request(6);
				// isInitialized and isConnected are set only by modemEvent, so these checks see
				// whatever events arrived during the requests.
				if (isInitialized){
					// 3: dial and connect
					modem.request(3);
					modem.request(6);
				}
				if (isConnected){ 				
					portProperties.put("Modem", modem);
				}else{
					DCILog.error("SerialOpen::open", "ModemConnectionFailed", null, null, null);
					successful = false;
				}

				// Read response from modem
				if (successful)
				{
			    	int rdata = 0;
			    
			    	// Input waiting after the connect is read and discarded.
			    	while (asciiin.ready())
			    	{
			    		rdata = asciiin.read();
			
			    		// Convert it to a char
			    		char c = (char)rdata;
			    	}
				}
			}
		 	
			if (successful) {
				// Login below is skipped for the listed element types and whenever RADIUS is
				// enabled.
				if(!SynCraftConfig.getNeType().equals("TIMEPROVIDER")
					 && !SynCraftConfig.getNeType().equals("TIMEHUB")
					 && !SynCraftConfig.getNeType().equals("TIMESOURCE 3x00")
					 && !SynCraftConfig.getNeType().equals("TIMESOURCE 3x50")
					 && !SynCraftConfig.getNeType().equals("ePRTC")	 
					 && !SynCraftConfig.isRadiusEnabled()){
					// EO group type devices
	           		// Send the escape character to the CRX
					// may need it to get a prompt
					asciiout.writeByte( (char) 27);
					asciiout.writeByte( (char) 27);
					asciiout.writeByte( (char) 27);
					
					successful = write("\n");
					successful = write("\n");
					successful = write("\n\nlogin " + portProperties.getString("UserName") + "\n");
					successful = write(portProperties.getString("Password") + "\n", false);

					// Retry the login without the login keyword
					if (!successful) {
						// write reports false when a response line contains "Unknown". Each write
						// overwrites successful, so the retry depends only on the password write's
						// result.
						successful = write("\n\n" + portProperties.getString("UserName") + "\n");
						successful = write(portProperties.getString("Password") + "\n", false);
					}


					// Sent this to *try* to force the CRX pipe mode to TL1
					successful = write("COMM MODE TL1\n");
					
					// Wait a second to drain the buffer
					try {
					 Thread.sleep(1000);
					 } catch (InterruptedException e) {
					}					

					// Drain the response
					int rdata = 0;
					// Discards everything the device sent during login.
					while (asciiin.ready())
					{
						rdata = asciiin.read();
					}
				}	
				
				// give my own login to TSM devices
				if (( SynCraftConfig.getNeType().equals("TIMESOURCE 3x50") ) ||
				( SynCraftConfig.getNeType().equals("ePRTC")) ) {
					
					asciiout.writeByte( (char) 27);
					asciiout.writeByte( (char) 27);
					asciiout.writeByte( (char) 27);
					successful = write("\n");
					successful = write("\n");
					successful = write("\nadmin\n");
					successful = write("<password>\n", false);	
					if (!successful) {
					successful = write("\n\nadmin\n");
					successful = write("<password>\n", false);
					
					}
					// Wait a second to drain the buffer
						try {
	 					Thread.sleep(1000);
	 					} catch (InterruptedException e) {
						}	
								
					int rdata = 0;
		    		while (asciiin.ready())
		    		{
		    			rdata = asciiin.read();
		    		}
					// The result of this write is not kept.
					write(";");
				}
					
				if (successful) {
					// The port reads these entries; the reader and writer wrap fresh streams on
					// the same static serialPort.
					portProperties.put("RS232",serialPort);                  
			
					SerInputStream sis = new SerInputStream(serialPort);
					InputStream is = sis;
					InputStreamReader isr = new InputStreamReader(is);
					BufferedTLReader in = new BufferedTLReader(isr);
			
					portProperties.put("PORT_READER",in);
			
					DataOutputStream out = new DataOutputStream(new SerOutputStream(serialPort));
					portProperties.put("PORT_WRITER",out);
				}
			}
		}
		catch (IOException e)
		{
			DCILog.warning("SerialOpen::open", "OpenFailed", e.getMessage(), null, null, portProperties.getString("ConnectionName"));
			DCILog.debug(e.toString());
			// Only IOException is caught; the state is left unchanged and the port is not opened.
			successful = false;
		}

		if (successful)
		{
			// Open the underlying port
			successful = currentPort.open(portProperties);
		}
		
		if (successful)
		{
			IConnectionState nextState = new SerialEstablished(parentState, currentPort);
			changeState(nextState);
		}

		return successful;
	}

	public void closePort()
	{
		// does nothing, nothing gets closed here
	}

   public void setDTR(boolean onOff) throws IOException {
    	// serialPort is static and null until the first open.
    	serialPort.setDTR(onOff);

    	}

    public String getDevName() {
        // Null until open has run.
        return portName;    	
    }	

    public void modemEvent(ModemEvent mev){
        int reqType = mev.getEventRequest();
        int mevType = mev.getEventType();
        
        // Events for request type 2 are ignored entirely.
        if (reqType == 2) {
        	return;
        }
    	
    	switch (mevType) {
    		case 1:
    			DCILog.error("SerialOpen::modemEvent", "ModemMessage", mev.getEventMessage(), null, null, connectionName);
    			System.out.flush();
    			// The exception is created only to log a stack trace showing the caller.
    			Exception e = new Exception();
    			e.printStackTrace(Log.logData);
    			break;
    		// Only event type 5 sets the flags that open checks: request 1 sets isInitialized,
    		// request 3 sets isConnected.
    		case 5:
    			if (reqType == 1) {
    				isInitialized = true;
    			}
    			if (reqType == 3){  
    				String msg = new String(modem.getConnectMsg());            	
    				DCILog.info("SerialOpen::modemEvent", "ModemMessage", msg, null, null, connectionName);
    				isConnected = true;
    			}
    			break;
    			default:
    				break;
            }
            
        	System.out.flush();
    }

    public void statusMsgEvent(String msg){
		DCILog.info("SerialOpen::modemEvent", "ModemMessage", msg, null, null, connectionName);
    }

    /**
     * This method is used to write a line to the asciiout.
	 *    
     * @param text the text to send
     */
	private boolean write (String text) {
		return write(text, true);
	}

    /**
     * This method is used to write a line to the asciiout.
	 *    
     * @param text the text to send
     * @param logText whether the sent text may be written to the log
     */
	private boolean write (String text, boolean logText) {
    boolean retcode = true;
    
    try {
      asciiout.writeBytes(text);
      
      // The password is passed with logText false, so the log shows **** instead.
      DCILog.debug("line out: " + (logText ? text : "****"));

      // Wait a second to drain the buffer
      try {
       // Each call waits at least one second, then reads only what is already available.
       Thread.sleep(1000);
       } catch (InterruptedException e) {
      }

   		int rdata = 0;
    	
    	StringBuffer asciiLine = new StringBuffer();
    
    	while (asciiin.ready())
    	{
    		rdata = asciiin.read();
    		asciiLine.append((char)rdata);
    		// Only complete lines ending in a newline are checked; a trailing partial line is
    		// dropped.
    		if ((char)rdata == '\n')
    		{
				DCILog.debug("line in: " + asciiLine.toString());
    			String line = asciiLine.toString();
	  	
	  			if (line.indexOf("Unknown") >= 0)
	  			{
	  				retcode = false;
	  			}
	  			asciiLine = new StringBuffer();
    		}
    	}
      } catch (IOException ioe) {
        // Write or read failures report false instead of throwing.
        retcode = false;
      }

 	return retcode;
  	}
	
}
