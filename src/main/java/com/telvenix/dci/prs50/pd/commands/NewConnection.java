package com.telvenix.dci.prs50.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

/**
 * NewConnection delegates to the shared sm/pi NewConnection command
 *
 */

public class NewConnection implements ICommand, IDCI {
    
    
    //  inialize the interfaces with the router and ui
    private IConnectionContext connectionContext    = null;
    /**
     * execute names the shared command by its full package because it has the same simple name as
     * this class. A new instance is made for every call.
     */
    private IPDRouter router = null;
    
    //--------------------------------------------------------------
    /**
     * execute the shared NewConnection command
     */
    public void execute(IMessageEnvelope ame, IObjectMessage aom) {
        
        //  invoke the sm/pi shared NewConnection
        new com.telvenix.dci.sm.pd.commands.NewConnection().execute(ame,aom);
    }
    
    //--------------------------------------------------------------
}
