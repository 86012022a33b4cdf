package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

/**
 * NULL command
 *
 */
public class NullCommand extends AbstractCommand implements IClickCommand, IExecuteCommand {

    /**
     * A do-nothing command: both execute methods are empty.
     */
    public NullCommand() {
    }
    /* (non-Javadoc)
    * @see com.telvenix.dci.sm.ui.uicommands.IClickCommand#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy)
    */
    public void execute(INodeProxy aProxy) {
    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.widgets.IExecuteCommand#execute()
     */
    public void execute() {
    }

    /**
     * Determines whether or not the GUICommand is a valid Clickable Command
     * @return true is Command is valid
     */
    public boolean isValidClickCommand() {
        // Always false, which marks this command as not a real click command.
        return false;
    }
}
