/*
 * Opens the transport to a network element and moves to TCPEstablished once the port accepts it.
 * SynCraftConfig.isRadiusEnabled() chooses between an SSH session and a plain socket; either way a
 * BufferedTLReader, a DataOutputStream and the connection object are stored in the settings under
 * PORT_READER, PORT_WRITER and TCP/IP before Port.open is called with them. Every failure path
 * returns false without changing state.
 */
package com.telvenix.dci.sm.comms.tcpcontext;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.IConnectionState;
import com.telvenix.dci.sm.comms.PortProperties;
import com.telvenix.dci.sm.comms.abstractstate.AbstractOpen;
import com.telvenix.dci.sm.comms.port.BufferedTLReader;
import com.telvenix.dci.sm.comms.port.Port;
import com.telvenix.dci.sm.comms.sshcontext.SSHClient;
import com.telvenix.dci.sm.logging.DCILog;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

/*
 * TCPOpen connects to the network element over SSH or a plain socket
 * and moves to TCPEstablished when the port opens.
 */
 
public class TCPOpen extends AbstractOpen{

   public TCPOpen(IConnectionState aParentConnectionState, Port aPort) {
      super(aParentConnectionState, aPort);
   }
   
   public boolean open(PortProperties portSettings){
      boolean successful = true;
      String host = portSettings.getString("Host");
      
      if (SynCraftConfig.isRadiusEnabled()) {
    	  //establish connection with the NEs
    	  boolean loginSuccess =  false;
    	  // Only SSU2000, with UserName and Password, and TIMESOURCE 3x50 or ePRTC, with
    	  // SSHUserName and SSHPassword, get a session, always on port 22 with the Port setting
    	  // unused; any other type leaves sshClient null and loginSuccess false, so the logon
    	  // failure is logged and false returned.
    	  SSHClient sshClient = null;
    	  if (portSettings.getString("NetworkElementType").equalsIgnoreCase("SSU2000")) {
    		  // SSU2000
    		  sshClient = new SSHClient(host,22,portSettings.getString("UserName"),portSettings.getString("Password"),60000,true);
	          loginSuccess = sshClient.loginNetworkElement();
    	  }
    	  else if (portSettings.getString("NetworkElementType").equalsIgnoreCase("TIMESOURCE 3x50")
    			  || portSettings.getString("NetworkElementType").equalsIgnoreCase("ePRTC")) {
    		  // TimeSource 3x50 or ePRTC
    		  sshClient = new SSHClient(host,22,portSettings.getString("SSHUserName"),portSettings.getString("SSHPassword"),60000,false);
	          loginSuccess = sshClient.loginNetworkElement();
    	  }
          if (loginSuccess) {        
             DataOutputStream out = new DataOutputStream(sshClient.getChannelOutputStream()); 
        
             BufferedTLReader in = new BufferedTLReader(new InputStreamReader(sshClient.getChannelInputStream()));    
             portSettings.put("PORT_READER", in);   
             portSettings.put("PORT_WRITER", out);

             portSettings.put("TCP/IP", sshClient);
             successful = currentPort.open(portSettings);
             if (successful) {
                IConnectionState nextState = new TCPEstablished(super.parentState, super.currentPort);
                changeState(nextState);
             } else {
                // A refused port open disconnects the SSH session before false is returned.
                sshClient.disconnectNetworkElement();
             }
          } else {
        	  DCILog.criticalError("OpenConnection", "LogonFailed1", portSettings.getString("UserName"), portSettings.getString("NetworkElementType"), null);
        	  successful = false;
          }
          
      } else {
	       int port = portSettings.getInteger("Port");
	       Socket currentSocket = null;
	   
	      try {
	         // The constructor connects at once; if it throws, currentSocket is still null and
	         // closeSocket in the catch block ignores it.
	         currentSocket = new Socket(host, port);
	         try {
	        	 // Fixed one-second pause after connecting; an interrupt only cuts it short.
	        	 Thread.sleep(1000);
	         } catch (InterruptedException e) {}
	         
	         DCILog.debug("remote inetaddress: " + currentSocket.getInetAddress().toString());
	         DCILog.debug("local inetaddress: " + currentSocket.getLocalAddress().toString());
	         DCILog.debug("remote port: " + String.valueOf(currentSocket.getPort()));
	         DCILog.debug("local port: " + String.valueOf(currentSocket.getLocalPort()));
	         
	         BufferedTLReader in = new BufferedTLReader(new InputStreamReader(currentSocket.getInputStream())); 
	         portSettings.put("PORT_READER", in);
	         DataOutputStream out = new DataOutputStream(currentSocket.getOutputStream()); 
	         
	         boolean ascii = false;
	         // Only an exact, case-sensitive AUSTRON PRR match gets the mode-switch preamble.
	         if (portSettings.getString("NetworkElementType").equals("AUSTRON PRR")) {
	        	 ascii = true;
	         }
	         
	         // Switch the AUSTRON PRR into TL1 command mode
	         if (ascii) {
	            try {
	            	Thread.sleep(250);
	            } catch (InterruptedException e) {}
	        	 // Three 27 bytes, then two newlines, the mode command and a lone semicolon, each
	        	 // step paced by sleeps totalling 4750 ms, so with the earlier pause this type
	        	 // waits 5750 ms before the port opens.
	        	 out.writeByte(27);
	             out.writeByte(27);
	             out.writeByte(27);
	             try {
	            	Thread.sleep(500);
	             } catch (InterruptedException e) {}
	             out.writeBytes("\n");
	             try {
	            	Thread.sleep(1000);
	             } catch (InterruptedException e) {}	
	             out.writeBytes("\n");
	             try {
	            	Thread.sleep(1000);
	             } catch (InterruptedException e) {}
	             out.writeBytes("COMM MODE TL1\n");
	             try {
	            	Thread.sleep(1000);
	             } catch (InterruptedException e) {}
	             out.writeBytes(";");
	             try {
	            	Thread.sleep(1000);
	             } catch (InterruptedException e) {}
	         }
	         
	         portSettings.put("PORT_WRITER", out);
	         
	         portSettings.put("TCP/IP", currentSocket);
	         // On success the new TCPEstablished shares this parent and port; on failure the
	         // socket is closed and the state stays as it is.
	         successful = currentPort.open(portSettings);
	         if (successful) {
	            IConnectionState nextState = new TCPEstablished(super.parentState, super.currentPort);
	            changeState(nextState);
	         } else {
	            closeSocket(currentSocket);
	         }
	      } catch (IOException e) {
	         closeSocket(currentSocket);
	         DCILog.warning("TCPOpen::open", "OpenFailed", e.getMessage(), null, null);
	         DCILog.debug(e.toString());
	         successful = false;
	      }
      }
      
      
      return successful;
   }
   
   /**
    * Closing while in this state does nothing; the port is not touched.
    */
   public void closePort() {
   }

   /**
    * Accepts null and swallows any close error, so it can run from the catch block.
    */
   private static void closeSocket(Socket socket) {
      if (socket != null) {
         try {
            socket.close();
         } catch (IOException e) {}
      }
   }

   

   
}
