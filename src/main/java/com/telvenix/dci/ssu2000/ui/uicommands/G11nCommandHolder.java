/*
 * Wraps a click command so that a menu entry can hold it. When a verifier is given, execution is
 * routed through the verifier instead of the wrapped command. Only the three-argument constructor
 * sets a verifier and initializes it with the view and the wrapped command; the other constructors
 * and the setters never touch a verifier.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.g11n.IG11nCommand;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.views.INodeView;

/**
 * This command is a wrapper for any IClickCommand already in existence.  It 
 * was implemented to have a pop-up-menu item change when a different language
 * is selected in the GUI. 
 */
public class G11nCommandHolder extends AbstractCommand implements
		IG11nCommand, IClickCommand {

	/* 
	 * -----------------
	 *  Instance Fields
	 * -----------------
	 */
	private IClickCommand toExecute = null;
	private INodeView myNodeView = null;
	private IVerifierCommand verifier = null;
	
	/* 
	 * --------------------
	 *     Constructors
	 * --------------------
	 */
	public G11nCommandHolder()
	{
		this(null, null, null);
	}
	
	public G11nCommandHolder(IClickCommand aCommand, INodeView aView, IVerifierCommand aVerifier)
	{
		this.toExecute = aCommand;
		this.myNodeView = aView;
		this.verifier = aVerifier;
		if (verifier != null) {
			// The verifier is initialized once, with the view and command as they are at
			// construction. Later setCommand or setNodeView calls do not reach it.
			verifier.initialize(this.myNodeView, this.toExecute);
		}
	}

	public G11nCommandHolder(IClickCommand aCommand, INodeView aView)
	{
		this.toExecute = aCommand;
		this.myNodeView = aView;
		this.verifier = null;
	}
	
	/* 
	 * ----------------------------------
	 *   Getters and Setters
	 * ----------------------------------
	 */
	
	public void setCommand(IClickCommand aCommand) {
		this.toExecute = aCommand;
	}
	
	public IClickCommand getCommand() {
		return this.toExecute;
	}
	
	public void setNodeView(INodeView aNodeView) {
		this.myNodeView = aNodeView;
	}
	
	public INodeView getNodeView() {
		return this.myNodeView;
	}

	/* 
	 * ----------------------------------
	 *   Extra Margin Methods/External
	 *   Global Methods/Functions/etc.
	 * ----------------------------------
	 */
	public void sysout(String aString) {
		// intentionally does nothing
	}

	/* 
	 * ----------------------------------
	 *        Execution Methods
	 * ----------------------------------
	 */
	public void execute() {
		// Without a node view this does nothing at all, even when a verifier exists.
		if(myNodeView!= null) {
			if (verifier != null) {
			verifier.execute();
			} else {
				myNodeView.fireCommand(this.toExecute);
			}
		}
	}
	
	public void execute(INodeProxy aNodeProxy) {
		if (verifier != null) {
			verifier.execute(aNodeProxy);
		} else {
			// With no verifier, the wrapped command is called directly, so it must be set before
			// this runs.
			toExecute.execute(aNodeProxy);
		}	
	}

}
