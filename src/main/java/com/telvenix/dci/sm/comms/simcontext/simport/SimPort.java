/*
 * Simulated TL1 port: the constructor starts a SimPortReader thread on the shared queue, and
 * simTLSend logs each command and appends it with its CTAG as a two-element array for that thread
 * to match.
 */
package com.telvenix.dci.sm.comms.simcontext.simport;

import com.telvenix.dci.sm.comms.simcontext.AbstractGenTstElement;
import com.telvenix.dci.sm.comms.simcontext.SimConnectionStateContext;
import com.telvenix.dci.sm.logging.TL1Log;

import java.util.Stack;
import java.util.Vector;

public class SimPort
{
   // this is a constructor for the simulator port
   public SimPort(AbstractGenTstElement aDictionary, SimConnectionStateContext theContext)
   {
      // Field initializers run before this body, so queue is already set when it is handed to the
      // reader.
      simResp = new SimPortReader(queue, aDictionary, theContext);
      simResp.start();
   }

   public Vector queue = new Stack();      // commands waiting for the reader thread

   // this method actually places the tl1 command and CTAG into the queue
   public void simTLSend(String aTLCommand, String aCTAG)
   {
      TL1Log.send(aTLCommand);

      String[] cmd = new String[2];
      cmd[0] = aTLCommand;
      cmd[1] = aCTAG;

      queue.addElement(cmd);
   }

   private SimPortReader simResp;
   
   
}
