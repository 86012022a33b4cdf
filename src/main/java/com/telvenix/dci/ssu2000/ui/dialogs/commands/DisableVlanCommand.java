/*
 * Click command that copies the selected VLAN row into the shared VlanTransportMessageCommand and
 * then asks it to mail a disable request. The getters read the same live selection.
 */
package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

import javax.swing.JList;

public class DisableVlanCommand extends AbstractCommand implements IClickCommand{

    private VlanTransportMessageCommand vlanCommand = null;
    private JList vlanList;

    public DisableVlanCommand(VlanTransportMessageCommand aCommand, JList aList) {
    	vlanCommand = aCommand;
        vlanList = aList;
    }

    @Override
    public void execute(INodeProxy aProxy) {
    	// This runs first so that the transport command holds the current row's AID, index and
    	// status when mailDisableVlan is called.
    	setContents();
		vlanCommand.mailDisableVlan();
    }

    private void setContents()
    {
        // Copy the selected VLAN row into the transport command.
        String[] lSelected = (String[]) vlanList.getSelectedValue();
        vlanCommand.setAid(lSelected[0]);
        vlanCommand.setIndex(lSelected[1]);
        vlanCommand.setStatus(lSelected[2]);
    }
    
    /**
     * Each getter re-reads getSelectedValue, so a row must be selected. Its value must be a String
     * array with at least three entries: 0 is the AID, 1 the index, 2 the status.
     */
    public String getIndex(){
    	String[] lSelected = (String[]) vlanList.getSelectedValue();
    	return lSelected[1];
    }
    
    public String getAid(){
    	String[] lSelected = (String[]) vlanList.getSelectedValue();
    	return lSelected[0];
    }
    
    public  String getStatus(){
    	String[] lSelected = (String[]) vlanList.getSelectedValue();
    	return lSelected[2];
    }
}
