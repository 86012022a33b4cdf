/*
 * Hands each call unchanged to a new instance of the shared DeleteConnection command in the
 * sm.pd.commands package, which does all the work; nothing is stored between calls.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

public class DeleteConnection implements ICommand, IDCI
{
    private IPDRouter router = null;

    public void execute(IMessageEnvelope ame, IObjectMessage aom)
    {
    	(new com.telvenix.dci.sm.pd.commands.DeleteConnection()).execute(ame,aom);
    }
}
