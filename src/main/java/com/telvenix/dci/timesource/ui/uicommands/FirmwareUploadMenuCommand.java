/*
 * Collects firmware upload settings from a dialog and hands them to an upload agreement step. Each
 * public execute variant resolves an interface manager and funnels into the private execute, which
 * installs a FirmwareInfoDialog as the manager's edit panel and then reads the connection values
 * from it. Those values are copied into this object's fields and then passed to
 * FirmwareUploadAgreementCommand by openSelectedFile. Separately, propertyChange keeps the file
 * carried by a selected-file-changed event.
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.MenuCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.timesource.ui.dialogs.FirmwareConnectionList;
import com.telvenix.dci.timesource.ui.dialogs.FirmwareInfoDialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

public class FirmwareUploadMenuCommand extends MenuCommand implements
		PropertyChangeListener, IGUICommand, IClickCommand, IDCI {

	private File userFile = null;
	private String fileName = null;
	private String ipAddress = null;
	private String userName = null;
	private String password = null;
	private String baud = null;
	private String comPort = null;
	private String port = null;
	private int numChecks = 0;
	private String connType = null;

	public FirmwareUploadMenuCommand() {
		this(null);
	}

	/**
	 * Stores the manager on the base class; the no-argument constructor passes null here, so a
	 * manager must be supplied later through execute(INodeProxy) before a real run.
	 */
	public FirmwareUploadMenuCommand(IInterfaceManager aManager) {
		super.setInterfaceManager(aManager);
	}

	public void execute() {
		this.execute(super.getInterfaceManager());
	}

	public void execute(INodeProxy aProxy) {
		this.execute(aProxy.getManager());
	}

	/**
	 * The manager is set first because every later step looks it up again from the base class
	 * rather than from the parameter.
	 */
	private void execute(IInterfaceManager aManager) {
		super.setInterfaceManager(aManager);
		new FirmwareConnectionList(
				super.getInterfaceManager());
		FirmwareInfoDialog firmDialog = new FirmwareInfoDialog(
				super.getInterfaceManager());
		super.getInterfaceManager().getDialog().setEditPanel(firmDialog);

		this.fileName = firmDialog.getFileName();
		this.userName = firmDialog.getUsername();
		this.password = firmDialog.getPassword();
		this.baud = firmDialog.getBaudRate();
		// The prefix is joined to whatever the dialog returns, so a port value of 3 becomes
		// "Com3".
		this.comPort = "Com" + firmDialog.getComPort();
		this.numChecks = firmDialog.getNumChecks();
		this.ipAddress = firmDialog.getIPAddress();
		this.port = firmDialog.getPort();
		this.connType = firmDialog.getConnType();
		
		// The agreement step runs only when both user name and password are non-null and
		// non-empty; otherwise the method ends after reading the dialog and nothing is sent on.
		if (this.userName != null && !this.userName.equals("")
				&& this.password != null && !this.password.equals("")) {
			openSelectedFile(this.connType);
		}

	}

	/**
	 * The connection type from the dialog is passed as the first argument, followed by the file,
	 * credential and connection values gathered in execute.
	 */
	private void openSelectedFile(String type) {
		FirmwareUploadAgreementCommand agreement = new FirmwareUploadAgreementCommand(
				super.getInterfaceManager(), type, this.fileName,
				this.userName, this.password, this.baud, this.comPort,
				this.ipAddress, this.port);
		agreement.execute();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String lProperty = evt.getPropertyName();
		// Only the event with this exact property name is handled; its new value is cast to File,
		// so any other type there throws ClassCastException.
		if ("SelectedFileChangedProperty".equals(lProperty)) {
			this.userFile = (File) evt.getNewValue();
		}
	}

	/**
	 * Returns false without checking any state.
	 */
	public boolean isValidClickCommand() {
		return false;
	}

	public void initialize(INodeView theParentView) {

	}

}
