/*
 * Swing action that stores a source dialog and an IDialogCommand as action values. When fired, it
 * hides the source dialog, then runs the command with the dialog's stuffed envelope, or with no
 * argument when no source is set.
 */
package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.ui.dialogs.commands.IDialogCommand;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action for Swing dialogs: hides the source dialog, if any, and runs the
 * command, passing it the dialog's envelope when a source dialog is set.
 */
public class DialogAction extends AbstractAction {
	
	/**
	 * Keys for AbstractAction's value table, so setSource and setCommand go through putValue and
	 * notify property change listeners.
	 */
	private static final String SOURCE = "source dialog";
	private static final String COMMAND = "action command";
	private String name = null;

	public void setSource(IMessageCapableJDialog source) {
		putValue(SOURCE, source);
	}
	
	public IMessageCapableJDialog getSource() {
		return (IMessageCapableJDialog) getValue(SOURCE);
	}

	public void setCommand(IDialogCommand newCommand) {
		putValue(COMMAND, newCommand);
	}
	
	public IDialogCommand getCommand() {
		return (IDialogCommand) getValue(COMMAND);
	}

	/**
	 * The dialog is hidden before the command runs. Without a source, the command gets no
	 * envelope.
	 */
	public void actionPerformed(ActionEvent e) {
		
		if(getSource() != null)
			getSource().getSourceJDialog().setVisible(false);

		if(getCommand() != null) {
			if(getSource() != null)
				getCommand().execute(getSource().stuffEnvelope());
			else
				getCommand().execute();
		}
	}
	
	/**
	 * Neither constructor sets a source, so setSource must be called for the dialog to be hidden
	 * and its envelope passed on.
	 */
	public DialogAction(IDialogCommand command, String name) {
		super(name);
		this.name = name;
		setCommand(command);
		
	}
	
	public DialogAction(IDialogCommand command, String name, Icon icon) {
		super(name, icon);
		this.name = name;
		setCommand(command);
	}
	
}
