/*
 * Drives one connection to a network element by forwarding open, close and outgoing commands to
 * its current state and by pacing ITLListener objects. Admitted listeners get a CTAG and have
 * their TL command sent; extra ones queue until an unregister frees a slot. notify parses each
 * response, lets one active listener consume it and passes it to command-less event listeners.
 * open(IStringMessage) must run before notify, which reads the network element type it stores.
 */
package com.telvenix.dci.sm.comms.tcpcontext;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.IConnectionState;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.comms.PortProperties;
import com.telvenix.dci.sm.comms.port.Port;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.utility.Utility;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class TCPConnectionStateContext implements IConnectionContext, IConnectionState, IDCI {

   /**
    * Delegate for open, closePort and sendTLCommand(String); starts as TCPClosed and is swapped by
    * changeState.
    */
   private IConnectionState currentState;
   private static final int CTAG_LIMIT = 999; 

   private static final int CTAG_START = 0;

   private int CTAGCounter = CTAG_START;
   /**
    * Admission threshold for register: a listener is sent only while at most this many are active,
    * so 4 allows five at once and 0 allows one.
    */
   private int BUFFER_SIZE = 4;
   private Set currentListeners = Collections.synchronizedSet(new HashSet());
   /**
    * Waiting listeners, newest at the front and oldest at the back; used only under this object's
    * monitor.
    */
   private LinkedList bufferList = new LinkedList();
   /**
    * Listeners whose getTLCommand returned null; they hold no active slot and receive every
    * notification.
    */
   private Set evtListeners = Collections.synchronizedSet(new HashSet());

   private boolean connectionOpen = false;
   private String strNeType = null;
   
   public TCPConnectionStateContext() {
      currentState = new TCPClosed(this, new Port());
   }
   
   public boolean open(IStringMessage asm) {
      connectionOpen = false;
      strNeType = asm.getString("NetworkElementType");
      PortProperties openSettings = new PortProperties();
      openSettings.put("ConnectionName", asm.getString("ConnectionName"));
      openSettings.put("ConnectionType", asm.getString("ConnectionType"));
      openSettings.put("Host", asm.getString("Host"));
      openSettings.put("Port", asm.getString("Port"));
      openSettings.put("NetworkElementType", asm.getString("NetworkElementType"));
      openSettings.put("UserName", asm.getString("UserName"));
      openSettings.put("Password", asm.getString("Password")); 
      openSettings.put("SSHUserName", asm.getString("SSHUserName"));
      openSettings.put("SSHPassword", asm.getString("SSHPassword")); 
      
      if (asm.getString("NetworkElementType").equals("TIMESOURCE 3x00") ||
    		  asm.getString("NetworkElementType").equals("TIMEHUB") ) {
    	  // Zero makes listeners for these types run one at a time; later opens do not restore 4.
    	  BUFFER_SIZE = 0;
      }
      
      boolean success = open(openSettings);

      if (success) { connectionOpen = true; }
      return success;
   }
   
   public boolean open(PortProperties openSettings) {
      return currentState.open(openSettings);
   }


   /**
    * Frees a slot and, if any are waiting, starts the oldest; this happens even when the removed
    * listener was not active.
    */
   public synchronized void unregister(ITLListener aRemovable) {
      currentListeners.remove(aRemovable);

      // Take the oldest buffered listener; new ones are added at the front.
      if (bufferList.size() > 0){
         sendTLCommand((ITLListener)bufferList.removeLast());

      }

    }

   public synchronized void register(ITLListener aRegisterTL) {
            //put on the buffer list instead of current listeners list if there are more current listeners than the buffer size
        if(currentListeners.size() > BUFFER_SIZE) {
            bufferList.addFirst(aRegisterTL);
            return;
        }
        sendTLCommand(aRegisterTL);
    }


   /**
    * Tags the listener, marks it active and sends its command; a listener without a command
    * becomes an event listener and is unregistered at once, handing its slot to the next buffered
    * one.
    */
   private synchronized void sendTLCommand(ITLListener aRegisterTL) {

      setCTAG(aRegisterTL);
      currentListeners.add(aRegisterTL);
      
      String tlcmd =  aRegisterTL.getTLCommand();
      if( tlcmd != null) {

         sendTLCommand(tlcmd);
      }
      else
      {

         evtListeners.add(aRegisterTL);   
         unregister(aRegisterTL); 
      }
   }   
   
   private void setCTAG(ITLListener aRegisterTL) {
      CTAGCounter++;
      // The counter starts at 0 and is raised first, so the first tag is 1; after 999 it reaches
      // 1000 and restarts at 0.
      if (CTAGCounter > CTAG_LIMIT) {
         CTAGCounter = CTAG_START;
      }

      aRegisterTL.setCTAG(CTAGCounter);
   }
   
   /**
    * Buffered listeners are cancelled without ever being sent; active and event listeners are
    * cancelled and unregistered, both sets cleared, and the port closed through the current state.
    */
   public void close(IStringMessage asm) {
      connectionOpen = false;
      PortProperties closeSettings = new PortProperties();
      closeSettings.put("ConnectionName", asm.getString("ConnectionName"));

      Object [] bufferedListeners;
      synchronized (this) {
         bufferedListeners = bufferList.toArray();
         bufferList.clear();
      }
      for (int i = 0; i < bufferedListeners.length; i++) {
         ((ITLListener) bufferedListeners[i]).cancelListener();
      }

      Object [] arrayOfListeners;
      // Snapshots are taken because unregister changes currentListeners while the loops run; the
      // buffer is emptied first so no buffered listener is started.
      arrayOfListeners = currentListeners.toArray();
     
      Object [] evtOfListeners;
      evtOfListeners = evtListeners.toArray();
      
      ITLListener currentTL;
      for (int i = 0; i < arrayOfListeners.length; i++) {  
      
         currentTL = (ITLListener) arrayOfListeners[i];
         currentTL.cancelListener();
         unregister(currentTL);
      }
   	   
      
      for (int i = 0; i < evtOfListeners.length; i++) {
   
         currentTL = (ITLListener) evtOfListeners[i];
         currentTL.cancelListener();
         unregister(currentTL);
      }   
       currentListeners.clear();
       evtListeners.clear();      
                
      close(closeSettings);
   }
   
   /**
    * The properties are not read; only the current state's closePort runs.
    */
   public void close(PortProperties portProperties) {
      closePort();
   }
   public void closePort() {
      if (currentState != null) {
         currentState.closePort();
      }
   }
   
   public void sendTLCommand(String aTLout) {
      
      if (currentState != null) {
         currentState.sendTLCommand(aTLout);
      }
   }


   public void changeState(IConnectionState aNewState) {
      currentState = aNewState;
   }
   
   /**
    * Active listeners are tried in HashSet iteration order, not registration order; the first
    * whose processResponse returns true is unregistered, possibly starting a buffered listener,
    * and ends the search, so at most one active listener consumes each response. Event listeners
    * all see it unless the type is TIMEHUB.
    */
   public synchronized void notify(String aNotify) {
     
      
      Object [] arrayOfListeners;
      arrayOfListeners = currentListeners.toArray();
      Object [] evtOfListeners;   
      evtOfListeners = evtListeners.toArray();
      
      IStringMessage message = Utility.responseToMessage(aNotify);

      ITLListener currentTL;
      for (int i = 0; i < arrayOfListeners.length; i++) {
         currentTL = (ITLListener) arrayOfListeners[i];
         if (currentTL.processResponse(message)) {
            unregister(currentTL);
            break;
         }
      }    
      
     if(!strNeType.equalsIgnoreCase("TIMEHUB"))
     {
      	 for (int i = 0; i < evtOfListeners.length; i++) {
      		 currentTL = (ITLListener) evtOfListeners[i];
      	         currentTL.processResponse(message);
         	}
     }
   
        	
      
      
      
   }

   /**
    * True only after open(IStringMessage) succeeds and until close(IStringMessage);
    * open(PortProperties) alone does not set it.
    */
   public boolean isConnectionOpen() {
      return connectionOpen;
   }
   
}
