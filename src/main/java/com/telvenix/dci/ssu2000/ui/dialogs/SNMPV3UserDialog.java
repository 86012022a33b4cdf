/*
 * Embeds an SNMPV3UserInfoDialog in an AbstractEditPanel. Its OK button runs a
 * CommitSNMPV3UserDialogAction that receives the info panel, the transport command and this
 * dialog. When the operation type starts with "Edit", the command's user name is copied into the
 * form before the action is built. TITLE is a static field shared by every instance, so setTITLE
 * must be called before construction to change both the form's title and the value getTitle
 * returns.
 */
package com.telvenix.dci.ssu2000.ui.dialogs;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.CommitSNMPV3UserDialogAction;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.SNMPV3UserTransportMessageCommand;

import javax.swing.Action;

/**
 * Creates the SNMPv3 user dialog box
 *
 */
public class SNMPV3UserDialog extends AbstractEditPanel 
{
    private SNMPV3UserInfoDialog userInfo;
    
    private INodeView nodeView = null;
    private static String TITLE = "New SNMPV3 User";	
	private static final String OK = "Ok";
	
	private String type;
    
    public SNMPV3UserDialog(INodeView aNodeView, SNMPV3UserTransportMessageCommand aCommand,String operationType)
    {
        nodeView = aNodeView;
        type=operationType;
		
		userInfo = new SNMPV3UserInfoDialog(nodeView, TITLE, operationType);
		
		// The prefix test is case-sensitive, so "edit" does not pre-fill the user name.
		if(operationType.startsWith("Edit"))
		{
			userInfo.setUserName(aCommand.getUserName());
		}
		Action editVlanAction = new CommitSNMPV3UserDialogAction(OK, userInfo, aCommand, this);
		
        super.setManager(nodeView.getManager());
        super.add(userInfo.getContentPane());
        super.setCancelButtonAction();
        super.setOKButtonAction(editVlanAction);
        super.setDialogHelpButtonAction();
    }
    
    public void initialize(INodeView nodeView, IMessageWrapper message)
    {
    }
    
    public String getTitle()
    {
        return TITLE;
    }
    
    /**
     * Changes the title for every dialog built afterwards, because the form copies TITLE at
     * construction.
     */
    public static final void setTITLE(String title)
    {
        TITLE = title;
    }
}
