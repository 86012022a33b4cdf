package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.IComponentMessage;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * 
 * 
 * 
 *         Abstract representation of the Abstract Action that is applied to any
 *         component.
 * 
 * 
 */
public abstract class AbstractComponentAction extends AbstractAction implements
		IComponent {

	/** Current view to which this action is a part of */
	INodeView nodeView = null;

	/** Proxy that creates a one to one mapping to a corresponding view */
	INodeProxy proxy = null;

	/** The interface manager of the owning view or proxy */
	protected IInterfaceManager manager = null;

	/** The address defining this action */
	String address = null;

	/** Is used to destroy the entire structure when not needed */
	protected String destroyMessageType = null;;

	/**
	 * Constructor. Defines an action that is attached and operates using a
	 * Node's view.
	 * 
	 * @param aView
	 *            a view to a node
	 * @param aString
	 *            the action name
	 */
	public AbstractComponentAction(INodeView aView, String aString) {
		// Both constructors start disabled. A view-based action records "DestroyNodeView" and
		// leaves proxy null.
		super(aString);
		this.address = aView.getAddress();
		this.nodeView = aView;
		this.manager = aView.getManager();
		this.destroyMessageType = "DestroyNodeView";
		setEnabled(false);
	}

	/**
	 * Constructor that defines an action that is attached and operates using a
	 * NodeProxy
	 * 
	 * @param aProxy
	 *            a Proxy to a node
	 * @param aString
	 *            the action name
	 */
	public AbstractComponentAction(INodeProxy aProxy, String aString) {
		// A proxy-based action records "DestroyNodeProxy" and leaves nodeView null.
		super(aString);
		this.address = aProxy.getAddress();
		this.proxy = aProxy;
		this.manager = aProxy.getManager();
		this.destroyMessageType = "DestroyNodeProxy";
		setEnabled(false);
	}

	/**
	 * Override the Event Handler
	 * 
	 * @param aCommand
	 *            the event from the component
	 */
	public abstract void actionPerformed(ActionEvent aCommand);

	/**
	 * Is the address providing this event the same...
	 * 
	 * @param aString
	 *            the incoming address
	 * @return true if i am the sender, else reject the event
	 */
	protected boolean isValidAddress(String aString) {
		// A null argument throws NullPointerException. If this action's address is null, the
		// result is always false.
		return aString.equals(address);
	}

	private boolean isInvalidAddress(IComponentMessage cMsg) {
		// Accept the event if you are registered to ALL or have the same
		// Address mapping, if the event is meant for everyone
		return ((!cMsg.getDestination().equals("ALL")) && (!cMsg
				.getDestination().equals(address)));
	}

	/**
	 * Returns null when the action was built from a proxy.
	 */
	public INodeView getNodeView() {
		return this.nodeView;
	}
}
