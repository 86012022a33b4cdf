package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.ssu2000.ui.events.LeapBusEvent;

/**
 * This command, when executed will tell a node to leap into action!
 * 
 *
 */
public class LeapCommand extends AbstractCommand implements IExecuteCommand
{

	String aid;
	INodeView nodeView;
	
    
    /**
     * Constructor.
     *
     */
    public LeapCommand(INodeView aNodeView, String anAid)
    {
    	this.nodeView = aNodeView;
    	this.aid = anAid;
    }


    /**
     * Posts a LeapBusEvent for the AID on the manager's bus.
     */
    public void execute()
    {
    	// Requires a non-null node view. The event carries only the AID given to the constructor.
    	nodeView.getManager().getBus().notify(new LeapBusEvent(aid));
    }
}
