package com.telvenix.dci.th5500.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.dialogs.EditVlanDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JList;

/**
 * This class is a command to display the edit dialog.
 */
public class ShowEditVlanDialogAction extends AbstractAction
{
    /** Serial version UID for java.io.Serializable */
    private static final long serialVersionUID = 1L;

    /** vlanCommand represents the transport command for this class. */
    private VlanTransportMessageCommand vlanCommand = null;

    /** nodeView represents this INodeView */
    private INodeView nodeView = null;

    /**
     * Each row of this list must be a String[] laid out as AID, id, priority, address, mask,
     * gateway.
     */
    private JList vlanList;

    /**
     * This is the constructor for a ShowEditVlanDialogAction.
     *
     * @param aCommandName represents two things. First,
     * the name of the command as represented by the menu,
     * and second, the name of the dialog root key.
     *
     * @param aNodeView represents the node view the class will
     * operate on.
     *
     * @param aCommand represents the command the class will execute.
     *
     * @param aList represents the list holding the selected VLAN.
     */
    public ShowEditVlanDialogAction(String aCommandName,
                               INodeView aNodeView,
                               VlanTransportMessageCommand aCommand,
                               JList aList)
    {
        super(aCommandName);
        nodeView = aNodeView;
        vlanCommand = aCommand;
        vlanList = aList;
    }

    /**
     * This method is executed by the menu when
     * the command is invoked.
     *
     * @param ae reperesents the action event.
     */
    @Override
    public void actionPerformed(ActionEvent ae)
    {
    	// setContents() runs before the check below, so the command holds the selected row even
    	// when no dialog opens.
    	setContents();
    	if (vlanCommand.getVlanIndexConstant() != "") {
    		IEditPanel lDialog = new EditVlanDialog(nodeView,
    				vlanCommand);
    		nodeView.getManager().getDialog().setEditPanel(lDialog);
    	}
    }

    /**
     * Sets the vlanCommand's contents.  This is a
     * simple method that just cycles through the
     * selected row and sets it to the vlanCommand.
     *
     */
    private void setContents()
    {
    	// A row must be selected, and it must hold at least six entries.
    	String[] lSelected = (String[]) vlanList.getSelectedValue();
		vlanCommand.setAid(lSelected[0]);
		vlanCommand.setId(lSelected[1]);
		vlanCommand.setPrty(lSelected[2]);
		vlanCommand.setipAddr(lSelected[3]);
		vlanCommand.setipMask(lSelected[4]);
		vlanCommand.setipGateway(lSelected[5]);
		// The index sent is 1-based: the first row, at list index 0, becomes "1".
		vlanCommand.setIndex(Integer.toString(vlanList.getSelectedIndex()+1));
    }
}
