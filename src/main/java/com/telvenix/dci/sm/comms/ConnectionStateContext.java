/*
 * Routes connection work to per-connection contexts chosen by the ConnectionType entry of a
 * message and kept in a map under its ConnectionName entry. A lazily created single instance is
 * shared: open builds and opens a context, while close, register and unregister look one up by
 * name and delegate to it. Each of these calls reassigns the currentContext field, so it holds
 * only the context last touched. connectionOpen likewise reflects only the latest open or close,
 * not every connection in the map.
 */
package com.telvenix.dci.sm.comms;

import com.telvenix.dci.sm.comms.serialcontext.SerialContext;
import com.telvenix.dci.sm.comms.simcontext.SimConnectionStateContext;
import com.telvenix.dci.sm.comms.tcpcontext.TCPConnectionStateContext;
import com.telvenix.dci.sm.comms.timescancomms.TimeScanConnectionStateContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.messaging.IStringMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: ConnectionStateContext that manages the various abstract state described for the network node. 
 * Responsible for all connection-related tasks</p>  
 */

public class ConnectionStateContext implements IConnectionContext,IDCI
                   
{    
    private IConnectionContext currentContext;
    private Object connectionInfo;
    /**
     * Keyed by ConnectionName; a second open with the same name replaces the earlier entry.
     */
    private Map currentOpenConnections=new HashMap();
    private static IConnectionContext contextSingleton;
    private boolean connectionOpen=false;
    
    private ConnectionStateContext()
    
    {
    }
    
    // Lazily created singleton
    public static IConnectionContext getConnectionStateContext()
    
    {
        if(contextSingleton== null)
           contextSingleton=new ConnectionStateContext();
        return contextSingleton;
    }
    
  public boolean open(IStringMessage asm)
  {
      connectionOpen=false;
	  boolean successful=true;
      if(asm.getString("ConnectionType").equals("TCP/IP"))
      {
          currentContext= new TCPConnectionStateContext();
          
      }
      else if(asm.getString("ConnectionType").equals("RS232"))
      {
          // RS232 and Modem both use SerialContext; Port tells them apart by ConnectionType when
          // closing.
          currentContext= new SerialContext();
      }
      else if(asm.getString("ConnectionType").equals("Modem"))
      {
          currentContext= new SerialContext();
      }
      else if(asm.getString("ConnectionType").equals("SimulationDevice"))
      {
          currentContext= new SimConnectionStateContext();
      }
      else if(asm.getString("ConnectionType").equals("TIMESCAN"))
      {
          currentContext= new TimeScanConnectionStateContext();
      }
      
	  successful=currentContext.open(asm);
	  // The context is stored even when open fails, so a later close with the same name still
	  // reaches it.
	  currentOpenConnections.put(asm.getString("ConnectionName"), currentContext);
	  if(successful){
		  connectionOpen=true;
	  }
	  return successful;
    }

    public void close(IStringMessage asm )
    {
    	// Cleared before the lookup, so even a close for an unknown name reports no open
    	// connection.
    	connectionOpen=false;
        currentContext= (IConnectionContext)currentOpenConnections.get(asm.getString("ConnectionName"));
        if(currentContext!=null)
        {
            currentContext.close(asm);
            currentOpenConnections.remove(asm.getString("ConnectionName"));
        }
    }


    public void register(ITLListener aRegister)
    {
        // Listeners are routed by their own connection name, and a name with no map entry is
        // silently ignored.
        currentContext=(IConnectionContext)currentOpenConnections.get(aRegister.getConnectionName());
        if(currentContext!=null){
            currentContext.register(aRegister);
        }
    }

    public void unregister(ITLListener aUnregister)
    {
        currentContext=(IConnectionContext)currentOpenConnections.get(aUnregister.getConnectionName());
        if(currentContext!=null){
            currentContext.unregister( aUnregister);
        }
    }
    
    public boolean isConnectionOpen(){
    	return connectionOpen;
    	
    }
}
