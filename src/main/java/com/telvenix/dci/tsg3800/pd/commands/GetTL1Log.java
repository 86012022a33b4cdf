package com.telvenix.dci.tsg3800.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

import java.util.Properties;

/**
 * The GetTL1Log class implements the ICommand interface responsible for the retrieval
 * of the TL1 transaction log.
 * <p>
 *
 * Input parameters to be sent from the CI using the IQueue object include:<br>
 * {@link com.telvenix.dci.sm.pd.messaging.TL1LogMessage TL1LogMessage}<br>
 * {@link com.telvenix.dci.sm.messaging.IOMessage IOMessage}
 * <p>
 *
 * The notification message sent back to the CI via the IQueue object includes:<br>
 * {@link com.telvenix.dci.sm.pd.messaging.TL1LogMessage TL1LogMessage}
 *
 * @see com.telvenix.dci.sm.context.ICommand Interface ICommand
 */

public class GetTL1Log implements ICommand, IDCI 
{
    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
	Properties conn_props = null;

    /**
     * Execute GetTL1Log command
     *
     *This is the method for the class in executing and handling the command input.
     *
     *      Input: TL1LOG message
     *      {@link com.telvenix.dci.sm.pd.messaging.TL1LogMessage TL1LogMessage}
     *
     *      IO message
     *      {@link com.telvenix.dci.sm.messaging.IOMessage IOMessage}
     * 
     * The command is handed on to the common GetTL1Log command.
     */
	public void execute( IMessageEnvelope ame, IObjectMessage aom )
	{
		// All work is done by the common GetTL1Log command. A fresh instance of it handles each
		// call, and this class adds no checks of its own.
		new com.telvenix.dci.sm.pd.commands.GetTL1Log().execute(ame, aom);
	}
}
