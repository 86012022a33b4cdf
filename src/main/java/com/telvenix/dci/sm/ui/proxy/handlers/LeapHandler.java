package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.ssu2000.ui.events.LeapBusEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Component handler that expands and selects this node view in the tree when a leap event addresses it
 * 
 */
public class LeapHandler implements IComponent
{
    /**
     * proxy stays null when the one-argument constructor is used.
     */
    INodeView nodeView;
    INodeProxy proxy;

    /**
     * Constructor
     * 
     * @param aProxy
     *            the proxy
     * @param aNodeView
     *            the node view
     */
    public LeapHandler(INodeProxy aProxy,INodeView aNodeView)
    {
    	proxy = aProxy;
    	nodeView = aNodeView;
    }
    
    /**
     * Constructor
     * 
     * @param aNodeView
     */
    public LeapHandler(INodeView aNodeView)
    {
        nodeView = aNodeView;
    }

    /**
     * Leap event is received
     * 
     */
    public void notifyOfLeapBusEvent(IBusEvent e)
    {
    	LeapBusEvent event = (LeapBusEvent) e;
    	
    	/* if the address matches */
    	if( event.getAddress().equals(nodeView.getAddress()))
    	{
    		/* expand and select this node view */
    		DefaultMutableTreeNode lNode = (DefaultMutableTreeNode) nodeView;
    		// The address match is case sensitive. nodeView must be a DefaultMutableTreeNode, or
    		// the cast throws.
    		nodeView.getManager().getTree().expandAndSelectPath(new TreePath(lNode.getPath())) ;
    	}  	
    }
}
