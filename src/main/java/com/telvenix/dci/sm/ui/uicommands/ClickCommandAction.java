package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.views.INodeView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * 
 * 
 * 
 *         Implementation of {@link AbstractAction} that fires a click command
 *         to its node view, optionally going through a verifier first.
 * 
 */
public class ClickCommandAction extends AbstractAction {
	/** The command to be called back */
	private IClickCommand myCommand = null;

	/** The referenced view object (provided as an instance owner) for the click */
	private INodeView myNodeView = null;
	
	/** An optional verifier class used to confirm the action before execution */
	private IVerifierCommand theVerifier = null;

	/**
	 * Constructor
	 * 
	 * @param name
	 *            the name applied to this action
	 * @param aNodeView
	 *            parent view of where this action object is located
	 * @param aCommand
	 *            the command to be acknowledged and fired by the owner
	 */
	public ClickCommandAction(String name, INodeView aNodeView,
			IClickCommand aCommand) {
		// Without a verifier, every click goes straight to the node view.
		super(name);
		myNodeView = aNodeView;
		myCommand = aCommand;
	}

	/**
	 * Constructor
	 * 
	 * @param name
	 *            the name applied to this action
	 * @param aNodeView
	 *            parent view of where this action object is located
	 * @param aCommand
	 *            the command to be acknowledged and fired by the owner
	 * @param aVerify
	 *            a method of intercepting this click before processing and
	 *            allowing for exiting the command pattern
	 */
	public ClickCommandAction(String name, INodeView aNodeView,
			IClickCommand aCommand, IVerifierCommand aVerify) {
		super(name);
		myNodeView = aNodeView;
		myCommand = aCommand;
		// The verifier is linked to the view and command at construction so it can fire the
		// command itself later.
		theVerifier = aVerify;
		// provide the necessary link between the verifier and the actual command
		// and node definition
		if (theVerifier != null) {
			theVerifier.initialize(myNodeView, myCommand);
		}
	}

	/**
	 * Event executor to forward the click to the main {@link INodeView}
	 * component, or to the verifier when one was given.
	 */
	public void actionPerformed(ActionEvent anEvent) {
		// With a verifier, let it decide; otherwise forward the command to the
		// desired Node
		if (theVerifier != null) {
			// When a verifier is present, this action never fires the command directly; the
			// verifier alone decides.
			theVerifier.execute();
		} else {
			myNodeView.fireCommand(myCommand);
		}
	}
}
