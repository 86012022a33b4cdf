package com.telvenix.dci.prr10.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

import java.util.Properties;

/**
 * PRR10 entry point that hands every request to the shared com.telvenix.dci.sm.pd.commands.GetTL1Log.
 */
public class GetTL1Log implements ICommand, IDCI
{
   private IConnectionContext connectionContext = null;
   private IPDRouter router = null;
   Properties conn_props = null;

  
   /**
    * Constructor for the GetTL1Log object
    */
   public GetTL1Log () {
        
   }
      
   /**
    * Main processing method for the GetTL1Log object; delegates to the shared command
    *
    * @param ame an IMessageEnvelope value
    * @param aom an IObjectMessage value
    */

    public void execute(IMessageEnvelope ame, IObjectMessage aom ){ 
        // A new shared command is created on each call, so no state carries over between requests.
        new  com.telvenix.dci.sm.pd.commands.GetTL1Log().execute(ame,aom);
    }
      
}
