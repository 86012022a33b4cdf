/*
 * Action that enables the selected VLAN. If a verifier was given, the verifier runs; if not, the
 * enable command is fired straight at the node view.
 */
package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.uicommands.IVerifierCommandVlan;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class EnableVlanAction extends AbstractAction {

	private EnableVlanCommand enableCommand = null;     // The command that will be mailed.
	private INodeView nodeView = null;                   // The node on which the menu request was made.
	private IVerifierCommand theVerifier = null;
	private IVerifierCommandVlan vlanVerifier= null;

	public EnableVlanAction(String aCommandName, INodeView aNodeView, EnableVlanCommand aCommand, IVerifierCommand aVerifier) {
		super(aCommandName);
		nodeView = aNodeView;
		enableCommand = aCommand;
		this.theVerifier = aVerifier;
		
		// vlanVerifier is set only when the verifier also implements the VLAN interface. Otherwise
		// it stays null, the instanceof test in actionPerformed fails, and the plain execute path
		// runs.
		if(aVerifier instanceof IVerifierCommandVlan){
			this.vlanVerifier = (IVerifierCommandVlan)this.theVerifier;
		}
		
		if (theVerifier != null){
			// The verifier is initialized once, here, with the view and the enable command it may
			// later fire.
			theVerifier.initialize(nodeView, enableCommand);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (this.theVerifier != null){
			// A VLAN verifier needs the selected row before it runs.
			if (this.vlanVerifier instanceof IVerifierCommandVlan ){
				// Index and AID are read from the list when the user clicks, so they follow the
				// row selected now, not the row selected at construction.
				this.vlanVerifier.setIndex(this.enableCommand.getIndex());
				this.vlanVerifier.setAid(this.enableCommand.getAid());
				((IVerifierCommandVlan)this.theVerifier).execute();
				
			}
			else
				this.theVerifier.execute();
		}else
			nodeView.fireCommand(enableCommand);
		
	}

}
