package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;

/**
 * Click command that passes every call to a verifier command.
 */
public class VerifierClickCommand implements IClickCommand {
    IVerifierCommand verifierCommand;

    public VerifierClickCommand(IVerifierCommand aCommand) {
	verifierCommand = aCommand;
    }

    /**
     * No setup is needed, so the parent view is ignored.
     */
    public void initialize(INodeView theParentView) {
    }

    public void execute() {
	verifierCommand.execute();
    }

    /**
     * Executes the delegate command, which is responsible for performing all operations.
     * 
     * @param aProxy --
     *            owning proxy of the view that was clicked.
     **/
    public void execute(INodeProxy aProxy) {
	// Note that this command does not resolve a node.
	verifierCommand.execute();
    }

    /**
     * Always reports itself valid, so clicks are never filtered out here.
     */
    public boolean isValidClickCommand() {
	return true;
    }
}
