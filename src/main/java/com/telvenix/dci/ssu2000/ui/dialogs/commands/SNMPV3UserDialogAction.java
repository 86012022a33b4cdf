/*
 * Action that opens the SNMPv3 user dialog. The command name picks new or edit mode by its prefix
 * and is also passed to the dialog as its operation type.
 */
package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.dialogs.SNMPV3UserDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JList;

public class SNMPV3UserDialogAction extends AbstractAction{

	private static final long serialVersionUID = 1L;
	private SNMPV3UserTransportMessageCommand userCommand = null;
	private INodeView nodeView = null;
	private JList  userList;
	private String operationType;

	
	public SNMPV3UserDialogAction(String aCommandName, INodeView aNodeView, SNMPV3UserTransportMessageCommand aCommand, JList aList)
	{
		super(aCommandName);
		this.nodeView = aNodeView;
		this.userCommand = aCommand;
		this.userList = aList;
		this.operationType = aCommandName;
	}
	
	@Override
	public void actionPerformed(ActionEvent ae)
	{
		// Names starting with Edit first copy the selected user name into the shared transport
		// command. A name starting with neither Edit nor New sets no title, but the dialog is
		// still opened.
		if(this.operationType.startsWith("Edit"))
		{
			this.setContents();
			
			// The title is set through a static before the dialog is constructed below.
			SNMPV3UserDialog.setTITLE("Edit SNMPV3 User");
		}
		else
               if(this.operationType.startsWith("New"))
		{
	          SNMPV3UserDialog.setTITLE("New SNMPV3 User");
		}
		
	  IEditPanel lDialog = new SNMPV3UserDialog( nodeView,  this.userCommand,  operationType);
	  nodeView.getManager().getDialog().setEditPanel(lDialog);
	
	}
	
	  private void setContents()
	    {
	        // Copy the selected user name into the transport command.
	        String[] lSelected = (String[]) this.userList.getSelectedValue();
	        this.userCommand.setUserName(lSelected[0]);
	        // The selection is cleared after copying, so a later Edit needs the user to select a
	        // row again.
	        this.userList.clearSelection();
	    }
}
