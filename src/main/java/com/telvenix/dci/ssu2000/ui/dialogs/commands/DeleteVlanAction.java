package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.uicommands.IVerifierCommandVlan;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * This class activates the deletion of a Vlan
 */
public class DeleteVlanAction extends AbstractAction 
{
	private DeleteVlanCommand deleteCommand = null;
	private INodeView nodeView = null;
	private IVerifierCommand theVerifier = null;
	private IVerifierCommandVlan vlanVerifier = null;
	
    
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
    public DeleteVlanAction(String aCommandName, 
    								INodeView aNodeView,  
    								DeleteVlanCommand aCommand, 
    								IVerifierCommand aVerifier)
    {
        super(aCommandName);
        nodeView = aNodeView;
        deleteCommand = aCommand;
        theVerifier = aVerifier;
        // Keeps a typed reference only when the verifier accepts VLAN fields; otherwise it stays
        // null.
        if (aVerifier instanceof IVerifierCommandVlan) {
        	vlanVerifier = (IVerifierCommandVlan)aVerifier;
        }
        
        // The verifier is initialized once, here. A null verifier means actionPerformed fires the
        // delete command directly through the node view.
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
        	// This is false when vlanVerifier is null, so a plain verifier runs without the
        	// selection values. Index and aid come from the row selected at click time.
        	if (vlanVerifier instanceof IVerifierCommandVlan)
        	{
        		vlanVerifier.setIndex(deleteCommand.getIndex());
        		vlanVerifier.setAid(deleteCommand.getAid());
            	vlanVerifier.execute();
        	}
        	else
        	{
	            theVerifier.execute();
        	}
        } 
        else
        {
            nodeView.fireCommand(deleteCommand);
        }
    }
}
