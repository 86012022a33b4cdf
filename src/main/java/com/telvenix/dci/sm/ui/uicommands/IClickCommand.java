package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;

/**
 * Interface for the Clickable Commands
 */
public interface IClickCommand {
    /**
     * Prepares object for execution
     * @param theParentView
     */
    public void initialize(INodeView theParentView);
    /**
     * Executes command
     * @param aProxy the proxy
     */
    public void execute(INodeProxy aProxy);
    /**
     * Determines whether or not the GUICommand is a valid Clickable Command
     * @return true is Command is valid
     */
    public boolean isValidClickCommand();
}
