package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;

/**
 * Interface to inject network verification objects and logic when firing commands on the network.
 *
 */
public interface IVerifierCommand {
    /**
     * Prepares object for execution
     * @param aView
     * @param aCommand
     */
    public void initialize(INodeView aView, IClickCommand aCommand);
    /**
     * Executes command
     * @param aProxy
     */
    public void execute(INodeProxy aProxy);
    /**
     * Executes command
     */
    public void execute();
}
