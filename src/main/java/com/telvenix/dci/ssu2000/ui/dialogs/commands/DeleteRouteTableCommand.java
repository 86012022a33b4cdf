package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

import javax.swing.JList;

/**
 * This class activates the deletion of a route table entry
 */
public class DeleteRouteTableCommand extends AbstractCommand implements IClickCommand
{
	private IRouteTableTransportMessageCommand transportCommand = null;

	private JList tableList;
    
    /**
     * Constructor.
     * Remember the command object that performs the work of mailing the
     * messages, and the list which contains the data.
     *  
     * @param aCommand
     * @param aList
     */
    public DeleteRouteTableCommand(IRouteTableTransportMessageCommand aCommand, JList aList)
    {
    	transportCommand = aCommand;
    	tableList = aList;
    }
    
    /**
     * Actually perform the command. Gain necessary data from the payload then mail
     * it out as a delete table command.
     * 
     * @param aProxy
     */
    @Override
    public void execute(INodeProxy aProxy)
	{
    	// Values are loaded from the current list selection just before mailing. A refresh follows
    	// after a five-second wait, which still happens if the wait is interrupted.
    	setContents();
    	transportCommand.mailDeleteTable();
    	try {Thread.sleep(5000);} catch(InterruptedException ie){}
    	transportCommand.mailRefresh();
	}
    
    /**
     * Set the data into the payload
     */
    private void setContents()
    {
    	transportCommand.setIndex(getIndex());
    	transportCommand.setDestination(getDestination());
    	transportCommand.setAid(getAid());
	}

    /**
     * Return index of selected table
     * 
     * @return index string
     */
	public String getIndex()
    {
    	// A row is a String[] with index at [0], destination at [1], the value compared with
    	// eth1/eth2 at [4], and the aid base at [5].
    	String[] lSelected = (String[])tableList.getSelectedValue();
    	return lSelected[0];
    }
    
	/**
     * Return destination of selected table
     * 
     * @return destination string
     */
    public String getDestination()
    {
    	String[] lSelected = (String[])tableList.getSelectedValue();
    	return lSelected[1];
    }
    
	/**
     * Return aid of selected table
     * 
     * @return aid string
     */
    public String getAid()
    {
    	// Case is ignored. A row with [4]="ETH1" and [5]="X" gives "X-A", eth2 gives "X-B", and
    	// anything else gives [5] unchanged.
    	String strAid = "";
    	String[] lSelected = (String[])tableList.getSelectedValue();
    	if (lSelected[4].equalsIgnoreCase("eth1"))
    	{
    		strAid = lSelected[5] + "-A";
    	}
    	else if (lSelected[4].equalsIgnoreCase("eth2"))
    	{
    		strAid = lSelected[5] + "-B";
    	}
    	else
    	{
    		strAid = lSelected[5];
    	}
    	return strAid;
    }
}
