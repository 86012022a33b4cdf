/*
 * Established state of a TCP connection: closing hands off to a new TCPClosed on the same parent
 * and port, which then closes the shared port; everything else comes from AbstractEstablished.
 */
package com.telvenix.dci.sm.comms.tcpcontext;

import com.telvenix.dci.sm.comms.IConnectionState;
import com.telvenix.dci.sm.comms.abstractstate.AbstractEstablished;
import com.telvenix.dci.sm.comms.port.Port;

public class TCPEstablished extends AbstractEstablished {

   public TCPEstablished(IConnectionState aParentConnectionState, Port aPort) {
      super(aParentConnectionState, aPort);
   }

 
   public void closePort() {
      /* Change the state */
      IConnectionState nextState = new TCPClosed(super.parentState, super.currentPort);
      changeState(nextState);
      nextState.closePort();  
   }
   


   
}
