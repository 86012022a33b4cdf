package com.telvenix.dci.sm.context.test;

import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.exception.CommandExecutionException;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

/** <p>
 * A command used by the tests; it fails only when given no envelope.
 */
public class PDTestCommand implements ICommand
{


    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope, com.telvenix.dci.sm.messaging.IObjectMessage)
     */
    @Override
    public void execute(IMessageEnvelope aMessageEnvelope, IObjectMessage anObjectMessage) throws CommandExecutionException 
    {
        /* Something to help test the Applicaiton Context - Test Proxy */
        if (aMessageEnvelope == null)
            throw new CommandExecutionException("PDTestCommand.execute Test Failed");
    }
}
