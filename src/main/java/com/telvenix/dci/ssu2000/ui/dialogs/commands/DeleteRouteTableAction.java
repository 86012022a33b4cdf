package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.uicommands.IVerifierCommandRouteTable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * This class activates the deletion of a route table entry
 */
public class DeleteRouteTableAction extends AbstractAction 
{
	private static final long serialVersionUID = 1L;
	private DeleteRouteTableCommand deleteCommand = null;
	private INodeView nodeView = null;
	private IVerifierCommand theVerifier = null;
	private IVerifierCommandRouteTable routeTableVerifier = null;
	
    
    /**
     * Constructor. 
     * Remember the delete command (for fetching data) and the node view.
     * Initialize the verifier
     * 
     * @param aCommandName
     * @param aNodeView
     * @param aCommand
     * @param aVerifier
     */
    public DeleteRouteTableAction(String aCommandName, 
    								INodeView aNodeView,  
    								DeleteRouteTableCommand aCommand, 
    								IVerifierCommand aVerifier)
    {
        super(aCommandName);
        this.nodeView = aNodeView;
        this.deleteCommand = aCommand;
        theVerifier = aVerifier;
        // Keeps a typed reference only when the verifier accepts route-table fields; otherwise it
        // stays null.
        if (aVerifier instanceof IVerifierCommandRouteTable) {
        	routeTableVerifier = (IVerifierCommandRouteTable)aVerifier;
        }
        
        // The verifier is initialized once, here, with the delete command. A null verifier makes
        // actionPerformed fire the command directly.
        if (theVerifier != null)
        {
	        theVerifier.initialize(nodeView, deleteCommand);
        }
        
    }
    
    /**
     * Actually perform the command. Verify the delete, and if worked out, send
     * it through to the node and decide later from the response.
     * 
     * @param e is the action event (generated upon button click)
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
    	//we show the dialog first to get the required information to build the message
    	//then check all the constraints on the returned data and continue the process.
        
    	if (theVerifier != null)
        {
        	// This is false when routeTableVerifier is null, so a plain verifier runs without the
        	// selection values. The index, destination and aid are read from the selected row at
        	// click time, so a row is expected to be selected.
        	if (routeTableVerifier instanceof IVerifierCommandRouteTable)
        	{
        		routeTableVerifier.setIndex(deleteCommand.getIndex());
        		routeTableVerifier.setDestination(deleteCommand.getDestination());
        		routeTableVerifier.setAid(deleteCommand.getAid());
        		routeTableVerifier.execute();
        	}
        	else
        	{
	            theVerifier.execute();
        	}
        } 
        else
        {
            // With no verifier, the delete goes straight through the node view.
            nodeView.fireCommand(deleteCommand);
        }
    }
}
