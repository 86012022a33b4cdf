/*
 * Confirmation step that sits in front of a click command. A caller runs initialize with the view
 * and target command, optionally execute with a proxy, and then displayVerifierPanel. The dialog
 * reports button presses back through actionPerformed: Yes runs yesCommand, while No or OK runs
 * noCommand. In read-only mode only an OK notice is shown, so the target command cannot be
 * confirmed.
 */
package com.telvenix.dci.sm.ui.verifiers;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.renderers.messagepanels.THVerifierPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.VerifierPanel;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.views.INodeView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

public abstract class AbstractCommandVerifier extends AbstractCommand implements IVerifierCommand, ActionListener {
	protected INodeProxy nodeProxy;
	protected INodeView nodeView;
	protected IClickCommand executeCommand;
	protected VerifierPanel verifier;
	protected THVerifierPanel secVerifier;
	protected String notificationMessage = "";
	protected String title = "";
	protected int width = 360;
	protected int height = 200;
	/**
	 * When true, Yes fires the command through the view; when false, it runs directly on the proxy
	 * given to execute.
	 */
	protected boolean useCurrentProxy = true;

	private String yesCaption = "Yes";
	private String noCaption = "No";
	private String okCaption = "OK";
	
	/**
	 * actionPerformed compares action commands with these captions, so new captions also change
	 * which commands it recognises.
	 */
	public void setButtonCaptions(String aYesCaption, String aNoCaption) {
		yesCaption = aYesCaption;
		noCaption = aNoCaption;
	}
	
	public void initialize(INodeView theParentView, IClickCommand command) {
		nodeView = theParentView;
		executeCommand = command;
	}
	
	public void execute(INodeProxy aProxy) {
		nodeProxy = aProxy;
	}
	
	public void execute() {}
	
	/**
	 * User response to dialog in cases where edit field value is
	 * incorrect.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(noCaption)) {
			noCommand();
		}
		else if (e.getActionCommand().equals(yesCaption)) {
			yesCommand();
		}
		else if (e.getActionCommand().equals(okCaption)) {
			noCommand();
		}
	}
	
	public void displayVerifierPanel() {
		displayVerifierPanel(width, height);
	}
	
	/**
	 * Shows the verifier dialog, or a read only notice when the
	 * application is in read only mode.
	 */
	public void displayVerifierPanel(int width, int height) {
		// The read-only notice has a fixed 250 by 100 size and ignores the requested size.
		if (SynCraftConfig.ReadOnly()) {
			verifier = new VerifierPanel(title, "TimeCraft is operating in read only mode",
					nodeView);
			verifier.addButtonListeners(this);
			verifier.setSize(250, 100);
			verifier.setOkButtonCaption(okCaption);
			nodeView.getManager().getDialog().setGenericPanel(verifier);
		} else {
			verifier = new VerifierPanel(title, notificationMessage, nodeView);
			verifier.addButtonListeners(this);
			verifier.setSize(width, height);
			verifier.setButtonCaptions(yesCaption, noCaption);
			nodeView.getManager().getDialog().setGenericPanel(verifier);
		}
	}
	
	
	/**
	 * In read-only mode param is not read. Otherwise DIS shows the disable notice and any other
	 * value shows the delete notice.
	 */
	public void displayVerifierPanel(int width , String param) {
		if (SynCraftConfig.ReadOnly()) {
			verifier = new VerifierPanel(title, "TimeCraft is operating in read only mode",nodeView);
			verifier.addButtonListeners(this);
			verifier.setSize(250,100);
			verifier.setOkButtonCaption(okCaption);
			nodeView.getManager().getDialog().setGenericPanel(verifier);
		} else {
			if (param.equals("DIS")) {
				secVerifier = new THVerifierPanel("Information ", "YOU ARE NOT ALLOWED TO DISABLE YOURSELF",nodeView);
		}else {
				secVerifier = new THVerifierPanel("Information  " , "YOU ARE NOT ALLOWED TO DELETE YOURSELF",nodeView);
		}
			secVerifier.addButtonListeners(this);
		secVerifier.setSize(width,200);
		nodeView.getManager().getDialog().setGenericPanel(secVerifier);
	}
	}

	/**
	 * Empty by default; subclasses override it to undo or reset.
	 */
	protected void noCommand() {}
	
	/**
	 * Runs later on the event thread. With useCurrentProxy set and no view, nothing happens.
	 */
	protected void yesCommand() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (useCurrentProxy) {
					if (nodeView != null) {
						nodeView.fireCommand(executeCommand);
					}
				} else {
					executeCommand.execute(nodeProxy);
				}
			}
		});
	}   

}
