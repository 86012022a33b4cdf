/*
 * Menu action labelled Remove that, when fired, builds a new RemoveModuleCommand for the stored
 * node view and executes it.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.views.INodeView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class RemoveModuleAction extends AbstractAction implements ISSU2000 {

	INodeView nodeView;

	public RemoveModuleAction(INodeView aView) {
		super("Remove");

		nodeView = aView;

		// The action is enabled as soon as it is built.
		this.setEnabled(true);

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		new RemoveModuleCommand(nodeView).execute();

	}

}
