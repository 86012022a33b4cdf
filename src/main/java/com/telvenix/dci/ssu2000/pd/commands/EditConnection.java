/*
 * Hands the edit-connection request to a new instance of the shared EditConnection in
 * com.telvenix.dci.sm.pd.commands on every call, passing both messages unchanged.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

public class EditConnection implements ICommand, IDCI {


    private IPDRouter router = null;

    public EditConnection() {}
    
    public void execute(IMessageEnvelope aMessageEnvelope, IObjectMessage aObjectMessage){

       	(new com.telvenix.dci.sm.pd.commands.EditConnection()).execute(aMessageEnvelope,aObjectMessage);
    }

 }//end of class
