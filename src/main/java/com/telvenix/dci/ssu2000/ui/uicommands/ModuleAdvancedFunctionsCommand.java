package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * The iClickCommand class to process element click for edit option.
 * It is configured to process Module->Advanced Functions responses.
 *
 */
public class ModuleAdvancedFunctionsCommand extends AbstractCommand implements IClickCommand,ISSU2000
{
	
    /**
     * Clicks on this element are accepted but ignored, so no request reaches the server.
     */
    public void execute(INodeProxy aProxy)
    {
    	// no action is performed
    }
	

}
