package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

import javax.swing.JList;

/**
 * This class activates the deletion of a Vlan
 */
public class DeleteVlanCommand extends AbstractCommand implements IClickCommand
{
	private VlanTransportMessageCommand vlanCommand = null;

	private JList vlanList;
    
    /**
     * Constructor.
     * Remember the command object that performs the work of mailing the
     * messages, and the list which contains the data.
     *  
     * @param aCommand
     * @param aList
     */
    public DeleteVlanCommand(VlanTransportMessageCommand aCommand, JList aList)
    {
    	vlanCommand = aCommand;
    	vlanList = aList;
    }
    
    /**
     * Actually perform the command. Gain necessary data from the payload then mail
     * it out as a delete Vlan command.
     * 
     * @param aProxy
     */
    @Override
    public void execute(INodeProxy aProxy)
	{
    	setContents();
    	// Unlike the route table delete, no pause or refresh follows.
    	vlanCommand.mailDelete();
	}
    
    /**
     * Set the data into the payload
     */
    private void setContents()
    {
    	// VLAN rows hold the aid at [0] and the index at [1], the same columns getAid and getIndex
    	// read for the verifier.
    	String[] lSelected = (String[])vlanList.getSelectedValue();
    	vlanCommand.setAid(lSelected[0]);
    	vlanCommand.setIndex(lSelected[1]);	
	}

    /**
     * Return index of selected Vlan
     * 
     * @return index string
     */
	public String getIndex()
    {
    	String[] lSelected = (String[])vlanList.getSelectedValue();
    	return lSelected[1];
    }
    
	/**
     * Return aid of selected Vlan
     * 
     * @return aid string
     */
    public String getAid()
    {
    	String[] lSelected = (String[])vlanList.getSelectedValue();
        return lSelected[0];
    }
}
