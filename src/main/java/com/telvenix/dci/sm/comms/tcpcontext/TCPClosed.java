/*
 * Closed state of a TCP connection: opening switches to a new TCPOpen on the same parent and port
 * and returns that state's result, and closing just closes the shared port.
 */
package com.telvenix.dci.sm.comms.tcpcontext;

import com.telvenix.dci.sm.comms.IConnectionState;
import com.telvenix.dci.sm.comms.PortProperties;
import com.telvenix.dci.sm.comms.abstractstate.AbstractClosed;
import com.telvenix.dci.sm.comms.port.Port;

public class TCPClosed extends AbstractClosed {

   
public TCPClosed(IConnectionState aParentConnectionState, Port aPort) {
      super(aParentConnectionState, aPort);
   }
      

   public boolean open(PortProperties aPortSet) {  
      boolean successful = true;
      IConnectionState nextState = new TCPOpen(super.parentState, super.currentPort);
      changeState(nextState);
     // The initial true is always overwritten by TCPOpen's result.
     successful= nextState.open(aPortSet);
    
      return successful ;
   }
   

   public void closePort() {
      super.currentPort.closePort();

   }
   
 

   
}
