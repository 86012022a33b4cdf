/*
 * Wraps one open link: open starts a PortReader thread over the reader stream and builds a
 * PortWriter over the output stream, both taken from PortProperties. Lines the reader accepts
 * reach notify and are handed to the callback state set through setParentContext, while
 * sendTLCommand writes through the writer. closePort stops the reader loop first, then closes the
 * transport chosen by ConnectionType, then the writer and reader streams.
 */
package com.telvenix.dci.sm.comms.port;

import Serialio.SerialPortLocal;
import Serialio.modem.Modem;

import com.telvenix.dci.sm.comms.IConnectionState;
import com.telvenix.dci.sm.comms.PortProperties;
import com.telvenix.dci.sm.comms.sshcontext.SSHClient;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;

import java.net.Socket;

public class Port implements IDCI
{
    /**
     * Set by the owning state and must be in place before the reader thread delivers its first
     * line.
     */
    IConnectionState callBack;
    
    private PortReader portReader;
    
    private PortWriter portWriter;
    
    PortProperties portProperties;
    
    public void setParentContext(IConnectionState aParentConnectionState)
    {
        callBack = aParentConnectionState;
    }
    
    /**
     * @param aOpenSettings
     * @return True if successful; False otherwise.
     */
    public boolean open(PortProperties aOpenSettings)
    {
        // Create Port Reader
        if( aOpenSettings != null )
        {
            portProperties = aOpenSettings;
            
            Object lObject = portProperties.getObject( PortProperties.PORT_READER );
            
             // Anything other than a BufferedTLReader, including a missing entry, makes open log
             // an error and return false.
             if( lObject instanceof BufferedTLReader )
            {
                portReader = new PortReader( this, (BufferedTLReader)lObject );

                // PORT_WRITER must hold a DataOutputStream; any other type throws
                // ClassCastException here.
                portWriter = new PortWriter( 
                                            (java.io.DataOutputStream ) portProperties.getObject( PortProperties.PORT_WRITER ), 
                                            portProperties );
                                            
                if( portReader != null )
                    portReader.start();
                // Returns true as soon as the reader thread has started, without waiting for any
                // data.
                return true;
            }
            else
             {
                Exception e = new Exception();
                DCILog.error( "Port::open", "InternalException", "Wrong object type", null, null , portProperties.getString( "ConnectionName" ));
                DCILog.debug(e.toString());
                e.printStackTrace(Log.logData);
             }

       }else{
	       Exception e = new Exception();
                DCILog.error( "Port::open", "InternalException", "Port Settings are null", null, null ,
                        portProperties != null ? portProperties.getString( "ConnectionName" ) : null );
           
           
        DCILog.debug(e.toString());
        e.printStackTrace(Log.logData);
       }
        return false;
    }
    
    public void notify(String aMessage)
    {
        callBack.notify( aMessage );
    }
    
    /**
     * @param aTL
     */
    public void sendTLCommand( String aTL )
    {
        // Only usable after a successful open, which creates the writer.
        portWriter.sendTLCommand( aTL );
    }
    
    public void closePort()
    {        
         try
        {        	
            // Stopping the loop first means read errors caused by closing the streams below are
            // not logged as failures.
            portReader.signalClosing();
        
            String conntype = portProperties.getString("ConnectionType");
            if(conntype.equals("TCP/IP"))
            {   
                BufferedTLReader toClose1 = (BufferedTLReader)portProperties.getObject( PortProperties.PORT_READER );
                java.io.DataOutputStream toClose2 = (java.io.DataOutputStream)portProperties.getObject( PortProperties.PORT_WRITER );
                // The TCP/IP entry may hold a plain Socket or an SSHClient, and each is closed its
                // own way.
                Object socket = portProperties.getObject("TCP/IP");

                if(socket instanceof Socket){
                    Socket toClose = (Socket)socket;
                    toClose.close();
                }else if(socket instanceof SSHClient){
                    SSHClient toClose = (SSHClient)socket;
                    toClose.disconnectNetworkElement();
                }
                
            } 
            if(conntype.equals("RS232"))
            {
                
            
                SerialPortLocal toClose = (SerialPortLocal)portProperties.getObject( "RS232" ); 
    		    toClose.close();
            }
            if(conntype.equals("Modem")) 
            {
                // Modem links keep their serial port under the RS232 key, like plain serial links.
                SerialPortLocal toClose = (SerialPortLocal)portProperties.getObject( "RS232" );
                Modem modem = (Modem)portProperties.getObject( "Modem" );
				byte[] cmd;
				byte[] reply;
				if (modem != null) {
					modem.commandMode();
					// Switches to command mode and sends ATH, the standard hang-up command,
					// waiting for an OK reply.
					cmd = "ATH\r".getBytes();
					reply = "\r\nOK".getBytes();
					modem.cmdReply(cmd, reply, 4000);
				}
                toClose.close();
            }
    		// Any exception above skips the remaining closes and is logged as a CloseFailed
    		// warning.
    		portWriter.close();
            portReader.close();
        }
        catch( Exception e )
        {
            DCILog.warning( "Port::closePort" , "CloseFailed" , e.getMessage() , null , null , portProperties.getString( "ConnectionName" ) );
            e.printStackTrace(Log.logData);
        }
    }
    
    public PortProperties getPortProperties()
    {
        return portProperties;
    }

}
