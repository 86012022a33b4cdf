package com.telvenix.dci.th5500.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.dialogs.EditVlanIPv6Dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JList;

/**
 * This class is a command to display the edit dialog.
 */
public class ShowEditVlanIPv6DialogAction extends AbstractAction
{
    /** Serial version UID for java.io.Serializable */
    private static final long serialVersionUID = 1L;

    /** vlanCommand represents the transport command for this class. */
    private VlanIPv6TransportMessageCommand vlanCommand = null;

    /** nodeView represents this INodeView */
    private INodeView nodeView = null;

    /**
     * Each row of this list must be a String[] laid out as AID, address, mask, gateway.
     */
    private JList vlanList;

    /**
     * This is the constructor for a ShowEditVlanIPv6DialogAction.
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
    public ShowEditVlanIPv6DialogAction(String aCommandName,
                               INodeView aNodeView,
                               VlanIPv6TransportMessageCommand aCommand,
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
    	// Unlike the IPv4 action, the edit dialog is always opened once the row is copied in.
    	setContents();
    	IEditPanel lDialog = new EditVlanIPv6Dialog(nodeView,
    			vlanCommand);
    	nodeView.getManager().getDialog().setEditPanel(lDialog);
    }

    /**
     * Sets the vlanCommand's contents.  This is a
     * simple method that just cycles through the
     * selected row and sets it to the vlanCommand.
     *
     */
    private void setContents()
    {
        // A row must be selected, and it must hold at least four entries.
        String[] lSelected = (String[]) vlanList.getSelectedValue();
        vlanCommand.setAid(lSelected[0]);
        vlanCommand.setipAddr(lSelected[1]);
        vlanCommand.setipMask(lSelected[2]);
        vlanCommand.setipGateway(lSelected[3]);
        // The index is 1-based: list index 2 becomes "3".
        vlanCommand.setIndex(Integer.toString(vlanList.getSelectedIndex()+1));
    }
}
